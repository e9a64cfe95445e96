/*
 * Robolectric tests of the main screen's tab bar, its message badge and the back-key exit, each
 * starting the activity through the base class helpers. Tabs are checked by fragment tag, by the
 * selected state of the tab views and by the tab index kept in UserInfoManager. The badge is
 * driven by pushed NIM notifications and by NoticeNumEvent posts on the default EventBus. The exit
 * check depends on real wall-clock time, and on the main looper being advanced past the delayed
 * process kill.
 */
package com.bridario.module_second;

import android.os.Process;
import android.view.KeyEvent;
import android.view.View;

import com.bridario.lib_common.UserInfoManager;
import com.bridario.lib_common.event.NoticeNumEvent;
import com.bridario.module_second.home.activity.SecondMainActivity;
import com.bridario.module_second.location.SecondMapFragment;
import com.bridario.module_second.notice.NoticeFragment;
import com.netease.nimlib.sdk.NIMClient;

import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import static android.os.Looper.getMainLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainScreenTest extends AppTestBase {

    @Test
    public void opensOnMapTabAndTabClicksSwitchFragments() {
        // On startup the map tab, which is the third tab, is shown and selected, and the first tab
        // is not.
        SecondMainActivity main = startMain();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("SecondMapFragment").isVisible());
        assertTrue(main.findViewById(R.id.rl_tab_third).isSelected());
        assertFalse(main.findViewById(R.id.rl_tab_first).isSelected());

        // The second tab swaps NoticeFragment in, hides the map and records index 1 in
        // UserInfoManager.
        click(main.findViewById(R.id.rl_tab_second));
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("NoticeFragment").isVisible());
        assertFalse(main.getSupportFragmentManager().findFragmentByTag("SecondMapFragment").isVisible());
        assertEquals(1, UserInfoManager.getCurTabIndex());
        assertTrue(main.findViewById(R.id.rl_tab_second).isSelected());
    }

    @Test
    public void recreatedMainScreenKeepsItsTabsOnceAndShowsOnlyTheMap() {
        // setup() takes the activity through create, start and resume, so recreate() begins from a
        // resumed activity.
        ActivityController<SecondMainActivity> controller = Robolectric.buildActivity(SecondMainActivity.class).setup();
        // The fifth tab is chosen first, so the check after recreation shows that the map comes
        // back rather than the last tab chosen.
        click(controller.get().findViewById(R.id.rl_tab_fifth));
        controller.recreate();
        idle();
        List<Fragment> tabs = controller.get().getSupportFragmentManager().getFragments();
        // Exactly two fragments must remain after recreation, so restored tab fragments must not
        // be added a second time.
        assertEquals(2, tabs.size());
        // This is an exclusive-or: exactly one of the two fragments is visible.
        assertTrue(tabs.get(0).isVisible() != tabs.get(1).isVisible());
        assertTrue(controller.get().getSupportFragmentManager().findFragmentByTag("SecondMapFragment").isVisible());
        // This controller was not made by startMain, so the test takes it through the rest of its
        // lifecycle itself.
        controller.pause().stop().destroy();
    }

    @Test
    public void badgeCountsNotificationsAndCleanEventHidesIt() {
        SecondMainActivity main = startMain();
        View badge = main.findViewById(R.id.tv_message_num_second);
        // The badge stays hidden until a notification arrives.
        assertEquals(View.GONE, badge.getVisibility());
        // Each push adds one to the count, so two pushes should read "2" and also show the
        // new-message toast view.
        NIMClient.pushCustomNotification("好友A到达了家");
        NIMClient.pushCustomNotification("好友A离开了家");
        idle();
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("2", text(main, R.id.tv_message_num_second));
        assertEquals(View.VISIBLE, main.findViewById(R.id.view_new_msg_toast).getVisibility());

        // A NoticeNumEvent with false leaves the badge as it is; only the true flag hides it.
        EventBus.getDefault().post(new NoticeNumEvent("", false));
        idle();
        assertEquals(View.VISIBLE, badge.getVisibility());
        EventBus.getDefault().post(new NoticeNumEvent("", true));
        idle();
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void backTwiceWithinTwoSecondsExitsLaterSecondPressOnlyWarnsAgain() throws Exception {
        SecondMainActivity main = startMain();
        // One ACTION_DOWN event is reused for every press.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.dispatchKeyEvent(back);
        assertEquals("再按一次退出程序", latestToast());
        // 2100 ms is past the two-second window, so the next press counts as a first press again
        // and only warns.
        Thread.sleep(2100); // exit() reads System.currentTimeMillis
        // Clears the toasts recorded so far, so the next assertion sees only the second warning.
        ShadowToast.reset();
        main.dispatchKeyEvent(back);
        assertEquals("再按一次退出程序", latestToast());
        assertFalse(main.isFinishing());

        // This press comes within two seconds of the one before, so the activity finishes.
        main.dispatchKeyEvent(back);
        assertTrue(main.isFinishing());
        // Advancing the main looper by 600 ms lets the delayed kill run; ShadowProcess records the
        // pid instead of ending the test JVM.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
