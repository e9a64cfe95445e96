/*
 * Shows the user's profile on a tab and routes its entries to other screens. The profile is
 * fetched from /v1/user/baseInfo into mUserInfo when the fragment resumes while the stored tab
 * index is 4, or when it is shown again. setUserData paints the profile and rebroadcasts it as an
 * AvatarInfoEvent. Nickname and image-path changes arrive as EventBus events and are sent to
 * /v1/user/changeInfo; an avatar change triggers a fresh fetch. onClick is the single tap handler,
 * and most of its entries first let SecondLoginWidgetUtil divert to login.
 */
package com.bridario.module_second.mine.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.bridario.lib_common.UserInfoManager;
import com.bridario.lib_common.base.BaseFragment;
import com.bridario.lib_common.bean.UserInfo;
import com.bridario.lib_common.callback.PostToUPaiYunCallback;
import com.bridario.lib_common.dialogFragment.SetNickNameDialogFragment;
import com.bridario.lib_common.dialogFragment.ShareDialogFragment;
import com.bridario.lib_common.dialogFragment.UnlockPlaceNoticeDialogFragment;
import com.bridario.lib_common.event.AvatarInfoEvent;
import com.bridario.lib_common.event.LogoutEvent;
import com.bridario.lib_common.event.SendImgPathEvent;
import com.bridario.lib_common.event.SetNickNameEvent;
import com.bridario.lib_common.netRequestUtil.ApiConfig;
import com.bridario.lib_common.netRequestUtil.DataAnalysisUtil;
import com.bridario.lib_common.netRequestUtil.NetRequestUtil;
import com.bridario.lib_common.netRequestUtil.NetSuccessResultCallback;
import com.bridario.lib_common.util.ActivityUtil;
import com.bridario.lib_common.util.ImageloaderUtil;
import com.bridario.lib_common.util.GlideEngine;
import com.bridario.lib_common.util.L;
import com.bridario.lib_common.util.PostToUPaiYunUtil;
import com.bridario.module_second.R;
import com.bridario.module_second.R2;
import com.bridario.module_second.home.activity.SecondAddLoveTaActivity;
import com.bridario.module_second.home.activity.SecondAddressRemindSettingActivity;
import com.bridario.module_second.home.activity.SecondTrackActivity;
import com.bridario.module_second.login.SecondLoginWidgetUtil;
import com.bridario.module_second.mine.activity.SecondBuyVipActivity;
import com.bridario.module_second.mine.activity.SecondSettingActivity;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SecondMineFragment extends BaseFragment {

    /**
     * Bound by ButterKnife in onCreateView and set back to null by unbind in onDestroyView, which
     * is why the event handlers check these fields for null.
     */
    @BindView(R2.id.tv_phone)
    TextView mTvPhone;
    @BindView(R2.id.img_icon)
    QMUIRadiusImageView mImgIcon;
    @BindView(R2.id.tv_nick_name)
    TextView mTvNickName;
    @BindView(R2.id.tv_buy_vip)
    TextView mTvBuyVip;
    @BindView(R2.id.iv_buy_vip)
    ImageView mIvBuyVip;
    @BindView(R2.id.rl_location_notice)
    RelativeLayout mRlLocationNotice;
    @BindView(R2.id.ll_watch_location)
    LinearLayout mLlWatchLocation;
    @BindView(R2.id.ll_my_track)
    LinearLayout mLlMyTrack;
    @BindView(R2.id.rl_my_share)
    RelativeLayout mRlMyShare;
    @BindView(R2.id.ll_my_service)
    LinearLayout mLlMyService;
    @BindView(R2.id.rl_use_note)
    RelativeLayout mRlUseNote;
    @BindView(R2.id.rl_help_and_suggest)
    RelativeLayout mRlHelpAndSuggest;
    @BindView(R2.id.rl_free_vip)
    RelativeLayout mRlFreeVip;
    @BindView(R2.id.rl_my_setting)
    RelativeLayout mRlMySetting;

    private View mView;
    private Unbinder unbinder;
    /**
     * Request code handed to the picture selector's forResult when the avatar gallery opens.
     */
    private static final int IMAGE_PICKER = 102;
    /**
     * Last profile parsed from /v1/user/baseInfo. It stays null until a fetch parses, and it is
     * reassigned on every later fetch.
     */
    private UserInfo mUserInfo;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Registered before inflating, once: a new view of the same fragment keeps the
        // subscription, which ends only in onDestroy. Events can therefore arrive after
        // onDestroyView has nulled the bound views.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        mView = inflater.inflate(R.layout.fragment_second_mine, container, false);
        // Binding must follow inflation and come before initData, which touches the bound rows
        // directly.
        unbinder = ButterKnife.bind(this, mView);

        initData();

        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind throws when called twice, so each onCreateView must be paired with exactly one
        // onDestroyView.
        unbinder.unbind();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SetNickNameEvent(SetNickNameEvent event) {
        // A null or empty nickname is dropped before anything is sent. The label gets two trailing
        // spaces, the same padding setUserData uses, and is updated only while the view exists,
        // but the server request goes out either way.
        if (event.getNickName() == null) {
            return;
        }
        if (TextUtils.isEmpty(event.getNickName())) {
            return;
        }

        if (mTvNickName != null) {
            mTvNickName.setText(event.getNickName() + "  ");
        }
        // The empty icon path keeps avatar out of the request body and stops changeUserInfo from
        // refetching the profile.
        changeUserInfo(event.getNickName(), "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LogoutEvent(LogoutEvent event) {
        // Only the labels and the avatar are reset; mUserInfo keeps the previous profile.
        setDefaultUserData();
    }

    public static SecondMineFragment newInstance() {
        return new SecondMineFragment();
    }

    public void initData() {
        if (UserInfoManager.getIsCanTryVip()) {
            mRlFreeVip.setVisibility(View.GONE);
        } else {
            mRlFreeVip.setVisibility(View.GONE);

        }

        // Each flag only hides rows, so a user who is both free and in audit ends with the union
        // of hidden rows. Only the free flag also hides the buy-VIP icon, and nothing here makes a
        // row visible again.
        if (UserInfoManager.getIsFree()) {
            mRlHelpAndSuggest.setVisibility(View.GONE);
            mIvBuyVip.setVisibility(View.GONE);
            mRlMyShare.setVisibility(View.GONE);
            mRlUseNote.setVisibility(View.GONE);
            mRlFreeVip.setVisibility(View.GONE);
        }

        if (UserInfoManager.getIsAudit()) {
            mRlHelpAndSuggest.setVisibility(View.GONE);
            mRlMyShare.setVisibility(View.GONE);
            mRlUseNote.setVisibility(View.GONE);
            mRlFreeVip.setVisibility(View.GONE);
        }
    }


    @Override
    public void onResume() {
        super.onResume();


        // The profile is refetched on resume only when the stored tab index equals 4 and a user is
        // logged in; otherwise the labels keep what they last showed.
        if (UserInfoManager.getCurTabIndex() == 4) {
            if (!SecondLoginWidgetUtil.isLogin()) {
                return;
            }
            getUserBaseInfo();
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Becoming visible again triggers the same fetch as onResume; being hidden does nothing.
        if (!hidden) {
            if (!SecondLoginWidgetUtil.isLogin()) {
                return;
            }
            getUserBaseInfo();
        }
    }


    private void setDefaultUserData() {
        // The null checks matter because this runs from LogoutEvent, which can arrive while the
        // view is destroyed.
        if (mTvPhone != null) {
            mTvPhone.setText("点击注册/登录");
        }
        if (mTvNickName != null) {
            mTvNickName.setText("点击设置自定义昵称 ");
        }
        if (mTvBuyVip != null) {
            mTvBuyVip.setText("解锁黑科技");
        }

        if (mImgIcon != null) {
            mImgIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.img_avatar_default));
        }

    }


    private void getUserBaseInfo() {
        // No parameters are sent; mUserInfo changes only inside onSuccess.
        NetRequestUtil.netSuccessRequest(getActivity(), null, "/v1/user/baseInfo", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String response) {
                // An unparseable response leaves mUserInfo null. That in turn makes onClick ignore
                // taps from a logged-in user. Once the view is gone there is nothing to fill.
                mUserInfo = DataAnalysisUtil.jsonToBean(response, UserInfo.class);
                if (mUserInfo == null || getView() == null) {
                    return;
                }

                setUserData();

            }
        });
    }


    private void changeUserInfo(String nickName, String iconPath) {

        // Only non-empty fields go into the JSON. For example, ("Tom", "") sends
        // newInfoJson={"name":"Tom"}, ("", url) sends only avatar, and two empty arguments would
        // send {}.
        Map<String, Object> map = new ArrayMap<>();
        if (!TextUtils.isEmpty(nickName)) {
            map.put("name", nickName);
        }

        if (!TextUtils.isEmpty(iconPath)) {
            map.put("avatar", iconPath);
        }

        String newInfoJson = JSON.toJSONString(map);
        Map<String, String> param = new ArrayMap<>();
        param.put("newInfoJson", newInfoJson);

        NetRequestUtil.netSuccessRequest(getActivity(), param, "/v1/user/changeInfo", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String response) {

                // The toast shows for every successful submission, whether it was a nickname or an
                // avatar.
                ToastUtils.showLong("资料已提交，请等待审核通过~");

                //更改头像后重新获取资料
                if (!TextUtils.isEmpty(iconPath)) {
                    getUserBaseInfo();
                }
            }
        });
    }


    private void setUserData() {

        // An empty name or phone falls back to the same prompts setDefaultUserData uses, with the
        // name padded by two spaces. This runs only after onSuccess has checked that the view
        // still exists, so the bound fields are non-null.
        mTvNickName.setText(TextUtils.isEmpty(mUserInfo.getName()) ? "点击设置自定义昵称  " : mUserInfo.getName() + "  ");
        mTvPhone.setText(TextUtils.isEmpty(mUserInfo.getPhone()) ? "点击注册/登录" : mUserInfo.getPhone());

        ImageloaderUtil.load(mImgIcon, mUserInfo.getAvatar());
        // Rebroadcasts name, phone and avatar so that other subscribers can show the same profile.
        EventBus.getDefault().post(new AvatarInfoEvent(mUserInfo.getName(), mUserInfo.getPhone(), mUserInfo.getAvatar()));

        // Only an isVip value of exactly 1 switches the button to the renewal label.
        mTvBuyVip.setText(mUserInfo.getIsVip() == 1 ? "立即续费" : "解锁黑科技");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveImgPathEvent(SendImgPathEvent event) {
        postImgToUPaiYun(event);
    }

    private void postImgToUPaiYun(SendImgPathEvent event) {

        // On success the uploaded url, not the local path, is what reaches the server as the
        // avatar.
        PostToUPaiYunUtil.postImgToUPaiYun(getActivity(), event.getPath(), new PostToUPaiYunCallback() {
            @Override
            public void onSuccess(String url) {
                changeUserInfo("", url);

            }

            @Override
            public void onFail(String error) {

            }
        });

    }


    /**
     * ButterKnife routes every listed id here. The annotation uses R2.id while the branches
     * compare against R.id, and both name the same views.
     */
    @OnClick({R2.id.tv_phone, R2.id.img_icon, R2.id.tv_nick_name, R2.id.tv_buy_vip, R2.id.rl_location_notice, R2.id.ll_watch_location, R2.id.ll_my_track, R2.id.rl_my_share, R2.id.ll_my_service, R2.id.rl_use_note,R2.id.rl_help_and_suggest, R2.id.rl_free_vip, R2.id.rl_my_setting, R2.id.iv_buy_vip})
    public void onClick(View view) {

        // Logged-out taps pass this guard so that each branch can divert to login.
        if (SecondLoginWidgetUtil.isLogin()) {
            if (mUserInfo == null) {
                return;
            }
        }

        int id = view.getId();
        if (id == R.id.img_icon) {
            // When startLoginActivity returns true the tap ends here. The same guard opens most
            // branches below, while the tutorial and feedback pages skip it.
            if (SecondLoginWidgetUtil.startLoginActivity(getActivity())) {
                return;
            }

            // Both the storage and camera groups must be granted before the gallery opens; a
            // denial does nothing.
            PermissionUtils.permission("STORAGE", "CAMERA")
                    .callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {

                            // 进入相册
                            PictureSelector.create(getBaseActivity())
                                    .openGallery(PictureMimeType.ofImage())// 图片
                                    .imageEngine(GlideEngine.createGlideEngine())
                                    .theme(R.style.picture_default_style)// 主题样式设置
                                    .selectionMode(1)// 单选
                                    .enableCrop(true)// 是否裁剪
                                    .compress(false)// 是否压缩
                                    .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                                    .withAspectRatio(1, 1)//裁剪比例
                                    .circleDimmedLayer(false)// 是否圆形裁剪
                                    .showCropFrame(true)// 是否显示裁剪矩形边框
                                    .showCropGrid(true)// 是否显示裁剪矩形网格
                                    .openClickSound(false)// 是否开启点击声音
                                    .previewEggs(true)//预览图片时 是否增强左右滑动图片体验
                                    .rotateEnabled(true) // 裁剪是否可旋转图片
                                    .scaleEnabled(true)// 裁剪是否可放大缩小图片
                                    .forResult(IMAGE_PICKER);
                        }

                        @Override
                        public void onDenied() {

                        }
                    }).request();
        } else if (id == R.id.tv_phone) {
            if (SecondLoginWidgetUtil.startLoginActivity(getActivity())) {
                return;
            }

        } else if (id == R.id.tv_nick_name) {


            if (SecondLoginWidgetUtil.startLoginActivity(getActivity())) {

                return;
            }

            SetNickNameDialogFragment dialogFragment = new SetNickNameDialogFragment();
            // Shown on the activity's platform fragment manager with an empty tag.
            dialogFragment.show(getActivity().getFragmentManager(), "");

        } else if (id == R.id.iv_buy_vip) {

            if (SecondLoginWidgetUtil.startLoginActivity(getActivity())) {
                return;
            }
            getBaseActivity().toActivity(SecondBuyVipActivity.class);

        } else if (id == R.id.rl_location_notice) {


            if (SecondLoginWidgetUtil.startLoginActivity(getActivity())) {
                return;
            }

            // Only an isVip value of 1 opens the reminder settings; any other value shows the
            // unlock dialog.
            if (mUserInfo.getIsVip() == 1) {
                getBaseActivity().toActivity(SecondAddressRemindSettingActivity.class);
            } else {
                UnlockPlaceNoticeDialogFragment dialogFragment = new UnlockPlaceNoticeDialogFragment();
                dialogFragment.show(getActivity().getFragmentManager(), "");
            }

        } else if (id == R.id.ll_watch_location) {

            if (SecondLoginWidgetUtil.startLoginActivity(getActivity())) {
                return;
            }

            getBaseActivity().toActivity(SecondAddLoveTaActivity.class);

        } else if (id == R.id.ll_my_track) {


            if (SecondLoginWidgetUtil.startLoginActivity(getActivity())) {
                return;
            }

            // Opens the track screen for the current user, with a fixed phone label, an empty
            // remark and a fixed online-time text.
            Bundle bundle = new Bundle();
            bundle.putInt("uid", UserInfoManager.getUserId());
            bundle.putString("phonenum", "本机");
            bundle.putString("remarkName", "");
            bundle.putString("avatar", UserInfoManager.getUserAvatar());
            bundle.putString("onlineTime", "1分钟前");

            getBaseActivity().toActivity(SecondTrackActivity.class, bundle);


        } else if (id == R.id.rl_my_share) {


            if (SecondLoginWidgetUtil.startLoginActivity(getActivity())) {
                return;
            }


            ShareDialogFragment dialogFragment = new ShareDialogFragment();
            dialogFragment.show(getActivity().getFragmentManager(), "");

        } else if (id == R.id.ll_my_service) {


            if (SecondLoginWidgetUtil.startLoginActivity(getActivity())) {
                return;
            }

            L.v("userNim:", UserInfoManager.getUserNimAccid());

            // The customer-service page gets the stored account id and token appended as query
            // parameters, in that order.
            ActivityUtil.startWebViewActivity("在线客服", ApiConfig.ServiceChatUrl + "?yunxinAccid=" + UserInfoManager.getUserNimAccid() + "&yunxinToken=" + UserInfoManager.getUserNimToken());

        } else if (id == R.id.rl_use_note) {

            ActivityUtil.startWebViewActivity("使用教程", ApiConfig.GuidanceUrl);

        } else if (id == R.id.rl_help_and_suggest) {


            ActivityUtil.startWebViewActivity("帮助反馈", ApiConfig.HelpAndFeedbackUrl);

        } else if (id == R.id.rl_free_vip) {


            if (SecondLoginWidgetUtil.startLoginActivity(getActivity())) {
                return;
            }

            // Applies for a trial and, on success, refetches the profile so the VIP state shown is
            // updated.
            NetRequestUtil.netSuccessRequest(getActivity(), null, "/v1/user/applyTryVip", new NetSuccessResultCallback() {
                @Override
                public void onSuccess(String response) {
                    ToastUtils.showLong("试用成功");
                    getUserBaseInfo();
                }
            });

        } else if (id == R.id.rl_my_setting) {


            if (SecondLoginWidgetUtil.startLoginActivity(getActivity())) {
                return;
            }

            getBaseActivity().toActivity(SecondSettingActivity.class);

        }
    }

}
