/*
 * Root table for rush_user. It points the group name "rush_user" at the loader holding that
 * group's fourteen activity routes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$rush_user implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Only the loader's Class is stored, so no route entries exist until the router loads this
    // group.
    routes.put("rush_user", ARouter$$Group$$rush_user.class);
  }
}
