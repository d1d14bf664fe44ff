/*
 * Holds fourteen views of the character card dialog as final fields for callers to fill, and adds
 * no behaviour beyond storing them. inflate creates dialog_character through the data binding
 * library, whose mapper supplies the concrete subclass. That subclass calls the constructor here
 * with the views it located.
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.ralritor.common.R;

/**
 * Views of dialog_character: the character card with its photo, name (textTitle), creator (textCount), message
 * count (textSubtitle), tags, description and album row (recyclerList).
 */
public abstract class DialogCharacterBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardView;
    @NonNull
    public final TextView textTitle;
    @NonNull
    public final TextView textSubtitle;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ConstraintLayout clSub;
    @NonNull
    public final TextView textCount;
    @NonNull
    public final ImageView imShare;
    @NonNull
    public final ImageView img;
    @NonNull
    public final ImageView ivMore;
    @NonNull
    public final RecyclerView recyclerList;
    @NonNull
    public final FlexboxLayout tags;
    @NonNull
    public final TextView textDescription;
    /**
     * viewAlbum is typed as a plain View, so without a cast only View methods, such as visibility
     * or click handling, apply.
     */
    @NonNull
    public final View viewAlbum;
    @NonNull
    public final TextView zanNum;

    /**
     * Each parameter after localFieldCount is assigned to the field of the same name. A subclass
     * must keep this order, as many neighbours share a type: five TextView, three ImageView and
     * two ConstraintLayout.
     */
    public DialogCharacterBinding(Object bindingComponent, View root, int localFieldCount, CardView cardView,
                TextView textTitle, TextView textSubtitle, ConstraintLayout rootLayout, ConstraintLayout clSub,
                TextView textCount, ImageView imShare, ImageView img, ImageView ivMore, RecyclerView recyclerList,
                FlexboxLayout tags, TextView textDescription, View viewAlbum, TextView zanNum) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.textTitle = textTitle;
        this.textSubtitle = textSubtitle;
        this.rootLayout = rootLayout;
        this.clSub = clSub;
        this.textCount = textCount;
        this.imShare = imShare;
        this.img = img;
        this.ivMore = ivMore;
        this.recyclerList = recyclerList;
        this.tags = tags;
        this.textDescription = textDescription;
        this.viewAlbum = viewAlbum;
        this.zanNum = zanNum;
    }

    /**
     * With attachToParent true the card is added to parent at once; with false, parent only
     * supplies layout parameters.
     */
    @NonNull
    public static DialogCharacterBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_character, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }
}
