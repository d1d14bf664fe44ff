/*
 * Builds the scene detail binding from an inflated view. The constructor maps tagged views into a
 * fourteen-slot array using sViewsWithIds, hands all of them to the parent constructor (the root
 * included), and then marks the binding dirty. Because the parent already declares rootLayout,
 * this class works on that inherited field. There are no variables or observed fields, so
 * executeBindings only resets dirtyFlags and onFieldChange never asks for a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ralritor.common.R;

public class SceneDetailDialogBindingImpl extends SceneDetailDialogBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 13 hold views by id. Slot 0 is the root, so the array has 14 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.basic_normal_dialog_title, 1);
        sViewsWithIds.put(R.id.close, 2);
        sViewsWithIds.put(R.id.des, 3);
        sViewsWithIds.put(R.id.clUp, 4);
        sViewsWithIds.put(R.id.clUp1, 5);
        sViewsWithIds.put(R.id.upPic, 6);
        sViewsWithIds.put(R.id.sceneBg, 7);
        sViewsWithIds.put(R.id.refreshScene, 8);
        sViewsWithIds.put(R.id.sceneNameTV, 9);
        sViewsWithIds.put(R.id.clEt, 10);
        sViewsWithIds.put(R.id.sceneEt, 11);
        sViewsWithIds.put(R.id.tvSceneNum, 12);
        sViewsWithIds.put(R.id.confirm, 13);
    }

    public SceneDetailDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // For example, the EditText with id sceneEt is stored in bindings[11].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public SceneDetailDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, so slots are picked out of sequence. clEt
        // is slot 10 but goes second, and bindings[0] is passed ninth as rootLayout.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (ConstraintLayout) bindings[10]
            , (ConstraintLayout) bindings[4]
            , (ConstraintLayout) bindings[5]
            , (ImageView) bindings[2]
            , (TextView) bindings[13]
            , (TextView) bindings[3]
            , (ImageView) bindings[8]
            , (RelativeLayout) bindings[0]
            , (ImageView) bindings[7]
            , (EditText) bindings[11]
            , (TextView) bindings[9]
            , (TextView) bindings[12]
            , (TextView) bindings[6]
            );
        // rootLayout is the inherited field, already set by super from bindings[0]. Its mapping
        // tag is cleared before setRootTag attaches this binding to root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // dirtyFlags still holds its all-ones initial value here. invalidateAll sets it to 1 and
        // asks for a rebind.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no bound expressions, executing only marks the binding clean.
            dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work from construction or invalidateAll until executeBindings runs.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        // The rebind is scheduled rather than run inline, so the flag stays 1 until
        // executeBindings.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // The field count is 0, so no ids can arrive. Returning false means no rebind.
        switch (localFieldId) {
        }
        return false;
    }

    // dirty flag
    public  long dirtyFlags = 0xffffffffffffffffL;
}
