/*
 * Robolectric tests of the one-key SOS screen and the add-loved-one screen. Contacts are added
 * either by typing a phone number in the add dialog through addByPhone, or by sending a
 * contact-book result with request code 29 through onActivityResult. Each step waits on the
 * contact list the server holds. Network failures come from pointing the api.base.url system
 * property at a loopback port that was just closed; a finally block restores it so later requests
 * reach the test server again.
 */
package com.bridario.module_second;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.bridario.lib_common.netRequestUtil.ApiConfig;
import com.bridario.lib_common.view.BottomDialogView;
import com.bridario.module_second.home.activity.SecondAddLoveTaActivity;
import com.bridario.module_second.home.activity.SecondMainActivity;
import com.bridario.module_second.login.SecondLoginActivity;
import com.bridario.module_second.utils.activity.SecondOneKeySosActivity;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SosTest extends AppTestBase {
    /**
     * Set by open; addByPhone and rows read it.
     */
    private SecondOneKeySosActivity sos;

    /**
     * Opens the add dialog, picks the by-phone option, types the number and confirms in the latest
     * dialog.
     */
    private void addByPhone(String number) {
        click(sos.findViewById(R.id.rl_add_address));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_phone_find));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_phone)).setText(number);
        click(dialog.findViewById(R.id.rl_sure));
    }

    /** Starts the SOS screen and waits, as a user does, until its contact list has loaded. */
    private void open(Intent intent) throws Exception {
        sos = start(SecondOneKeySosActivity.class, intent);
        settle();
    }

    /** Runs the clock until the contact list shows this many rows. */
    private RecyclerView rows(int count) throws Exception {
        RecyclerView rv = sos.findViewById(R.id.rv_key_sos);
        waitForRows(rv, count);
        return rv;
    }

    /**
     * Builds an intent shaped like a contact-book result, with the number in the phoneNum extra.
     */
    private static Intent book(String number) {
        return new Intent().putExtra("phoneNum", number);
    }

    @Test
    public void sosContactsAndSending() throws Exception {
        SecondMainActivity main = startMain();
        click(main.findViewById(R.id.rl_tab_fourth));
        click(main.findViewById(R.id.ll_one_key_sos));
        // While logged out, the SOS entry opens the login screen.
        assertEquals(SecondLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        String phone = loginNewUser();
        click(main.findViewById(R.id.ll_one_key_sos));
        Intent intent = nextStarted();
        open(intent);
        assertEquals(View.VISIBLE, sos.findViewById(R.id.ll_empty).getVisibility()); // no contacts yet

        // An empty number is refused with a toast.
        addByPhone("");
        waitForToast("请输入手机号");
        addByPhone("13800000001");
        // Without VIP, adding a contact shows a BottomDialogView and stores nothing.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof BottomDialogView);
        assertTrue(server.contacts(phone).isEmpty());

        server.setVip(phone, true);
        // The screen is opened again after the VIP change.
        open(intent);
        // The spaces in "138 0000 0000" are removed, so 13800000000 is stored.
        sos.onActivityResult(29, -1, book("138 0000 0000"));
        waitFor(() -> server.contacts(phone).equals(List.of("13800000000")));
        rows(1);
        addByPhone("13800000001");
        waitFor(() -> server.contacts(phone).size() == 2);
        // Deleting the first row removes the first number added and leaves 13800000001.
        click(rows(2).getChildAt(0).findViewById(R.id.iv_delete));
        waitFor(() -> server.contacts(phone).equals(List.of("13800000001")));
        rows(1);

        click(sos.findViewById(R.id.tv_sos));
        // Sending starts a 30-second countdown on the button, and the SMS to the remaining contact
        // carries this user's phone.
        waitFor(() -> "30s".equals(text(sos, R.id.tv_sos)));
        assertTrue(server.smsLog().contains("SMS to 13800000001: " + phone + "向您发出了一键求救"));
        assertFalse(sos.findViewById(R.id.tv_sos).isClickable());
        // One second later the button reads 29s.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("29s", text(sos, R.id.tv_sos));
        // After 30 more seconds the countdown is over, and the button can be clicked again.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertTrue(sos.findViewById(R.id.tv_sos).isClickable());

        // Adds 13800000002 to 13800000009 one at a time, waiting each time for the server list to
        // reach n, which makes 9 contacts.
        for (int i = 2; i < 10; i++) {
            int n = i;
            sos.onActivityResult(29, -1, book("1380000000" + i));
            waitFor(() -> server.contacts(phone).size() == n);
        }
        open(intent);
        rows(9);
        addByPhone("13800000010");
        waitFor(() -> server.contacts(phone).size() == 10);
        // The eleventh number is refused with the limit toast, and ten rows remain.
        addByPhone("13800000011");
        waitForToast("最多只能添加10个");
        rows(10);
        // At the limit, the loved-one option starts no activity either.
        click(sos.findViewById(R.id.rl_add_address));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_love_find));
        assertNull(nextStarted());
        assertEquals(10, server.contacts(phone).size());
    }

    @Test
    public void deleteWhoseSaveFailsKeepsRowsInStepWithTheList() throws Exception {
        String phone = loginNewUser();
        server.setVip(phone, true);
        open(null);
        // Two contacts come from contact-book results; the second one is checked through the rows
        // rather than the server.
        sos.onActivityResult(29, -1, book("13800000001"));
        waitFor(() -> server.contacts(phone).size() == 1);
        sos.onActivityResult(29, -1, book("13800000002"));
        RecyclerView rv = rows(2);
        String url = ApiConfig.getBaseUrl();
        // Points requests at a closed port so that the delete fails to connect.
        System.setProperty("api.base.url", "http://127.0.0.1:" + closedPort());
        try {
            click(rv.getChildAt(1).findViewById(R.id.iv_delete));
            waitForToast("网络连接失败，请稍后重试");
        } finally {
            System.setProperty("api.base.url", url);
        }
        // Runs 100 ms of pending main-looper work before counting, so the count includes any
        // update posted after the failure.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(1, rv.getChildCount());
    }

    /**
     * Binds a free loopback port, with 0 meaning any free port, and closes it before returning, so
     * connections to it are refused unless something else takes the port meanwhile.
     */
    private static int closedPort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return socket.getLocalPort();
        }
    }

    @Test
    public void refusedAndUnansweredRequestsToastAndDismissTipDialog() throws Exception {
        String me = loginNewUser();
        SecondAddLoveTaActivity add = start(SecondAddLoveTaActivity.class, null);
        ((EditText) add.findViewById(R.id.et_phone)).setText(me);
        click(add.findViewById(R.id.tv_add));
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip instanceof QMUITipDialog);
        waitForToast("不能添加自己");
        assertFalse(tip.isShowing());

        String url = ApiConfig.getBaseUrl();
        System.setProperty("api.base.url", "http://127.0.0.1:" + closedPort());
        try {
            // Takes the new tip dialog shown for this attempt; a failed connection must dismiss it
            // and keep the screen open.
            click(add.findViewById(R.id.tv_add));
            tip = ShadowDialog.getLatestDialog();
            waitForToast("网络连接失败，请稍后重试");
        } finally {
            System.setProperty("api.base.url", url);
        }
        assertFalse(tip.isShowing());
        assertFalse(add.isFinishing());
    }
}
