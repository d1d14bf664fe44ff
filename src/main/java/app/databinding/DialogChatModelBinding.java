/*
 * Declares non-null typed references to the views of dialog_chat_model, plus the static inflate
 * methods that build a binding for that layout. The constructor only stores the views it is
 * handed; a subclass decides which view fills which field. Each non-deprecated inflate fetches the
 * default binding component from DataBindingUtil and delegates to its deprecated twin. That twin
 * calls ViewDataBinding.inflateInternal with the layout resource and casts the result to this
 * type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralritor.common.R;

public abstract class DialogChatModelBinding extends ViewDataBinding {
    @NonNull
    public final TextView basicNormalDialogTitle;
    @NonNull
    public final TextView cancel;
    @NonNull
    public final ImageView close;
    @NonNull
    public final TextView des;
    @NonNull
    public final ImageView ivCheck;
    @NonNull
    public final LinearLayout lyRemind;
    /**
     * Filled from the constructor's ry parameter, so the field name differs from the view id it
     * comes from.
     */
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView save;
    @NonNull
    public final TextView tvNote;

    /**
     * Views are matched by position only. Two TextViews passed in swapped order would compile and
     * land in the wrong fields.
     */
    public DialogChatModelBinding(Object bindingComponent, View view, int localFieldCount,
            TextView basicNormalDialogTitle, TextView cancel, ImageView close, TextView des, ImageView ivCheck,
            LinearLayout lyRemind, RecyclerView ry, TextView save, TextView tvNote) {
        super(bindingComponent, view, localFieldCount);
        this.basicNormalDialogTitle = basicNormalDialogTitle;
        this.cancel = cancel;
        this.close = close;
        this.des = des;
        this.ivCheck = ivCheck;
        this.lyRemind = lyRemind;
        this.recyclerView = ry;
        this.save = save;
        this.tvNote = tvNote;
    }

    @NonNull
    public static DialogChatModelBinding inflate(@NonNull LayoutInflater inflater, ViewGroup group, boolean attachToParent) {
        return inflate(inflater, group, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogChatModelBinding inflate(@NonNull LayoutInflater inflater, ViewGroup group, boolean attachToParent,
            Object component) {
        // The cast relies on inflateInternal building a binding whose class extends this one for
        // R.layout.dialog_chat_model.
        return (DialogChatModelBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_chat_model, group,
                attachToParent, component);
    }

    @NonNull
    public static DialogChatModelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogChatModelBinding inflate(@NonNull LayoutInflater inflater, Object component) {
        return (DialogChatModelBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_chat_model, null, false,
                component);
    }
}
