/*
 * Maps Android layout resource ids to the data-binding classes that wrap inflated views, for the
 * 38 layouts registered in the static table. An R.layout id is first translated through
 * INTERNAL_LAYOUT_ID_LOOKUP into a small internal number from 1 to 38. getDataBinder then switches
 * on that number, checks the root view's tag against the expected "layout/<name>_0" string and
 * constructs the matching binding. Ids absent from the table yield null, which marks a layout this
 * mapper does not handle; collectDependencies supplies the base adapters' mapper alongside it. The
 * table is filled once in the static initializer, so every lookup sees all entries.
 */
package com.ralritor.common;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import databinding.ActivityClipImageBinding;
import databinding.DialogDelMemoryBinding;
import databinding.DialogStartNewChatBinding;
import databinding.DialogMemoryChangeBinding;
import app.databinding.VipBenefitsDialogBinding;
import app.databinding.PhotoCardDialogBinding;
import app.databinding.TitleSaveDialogBinding;
import app.databinding.ImageStyleSelectBinding;
import app.databinding.MemoryEditDialogBinding;
import app.databinding.RemindDialogBindingImpl;
import app.databinding.BasicNormalDialogBindingImpl;
import app.databinding.MessageUsageDetailBindingImpl;
import app.databinding.ChooseSceneItemBindingImpl;
import app.databinding.CharacterAlbumBindingImpl;
import app.databinding.PayOrderDialogBindingImpl;
import app.databinding.MenuItemBindingImpl;
import app.databinding.AlbumCardBindingImpl;
import app.databinding.DialogPhotoViewBindingImpl;
import app.databinding.ItemPriceBindingImpl;
import app.databinding.DialogBlockUserBindingImpl;
import app.databinding.DialogReportBindingImpl;
import app.databinding.ItemPriceViewBindingImpl;
import app.databinding.CharacterCardBindingImpl;
import app.databinding.DialogRequireLoginBindingImpl;
import app.databinding.NoContentBindingImpl;
import app.databinding.DialogChatModelBindingImpl;
import app.databinding.DialogSaveMemoryBindingImpl;
import app.databinding.StartNewConversationDialogBindingImpl;
import app.databinding.RecyclerDialogBindingImpl;
import app.databinding.SceneDetailDialogBindingImpl;
import app.databinding.UnlockImageBindingImpl;
import app.databinding.ChooseSexDialogBindingImpl;
import app.databinding.ShareMemoryDialogBindingImpl;
import app.databinding.VersionUpdateDialogBindingImpl;
import databinding.DialogConversationBinding;
import databinding.DialogShareProfileBinding;
import databinding.DialogDelAccountBinding;
import app.databinding.ReportBlockDialogBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance state: every method reads only the static table or its arguments, so any
 * number of instances behave identically.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal numbers run from 1 to 38, and each must be unique and above zero. getDataBinder
   * treats 0, the value SparseIntArray.get returns for an absent key, as an unknown layout. Adding
   * a layout takes a new number here, a put in the static block and a matching case in the switch.
   */
  private static final int LAYOUT_ACTIVITYCLIPIMAGE = 1;

  private static final int LAYOUT_ACTIVITYDOUBLEINFO = 2;

  private static final int LAYOUT_BASEBOTTOMDIALOG = 3;

  private static final int LAYOUT_BASICNORMALDIALOG = 4;

  private static final int LAYOUT_CHARACTERALBUM = 5;

  private static final int LAYOUT_DIALOGALBUMVIEW = 6;

  private static final int LAYOUT_DIALOGBLOCKUSER = 7;

  private static final int LAYOUT_DIALOGCHARACTER = 8;

  private static final int LAYOUT_DIALOGCHATMODEL = 9;

  private static final int LAYOUT_DIALOGCHOOSESCENE = 10;

  private static final int LAYOUT_DIALOGCHOOSESEX = 11;

  private static final int LAYOUT_DIALOGCONVERSATION = 12;

  private static final int LAYOUT_DIALOGDELACCOUNT = 13;

  private static final int LAYOUT_DIALOGDELMEMORY = 14;

  private static final int LAYOUT_DIALOGMEMORYCHANGE = 15;

  private static final int LAYOUT_DIALOGMEMORYLOAD = 16;

  private static final int LAYOUT_DIALOGMEMORYNAME = 17;

  private static final int LAYOUT_DIALOGMESSAGEUSAGEDETAIL = 18;

  private static final int LAYOUT_DIALOGPAYORDER = 19;

  private static final int LAYOUT_DIALOGPHOTOVIEW = 20;

  private static final int LAYOUT_DIALOGREPORT = 21;

  private static final int LAYOUT_DIALOGREQUIRELOGIN = 22;

  private static final int LAYOUT_DIALOGSAVEMEMORY = 23;

  private static final int LAYOUT_DIALOGSCENEDETAIL = 24;

  private static final int LAYOUT_DIALOGSHAREMEMORY = 25;

  private static final int LAYOUT_DIALOGSHAREPROFILE = 26;

  private static final int LAYOUT_DIALOGSTARTNEWCHAT = 27;

  private static final int LAYOUT_DIALOGTOPAY = 28;

  private static final int LAYOUT_GENERATEIMAGESTYLE = 29;

  /**
   * The 2 belongs to the layout name generate_image_style2, so the tag checked for this layout is
   * layout/generate_image_style2_0 rather than a numbered variant of generate_image_style.
   */
  private static final int LAYOUT_GENERATEIMAGESTYLE2 = 30;

  private static final int LAYOUT_ITEMCHOOSESCENE = 31;

  private static final int LAYOUT_ITEMMENU = 32;

  private static final int LAYOUT_ITEMPRICE = 33;

  private static final int LAYOUT_ITEMPRICEVIEW = 34;

  private static final int LAYOUT_NOCONTENT = 35;

  private static final int LAYOUT_STARTNEWCONVERSATIONDIALOG = 36;

  private static final int LAYOUT_UNLOCKIMAGE = 37;

  private static final int LAYOUT_VERSIONUPDATEDIALOG = 38;

  /**
   * Given an initial capacity of 38, one per entry put below, so filling it needs no growth. Being
   * public and static, it is one table shared by every instance and any caller, keyed by R.layout
   * id with the internal number as value.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(38);

  static {
    // Runs once when the class is initialised, before any getDataBinder call can read the table.
    // Each put pairs one R.layout id with one constant; if two puts used the same R.layout key,
    // the later value would replace the earlier and that earlier constant's case could never be
    // reached.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clip_image, LAYOUT_ACTIVITYCLIPIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_double_info, LAYOUT_ACTIVITYDOUBLEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_bottom_dialog, LAYOUT_BASEBOTTOMDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.basic_normal_dialog, LAYOUT_BASICNORMALDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.character_album, LAYOUT_CHARACTERALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_album_view, LAYOUT_DIALOGALBUMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_block_user, LAYOUT_DIALOGBLOCKUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_character, LAYOUT_DIALOGCHARACTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_chat_model, LAYOUT_DIALOGCHATMODEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_choose_scene, LAYOUT_DIALOGCHOOSESCENE);
    // The layout name ends in an underscore, which carries into its tag: dialog_choose_sex_ plus
    // _0 gives layout/dialog_choose_sex__0, the double underscore the matching case compares
    // against.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_choose_sex_, LAYOUT_DIALOGCHOOSESEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_conversation, LAYOUT_DIALOGCONVERSATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_del_account, LAYOUT_DIALOGDELACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_del_memory, LAYOUT_DIALOGDELMEMORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_memory_change, LAYOUT_DIALOGMEMORYCHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_memory_load, LAYOUT_DIALOGMEMORYLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_memory_name, LAYOUT_DIALOGMEMORYNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_message_usage_detail, LAYOUT_DIALOGMESSAGEUSAGEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_pay_order, LAYOUT_DIALOGPAYORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_photo_view, LAYOUT_DIALOGPHOTOVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_report, LAYOUT_DIALOGREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_require_login, LAYOUT_DIALOGREQUIRELOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_save_memory, LAYOUT_DIALOGSAVEMEMORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_scene_detail, LAYOUT_DIALOGSCENEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_share_memory, LAYOUT_DIALOGSHAREMEMORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_share_profile, LAYOUT_DIALOGSHAREPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_start_new_chat, LAYOUT_DIALOGSTARTNEWCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_to_pay, LAYOUT_DIALOGTOPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.generate_image_style, LAYOUT_GENERATEIMAGESTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.generate_image_style2, LAYOUT_GENERATEIMAGESTYLE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_choose_scene, LAYOUT_ITEMCHOOSESCENE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_menu, LAYOUT_ITEMMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_price, LAYOUT_ITEMPRICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_price_view, LAYOUT_ITEMPRICEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.no_content, LAYOUT_NOCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.start_new_conversation_dialog, LAYOUT_STARTNEWCONVERSATIONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.unlock_image, LAYOUT_UNLOCKIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.version_update_dialog, LAYOUT_VERSIONUPDATEDIALOG);
  }

  /**
   * Lists the mappers consulted for layouts this class does not know: the base adapters' mapper.
   * The app's merged mapper registers the mapper of every module itself.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 is only an initial size; the list ends up holding one mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Each call builds a new list and a new mapper instance; nothing is cached in this class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single root view inflated from layoutId, or returns null if the id is
   * not in the table. For a known layout the view's tag must be non-null and must equal that
   * layout's exact string, otherwise an exception is thrown rather than null returned. For example
   * R.layout.dialog_report maps to 21; case 21 accepts only the tag layout/dialog_report_0, and a
   * view tagged that way yields a new DialogReportBindingImpl built with the given
   * bindingComponent.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // No constant is 0 and SparseIntArray.get returns 0 for a key it does not hold, so the check
    // below separates registered layouts from any other id.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for registered layouts; an unknown id returns null without touching
      // the view, even when its tag is null.
      final Object tag = view.getTag();
      if(tag == null) {
        // A registered layout with an untagged root view counts as an error, not a miss, so it
        // throws instead of falling through to null.
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares with equals, so the tag must match exactly, _0 suffix included. The
      // binding class built is fixed by the case, not derived from the layout name, so renaming a
      // layout or a binding means editing both its table entry and its case.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCLIPIMAGE: {
          if ("layout/activity_clip_image_0".equals(tag)) {
            return new ActivityClipImageBinding(bindingComponent, view);
          }
          // The message includes the tag that was received, so a view passed with another layout's
          // id shows which layout it really came from.
          throw new IllegalArgumentException("The tag for activity_clip_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDOUBLEINFO: {
          if ("layout/activity_double_info_0".equals(tag)) {
            return new PhotoCardDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_double_info is invalid. Received: " + tag);
        }
        case  LAYOUT_BASEBOTTOMDIALOG: {
          if ("layout/base_bottom_dialog_0".equals(tag)) {
            return new ReportBlockDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for base_bottom_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_BASICNORMALDIALOG: {
          if ("layout/basic_normal_dialog_0".equals(tag)) {
            return new BasicNormalDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for basic_normal_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_CHARACTERALBUM: {
          if ("layout/character_album_0".equals(tag)) {
            return new CharacterAlbumBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for character_album is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGALBUMVIEW: {
          if ("layout/dialog_album_view_0".equals(tag)) {
            return new AlbumCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_album_view is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBLOCKUSER: {
          if ("layout/dialog_block_user_0".equals(tag)) {
            return new DialogBlockUserBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_block_user is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCHARACTER: {
          if ("layout/dialog_character_0".equals(tag)) {
            return new CharacterCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_character is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCHATMODEL: {
          if ("layout/dialog_chat_model_0".equals(tag)) {
            return new DialogChatModelBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_chat_model is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCHOOSESCENE: {
          if ("layout/dialog_choose_scene_0".equals(tag)) {
            return new RecyclerDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_choose_scene is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCHOOSESEX: {
          if ("layout/dialog_choose_sex__0".equals(tag)) {
            return new ChooseSexDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_choose_sex_ is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCONVERSATION: {
          if ("layout/dialog_conversation_0".equals(tag)) {
            return new DialogConversationBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_conversation is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDELACCOUNT: {
          if ("layout/dialog_del_account_0".equals(tag)) {
            return new DialogDelAccountBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_del_account is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDELMEMORY: {
          if ("layout/dialog_del_memory_0".equals(tag)) {
            return new DialogDelMemoryBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_del_memory is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMEMORYCHANGE: {
          if ("layout/dialog_memory_change_0".equals(tag)) {
            return new DialogMemoryChangeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_memory_change is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMEMORYLOAD: {
          if ("layout/dialog_memory_load_0".equals(tag)) {
            return new TitleSaveDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_memory_load is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMEMORYNAME: {
          if ("layout/dialog_memory_name_0".equals(tag)) {
            return new MemoryEditDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_memory_name is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMESSAGEUSAGEDETAIL: {
          if ("layout/dialog_message_usage_detail_0".equals(tag)) {
            return new MessageUsageDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_message_usage_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPAYORDER: {
          if ("layout/dialog_pay_order_0".equals(tag)) {
            return new PayOrderDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_pay_order is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPHOTOVIEW: {
          if ("layout/dialog_photo_view_0".equals(tag)) {
            return new DialogPhotoViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_photo_view is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREPORT: {
          if ("layout/dialog_report_0".equals(tag)) {
            return new DialogReportBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_report is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREQUIRELOGIN: {
          if ("layout/dialog_require_login_0".equals(tag)) {
            return new DialogRequireLoginBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_require_login is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSAVEMEMORY: {
          if ("layout/dialog_save_memory_0".equals(tag)) {
            return new DialogSaveMemoryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_save_memory is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSCENEDETAIL: {
          if ("layout/dialog_scene_detail_0".equals(tag)) {
            return new SceneDetailDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_scene_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSHAREMEMORY: {
          if ("layout/dialog_share_memory_0".equals(tag)) {
            return new ShareMemoryDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_share_memory is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSHAREPROFILE: {
          if ("layout/dialog_share_profile_0".equals(tag)) {
            return new DialogShareProfileBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_share_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSTARTNEWCHAT: {
          if ("layout/dialog_start_new_chat_0".equals(tag)) {
            return new DialogStartNewChatBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_start_new_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTOPAY: {
          if ("layout/dialog_to_pay_0".equals(tag)) {
            return new VipBenefitsDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_to_pay is invalid. Received: " + tag);
        }
        case  LAYOUT_GENERATEIMAGESTYLE: {
          if ("layout/generate_image_style_0".equals(tag)) {
            return new RemindDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for generate_image_style is invalid. Received: " + tag);
        }
        case  LAYOUT_GENERATEIMAGESTYLE2: {
          if ("layout/generate_image_style2_0".equals(tag)) {
            return new ImageStyleSelectBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for generate_image_style2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHOOSESCENE: {
          if ("layout/item_choose_scene_0".equals(tag)) {
            return new ChooseSceneItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_choose_scene is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMENU: {
          if ("layout/item_menu_0".equals(tag)) {
            return new MenuItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRICE: {
          if ("layout/item_price_0".equals(tag)) {
            return new ItemPriceBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_price is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRICEVIEW: {
          if ("layout/item_price_view_0".equals(tag)) {
            return new ItemPriceViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_price_view is invalid. Received: " + tag);
        }
        case  LAYOUT_NOCONTENT: {
          if ("layout/no_content_0".equals(tag)) {
            return new NoContentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for no_content is invalid. Received: " + tag);
        }
        case  LAYOUT_STARTNEWCONVERSATIONDIALOG: {
          if ("layout/start_new_conversation_dialog_0".equals(tag)) {
            return new StartNewConversationDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for start_new_conversation_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_UNLOCKIMAGE: {
          if ("layout/unlock_image_0".equals(tag)) {
            return new UnlockImageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for unlock_image is invalid. Received: " + tag);
        }
        case  LAYOUT_VERSIONUPDATEDIALOG: {
          // Last case: the table and this switch both stop at 38, so every number the table can
          // return has a case that either returns a binding or throws.
          if ("layout/version_update_dialog_0".equals(tag)) {
            return new VersionUpdateDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for version_update_dialog is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the id is not in the table, since each case returns or throws; callers
    // must read null as a layout this mapper does not handle.
    return null;
  }

  /**
   * Variant for a layout whose inflation produced several root views. A null or empty array
   * returns null before any lookup. For a registered layout the first view's tag must be non-null,
   * else a RuntimeException is thrown; every path that does not throw returns null, so no binding
   * is constructed here for any layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is examined; later views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Same null-tag rule as the single-view overload, applied to the first view only.
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  // Layout ids are not resolved by tag through this mapper.
  @Override
  public int getLayoutId(String tag) {
    // The argument is never read, so every tag, null included, gives 0.
    return 0;
  }

  // BR ids are not resolved to names through this mapper.
  @Override
  public String convertBrIdToString(int localId) {
    // The argument is never read; every id, known or not, gives null.
    return null;
  }
}
