/*
 * Binds item_share_left by having mapBindings fill a four-slot array, with the root at index 0 and
 * the three ids at 1 to 3. Each slot is then cast into a superclass field. No expressions are
 * bound, so mDirtyFlags only tracks whether a rebind is pending.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ralritor.widget.R;

public class ShareLeftItemBindingImpl extends ShareLeftItemBinding {

	public static final ViewDataBinding.IncludedLayouts sIncludes;
	public static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.tvLeftTime, 1);
		sViewsWithIds.put(R.id.ivHead, 2);
		sViewsWithIds.put(R.id.leftChat, 3);
	}
	// views
	@NonNull
	public final ConstraintLayout root;

	public ShareLeftItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds)
        );
	}
	/**
	 * The order follows the superclass parameters, not the slots: ivHead is slot 2, leftChat slot
	 * 3 and tvLeftTime slot 1.
	 */
	public ShareLeftItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (ImageView) bindings[2]
			, (TextView) bindings[3]
			, (TextView) bindings[1]
		);
		// Slot 0 must hold a ConstraintLayout or this cast throws.
		this.root = (ConstraintLayout) bindings[0];
		this.root.setTag(null);
		setRootTag(root);
        // Sets the pending flag and requests a rebind right after construction.
        invalidateAll();
	}

	/**
	 * Replaced by 1 from invalidateAll in the constructor; executeBindings resets it to 0, after
	 * which hasPendingBindings returns false.
	 */
	public long mDirtyFlags = -1L;
	@Override
	public void executeBindings() {
		synchronized(this) {
				mDirtyFlags = 0;
		}
	}
	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			mDirtyFlags = 1L;
		}
		requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No fields are observed, so a change never requests a rebind.
		return false;
	}
}
