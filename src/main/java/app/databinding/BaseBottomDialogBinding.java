/*
 * Holds direct references to four views of the base_bottom_dialog layout: a primary text, an icon,
 * a divider and an action text. Callers get an instance through the static inflate overloads. The
 * two overloads without a component argument fill in DataBindingUtil's default component and
 * forward to the deprecated ones, which hand the layout resource to inflateInternal. Subclasses
 * such as the report/block dialog binding decide which inflated view fills each slot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralritor.common.R;

public abstract class BaseBottomDialogBinding extends ViewDataBinding {
    @androidx.annotation.NonNull
    public final TextView textPrimary;

    @androidx.annotation.NonNull
    public final ImageView imageIcon;

    @androidx.annotation.NonNull
    public final View viewDivider;

    @androidx.annotation.NonNull
    public final TextView textAction;

    /**
     * Forwards the first three arguments to ViewDataBinding unchanged and only stores the views.
     * Nothing is inflated or checked here, so callers must pass the views in declared order:
     * primary text, icon, divider, action.
     */
    public BaseBottomDialogBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            TextView textPrimary,
            ImageView imageIcon,
            View viewDivider,
            TextView textAction
    ) {
        super(
                bindingComponent,
                root,
                localFieldCount
        );
        this.textPrimary = textPrimary;
        this.imageIcon = imageIcon;
        this.viewDivider = viewDivider;
        this.textAction = textAction;
    }

    @androidx.annotation.NonNull
    public static BaseBottomDialogBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater,
            android.view.ViewGroup root,
            boolean attachToRoot
    ) {
        // Substitutes DataBindingUtil's default component, so callers that have no custom binding
        // component can use this overload.
        return inflate(
                inflater,
                root,
                attachToRoot,
                DataBindingUtil.getDefaultComponent()
        );
    }

    @androidx.annotation.NonNull
    @Deprecated
    public static BaseBottomDialogBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater,
            android.view.ViewGroup root,
            boolean attachToRoot,
            Object bindingComponent
    ) {
        // If attachToRoot is true and root is non-null, the inflated tree is added to root;
        // otherwise root only supplies layout parameters. The binding that comes back is cast to
        // this type on return.
        return inflateInternal(
                inflater,
                R.layout.base_bottom_dialog,
                root,
                attachToRoot,
                bindingComponent
        );
    }

    @androidx.annotation.NonNull
    public static BaseBottomDialogBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater
    ) {
        return inflate(
                inflater,
                DataBindingUtil.getDefaultComponent()
        );
    }

    @androidx.annotation.NonNull
    @Deprecated
    public static BaseBottomDialogBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater,
            Object bindingComponent
    ) {
        // Uses a null parent and attachToRoot false, so the view tree comes back detached and the
        // caller must add it to a container or dialog itself.
        return inflateInternal(
                inflater,
                R.layout.base_bottom_dialog,
                null,
                false,
                bindingComponent
        );
    }

}
