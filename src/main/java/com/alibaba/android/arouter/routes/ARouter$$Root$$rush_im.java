/*
 * Root table for rush_im. It maps the group name "chat" to the loader that registers the seven
 * chat screens.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$rush_im implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // The key is "chat", not "rush_im", because it has to match the first segment of the chat
    // paths.
    routes.put("chat", ARouter$$Group$$chat.class);
  }
}
