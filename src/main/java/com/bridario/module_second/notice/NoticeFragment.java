package com.bridario.module_second.notice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SPStaticUtils;
import com.bridario.lib_common.adapter.TopTabPageAdapter;
import com.bridario.lib_common.base.BaseFragment;
import com.bridario.lib_common.event.FriendMessageNumEvent;
import com.bridario.lib_common.event.NoticeNumEvent;
import com.bridario.lib_common.event.SystemNoticeNumEvent;
import com.bridario.lib_common.fragment.FriendMessageFragment;
import com.bridario.lib_common.fragment.SystemNoticeFragment;
import com.bridario.module_second.R;
import com.bridario.module_second.R2;
import com.bridario.module_second.login.SecondLoginWidgetUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息
 */
public class NoticeFragment extends BaseFragment {
    /**
     * Two tabs over a ViewPager, with friend messages at page 0 and system notices at page 1.
     * While logged out, mLlEmpty is shown instead of the pager.
     */
    @BindView(R2.id.tab)
    TextView mTab;
    @BindView(R2.id.tv_tab_num)
    TextView mTvTabNum;
    @BindView(R2.id.tab_line)
    ImageView mTabLine;
    @BindView(R2.id.mll_tab)
    RelativeLayout mMllTab;
    @BindView(R2.id.tab1)
    TextView mTab1;
    @BindView(R2.id.tv_tab1_num)
    TextView mTvTab1Num;
    @BindView(R2.id.tab1_line)
    ImageView mTab1Line;
    @BindView(R2.id.mll_tab1)
    RelativeLayout mMllTab1;
    @BindView(R2.id.viewpage)
    ViewPager mViewpage;
    @BindView(R2.id.tv_save_person_data)
    TextView mTvSavePersonData;
    @BindView(R2.id.ll_empty)
    LinearLayout mLlEmpty;

    private List<Fragment> fragmentList;
    private FriendMessageFragment mFriendMessageFragment;
    private SystemNoticeFragment mSystemNoticeFragment;
    private View mView;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registered on every view creation and unregistered in onDestroyView. EventBus rejects
        // registering the same subscriber twice, so the two calls must stay paired.
        EventBus.getDefault().register(this);

        mView = inflater.inflate(R.layout.fragment_second_notice, container, false);
        unbinder = ButterKnife.bind(this, mView);
        initData();
        return mView;
    }

    public static NoticeFragment newInstance() {
        return new NoticeFragment();
    }

    /**
     * Only runs for show/hide transactions. A null child means the pager was never built, for
     * example when the user logged in after the view was created. Both children are set together
     * in setFragment, so checking one covers the other.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (!SecondLoginWidgetUtil.isLogin()) {
                mLlEmpty.setVisibility(View.VISIBLE);
                mViewpage.setVisibility(View.GONE);
            } else {
                // Logged in: the pager replaces the empty view, whether its pages are new or kept
                // from before a logout.
                mLlEmpty.setVisibility(View.GONE);
                mViewpage.setVisibility(View.VISIBLE);
                if (mFriendMessageFragment != null) {
                    mFriendMessageFragment.setData();
                    mSystemNoticeFragment.setData();
                } else {
                    setFragment();
                }
            }
        }
    }

    private void initData() {
        if (!SecondLoginWidgetUtil.isLogin()) {
            mLlEmpty.setVisibility(View.VISIBLE);
            mViewpage.setVisibility(View.GONE);
            return;
        }
        setFragment();
    }

    /**
     * Builds new child pages under the child fragment manager. The list order fixes the tab
     * mapping: mll_tab selects page 0 and mll_tab1 page 1, and onPageSelected colors them the same
     * way.
     */
    private void setFragment() {
        fragmentList = new ArrayList<>();
        mFriendMessageFragment = new FriendMessageFragment();
        mSystemNoticeFragment = new SystemNoticeFragment();
        fragmentList.add(mFriendMessageFragment);
        fragmentList.add(mSystemNoticeFragment);
        TopTabPageAdapter topTabPageAdapter = new TopTabPageAdapter(getChildFragmentManager(), getBaseActivity(), fragmentList, null);
        mViewpage.setAdapter(topTabPageAdapter);
        mViewpage.setCurrentItem(0);
        mViewpage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The selected tab gets white and the other gets c_EFEFEF. Any position other than
                // 0 or 1 leaves both unchanged.
                if (position == 0) {
                    mMllTab.setBackground(getBaseActivity().getResources().getDrawable(R.color.white));
                    mMllTab1.setBackground(getBaseActivity().getResources().getDrawable(R.color.c_EFEFEF));
                } else if (position == 1) {
                    mMllTab.setBackground(getBaseActivity().getResources().getDrawable(R.color.c_EFEFEF));
                    mMllTab1.setBackground(getBaseActivity().getResources().getDrawable(R.color.white));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    /**
     * The annotation uses R2 ids, while the comparisons below use R ids, which are the values the
     * views carry at run time.
     */
    @OnClick({R2.id.mll_tab, R2.id.mll_tab1, R2.id.tv_save_person_data})
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.mll_tab) {
            mViewpage.setCurrentItem(0);
        } else if (id == R.id.mll_tab1) {
            mViewpage.setCurrentItem(1);
        } else if (id == R.id.tv_save_person_data) {
            // A true return stops here, before the flag, the event and the child refreshes.
            if (SecondLoginWidgetUtil.startLoginActivity(getActivity())) return;
            // Logged in from this tab while it stayed shown: this tap builds the pages, which
            // must load before anything can be marked read.
            if (mFriendMessageFragment == null) {
                mLlEmpty.setVisibility(View.GONE);
                mViewpage.setVisibility(View.VISIBLE);
                setFragment();
                return;
            }
            // Any value other than "2" makes the badge handlers below show the id difference
            // instead of the event's count.
            SPStaticUtils.put("noticeflag", "1");
            EventBus.getDefault().post(new NoticeNumEvent("", true));

            mFriendMessageFragment.setRefresh();
            mSystemNoticeFragment.setRefresh();
            mTvTabNum.setVisibility(View.GONE);
            mTvTab1Num.setVisibility(View.GONE);

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void friendMessageNumEvent(FriendMessageNumEvent friendMessageNumEvent) {
        if (friendMessageNumEvent == null) {
            return;
        }
        mTvTabNum.setVisibility(View.VISIBLE);
        // Example: a last id of "15" with friendLastNum 12 gives a badge of 3, and equal values
        // hide it. Integer.valueOf throws NumberFormatException unless the last id is a decimal
        // integer.
        if (SPStaticUtils.getString("noticeflag").equals("2")) {
            mTvTabNum.setText(friendMessageNumEvent.getFriendMessageNum());
        } else {
            int mNum = Integer.valueOf(friendMessageNumEvent.getFriendMessageLastId()) - SPStaticUtils.getInt("friendLastNum");
            if (mNum == 0) {
                mTvTabNum.setVisibility(View.GONE);
            } else {
                mTvTabNum.setText(mNum + "");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void systemNoticeNumEvent(SystemNoticeNumEvent systemNoticeNumEvent) {
        if (systemNoticeNumEvent == null) {
            return;
        }
        mTvTab1Num.setVisibility(View.VISIBLE);
        if (SPStaticUtils.getString("noticeflag").equals("2")) {
            mTvTab1Num.setText(systemNoticeNumEvent.getSystemNoticeNum());
        } else {
            // Same rule as for friend messages, measured against systemLastNum.
            int mNum = Integer.valueOf(systemNoticeNumEvent.getSystemNoticeLastId()) - SPStaticUtils.getInt("systemLastNum");
            if (mNum == 0) {
                mTvTab1Num.setVisibility(View.GONE);
            } else {
                mTvTab1Num.setText(mNum + "");
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the view fields are null. The subscriber methods write to them, so the
        // subscription is dropped right after.
        unbinder.unbind();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
