/*
 * Holds typed references to the views of the dialog_album_view layout and turns that layout into a
 * binding. The inflate overloads without a component fill in the library's default component and
 * hand off to the component-taking versions. Those versions call inflateInternal and cast the
 * result to this type. The constructor receives views that a subclass has already located and
 * stores them as final fields, so callers reach the title, the zoomable PhotoView and the ivLeft
 * and ivRight images without looking them up by id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.ralritor.common.R;

public abstract class AlbumViewDialogBinding extends ViewDataBinding {

    @NonNull
    public final CardView cardView;
    @NonNull
    public final ConstraintLayout layoutFooter;
    @NonNull
    public final ConstraintLayout layoutBody;
    @NonNull
    public final ConstraintLayout layoutHeader;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final PhotoView img;
    @NonNull
    public final ImageView ivLeft;
    @NonNull
    public final ImageView ivRight;

    /**
     * The three constraint layouts arrive in header, body, footer order, which is not the order
     * the fields are declared in. A caller that passes them in declaration order would swap
     * layoutHeader and layoutFooter.
     */
    public AlbumViewDialogBinding(Object bindingComponent, View root, int localFieldCount, CardView cardView, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3,
                                     TextView textView, PhotoView photoView, ImageView ivLeft, ImageView ivRight) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.layoutHeader = constraintLayout;
        this.layoutBody = constraintLayout2;
        this.layoutFooter = constraintLayout3;
        this.titleView = textView;
        this.img = photoView;
        this.ivLeft = ivLeft;
        this.ivRight = ivRight;
    }

    @NonNull
    public static AlbumViewDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Same as the two-argument overload with the library's default component. The root comes
        // back with no parent.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AlbumViewDialogBinding inflate(@NonNull LayoutInflater layoutInflater, Object component) {
        // With a null parent and attach false, the inflated root stays detached and gets no layout
        // parameters from a parent. The caller must add it to a container itself.
        return (AlbumViewDialogBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_album_view, null, false, component);
    }

    @NonNull
    public static AlbumViewDialogBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Keeps the caller's parent and attach choice and adds only the default component.
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AlbumViewDialogBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object component) {
        // When attachToParent is true the inflated root is also added to viewGroup.
        return (AlbumViewDialogBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_album_view, viewGroup, attachToParent, component);
    }
}
