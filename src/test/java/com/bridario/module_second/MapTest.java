/*
 * Robolectric tests of the map tab: its style data, the markers placed for fixes, avatar events,
 * and the start and stop time pickers that open the track screen. They also check how one location
 * fix reaches the home tab, the local SQLite store and a watching user on the server. Fixes are
 * fed through TrackTest.fix and then read back from the AMap markers, reached through the map
 * tab's child MapFragment. One test registers this instance on EventBus so that onFault catches
 * any exception a subscriber throws while an event is delivered.
 */
package com.bridario.module_second;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.bridario.lib_common.UserInfoManager;
import com.bridario.lib_common.bean.GeoBean;
import com.bridario.lib_common.event.AvatarInfoEvent;
import com.bridario.lib_common.fragment.MapFragment;
import com.bridario.lib_common.sqLite.SQLiteDBOperator;
import com.bridario.module_second.home.activity.SecondMainActivity;
import com.bridario.module_second.home.activity.SecondTrackActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static com.bridario.module_second.TrackTest.fix;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MapTest extends AppTestBase {

    /**
     * Finds the map tab by tag, then its child MapFragment by container id, and returns that
     * fragment's aMap field. It throws NullPointerException if the map tab has not been added yet.
     */
    private static AMap map(SecondMainActivity main) {
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag("SecondMapFragment");
        return ((MapFragment) tab.getChildFragmentManager().findFragmentById(R.id.first_map_fragment)).aMap;
    }

    /**
     * Keeps the order that getMarkers returns, so comparing the result with a list of points is
     * order-sensitive.
     */
    private static List<LatLng> markers(AMap map) {
        List<LatLng> list = new ArrayList<>();
        for (Marker m : map.getMarkers()) {
            list.add(m.getPosition());
        }
        return list;
    }

    @Test
    public void mapTabStyleMarkersAvatarAndOwnTrackWindow() throws Exception {
        loginNewUser();
        SecondMainActivity main = startMain();
        AMap map = map(main);
        // The map style must match the bytes of the asset second_style.data exactly.
        try (InputStream in = app.getAssets().open("second_style.data")) {
            assertArrayEquals(in.readAllBytes(), map.getStyleData());
        }
        // Each fix should add one marker, and the markers should follow the order of the fixes.
        List<LatLng> points = TrackTest.points(22.5, 114);
        for (LatLng p : points) {
            fix(p);
        }
        assertEquals(points, markers(map));

        View tab = main.getSupportFragmentManager().findFragmentByTag("SecondMapFragment").getView();
        ImageView icon = tab.findViewById(R.id.img_user_icon);
        // Clearing the drawable first proves that the image checked below was set by the event and
        // not at startup.
        icon.setImageDrawable(null);
        // An avatar event with an empty avatar should fall back to the default avatar resource.
        EventBus.getDefault().post(new AvatarInfoEvent("本机", "", ""));
        idle();
        assertEquals(R.drawable.img_avatar_default, shadowOf(icon.getDrawable()).getCreatedFromResId());

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Calendar start = Calendar.getInstance();
        // The start time is set to one hour before now.
        start.add(Calendar.HOUR_OF_DAY, -1);
        click(tab.findViewById(R.id.tv_start_time));
        TrackTest.pick(start);
        Calendar stop = Calendar.getInstance();
        // The stop time is today at 23:59.
        stop.set(Calendar.HOUR_OF_DAY, 23);
        stop.set(Calendar.MINUTE, 59);
        click(tab.findViewById(R.id.tv_stop_time));
        // the stop picker reaches back five days, as the start picker does
        ViewGroup picker = (ViewGroup) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        // The minimum date must be more than four days back, 4 × 86400000 ms; a window of five
        // days meets that.
        assertTrue(((DatePicker) picker.getChildAt(0)).getMinDate() < System.currentTimeMillis() - 4 * 86400000L);
        TrackTest.pick(stop);
        // The start label shows the picked start time in the yyyy-MM-dd HH:mm pattern.
        assertEquals(format.format(start.getTime()), ((TextView) tab.findViewById(R.id.tv_start_time)).getText().toString());

        // The trajectory button starts SecondTrackActivity with both time strings as extras, and
        // that screen draws the fixes as its first polyline.
        click(tab.findViewById(R.id.tv_map_trajectory));
        Intent intent = nextStarted();
        assertEquals(SecondTrackActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(format.format(start.getTime()), intent.getStringExtra("mStrStart"));
        assertEquals(format.format(stop.getTime()), intent.getStringExtra("mStrStop"));
        SecondTrackActivity track = start(SecondTrackActivity.class, intent);
        assertEquals(points, TrackTest.map(track).getPolylines().get(0).getPoints());
    }

    /**
     * Set by onFault; it stays null while no subscriber throws.
     */
    private Throwable fault;

    /**
     * With default settings, EventBus posts a SubscriberExceptionEvent when a subscriber throws,
     * and this method keeps the throwable.
     */
    @Subscribe
    public void onFault(SubscriberExceptionEvent event) {
        fault = event.throwable;
    }

    @Test
    public void mapTabViewMadeAnewTakesEventsOnlyWhileItIsThere() {
        SecondMainActivity main = startMain();
        EventBus.getDefault().register(this);
        FragmentManager manager = main.getSupportFragmentManager();
        Fragment tab = manager.findFragmentByTag("SecondMapFragment");
        // Detaching destroys the tab's view but keeps the fragment, so an event posted now must
        // not reach code that touches the old view.
        manager.beginTransaction().detach(tab).commitNow();
        EventBus.getDefault().post(new AvatarInfoEvent("本机", "", ""));
        // Attaching builds a new view, and the next event must update the icon in that new view.
        manager.beginTransaction().attach(tab).commitNow();
        ImageView icon = tab.getView().findViewById(R.id.img_user_icon);
        icon.setImageDrawable(null);
        EventBus.getDefault().post(new AvatarInfoEvent("本机", "", ""));
        idle();
        // Neither post made any subscriber throw.
        assertNull(fault);
        assertEquals(R.drawable.img_avatar_default, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void fixReachesHomeTabStoreAndWatcher() throws Exception {
        // The watcher adds this user's phone to its watch list, so this user's fixes should appear
        // in the watcher's list.
        String me = loginNewUser();
        String watcher = server.login(newPhone());
        post(watcher, "/v1/watch/add", "phone", me);
        // A stored address lets the test show that the home tab first shows the saved value and
        // then replaces it when the fix arrives.
        UserInfoManager.setAddressInfo("旧地址");
        SecondMainActivity main = startMain();
        click(main.findViewById(R.id.rl_tab_first));
        TextView address = main.getSupportFragmentManager().findFragmentByTag("SecondHomeFragment")
                .getView().findViewById(R.id.tv_address);
        assertEquals("旧地址", address.getText().toString());

        fix(new LatLng(39.9, 116.4));
        // The location stand-in finds no address for the fix here, so the text becomes empty.
        assertEquals("", address.getText().toString());
        assertEquals("39.9", UserInfoManager.getLatitudeStr());
        assertEquals("116.4", UserInfoManager.getLongitudeStr());
        assertTrue(markers(map(main)).contains(new LatLng(39.9, 116.4)));
        // Across a very wide time range the store should hold exactly one row, the fix just made,
        // with latitude and longitude kept as strings.
        try (SQLiteDBOperator db = new SQLiteDBOperator(app)) {
            List<GeoBean> stored = db.findAllGeoData("2000-01-01 00:00", "2100-01-01 00:00");
            assertEquals(1, stored.size());
            assertEquals("39.9", stored.get(0).getLatitude());
            assertEquals("116.4", stored.get(0).getLongitude());
        }
        // The upload happens out of step with the test, so it waits until the watcher's list shows
        // the geo field as "lat,lng".
        waitFor(() -> post(watcher, "/v1/watch/getList").contains("\"geo\":\"39.9,116.4\""));
    }
}
