/*
 * Tests the home tab: the own card while logged out, watched people with a mosaic over them unless
 * the user is VIP, the login gate and the 200-person cap on adding, deletion after confirmation, a
 * view made anew mid-load, and the membership prompt on non-VIP taps. The static helpers are also
 * used by FriendTest. homeRows forces a reload by switching tabs. It then waits both for a
 * different adapter and for the expected row count, so assertions never read a list from an
 * earlier load.
 */
package com.bridario.module_second;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridario.lib_common.UserInfoManager;
import com.bridario.module_second.home.activity.SecondAddLoveTaActivity;
import com.bridario.module_second.home.activity.SecondMainActivity;
import com.bridario.module_second.login.SecondLoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTestBase {

    /**
     * Adds the phone to the logged-in user's watch list directly on the server with the stored
     * token, so UserInfoManager must already hold a token.
     */
    static void watch(String phone) throws Exception {
        post(UserInfoManager.getUserToken(), "/v1/watch/add", "phone", phone);
    }

    /**
     * Returns null while no fragment is added under that tag, or while it has no view.
     */
    static View home(SecondMainActivity main) {
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("SecondHomeFragment");
        return home == null ? null : home.getView();
    }

    /** Opens the home tab anew (which reloads it) and waits until the list holds n people. */
    static RecyclerView homeRows(SecondMainActivity main, int n) throws Exception {
        // The adapter in place before the reload is remembered. Waiting until the list's adapter
        // is a different instance skips a list left over from the previous load.
        View before = home(main);
        Object old = before == null ? null : ((RecyclerView) before.findViewById(R.id.rv_home)).getAdapter();
        // Leaving for the third tab and coming back to the first makes the home tab load again.
        click(main.findViewById(R.id.rl_tab_third));
        click(main.findViewById(R.id.rl_tab_first));
        RecyclerView rv = home(main).findViewById(R.id.rv_home);
        waitFor(() -> rv.getAdapter() != old);
        waitForRows(rv, n);
        return rv;
    }

    /**
     * Reads a laid-out child, so the row must be attached; children are indexed by their position
     * on screen.
     */
    static String rowText(RecyclerView rv, int row, int id) {
        return ((TextView) rv.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void homeShowsOwnCardThenWatchedPeopleBlurredUnlessVip() throws Exception {
        SecondMainActivity main = startMain();
        // Logged out, the own card shows the local-device label and the default avatar resource.
        click(main.findViewById(R.id.rl_tab_first));
        assertEquals("本机", ((TextView) home(main).findViewById(R.id.tv_user_name)).getText().toString());
        ImageView icon = home(main).findViewById(R.id.img_user_icon);
        assertEquals(R.drawable.img_avatar_default, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // The avatar is set on the server before the next load. Only a uploads a location; b never
        // does.
        String me = loginNewUser(), a = newPhone(), b = newPhone(), avatar = server.baseUrl() + "/files/me";
        post(UserInfoManager.getUserToken(), "/v1/user/changeInfo", "newInfoJson", "{\"avatar\":\"" + avatar + "\"}");
        watch(a);
        watch(b);
        post(server.login(a), "/v1/user/uploadLocation", "lat", "30.1", "lng", "120.1", "address", "西湖");
        // This load also stores the server's avatar in UserInfoManager. Rows keep the order in
        // which the people were added, a before b.
        RecyclerView rv = homeRows(main, 2);
        assertEquals(avatar, UserInfoManager.getUserAvatar());
        assertEquals(a, rowText(rv, 0, R.id.tv_user_name));
        // Without VIP, a's row is covered by the mosaic and shows a generic arrival text instead
        // of the address, and b, with no location, shows offline.
        assertEquals(View.VISIBLE, rv.getChildAt(0).findViewById(R.id.iv_mosaic).getVisibility());
        assertEquals("刚刚到达", rowText(rv, 0, R.id.tv_address));
        assertEquals("离线", rowText(rv, 1, R.id.tv_time));

        // After the server marks the user VIP, a reload shows a's real address, unknown for b, and
        // no mosaic.
        server.setVip(me, true);
        homeRows(main, 2);
        waitFor(() -> "西湖".equals(rowText(rv, 0, R.id.tv_address)));
        assertEquals("未知", rowText(rv, 1, R.id.tv_address));
        assertEquals(View.GONE, rv.getChildAt(0).findViewById(R.id.iv_mosaic).getVisibility());
    }

    @Test
    public void addWatchedPersonBehindLoginGateAndCapOf200() throws Exception {
        SecondMainActivity main = startMain();
        click(main.findViewById(R.id.rl_tab_first));
        View add = home(main).findViewById(R.id.ll_add);
        // Logged out, the add button opens the login screen instead of the add screen.
        click(add);
        assertEquals(SecondLoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        String me = loginNewUser(), a = newPhone();
        click(add);
        Intent intent = nextStarted();
        assertEquals(SecondAddLoveTaActivity.class.getName(), intent.getComponent().getClassName());
        SecondAddLoveTaActivity screen = start(SecondAddLoveTaActivity.class, intent);
        EditText phone = screen.findViewById(R.id.et_phone);
        // The phone is checked before anything is sent: empty, then a ten-digit number, each
        // refused with its own toast. A valid new number is added and the screen finishes.
        click(screen.findViewById(R.id.tv_add));
        assertEquals("请输入手机号", latestToast());
        phone.setText("1380013800");
        click(screen.findViewById(R.id.tv_add));
        assertEquals("请输入正确的手机号", latestToast());
        phone.setText(a);
        click(screen.findViewById(R.id.tv_add));
        waitFor(screen::isFinishing);
        assertEquals(List.of(a), server.watched(me));
        assertEquals(a, rowText(homeRows(main, 1), 0, R.id.tv_user_name));

        // Starting at 1 tops the list up to exactly 200, since a is already there. At the cap, the
        // add tap shows a toast and starts no activity.
        for (int i = 1; i < 200; i++) {
            watch(newPhone());
        }
        homeRows(main, 200);
        click(add);
        assertEquals("最多只能添加200个", latestToast());
        assertNull(nextStarted());
    }

    @Test
    public void deleteFromHomeListAfterConfirm() throws Exception {
        String me = loginNewUser(), a = newPhone(), b = newPhone();
        watch(a);
        watch(b);
        RecyclerView rv = homeRows(startMain(), 2);
        // The regex keeps the digits of the first uid in the list's JSON, which is a's entry.
        // Deleting it on the server first makes the app's own delete of row 0 be refused.
        String uidOfA = post(UserInfoManager.getUserToken(), "/v1/watch/getList").replaceAll(".*?\"uid\":(\\d+).*", "$1");
        post(UserInfoManager.getUserToken(), "/v1/watch/delete", "uid", uidOfA); // gone elsewhere first
        click(rv.getChildAt(0).findViewById(R.id.btnDelete));
        click(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_dialog_confirm));
        // After the refusal the adapter still holds both people. The second delete, of b, empties
        // the server's list, and the app's list drops to a alone.
        settle(); // refused: the list still shows what it holds
        assertEquals(2, rv.getAdapter().getItemCount());

        click(rv.getChildAt(1).findViewById(R.id.btnDelete));
        click(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_dialog_confirm));
        waitFor(() -> server.watched(me).isEmpty());
        waitForRows(rv, 1);
        assertEquals(a, rowText(rv, 0, R.id.tv_user_name));
    }

    @Test
    public void homeViewMadeAnewWhileItsListLoads() throws Exception {
        loginNewUser();
        watch(newPhone());
        SecondMainActivity main = startMain();
        homeRows(main, 1);
        FragmentManager manager = main.getSupportFragmentManager();
        Fragment home = manager.findFragmentByTag("SecondHomeFragment");
        // Hiding and then showing the fragment sends new profile and list requests. Detaching at
        // once removes the view before those answers are handled, and settle lets them arrive with
        // no view. Reattaching must still end with one row.
        manager.beginTransaction().hide(home).commitNow();
        manager.beginTransaction().show(home).commitNow(); // asks for the profile and list anew
        manager.beginTransaction().detach(home).commitNow(); // before the answers are handled
        settle();
        manager.beginTransaction().attach(home).commitNow();
        waitForRows(home.getView().findViewById(R.id.rv_home), 1);
    }

    @Test
    public void nonVipRowTapsShowMembershipPromptOnly() throws Exception {
        loginNewUser();
        watch(newPhone());
        View row = homeRows(startMain(), 1).getChildAt(0);
        // A second of clock time first, so the first tap is not refused as too soon after an
        // earlier one.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Each of the three controls must open a new, showing prompt with the same membership
        // text, and none of them may start an activity.
        for (int id : new int[]{R.id.tv_address_remind, R.id.ll_info, R.id.tv_setting}) {
            AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
            click(row.findViewById(id));
            AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
            assertNotSame(before, prompt);
            assertTrue(prompt.isShowing());
            assertEquals("查看关心的人的位置、轨迹和设置是会员专属权益，开通会员后即可使用", shadowOf(prompt).getMessage());
            prompt.dismiss();
        }
        assertNull(nextStarted());
    }
}
