/*
 * Concrete binding for a layout with no bound variables. It locates twelve views, hands eleven of
 * them to EmailVerificationBinding and keeps the scroll root itself. Its only state is dirtyFlags:
 * invalidateAll raises it and schedules a rebind, executeBindings only clears it, and
 * hasPendingBindings reports whether it is nonzero.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralritor.user.R;

public class EmailLoginBinding extends EmailVerificationBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is reserved
        // for the root, so these ids take slots 1 to 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sendEmail, 1);
        sViewsWithIds.put(R.id.tv1, 2);
        sViewsWithIds.put(R.id.email, 3);
        sViewsWithIds.put(R.id.clEdit, 4);
        sViewsWithIds.put(R.id.etEmailCode, 5);
        sViewsWithIds.put(R.id.send, 6);
        sViewsWithIds.put(R.id.resend, 7);
        sViewsWithIds.put(R.id.second, 8);
        sViewsWithIds.put(R.id.login, 9);
        sViewsWithIds.put(R.id.backLogin, 10);
        sViewsWithIds.put(R.id.emailIcon, 11);
    }

    /**
     * Starts at -1L, with every bit set, so the binding reads as pending even before the
     * constructor's invalidateAll narrows it to 1L.
     */
    public long dirtyFlags = -1L;
    // views
    @NonNull
    public final NestedScrollView scrollRoot;

    public EmailLoginBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the root at 0 plus the eleven ids in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    public EmailLoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the parent constructor's parameter order, not index order. For example,
        // bindings[10] (backLogin) goes first and bindings[1] (sendEmail) tenth. Zero observed
        // fields, since the layout has no variables.
        super(bindingComponent, root, 0
                , (TextView) bindings[10]
                , (ConstraintLayout) bindings[4]
                , (TextView) bindings[3]
                , (ImageView) bindings[11]
                , (EditText) bindings[5]
                , (TextView) bindings[9]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (ConstraintLayout) bindings[6]
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
        );
        //  initialize components
        this.scrollRoot = (NestedScrollView) bindings[0];
        // Clears the tag that mapBindings used to find this view, so the view no longer carries
        // binding data.
        this.scrollRoot.setTag(null);

        // setRootTag links this binding to root so DataBindingUtil can look it up. invalidateAll
        // runs last, after every field is assigned, because it schedules executeBindings.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Only clears the flags, because there are no expressions to evaluate.
        synchronized (this) {
            // Reset dirty-flags
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if ((dirtyFlags != 0L)) return true;
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since bit 1 is the only flag this layout uses.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout declares no variables, so none can be set.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int variableId) {

        // With no observed fields, no change can affect this layout, so every notification is
        // declined.
        return false;
    }

}
