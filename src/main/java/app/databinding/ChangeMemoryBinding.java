/*
 * Holds the views of dialog_memory_change as final fields for callers to read and wire up. inflate
 * builds the layout through the data binding library, which creates the concrete subclass its
 * mapper registers for that layout. Being abstract, this class is only ever used through such a
 * subclass, which passes the views it located to the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralritor.common.R;

/**
 * Views of dialog_memory_change: the four access options (type codes 0 to 3) in their RadioGroup, the save and
 * cancel buttons and the close icon.
 */
public abstract class ChangeMemoryBinding extends ViewDataBinding {
    @NonNull
    public final TextView save;
    @NonNull
    public final RadioGroup radioGroup;
    @NonNull
    public final RadioButton rbOption0;
    @NonNull
    public final RadioButton rbOption1;
    @NonNull
    public final RadioButton rbOption2;
    @NonNull
    public final RadioButton rbOption3;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final TextView cancel;

    /**
     * Takes the views in a fixed order: save, group, the four options, close, cancel. A subclass
     * must keep that order, since several parameters share a type and a swap would still compile.
     */
    public ChangeMemoryBinding(Object bindingComponent, View root, int localFieldCount, TextView save,
                RadioGroup radioGroup, RadioButton rbOption0, RadioButton rbOption1, RadioButton rbOption2,
                RadioButton rbOption3, ImageView ivClose, TextView cancel) {
        super(bindingComponent, root, localFieldCount);
        this.save = save;
        this.radioGroup = radioGroup;
        this.rbOption0 = rbOption0;
        this.rbOption1 = rbOption1;
        this.rbOption2 = rbOption2;
        this.rbOption3 = rbOption3;
        this.ivClose = ivClose;
        this.cancel = cancel;
    }

    /**
     * parent only supplies layout parameters unless attachToParent is true, in which case the
     * inflated root is also added to it.
     */
    @NonNull
    public static ChangeMemoryBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_memory_change, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }
}
