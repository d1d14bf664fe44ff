/*
 * Declares typed fields for the views of activity_email_verification and static factories that
 * inflate that layout through data binding. A concrete subclass finds the views and passes them to
 * the constructor, which only stores them. The inflate overloads without a component fetch the
 * default component and forward to the component-taking ones, which call inflateInternal.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ralritor.user.R;

public abstract class EmailVerificationBinding extends ViewDataBinding {
      @NonNull
     public final TextView btBack;
      @NonNull
     public final ConstraintLayout clEmail;
      @NonNull
     public final TextView email;
      @NonNull
     public final ImageView logo;
      @NonNull
     public final EditText codeEdit;
      @NonNull
     public final TextView login;
      @NonNull
     public final TextView resend;
      @NonNull
     public final TextView hintText;
      @NonNull
     public final ConstraintLayout clBack;
      @NonNull
     public final ImageView tvBack;
      @NonNull
     public final TextView tvEmail;


    /**
     * Several parameters are stored under other field names: code goes to codeEdit, ivCode to
     * login, textView4 to resend and tvSecond to hintText. Callers must therefore pass views by
     * position, not by these parameter names.
     */
    public EmailVerificationBinding(Object dataBindingComponent, View root, int localFieldCount, TextView btBack,
                                      ConstraintLayout clEmail, TextView email, ImageView logo, EditText code, TextView ivCode, TextView textView4,
                                      TextView tvSecond, ConstraintLayout clBack, ImageView tvBack, TextView tvEmail) {
        super(dataBindingComponent, root, localFieldCount);
        this.btBack = btBack;
        this.clEmail = clEmail;
        this.email = email;
        this.logo = logo;
        this.codeEdit = code;
        this.login = ivCode;
        this.resend = textView4;
        this.hintText = tvSecond;
        this.clBack = clBack;
        this.tvBack = tvBack;
        this.tvEmail = tvEmail;

    }


    @NonNull
    public static EmailVerificationBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component, then inflates with no parent and without attaching.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static EmailVerificationBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static EmailVerificationBinding inflate(@NonNull LayoutInflater inflater, Object component) {
        // The cast throws ClassCastException if the binding made for activity_email_verification
        // is not of this type.
        return (EmailVerificationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_email_verification, null, false, component);
    }

    @NonNull
    @Deprecated
    public static EmailVerificationBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // root supplies layout params for the inflated view; with attachToRoot true the view is
        // also added to root.
        return (EmailVerificationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_email_verification, root, attachToRoot, component);
    }
}
