/*
 * Declares non-null typed references to the six views of dialog_require_login and the static
 * inflate methods that create its binding. The constructor stores the views a subclass supplies,
 * in parameter order. Non-deprecated inflate overloads take the default component from
 * DataBindingUtil and forward to deprecated ones. Those call ViewDataBinding.inflateInternal with
 * R.layout.dialog_require_login and cast the result to this type.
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

public abstract class DialogRequireLoginBinding extends ViewDataBinding {
    @NonNull
    public final TextView des;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ImageView ivLogin;
    @NonNull
    public final TextView login;
    @NonNull
    public final TextView subTitle;
    @NonNull
    public final TextView title;

    /**
     * Views are assigned by position, so des, login, subTitle and title, all TextViews, can be
     * swapped without a compile error.
     */
    public DialogRequireLoginBinding(Object bindingComponent, View view, int localFieldCount, TextView des,
            ImageView ivClose, ImageView ivLogin, TextView login, TextView subTitle, TextView title) {
        super(bindingComponent, view, localFieldCount);
        this.des = des;
        this.ivClose = ivClose;
        this.ivLogin = ivLogin;
        this.login = login;
        this.subTitle = subTitle;
        this.title = title;
    }

    @NonNull
    public static DialogRequireLoginBinding inflate(@NonNull LayoutInflater inflater, ViewGroup group, boolean attachToParent) {
        return inflate(inflater, group, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogRequireLoginBinding inflate(@NonNull LayoutInflater inflater, ViewGroup group, boolean attachToParent,
            Object component) {
        // Casts the binding returned for this layout resource to this abstract type.
        return (DialogRequireLoginBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_require_login, group,
                attachToParent, component);
    }

    @NonNull
    public static DialogRequireLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogRequireLoginBinding inflate(@NonNull LayoutInflater inflater, Object component) {
        return (DialogRequireLoginBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_require_login, null,
                false, component);
    }
}
