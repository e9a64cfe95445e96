/*
 * Robolectric tests of the notice tab: its logged-out empty state, the friend and system message
 * badges, and mark-read. Users and messages are made directly on the server through post. The tab
 * is reopened by switching to the first tab and back, which makes it load again. The second test
 * switches the badges from counting messages to counting from stored last ids by writing the
 * noticeflag and last-id preferences itself.
 */
package com.bridario.module_second;

import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.SPStaticUtils;
import com.bridario.lib_common.UserInfoManager;
import com.bridario.module_second.home.activity.SecondMainActivity;
import com.bridario.module_second.login.SecondLoginActivity;
import com.netease.nimlib.sdk.NIMClient;

import org.junit.Test;

import java.util.Objects;

import static org.junit.Assert.assertEquals;

public class NoticeTest extends AppTestBase {

    @Test
    public void loggedOutShowsEmptyStateAndMarkReadAsksForLogin() throws Exception {
        SecondMainActivity main = startMain();
        click(main.findViewById(R.id.rl_tab_second));
        // While logged out, the empty layout is shown and the pager is hidden.
        assertPages(main, false);
        // While logged out, the mark-read button opens the login screen.
        click(main.findViewById(R.id.tv_save_person_data));
        assertEquals(SecondLoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        loginNewUser(); // back on the tab, still shown: the next tap brings the pages
        click(main.findViewById(R.id.tv_save_person_data));
        assertPages(main, true);
        settle();
        // Clearing the token logs the user out without going through settings.
        UserInfoManager.setUserToken(""); // logged out, and in again
        reopenNoticeTab(main);
        assertPages(main, false);
        loginNewUser();
        reopenNoticeTab(main);
        assertPages(main, true);
    }

    /**
     * The empty layout and the pager always have opposite visibility.
     */
    private static void assertPages(SecondMainActivity main, boolean shown) {
        assertEquals(shown ? View.GONE : View.VISIBLE, main.findViewById(R.id.ll_empty).getVisibility());
        assertEquals(shown ? View.VISIBLE : View.GONE, main.findViewById(R.id.viewpage).getVisibility());
    }

    @Test
    public void tabBadgesInBothModesAndMarkReadClearsThemAndTheMainBadge() throws Exception {
        String phone = loginByPhone();
        String own = UserInfoManager.getUserToken(), other = server.login(newPhone());
        // The other user lists this phone as a contact, so its two quick-help requests become two
        // friend messages here; the three profile edits below become three system messages.
        post(other, "/v1/user/editContactList", "contacts", phone);
        for (int i = 0; i < 2; i++) {
            post(other, "/v1/user/submitQuickHelp");
        }
        for (int i = 0; i < 3; i++) {
            post(own, "/v1/user/changeInfo", "newInfoJson", "{\"name\":\"n" + i + "\"}");
        }
        SecondMainActivity main = startMain();
        click(main.findViewById(R.id.rl_tab_second));
        waitForBadges(main, "2", "3"); // message counts until the first "mark read"

        // These values match the state after a mark-read, with a last id of 1 for both friend and
        // system messages.
        SPStaticUtils.put("noticeflag", "1");
        SPStaticUtils.put("friendLastNum", 1);
        SPStaticUtils.put("systemLastNum", 1);
        // The ids run 1 and 2 for the friend messages and 3 to 5 for the system ones, so the
        // badges read 2 − 1 = 1 and 5 − 1 = 4.
        reopenNoticeTab(main);
        waitForBadges(main, "1", "4"); // newest id minus the stored last id (ids run over both lists)

        // A pushed notification shows the main screen's badge.
        NIMClient.pushCustomNotification("新消息");
        idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_message_num_second).getVisibility());
        // Mark-read hides both tab badges and the main screen's badge.
        click(main.findViewById(R.id.tv_save_person_data));
        assertEquals(View.GONE, main.findViewById(R.id.tv_tab_num).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tv_tab1_num).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tv_message_num_second).getVisibility());
        settle();

        // only what came after the mark counts
        post(own, "/v1/user/changeInfo", "newInfoJson", "{\"name\":\"m\"}");
        reopenNoticeTab(main);
        // After the mark only one new system message exists, and the friend badge stays hidden.
        waitForBadges(main, null, "1");
    }

    /** Logs a new user in through the phone login screen; returns the phone. */
    private String loginByPhone() throws Exception {
        String phone = newPhone();
        post("", "/v1/login/sendPhoneCode", "phone", phone);
        SecondLoginActivity login = start(SecondLoginActivity.class, null);
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_check_code)).setText(server.smsCode(phone));
        LoginTest.tap(login.findViewById(R.id.button_login));
        waitFor(login::isFinishing);
        return phone;
    }

    /**
     * Going to the first tab and back makes the notice tab load again.
     */
    private static void reopenNoticeTab(SecondMainActivity main) {
        click(main.findViewById(R.id.rl_tab_first));
        click(main.findViewById(R.id.rl_tab_second));
    }

    /** Waits until the friend and system tab badges show these texts (null: hidden). */
    private static void waitForBadges(SecondMainActivity main, String friend, String system) throws Exception {
        waitFor(() -> Objects.equals(badge(main, R.id.tv_tab_num), friend)
                && Objects.equals(badge(main, R.id.tv_tab1_num), system));
    }

    /**
     * Returns null for a hidden badge, so waitForBadges can also wait for a badge to be hidden.
     */
    private static String badge(SecondMainActivity main, int id) {
        return main.findViewById(id).getVisibility() == View.VISIBLE ? text(main, id) : null;
    }
}
