/*
 * Abstract binding of the share dialog whose constructor stores the link TextView, the
 * ConstraintLayout used as the copy button and the close ImageView in public final fields. inflate
 * is the entry point: it inflates the dialog layout through the default binding component, and
 * attachToParent decides whether the new root is added to parent.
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

/**
 * Views of dialog_share_profile: the link text, the copy-and-share button and the close icon.
 */
public abstract class ShareProfileBinding extends ViewDataBinding {
    @NonNull
    public final TextView shareLink;
    @NonNull
    public final ConstraintLayout clSure;
    @NonNull
    public final ImageView ivClose;

    public ShareProfileBinding(Object bindingComponent, View root, int localFieldCount, TextView shareLink,
                ConstraintLayout clSure, ImageView ivClose) {
        super(bindingComponent, root, localFieldCount);
        this.shareLink = shareLink;
        this.clSure = clSure;
        this.ivClose = ivClose;
    }

    @NonNull
    public static ShareProfileBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The runtime picks the concrete subclass for this layout id, and the generic result is
        // returned as this type.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_share_profile, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }
}
