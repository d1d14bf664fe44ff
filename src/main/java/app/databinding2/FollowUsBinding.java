/*
 * Abstract binding for the activity_follow_us layout: five LinearLayout rows, a ScrollView and a
 * YxToolbar, exposed as final fields. A concrete subclass such as SocialLinksBinding locates the
 * views and passes them into the constructor. The static inflate overloads go through
 * ViewDataBinding.inflateInternal and cast the result to this type.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralritor.user.R;
import com.ralritor.widget.YxToolbar;

/**
 * FollowUsActivity
 *
 */
public abstract  class FollowUsBinding extends ViewDataBinding {    // views


    @NonNull
    public final LinearLayout discordLayout;
    @NonNull
    public final LinearLayout redditLayout;
    @NonNull
    public final LinearLayout tikTokLayout;
    @NonNull
    public final LinearLayout twitterLayout;
    @NonNull
    public final LinearLayout youtubeLayout;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final YxToolbar toolbar;
    /**
     * Subclasses pass their views by position. All five rows share the type LinearLayout, so
     * swapping two arguments still compiles but exposes the wrong row under a field name.
     */
    public FollowUsBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout discordLayout, LinearLayout redditLayout, LinearLayout tikTokLayout, LinearLayout twitterLayout, LinearLayout youtubeLayout, ScrollView scrollView, YxToolbar toolbar) {
        super(bindingComponent, root, localFieldCount);

        this.discordLayout = discordLayout;
        this.redditLayout = redditLayout;
        this.tikTokLayout = tikTokLayout;
        this.twitterLayout = twitterLayout;
        this.youtubeLayout = youtubeLayout;
        this.scrollView = scrollView;
        this.toolbar = toolbar;

    }

    @NonNull
    public static FollowUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FollowUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // If attachToRoot is true, the inflated tree is added to root; if false, root only
        // supplies layout params.
        return (FollowUsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_follow_us, root, attachToRoot, component);
    }

    @NonNull
    public static FollowUsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FollowUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root view comes back unattached.
        return (FollowUsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_follow_us, null, false, component);
    }


}
