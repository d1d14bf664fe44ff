/*
 * Abstract binding of the new-chat dialog that keeps its cancel and confirm TextViews and its
 * close ImageView in public final fields set once by the constructor. The static inflate builds
 * the dialog layout through the default binding component and returns the concrete binding the
 * runtime makes for that layout, attached to parent only when attachToParent is true.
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
 * Views of dialog_start_new_chat: the confirm button that clears the chat and starts anew, cancel and the close
 * icon.
 */
public abstract class StartNewChatBinding extends ViewDataBinding {
    @NonNull
    public final TextView cancel;
    @NonNull
    public final TextView delStart;
    @NonNull
    public final ImageView ivClose;

    public StartNewChatBinding(Object bindingComponent, View root, int localFieldCount, TextView cancel,
                TextView delStart, ImageView ivClose) {
        super(bindingComponent, root, localFieldCount);
        this.cancel = cancel;
        this.delStart = delStart;
        this.ivClose = ivClose;
    }

    @NonNull
    public static StartNewChatBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_start_new_chat, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }
}
