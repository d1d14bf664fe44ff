/*
 * Declares non-null typed references to the views of dialog_choose_scene and the static inflate
 * methods that create a binding for that layout. The constructor only stores the views a subclass
 * passes in, in a fixed parameter order. Each non-deprecated inflate fetches the default component
 * from DataBindingUtil and delegates to a deprecated overload. That overload calls
 * ViewDataBinding.inflateInternal with R.layout.dialog_choose_scene and casts the result.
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

public abstract class DialogChooseSceneBinding extends ViewDataBinding {
    @NonNull
    public final TextView cancel;
    @NonNull
    public final ImageView close;
    @NonNull
    public final ImageView ivCheck;
    @NonNull
    public final LinearLayout lyRemind;
    /**
     * Assigned from the constructor parameter ry, so the field name and the parameter name differ.
     */
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView save;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView tvNote;

    /**
     * Parameters are bound by position. Several share the TextView and ImageView types, so a
     * swapped argument still compiles.
     */
    public DialogChooseSceneBinding(Object bindingComponent, View view, int localFieldCount, TextView cancel,
            ImageView close, ImageView ivCheck, LinearLayout lyRemind, RecyclerView ry, TextView save, TextView title,
            TextView tvNote) {
        super(bindingComponent, view, localFieldCount);
        this.cancel = cancel;
        this.close = close;
        this.ivCheck = ivCheck;
        this.lyRemind = lyRemind;
        this.recyclerView = ry;
        this.save = save;
        this.title = title;
        this.tvNote = tvNote;
    }

    @NonNull
    public static DialogChooseSceneBinding inflate(@NonNull LayoutInflater inflater, ViewGroup group, boolean attachToParent) {
        return inflate(inflater, group, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogChooseSceneBinding inflate(@NonNull LayoutInflater inflater, ViewGroup group, boolean attachToParent,
            Object component) {
        // The cast holds only if the binding built for this layout resource extends this class.
        return (DialogChooseSceneBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_choose_scene, group,
                attachToParent, component);
    }

    @NonNull
    public static DialogChooseSceneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogChooseSceneBinding inflate(@NonNull LayoutInflater inflater, Object component) {
        return (DialogChooseSceneBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_choose_scene, null,
                false, component);
    }
}
