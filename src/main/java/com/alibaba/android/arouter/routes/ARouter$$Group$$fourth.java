/*
 * Adds the two activity routes of the "fourth" group to the map the router passes in, each keyed
 * by its mixed-case path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.bridario.module_second.home.activity.SecondAddressRemindSettingActivity;
import com.bridario.module_second.home.activity.SecondTrackActivity;

import java.util.Map;

public class ARouter$$Group$$fourth implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key keeps its capitals but the stored path is lowercased; both entries carry group
    // "fourth", a null parameter-type map and the same last two values.
    atlas.put("/fourth/AddressRemindSettingActivity", RouteMeta.build(RouteType.ACTIVITY, SecondAddressRemindSettingActivity.class, "/fourth/addressremindsettingactivity", "fourth", null, -1, Integer.MIN_VALUE));
    atlas.put("/fourth/TrackActivity", RouteMeta.build(RouteType.ACTIVITY, SecondTrackActivity.class, "/fourth/trackactivity", "fourth", null, -1, Integer.MIN_VALUE));
  }
}
