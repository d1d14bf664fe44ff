/*
 * Declares typed fields for the views of activity_edit_user and static factories that inflate that
 * layout through data binding. EditUserBindingImpl maps the inflated tree into slots, casts each
 * slot and passes the views positionally to the constructor, which only stores them. The inflate
 * overloads without a component fetch the default component and forward to the component-taking
 * ones, which call inflateInternal.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralritor.user.R;
import com.ralritor.widget.YxToolbar;

public abstract class EditUserBinding extends ViewDataBinding {
      @NonNull
     public final TextView avatar;
      @NonNull
     public final TextView birthday;
      @NonNull
     public final TextView change;
      @NonNull
     public final TextView charactersNum;
      @NonNull
     public final ConstraintLayout clAvatar;
      /**
       * The layout's root view; EditUserBindingImpl fills it from binding slot 0 and clears its
       * tag.
       */
      @NonNull
     public final ConstraintLayout clayout;
      /**
       * Filled from the constructor's etBirthday argument; the three et-prefixed parameters are
       * stored in fields ending in Edit.
       */
      @NonNull
     public final TextView birthdayEdit;
      /**
       * Filled from the etIntroduce argument, which EditUserBindingImpl takes from slot 22.
       */
      @NonNull
     public final EditText introduceEdit;
      /**
       * Filled from the etUserName argument, which EditUserBindingImpl takes from slot 5.
       */
      @NonNull
     public final EditText userNameEdit;
      @NonNull
     public final TextView favorite;
      @NonNull
     public final TextView gender;
      @NonNull
     public final TextView interest;
      @NonNull
     public final TextView introduceNum;
      @NonNull
     public final TextView introduceTitle;
      @NonNull
     public final TextView introduceTitle2;
      @NonNull
     public final ImageView ivHead;
      @NonNull
     public final TextView like;
      @NonNull
     public final TextView name;
      @NonNull
     public final RadioButton rbFemale;
      @NonNull
     public final RadioButton rbLikesPrivate;
      @NonNull
     public final RadioButton rbLikesPublic;
      @NonNull
     public final RadioButton rbMale;
      @NonNull
     public final RadioButton rbNon;
      @NonNull
     public final RadioButton rbPrivate;
      @NonNull
     public final RadioButton rbPublic;
      @NonNull
     public final RadioGroup rgFavorite;
      @NonNull
     public final RadioGroup rgGender;
      @NonNull
     public final RadioGroup rgLikes;
      @NonNull
     public final RelativeLayout rlUp;
      @NonNull
     public final RecyclerView ryTags;
      @NonNull
     public final TextView save;
      @NonNull
     public final NestedScrollView scrollView;
      @NonNull
     public final YxToolbar toolBar;
      @NonNull
     public final TextView userName;
      @NonNull
     public final TextView userNameDes;


    /**
     * Takes 35 views in a fixed positional order, sorted alphabetically by parameter name rather
     * than by position in the layout. EditUserBindingImpl lists its casts in exactly this order,
     * so adding, removing or reordering a parameter needs the same change in that call, or views
     * land in the wrong fields. A view of the wrong type surfaces as ClassCastException in the
     * subclass cast, not here.
     */
    public EditUserBinding(Object dataBindingComponent, View root, int localFieldCount, TextView avatar,
                              TextView birthday, TextView change, TextView charactersNum, ConstraintLayout clAvatar, ConstraintLayout clayout,
                              TextView etBirthday, EditText etIntroduce, EditText etUserName, TextView favorite, TextView gender, TextView interest, TextView introduceNum,
                              TextView introduceTitle, TextView introduceTitle2, ImageView ivHead, TextView like, TextView name, RadioButton rbFemale,
                              RadioButton rbLikesPrivate, RadioButton rbLikesPublic, RadioButton rbMale, RadioButton rbNon, RadioButton rbPrivate, RadioButton rbPublic,
                              RadioGroup rgFavorite, RadioGroup rgGender, RadioGroup rgLikes, RelativeLayout rlUp, RecyclerView ryTags, TextView save,
                              NestedScrollView scrollView, YxToolbar toolBar, TextView userName, TextView userNameDes) {
        // localFieldCount is passed through unchanged; EditUserBindingImpl gives 0 because it
        // observes no fields.
        super(dataBindingComponent, root, localFieldCount);
        this.avatar = avatar;
        this.birthday = birthday;
        this.change = change;
        this.charactersNum = charactersNum;
        this.clAvatar = clAvatar;
        this.clayout = clayout;
        this.birthdayEdit = etBirthday;
        this.introduceEdit = etIntroduce;
        this.userNameEdit = etUserName;
        this.favorite = favorite;
        this.gender = gender;
        this.interest = interest;
        this.introduceNum = introduceNum;
        this.introduceTitle = introduceTitle;
        this.introduceTitle2 = introduceTitle2;
        this.ivHead = ivHead;
        this.like = like;
        this.name = name;
        this.rbFemale = rbFemale;
        this.rbLikesPrivate = rbLikesPrivate;
        this.rbLikesPublic = rbLikesPublic;
        this.rbMale = rbMale;
        this.rbNon = rbNon;
        this.rbPrivate = rbPrivate;
        this.rbPublic = rbPublic;
        this.rgFavorite = rgFavorite;
        this.rgGender = rgGender;
        this.rgLikes = rgLikes;
        this.rlUp = rlUp;
        this.ryTags = ryTags;
        this.save = save;
        this.scrollView = scrollView;
        this.toolBar = toolBar;
        this.userName = userName;
        this.userNameDes = userNameDes;

    }


    @NonNull
    public static EditUserBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component, then inflates with no parent and without attaching.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static EditUserBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // root supplies layout params for the inflated view; with attachToRoot true the view is
        // also added to root.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static EditUserBinding inflate(@NonNull LayoutInflater inflater, Object component) {
        // The cast throws ClassCastException if the binding made for activity_edit_user is not an
        // EditUserBinding.
        return (EditUserBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_edit_user, null, false, component);
    }

    @NonNull
    @Deprecated
    public static EditUserBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (EditUserBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_edit_user, root, attachToRoot, component);
    }
}
