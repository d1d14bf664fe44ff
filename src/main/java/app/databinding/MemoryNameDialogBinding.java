/*
 * Holds four views of the dialog_memory_name layout: an EditText, an icon and two texts. It
 * exposes static inflate overloads. The overloads without a component argument use
 * DataBindingUtil's default component and forward to the deprecated overloads, which call
 * inflateInternal with the layout resource. MemoryEditDialogBinding extends it and passes the
 * views it maps into the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralritor.common.R;

public abstract class MemoryNameDialogBinding extends ViewDataBinding {
    /**
     * The only editable view among the four, so text the user enters is read from this field.
     */
    @androidx.annotation.NonNull
    public final EditText editText;

    @androidx.annotation.NonNull
    public final ImageView imageIcon;

    @androidx.annotation.NonNull
    public final TextView textTitle;

    @androidx.annotation.NonNull
    public final TextView textAction;

    /**
     * The order is editText, imageIcon, textTitle, textAction. The last two are both TextViews, so
     * swapping them compiles but binds the wrong views.
     */
    public MemoryNameDialogBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            EditText editText,
            ImageView imageIcon,
            TextView textTitle,
            TextView textAction
    ) {
        // ViewDataBinding has to be initialised before the view fields are set, and Java requires
        // super to come first in any case.
        super(
                bindingComponent,
                root,
                localFieldCount
        );
        this.editText = editText;
        this.imageIcon = imageIcon;
        this.textTitle = textTitle;
        this.textAction = textAction;
    }

    @androidx.annotation.NonNull
    public static MemoryNameDialogBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater,
            android.view.ViewGroup root,
            boolean attachToRoot
    ) {
        // Uses DataBindingUtil's default component so callers need not pass one.
        return inflate(
                inflater,
                root,
                attachToRoot,
                DataBindingUtil.getDefaultComponent()
        );
    }

    @androidx.annotation.NonNull
    @Deprecated
    public static MemoryNameDialogBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater,
            android.view.ViewGroup root,
            boolean attachToRoot,
            Object bindingComponent
    ) {
        // Follows LayoutInflater rules for root and attachToRoot. The result of inflateInternal is
        // cast to this type on return.
        return inflateInternal(
                inflater,
                R.layout.dialog_memory_name,
                root,
                attachToRoot,
                bindingComponent
        );
    }

    @androidx.annotation.NonNull
    public static MemoryNameDialogBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater
    ) {
        // Forwards to the two-argument overload, which inflates with no parent.
        return inflate(
                inflater,
                DataBindingUtil.getDefaultComponent()
        );
    }

    @androidx.annotation.NonNull
    @Deprecated
    public static MemoryNameDialogBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater,
            Object bindingComponent
    ) {
        // Inflates detached, with a null parent and attachToRoot false. The returned root has no
        // container layout parameters until the caller attaches it.
        return inflateInternal(
                inflater,
                R.layout.dialog_memory_name,
                null,
                false,
                bindingComponent
        );
    }

}
