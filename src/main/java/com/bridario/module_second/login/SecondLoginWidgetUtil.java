/*
 * Static helpers that drive login. They check the stored user token and open the one-key
 * authorization page, falling back to the phone/code screen. They also request a verification code
 * with a countdown, and log in to the server and then to the IM service. Both login paths end in
 * login, which posts to "/v1/login/submit" and passes the returned IM account to nimLogin. The
 * user token that isLogin reads is stored in nimLogin's success callback. The timer and loading
 * dialog live in static fields shared across calls, and destory releases them when
 * SecondLoginActivity is destroyed.
 */
package com.bridario.module_second.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.bridario.lib_common.UserInfoManager;
import com.bridario.lib_common.bean.LoginSubmitInfo;
import com.bridario.lib_common.netRequestUtil.ApiConfig;
import com.bridario.lib_common.netRequestUtil.DataAnalysisUtil;
import com.bridario.lib_common.netRequestUtil.NetRequestUtil;
import com.bridario.lib_common.netRequestUtil.NetSuccessResultCallback;
import com.bridario.lib_common.util.ActivityUtil;
import com.bridario.lib_common.util.L;
import com.bridario.module_second.R;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SecondLoginWidgetUtil {

    private static Context mContext;
    /**
     * Holds the countdown from the latest sendCheckCode call. Each call replaces the reference, so
     * destory cancels only the newest timer.
     */
    private static CountDownTimer mTimer;
    /**
     * Holds the loading dialog of the latest login call. The IM callbacks, a failed parse or
     * destory dismiss it.
     */
    private static QMUITipDialog mTipDialog;

    /**
     * Starts the one-key flow only when no user token is stored. Returns true when a login screen
     * was launched, and false when the user is already logged in.
     */
    public static boolean startLoginActivity(Context context) {
        if (TextUtils.isEmpty(UserInfoManager.getUserToken())) {
            startOneLogin(context);
            return true;
        }
        return false;
    }

    public static boolean isLogin() {
        return !TextUtils.isEmpty(UserInfoManager.getUserToken());
    }

    /**
     * 获取SDK返回的免密信息鉴权
     */
    public static void startOneLogin(Context context) {
        // This dialog is local rather than mTipDialog. It is passed into getUIConfig so the custom
        // "other number" view can also cancel it.
        final QMUITipDialog tipDialog = new QMUITipDialog.Builder(context)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("正在加载...")
                .create();
        tipDialog.show();
        //拉取授权页
        OneKeyLoginManager.getInstance().setAuthThemeConfig(getUIConfig(context, tipDialog), null);
        OneKeyLoginManager.getInstance().openLoginAuth(false, new OpenLoginAuthListener() {
            @Override
            public void getOpenLoginAuthStatus(int code, String result) {
                L.v("startOneLogin333:", "code:" + code + " result:" + result);
                // Any open status other than 1000 cancels the dialog, closes the auth page and
                // falls back to the phone/code screen. For 1000, both stay up for the login
                // listener to handle.
                if (1000 != code) {
                    if (tipDialog != null) {
                        tipDialog.cancel();
                    }
                    OneKeyLoginManager.getInstance().finishAuthActivity();
                    ActivityUtil.startLoginActivity();//启动手机号登录
                }
            }
        }, new OneKeyLoginListener() {
            @Override
            public void getOneKeyLoginStatus(int code, String result) {
                L.v("startOneLogin444:", "code:" + code + " result:" + result);
                // Code 1011 takes the same fallback. Code 1000 carries a JSON result whose "token"
                // goes to the server. Any other code is only logged here.
                if (1011 == code) {
                    if (tipDialog != null) {
                        tipDialog.cancel();
                    }
                    OneKeyLoginManager.getInstance().finishAuthActivity();
                    ActivityUtil.startLoginActivity();//启动手机号登录
                } else if (1000 == code) {
                    if (tipDialog != null) {
                        tipDialog.cancel();
                    }
                    //用闪验返回的token登录
                    try {
                        JSONObject shanYanResult = new JSONObject(result);
                        // optString returns an empty string when the key is absent. login then
                        // leaves shanYanToken out, so the request carries only lng and lat.
                        String shanYanToken = shanYanResult.optString("token");
                        oneLogin(context, UserInfoManager.getLongitudeStr(), UserInfoManager.getLatitudeStr(), shanYanToken);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public static void sendCheckCode(final TextView tvSendCheckCode, Context context, String phone) {
        // A null argument makes the call do nothing: no timer starts and no request is sent.
        if (tvSendCheckCode == null || context == null || phone == null)
            return;

        // Disabling the TextView first stops a second tap from starting another timer and request
        // while the countdown runs.
        tvSendCheckCode.setEnabled(false);
        //设置验证码倒计时
        mTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long l) {
                tvSendCheckCode.setText((l / 1000) + "s");
            }

            @Override
            public void onFinish() {
                tvSendCheckCode.setEnabled(true);
                tvSendCheckCode.setText("获取验证码");
            }
        }.start();

        Map<String, String> data = new ArrayMap<>();
        data.put("phone", phone);
        // Only the success response is handled here, with a toast. The TextView is re-enabled only
        // when the countdown finishes.
        NetRequestUtil.netSuccessRequest(context, data, "/v1/login/sendPhoneCode", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String response) {
                ToastUtils.showLong("验证码已发送");
            }
        });
    }

    /**
     * With phone and code blank, login sends only lng, lat and the one-key token. It later passes
     * a null context to nimLogin, so no activity is finished.
     */
    public static void oneLogin(Context context, String lng, String lat, String shanYanToken) {
        login(context, lng, lat, "", "", shanYanToken);
    }

    /**
     * With the token blank, login sends lng, lat, phone and code. Because the phone is not empty,
     * nimLogin finishes the calling activity on success.
     */
    public static void phoneLogin(final Context context, String lng, String lat, String phone, String checkCode) {
        login(context, lng, lat, phone, checkCode, "");
    }

    /**
     * 登录
     *
     * @param context    上下文
     * @param phone      手机号
     * @param code       验证码
     * @param shanYanToken 闪验返回的token
     */
    private static void login(Context context, String lng, String lat, final String phone, String code, String shanYanToken) {
        mContext = context;
        // The dialog is kept statically so nimLogin's callbacks and destory can dismiss it. A
        // second call before the first finishes replaces the reference.
        mTipDialog = new QMUITipDialog.Builder(context)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("正在加载...")
                .create();
        mTipDialog.show();

        Map<String, String> data = new ArrayMap<>();
        data.put("lng", lng);
        data.put("lat", lat);
        // Empty values are left out rather than sent blank. The server therefore gets phone and
        // code from phoneLogin, or shanYanToken from oneLogin.
        if (!TextUtils.isEmpty(phone)) {
            data.put("phone", phone);
        }
        if (!TextUtils.isEmpty(code)) {
            data.put("code", code);
        }
        if (!TextUtils.isEmpty(shanYanToken)) {
            data.put("shanYanToken", shanYanToken);
        }
        NetRequestUtil.netSuccessRequest(context, mTipDialog, data, "/v1/login/submit", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String response) {
                LoginSubmitInfo loginSubmitInfo = DataAnalysisUtil.jsonToBean(response, LoginSubmitInfo.class);
                // A response that does not parse into LoginSubmitInfo ends the flow here: the
                // dialog is dismissed and nothing is stored.
                if (loginSubmitInfo == null) {
                    ToastUtils.showLong("数据异常，请重试");
                    if (mTipDialog != null)
                        mTipDialog.dismiss();
                    return;
                }

                // A non-empty phone marks the phone/code path, whose activity is finished after
                // the IM login. The one-key path passes null because finishAuthActivity closes its
                // page instead.
                if (!TextUtils.isEmpty(phone)) {
                    nimLogin(context, loginSubmitInfo);
                } else {
                    nimLogin(null, loginSubmitInfo);
                }
            }
        });
    }

    /**
     * 登录云信账号
     */
    private static void nimLogin(final Context context, final LoginSubmitInfo loginSubmitInfo) {
        // The IM credentials come from the server response, not from user input.
        LoginInfo info = new LoginInfo(loginSubmitInfo.getYunxinAccid(), loginSubmitInfo.getYunxinToken());
        RequestCallback<LoginInfo> callback =
                new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo param) {
                        ToastUtils.showLong("登录成功");
                        //关闭授权页
                        OneKeyLoginManager.getInstance().finishAuthActivity();

                        if (mTipDialog != null)
                            mTipDialog.dismiss();

                        // Credentials are stored only after the IM login succeeds. If the server
                        // login succeeds but the IM step fails, isLogin stays false and the next
                        // startLoginActivity starts over.
                        UserInfoManager.setUserNimAccid(loginSubmitInfo.getYunxinAccid());
                        UserInfoManager.setUserNimToken(loginSubmitInfo.getYunxinToken());
                        UserInfoManager.setUserToken(loginSubmitInfo.getToken());
                        UserInfoManager.setbPhoneAudit(loginSubmitInfo.isbPhoneAudit());
                        // Until the first "mark read", the notice badges show the message counts.
                        SPStaticUtils.put("noticeflag", "2");

                        // Only the phone/code path reaches this point with a non-null context. Its
                        // activity is resolved from that context and closed.
                        if (context != null)
                            ActivityUtils.getActivityByContext(context).finish();
                    }

                    @Override
                    public void onFailed(int code) {
                        // On failure, the code is only logged and the dialog dismissed. The user
                        // stays on the current screen and nothing is stored.
                        L.v("nimLoginonFailed", "" + code);
                        if (mTipDialog != null)
                            mTipDialog.dismiss();
                    }

                    @Override
                    public void onException(Throwable exception) {
                        ToastUtils.showLong("账号登录异常，请重启APP试试");
                        if (mTipDialog != null)
                            mTipDialog.dismiss();
                    }
                };
        NIMClient.getService(AuthService.class).login(info).setCallback(callback);
    }

    @SuppressLint("MissingPermission")
    public static void destory() {
        // Cancelling stops further ticks on the TextView the timer holds, so a destroyed screen is
        // no longer updated.
        if (mTimer != null) {
            mTimer.cancel();
        }

        if (mContext != null) {
            mContext = null;
        }

        if (mTipDialog != null) {
            mTipDialog.dismiss();
        }
    }

    /**
     * 设置授权页ui
     */
    public static ShanYanUIConfig getUIConfig(Context context, final QMUITipDialog tipDialog) {
        Drawable loginButtonBg = context.getResources().getDrawable(R.drawable.shape_second_add_bg);
        Drawable logoIcon = context.getResources().getDrawable(R.drawable.img_logo_icon);
        boolean isPrivacyState;
        // Same rule as SecondLoginActivity: the box starts unchecked only for UI type "a" with the
        // audit switch on.
        if (UserInfoManager.getShowUiType().equals("a")) {
            isPrivacyState = !UserInfoManager.getIsSwitchAudit();
        } else {
            isPrivacyState = true;
        }
        Drawable mCheckedImgDra;
        Drawable mUnCheckedImgDra;
        mCheckedImgDra = context.getResources().getDrawable(R.drawable.img_allow_choose);
        mUnCheckedImgDra = context.getResources().getDrawable(R.drawable.img_allow_cancel);

        TextView tv1 = new TextView(context);
        tv1.setText("其他手机号登录");
        tv1.setTextColor(ContextCompat.getColor(context, R.color.c_333333));
        tv1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The "other number" view sits centred, 180dp above the bottom edge; dp2px converts that
        // value for the screen density.
        layoutParams.setMargins(0, 0, 0, QMUIDisplayHelper.dp2px(context, 180));
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        tv1.setLayoutParams(layoutParams);

        // Each agreement link carries the app and channel codes as query parameters, for example
        // base URL + "?appCode=A&channelCode=B".
        String userAgreementUrl = ApiConfig.UserAgreementUrl + "?appCode=" + UserInfoManager.getAppCode() +
                "&channelCode=" + UserInfoManager.getAppChannel();
        String privacyAgreementUrl = ApiConfig.PrivacyAgreementUrl + "?appCode=" + UserInfoManager.getAppCode() +
                "&channelCode=" + UserInfoManager.getAppChannel();
        // The page is stacked by bottom offsets, from low to high: privacy text 20, slogan 60,
        // login button 220, number field 290.
        return new ShanYanUIConfig.Builder()
                //状态栏、导航栏
                .setStatusBarHidden(false)
                .setNavColor(ContextCompat.getColor(context, R.color.color_white))
                .setNavText("一键登录")
                .setNavTextSize(18)
                .setNavReturnBtnWidth(30)
                .setNavReturnBtnHeight(30)
                .setFullScreen(false)
                //授权页logo
                .setLogoImgPath(logoIcon)
                .setLogoWidth(180)
                .setLogoHeight(180)
                .setLogoHidden(false)
                //设置号码栏
                .setDialogDimAmount(0.0f)
                .setNumberColor(ContextCompat.getColor(context, R.color.c_333333))
                .setNumFieldOffsetBottomY(290)
                .setNumberSize(20)
                .setNumFieldHeight(50)
                .setNumberBold(true)
                //登录按钮
                .setLogBtnText("免密安全登录")
                .setLogBtnTextColor(ContextCompat.getColor(context, R.color.color_white))
                .setLogBtnImgPath(loginButtonBg)
                .setLogBtnTextSize(18)
                .setLogBtnHeight(50)
                .setLogBtnOffsetBottomY(220)
                .setLogBtnWidth(300)
                //授权说明
                .setAppPrivacyOne("用户协议", userAgreementUrl)
                .setAppPrivacyTwo("隐私协议", privacyAgreementUrl)
                .setAppPrivacyColor(ContextCompat.getColor(context, R.color.c_999999),
                        ContextCompat.getColor(context, R.color.second_color_main_h))
                .setPrivacyText("登录即同意", "和", "、", "、", "并使用本机号码登录")
                .setPrivacyOffsetBottomY(20)
                .setPrivacyState(isPrivacyState)//控制选择框勾选状态
                .setPrivacyTextSize(11)
                .setPrivacyOffsetGravityLeft(true)
                //自定义隐私栏样式
                .setUncheckedImgPath(mUnCheckedImgDra)
                .setCheckedImgPath(mCheckedImgDra)
                //闪验标语
                .setShanYanSloganTextColor(ContextCompat.getColor(context, R.color.c_333333))
                .setSloganTextSize(13)
                .setSloganOffsetBottomY(60)
                //自定义控件
                .addCustomView(tv1//控件对象
                        , true //控件点击事件是否自动关闭授权页
                        , false//控件是否为新 Activity 跳转方式
                        , new ShanYanCustomInterface() {
                            // Same fallback as the failure codes in startOneLogin: cancel the
                            // caller's loading dialog, close the auth page and open the phone/code
                            // screen.
                            @Override
                            public void onClick(Context context, View view) {
                                if (tipDialog != null) {
                                    tipDialog.cancel();
                                }
                                OneKeyLoginManager.getInstance().finishAuthActivity();
                                ActivityUtil.startLoginActivity();//启动手机号登录
                            }
                        })
                .build();
    }
}
