/*
 * Phone-number and verification-code login screen, opened by its route path, that checks input
 * locally and leaves the code request and the login itself to SecondLoginWidgetUtil. onCreate
 * binds the views, then initDefaultData sets the starting state of the agreement box. onClick
 * toggles that box, and the login branch refuses to proceed while it is unticked. onDestroy
 * releases the timer and dialog that the helper keeps in static fields.
 */
package com.bridario.module_second.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.bridario.lib_common.UserInfoManager;
import com.bridario.lib_common.base.BaseActivity;
import com.bridario.lib_common.netRequestUtil.ApiConfig;
import com.bridario.lib_common.util.ActivityUtil;
import com.bridario.lib_common.util.ViewClickUtil;
import com.bridario.module_second.R;
import com.bridario.module_second.R2;

@Route(path = "/second/SecondLoginActivity")
public class SecondLoginActivity extends BaseActivity {
    @BindView(R2.id.img_return)
    ImageView mImgReturn;
    @BindView(R2.id.et_phone)
    EditText mEtPhone;
    @BindView(R2.id.et_check_code)
    EditText mEtCheckCode;
    @BindView(R2.id.tv_send_check_code)
    TextView mTvSendCheckCode;
    @BindView(R2.id.button_login)
    QMUIRoundButton mButtonLogin;
    @BindView(R2.id.tv_user_protocol)
    TextView mTvUserProtocol;
    @BindView(R2.id.tv_user_policy)
    TextView mTvUserPolicy;
    @BindView(R2.id.tv_allow_choose)
    TextView mTvAllowChoose;

    /**
     * Login is refused while this is false. initDefaultData overwrites it, so this starting value
     * lasts only until onCreate runs.
     */
    private boolean isAllowChoose = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_login);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout. initDefaultData uses mButtonLogin and mTvAllowChoose, which are null before this
        // call.
        ButterKnife.bind(this);

        initDefaultData();
    }

    private void initDefaultData() {
        mButtonLogin.setChangeAlphaWhenPress(true);

        // The box starts unticked only when the UI type is "a" and the audit switch is on; every
        // other combination starts ticked. getUIConfig in SecondLoginWidgetUtil applies the same
        // rule to the one-key page, so both screens open in the same state.
        if (UserInfoManager.getShowUiType().equals("a")) {
            if (UserInfoManager.getIsSwitchAudit()) {
                isAllowChoose = false;
                mTvAllowChoose.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.img_allow_cancel), null, null, null);
            } else {
                isAllowChoose = true;
                mTvAllowChoose.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.img_allow_choose), null, null, null);
            }
        } else {
            isAllowChoose = true;
            mTvAllowChoose.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.img_allow_choose), null, null, null);
        }
        // setCompoundDrawablePadding takes pixels, so this gap is 4px at any screen density.
        mTvAllowChoose.setCompoundDrawablePadding(4);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the countdown stops it writing into this screen's TextView; the call also
        // dismisses any loading dialog left by a login.
        SecondLoginWidgetUtil.destory();
    }

    @OnClick({R2.id.img_return, R2.id.tv_send_check_code, R2.id.button_login, R2.id.tv_user_protocol, R2.id.tv_user_policy,R2.id.tv_allow_choose})
    public void onClick(View view) {
        //防止快速点击
        if (!ViewClickUtil.singleClick())
            return;

        int id = view.getId();
        if (id == R.id.img_return) {
            finish();
        } else if (id == R.id.tv_send_check_code) {
            if (TextUtils.isEmpty(mEtPhone.getText().toString())) {
                ToastUtils.showLong("请输入手机号");
                return;
            }
            // The length counts characters, not digits: a 10-character entry is rejected and any
            // 11-character entry passes.
            if (mEtPhone.getText().length() != 11) {
                ToastUtils.showLong("请输入正确的手机号");
                return;
            }
            // The helper disables this TextView and starts a 60-second countdown on it before
            // sending the request.
            SecondLoginWidgetUtil.sendCheckCode(mTvSendCheckCode, this, mEtPhone.getText().toString());
        } else if (id == R.id.button_login) {
            // The same phone checks run again because login can be tapped without first requesting
            // a code.
            if (TextUtils.isEmpty(mEtPhone.getText().toString())) {
                ToastUtils.showLong("请输入手机号");
                return;
            }
            if (mEtPhone.getText().length() != 11) {
                ToastUtils.showLong("请输入正确的手机号");
                return;
            }

            if (TextUtils.isEmpty(mEtCheckCode.getText().toString())) {
                ToastUtils.showLong("请输入验证码");
                return;
            }
            // The code must be exactly 4 characters, so a 6-character entry is rejected before any
            // request.
            if (mEtCheckCode.getText().length() != 4) {
                ToastUtils.showLong("请输入正确的验证码");
                return;
            }
            // The agreement check comes last, so input errors are reported first even when the box
            // is unticked.
            if (!isAllowChoose) {
                ToastUtils.showLong("请先同意用户协议和隐私协议");
                return;
            }

            // The helper finishes this activity only after the IM login that follows the server
            // login also succeeds.
            SecondLoginWidgetUtil.phoneLogin(this, UserInfoManager.getLongitudeStr(),
                    UserInfoManager.getLatitudeStr(), mEtPhone.getText().toString(), mEtCheckCode.getText().toString());
        } else if (id == R.id.tv_user_protocol) {
            // These are the plain agreement URLs, without the appCode and channelCode query that
            // the one-key page adds.
            ActivityUtil.startWebViewActivity("用户协议", ApiConfig.UserAgreementUrl);
        } else if (id == R.id.tv_user_policy) {
            ActivityUtil.startWebViewActivity("隐私协议", ApiConfig.PrivacyAgreementUrl);
        } else if (id == R.id.tv_allow_choose) {
            // Each toggle swaps the left drawable as well, so the icon always matches
            // isAllowChoose.
            if (isAllowChoose) {
                isAllowChoose = false;
                mTvAllowChoose.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.img_allow_cancel), null, null, null);
            } else {
                isAllowChoose = true;
                mTvAllowChoose.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.img_allow_choose), null, null, null);
            }
        }

    }
}
