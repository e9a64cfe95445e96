/*
 * Shows the settings screen and routes each tapped row. The two agreement rows open the web page
 * screen with their configured URL, and the about row shows a dialog with the app name and
 * version. Logout clears the stored login, posts LogoutEvent and closes the screen. Account
 * deletion first asks in a custom dialog, then sends the cancel-account request and runs the same
 * logout steps only from that request's success callback.
 */
package com.bridario.module_second.mine.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.bridario.lib_common.UserInfoManager;
import com.bridario.lib_common.base.BaseActivity;
import com.bridario.lib_common.event.LogoutEvent;
import com.bridario.lib_common.netRequestUtil.ApiConfig;
import com.bridario.lib_common.netRequestUtil.NetRequestUtil;
import com.bridario.lib_common.netRequestUtil.NetSuccessResultCallback;
import com.bridario.lib_common.util.ActivityUtil;
import com.bridario.lib_common.util.MyDialogTool;
import com.bridario.module_second.R;
import com.bridario.module_second.R2;

import org.greenrobot.eventbus.EventBus;

/**
 * Settings: agreement pages, about us, logout and account deletion.
 */
public class SecondSettingActivity extends BaseActivity {
    @BindView(R2.id.rl_user_protocol)
    RelativeLayout mRlUserProtocol;
    @BindView(R2.id.rl_user_privacy)
    RelativeLayout mRlUserPrivacy;
    @BindView(R2.id.rl_about_us)
    RelativeLayout mRlAboutUs;
    @BindView(R2.id.tv_logout)
    TextView mTvLogout;
    @BindView(R2.id.rl_delete_account)
    RelativeLayout mRlDeleteAccount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_setting);
        // Binding must follow setContentView so the BindView fields and the OnClick handler find
        // their views in the inflated layout.
        ButterKnife.bind(this);
        initTopbar("设置");
    }

    /**
     * One handler serves all five ids. The annotation takes the constant R2 ids, while the
     * branches compare against R ids, which carry the values the views report at run time.
     */
    @OnClick({R2.id.rl_user_protocol, R2.id.rl_user_privacy, R2.id.rl_about_us, R2.id.tv_logout, R2.id.rl_delete_account})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rl_user_protocol) {
            ActivityUtil.startWebViewActivity("用户协议", ApiConfig.UserAgreementUrl);
        } else if (id == R.id.rl_user_privacy) {
            ActivityUtil.startWebViewActivity("隐私协议", ApiConfig.PrivacyAgreementUrl);
        } else if (id == R.id.rl_about_us) {
            // The message puts the app name and the version name on separate lines. The positive
            // button has no listener, so it only dismisses the dialog.
            new AlertDialog.Builder(this)
                    .setTitle("关于我们")
                    .setMessage(AppUtils.getAppName() + "\n版本号：" + AppUtils.getAppVersionName())
                    .setPositiveButton("确定", null)
                    .show();
        } else if (id == R.id.tv_logout) {
            logout();
        } else if (id == R.id.rl_delete_account) {
            // Cancelling the dialog does nothing. Confirming sends the request, and logout runs
            // only from onSuccess, so the account is logged out only after the server has answered
            // the deletion.
            MyDialogTool.showCustomLayoutDialog(this, R.layout.view_second_delete_love_friend_dialog, "注销账号", "注销后账号数据将被删除且无法恢复", "确认注销", new MyDialogTool.DialogCallBack() {
                @Override
                public void setOnConfrimListener() {
                    NetRequestUtil.netSuccessRequest(SecondSettingActivity.this, null, "/v1/user/cancelAccount", new NetSuccessResultCallback() {
                        @Override
                        public void onSuccess(String data) {
                            logout();
                        }
                    });
                }

                @Override
                public void setOnCancelListener() {

                }
            });
        }
    }

    /**
     * The home and mine tabs reset themselves on LogoutEvent.
     */
    private void logout() {
        // The login is cleared before the event is posted, so subscribers that reset themselves
        // already see no stored login. finish comes last and closes the settings screen.
        UserInfoManager.clearLogin();
        EventBus.getDefault().post(new LogoutEvent());
        finish();
    }
}
