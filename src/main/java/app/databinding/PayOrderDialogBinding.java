/*
 * Exposes the clBottom layout, the close image and the lyPay linear layout of the dialog_pay_order
 * layout, and inflates that layout into a binding. The short inflate overloads supply the
 * library's default component and delegate to the component-taking ones. Those call
 * inflateInternal and cast the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralritor.common.R;

public abstract class PayOrderDialogBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout clBottom;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final LinearLayout lyPay;

    /**
     * The root view is not among the fields. The subclass in this package keeps it in a field of
     * its own.
     */
    public PayOrderDialogBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout constraintLayout, ImageView imageView, LinearLayout linearLayout) {
        super(bindingComponent, root, localFieldCount);
        this.clBottom = constraintLayout;
        this.ivClose = imageView;
        this.lyPay = linearLayout;
    }

    @NonNull
    public static PayOrderDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Uses the default component and returns the root without a parent.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PayOrderDialogBinding inflate(@NonNull LayoutInflater layoutInflater, Object component) {
        // With a null parent and attach false, the root is detached and gets no layout parameters
        // from a parent.
        return (PayOrderDialogBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_pay_order, null, false, component);
    }

    @NonNull
    public static PayOrderDialogBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Forwards the caller's parent and attach flag, adding only the default component.
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PayOrderDialogBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object component) {
        // When attachToParent is true the inflated root is also added to viewGroup.
        return (PayOrderDialogBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_pay_order, viewGroup, attachToParent, component);
    }
}
