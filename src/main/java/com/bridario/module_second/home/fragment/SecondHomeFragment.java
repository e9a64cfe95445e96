/*
 * Home screen that shows the local user's card above a list of watched people. Each time it
 * resumes or becomes visible, a logged-out user gets the default name and avatar, and a logged-in
 * user triggers a base-info request. When that request succeeds, the screen stores mUserInfo,
 * updates the avatar, posts an AvatarInfoEvent, and only then fetches the list. The adapter and
 * row handlers read the VIP flag from mUserInfo, which is why the list is fetched last. A delete
 * removes the entry only after the server reports success. EventBus subscribers update the address
 * line and hide the list on logout.
 */
package com.bridario.module_second.home.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.bridario.lib_common.UserInfoManager;
import com.bridario.lib_common.base.BaseFragment;
import com.bridario.lib_common.bean.PersonListInfo;
import com.bridario.lib_common.bean.UserInfo;
import com.bridario.lib_common.event.AvatarInfoEvent;
import com.bridario.lib_common.event.LocationInfoEvent;
import com.bridario.lib_common.event.LogoutEvent;
import com.bridario.lib_common.netRequestUtil.DataAnalysisUtil;
import com.bridario.lib_common.netRequestUtil.NetRequestUtil;
import com.bridario.lib_common.netRequestUtil.NetSuccessResultCallback;
import com.bridario.lib_common.util.ActivityUtil;
import com.bridario.lib_common.util.ImageloaderUtil;
import com.bridario.lib_common.util.L;
import com.bridario.lib_common.util.MyDialogTool;
import com.bridario.lib_common.util.ViewClickUtil;
import com.bridario.module_second.R;
import com.bridario.module_second.R2;
import com.bridario.module_second.home.activity.SecondAddLoveTaActivity;
import com.bridario.module_second.home.activity.SecondAddressRemindSettingActivity;
import com.bridario.module_second.home.activity.SecondFriendSettingActivity;
import com.bridario.module_second.home.activity.SecondTrackActivity;
import com.bridario.module_second.home.adapter.SecondHomeAdapter;
import com.bridario.module_second.login.SecondLoginWidgetUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SecondHomeFragment extends BaseFragment {
    @BindView(R2.id.ll_mine_info)
    LinearLayout mLlMineInfo;
    @BindView(R2.id.tv_address)
    TextView mTvAddress;
    @BindView(R2.id.img_user_icon)
    QMUIRadiusImageView2 mImgUserIcon;
    @BindView(R2.id.ll_icon)
    LinearLayout mLlIcon;
    @BindView(R2.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R2.id.tv_time)
    TextView mTvTime;
    @BindView(R2.id.tv_state)
    TextView mTvState;
    @BindView(R2.id.ll_add)
    LinearLayout mLlAdd;
    @BindView(R2.id.rv_home)
    RecyclerView mRvHome;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;


    private Unbinder unbinder;

    private View mView;

    /**
     * Starts empty in initData, so the 200-entry check works before any load. Each successful load
     * replaces it, and the row handlers index into it by position.
     */
    private List<PersonListInfo> mPersonListInfo;
    private SecondHomeAdapter mSecondHomeAdapter;
    /**
     * Stays null until the base-info request succeeds. initRvList and the row handlers dereference
     * it, and getList is called only from that success callback.
     */
    private UserInfo mUserInfo;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView, so a new view registers anew.
        EventBus.getDefault().register(this);
        mView = inflater.inflate(R.layout.fragment_second_home, container, false);
        unbinder = ButterKnife.bind(this, mView);
        // initData writes to bound views, so it must run after ButterKnife.bind.
        initData();
        return mView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This nulls the @BindView fields, so setDefaultUserData null-checks its views, and the
        // subscribers, which write to them, stop with the view.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible again runs the same refresh as onResume.
        if (!hidden) {
            if (!SecondLoginWidgetUtil.isLogin()) {
                setDefaultUserData();
                return;
            }
            getUserBaseInfo();
        }
    }

    public static SecondHomeFragment newInstance() {
        return new SecondHomeFragment();
    }


    public void initData() {
        mPersonListInfo = new ArrayList<>();
        mTvTime.setText("在线");
        // The stored address is shown first; LocationInfoEvent replaces it later.
        mTvAddress.setText(UserInfoManager.getAddressInfo());
    }

    private void getList() {
        // Without a token, no request is sent and the list keeps whatever it already shows.
        if (TextUtils.isEmpty(UserInfoManager.getUserToken())) {
            return;
        }
        ArrayMap<String, String> map = new ArrayMap<>();
        NetRequestUtil.netSuccessRequest(getBaseActivity(), map, "/v1/watch/getList", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String s) {
                // Each load replaces both the list and the adapter; the click handlers index this
                // same list by position. Once the view is gone there is no list to fill.
                if (getView() == null) {
                    return;
                }
                mPersonListInfo = DataAnalysisUtil.jsonToArrayList(s, PersonListInfo.class);
                initRvList(mPersonListInfo);
                // An empty result hides the list entirely rather than showing an empty list.
                if (mPersonListInfo.size()!=0){
                    mRvHome.setVisibility(View.VISIBLE);
                }else{
                    mRvHome.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initRvList(List<PersonListInfo> mPersonListInfo) {
        // The VIP flag is fixed into the adapter when it is created, so a change in mUserInfo
        // shows in the rows only after the next load.
        mSecondHomeAdapter = new SecondHomeAdapter(mUserInfo.getIsVip(), getBaseActivity(), R.layout.item_second_home, mPersonListInfo);
        mRvHome.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRvHome.setAdapter(mSecondHomeAdapter);

        // Taps on the row itself do nothing; only the registered child views act.
        mSecondHomeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        mSecondHomeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                if (id == R.id.tv_address_remind) {
                    // For non-VIP users, the address-remind, info and setting actions all show the
                    // same prompt instead of opening a screen.
                    if (mUserInfo.getIsVip()==0){
                        ActivityUtil.showChatRightMsgView(getBaseActivity(), "", 1);
                    }else{
                        Bundle bundle = new Bundle();
                        // Only the row index is passed, under the key "posstion"; the opened
                        // screen must read that exact key.
                        bundle.putInt("posstion", position);
                        getBaseActivity().toActivity(SecondAddressRemindSettingActivity.class, bundle);
                    }

                } else if (id == R.id.ll_info) {
                    // When singleClick returns false, the tap is ignored and the track screen is
                    // not opened.
                    if (!ViewClickUtil.singleClick()) {
                        return;
                    }

                    if (mUserInfo.getIsVip() ==0){
                        ActivityUtil.showChatRightMsgView(getBaseActivity(), "", 1);
                    }else{
                        Bundle bundle = new Bundle();
                        // The row's identity, contact, online and location fields are copied out
                        // so the track screen can draw without another list lookup.
                        bundle.putInt("uid", mPersonListInfo.get(position).getUid());
                        bundle.putString("phonenum", mPersonListInfo.get(position).getPhone());
                        bundle.putString("remarkName", mPersonListInfo.get(position).getRemarkName());
                        bundle.putString("avatar", mPersonListInfo.get(position).getAvatar());
                        bundle.putString("onlineTime", mPersonListInfo.get(position).getOnlineTime());
                        bundle.putString("geo", mPersonListInfo.get(position).getGeo());
                        bundle.putString("geodesc", mPersonListInfo.get(position).getGeoDesc());
                        getBaseActivity().toActivity(SecondTrackActivity.class, bundle);
                    }

                } else if (id == R.id.tv_setting) {
                    if (mUserInfo.getIsVip()==0){
                        ActivityUtil.showChatRightMsgView(getBaseActivity(), "", 1);
                    }else{
                        Bundle bundle = new Bundle();
                        bundle.putInt("uid", mPersonListInfo.get(position).getUid());
                        bundle.putString("phonenum", mPersonListInfo.get(position).getPhone());
                        bundle.putString("remarkName", mPersonListInfo.get(position).getRemarkName());
                        bundle.putString("avatar", mPersonListInfo.get(position).getAvatar());
                        bundle.putInt("posstion", position);
                        // The in/out locations list goes through fastjson and travels as a JSON
                        // string in the bundle.
                        bundle.putString("mInOutLocationsBeanList", JSON.toJSONString(mPersonListInfo.get(position).getInOutLocations()));
                        getBaseActivity().toActivity(SecondFriendSettingActivity.class, bundle);
                    }

                } else if (id == R.id.btnDelete) {
                    // Deletion happens only when the user confirms the dialog; cancelling does
                    // nothing.
                    MyDialogTool.showCustomLayoutDialog(getBaseActivity(), R.layout.view_delete_love_friend_dialog, "取消互相关心", "取消后将无法共享位置信息历史相关数据也将彻底删除", "确认解除", new MyDialogTool.DialogCallBack() {
                        @Override
                        public void setOnConfrimListener() {
                            // The entry leaves the list, and the list redraws, only in delete's
                            // success callback, so rows and positions stay in step meanwhile.
                            delete(mPersonListInfo.get(position).getUid(),position);
                        }

                        @Override
                        public void setOnCancelListener() {

                        }
                    });

                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // A logged-out user gets the defaults and no network request.
        if (!SecondLoginWidgetUtil.isLogin()) {
            setDefaultUserData();
            return;
        }
        getUserBaseInfo();
    }

    /**
     * 未登录时显示本机默认名称和头像
     */
    private void setDefaultUserData() {
        if (mTvUserName !=null){
            mTvUserName.setText("本机");
        }
        if (mImgUserIcon!=null){
            mImgUserIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.img_avatar_default));
        }
        // Posts the default name with an empty phone and avatar so other subscribers reset as
        // well.
        EventBus.getDefault().post(new AvatarInfoEvent("本机", "", ""));
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * The annotation uses R2 ids because annotation values must be constants, while the body
     * compares against R ids; both must name the same views.
     */
    @OnClick({R2.id.ll_add,R2.id.ll_mine_info})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_add) {
            // When startLoginActivity returns true, the add flow stops here.
            if(SecondLoginWidgetUtil.startLoginActivity(getActivity())){
                return;
            }
            // The limit is checked against the size of the loaded list. For example, 199 entries
            // opens the add screen and 200 shows the limit toast. Before the first load the list
            // is empty, so the check passes.
            if (mPersonListInfo.size() < 200) {
                getBaseActivity().toActivity(SecondAddLoveTaActivity.class);
            } else {
                ToastUtils.showLong("最多只能添加200个");
            }
        }else if (id == R.id.ll_mine_info) {
            // The user's own card opens the same track screen with the local id and avatar and a
            // fixed online text. Unlike a row tap, it passes no geo values.
            Bundle bundle = new Bundle();
            bundle.putInt("uid", UserInfoManager.getUserId());
            bundle.putString("phonenum", "本机");
            bundle.putString("remarkName", "");
            bundle.putString("avatar", UserInfoManager.getUserAvatar());
            bundle.putString("onlineTime", "1分钟前");
            getBaseActivity().toActivity(SecondTrackActivity.class, bundle);
        }
    }


    private void delete(int uid, int position) {
        Map<String, String> map = new ArrayMap<>();
        // The uid is sent as its decimal string form.
        map.put("uid", uid + "");
        NetRequestUtil.netSuccessRequest(getBaseActivity(), map, "/v1/watch/delete", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String s) {
                // Uses the position captured when the delete button was tapped, then redraws the
                // whole list.
                mPersonListInfo.remove(position);
                mSecondHomeAdapter.notifyDataSetChanged();
            }

        });
    }


    private void getUserBaseInfo() {
        // The base-info request is sent without parameters.
        NetRequestUtil.netSuccessRequest(getActivity(), null, "/v1/user/baseInfo", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String s) {
                mUserInfo = DataAnalysisUtil.jsonToBean(s, UserInfo.class);
                // If parsing fails, mUserInfo stays null and the list is not loaded; nor is it once
                // the view is gone.
                if (mUserInfo == null || getView() == null) {
                    return;
                }
                ImageloaderUtil.load(mImgUserIcon, mUserInfo.getAvatar());
                UserInfoManager.setUserAvatar(mUserInfo.getAvatar());
                // Posts the real phone and avatar, replacing any defaults posted while logged out.
                EventBus.getDefault().post(new AvatarInfoEvent("本机", mUserInfo.getPhone(), mUserInfo.getAvatar()));
                getList();
            }

        });
    }

    /**
     * Runs on the main thread, so it can write to the view directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LocationInfoEvent(LocationInfoEvent messageEvent) {
        // A null event is ignored, leaving the address unchanged.
        if (messageEvent == null) {
            return;
        }
        L.v("时间", "定位");
        mTvAddress.setText(messageEvent.getLocationInfo());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LogoutEvent(LogoutEvent messageEvent) {
        // Logout only hides the list; mPersonListInfo and the adapter keep their data until the
        // next load replaces them.
        mRvHome.setVisibility(View.GONE);
    }

}
