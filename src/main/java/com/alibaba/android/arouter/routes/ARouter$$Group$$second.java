/*
 * Adds four activity routes of the "second" group to the router's path map; the root class in this
 * package maps the name "second" to this class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.bridario.module_second.home.activity.SecondAddLoveTaActivity;
import com.bridario.module_second.home.activity.SecondMainActivity;
import com.bridario.module_second.login.SecondLoginActivity;
import com.bridario.module_second.mine.activity.SecondBuyVipActivity;

import java.util.Map;

public class ARouter$$Group$$second implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each put uses a different key, so no entry overwrites another here; a repeated key would
    // replace the earlier metadata without notice.
    atlas.put("/second/SecondAddLoveTaActivity", RouteMeta.build(RouteType.ACTIVITY, SecondAddLoveTaActivity.class, "/second/secondaddlovetaactivity", "second", null, -1, Integer.MIN_VALUE));
    atlas.put("/second/SecondBuyVipActivity", RouteMeta.build(RouteType.ACTIVITY, SecondBuyVipActivity.class, "/second/secondbuyvipactivity", "second", null, -1, Integer.MIN_VALUE));
    // The login route is stored like the others, with a null parameter-type map, so no parameter
    // types are declared for it here.
    atlas.put("/second/SecondLoginActivity", RouteMeta.build(RouteType.ACTIVITY, SecondLoginActivity.class, "/second/secondloginactivity", "second", null, -1, Integer.MIN_VALUE));
    atlas.put("/second/SecondMainActivity", RouteMeta.build(RouteType.ACTIVITY, SecondMainActivity.class, "/second/secondmainactivity", "second", null, -1, Integer.MIN_VALUE));
  }
}
