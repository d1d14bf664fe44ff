/*
 * Maps the activity_web layout to its generated binding for the data binding library.
 * getDataBinder turns a layout resource id into a local index through layoutIds and builds the
 * binding when the root view's tag matches. Layouts not in the table return null.
 * collectDependencies names three further mappers, including the widget module's.
 */
package com.ralritor.web;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import v5.ActivityWebBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  public static final SparseIntArray layoutIds = new SparseIntArray(1);

  static {
    layoutIds.put(R.layout.activity_web, 1);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, so 0 means the layout is not listed here and
    // the method returns null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // The tag must match exactly. A view with any other tag throws IllegalArgumentException
          // instead of returning null.
          if ("layout/activity_web_0".equals(tag)) {
            return new ActivityWebBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a known layout with a tagged first view still yields null;
      // only an untagged first view throws.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 4 is only a sizing hint; three mappers are added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ralritor.common.DataBinderMapperImpl());
    result.add(new com.ralritor.widget.DataBinderMapperImpl());
    return result;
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
