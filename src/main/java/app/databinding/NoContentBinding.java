/*
 * Declares non-null typed references to the root and two children of no_content, plus static
 * inflate methods for that layout. The constructor stores the views a subclass passes in.
 * Non-deprecated inflate overloads supply DataBindingUtil's default component and forward to
 * deprecated overloads. Those call ViewDataBinding.inflateInternal with R.layout.no_content and
 * cast the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ralritor.common.R;

/**
 * Typed references to the views of no_content. emptyView is the layout's root view itself, not a
 * child.
 */
public abstract class NoContentBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout emptyView;
    @NonNull
    public final ImageView ivBg;
    @NonNull
    public final TextView msg;

    /**
     * The rootLayout parameter is stored as emptyView, so callers reach the root through that
     * field.
     */
    public NoContentBinding(Object bindingComponent, View view, int localFieldCount, ConstraintLayout rootLayout,
            ImageView ivBg, TextView msg) {
        super(bindingComponent, view, localFieldCount);
        this.emptyView = rootLayout;
        this.ivBg = ivBg;
        this.msg = msg;
    }

    @NonNull
    public static NoContentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup group, boolean attachToParent) {
        return inflate(inflater, group, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NoContentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup group, boolean attachToParent,
            Object component) {
        // The cast relies on the binding built for R.layout.no_content extending this class.
        return (NoContentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.no_content, group, attachToParent,
                component);
    }

    @NonNull
    public static NoContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NoContentBinding inflate(@NonNull LayoutInflater inflater, Object component) {
        return (NoContentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.no_content, null, false, component);
    }
}
