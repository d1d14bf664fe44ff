/*
 * Turns a layout id into a new binding over the given root view for two layouts and returns null
 * for every other id. The multi-root form, the tag lookup and the id-name lookup give null, 0 and
 * null for any input.
 */
package com.ralritor.chat;

import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import databinding.ActivityHomeBinding;
import databinding.ActivityLauncherBinding;

/**
 * Maps the layouts of the app module to their binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // A fresh binding is built on each call.
        if (layoutId == R.layout.activity_home) return new ActivityHomeBinding(bindingComponent, view);
        if (layoutId == R.layout.activity_launcher) return new ActivityLauncherBinding(bindingComponent, view);
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
