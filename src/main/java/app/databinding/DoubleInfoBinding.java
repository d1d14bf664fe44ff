/*
 * Abstract data binding for a zoomable-image screen. A subclass finds the root ConstraintLayout,
 * the close ImageView and the PhotoView and passes them to the constructor, which keeps them in
 * public final fields for callers to use directly.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * Views of activity_double_info: the root, the close icon and the zoomable photo.
 */
public abstract class DoubleInfoBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView close;
    @NonNull
    public final PhotoView tvCard;

    public DoubleInfoBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout,
                ImageView close, PhotoView tvCard) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.close = close;
        this.tvCard = tvCard;
    }
}
