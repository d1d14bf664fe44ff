/*
 * Finds the views of the photo-card dialog by id, puts them into an eight-slot array and passes
 * them to the AlbumViewDialogBinding constructor. The constructor then clears the root's tag,
 * registers this binding on the root and calls invalidateAll, which raises dirtyFlags to 1 and
 * requests a rebind. executeBindings has no expressions to evaluate and only lowers the flag to 0;
 * until then hasPendingBindings answers true.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.ralritor.common.R;

/**
 * Binds dialog_album_view: the photo card, the download button (layoutFooter with ivLeft and titleView) and the
 * close icon (ivRight); the layout has no variables, so binding only clears the dirty flags.
 */
public class AlbumCardBindingImpl extends AlbumViewDialogBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        // Each id maps to a slot of the array; slot 0 stays for the root layout, so the indexes
        // run 1 to 7 and the array size is 8.
        VIEWS_WITH_IDS.put(R.id.ivClose, 1);
        VIEWS_WITH_IDS.put(R.id.clAlbumDialog, 2);
        VIEWS_WITH_IDS.put(R.id.cardView, 3);
        VIEWS_WITH_IDS.put(R.id.img, 4);
        VIEWS_WITH_IDS.put(R.id.clDown, 5);
        VIEWS_WITH_IDS.put(R.id.ivDown, 6);
        VIEWS_WITH_IDS.put(R.id.download, 7);
    }

    private long dirtyFlags = -1L;

    public AlbumCardBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, INCLUDED_LAYOUTS, VIEWS_WITH_IDS));
    }

    private AlbumCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass constructor's parameter order, not the slot numbers:
        // R.id.cardView's slot 3 comes first and the root's slot 0 second.
        super(bindingComponent, root, 0, (CardView) bindings[3], (ConstraintLayout) bindings[0],
                (ConstraintLayout) bindings[2], (ConstraintLayout) bindings[5], (TextView) bindings[7],
                (PhotoView) bindings[4], (ImageView) bindings[6], (ImageView) bindings[1]);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
