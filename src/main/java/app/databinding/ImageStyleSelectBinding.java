/*
 * Binds the image-style selection screen onto the GenerateImageStyle2Binding slots. viewIdMap
 * gives each of 19 view ids a slot from 1 to 19, and mapBindings fills an array of 20 with slot 0
 * as the root RelativeLayout. The array constructor then casts each slot into the superclass's
 * positional view parameters. No variables or observable fields are bound, so the dirtyFlags cycle
 * only tracks whether a rebind was requested.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralritor.common.R;

public class ImageStyleSelectBinding extends GenerateImageStyle2Binding {

    /**
     * Null tells mapBindings this layout includes no other bound layouts.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps a view id to its slot in the bindings array. Slots must stay below the size passed to
     * mapBindings, and the highest is 19 with a size of 20.
     */
    public static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

    static {
        viewIdMap.put(R.id.basic_normal_dialog_title, 1);
        viewIdMap.put(R.id.lyImageOne, 2);
        viewIdMap.put(R.id.clPony, 3);
        viewIdMap.put(R.id.ivPony, 4);
        viewIdMap.put(R.id.tvPony, 5);
        viewIdMap.put(R.id.cl25d, 6);
        viewIdMap.put(R.id.iv25d, 7);
        viewIdMap.put(R.id.tv25d, 8);
        viewIdMap.put(R.id.clImageTwo, 9);
        viewIdMap.put(R.id.clCartoon, 10);
        viewIdMap.put(R.id.ivCartoon, 11);
        viewIdMap.put(R.id.tvCartoon, 12);
        viewIdMap.put(R.id.clVintage, 13);
        viewIdMap.put(R.id.ivVintage, 14);
        viewIdMap.put(R.id.tvVintage, 15);
        viewIdMap.put(R.id.lyRemind, 16);
        viewIdMap.put(R.id.ivCheck, 17);
        viewIdMap.put(R.id.tvNote, 18);
        viewIdMap.put(R.id.save, 19);
    }
    /**
     * Read from slot 0 of the bindings array, which viewIdMap leaves free for the layout root.
     */
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout rootLayout;

    public ImageStyleSelectBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            @androidx.annotation.NonNull View root
    ) {
        // Array size 20 is the highest mapped slot plus one, so there is room for slot 0 and slots
        // 1 to 19. Adding an id to viewIdMap with slot 20 would need this count raised to 21.
        this(
                bindingComponent,
                root,
                mapBindings(
                        bindingComponent,
                        root,
                        20,
                        includes,
                        viewIdMap
                )
        );
    }

    public ImageStyleSelectBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // localFieldCount is 0 because nothing observable is bound. The superclass fields are
        // filled out of slot order: layoutOne takes slot 6 (cl25d), imageOne slot 7, linearOne
        // slot 2, textOne slot 19 (save) and textSix slot 15.
        super(
                bindingComponent,
                root,
                0,
                (android.widget.TextView) bindings[1],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[6],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[10],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[9],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[3],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[13],
                (android.widget.ImageView) bindings[7],
                (android.widget.ImageView) bindings[11],
                (android.widget.ImageView) bindings[17],
                (android.widget.ImageView) bindings[4],
                (android.widget.ImageView) bindings[14],
                (android.widget.LinearLayout) bindings[2],
                (android.widget.LinearLayout) bindings[16],
                (android.widget.TextView) bindings[19],
                (android.widget.TextView) bindings[8],
                (android.widget.TextView) bindings[12],
                (android.widget.TextView) bindings[18],
                (android.widget.TextView) bindings[5],
                (TextView) bindings[15]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's tag after mapping, then attaches this binding to root through
        // setRootTag.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a pass, leaving dirtyFlags at 1 when construction
        // ends.
        invalidateAll();
    }

    /**
     * Java sets this to -1 once the superclass constructor returns. invalidateAll then replaces it
     * with 1 before the constructor finishes.
     */
    public long dirtyFlags = -1L;

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so a binding pass only clears the flag. After
            // this, hasPendingBindings returns false.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads under the same lock that invalidateAll and executeBindings use to write, so
            // any value other than 0, including the initial -1, counts as pending.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        // Called outside the synchronized block, so the scheduling work does not hold this
        // binding's lock.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(
            int index,
            Object variable,
            int bindingOn
    ) {
        // Returning false reports that no observed field change needs a rebind, which fits the
        // zero local field count.
        return false;
    }
}
