/*
 * Screen for adding a watched person by phone number. The click handler checks the number, and add
 * shows a loading dialog and posts it to "/v1/watch/add". The screen closes when the server
 * accepts it.
 */
package com.bridario.module_second.home.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.bridario.lib_common.base.BaseActivity;
import com.bridario.lib_common.netRequestUtil.NetRequestUtil;
import com.bridario.lib_common.netRequestUtil.NetSuccessResultCallback;
import com.bridario.module_second.R;

/**
 * Adds a person to watch by phone number.
 */
@Route(path = "/second/SecondAddLoveTaActivity")
public class SecondAddLoveTaActivity extends BaseActivity implements View.OnClickListener {
    private EditText mEtPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_add_love_ta);
        initTopbar("添加关心的人");
        mEtPhone = findViewById(R.id.et_phone);
        findViewById(R.id.tv_add).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_add) {
            String phone = mEtPhone.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showLong("请输入手机号");
                return;
            }
            // Only the length is checked; the number's digits are left to the server.
            if (phone.length() != 11) {
                ToastUtils.showLong("请输入正确的手机号");
                return;
            }
            add(phone);
        }
    }

    private void add(String phone) {
        final QMUITipDialog tipDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("正在加载...")
                .create();
        tipDialog.show();
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("phone", phone);
        // The tip dialog is passed in so NetRequestUtil dismisses it on any failure.
        NetRequestUtil.netSuccessRequest(this, tipDialog, map, "/v1/watch/add", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String data) {
                // On success NetRequestUtil leaves the dialog open, so it is dismissed here before
                // the Activity finishes.
                tipDialog.dismiss();
                ToastUtils.showLong("添加成功");
                finish();
            }
        });
    }
}
