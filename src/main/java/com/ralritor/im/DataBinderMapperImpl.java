/*
 * Maps this module's thirteen Android layout resource ids and view tags to their binding classes.
 * A static SparseIntArray turns each R.layout id into a local code from 1 to 13. The single-view
 * getDataBinder looks up that code, checks the root view's tag against the expected
 * "layout/<name>_0" string and builds the matching binding. getLayoutId goes the other way, from a
 * tag string to a resource id. collectDependencies lists the mappers of the base adapters library
 * and of five other com.ralritor packages, which are used for layouts this class does not own. The
 * only shared state is the lookup table, filled once when the class loads.
 */
package com.ralritor.im;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.chat.ui.CharacterDetailBindingImpl;
import app.chat.ui.CharacterMenuBindingImpl;
import app.chat.ui.ActivityImBindingImpl;
import app.chat.ui.MemoryDetailBindingImpl;
import app.chat.ui.FragmentChatBindingImpl;
import app.chat.ui.FragmentUserBindingImpl;
import app.chat.ui.ItemChatLeftBindingImpl;
import app.chat.ui.ItemChatMemoryBindingImpl;
import app.chat.ui.ItemChatPicBindingImpl;
import app.chat.ui.ItemChatRightBindingImpl;
import app.chat.ui.ItemChatWelcomeBindingImpl;
import app.chat.ui.ItemImgSugBinding2;
import app.chat.ui.ItemMemoryTopBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key. That leaves 0
   * meaning "not a layout of this module". Each code must be distinct and must match one case in
   * getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYCHARACTERDETAIL = 1;

  private static final int LAYOUT_ACTIVITYCHARACTERMENU = 2;

  private static final int LAYOUT_ACTIVITYIM = 3;

  private static final int LAYOUT_ACTIVITYMEMORYDETAIL = 4;

  private static final int LAYOUT_FRAGMENTCHATLIST = 5;

  private static final int LAYOUT_FRAGMENTUSER = 6;

  private static final int LAYOUT_ITEMCHATLEFT = 7;

  private static final int LAYOUT_ITEMCHATMEMORY = 8;

  private static final int LAYOUT_ITEMCHATPIC = 9;

  private static final int LAYOUT_ITEMCHATRIGHT = 10;

  private static final int LAYOUT_ITEMCHATWELCOME = 11;

  private static final int LAYOUT_ITEMIMGSUG = 12;

  private static final int LAYOUT_ITEMMEMORYTOP = 13;

  /**
   * Keyed by R.layout resource id, valued by local code. The initial capacity of 13 covers the
   * thirteen puts below, so the array does not need to grow.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(13);

  static {
    // Runs once at class load. A layout added to this module needs a constant above, an entry here
    // and a case in both switches, or getDataBinder returns null for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_character_detail, LAYOUT_ACTIVITYCHARACTERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_character_menu, LAYOUT_ACTIVITYCHARACTERMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_im, LAYOUT_ACTIVITYIM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_memory_detail, LAYOUT_ACTIVITYMEMORYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat_list, LAYOUT_FRAGMENTCHATLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user, LAYOUT_FRAGMENTUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_left, LAYOUT_ITEMCHATLEFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_memory, LAYOUT_ITEMCHATMEMORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_pic, LAYOUT_ITEMCHATPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_right, LAYOUT_ITEMCHATRIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_welcome, LAYOUT_ITEMCHATWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_img_sug, LAYOUT_ITEMIMGSUG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_memory_top, LAYOUT_ITEMMEMORYTOP);
  }

  /**
   * Each call builds a new list holding new mapper instances.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 6 matches the six mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    // The first entry is the base adapters mapper from the data binding library; the other five
    // come from other com.ralritor packages.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ralritor.common.DataBinderMapperImpl());
    result.add(new com.ralritor.home.DataBinderMapperImpl());
    result.add(new com.ralritor.memory.DataBinderMapperImpl());
    result.add(new com.ralritor.user.DataBinderMapperImpl());
    result.add(new com.ralritor.widget.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for one root view inflated from layoutId. It returns null for layouts this
   * module does not own, and throws when the view's tag is missing or does not match.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // An id owned by a dependency module is not in the table, so the lookup gives 0. The switch is
    // then skipped and the method falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for this module's layouts. A null tag is an error here, not a null
      // result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Each case accepts only the exact tag string for its layout. Any other tag throws
        // IllegalArgumentException with the received value, so a view inflated from a different
        // layout is never bound with this class.
        case  LAYOUT_ACTIVITYCHARACTERDETAIL: {
          if ("layout/activity_character_detail_0".equals(tag)) {
            return new CharacterDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_character_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHARACTERMENU: {
          if ("layout/activity_character_menu_0".equals(tag)) {
            return new CharacterMenuBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_character_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIM: {
          if ("layout/activity_im_0".equals(tag)) {
            return new ActivityImBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_im is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMEMORYDETAIL: {
          if ("layout/activity_memory_detail_0".equals(tag)) {
            return new MemoryDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_memory_detail is invalid. Received: " + tag);
        }
        // The binding class need not share the layout's name: fragment_chat_list builds
        // FragmentChatBindingImpl.
        case  LAYOUT_FRAGMENTCHATLIST: {
          if ("layout/fragment_chat_list_0".equals(tag)) {
            return new FragmentChatBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chat_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSER: {
          if ("layout/fragment_user_0".equals(tag)) {
            return new FragmentUserBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATLEFT: {
          if ("layout/item_chat_left_0".equals(tag)) {
            return new ItemChatLeftBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_left is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATMEMORY: {
          if ("layout/item_chat_memory_0".equals(tag)) {
            return new ItemChatMemoryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_memory is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATPIC: {
          if ("layout/item_chat_pic_0".equals(tag)) {
            return new ItemChatPicBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_pic is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATRIGHT: {
          if ("layout/item_chat_right_0".equals(tag)) {
            return new ItemChatRightBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_right is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATWELCOME: {
          if ("layout/item_chat_welcome_0".equals(tag)) {
            return new ItemChatWelcomeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_welcome is invalid. Received: " + tag);
        }
        // This case and the next build ItemImgSugBinding2 and ItemMemoryTopBinding, classes whose
        // names lack the Impl suffix the other cases use.
        case  LAYOUT_ITEMIMGSUG: {
          if ("layout/item_img_sug_0".equals(tag)) {
            return new ItemImgSugBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_img_sug is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMEMORYTOP: {
          if ("layout/item_memory_top_0".equals(tag)) {
            return new ItemMemoryTopBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_memory_top is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is absent from the table. Every code from 1 to 13 either
    // returns or throws inside its case.
    return null;
  }

  /**
   * Overload for an array of views. It checks the first view's tag for known layouts but builds no
   * binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Null or empty arrays return before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // No merged layouts here; only the tag of the first view is validated.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Even when the tag is present, this overload returns null for every layout.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A switch on a null String throws NullPointerException, so a null tag returns 0 first, the
    // same value an unknown tag gets.
    if (tag == null) {
      return 0;
    }
    // Inverse of the tag checks in getDataBinder. For example, "layout/item_chat_left_0" returns
    // R.layout.item_chat_left, which INTERNAL_LAYOUT_ID_LOOKUP then maps to code 7.
    switch (tag) {
      case "layout/activity_character_detail_0": return R.layout.activity_character_detail;
      case "layout/activity_character_menu_0": return R.layout.activity_character_menu;
      case "layout/activity_im_0": return R.layout.activity_im;
      case "layout/activity_memory_detail_0": return R.layout.activity_memory_detail;
      case "layout/fragment_chat_list_0": return R.layout.fragment_chat_list;
      case "layout/fragment_user_0": return R.layout.fragment_user;
      case "layout/item_chat_left_0": return R.layout.item_chat_left;
      case "layout/item_chat_memory_0": return R.layout.item_chat_memory;
      case "layout/item_chat_pic_0": return R.layout.item_chat_pic;
      case "layout/item_chat_right_0": return R.layout.item_chat_right;
      case "layout/item_chat_welcome_0": return R.layout.item_chat_welcome;
      case "layout/item_img_sug_0": return R.layout.item_img_sug;
      case "layout/item_memory_top_0": return R.layout.item_memory_top;
    }
    // Any tag not listed above returns 0, including a known layout name with a suffix other than
    // _0.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // This module's BR names are not known here; null lets the dependency mappers answer.
    return null;
  }
}
