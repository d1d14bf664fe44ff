/*
 * Answers the data binding runtime by layout id or by root tag. getDataBinder turns the layout
 * resource id into a local index from 1 to 3, then requires the root view's tag to be the matching
 * "layout/<name>_0" string before building the binding. getLayoutId goes the other way, from tag
 * to resource id. Layouts not in the table give null from getDataBinder and 0 from getLayoutId.
 */
package com.ralritor.home;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.FragmentAlbumBindingImpl;
import app.binding.FragmentCharacterItemBindingImpl;
import app.binding.FragmentHomeBindingImpl;

/**
 * Maps the three layouts of this module to their binding classes, checked by the root view's tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  public static final SparseIntArray layoutIds = new SparseIntArray(3);

  static {
    layoutIds.put(R.layout.fragment_album, 1);
    layoutIds.put(R.layout.fragment_character_item, 2);
    layoutIds.put(R.layout.fragment_home, 3);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get returns 0 for a key it lacks, and the indexes start at 1. So 0 marks a
    // layout that is not one of these three, and null is returned.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root with no tag cannot be checked against any expected tag, so it fails before the
      // switch.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // The tag must match exactly: a root tagged "layout/fragment_album_1" reaches the throw
          // below.
          if ("layout/fragment_album_0".equals(tag)) {
            return new FragmentAlbumBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_album is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/fragment_character_item_0".equals(tag)) {
            return new FragmentCharacterItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_character_item is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // None of these layouts is a merge layout.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    switch (tag) {
      case "layout/fragment_album_0":
        return R.layout.fragment_album;
      case "layout/fragment_character_item_0":
        return R.layout.fragment_character_item;
      case "layout/fragment_home_0":
        return R.layout.fragment_home;
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // No binding variable names are mapped here, so every id gives null.
    return null;
  }
}
