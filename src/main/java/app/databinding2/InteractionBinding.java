/*
 * Abstract binding for activity_interaction that holds six TextViews and a YxToolbar as final
 * fields, with no nested bindings. A subclass supplies the views by position. The static inflate
 * overloads build the binding through ViewDataBinding.inflateInternal with either the default
 * component or a given one.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralritor.user.R;
import com.ralritor.widget.YxToolbar;

/**
 * InteractionActivity
 *
 */
public abstract  class InteractionBinding extends ViewDataBinding {    // views


    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView thirdText;
    @NonNull
    public final TextView fourthText;
    @NonNull
    public final TextView fifthText;
    @NonNull
    public final YxToolbar toolbar;
    @NonNull
    public final TextView sixthText;
    /**
     * The toolbar sits between fifthText and sixthText in the parameter list. Callers must keep
     * this order, because the TextView arguments are otherwise interchangeable and a swap would
     * still compile.
     */
    public InteractionBinding(Object bindingComponent, View root, int localFieldCount, TextView firstText, TextView secondText, TextView thirdText, TextView fourthText, TextView fifthText, YxToolbar toolbar, TextView sixthText) {
        super(bindingComponent, root, localFieldCount);

        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.toolbar = toolbar;
        this.sixthText = sixthText;

    }

    @NonNull
    public static InteractionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static InteractionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only contributes layout params.
        return (InteractionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_interaction, root, attachToRoot, component);
    }

    @NonNull
    public static InteractionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static InteractionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null parent, leaving the root view detached.
        return (InteractionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_interaction, null, false, component);
    }


}
