/*
 * Keeps five views of the report dialog as final fields, each assigned once in the constructor. A
 * subclass calls that constructor with the views it located. inflate is how callers obtain one:
 * the data binding library inflates dialog_report and returns the mapped subclass typed as this
 * class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralritor.common.R;

/**
 * Views of dialog_report: the group that receives one check box per reason, the free-text field, the send and
 * cancel buttons and the close icon.
 */
public abstract class DialogReportBinding extends ViewDataBinding {
    @NonNull
    public final TextView cancel;
    @NonNull
    public final LinearLayout lyGroup;
    @NonNull
    public final TextView send;
    @NonNull
    public final EditText et;
    @NonNull
    public final ImageView ivClose;

    /**
     * cancel and send are both TextView, so a subclass must keep this parameter order or the two
     * would swap unnoticed.
     */
    public DialogReportBinding(Object bindingComponent, View root, int localFieldCount, TextView cancel,
                LinearLayout lyGroup, TextView send, EditText et, ImageView ivClose) {
        super(bindingComponent, root, localFieldCount);
        this.cancel = cancel;
        this.lyGroup = lyGroup;
        this.send = send;
        this.et = et;
        this.ivClose = ivClose;
    }

    /**
     * Passes the default binding component, which is null when none has been set.
     */
    @NonNull
    public static DialogReportBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_report, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }
}
