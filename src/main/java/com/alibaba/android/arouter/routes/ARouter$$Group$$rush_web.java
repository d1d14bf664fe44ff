/*
 * Adds the two routes of the "rush_web" group, one for WebActivity and one for
 * TranslateWebActivity. The rush_web root maps that group name to this class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ralritor.web.ui.TranslateWebActivity;
import com.ralritor.web.ui.WebActivity;

import java.util.Map;

public class ARouter$$Group$$rush_web implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The two keys differ only in their last segment, so neither put overwrites the other.
    atlas.put("/rush_web/ui/TranslateWebActivity", RouteMeta.build(RouteType.ACTIVITY, TranslateWebActivity.class, "/rush_web/ui/translatewebactivity", "rush_web", null, -1, Integer.MIN_VALUE));
    atlas.put("/rush_web/ui/WebActivity", RouteMeta.build(RouteType.ACTIVITY, WebActivity.class, "/rush_web/ui/webactivity", "rush_web", null, -1, Integer.MIN_VALUE));
  }
}
