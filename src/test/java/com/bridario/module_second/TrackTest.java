package com.bridario.module_second;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.bridario.lib_common.UserInfoManager;
import com.bridario.module_second.home.activity.SecondMainActivity;
import com.bridario.module_second.home.activity.SecondTrackActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static com.bridario.module_second.home.activity.SecondTrackActivity.getTimeDifferenceHour;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TrackTest extends AppTestBase {

    /** A GPS fix now; the 2 s step passes the app's update interval. */
    static void fix(LatLng at) {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(at.latitude);
        l.setLongitude(at.longitude);
        // Both clocks are stamped after the 2 s step, so the fix carries the advanced time.
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(l);
        idle();
    }

    static AMap map(SecondTrackActivity track) {
        return ((MapView) track.findViewById(R.id.map)).getMap();
    }

    static List<LatLng> points(double lat, double lng) {
        List<LatLng> list = new ArrayList<>();
        for (int i = 1; i <= 4; i++) {
            // Offsets run 0.01 to 0.04; points(30.5, 114.3) gives (30.51, 114.31) up to (30.54,
            // 114.34), so get(3) is the newest point.
            list.add(new LatLng(lat + i / 100.0, lng + i / 100.0));
        }
        return list;
    }

    private static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Null, rather than an exception, when no dialog or no content view exists, so a test can
        // assert that no message dialog appeared.
        TextView content = d == null ? null : d.findViewById(R.id.tv_dialog_content);
        return content == null ? null : content.getText().toString();
    }

    /** Sets the open time picker to c and submits it. */
    static void pick(Calendar c) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // This assumes the picker dialog's view holds a DatePicker at child 0 and a TimePicker at
        // child 1; Calendar.MONTH is zero-based, as updateDate expects.
        ViewGroup v = (ViewGroup) shadowOf(d).getView();
        ((DatePicker) v.getChildAt(0)).updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        ((TimePicker) v.getChildAt(1)).setHour(c.get(Calendar.HOUR_OF_DAY));
        ((TimePicker) v.getChildAt(1)).setMinute(c.get(Calendar.MINUTE));
        click(d.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    @Test
    public void watchedVipTrackComesFromServer() throws Exception {
        String me = loginNewUser();
        // Only the watching user is VIP; the watched user uploads the four positions below.
        server.setVip(me, true);
        String ta = newPhone();
        String taToken = server.login(ta);
        List<LatLng> points = points(30.5, 114.3);
        for (LatLng p : points) {
            post(taToken, "/v1/user/uploadLocation", "lat", "" + p.latitude, "lng", "" + p.longitude, "address", "武汉");
        }
        post(UserInfoManager.getUserToken(), "/v1/watch/add", "phone", ta);
        SecondMainActivity main = startMain();
        click(main.findViewById(R.id.rl_tab_first));
        RecyclerView rv = main.findViewById(R.id.rv_home);
        // Waits until the home list shows the one watched user.
        waitFor(() -> rv.getChildCount() == 1);
        click(rv.getChildAt(0).findViewById(R.id.ll_info));
        Intent intent = nextStarted();
        // The geo extra is the last uploaded point, (30.54, 114.34).
        assertEquals("30.54,114.34", intent.getStringExtra("geo"));
        SecondTrackActivity track = start(SecondTrackActivity.class, intent);
        AMap map = map(track);
        // the stored position, not a device fix, places the marker and centres the camera
        assertEquals(points.get(3), map.getMarkers().get(0).getPosition());
        assertEquals(points.get(3), map.getCameraTarget());

        click(track.findViewById(R.id.iv_navigation));
        waitFor(() -> map.getPolylines().size() == 1);
        assertEquals(points, map.getPolylines().get(0).getPoints());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(points.get(3), map.getMarkers().get(map.getMarkers().size() - 1).getPosition());

        // opened with a window: that window is shown and queried, from the server for another user
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Calendar c = Calendar.getInstance();
        c.add(Calendar.HOUR_OF_DAY, 1);
        String stop = format.format(c.getTime());
        // c goes to now + 1 h and then back 3 h, so the window runs from 2 h ago to 1 h ahead.
        // That is well under 24 h and includes the uploads.
        c.add(Calendar.HOUR_OF_DAY, -3);
        intent.putExtra("mStrStart", format.format(c.getTime())).putExtra("mStrStop", stop);
        SecondTrackActivity windowed = start(SecondTrackActivity.class, intent);
        // c now holds the start time.
        assertEquals(format.format(c.getTime()), text(windowed, R.id.tv_start_time));
        assertEquals(stop, text(windowed, R.id.tv_stop_time));
        waitFor(() -> map(windowed).getPolylines().size() == 1);
        assertEquals(points, map(windowed).getPolylines().get(0).getPoints());
    }

    @Test
    public void ownTrackNeedsFourStoredFixes() throws Exception {
        loginNewUser();
        SecondMainActivity main = startMain();
        List<LatLng> points = points(31, 121);
        // Only three fixes at first; the fourth comes after the screen opens.
        for (LatLng p : points.subList(0, 3)) {
            fix(p);
        }
        click(main.findViewById(R.id.rl_tab_fifth));
        // A one-element array lets the lambda keep the started intent.
        Intent[] mine = new Intent[1];
        waitFor(() -> {
            // The click is repeated inside waitFor until a start is recorded.
            click(main.findViewById(R.id.ll_my_track));
            return (mine[0] = nextStarted()) != null;
        });
        SecondTrackActivity track = start(SecondTrackActivity.class, mine[0]);
        click(track.findViewById(R.id.iv_navigation));
        // With three stored fixes, the query shows the empty-result dialog and draws no line.
        assertEquals("查询期间暂无轨迹信息", dialogText());
        assertTrue(map(track).getPolylines().isEmpty());

        // The screen's one-shot fix places the position marker; the main screen stores it.
        fix(points.get(3));
        assertEquals(points.get(3), map(track).getMarkers().get(0).getPosition());
        click(track.findViewById(R.id.iv_navigation));
        // After the fourth fix, the line holds all four points in order.
        assertEquals(points, map(track).getPolylines().get(0).getPoints());
    }

    @Test
    public void pickersAndTwentyFourHourRule() {
        loginNewUser();
        SecondMainActivity main = startMain();
        click(main.findViewById(R.id.rl_tab_first));
        click(main.findViewById(R.id.ll_mine_info));
        SecondTrackActivity track = start(SecondTrackActivity.class, nextStarted());
        Calendar c = Calendar.getInstance();
        // The start is 25 h back and the stop stays at its default.
        c.add(Calendar.HOUR_OF_DAY, -25);
        click(track.findViewById(R.id.tv_start_time));
        pick(c);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(c.getTime()), text(track, R.id.tv_start_time));
        click(track.findViewById(R.id.iv_navigation));
        assertEquals("查询失败，起止时间不能超过24小时", latestToast());
        // The over-24-hour case only shows a toast, not the dialog.
        assertNull(dialogText());

        c.add(Calendar.HOUR_OF_DAY, 24);
        // c moves from 25 h back to 40 min back, a 24 h 20 min window. That rounds to 24 hours, so
        // the query runs and finds nothing.
        c.add(Calendar.MINUTE, 20);
        click(track.findViewById(R.id.tv_stop_time));
        pick(c);
        click(track.findViewById(R.id.iv_navigation));
        assertEquals("查询期间暂无轨迹信息", dialogText());
    }

    @Test
    public void timeDifferenceRoundsHalfUpAndRejectsBadInput() {
        // 1.5 h rounds half up to 2.
        assertEquals("2", getTimeDifferenceHour("2024-03-01 10:00", "2024-03-01 11:30"));
        // 24 h 29 min rounds down to 24.
        assertEquals("24", getTimeDifferenceHour("2024-03-01 10:00", "2024-03-02 10:29"));
        // 24 h 40 min is about 24.67 and rounds to 25.
        assertEquals("25", getTimeDifferenceHour("2024-03-01 10:00", "2024-03-02 10:40"));
        // An empty or unparseable time gives an empty string.
        assertEquals("", getTimeDifferenceHour("", "2024-03-02 10:40"));
        assertEquals("", getTimeDifferenceHour("2024-03-01 10:00", "明天"));
    }
}
