/*
 * Resolves ten item and search layouts of the widget module to their generated binding classes for
 * the data binding library. Two static tables drive it: layoutIds turns a layout resource id into
 * a local index from 1 to 10 used by the switch in getDataBinder, and tagLayoutIds turns a root
 * view's tag string back into the resource id for getLayoutId. Each case checks the tag before
 * constructing the binding, so both tables and the switch must stay in step when a layout is added
 * or removed. collectDependencies lists the base adapters mapper and the common module's mapper.
 */
package com.ralritor.widget;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.binding2.HomeSearchBindingImpl;
import app.binding2.ItemAlbumBindingImpl;
import app.binding2.ItemCharacterBindingImpl;
import app.binding2.ItemMemoryBindingImpl;
import app.binding2.ItemMemoryCharacterBindingImpl;
import app.binding2.MemoryMeItemBindingImpl;
import app.binding2.ShareLeftItemBindingImpl;
import app.binding2.ShareRightItemBindingImpl;
import app.binding2.TipsItemBindingImpl;
import app.binding2.UserCharacterItemBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The values are local indices that must equal the case labels in getDataBinder. An index of 0
   * would be treated as missing.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(10);

  static {
    layoutIds.put(R.layout.home_search, 1);
    layoutIds.put(R.layout.item_album, 2);
    layoutIds.put(R.layout.item_character, 3);
    layoutIds.put(R.layout.item_memory, 4);
    layoutIds.put(R.layout.item_memory_character, 5);
    layoutIds.put(R.layout.item_memory_me, 6);
    layoutIds.put(R.layout.item_share_left, 7);
    layoutIds.put(R.layout.item_share_right, 8);
    layoutIds.put(R.layout.item_tips, 9);
    layoutIds.put(R.layout.item_user_character, 10);
  }

  /**
   * Keys are the tags carried by each layout's root view, in the form layout/<name>_0. Each value
   * must be the same resource id that appears as a key in layoutIds.
   */
  private static final Map<String, Integer> tagLayoutIds = new HashMap<String, Integer>(10);

  static {
    tagLayoutIds.put("layout/home_search_0", R.layout.home_search);
    tagLayoutIds.put("layout/item_album_0", R.layout.item_album);
    tagLayoutIds.put("layout/item_character_0", R.layout.item_character);
    tagLayoutIds.put("layout/item_memory_0", R.layout.item_memory);
    tagLayoutIds.put("layout/item_memory_character_0", R.layout.item_memory_character);
    tagLayoutIds.put("layout/item_memory_me_0", R.layout.item_memory_me);
    tagLayoutIds.put("layout/item_share_left_0", R.layout.item_share_left);
    tagLayoutIds.put("layout/item_share_right_0", R.layout.item_share_right);
    tagLayoutIds.put("layout/item_tips_0", R.layout.item_tips);
    tagLayoutIds.put("layout/item_user_character_0", R.layout.item_user_character);
  }

  @Override
  public int getLayoutId(String tag) {
    // An unknown tag gives null from the map. It is turned into 0 instead of being unboxed, which
    // would throw a NullPointerException.
    Integer layoutId = tagLayoutIds.get(tag);
    return layoutId == null ? 0 : layoutId;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // No binding variable names are tracked here; the dependency mappers are consulted instead.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // For example, R.layout.item_memory_me maps to 6, whose case requires the tag
    // layout/item_memory_me_0 and builds MemoryMeItemBindingImpl. A resource id absent from
    // layoutIds maps to 0 and falls straight to the null return.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // An untagged view of a known layout is rejected before the switch. An unknown layout never
      // reaches this check.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/home_search_0".equals(tag)) {
            return new HomeSearchBindingImpl(bindingComponent, view);
          }
          // Each case throws when the tag differs, rather than falling through to the null return.
          throw new IllegalArgumentException("The tag for home_search is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/item_album_0".equals(tag)) {
            return new ItemAlbumBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_album is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/item_character_0".equals(tag)) {
            return new ItemCharacterBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_character is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/item_memory_0".equals(tag)) {
            return new ItemMemoryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_memory is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/item_memory_character_0".equals(tag)) {
            return new ItemMemoryCharacterBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_memory_character is invalid. Received: " + tag);
        }
        case  6: {
          // From this case on, binding class names do not follow the layout names: item_memory_me
          // builds MemoryMeItemBindingImpl and item_tips builds TipsItemBindingImpl. Match cases
          // by tag string, not by class name.
          if ("layout/item_memory_me_0".equals(tag)) {
            return new MemoryMeItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_memory_me is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/item_share_left_0".equals(tag)) {
            return new ShareLeftItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_share_left is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/item_share_right_0".equals(tag)) {
            return new ShareRightItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_share_right is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/item_tips_0".equals(tag)) {
            return new TipsItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_tips is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/item_user_character_0".equals(tag)) {
            return new UserCharacterItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_user_character is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A missing or empty array returns null before views[0] is read, which would otherwise throw.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so even a known layout with a tagged first view returns null.
      // Only an untagged first view of a known layout throws.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The web module's mapper lists this mapper as a dependency, but this one does not list the
    // web mapper in return; it adds only the two below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ralritor.common.DataBinderMapperImpl());
    return result;
  }
}
