/*
 * Fills the router's map with every screen in the "chat" group. The rush_im root maps the group
 * name "chat" to this class, so these entries appear only after the router loads that group. All
 * seven entries are activity routes built the same way and differ only in path and target class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ralritor.im.ui.AlbumActivity;
import com.ralritor.im.ui.CharacterDetailActivity;
import com.ralritor.im.ui.CharacterMenuActivity;
import com.ralritor.im.ui.ImActivity;
import com.ralritor.im.ui.MemoryDetailActivity;
import com.ralritor.im.ui.SearchActivity;
import com.ralritor.im.ui.SearchCharacterActivity;

import java.util.Map;

/**
 * Each key must begin with "/chat/" to match the group name, because the root table finds this
 * loader by that name.
 */
public class ARouter$$Group$$chat implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Putting a key that is already in the map replaces its earlier RouteMeta, so two classes on
    // one path would leave only the last one.
    atlas.put("/chat/ui/AlbumActivity", RouteMeta.build(RouteType.ACTIVITY, AlbumActivity.class, "/chat/ui/albumactivity", "chat", null, -1, Integer.MIN_VALUE));
    atlas.put("/chat/ui/CharacterDetailActivity", RouteMeta.build(RouteType.ACTIVITY, CharacterDetailActivity.class, "/chat/ui/characterdetailactivity", "chat", null, -1, Integer.MIN_VALUE));
    atlas.put("/chat/ui/CharacterMenuActivity", RouteMeta.build(RouteType.ACTIVITY, CharacterMenuActivity.class, "/chat/ui/charactermenuactivity", "chat", null, -1, Integer.MIN_VALUE));
    atlas.put("/chat/ui/ImActivity", RouteMeta.build(RouteType.ACTIVITY, ImActivity.class, "/chat/ui/imactivity", "chat", null, -1, Integer.MIN_VALUE));
    atlas.put("/chat/ui/MemoryDetailActivity", RouteMeta.build(RouteType.ACTIVITY, MemoryDetailActivity.class, "/chat/ui/memorydetailactivity", "chat", null, -1, Integer.MIN_VALUE));
    atlas.put("/chat/ui/SearchActivity", RouteMeta.build(RouteType.ACTIVITY, SearchActivity.class, "/chat/ui/searchactivity", "chat", null, -1, Integer.MIN_VALUE));
    // Every call repeats null parameter types, priority -1 and Integer.MIN_VALUE extras, so these
    // screens declare no injected fields or route-level flags.
    atlas.put("/chat/ui/SearchCharacterActivity", RouteMeta.build(RouteType.ACTIVITY, SearchCharacterActivity.class, "/chat/ui/searchcharacteractivity", "chat", null, -1, Integer.MIN_VALUE));
  }
}
