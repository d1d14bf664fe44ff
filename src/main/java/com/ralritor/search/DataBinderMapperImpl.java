/*
 * Resolves this module's three data-bound layouts to their generated binding classes. A static
 * table maps each app-wide layout id to a local constant. getDataBinder switches on that constant,
 * verifies the root tag and builds the matching binding. collectDependencies lists the other
 * modules' mappers so the runtime can resolve their layouts too.
 */
package com.ralritor.search;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import searchbinding.FragmentSearchBinding;
import searchbinding.FragmentSearchListBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 3; 0 stays free as SparseIntArray's missing-key result.
   */
  private static final int LAYOUT_FRAGMENTSEARCH = 1;
  private static final int LAYOUT_FRAGMENTSEARCHLIST = 2;
  private static final int LAYOUT_ITEMSEARCH = 3;
  /**
   * Sized for the three entries put in the static block.
   */
  public static final SparseIntArray layoutIdMap = new SparseIntArray(3);
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 4 matches the four dependency mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ralritor.common.DataBinderMapperImpl());
    result.add(new com.ralritor.web.DataBinderMapperImpl());
    result.add(new com.ralritor.widget.DataBinderMapperImpl());
    return result;
  }
  
  static {
    layoutIdMap.put(R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    layoutIdMap.put(R.layout.fragment_search_list, LAYOUT_FRAGMENTSEARCHLIST);
    layoutIdMap.put(R.layout.item_search, LAYOUT_ITEMSEARCH);
  }
  @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
      // A layout id from another module maps to 0, skips the switch and returns null.
      int localizedLayoutId = layoutIdMap.get(layoutId);
      if(localizedLayoutId > 0) {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // Each case accepts only its default-variant tag; a fragment_search root tagged
        // layout/fragment_search_0 gets FragmentSearchBinding, and a mismatched tag throws.
        switch(localizedLayoutId) {
          case  LAYOUT_FRAGMENTSEARCH: {
            if ("layout/fragment_search_0".equals(tag)) {
              return new FragmentSearchBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTSEARCHLIST: {
            if ("layout/fragment_search_list_0".equals(tag)) {
              return new FragmentSearchListBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_search_list is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMSEARCH: {
            if ("layout/item_search_0".equals(tag)) {
              // Named in full because only the two fragment bindings are imported.
              return new searchbinding.ItemSearchBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_search is invalid. Received: " + tag);
          }
        }
      }
      return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
      // A null or empty array returns before views[0] is read.
      if(views == null || views.length == 0) {
        return null;
      }
      int localizedLayoutId = layoutIdMap.get(layoutId);
      if(localizedLayoutId > 0) {
        final Object tag = views[0].getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
      }
      // Known layouts also end here, so multi-root inflation never gets a binding from this
      // mapper.
      return null;
    }

    // Layout ids are not resolved by tag through this mapper.
    @Override
    public int getLayoutId(String tag) {
      return 0;
    }

    // BR ids are not resolved to names through this mapper.
    @Override
    public String convertBrIdToString(int localId) {
      return null;
    }
}
