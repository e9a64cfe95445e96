/*
 * Shows one friend's avatar, phone number and remark name, all taken from the launching intent's
 * extras. It lets the user rename the friend through a dialog, open the address reminder screen,
 * or remove the friend through a bottom sheet and a confirmation dialog. The uid read in initData
 * is the key for both the rename and the delete request. ButterKnife.bind must run before
 * initData, because initData writes to the bound views. The dialog fields are overwritten every
 * time the remark row is tapped, so they refer to the latest dialog.
 */
package com.bridario.module_second.home.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.bridario.lib_common.base.BaseActivity;
import com.bridario.lib_common.bean.PersonListInfo;
import com.bridario.lib_common.netRequestUtil.DataAnalysisUtil;
import com.bridario.lib_common.netRequestUtil.NetRequestUtil;
import com.bridario.lib_common.netRequestUtil.NetSuccessResultCallback;
import com.bridario.lib_common.util.ImageloaderUtil;
import com.bridario.lib_common.util.MyDialogTool;
import com.bridario.lib_common.view.BottomDialogView;
import com.bridario.module_second.R;
import com.bridario.module_second.R2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * ====================
 * 功能描述:设置备注名
 * ====================
 */

public class SecondFriendSettingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Views annotated with BindView stay null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R2.id.topbar)
    QMUITopBarLayout mTopbar;
    @BindView(R2.id.img_icon)
    QMUIRadiusImageView mImgIcon;
    @BindView(R2.id.tv_name)
    TextView mTvName;
    @BindView(R2.id.tv_phone_num)
    TextView mTvPhoneNum;
    @BindView(R2.id.tv_setting1)
    TextView mTvSetting1;
    @BindView(R2.id.iv_right)
    ImageView mIvRight;
    @BindView(R2.id.rl_setting1)
    RelativeLayout mRlSetting1;
    @BindView(R2.id.tv_remind_name)
    TextView mTvRemindName;
    @BindView(R2.id.tv_setting2)
    TextView mTvSetting2;
    @BindView(R2.id.iv_right1)
    ImageView mIvRight1;
    @BindView(R2.id.rl_setting2)
    RelativeLayout mRlSetting2;
    /**
     * These three fields and dialog below are reassigned each time the remark dialog is built.
     */
    private QMUIRelativeLayout mRlSure;
    private EditText mEtName;
    private QMUIRelativeLayout mRlOut;
    private String phonenum;
    private String avatar;
    /**
     * The dialog's own listeners dismiss it through this field, so they act on the most recently
     * built dialog.
     */
    private AlertDialog dialog;
    private int uid;
    private String remarkName;
    /**
     * Parsed from a JSON string extra, with null replaced by an empty list so the size check in
     * initData works.
     */
    private List<PersonListInfo.InOutLocationsBean> mInOutLocationsBeanList;
    private TextView mTvDeleteFriend;
    private TextView mTvbottomCancel;
    /**
     * Passed on unchanged to the address reminder screen under the key "posstion".
     */
    private int position = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friends_setting);
        // Binding has to come first, because initData sets text on mTvName, mTvSetting1 and other
        // bound views.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        initTopbar("设置");
        // Without extras, uid stays 0 and the string fields stay null.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            uid = b.getInt("uid");
            remarkName = b.getString("remarkName");
            phonenum = b.getString("phonenum");
            avatar = b.getString("avatar");
            String mInOutLocationsString = b.getString("mInOutLocationsBeanList");
            mInOutLocationsBeanList = DataAnalysisUtil.jsonToArrayList(mInOutLocationsString, PersonListInfo.InOutLocationsBean.class);
            if (mInOutLocationsBeanList == null) {
                mInOutLocationsBeanList = new ArrayList<>();
            }

            // getInt returns 0 for a missing key, so a missing key and an explicit 0 both leave
            // position at its default of 0.
            if (b.getInt("posstion") != 0) {
                position = b.getInt("posstion");
            }
        }
        // The "•••" top bar button opens the bottom sheet that holds the remove-friend action.
        mTopbar.addRightTextButton("•••", R.id.topbar_right_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBottomView();
            }
        });

        // The name label and the "set" marker change only when a non-empty remark was passed in.
        if (!remarkName.equals("")) {
            mTvName.setText(remarkName);
            mTvSetting1.setText("已设置");
        }
        // Any stored location, even a single one, marks the reminder row as set.
        if (mInOutLocationsBeanList.size() != 0) {
            mTvSetting2.setText("已设置");
        }

        mTvPhoneNum.setText(phonenum);
        ImageloaderUtil.load(mImgIcon, avatar);
    }

    /**
     * The ButterKnife binding forwards taps on both rows here, and the same method also serves as
     * the class's View.OnClickListener.
     */
    @OnClick({R2.id.rl_setting1, R2.id.rl_setting2})
    @Override
    public void onClick(View view) {
        int viewid = view.getId();
        if (viewid == R.id.rl_setting1) {
            // A new dialog view is inflated and built on every tap of the remark row.
            View mContentDialog = LayoutInflater.from(SecondFriendSettingActivity.this).inflate(R.layout.view_setting_remarkname_dialog, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(SecondFriendSettingActivity.this);
            builder.setView(mContentDialog);
            dialog = builder.create();
            mEtName = mContentDialog.findViewById(R.id.et_user_name);
            mRlOut = mContentDialog.findViewById(R.id.rl_cancel);
            mRlSure = mContentDialog.findViewById(R.id.rl_sure);
            mRlOut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            mRlSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Empty input shows a toast and leaves the dialog open, so the user can type
                    // again.
                    if (TextUtils.isEmpty(mEtName.getText().toString())) {
                        ToastUtils.showLong("请输入备注名");
                    } else {
                        // The dialog closes as soon as the request is sent, and the labels change
                        // later in the success callback.
                        changeRemarkName();
                        dialog.dismiss();
                    }
                }
            });
            dialog.show();
        } else if (viewid == R.id.rl_setting2) {
            Bundle bundle = new Bundle();
            // Written under the same misspelled key that initData reads.
            bundle.putInt("posstion", position);
            toActivity(SecondAddressRemindSettingActivity.class, bundle);
        }
    }

    /**
     * uid is sent as a string. On success the name label shows the remark that was sent.
     */
    private void changeRemarkName() {
        Map map = new ArrayMap();
        // Captured in a local before the request, so the success callback shows the text that was
        // sent even if the field is reused.
        String remark = mEtName.getText().toString();
        map.put("uid", "" + uid);
        map.put("remarkName", remark);
        NetRequestUtil.netSuccessRequest(this, map, "/v1/watch/changeRemarkName", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String data) {
                mTvSetting1.setText("已设置");
                mTvName.setText(remark);
            }
        });
    }

    /**
     * peekDecorView returns null when the window has no decor yet, and in that case nothing is
     * hidden.
     */
    public void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Focus is requested first so the soft keyboard attaches to et; SHOW_IMPLICIT marks the
     * request as not user-initiated.
     */
    public void showInput(final EditText et) {
        et.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
    }

    private void showBottomView() {
        View mContentBottomView = LayoutInflater.from(SecondFriendSettingActivity.this).inflate(R.layout.item_shape_bottom_view, null);
        final BottomDialogView buttomDialogView = new BottomDialogView(this, mContentBottomView, true, true);
        mTvDeleteFriend = mContentBottomView.findViewById(R.id.tv_delete_friend);
        mTvDeleteFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming runs delete(); cancelling does nothing.
                MyDialogTool.showCustomLayoutDialog(SecondFriendSettingActivity.this, R.layout.view_second_delete_love_friend_dialog, "解除好友", "取消后将无法共享位置信息历史相关数据也将彻底删除", "确认解除", new MyDialogTool.DialogCallBack() {
                    @Override
                    public void setOnConfrimListener() {
                        delete();
                    }

                    @Override
                    public void setOnCancelListener() {

                    }
                });

                // The sheet closes right after the confirmation dialog opens, whatever the user
                // then picks.
                buttomDialogView.dismiss();
            }
        });
        mTvbottomCancel = mContentBottomView.findViewById(R.id.tv_cancel);
        mTvbottomCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttomDialogView.dismiss();
            }
        });
        buttomDialogView.show();
    }


    /**
     * Sends the uid as a string; on success the activity finishes and returns to the previous
     * screen.
     */
    private void delete() {
        Map map = new ArrayMap();
        map.put("uid", "" + uid);
        NetRequestUtil.netSuccessRequest(this, map, "/v1/watch/delete", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String data) {
                finish();
            }
        });
    }
}
