/*
 * Adds the "app" group's only route to the router's map, linking one path to HomeActivity so a
 * request for that path can open the screen.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ralritor.chat.HomeActivity;

import java.util.Map;

public class ARouter$$Group$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key keeps its mixed case, but the stored path is lowercased. The null gives no
    // parameter-type map, -1 is the priority, and Integer.MIN_VALUE is the extra-flags value.
    atlas.put("/app/ui/HomeActivity", RouteMeta.build(RouteType.ACTIVITY, HomeActivity.class, "/app/ui/homeactivity", "app", null, -1, Integer.MIN_VALUE));
  }
}
