/*
 * Declares typed fields for the views of layout_role_other and static factories that inflate that
 * layout through data binding. A concrete subclass such as UserProfileBinding finds the views,
 * casts them and passes them positionally to the constructor, which only stores them. The inflate
 * overloads without a component fetch the default component and forward to the component-taking
 * ones, which call inflateInternal.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ralritor.user.R;

public abstract class RoleOtherBinding extends ViewDataBinding {
      @NonNull
     public final TextView block;
      @NonNull
     public final ConstraintLayout clBlock;
      @NonNull
     public final ConstraintLayout clFollowers;
      @NonNull
     public final ConstraintLayout clFollowing;
      @NonNull
     public final ConstraintLayout clInteractions;
      @NonNull
     public final ConstraintLayout clReport;
      @NonNull
     public final ConstraintLayout clSet;
      @NonNull
     public final ConstraintLayout clShare;
      @NonNull
     public final ConstraintLayout clUser;
      @NonNull
     public final ConstraintLayout end;
      @NonNull
     public final TextView follow;
      /**
       * Filled from the constructor's followers parameter; UserProfileBinding passes the view with
       * id followers, taken from slot 7.
       */
      @NonNull
     public final TextView followersCount;
      @NonNull
     public final TextView followersDes;
      @NonNull
     public final TextView following;
      @NonNull
     public final TextView followingDes;
      @NonNull
     public final TextView interactions;
      @NonNull
     public final TextView interactionsDes;
      @NonNull
     public final ImageView ivCopy;
      @NonNull
     public final ImageView ivHead;
      @NonNull
     public final ImageView ivReport;
      @NonNull
     public final ImageView ivShare;
      @NonNull
     public final ImageView juicer;
      @NonNull
     public final TextView report;
      @NonNull
     public final TextView share;
      @NonNull
     public final TextView userDes;
      @NonNull
     public final TextView userName;


    /**
     * Takes twenty-six views in a fixed positional order, sorted alphabetically by parameter name.
     * UserProfileBinding lists its casts in exactly this order, so a new or moved parameter needs
     * the same change there. A view of the wrong type surfaces as ClassCastException in the
     * subclass cast, not here.
     */
    public RoleOtherBinding(Object dataBindingComponent, View root, int localFieldCount, TextView block,
                              ConstraintLayout clBlock, ConstraintLayout clFollowers, ConstraintLayout clFollowing, ConstraintLayout clInteractions,
                              ConstraintLayout clReport, ConstraintLayout clSet, ConstraintLayout clShare, ConstraintLayout clUser, ConstraintLayout end,
                              TextView follow, TextView followers, TextView followersDes, TextView following, TextView followingDes,
                              TextView interactions, TextView interactionsDes, ImageView ivCopy, ImageView ivHead, ImageView ivReport, ImageView ivShare,
                              ImageView juicer, TextView report, TextView share, TextView userDes, TextView userName) {
        // localFieldCount is passed through unchanged; UserProfileBinding gives 0, so no fields
        // are observed.
        super(dataBindingComponent, root, localFieldCount);
        this.block = block;
        this.clBlock = clBlock;
        this.clFollowers = clFollowers;
        this.clFollowing = clFollowing;
        this.clInteractions = clInteractions;
        this.clReport = clReport;
        this.clSet = clSet;
        this.clShare = clShare;
        this.clUser = clUser;
        this.end = end;
        this.follow = follow;
        this.followersCount = followers;
        this.followersDes = followersDes;
        this.following = following;
        this.followingDes = followingDes;
        this.interactions = interactions;
        this.interactionsDes = interactionsDes;
        this.ivCopy = ivCopy;
        this.ivHead = ivHead;
        this.ivReport = ivReport;
        this.ivShare = ivShare;
        this.juicer = juicer;
        this.report = report;
        this.share = share;
        this.userDes = userDes;
        this.userName = userName;

    }


    @NonNull
    public static RoleOtherBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component, then inflates with no parent and without attaching, so the
        // root's layout_ attributes are not applied.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RoleOtherBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // root supplies layout params for the inflated view; with attachToRoot true the view is
        // also added to root.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RoleOtherBinding inflate(@NonNull LayoutInflater inflater, Object component) {
        // The cast throws ClassCastException if the binding made for layout_role_other is not a
        // RoleOtherBinding.
        return (RoleOtherBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_role_other, null, false, component);
    }

    @NonNull
    @Deprecated
    public static RoleOtherBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Same path as the overload above, with the caller's parent and attach choice passed to
        // inflateInternal.
        return (RoleOtherBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_role_other, root, attachToRoot, component);
    }
}
