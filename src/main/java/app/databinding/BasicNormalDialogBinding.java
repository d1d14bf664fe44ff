/*
 * Holds four text views of the basic_normal_dialog layout and offers static inflate entry points.
 * The overloads without a component argument add DataBindingUtil's default component and forward
 * to the deprecated overloads, which call inflateInternal with the layout resource. Subclasses
 * pass the concrete views through the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralritor.common.R;

public abstract class BasicNormalDialogBinding extends ViewDataBinding {
    /**
     * Filled from the constructor's textOne parameter rather than from a parameter of the same
     * name.
     */
    @androidx.annotation.NonNull
    public final TextView basicNormalDialogCancel;

    @androidx.annotation.NonNull
    public final TextView textTwo;

    @androidx.annotation.NonNull
    public final TextView textThree;

    @androidx.annotation.NonNull
    public final TextView textFour;

    /**
     * Takes the views positionally, and all four parameters are TextViews, so swapping two of them
     * still compiles and silently binds the wrong view.
     */
    public BasicNormalDialogBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            TextView textOne,
            TextView textTwo,
            TextView textThree,
            TextView textFour
    ) {
        super(
                bindingComponent,
                root,
                localFieldCount
        );
        // The first text view argument ends up in basicNormalDialogCancel, and the other three
        // keep their parameter names.
        this.basicNormalDialogCancel = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
    }

    @androidx.annotation.NonNull
    public static BasicNormalDialogBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater,
            android.view.ViewGroup root,
            boolean attachToRoot
    ) {
        // Delegates with the default component from DataBindingUtil, so callers need not hold a
        // binding component.
        return inflate(
                inflater,
                root,
                attachToRoot,
                DataBindingUtil.getDefaultComponent()
        );
    }

    @androidx.annotation.NonNull
    @Deprecated
    public static BasicNormalDialogBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater,
            android.view.ViewGroup root,
            boolean attachToRoot,
            Object bindingComponent
    ) {
        // With a non-null root and attachToRoot true, the inflated layout is added to root.
        // Otherwise it is returned unattached.
        return inflateInternal(
                inflater,
                R.layout.basic_normal_dialog,
                root,
                attachToRoot,
                bindingComponent
        );
    }

    @androidx.annotation.NonNull
    public static BasicNormalDialogBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater
    ) {
        // Routes through the two-argument overload, which fixes the parent to null and attachment
        // to false.
        return inflate(
                inflater,
                DataBindingUtil.getDefaultComponent()
        );
    }

    @androidx.annotation.NonNull
    @Deprecated
    public static BasicNormalDialogBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater,
            Object bindingComponent
    ) {
        // A null parent means the inflated root gets no layout parameters from a container, and
        // the caller must attach the returned view itself.
        return inflateInternal(
                inflater,
                R.layout.basic_normal_dialog,
                null,
                false,
                bindingComponent
        );
    }

}
