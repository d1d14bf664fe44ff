/*
 * Adds the "rush_memory" group's single route, which maps the path of MoreMemoryActivity into the
 * router's map. The rush_memory root holds this class under that group name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ralritor.memory.ui.MoreMemoryActivity;

import java.util.Map;

public class ARouter$$Group$$rush_memory implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The group argument "rush_memory" matches the first path segment, and the root table uses
    // that same string as its key.
    atlas.put("/rush_memory/ui/MoreMemoryActivity", RouteMeta.build(RouteType.ACTIVITY, MoreMemoryActivity.class, "/rush_memory/ui/morememoryactivity", "rush_memory", null, -1, Integer.MIN_VALUE));
  }
}
