/*
 * Exposes the choose image, the root layout and the menusDes text of the item_menu layout, and
 * inflates that layout into a binding. The inflate overloads without a component supply the
 * library's default one and delegate to the component-taking versions, which call inflateInternal
 * and cast the result.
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

public abstract class MenuItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView choose;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView menusDes;

    /**
     * The ConstraintLayout parameter becomes rootLayout. The subclass in this package passes the
     * layout root there.
     */
    public MenuItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView imageView, ConstraintLayout constraintLayout, TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.choose = imageView;
        this.rootLayout = constraintLayout;
        this.menusDes = textView;
    }

    @NonNull
    public static MenuItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Uses the default component and returns a root with no parent.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MenuItemBinding inflate(@NonNull LayoutInflater layoutInflater, Object component) {
        // With a null parent and attach false, the root stays detached and gets no parent-derived
        // layout parameters.
        return (MenuItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_menu, null, false, component);
    }

    @NonNull
    public static MenuItemBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Forwards the caller's parent and attach choice, adding only the default component.
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MenuItemBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object component) {
        // When attachToParent is true the inflated root is also added to viewGroup.
        return (MenuItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_menu, viewGroup, attachToParent, component);
    }
}
