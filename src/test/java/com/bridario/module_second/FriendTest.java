/*
 * Tests the screens reached from a home row by a VIP user: the friend settings screen (rename,
 * reminder link, delete) and the address reminder screen (adding a place and the server's arrival
 * message). Each test first goes through vipRow. It logs in a new user, marks that user VIP on the
 * server and watches one new phone, so the home list holds exactly one row. The screens are then
 * started with the intent that the row's tap produced.
 */
package com.bridario.module_second;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.bridario.lib_common.UserInfoManager;
import com.bridario.module_second.home.activity.SecondAddressRemindSettingActivity;
import com.bridario.module_second.home.activity.SecondFriendSettingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FriendTest extends AppTestBase {
    /**
     * The logged-in user's phone, set by vipRow and used afterwards to read this user's state from
     * the server.
     */
    private String me;

    /** A VIP user watching the given person, on the home tab; returns the person's row. */
    private View vipRow(String watched) throws Exception {
        me = loginNewUser();
        server.setVip(me, true);
        HomeTest.watch(watched);
        // homeRows waits for exactly one row, so child 0 is the watched person.
        return HomeTest.homeRows(startMain(), 1).getChildAt(0);
    }

    @Test
    public void friendSettingsRenameOpenReminderAndDelete() throws Exception {
        String a = newPhone();
        click(vipRow(a).findViewById(R.id.tv_setting));
        Intent intent = nextStarted();
        assertEquals(SecondFriendSettingActivity.class.getName(), intent.getComponent().getClassName());
        SecondFriendSettingActivity screen = start(SecondFriendSettingActivity.class, intent);
        assertEquals(a, text(screen, R.id.tv_phone_num));

        click(screen.findViewById(R.id.rl_setting1));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming with an empty name only shows a toast. The second confirm, with text, sends
        // the rename. Its answer is handled later on the main looper, hence the waitFor on the
        // name.
        click(dialog.findViewById(R.id.rl_sure));
        assertEquals("请输入备注名", latestToast());
        ((EditText) dialog.findViewById(R.id.et_user_name)).setText("妈妈");
        click(dialog.findViewById(R.id.rl_sure));
        waitFor(() -> "妈妈".equals(text(screen, R.id.tv_name)));
        assertEquals("已设置", text(screen, R.id.tv_setting1));

        click(screen.findViewById(R.id.rl_setting2));
        assertEquals(SecondAddressRemindSettingActivity.class.getName(), nextStarted().getComponent().getClassName());

        click(screen.findViewById(R.id.topbar_right_button));
        // Deleting takes two dialogs: the delete entry from the top bar's menu, then the confirm
        // button. The screen finishes, and afterwards the server's watch list for this user is
        // empty.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete_friend));
        click(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_dialog_confirm));
        waitFor(screen::isFinishing);
        assertTrue(server.watched(me).isEmpty());
    }

    @Test
    public void addressReminderAddsPlaceAndServerTellsArrival() throws Exception {
        String a = newPhone();
        click(vipRow(a).findViewById(R.id.tv_address_remind));
        Intent intent = nextStarted();
        // The tapped row's index travels in the "posstion" extra, and it is 0 for the only row.
        assertEquals(0, intent.getIntExtra("posstion", -1));
        // The stored coordinates are set before the screen starts, so a new place is saved at
        // 30.2,120.2, which the row text then shows.
        UserInfoManager.setLatitudeStr("30.2");
        UserInfoManager.setLongitudeStr("120.2");
        SecondAddressRemindSettingActivity screen = start(SecondAddressRemindSettingActivity.class, intent);
        RecyclerView places = screen.findViewById(R.id.rv_address);
        waitFor(() -> places.getVisibility() == View.VISIBLE);
        click(screen.findViewById(R.id.tv_add_place));
        assertEquals("请输入地点名称", latestToast());
        ((EditText) screen.findViewById(R.id.et_place_name)).setText("学校");
        click(screen.findViewById(R.id.tv_add_place));
        waitFor(() -> places.getChildCount() == 1);
        assertEquals("学校  30.2,120.2", HomeTest.rowText(places, 0, R.id.tv_address_name));

        // Uploading the watched person's location at the same point, with that person's own token,
        // makes the server send the watcher an arrival message naming the place.
        post(server.login(a), "/v1/user/uploadLocation", "lat", "30.2", "lng", "120.2", "address", "校门");
        assertEquals(a + "到达了学校", server.friendMessages(me).get(0));

        // A fresh user with nobody watched sees the empty view, and adding a place is refused with
        // a toast.
        loginNewUser();
        SecondAddressRemindSettingActivity empty = start(SecondAddressRemindSettingActivity.class, null);
        waitFor(() -> empty.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        click(empty.findViewById(R.id.tv_add_place));
        assertEquals("暂无关心的人，请先添加", latestToast());
    }
}
