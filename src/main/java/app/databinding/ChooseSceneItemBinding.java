/*
 * Gives typed access to every view of the item_choose_scene layout and inflates that layout into a
 * binding. The views include the cover, name, status, check and member-only views, the sceneAdd
 * and sceneMore images, and the clLimit and upgrade views. The inflate overloads without a
 * component pass the library's default one to the component-taking versions. Those call
 * inflateInternal with this layout and cast the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralritor.common.R;

public abstract class ChooseSceneItemBinding extends ViewDataBinding {

    @NonNull
    public final CardView cardView;
    @NonNull
    public final ConstraintLayout clBg;
    @NonNull
    public final ConstraintLayout clBottom;
    @NonNull
    public final ConstraintLayout clLimit;
    @NonNull
    public final ImageView ivCheck;
    @NonNull
    public final ImageView ivCover;
    @NonNull
    public final ImageView memberOnlyIv;
    @NonNull
    public final TextView memberOnlyTv;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView sceneAdd;
    @NonNull
    public final ImageView sceneMore;
    @NonNull
    public final TextView statusTv;
    @NonNull
    public final TextView upgrade;

    /**
     * Parameter order does not follow field order: the third ConstraintLayout is rootLayout and
     * the fourth is clLimit. The two ImageViews after the TextViews are sceneAdd and then
     * sceneMore. A subclass must pass views in exactly this order, or fields of the same type
     * receive the wrong views without any error.
     */
    public ChooseSceneItemBinding(Object bindingComponent, View root, int localFieldCount, CardView cardView2, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4, ImageView imageView, ImageView imageView2, ImageView imageView3, TextView textView, TextView textView2, ImageView imageView4, ImageView imageView5, TextView textView3, TextView textView4) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView2;
        this.clBg = constraintLayout;
        this.clBottom = constraintLayout2;
        this.rootLayout = constraintLayout3;
        this.clLimit = constraintLayout4;
        this.ivCheck = imageView;
        this.ivCover = imageView2;
        this.memberOnlyIv = imageView3;
        this.memberOnlyTv = textView;
        this.nameText = textView2;
        this.sceneAdd = imageView4;
        this.sceneMore = imageView5;
        this.statusTv = textView3;
        this.upgrade = textView4;
    }

    @NonNull
    public static ChooseSceneItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Uses the default component and leaves the root without a parent.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ChooseSceneItemBinding inflate(@NonNull LayoutInflater layoutInflater, Object component) {
        // A null parent and attach false give a detached root. The caller adds it to its
        // container.
        return (ChooseSceneItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_choose_scene, null, false, component);
    }

    @NonNull
    public static ChooseSceneItemBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Forwards the caller's parent and attach flag, adding only the default component.
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ChooseSceneItemBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object component) {
        // When attachToParent is true the inflated root is also added to viewGroup.
        return (ChooseSceneItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_choose_scene, viewGroup, attachToParent, component);
    }
}
