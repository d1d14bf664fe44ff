/*
 * Root table for rush_web. It maps the group name "rush_web" to the loader for that group's two
 * web screens.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$rush_web implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // The key matches the "/rush_web/" prefix of both paths the loader registers.
    routes.put("rush_web", ARouter$$Group$$rush_web.class);
  }
}
