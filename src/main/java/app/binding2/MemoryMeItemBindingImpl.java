/*
 * Concrete binding for item_memory_me that finds the layout's views and passes them up to
 * MemoryMeItemBinding. The public constructor asks ViewDataBinding.mapBindings to fill a 25-slot
 * array, with the root at index 0 and each id from sViewsWithIds at its mapped index. The second
 * constructor casts those slots into the superclass fields. No expressions are bound, so
 * mDirtyFlags only records whether a rebind is pending: invalidateAll sets it and executeBindings
 * clears it.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ralritor.widget.HeadView;
import com.ralritor.widget.R;

public class MemoryMeItemBindingImpl extends MemoryMeItemBinding {

	/**
	 * Null, so mapBindings receives no table of included layouts.
	 */
	public static final ViewDataBinding.IncludedLayouts sIncludes;
	/**
	 * Maps each view id to its slot in the bindings array; slots 1 to 24 are used and slot 0 is
	 * kept for the root.
	 */
	public static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.clLayout, 1);
		sViewsWithIds.put(R.id.leftName, 2);
		sViewsWithIds.put(R.id.leftHead, 3);
		sViewsWithIds.put(R.id.line, 4);
		sViewsWithIds.put(R.id.rightHead, 5);
		sViewsWithIds.put(R.id.rightName, 6);
		sViewsWithIds.put(R.id.clNum, 7);
		sViewsWithIds.put(R.id.interactions, 8);
		sViewsWithIds.put(R.id.memories, 9);
		sViewsWithIds.put(R.id.views, 10);
		sViewsWithIds.put(R.id.visibility, 11);
		sViewsWithIds.put(R.id.ivVisibility, 12);
		sViewsWithIds.put(R.id.tvVisibility, 13);
		sViewsWithIds.put(R.id.lyMemory, 14);
		sViewsWithIds.put(R.id.lastTalk, 15);
		sViewsWithIds.put(R.id.memoryTotal, 16);
		sViewsWithIds.put(R.id.setAccess, 17);
		sViewsWithIds.put(R.id.loadMemory, 18);
		sViewsWithIds.put(R.id.clMemoryName, 19);
		sViewsWithIds.put(R.id.tag1, 20);
		sViewsWithIds.put(R.id.memoryName, 21);
		sViewsWithIds.put(R.id.tag3, 22);
		sViewsWithIds.put(R.id.clearMemory, 23);
		sViewsWithIds.put(R.id.shareMemory, 24);
	}
	// views
	@NonNull
	public final ConstraintLayout root;

	public MemoryMeItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		// 25 is the 24 mapped ids plus the root slot; adding an id to sViewsWithIds requires
		// raising this count.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds)
        );
	}
	public MemoryMeItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slot numbers come from sViewsWithIds, so the argument order follows the superclass
		// parameters rather than the slots. For example, clLayout is slot 1, but clMemoryName, the
		// next parameter, is slot 19. Changing an index in the static block means changing the
		// matching cast here. The 0 declares no observable fields.
		super(bindingComponent, root, 0
			, (ConstraintLayout) bindings[1]
			, (ConstraintLayout) bindings[19]
			, (ConstraintLayout) bindings[7]
			, (ImageView) bindings[23]
			, (TextView) bindings[8]
			, (ImageView) bindings[12]
			, (TextView) bindings[15]
			, (HeadView) bindings[3]
			, (TextView) bindings[2]
			, (ImageView) bindings[4]
			, (TextView) bindings[18]
			, (LinearLayout) bindings[14]
			, (TextView) bindings[9]
			, (TextView) bindings[21]
			, (TextView) bindings[16]
			, (HeadView) bindings[5]
			, (TextView) bindings[6]
			, (TextView) bindings[17]
			, (ImageView) bindings[24]
			, (ImageView) bindings[20]
			, (ImageView) bindings[22]
			, (TextView) bindings[13]
			, (TextView) bindings[10]
			, (ConstraintLayout) bindings[11]
		);
		// Slot 0 is the root view, so the layout's root must be a ConstraintLayout or this cast
		// throws ClassCastException.
		this.root = (ConstraintLayout) bindings[0];
		this.root.setTag(null);
		setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
	}

	/**
	 * The -1 initializer runs after super returns and is then replaced by 1 from invalidateAll at
	 * the end of the constructor. Any non-zero value means a rebind is pending.
	 */
	public long mDirtyFlags = -1L;
	@Override
	public void executeBindings() {
		synchronized(this) {
				// There is nothing to apply to the views, so executing only clears the pending
				// flag.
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
	public boolean setVariable(int variableId, Object variable) {
		return true;
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Returns false because the field count passed to super is 0, so no field change ever
		// triggers a rebind.
		return false;
	}
}
