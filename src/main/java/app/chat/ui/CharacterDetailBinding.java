/*
 * Declares the binding for the character detail screen layout: each public final field holds one
 * view from that layout, or the binding of an included layout, and the constructor stores each of
 * them once from the arguments a subclass passes. The static inflate overloads all end in
 * ViewDataBinding.inflateInternal with R.layout.activity_character_detail and cast the result to
 * this type. The shorter overloads supply DataBindingUtil's default component and forward to the
 * longer ones. Callers inflate first and then read the fields, which are never reassigned after
 * construction.
 */
package app.chat.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.binding2.ItemMemoryCharacterBinding;
import app.databinding.NoContentBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.ralritor.im.R;
import com.ralritor.widget.TagView;

/**
 * Abstract, so an instance only comes from a subclass that supplies the views, such as
 * CharacterDetailBindingImpl. The fields are typed as the concrete widget classes, so callers need
 * no casts.
 */
public abstract class CharacterDetailBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final TextView blockText;
    @NonNull
    public final ConstraintLayout chatLayout;
    @NonNull
    public final ConstraintLayout blockLayout;
    @NonNull
    public final ConstraintLayout buttonLayout;
    @NonNull
    public final LinearLayout defaultLayout;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ConstraintLayout reportLayout;
    @NonNull
    public final ConstraintLayout userLayout;
    /**
     * Assigned from the constructor's collectTag parameter. Several fields are named differently
     * from their parameters (share and shareTag, zan and zanTag, greetShowMore and greetMoreText,
     * ivHead and headIcon, operate and operateText), so match arguments by position when editing
     * the constructor.
     */
    @NonNull
    public final TagView collect;
    @NonNull
    public final TextView createByText;
    @NonNull
    public final TextView createByNameText;
    @NonNull
    public final TextView createNameText;
    @NonNull
    public final TextView defaultTitleText;
    @NonNull
    public final TextView desText;
    @NonNull
    public final TextView greetText;
    @NonNull
    public final TextView greetDesText;
    @NonNull
    public final TextView greetShowMore;
    @NonNull
    public final ConstraintLayout infoLayout;
    /**
     * Holds a nested binding object, not a view. The subclass registers it as a contained binding,
     * so its views are reached through its own fields and its pending work is checked along with
     * this binding's.
     */
    @NonNull
    public final ItemMemoryCharacterBinding memoryInclude;
    @NonNull
    public final ImageView chatsIcon;
    @NonNull
    public final ImageView copyIcon;
    @NonNull
    public final ImageView ivHead;
    @NonNull
    public final ImageView memoryIcon;
    @NonNull
    public final ImageView reportIcon;
    @NonNull
    public final ImageView userHeadIcon;
    /**
     * Typed as plain View, so only View members such as visibility are available on line1 and
     * line2 without a cast.
     */
    @NonNull
    public final View line1;
    @NonNull
    public final View line2;
    @NonNull
    public final LinearLayout charactersLayout;
    @NonNull
    public final TextView memoryTitleText;
    /**
     * Like memoryInclude, this is the binding of an included layout, not a view itself.
     */
    @NonNull
    public final NoContentBinding noContentInclude;
    @NonNull
    public final TextView operate;
    @NonNull
    public final TextView personText;
    @NonNull
    public final TextView personalText;
    /**
     * FlexboxLayout wraps its children onto new rows when they run out of width. The same holds
     * for tagsLayout.
     */
    @NonNull
    public final FlexboxLayout personalityLayout;
    @NonNull
    public final TextView reportText;
    @NonNull
    public final TextView scenarioText;
    @NonNull
    public final TextView scenarioDescText;
    @NonNull
    public final ImageView setIcon;
    @NonNull
    public final TextView sexText;
    @NonNull
    public final TagView share;
    @NonNull
    public final TextView startChatText;
    @NonNull
    public final FlexboxLayout tagsLayout;
    @NonNull
    public final TextView chatText;
    @NonNull
    public final TextView memoryText;
    @NonNull
    public final TextView updateTimeText;
    @NonNull
    public final TextView updateTimeTitleText;
    @NonNull
    public final TextView userNameText;
    @NonNull
    public final TextView viewMoreText;
    @NonNull
    public final TextView viewMoreMemoryText;
    @NonNull
    public final TagView zan;

    /**
     * Stores every view from the argument at the same position in this list. bindingComponent,
     * root and localFieldCount go unchanged to ViewDataBinding, where localFieldCount sets how
     * many observed fields the binding tracks; the subclass passes 2, one for each included
     * binding.
     */
    public CharacterDetailBinding(Object bindingComponent, View root, int localFieldCount, ImageView backButton, TextView blockText, ConstraintLayout chatLayout, ConstraintLayout blockLayout, ConstraintLayout buttonLayout, LinearLayout defaultLayout, ConstraintLayout rootLayout, ConstraintLayout reportLayout, ConstraintLayout userLayout, TagView collectTag, TextView createByText, TextView createByNameText, TextView createNameText, TextView defaultTitleText, TextView desText, TextView greetText, TextView greetDesText, TextView greetMoreText, ConstraintLayout infoLayout, ItemMemoryCharacterBinding memoryInclude, ImageView chatsIcon, ImageView copyIcon, ImageView headIcon, ImageView memoryIcon, ImageView reportIcon, ImageView userHeadIcon, View line1, View line2, LinearLayout charactersLayout, TextView memoryTitleText, NoContentBinding noContentInclude, TextView operateText, TextView personText, TextView personalText, FlexboxLayout personalityLayout, TextView reportText, TextView scenarioText, TextView scenarioDescText, ImageView setIcon, TextView sexText, TagView shareTag, TextView startChatText, FlexboxLayout tagsLayout, TextView chatText, TextView memoryText, TextView updateTimeText, TextView updateTimeTitleText, TextView userNameText, TextView viewMoreText, TextView viewMoreMemoryText, TagView zanTag) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.blockText = blockText;
        this.chatLayout = chatLayout;
        this.blockLayout = blockLayout;
        this.buttonLayout = buttonLayout;
        this.defaultLayout = defaultLayout;
        this.rootLayout = rootLayout;
        this.reportLayout = reportLayout;
        this.userLayout = userLayout;
        this.collect = collectTag;
        this.createByText = createByText;
        this.createByNameText = createByNameText;
        this.createNameText = createNameText;
        this.defaultTitleText = defaultTitleText;
        this.desText = desText;
        this.greetText = greetText;
        this.greetDesText = greetDesText;
        this.greetShowMore = greetMoreText;
        this.infoLayout = infoLayout;
        this.memoryInclude = memoryInclude;
        this.chatsIcon = chatsIcon;
        this.copyIcon = copyIcon;
        this.ivHead = headIcon;
        this.memoryIcon = memoryIcon;
        this.reportIcon = reportIcon;
        this.userHeadIcon = userHeadIcon;
        this.line1 = line1;
        this.line2 = line2;
        this.charactersLayout = charactersLayout;
        this.memoryTitleText = memoryTitleText;
        this.noContentInclude = noContentInclude;
        this.operate = operateText;
        this.personText = personText;
        this.personalText = personalText;
        this.personalityLayout = personalityLayout;
        this.reportText = reportText;
        this.scenarioText = scenarioText;
        this.scenarioDescText = scenarioDescText;
        this.setIcon = setIcon;
        this.sexText = sexText;
        this.share = shareTag;
        this.startChatText = startChatText;
        this.tagsLayout = tagsLayout;
        this.chatText = chatText;
        this.memoryText = memoryText;
        this.updateTimeText = updateTimeText;
        this.updateTimeTitleText = updateTimeTitleText;
        this.userNameText = userNameText;
        this.viewMoreText = viewMoreText;
        this.viewMoreMemoryText = viewMoreMemoryText;
        this.zan = zanTag;
    }

    /**
     * Inflates with no parent and no attaching, so layout params on the layout's root element are
     * not applied against any container. Use the three-argument overload when the parent is known.
     */
    @NonNull
    public static CharacterDetailBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated overloads take an explicit binding component. The non-deprecated ones forward
     * with the component from androidx.databinding.DataBindingUtil.getDefaultComponent().
     */
    @Deprecated
    @NonNull
    public static CharacterDetailBinding inflate(@NonNull LayoutInflater layoutInflater, Object component) {
        // The cast only succeeds if the binding that the data binding runtime maps to
        // activity_character_detail is a CharacterDetailBinding; otherwise it throws
        // ClassCastException here.
        return (CharacterDetailBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_character_detail, null, false, component);
    }

    /**
     * Same as the two-argument form, except that the inflated root can be measured against, or
     * attached to, viewGroup.
     */
    @NonNull
    public static CharacterDetailBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToParent is whether to attach the inflated root to viewGroup.
        return inflate(layoutInflater, viewGroup, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Both deprecated overloads differ from their forwarding counterparts only in taking the
     * component explicitly.
     */
    @Deprecated
    @NonNull
    public static CharacterDetailBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object component) {
        // When attachToParent is true, viewGroup must be non-null to attach to.
        return (CharacterDetailBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_character_detail, viewGroup, attachToParent, component);
    }
}
