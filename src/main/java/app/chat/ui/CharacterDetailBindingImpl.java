/*
 * Concrete binding for the character detail layout. A static table maps view ids to 52 binding
 * slots, and mapBindings fills an Object[] of that size from the inflated tree; the constructor
 * then passes selected slots to CharacterDetailBinding and keeps slot 0 itself. The binding has no
 * expressions of its own, so its work is bookkeeping. mDirtyFlags marks which included binding
 * changed (bit 0x1 for no_content, 0x2 for item_memory_character) and uses bit 0x4 for a full
 * invalidation. executeBindings clears the flags and runs both nested bindings, and
 * hasPendingBindings also asks them. mDirtyFlags is read and written under this object's monitor.
 */
package app.chat.ui;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingIds;
import app.binding2.ItemMemoryCharacterBinding;
import app.databinding.NoContentBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.ralritor.widget.R;
import com.ralritor.widget.TagView;

public class CharacterDetailBindingImpl extends CharacterDetailBinding {
    /**
     * Describes the layouts included inside slot 1, the root ConstraintLayout: for each one, its
     * layout name, the slot it fills and its layout resource.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids from the im module's resources to slots 4 through 51. Slots 0 to 3 are not
     * listed; the constructor uses them for the scroll view root, the root layout and the two
     * includes.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts as -1, with every bit set. The constructor's invalidateAll replaces this with 4, and
     * executeBindings resets it to 0.
     */
    public long mDirtyFlags = -1;
    /**
     * Slot 0, the root of the inflated tree. The base class has no field for it, so it exists only
     * on this subclass.
     */
    @NonNull
    public final NestedScrollView scrollView;

    static {
        // 52 is the slot count. It must equal the count given to mapBindings and the highest slot
        // used (51) plus one.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(52);
        sIncludes = includedLayouts;
        // Slot 1 holds two includes: item_memory_character fills slot 2 and no_content fills slot
        // 3. The second layout comes from another package's R, hence the fully qualified name.
        includedLayouts.setIncludes(1, new String[]{"item_memory_character", "no_content"}, new int[]{2, 3}, new int[]{R.layout.item_memory_character, com.ralritor.common.R.layout.no_content});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Each put pairs a view id with the slot the constructor reads. Changing a slot here means
        // changing the matching bindings[] cast; for example, id back is slot 6, and bindings[6]
        // becomes backButton.
        sparseIntArray.put(com.ralritor.im.R.id.chatCl, 4);
        sparseIntArray.put(com.ralritor.im.R.id.ivHead, 5);
        sparseIntArray.put(com.ralritor.im.R.id.back, 6);
        sparseIntArray.put(com.ralritor.im.R.id.set, 7);
        sparseIntArray.put(com.ralritor.im.R.id.zan, 8);
        sparseIntArray.put(com.ralritor.im.R.id.collect, 9);
        sparseIntArray.put(com.ralritor.im.R.id.share, 10);
        sparseIntArray.put(com.ralritor.im.R.id.ivChats, 11);
        sparseIntArray.put(com.ralritor.im.R.id.tvChat, 12);
        sparseIntArray.put(com.ralritor.im.R.id.ivMemory, 13);
        sparseIntArray.put(com.ralritor.im.R.id.tvMemory, 14);
        sparseIntArray.put(com.ralritor.im.R.id.startChat, 15);
        sparseIntArray.put(com.ralritor.im.R.id.info, 16);
        sparseIntArray.put(com.ralritor.im.R.id.userName, 17);
        sparseIntArray.put(com.ralritor.im.R.id.sex, 18);
        sparseIntArray.put(com.ralritor.im.R.id.createBy, 19);
        sparseIntArray.put(com.ralritor.im.R.id.createByName, 20);
        sparseIntArray.put(com.ralritor.im.R.id.updateTimeTitle, 21);
        sparseIntArray.put(com.ralritor.im.R.id.updateTime, 22);
        sparseIntArray.put(com.ralritor.im.R.id.personality, 23);
        sparseIntArray.put(com.ralritor.im.R.id.des, 24);
        sparseIntArray.put(com.ralritor.im.R.id.tags, 25);
        sparseIntArray.put(com.ralritor.im.R.id.clBtn, 26);
        sparseIntArray.put(com.ralritor.im.R.id.clReport, 27);
        sparseIntArray.put(com.ralritor.im.R.id.ivReport, 28);
        sparseIntArray.put(com.ralritor.im.R.id.report, 29);
        sparseIntArray.put(com.ralritor.im.R.id.clBlock, 30);
        sparseIntArray.put(com.ralritor.im.R.id.ivCopy, 31);
        sparseIntArray.put(com.ralritor.im.R.id.block, 32);
        sparseIntArray.put(com.ralritor.im.R.id.clUser, 33);
        sparseIntArray.put(com.ralritor.im.R.id.ivUserHead, 34);
        sparseIntArray.put(com.ralritor.im.R.id.createName, 35);
        sparseIntArray.put(com.ralritor.im.R.id.operate, 36);
        sparseIntArray.put(com.ralritor.im.R.id.lyCharacters, 37);
        sparseIntArray.put(com.ralritor.im.R.id.viewMore, 38);
        sparseIntArray.put(com.ralritor.im.R.id.clDef, 39);
        sparseIntArray.put(com.ralritor.im.R.id.defTitle, 40);
        sparseIntArray.put(com.ralritor.im.R.id.greet, 41);
        sparseIntArray.put(com.ralritor.im.R.id.greetDes, 42);
        sparseIntArray.put(com.ralritor.im.R.id.greetShowMore, 43);
        sparseIntArray.put(com.ralritor.im.R.id.line1, 44);
        sparseIntArray.put(com.ralritor.im.R.id.person, 45);
        sparseIntArray.put(com.ralritor.im.R.id.personal, 46);
        sparseIntArray.put(com.ralritor.im.R.id.line2, 47);
        sparseIntArray.put(com.ralritor.im.R.id.scenario, 48);
        sparseIntArray.put(com.ralritor.im.R.id.scenarioDes, 49);
        sparseIntArray.put(com.ralritor.im.R.id.memoryTitle, 50);
        sparseIntArray.put(com.ralritor.im.R.id.viewMoreMemory, 51);
    }

    /**
     * Walks the inflated tree once, collecting the 52 slots by id and tag into an array, then
     * delegates to the array constructor.
     */
    public CharacterDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 52, sIncludes, sViewsWithIds));
    }

    public CharacterDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is localFieldCount, one observed field for each include; onFieldChange treats
        // field 0 as no_content and field 1 as the memory include. The arguments must follow the
        // base constructor's parameter order; for example, bindings[6] comes first and becomes
        // backButton, and bindings[1] becomes rootLayout.
        super(bindingComponent, root, 2
                , (ImageView) bindings[6]
                , (TextView) bindings[32]
                , (ConstraintLayout) bindings[4]
                , (ConstraintLayout) bindings[30]
                , (ConstraintLayout) bindings[26]
                , (LinearLayout) bindings[39]
                , (ConstraintLayout) bindings[1]
                , (ConstraintLayout) bindings[27]
                , (ConstraintLayout) bindings[33]
                , (TagView) bindings[9]
                , (TextView) bindings[19]
                , (TextView) bindings[20]
                , (TextView) bindings[35]
                , (TextView) bindings[40]
                , (TextView) bindings[24]
                , (TextView) bindings[41]
                , (TextView) bindings[42]
                , (TextView) bindings[43]
                , (ConstraintLayout) bindings[16]
                , (ItemMemoryCharacterBinding) bindings[2]
                , (ImageView) bindings[11]
                , (ImageView) bindings[31]
                , (ImageView) bindings[5]
                , (ImageView) bindings[13]
                , (ImageView) bindings[28]
                , (ImageView) bindings[34]
                , (View) bindings[44]
                , (View) bindings[47]
                , (LinearLayout) bindings[37]
                , (TextView) bindings[50]
                , (NoContentBinding) bindings[3]
                , (TextView) bindings[36]
                , (TextView) bindings[45]
                , (TextView) bindings[46]
                , (FlexboxLayout) bindings[23]
                , (TextView) bindings[29]
                , (TextView) bindings[48]
                , (TextView) bindings[49]
                , (ImageView) bindings[7]
                , (TextView) bindings[18]
                , (TagView) bindings[10]
                , (TextView) bindings[15]
                , (FlexboxLayout) bindings[25]
                , (TextView) bindings[12]
                , (TextView) bindings[14]
                , (TextView) bindings[22]
                , (TextView) bindings[21]
                , (TextView) bindings[17]
                , (TextView) bindings[38]
                , (TextView) bindings[51]
                , (TagView) bindings[8]
        );
        // Clears the tag on the root layout once mapBindings has placed it in its slot.
        this.rootLayout.setTag(null);
        // Registers the memory include as a child of this binding, so its rebind requests are
        // routed through this binding.
        setContainedBinding(this.memoryInclude);
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        setContainedBinding(this.noContentInclude);
        // Stores this binding on root, so DataBindingUtil.getBinding(root) can find it later.
        setRootTag(root);
        // Marks everything dirty and schedules the first executeBindings; it must run after both
        // includes are registered, because it cascades to them.
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        // The flags are cleared under the lock before any work, so an invalidation that arrives
        // during the nested runs sets new bits instead of being lost.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs the memory include first and then no_content; each call only does work if that
        // binding has something pending.
        ViewDataBinding.executeBindingsOn(this.memoryInclude);
        ViewDataBinding.executeBindingsOn(this.noContentInclude);
    }

    /**
     * Returns true if this binding or either include has work pending. The lock covers only the
     * read of mDirtyFlags; the checks on the includes run outside it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (memoryInclude.hasPendingBindings()) {
            return true;
        }
        if (noContentInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Sets the full-invalidate bit 0x4, which overwrites the other bits. It then cascades to both
     * includes, and requestRebind schedules executeBindings instead of running it immediately.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4;
        }
        memoryInclude.invalidateAll();
        noContentInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    /**
     * Field 0 is the no_content include and field 1 the memory include; any other id returns false
     * and is ignored.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeNoContent((NoContentBinding) object, fieldId);
            case 1:
                return onChangeMemoryCharacter((ItemMemoryCharacterBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only the whole-object change id BindingIds.all sets bit 0x1 and returns true, which asks the
     * binding runtime to rebind. Any other fieldId returns false, so no rebind is requested.
     */
    public final boolean onChangeNoContent(NoContentBinding NoContent, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same as onChangeNoContent, but it sets bit 0x2 for the memory include.
     */
    public final boolean onChangeMemoryCharacter(ItemMemoryCharacterBinding MemoryCharacter, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
}
