/*
 * Declares non-null typed references to the twelve views of dialog_save_memory, including a text
 * field, a radio group and four radio buttons. It also declares the static inflate methods that
 * build its binding. The constructor only stores what a subclass passes, in fixed order.
 * Non-deprecated inflate calls get the default component from DataBindingUtil and forward to
 * deprecated overloads. Those call ViewDataBinding.inflateInternal with
 * R.layout.dialog_save_memory and cast the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ralritor.common.R;

public abstract class DialogSaveMemoryBinding extends ViewDataBinding {
    @NonNull
    public final TextView cancel;
    @NonNull
    public final ConstraintLayout clRg;
    /**
     * An EditText, so user input is read from this field.
     */
    @NonNull
    public final EditText editTitle;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final RadioGroup radioGroup;
    /**
     * rb1 through rb4 are separate fields in the order the constructor receives them. Callers tell
     * the options apart only by which field they use.
     */
    @NonNull
    public final RadioButton rb1;
    @NonNull
    public final RadioButton rb2;
    @NonNull
    public final RadioButton rb3;
    @NonNull
    public final RadioButton rb4;
    @NonNull
    public final TextView save;
    @NonNull
    public final TextView subTitle;
    @NonNull
    public final TextView title;

    /**
     * Matching is purely positional. Four RadioButton parameters in a row mean swapped arguments
     * compile and silently reorder the options.
     */
    public DialogSaveMemoryBinding(Object bindingComponent, View view, int localFieldCount, TextView cancel,
            ConstraintLayout clRg, EditText editTitle, ImageView ivClose, RadioGroup radioGroup, RadioButton rb1,
            RadioButton rb2, RadioButton rb3, RadioButton rb4, TextView save, TextView subTitle, TextView title) {
        super(bindingComponent, view, localFieldCount);
        this.cancel = cancel;
        this.clRg = clRg;
        this.editTitle = editTitle;
        this.ivClose = ivClose;
        this.radioGroup = radioGroup;
        this.rb1 = rb1;
        this.rb2 = rb2;
        this.rb3 = rb3;
        this.rb4 = rb4;
        this.save = save;
        this.subTitle = subTitle;
        this.title = title;
    }

    @NonNull
    public static DialogSaveMemoryBinding inflate(@NonNull LayoutInflater inflater, ViewGroup group, boolean attachToParent) {
        return inflate(inflater, group, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogSaveMemoryBinding inflate(@NonNull LayoutInflater inflater, ViewGroup group, boolean attachToParent,
            Object component) {
        // Relies on the binding built for R.layout.dialog_save_memory extending this class.
        return (DialogSaveMemoryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_save_memory, group,
                attachToParent, component);
    }

    @NonNull
    public static DialogSaveMemoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogSaveMemoryBinding inflate(@NonNull LayoutInflater inflater, Object component) {
        return (DialogSaveMemoryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_save_memory, null,
                false, component);
    }
}
