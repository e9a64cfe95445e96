/*
 * Maps this module's two group names to the classes that fill their routes, so the router can find
 * a group's paths by its name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$module_second implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("fourth", ARouter$$Group$$fourth.class);
    routes.put("second", ARouter$$Group$$second.class);
  }
}
