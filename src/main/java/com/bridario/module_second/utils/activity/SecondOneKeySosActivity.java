/*
 * Manages the user's list of emergency contact phone numbers and sends a one-tap help request. On
 * create it fetches the saved numbers, parses them out of the response string, and shows either an
 * empty view or a RecyclerView of them. Adding a number (typed into a dialog or picked from an
 * address book screen) or deleting one sends the whole list to the server through addOneKeySos. A
 * typed number is saved only after the user-info endpoint passes a membership check. The help
 * button posts a request and then locks itself for a 30-second countdown; mListContent is shared
 * by all these paths and stays null until the first contact fetch succeeds.
 */
package com.bridario.module_second.utils.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.bridario.lib_common.activity.AddressBookActivity;
import com.bridario.lib_common.adapter.OneKeySosContactAdapter;
import com.bridario.lib_common.base.BaseActivity;
import com.bridario.lib_common.bean.PersonListInfo;
import com.bridario.lib_common.bean.UserInfo;
import com.bridario.lib_common.constant.AppCodeConstant;
import com.bridario.lib_common.netRequestUtil.DataAnalysisUtil;
import com.bridario.lib_common.netRequestUtil.NetRequestUtil;
import com.bridario.lib_common.netRequestUtil.NetSuccessResultCallback;
import com.bridario.lib_common.util.ActivityUtil;
import com.bridario.module_second.R;
import com.bridario.module_second.R2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Implements View.OnClickListener so the generated binding can forward the add-contact and
 * help-button clicks to onClick.
 */
public class SecondOneKeySosActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R2.id.topbar)
    QMUITopBarLayout mTopbar;
    @BindView(R2.id.tv_empty_content)
    TextView mTvEmptyContent;
    @BindView(R2.id.rl_add_address)
    RelativeLayout mRlAddAddress;
    @BindView(R2.id.ll_empty)
    LinearLayout mLlEmpty;
    @BindView(R2.id.rv_key_sos)
    RecyclerView mRvKeySos;
    @BindView(R2.id.rl_one_key_sos)
    LinearLayout mRlOneKeySos;
    @BindView(R2.id.tv_sos)
    TextView mTvSos;

    private String phoneStr = "";
    private String phone = "";
    private TextView mTvPhoneFind;
    private TextView mTvLoveFind;
    private TextView mTvCancel;
    private AlertDialog dialog;
    private QMUIRelativeLayout mRlOut;
    private QMUIRelativeLayout mRlSure;
    private EditText mEtPhone;
    /**
     * Working copy of the contact numbers. The adapter is built on this same list object, so adds
     * and removes here change the rows once the adapter is notified.
     */
    private List<String> mListContent;
    private CountDownTimer timer;
    private OneKeySosContactAdapter mOneKeySosContactAdapter;

    /**
     * 0 before the first fetch, 1 when the server returned no contacts, 2 when it returned some.
     * addOneKeySos reads it to choose between refetching, because no adapter was built yet, and
     * just refreshing the rows.
     */
    private int state = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_one_key_sos);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        initTopbar("一键求救");
        getSosContacts();
    }

    private void getSosContacts() {
        NetRequestUtil.netSuccessRequest(this, new ArrayMap<>(), "/v1/user/getContactList", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String json) {
                // Drops the first and last characters of the response, the brackets of an array of
                // strings; a response of "[]" leaves an empty string, which is the no-contacts
                // case.
                String substring = json.substring(1, json.length() - 1);
                if (substring.equals("")) {
                    mListContent = new ArrayList<>();
                    // The RecyclerView is not set up on this path, so mOneKeySosContactAdapter
                    // stays null until a later fetch finds contacts.
                    mLlEmpty.setVisibility(View.VISIBLE);
                    state = 1;
                } else {
                    state = 2;
                    mListContent = new ArrayList<>();
                    // Each piece still carries its quotes, which the loop strips: ["a","b"]
                    // becomes "a","b", splits into "a" and "b", and yields a and b.
                    List<String> groupList = Arrays.asList(substring.split(","));
                    for (int i = 0; i < groupList.size(); i++) {
                        mListContent.add(groupList.get(i).substring(1, groupList.get(i).length() - 1));
                    }
                    mLlEmpty.setVisibility(View.GONE);
                    mRlOneKeySos.setVisibility(View.VISIBLE);
                    // Builds a new adapter on each call, replacing any earlier one.
                    initRvList(mListContent);
                }
            }
        });
    }

    private void initRvList(List<String> list) {
        // The adapter keeps the passed list, so the delete handler below removes from the same
        // object that is then sent to the server.
        mOneKeySosContactAdapter = new OneKeySosContactAdapter(this, R.layout.item_sos_contact, list);
        mRvKeySos.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRvKeySos.setAdapter(mOneKeySosContactAdapter);
        mOneKeySosContactAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        mOneKeySosContactAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the row's delete icon is handled; other child clicks do nothing.
                if (view.getId() == R.id.iv_delete) {
                    // Removes the contact locally before the save, which sends the whole list. The
                    // rows follow at once, so their positions stay those of the list.
                    list.remove(position);
                    mOneKeySosContactAdapter.notifyDataSetChanged();
                    addOneKeySos(list);
                }
            }
        });
    }

    /**
     * These ids are wired by the generated binding class, which wraps each click in a debouncing
     * listener before calling onClick.
     */
    @OnClick({R2.id.rl_add_address, R2.id.tv_sos})
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_add_address) {
            showBottomView();
        } else if (id == R.id.tv_sos) {
            oneKeySos();
        }
    }

    private void oneKeySos() {
        // Posts an empty parameter map. Only the success callback is handled here: it shows a
        // toast, greys the button and starts the lock.
        NetRequestUtil.netSuccessRequest(this, new ArrayMap<>(), "/v1/user/submitQuickHelp", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String json) {
                ToastUtils.showLong("一键求救已发送成功");
                // The grey background marks the locked state, and onFinish puts the original icon
                // back.
                mTvSos.setBackground(getResources().getDrawable(
                        R.drawable.shape_grey_state));
                // Disables the button for 30 seconds, ticking every 1000 ms. Each tick shows the
                // remaining whole seconds; onFinish restores the icon and clickability. onDestroy
                // cancels it.
                timer = new CountDownTimer(30000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Integer division drops the fraction, so 12,400 ms left shows "12s".
                        mTvSos.setText(millisUntilFinished / 1000 + "s");
                        // The button stays clickable only until this first tick, which the timer
                        // delivers almost at once after start.
                        mTvSos.setClickable(false);
                    }

                    @Override
                    public void onFinish() {
                        mTvSos.setBackground(getResources().getDrawable(
                                R.drawable.img_one_key_sos_icon));
                        mTvSos.setText("");
                        mTvSos.setClickable(true);
                    }
                }.start();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timer is null if no help request has succeeded during this activity's life.
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Saves the contact list only when getIsVip() is not 0. When it is 0, the number already
     * appended to mListContent is not sent, and a prompt is shown instead.
     */
    private void getUserBaseInfo() {
        NetRequestUtil.netSuccessRequest(this, null, "/v1/user/baseInfo", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String result) {
                // A response that cannot be parsed ends the flow silently, so nothing is saved.
                UserInfo userInfo = DataAnalysisUtil.jsonToBean(result, UserInfo.class);
                if (userInfo == null) {
                    return;
                }
                if (userInfo.getIsVip() == 0) {
                    // The third- and second-UI branches show the same pay-way dialog; any other
                    // build shows the chat view.
                    if (AppCodeConstant.isBelongThirdUI()) {
                        ActivityUtil.showPayWayBottomDialog(SecondOneKeySosActivity.this);
                    } else if (AppCodeConstant.isBelongSecondUI()) {
                        ActivityUtil.showPayWayBottomDialog(SecondOneKeySosActivity.this);
                    } else {
                        ActivityUtil.showChatRightMsgView(SecondOneKeySosActivity.this, "", 2);
                    }
                } else {
                    // Sends the full list, including the number just appended by the entry dialog.
                    addOneKeySos(mListContent);
                }
            }
        });
    }

    /**
     * Sends the entire list each time, not just the change. The numbers are joined with commas, so
     * [a, b, c] becomes "a,b,c" and an empty list becomes "".
     */
    private void addOneKeySos(List<String> list) {
        final StringBuilder stringBuilder = new StringBuilder();
        // The flag puts a comma only between items, never before the first.
        boolean first = true;
        for (String u : list) {
            if (!first) {
                stringBuilder.append(",");
            } else {
                first = false;
            }
            stringBuilder.append(u);
        }

        Map<String, String> map = new ArrayMap<>();
        map.put("contacts", stringBuilder.toString());
        NetRequestUtil.netSuccessRequest(this, map, "/v1/user/editContactList", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String result) {
                // In state 1 no adapter exists yet, so the list is fetched again. That fetch sets
                // state 2 and builds the rows; otherwise the existing adapter is just redrawn.
                if (state == 1) {
                    getSosContacts();
                } else {
                    mOneKeySosContactAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Shows a chooser with three options: type a number, pick one from the address book (request
     * code 29), or cancel.
     */
    private void showBottomView() {
        View baseView = LayoutInflater.from(this).inflate(R.layout.item_second_add_sos_bottom_view, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(baseView);
        // The single dialog field always holds whichever dialog is showing, so each listener's
        // dismiss closes the current one.
        dialog = builder.create();
        mTvPhoneFind = baseView.findViewById(R.id.tv_phone_find);
        mTvPhoneFind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the chooser before dialog is reassigned to the number-entry dialog.
                dialog.dismiss();
                View view = LayoutInflater.from(SecondOneKeySosActivity.this).inflate(R.layout.view_add_sos_contact_dialog, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(SecondOneKeySosActivity.this);
                builder.setView(view);
                dialog = builder.create();
                mEtPhone = view.findViewById(R.id.et_phone);
                mRlOut = view.findViewById(R.id.rl_out);
                mRlSure = view.findViewById(R.id.rl_sure);
                //取消
                mRlOut.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                //确定
                mRlSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty entry only shows a toast and leaves the dialog open.
                        if (TextUtils.isEmpty(mEtPhone.getText().toString())) {
                            ToastUtils.showLong("请输入手机号");
                        } else {
                            // As for the address book, a number is appended only while fewer
                            // than 10 are saved.
                            if (mListContent.size() < 10) {
                                mListContent.add(mEtPhone.getText().toString());
                                // The number is not saved here. getUserBaseInfo saves it after the
                                // membership check.
                                getUserBaseInfo();
                            } else {
                                ToastUtils.showLong("最多只能添加10个");
                            }
                            dialog.dismiss();
                        }
                    }
                });
                dialog.show();
            }
        });
        mTvLoveFind = baseView.findViewById(R.id.tv_love_find);
        mTvLoveFind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked before opening the picker, because the picked number is appended in
                // onActivityResult without a further size check.
                if (mListContent.size() < 10) {
                    Intent intent = new Intent(SecondOneKeySosActivity.this, AddressBookActivity.class);
                    // Request code 29 must match the check in onActivityResult.
                    startActivityForResult(intent, 29);
                } else {
                    ToastUtils.showLong("最多只能添加10个");
                }
                dialog.dismiss();
            }
        });
        mTvCancel = baseView.findViewById(R.id.tv_cancel);
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void getDataList() {
        NetRequestUtil.netSuccessRequest(this, new ArrayMap<>(), "/v1/watch/getList", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String result) {
                List<PersonListInfo> personListInfo = DataAnalysisUtil.jsonToArrayList(result, PersonListInfo.class);
                if (personListInfo.size() != 0) {
                    for (int i = 0; i < personListInfo.size(); i++) {
                        mListContent.add(personListInfo.get(i).getPhone());
                    }
                    mLlEmpty.setVisibility(View.GONE);
                    mRlOneKeySos.setVisibility(View.VISIBLE);
                    initRvList(mListContent);
                } else {
                    ToastUtils.showLong("暂未添加关心的人");
                }
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the address-book pick is handled; a result without data adds nothing.
        if (requestCode == 29 && data != null) {
            String s = data.getExtras().getString("phoneNum");
            // Strips every space, so "12 34 56" becomes "123456".
            s = s.replaceAll(" ", "");
            mListContent.add(s);
            mLlEmpty.setVisibility(View.GONE);
            mRlOneKeySos.setVisibility(View.VISIBLE);
            // Saves at once, with no membership check, unlike a typed number.
            addOneKeySos(mListContent);
        }
    }
}
