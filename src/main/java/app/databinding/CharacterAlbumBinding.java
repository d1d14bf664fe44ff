/*
 * Exposes the card, clHome, the root layout and the cover image of the character_album layout as
 * final fields, and inflates that layout into a binding. The short inflate overloads supply the
 * library's default component and delegate to the component-taking ones. Those call
 * inflateInternal with this layout and cast the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralritor.common.R;

public abstract class CharacterAlbumBinding extends ViewDataBinding {

    @NonNull
    public final CardView cardView;
    @NonNull
    public final ConstraintLayout clHome;
    @NonNull
    public final ImageView ivCover;
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * The second ConstraintLayout parameter becomes rootLayout rather than a child. The subclass
     * in this package passes the layout root there.
     */
    public CharacterAlbumBinding(Object bindingComponent, View root, int localFieldCount, CardView cardView2, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ImageView imageView) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView2;
        this.clHome = constraintLayout;
        this.rootLayout = constraintLayout2;
        this.ivCover = imageView;
    }

    @NonNull
    public static CharacterAlbumBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Uses the default component and returns a detached root.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CharacterAlbumBinding inflate(@NonNull LayoutInflater layoutInflater, Object component) {
        // A null parent with attach false leaves the root unattached and without parent-derived
        // layout parameters.
        return (CharacterAlbumBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.character_album, null, false, component);
    }

    @NonNull
    public static CharacterAlbumBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Keeps the caller's parent and attach flag and adds only the default component.
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CharacterAlbumBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object component) {
        // When attachToParent is true the inflated root is also added to viewGroup.
        return (CharacterAlbumBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.character_album, viewGroup, attachToParent, component);
    }
}
