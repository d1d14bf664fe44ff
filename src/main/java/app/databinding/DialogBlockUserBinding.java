/*
 * Exposes the views of dialog_block_user as final fields, filled once by a subclass's call to the
 * constructor; inflate is the entry point that inflates the layout and returns that subclass typed
 * as this class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralritor.common.R;

/**
 * Views of dialog_block_user: the question, the cancel and block buttons and the close icon.
 */
public abstract class DialogBlockUserBinding extends ViewDataBinding {
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView cancel;
    @NonNull
    public final TextView block;
    @NonNull
    public final ImageView ivClose;

    /**
     * title, cancel and block are all TextView, so only the parameter order keeps them apart.
     */
    public DialogBlockUserBinding(Object bindingComponent, View root, int localFieldCount, TextView title,
                TextView cancel, TextView block, ImageView ivClose) {
        super(bindingComponent, root, localFieldCount);
        this.title = title;
        this.cancel = cancel;
        this.block = block;
        this.ivClose = ivClose;
    }

    /**
     * Uses the default binding component, which is null when none has been set.
     */
    @NonNull
    public static DialogBlockUserBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_block_user, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }
}
