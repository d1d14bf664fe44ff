/*
 * Fills the router's map with the fourteen activity routes of the "rush_user" group, covering
 * account, social, settings, login and payment screens. The rush_user root maps the name
 * "rush_user" to this class, and the router calls loadInto once that group is first needed. The
 * keys follow "/rush_user/ui/<ClassName>". Each value repeats the path in lowercase, with the same
 * group name, null parameter types, priority -1 and Integer.MIN_VALUE extras.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ralritor.user.ui.AccountActivity;
import com.ralritor.user.ui.BlocksActivity;
import com.ralritor.user.ui.EditUserActivity;
import com.ralritor.user.ui.EmailVerificationActivity;
import com.ralritor.user.ui.FollowUsActivity;
import com.ralritor.user.ui.FollowersActivity;
import com.ralritor.user.ui.InteractionActivity;
import com.ralritor.user.ui.LanguageActivity;
import com.ralritor.user.ui.LoginActivity;
import com.ralritor.user.ui.MyMemoryActivity;
import com.ralritor.user.ui.NoticeActivity;
import com.ralritor.user.ui.OtherUserActivity;
import com.ralritor.user.ui.PricePayActivity;
import com.ralritor.user.ui.SettingsActivity;

import java.util.Map;

/**
 * Only the map passed to loadInto is changed; the class holds no state of its own, so loading it
 * twice just overwrites the same fourteen keys.
 */
public class ARouter$$Group$$rush_user implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Lookups use the exact key string. "/rush_user/ui/AccountActivity" is the key, while
    // "/rush_user/ui/accountactivity" is stored only inside the RouteMeta as its path.
    atlas.put("/rush_user/ui/AccountActivity", RouteMeta.build(RouteType.ACTIVITY, AccountActivity.class, "/rush_user/ui/accountactivity", "rush_user", null, -1, Integer.MIN_VALUE));
    atlas.put("/rush_user/ui/BlocksActivity", RouteMeta.build(RouteType.ACTIVITY, BlocksActivity.class, "/rush_user/ui/blocksactivity", "rush_user", null, -1, Integer.MIN_VALUE));
    atlas.put("/rush_user/ui/EditUserActivity", RouteMeta.build(RouteType.ACTIVITY, EditUserActivity.class, "/rush_user/ui/edituseractivity", "rush_user", null, -1, Integer.MIN_VALUE));
    atlas.put("/rush_user/ui/EmailVerificationActivity", RouteMeta.build(RouteType.ACTIVITY, EmailVerificationActivity.class, "/rush_user/ui/emailverificationactivity", "rush_user", null, -1, Integer.MIN_VALUE));
    atlas.put("/rush_user/ui/FollowUsActivity", RouteMeta.build(RouteType.ACTIVITY, FollowUsActivity.class, "/rush_user/ui/followusactivity", "rush_user", null, -1, Integer.MIN_VALUE));
    atlas.put("/rush_user/ui/FollowersActivity", RouteMeta.build(RouteType.ACTIVITY, FollowersActivity.class, "/rush_user/ui/followersactivity", "rush_user", null, -1, Integer.MIN_VALUE));
    atlas.put("/rush_user/ui/InteractionActivity", RouteMeta.build(RouteType.ACTIVITY, InteractionActivity.class, "/rush_user/ui/interactionactivity", "rush_user", null, -1, Integer.MIN_VALUE));
    atlas.put("/rush_user/ui/LanguageActivity", RouteMeta.build(RouteType.ACTIVITY, LanguageActivity.class, "/rush_user/ui/languageactivity", "rush_user", null, -1, Integer.MIN_VALUE));
    // The login route is an ordinary entry like the others here; with Integer.MIN_VALUE as its
    // extras it sets no route-level flag.
    atlas.put("/rush_user/ui/LoginActivity", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/rush_user/ui/loginactivity", "rush_user", null, -1, Integer.MIN_VALUE));
    atlas.put("/rush_user/ui/MyMemoryActivity", RouteMeta.build(RouteType.ACTIVITY, MyMemoryActivity.class, "/rush_user/ui/mymemoryactivity", "rush_user", null, -1, Integer.MIN_VALUE));
    atlas.put("/rush_user/ui/NoticeActivity", RouteMeta.build(RouteType.ACTIVITY, NoticeActivity.class, "/rush_user/ui/noticeactivity", "rush_user", null, -1, Integer.MIN_VALUE));
    atlas.put("/rush_user/ui/OtherUserActivity", RouteMeta.build(RouteType.ACTIVITY, OtherUserActivity.class, "/rush_user/ui/otheruseractivity", "rush_user", null, -1, Integer.MIN_VALUE));
    atlas.put("/rush_user/ui/PricePayActivity", RouteMeta.build(RouteType.ACTIVITY, PricePayActivity.class, "/rush_user/ui/pricepayactivity", "rush_user", null, -1, Integer.MIN_VALUE));
    // Adding a screen to this group needs one more put with the same group string; a different
    // group name would leave the entry under a name the rush_user root does not point to.
    atlas.put("/rush_user/ui/SettingsActivity", RouteMeta.build(RouteType.ACTIVITY, SettingsActivity.class, "/rush_user/ui/settingsactivity", "rush_user", null, -1, Integer.MIN_VALUE));
  }
}
