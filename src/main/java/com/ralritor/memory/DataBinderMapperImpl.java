/*
 * Maps this module's single data-bound layout to its generated binding for the androidx data
 * binding runtime. A static table turns the app-wide layout id into a local constant, and
 * getDataBinder checks the root tag before constructing FragmentMemoryBinding.
 */
package com.ralritor.memory;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import memorybinding.FragmentMemoryBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for an absent key, which means the
   * layout belongs to another mapper.
   */
  private static final int LAYOUT_FRAGMENTMEMORY = 1;
  public static final SparseIntArray layoutIdMap = new SparseIntArray(1);
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ralritor.common.DataBinderMapperImpl());
    result.add(new com.ralritor.user.DataBinderMapperImpl());
    result.add(new com.ralritor.widget.DataBinderMapperImpl());
    return result;
  }
  
  static {
    layoutIdMap.put(R.layout.fragment_memory, LAYOUT_FRAGMENTMEMORY);
  }
  @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
      int localizedLayoutId = layoutIdMap.get(layoutId);
      if(localizedLayoutId > 0) {
        final Object tag = view.getTag();
        // A known layout whose root has no tag cannot be bound.
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        switch(localizedLayoutId) {
          case  LAYOUT_FRAGMENTMEMORY: {
            // Only the default variant's tag is accepted; any other tag throws rather than
            // returning null.
            if ("layout/fragment_memory_0".equals(tag)) {
              return new FragmentMemoryBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_memory is invalid. Received: " + tag);
          }
        }
      }
      return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
      // For a known layout, the multi-root variant only checks the first root's tag and then
      // returns null.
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
