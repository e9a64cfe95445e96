/*
 * Robolectric tests of the mine tab: the profile, nickname and avatar changes, buying VIP,
 * VIP-gated entries, sharing, web pages and the settings screen with logout and account deletion.
 * Every test begins with openMine, which logs in a new user, starts the main screen and opens the
 * fifth tab; the fields main and phone keep that state for the helpers. Changes made on the
 * server, such as granting VIP, are picked up by switching to the third tab and back, which makes
 * the mine tab load the profile again. Dialog fragments are looked up in the platform fragment
 * manager under an empty tag. onAvatar records AvatarInfoEvent avatars once a test registers this
 * instance on EventBus.
 */
package com.bridario.module_second;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.bridario.lib_common.UserInfoManager;
import com.bridario.lib_common.activity.WebViewActivity;
import com.bridario.lib_common.dialogFragment.ShareDialogFragment;
import com.bridario.lib_common.dialogFragment.UnlockPlaceNoticeDialogFragment;
import com.bridario.lib_common.event.AvatarInfoEvent;
import com.bridario.lib_common.netRequestUtil.ApiConfig;
import com.bridario.module_second.home.activity.SecondAddressRemindSettingActivity;
import com.bridario.module_second.home.activity.SecondMainActivity;
import com.bridario.module_second.mine.activity.SecondBuyVipActivity;
import com.bridario.module_second.mine.activity.SecondSettingActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineTest extends AppTestBase {
    /**
     * Set by openMine; tap and dialogFragment read it, so they only work after openMine.
     */
    private SecondMainActivity main;
    private String phone;
    /**
     * The last avatar seen in an AvatarInfoEvent; it stays null until the test registers and such
     * an event arrives.
     */
    private String avatar;

    /** Logs a new user in, opens the mine tab and waits for its profile. */
    private void openMine() throws Exception {
        phone = loginNewUser();
        main = startMain();
        click(main.findViewById(R.id.rl_tab_fifth));
        // The profile loads out of step with the test, and the phone text shows once it has
        // arrived.
        waitFor(() -> phone.equals(text(main, R.id.tv_phone)));
    }

    private void tap(int id) {
        click(main.findViewById(id));
    }

    /**
     * Uses the platform fragment manager, not the support one, under the tag ""; it returns null
     * when no such fragment is present, and the cast fails if the fragment found is not a
     * DialogFragment.
     */
    private DialogFragment dialogFragment() {
        return (DialogFragment) main.getFragmentManager().findFragmentByTag("");
    }

    @Subscribe
    public void onAvatar(AvatarInfoEvent event) {
        avatar = event.getAvatar();
    }

    @Test
    public void profileShowsPhoneAndVipButtonText() throws Exception {
        openMine();
        // A user without VIP sees the unlock label on the VIP button.
        assertEquals("解锁黑科技", text(main, R.id.tv_buy_vip));
        server.setVip(phone, true);
        // Leaving the tab and coming back makes it load the profile again with the new VIP state.
        tap(R.id.rl_tab_third);
        tap(R.id.rl_tab_fifth);
        waitFor(() -> "立即续费".equals(text(main, R.id.tv_buy_vip)));
    }

    @Test
    public void nicknameDialogSendsNameToServer() throws Exception {
        openMine();
        // A blank name is tried first; the message count checked below shows it was never
        // submitted.
        setNickName(" ");
        setNickName("小明");
        waitForToast("资料已提交，请等待审核通过~");
        // The tab shows the name followed by two spaces.
        assertEquals("小明  ", text(main, R.id.tv_nick_name));
        tap(R.id.rl_tab_third);
        tap(R.id.rl_tab_fifth);
        settle(); // the profile fetched anew shows the name too
        assertEquals("小明  ", text(main, R.id.tv_nick_name));
        // The server profile holds the new name. In the next check, splitting on the change notice
        // gives one more part than there are notices, so 2 parts means exactly one notice.
        assertTrue(post(UserInfoManager.getUserToken(), "/v1/user/baseInfo").contains("\"name\":\"小明\""));
        // the blank name was never sent: one change recorded
        assertEquals(2, post(UserInfoManager.getUserToken(), "/v1/message/systemList").split("资料修改已提交").length);
    }

    @Test
    public void mineViewMadeAnewWhileItsProfileLoads() throws Exception {
        openMine();
        FragmentManager manager = main.getSupportFragmentManager();
        Fragment mine = manager.findFragmentByTag("SecondMineFragment");
        // Hiding the tab and showing it again makes it request the profile anew.
        manager.beginTransaction().hide(mine).commitNow();
        manager.beginTransaction().show(mine).commitNow(); // asks for the profile anew
        manager.beginTransaction().detach(mine).commitNow(); // before the answer is handled
        // The answer arrives while the view is detached, and handling it there must not fail.
        settle();
        manager.beginTransaction().attach(mine).commitNow();
        // The new view shows the logged-out text from the layout, so the answer that arrived while
        // detached was not applied to it.
        assertEquals("点击注册/登录", text(main, R.id.tv_phone));
        tap(R.id.rl_tab_third);
        tap(R.id.rl_tab_fifth);
        // Coming back to the tab loads the profile again and fills in the phone.
        waitFor(() -> phone.equals(text(main, R.id.tv_phone)));
    }

    /**
     * Opens the nickname dialog, types into the first child of its custom area and presses the
     * positive button.
     */
    private void setNickName(String name) {
        tap(R.id.tv_nick_name);
        AlertDialog dialog = (AlertDialog) dialogFragment().getDialog();
        ((EditText) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0)).setText(name);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void pickedAvatarIsUploadedAndShown() throws Exception {
        openMine();
        // With these permissions granted, the tap opens the picture selector instead of asking for
        // permission.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        tap(R.id.img_icon);
        assertEquals("com.luck.picture.lib.PictureSelectorActivity", nextStarted().getComponent().getClassName());

        // Registers now so that onAvatar catches the avatar event that follows the upload.
        EventBus.getDefault().register(this);
        // A three-byte temp file serves as the cropped image that gets uploaded.
        File file = File.createTempFile("cut", ".png");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setCutPath(file.getPath());
        // Delivers the selector's result directly, with request code 102 and result code -1
        // (RESULT_OK), and the picked media's crop path set.
        main.onActivityResult(102, -1, PictureSelector.putIntentResult(new ArrayList<>(List.of(media))));
        waitForToast("资料已提交，请等待审核通过~");
        String url = server.baseUrl() + "/files/avatar";
        // The server profile must hold an avatar URL under the server's /files/avatar path.
        assertTrue(post(UserInfoManager.getUserToken(), "/v1/user/baseInfo").contains("\"avatar\":\"" + url));
        // The avatar event posted afterwards carries a URL with the same prefix.
        waitFor(() -> avatar != null && avatar.startsWith(url));
    }

    @Test
    public void buyVipPaymentStaysUnpaid() throws Exception {
        openMine();
        tap(R.id.iv_buy_vip);
        // Starts the buy screen with the intent that the tap launched.
        SecondBuyVipActivity buy = start(SecondBuyVipActivity.class, nextStarted());
        RecyclerView plans = buy.findViewById(R.id.rv_vip);
        // Waits until three plans are shown.
        waitForRows(plans, 3);
        click(plans.getChildAt(0));
        // The chosen plan's row is highlighted and the other rows stay white.
        assertEquals(buy.getColor(R.color.c_F9E5C5), background(plans.getChildAt(0)));
        assertEquals(buy.getColor(R.color.color_white), background(plans.getChildAt(1)));
        click(buy.findViewById(R.id.tv_pay));
        // Picks the first payment option; the payment does not complete, so a toast is shown and
        // the user stays without VIP.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitForToast("支付未完成");
        assertTrue(post(UserInfoManager.getUserToken(), "/v1/user/baseInfo").contains("\"isVip\":0"));
    }

    /**
     * Reads the colour of the row's rl_vip background; the cast fails if that background is not a
     * ColorDrawable.
     */
    private static int background(View row) {
        return ((android.graphics.drawable.ColorDrawable) row.findViewById(R.id.rl_vip).getBackground()).getColor();
    }

    @Test
    public void vipGates() throws Exception {
        openMine();
        // A user without a trial gets a toast instead of free VIP.
        tap(R.id.rl_free_vip);
        waitForToast("暂无试用资格");
        tap(R.id.rl_location_notice);
        // Without VIP, the location-notice entry opens the unlock dialog and starts no activity.
        assertTrue(dialogFragment() instanceof UnlockPlaceNoticeDialogFragment);
        assertNull(nextStarted());
        assertTrue(post(UserInfoManager.getUserToken(), "/v1/user/baseInfo").contains("\"isVip\":0"));

        server.setVip(phone, true);
        tap(R.id.rl_tab_third);
        tap(R.id.rl_tab_fifth);
        waitFor(() -> "立即续费".equals(text(main, R.id.tv_buy_vip)));
        // With VIP, the same entry opens the address reminder settings.
        tap(R.id.rl_location_notice);
        assertEquals(SecondAddressRemindSettingActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void shareAndWebPages() throws Exception {
        openMine();
        tap(R.id.rl_my_share);
        // Confirming the share dialog starts a chooser that wraps an ACTION_SEND intent.
        click(((AlertDialog) ((ShareDialogFragment) dialogFragment()).getDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        tap(R.id.ll_my_service);
        // The service chat URL carries a yunxinAccid query parameter.
        assertTrue(webUrl().startsWith(ApiConfig.ServiceChatUrl + "?yunxinAccid="));
        tap(R.id.rl_use_note);
        assertEquals(ApiConfig.GuidanceUrl, webUrl());
        tap(R.id.rl_help_and_suggest);
        assertEquals(ApiConfig.HelpAndFeedbackUrl, webUrl());
    }

    /**
     * Takes the next started intent, asserts that it targets WebViewActivity and returns its url
     * extra.
     */
    private String webUrl() {
        Intent intent = nextStarted();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("url");
    }

    @Test
    public void settingsPagesLogoutAndDeleteAccount() throws Exception {
        openMine();
        tap(R.id.rl_my_setting);
        // The intent is kept so the settings screen can be started again after logout.
        Intent intent = nextStarted();
        SecondSettingActivity settings = start(SecondSettingActivity.class, intent);
        click(settings.findViewById(R.id.rl_user_protocol));
        assertEquals(ApiConfig.UserAgreementUrl, webUrl());
        click(settings.findViewById(R.id.rl_user_privacy));
        assertEquals(ApiConfig.PrivacyAgreementUrl, webUrl());
        click(settings.findViewById(R.id.rl_about_us));
        assertEquals("关于我们", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // Logout finishes the settings screen, clears the token and puts the mine tab back to its
        // logged-out text.
        click(settings.findViewById(R.id.tv_logout));
        assertTrue(settings.isFinishing());
        assertEquals("", UserInfoManager.getUserToken());
        assertEquals("点击注册/登录", text(main, R.id.tv_phone));

        // Deleting an account needs a logged-in user, so a second new user logs in.
        String other = loginNewUser();
        settings = start(SecondSettingActivity.class, intent);
        click(settings.findViewById(R.id.rl_delete_account));
        // The confirm button belongs to the latest dialog's custom layout.
        click(ShadowAlertDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm));
        waitFor(settings::isFinishing);
        // The server no longer has the account, and the local token is cleared.
        assertFalse(server.hasUser(other));
        assertEquals("", UserInfoManager.getUserToken());
    }
}
