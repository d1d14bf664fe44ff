/*
 * Holds four views of the dialog_memory_load layout: a primary text, an icon, a secondary text and
 * an action text. It offers the static inflate entry points. The overloads without a component
 * argument pass DataBindingUtil's default component on to the deprecated overloads, which call
 * inflateInternal with the layout resource. Subclasses such as TitleSaveDialogBinding decide which
 * mapped view fills each slot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralritor.common.R;

public abstract class MemoryLoadDialogBinding extends ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.TextView textPrimary;

    @androidx.annotation.NonNull
    public final android.widget.ImageView imageIcon;

    @androidx.annotation.NonNull
    public final android.widget.TextView textSecondary;

    @androidx.annotation.NonNull
    public final TextView textAction;

    /**
     * Views are taken positionally. textPrimary, textSecondary and textAction are all TextViews,
     * so swapping them compiles but binds the wrong views.
     */
    public MemoryLoadDialogBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            android.widget.TextView textPrimary,
            ImageView imageIcon,
            android.widget.TextView textSecondary,
            TextView textAction
    ) {
        // The base class is set up first with the binding component, root view and observable
        // field count.
        super(
                bindingComponent,
                root,
                localFieldCount
        );
        this.textPrimary = textPrimary;
        this.imageIcon = imageIcon;
        this.textSecondary = textSecondary;
        this.textAction = textAction;
    }

    @androidx.annotation.NonNull
    public static MemoryLoadDialogBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater,
            android.view.ViewGroup root,
            boolean attachToRoot
    ) {
        // Fills in the default component from DataBindingUtil and forwards to the four-argument
        // overload.
        return inflate(
                inflater,
                root,
                attachToRoot,
                DataBindingUtil.getDefaultComponent()
        );
    }

    @androidx.annotation.NonNull
    @Deprecated
    public static MemoryLoadDialogBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater,
            android.view.ViewGroup root,
            boolean attachToRoot,
            Object bindingComponent
    ) {
        // The layout is attached to root only when root is non-null and attachToRoot is true. The
        // returned binding is cast to this type.
        return inflateInternal(
                inflater,
                R.layout.dialog_memory_load,
                root,
                attachToRoot,
                bindingComponent
        );
    }

    @androidx.annotation.NonNull
    public static MemoryLoadDialogBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater
    ) {
        // Routes through the two-argument overload, which never attaches the inflated tree.
        return inflate(
                inflater,
                DataBindingUtil.getDefaultComponent()
        );
    }

    @androidx.annotation.NonNull
    @Deprecated
    public static MemoryLoadDialogBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater,
            Object bindingComponent
    ) {
        // A null parent with attachToRoot false returns a detached view, and the caller must add
        // it to a dialog or container.
        return inflateInternal(
                inflater,
                R.layout.dialog_memory_load,
                null,
                false,
                bindingComponent
        );
    }

}
