/*
 * Root table for rush_memory. It maps the group name "rush_memory" to its loader, so that group's
 * route can be found.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$rush_memory implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // A second put with the same key from another root would replace this loader class in the
    // routes map.
    routes.put("rush_memory", ARouter$$Group$$rush_memory.class);
  }
}
