/*
 * Declares non-null typed references to the four views of start_new_conversation_dialog and the
 * static inflate methods for that layout. The constructor stores views handed in by a subclass, in
 * parameter order. Non-deprecated inflate overloads take DataBindingUtil's default component and
 * forward to deprecated ones. Those call ViewDataBinding.inflateInternal with
 * R.layout.start_new_conversation_dialog and cast the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ralritor.common.R;

public abstract class StartNewConversationDialogBinding extends ViewDataBinding {
    @NonNull
    public final TextView cancel;
    @NonNull
    public final ImageView close;
    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View line;
    @NonNull
    public final TextView startNew;

    /**
     * Views are bound by position. cancel and startNew are both TextViews, so swapping them
     * compiles.
     */
    public StartNewConversationDialogBinding(Object bindingComponent, View view, int localFieldCount, TextView cancel,
            ImageView close, View line, TextView startNew) {
        super(bindingComponent, view, localFieldCount);
        this.cancel = cancel;
        this.close = close;
        this.line = line;
        this.startNew = startNew;
    }

    @NonNull
    public static StartNewConversationDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup group,
            boolean attachToParent) {
        // attachToParent true adds the root to group. False uses group only for layout parameters.
        return inflate(inflater, group, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static StartNewConversationDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup group,
            boolean attachToParent, Object component) {
        // The cast depends on the binding built for this layout resource extending this class.
        return (StartNewConversationDialogBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.start_new_conversation_dialog, group, attachToParent, component);
    }

    @NonNull
    public static StartNewConversationDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static StartNewConversationDialogBinding inflate(@NonNull LayoutInflater inflater, Object component) {
        return (StartNewConversationDialogBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.start_new_conversation_dialog, null, false, component);
    }
}
