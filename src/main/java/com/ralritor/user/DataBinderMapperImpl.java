/*
 * Maps this module's layout resource ids to their data-binding classes and builds the binding for
 * a given root view. A static SparseIntArray, filled once in the static initializer, turns each
 * registered layout id into a local constant from 1 to 30. getDataBinder switches on that
 * constant, checks that the view's tag equals the expected "layout/<name>_0" string, and
 * constructs the matching binding with the component and view. Layout ids not in the table give
 * null, and collectDependencies returns four other mappers covering layouts outside this table.
 * The array overload, getLayoutId and convertBrIdToString resolve nothing themselves.
 */
package com.ralritor.user;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.databinding2.ActivityAccountBindingImpl;
import app.databinding2.ActivityLanguageBindingImpl;
import app.databinding2.ActivityLoginBindingImpl;
import app.databinding2.ActivityNoticeBindingImpl;
import app.databinding2.ActivityOtherAccountBindingImpl;
import app.databinding2.ActivityPricePayBindingImpl;
import app.databinding2.AlbumActivityBindingImpl;
import app.databinding2.BlocksBindingImpl;
import app.databinding2.EditUserBindingImpl;
import app.databinding2.EmailLoginBinding;
import app.databinding2.FragmentMineBindingImpl;
import app.databinding2.FragmentMyCharacterBindingImpl;
import app.databinding2.FragmentNoticeBindingImpl;
import app.databinding2.FragmentOtherCreateBindingImpl;
import app.databinding2.FragmentOtherUserBindingImpl;
import app.databinding2.FragmentPricePayBindingImpl;
import app.databinding2.LayoutMembersBindingImpl;
import app.databinding2.MeAppBarBinding;
import app.databinding2.NoticeBinding;
import app.databinding2.RecyclerRefreshBinding;
import app.databinding2.RefreshListBinding;
import app.databinding2.RoleBindingImpl;
import app.databinding2.SearchCharacterBindingImpl;
import app.databinding2.SearchTabsBindingImpl;
import app.databinding2.SettingsBinding2;
import app.databinding2.SocialLinksBinding;
import app.databinding2.TabPagerBinding;
import app.databinding2.ToolbarFrameBindingImpl;
import app.databinding2.ToolbarTabsBindingImpl;
import app.databinding2.UserProfileBinding;

/**
 * Holds no instance fields; every instance reads the same static lookup table, so creating several
 * instances costs only the object itself.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run consecutively from 1 and none is 0, because SparseIntArray.get returns 0 for a
   * missing key and getDataBinder reads 0 as "not a layout of this mapper". Adding a layout needs
   * a new unused positive constant, a put in the static block and a matching switch case; missing
   * any one of the three leaves the layout unresolved or unreachable.
   */
  private static final int LAYOUT_ACTIVITYACCOUNT = 1;

  private static final int LAYOUT_ACTIVITYALBUM = 2;

  private static final int LAYOUT_ACTIVITYBLOCKS = 3;

  private static final int LAYOUT_ACTIVITYEDITUSER = 4;

  private static final int LAYOUT_ACTIVITYEMAILVERIFICATION = 5;

  private static final int LAYOUT_ACTIVITYFOLLOWUS = 6;

  private static final int LAYOUT_ACTIVITYFOLLOWERS = 7;

  private static final int LAYOUT_ACTIVITYINTERACTION = 8;

  private static final int LAYOUT_ACTIVITYLANGUAGE = 9;

  private static final int LAYOUT_ACTIVITYLOGIN = 10;

  private static final int LAYOUT_ACTIVITYMYMEMORY = 11;

  private static final int LAYOUT_ACTIVITYNOTICE = 12;

  private static final int LAYOUT_ACTIVITYOTHERACCOUNT = 13;

  private static final int LAYOUT_ACTIVITYPRICEPAY = 14;

  private static final int LAYOUT_ACTIVITYSEARCH = 15;

  private static final int LAYOUT_ACTIVITYSEARCHCHARACTER = 16;

  private static final int LAYOUT_ACTIVITYSETTINGS = 17;

  private static final int LAYOUT_FRAGMENTBLOCKS = 18;

  private static final int LAYOUT_FRAGMENTCHARACTER = 19;

  private static final int LAYOUT_FRAGMENTME = 20;

  private static final int LAYOUT_FRAGMENTMECREATE = 21;

  private static final int LAYOUT_FRAGMENTMINE = 22;

  private static final int LAYOUT_FRAGMENTMYCHARACTER = 23;

  private static final int LAYOUT_FRAGMENTNOTICE = 24;

  private static final int LAYOUT_FRAGMENTOTHERCREATE = 25;

  private static final int LAYOUT_FRAGMENTOTHERUSER = 26;

  private static final int LAYOUT_FRAGMENTPRICEPAY = 27;

  private static final int LAYOUT_LAYOUTMEMBERS = 28;

  private static final int LAYOUT_LAYOUTROLE = 29;

  /**
   * 30 is the highest local id, so it equals the number of entries and the capacity given to the
   * table below.
   */
  private static final int LAYOUT_LAYOUTROLEOTHER = 30;

  /**
   * Keyed by R.layout id and valued by the local constants above. The initial capacity of 30 fits
   * the 30 puts, so filling the table need not grow its arrays. Being public and static, it is one
   * shared instance for the whole process.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(30);

  static {
    // Each layout id is put once; a second put with the same key would replace the earlier value
    // rather than add an entry, so two constants must never share a layout id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account, LAYOUT_ACTIVITYACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_album, LAYOUT_ACTIVITYALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_blocks, LAYOUT_ACTIVITYBLOCKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_user, LAYOUT_ACTIVITYEDITUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_email_verification, LAYOUT_ACTIVITYEMAILVERIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_follow_us, LAYOUT_ACTIVITYFOLLOWUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_followers, LAYOUT_ACTIVITYFOLLOWERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_interaction, LAYOUT_ACTIVITYINTERACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_language, LAYOUT_ACTIVITYLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_memory, LAYOUT_ACTIVITYMYMEMORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notice, LAYOUT_ACTIVITYNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_other_account, LAYOUT_ACTIVITYOTHERACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_price_pay, LAYOUT_ACTIVITYPRICEPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_character, LAYOUT_ACTIVITYSEARCHCHARACTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_blocks, LAYOUT_FRAGMENTBLOCKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_character, LAYOUT_FRAGMENTCHARACTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_me, LAYOUT_FRAGMENTME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_me_create, LAYOUT_FRAGMENTMECREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_character, LAYOUT_FRAGMENTMYCHARACTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notice, LAYOUT_FRAGMENTNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_other_create, LAYOUT_FRAGMENTOTHERCREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_other_user, LAYOUT_FRAGMENTOTHERUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_price_pay, LAYOUT_FRAGMENTPRICEPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_members, LAYOUT_LAYOUTMEMBERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_role, LAYOUT_LAYOUTROLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_role_other, LAYOUT_LAYOUTROLEOTHER);
  }

  /**
   * Returns the mappers of the base adapters library and three sibling modules, so their layouts
   * are resolved by those mappers and not by this table.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 4 matches the number of mappers added. A new list is built on each call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ralritor.common.DataBinderMapperImpl());
    result.add(new com.ralritor.web.DataBinderMapperImpl());
    result.add(new com.ralritor.widget.DataBinderMapperImpl());
    // Besides the list, each mapper in it is a newly constructed instance on every call.
    return result;
  }

  /**
   * Resolves a single root view. The layout id is first turned into a local constant; only a
   * positive constant leads into the switch, where the tag decides between building a binding and
   * throwing. Example: R.layout.layout_role looks up to 29, the case LAYOUT_LAYOUTROLE matches,
   * and a tag of "layout/layout_role_0" returns a new RoleBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id registered by another module, or any unknown id, is absent from the table, so get
    // returns 0, the if is skipped and the method ends with null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here, so views of other layouts
      // are never required to carry a tag by this method.
      final Object tag = view.getTag();
      if(tag == null) {
        // Throwing here, before the switch, means every equals call below receives a non-null tag.
        // The message does not name the layout; the per-case messages below do.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Each case compares against one literal string; an exact match is required, so
        // "layout/activity_account_1" or any other variant falls through to the
        // IllegalArgumentException with the received tag in its message.
        case  LAYOUT_ACTIVITYACCOUNT: {
          if("layout/activity_account_0".equals(tag)) {
            return new ActivityAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account is invalid. Received: " + tag);
        }
        // The binding class is not named after the layout: activity_album builds
        // AlbumActivityBindingImpl. Renaming either the layout or the class means editing this
        // case by hand, since nothing derives one from the other.
        case  LAYOUT_ACTIVITYALBUM: {
          if("layout/activity_album_0".equals(tag)) {
            return new AlbumActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_album is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBLOCKS: {
          if("layout/activity_blocks_0".equals(tag)) {
            return new BlocksBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_blocks is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITUSER: {
          if("layout/activity_edit_user_0".equals(tag)) {
            return new EditUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEMAILVERIFICATION: {
          if("layout/activity_email_verification_0".equals(tag)) {
            // Some cases construct classes without the Impl suffix, such as EmailLoginBinding
            // here; every case still passes the same two arguments, component and view.
            return new EmailLoginBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_email_verification is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFOLLOWUS: {
          if("layout/activity_follow_us_0".equals(tag)) {
            return new SocialLinksBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_follow_us is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFOLLOWERS: {
          if("layout/activity_followers_0".equals(tag)) {
            // activity_followers builds RecyclerRefreshBinding, another case where the class name
            // and layout name differ.
            return new RecyclerRefreshBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_followers is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINTERACTION: {
          if("layout/activity_interaction_0".equals(tag)) {
            return new ToolbarTabsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_interaction is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLANGUAGE: {
          if("layout/activity_language_0".equals(tag)) {
            return new ActivityLanguageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_language is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYMEMORY: {
          if("layout/activity_my_memory_0".equals(tag)) {
            return new ToolbarFrameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_memory is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTICE: {
          if("layout/activity_notice_0".equals(tag)) {
            return new ActivityNoticeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notice is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOTHERACCOUNT: {
          if("layout/activity_other_account_0".equals(tag)) {
            return new ActivityOtherAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_other_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRICEPAY: {
          if("layout/activity_price_pay_0".equals(tag)) {
            return new ActivityPricePayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_price_pay is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCH: {
          if("layout/activity_search_0".equals(tag)) {
            return new SearchTabsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHCHARACTER: {
          if("layout/activity_search_character_0".equals(tag)) {
            return new SearchCharacterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_character is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGS: {
          if("layout/activity_settings_0".equals(tag)) {
            return new SettingsBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBLOCKS: {
          if("layout/fragment_blocks_0".equals(tag)) {
            // fragment_blocks builds NoticeBinding, while fragment_notice below builds
            // FragmentNoticeBindingImpl, so the two notice-named classes belong to different
            // layouts.
            return new NoticeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_blocks is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHARACTER: {
          if("layout/fragment_character_0".equals(tag)) {
            return new TabPagerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_character is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTME: {
          if("layout/fragment_me_0".equals(tag)) {
            return new MeAppBarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_me is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMECREATE: {
          if("layout/fragment_me_create_0".equals(tag)) {
            // fragment_me_create is bound through RefreshListBinding.
            return new RefreshListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_me_create is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYCHARACTER: {
          if("layout/fragment_my_character_0".equals(tag)) {
            return new FragmentMyCharacterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_character is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOTICE: {
          if("layout/fragment_notice_0".equals(tag)) {
            return new FragmentNoticeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notice is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOTHERCREATE: {
          if("layout/fragment_other_create_0".equals(tag)) {
            return new FragmentOtherCreateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_other_create is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOTHERUSER: {
          if("layout/fragment_other_user_0".equals(tag)) {
            return new FragmentOtherUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_other_user is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRICEPAY: {
          if("layout/fragment_price_pay_0".equals(tag)) {
            return new FragmentPricePayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_price_pay is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMEMBERS: {
          if("layout/layout_members_0".equals(tag)) {
            return new LayoutMembersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_members is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTROLE: {
          if("layout/layout_role_0".equals(tag)) {
            return new RoleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_role is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTROLEOTHER: {
          if("layout/layout_role_other_0".equals(tag)) {
            // layout_role_other builds UserProfileBinding, a different class from the
            // RoleBindingImpl used for layout_role.
            return new UserProfileBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_role_other is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in the table. Every registered local id has a case
    // that either returns or throws, so no registered layout gets here.
    return null;
  }

  /**
   * Overload for layouts with several root views. It validates input and the first view's tag but
   * builds no binding in any case.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returning early for null or empty input guarantees views[0] exists when it is read below.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other views in the array are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // As in the single-view overload, a missing tag on a layout of this mapper throws instead
        // of returning null.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here, so this overload returns null both for unknown
    // layouts and for this mapper's own layouts with a tag set.
    return null;
  }

  // Layout ids are not resolved by tag through this mapper.
  @Override
  public int getLayoutId(String tag) {
    // Returns 0 for every tag, including the "layout/<name>_0" strings that getDataBinder checks.
    return 0;
  }

  // BR ids are not resolved to names through this mapper.
  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any localId, without consulting any table.
    return null;
  }
}
