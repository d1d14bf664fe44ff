/*
 * Holds final references to the close icon, title, message container and the subMsg, planName,
 * usedNum, subTime, attention and attentionDes texts of the dialog_message_usage_detail layout. It
 * also inflates that layout into a binding. The inflate overloads without a component fill in the
 * library's default one and delegate to the component-taking versions. Those call inflateInternal
 * and cast the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralritor.common.R;

public abstract class MessageUsageDetailBinding extends ViewDataBinding {

    @NonNull
    public final TextView attention;
    @NonNull
    public final TextView attentionDes;
    @NonNull
    public final ConstraintLayout clMsg;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final TextView planName;
    @NonNull
    public final TextView subMsg;
    @NonNull
    public final TextView subTime;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView usedNum;

    /**
     * Parameters follow field declaration order: attention and attentionDes, then clMsg and
     * ivClose, then planName, subMsg, subTime, title and usedNum. A subclass must pass its located
     * views in exactly this order, because most of them are TextViews and a swap would not fail to
     * compile.
     */
    public MessageUsageDetailBinding(Object bindingComponent, View root, int localFieldCount, TextView textView, TextView textView2,
            ConstraintLayout constraintLayout, ImageView imageView, TextView textView3, TextView textView4,
            TextView textView5, TextView textView6, TextView textView7) {
        super(bindingComponent, root, localFieldCount);
        this.attention = textView;
        this.attentionDes = textView2;
        this.clMsg = constraintLayout;
        this.ivClose = imageView;
        this.planName = textView3;
        this.subMsg = textView4;
        this.subTime = textView5;
        this.title = textView6;
        this.usedNum = textView7;
    }

    @NonNull
    public static MessageUsageDetailBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Uses the default component and returns the root detached.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MessageUsageDetailBinding inflate(@NonNull LayoutInflater layoutInflater, Object component) {
        // A null parent and attach false give a root without a parent or parent-derived layout
        // parameters.
        return (MessageUsageDetailBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_message_usage_detail, null, false, component);
    }

    @NonNull
    public static MessageUsageDetailBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Forwards the caller's parent and attach choice, adding only the default component.
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MessageUsageDetailBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object component) {
        // When attachToParent is true the inflated root is also added to viewGroup. The binding still wraps the
        // layout root either way.
        return (MessageUsageDetailBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_message_usage_detail, viewGroup, attachToParent, component);
    }
}
