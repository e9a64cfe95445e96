/*
 * Hosts the app's main screen: five tab fragments in one container, switched by hiding and showing
 * them. Each tab row sets the selected state that highlights it. A NIM custom-notification
 * observer counts incoming messages, shows a toast view, updates the badge on the notice tab, and
 * posts the count on EventBus. Events with the clean flag coming back over EventBus hide that
 * badge again. onCreate registers both EventBus and the observer, and onDestroy unregisters both.
 * A picked image's crop path is relayed over EventBus, and pressing back twice within two seconds
 * finishes the activity and kills the process.
 */
package com.bridario.module_second.home.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.bridario.lib_common.UserInfoManager;
import com.bridario.lib_common.base.BaseActivity;
import com.bridario.lib_common.event.NoticeNumEvent;
import com.bridario.lib_common.event.SendImgPathEvent;
import com.bridario.lib_common.util.L;
import com.bridario.lib_common.view.NewMsgToastView;
import com.bridario.module_second.R;
import com.bridario.module_second.home.fragment.SecondHomeFragment;
import com.bridario.module_second.location.SecondMapFragment;
import com.bridario.module_second.mine.fragment.SecondMineFragment;
import com.bridario.module_second.notice.NoticeFragment;
import com.bridario.module_second.utils.fragment.SecondUtilFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Reachable by ARouter under the path in the annotation.
 */
@Route(path = "/second/SecondMainActivity")
public class SecondMainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static reference to the most recently created instance, set in onCreate and cleared when it
     * is destroyed.
     */
    public static SecondMainActivity instance;
    private RelativeLayout mRlTabFirst;
    private RelativeLayout mRlTabSecond;
    private RelativeLayout mRlTabThird;
    private RelativeLayout mRlTabFourth;
    private RelativeLayout mRlTabFifth;
    private FrameLayout mFlContainer;
    private TextView mTvMessageNumSecond;
    /**
     * Count of custom notifications received since this instance was created; nothing in this
     * class lowers it.
     */
    private int mMessageNum = 0;
    /**
     * Index into mFragments of the tab last shown; it starts at 0.
     */
    private int mCurrentIndex;
    private NewMsgToastView mNewMsgToastView;
    private Observer<CustomNotification> customNotificationObserver;
    private List<Fragment> mFragments;
    /**
     * Time of the last back press that showed the exit toast, in milliseconds; 0 before the first
     * press.
     */
    private long clickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        // Registered here and unregistered in onDestroy, so NoticeNumEvent is delivered only while
        // the activity exists.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_second_main);
        initView();
        registCustomSystemtNotice();
    }

    public void initView() {
        // Logs the app signature SHA1 values.
        String sha1 = AppUtils.getAppSignaturesSHA1().toString();
        L.v("SHA1SHA1:", sha1);
        mNewMsgToastView = findViewById(R.id.view_new_msg_toast);
        mRlTabFirst = findViewById(R.id.rl_tab_first);
        mRlTabSecond = findViewById(R.id.rl_tab_second);
        mRlTabThird = findViewById(R.id.rl_tab_third);
        mRlTabFourth = findViewById(R.id.rl_tab_fourth);
        mRlTabFifth = findViewById(R.id.rl_tab_fifth);
        mTvMessageNumSecond = findViewById(R.id.tv_message_num_second);

        mRlTabFirst.setOnClickListener(this);
        mRlTabSecond.setOnClickListener(this);
        mRlTabThird.setOnClickListener(this);
        mRlTabFourth.setOnClickListener(this);
        mRlTabFifth.setOnClickListener(this);
        // This selection is overridden at once, because switchFragments(2) marks only the third
        // tab row as selected.
        mRlTabFirst.setSelected(true);
        initFragments();
        // The screen opens on the map tab at index 2.
        switchFragments(2);
    }

    private void initFragments() {
        mFragments = new ArrayList<>();
        mFragments.add(SecondHomeFragment.newInstance());
        mFragments.add(NoticeFragment.newInstance());
        mFragments.add(SecondMapFragment.newInstance());
        mFragments.add(SecondUtilFragment.newInstance());
        mFragments.add(SecondMineFragment.newInstance());
        // After a restore the manager already holds the tabs under their tags: those are kept,
        // hidden until switchFragments shows one, in place of the new instances.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Tags are class simple names, the same tags switchFragments uses when adding, so restored
        // fragments are found.
        for (int i = 0; i < mFragments.size(); i++) {
            Fragment restored = getSupportFragmentManager().findFragmentByTag(mFragments.get(i).getClass().getSimpleName());
            if (restored != null) {
                mFragments.set(i, restored);
                transaction.hide(restored);
            }
        }
        // Committed immediately, so restored fragments are hidden before switchFragments builds
        // its own transaction.
        transaction.commitNowAllowingStateLoss();
    }

    public void switchFragments(int index) {
        // The index is stored before the early return, so tapping the current tab still records
        // it.
        UserInfoManager.setCurTabIndex(index);
        // Tab 0 never returns early; tapping it again reruns show and selection. Any other tab
        // returns early when it is already current.
        if (!(index == 0)) {
            if (index == mCurrentIndex) {
                return;
            }
        }
        Fragment currentFragment = mFragments.get(index);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // The outgoing fragment is hidden only if it is visible.
        if (!mFragments.get(mCurrentIndex).isHidden()) {
            transaction.hide(mFragments.get(mCurrentIndex));
        }
        if (!currentFragment.isAdded()) {
            L.v("Main", "添加了" + currentFragment.toString());
            // Added under its class simple name, the tag that initFragments looks up after a
            // restore.
            transaction.add(R.id.fl_container, currentFragment, currentFragment.getClass().getSimpleName());
            transaction.show(currentFragment);
        } else {
            L.v("Main", "展示了" + currentFragment.toString());
            transaction.show(currentFragment);

        }
        // Allowing state loss keeps a tab switch after onSaveInstanceState from throwing.
        transaction.commitAllowingStateLoss();
        mCurrentIndex = index;

        // Each branch leaves exactly one tab row selected, and an index above 4 changes none.
        if (index == 0) {
            mRlTabFirst.setSelected(true);
            mRlTabSecond.setSelected(false);
            mRlTabThird.setSelected(false);
            mRlTabFourth.setSelected(false);
            mRlTabFifth.setSelected(false);
        } else if (index == 1) {
            // Opening the notice tab hides the badge. mMessageNum is not reset, so the next message
            // shows the running total.
            mTvMessageNumSecond.setVisibility(View.GONE);
            mRlTabFirst.setSelected(false);
            mRlTabSecond.setSelected(true);
            mRlTabThird.setSelected(false);
            mRlTabFourth.setSelected(false);
            mRlTabFifth.setSelected(false);
        } else if (index == 2) {
            mRlTabFirst.setSelected(false);
            mRlTabSecond.setSelected(false);
            mRlTabThird.setSelected(true);
            mRlTabFourth.setSelected(false);
            mRlTabFifth.setSelected(false);
        } else if (index == 3) {
            mRlTabFirst.setSelected(false);
            mRlTabSecond.setSelected(false);
            mRlTabThird.setSelected(false);
            mRlTabFourth.setSelected(true);
            mRlTabFifth.setSelected(false);
        } else if (index == 4) {
            mRlTabFirst.setSelected(false);
            mRlTabSecond.setSelected(false);
            mRlTabThird.setSelected(false);
            mRlTabFourth.setSelected(false);
            mRlTabFifth.setSelected(true);
        }
    }

    @Override
    public void onClick(View v) {
        int viewid = v.getId();
        if (viewid == R.id.rl_tab_first) {
            switchFragments(0);
        } else if (viewid == R.id.rl_tab_second) {
            switchFragments(1);
        } else if (viewid == R.id.rl_tab_third) {
            switchFragments(2);
        } else if (viewid == R.id.rl_tab_fourth) {
            switchFragments(3);
        } else if (viewid == R.id.rl_tab_fifth) {
            switchFragments(4);
        }
    }


    /**
     * 注册消息通知(全部消息)
     */
    private void registCustomSystemtNotice() {
        // Notifications with null or empty content are ignored, and any exception in handling is
        // swallowed.
        customNotificationObserver = new Observer<CustomNotification>() {
            @Override
            public void onEvent(CustomNotification customNotification) {
                try {
                    if (customNotification.getContent() == null || TextUtils.isEmpty(customNotification.getContent())) {
                        return;
                    }
                    L.v("CustomNotification:", customNotification.getContent());
                    dealNewMessage(customNotification);
                } catch (Exception e) {
                }

            }
        };
        // Passing true registers the observer; onDestroy passes false with the same object to
        // remove it.
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(customNotificationObserver, true);
    }

    /**
     * 处理自定义通知(全部消息)
     *
     * @param customNotification
     */
    private void dealNewMessage(CustomNotification customNotification) {
        if (customNotification == null) return;
        try {
            // For example, the third notification raises the count to 3, posts NoticeNumEvent("3",
            // false), and sets the badge text to "3".
            mMessageNum += 1;
            EventBus.getDefault().post(new NoticeNumEvent("" + mMessageNum, false));
            mNewMsgToastView.showView(SecondMainActivity.this, customNotification.getContent());
            mTvMessageNumSecond.setVisibility(View.VISIBLE);
            mTvMessageNumSecond.setText("" + mMessageNum);
        } catch (Exception e) {
            L.v("新消息处理失败，", "新消息处理失败");
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static reference is cleared only if it still points here, so a newer instance keeps
        // its reference.
        if (instance == this) {
            instance = null;
        }
        EventBus.getDefault().unregister(this);
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(customNotificationObserver, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        L.v("LocalMedia", "requestCode" + requestCode);
        if (data != null) {
            // 102 is the request code this activity uses for the image picker result.
            if (requestCode == IMAGE_PICKER) {
                // Below Lollipop no result is read, and a failure toast is shown instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    //选择结果回调
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    if (images.size() != 0) {
                        // Only the first picked image's crop path is forwarded, to whichever
                        // EventBus subscriber handles SendImgPathEvent.
                        String headImagePath = images.get(0).getCutPath();
                        EventBus.getDefault().post(new SendImgPathEvent(headImagePath));
                    }
                } else {
                    ToastUtils.showLong("上传失败");
                }
            }
        }
    }

    private static final int IMAGE_PICKER = 102;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The back key is always consumed here, so the default back behaviour never runs.
            case KeyEvent.KEYCODE_BACK:
                exit();// 退出应用
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exit() {
        // Example: a press at time t shows the toast and sets clickTime to t. Another press before
        // t+2000 ms exits, and a later one shows the toast again.
        if (System.currentTimeMillis() - clickTime > 2000) {
            Toast.makeText(SecondMainActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            clickTime = System.currentTimeMillis();
        } else {
            L.v("MainActivity", "销毁执行了");
            finish();
            // After 500 ms the analytics process-kill hook runs, and then the process kills
            // itself.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    MobclickAgent.onKillProcess(getApplicationContext());
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }, 500);// 延迟
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void NoticeNumEvent(NoticeNumEvent event) {
        if (event != null) {
            if (event.isClean()) {
                mTvMessageNumSecond.setVisibility(View.GONE);
            }
        }
    }
}
