/*
 * Shows the VIP plans and orders the chosen one. getList loads the plans into mList and the
 * adapter. Tapping a row marks it with isDefault 1 and clears the rest. The pay button finds the
 * marked plan, asks WeChat or Alipay, and posts "/v1/pay/createOrder".
 */
package com.bridario.module_second.mine.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridario.lib_common.base.BaseActivity;
import com.bridario.lib_common.bean.VIPAndDiamondInfo;
import com.bridario.lib_common.netRequestUtil.DataAnalysisUtil;
import com.bridario.lib_common.netRequestUtil.NetRequestUtil;
import com.bridario.lib_common.netRequestUtil.NetSuccessResultCallback;
import com.bridario.module_second.R;
import com.bridario.module_second.mine.adapter.SecondBuyVipAdapter;

import java.util.List;

/**
 * VIP plans; the plan with isDefault == 1 is the chosen one. Only the server can grant VIP, after
 * a paid order.
 */
@Route(path = "/second/SecondBuyVipActivity")
public class SecondBuyVipActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView mRvVip;
    /**
     * The same list backs the adapter, the row clicks and the pay button, so setIsDefault changes
     * are seen by all three.
     */
    private List<VIPAndDiamondInfo> mList;
    private SecondBuyVipAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_buy_vip);
        initTopbar("开通会员");
        mRvVip = findViewById(R.id.rv_vip);
        mRvVip.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        findViewById(R.id.tv_pay).setOnClickListener(this);
        getList();
    }

    private void getList() {
        NetRequestUtil.netSuccessRequest(this, null, "/v1/vip/getList", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String s) {
                mList = DataAnalysisUtil.jsonToArrayList(s, VIPAndDiamondInfo.class);
                mAdapter = new SecondBuyVipAdapter(SecondBuyVipActivity.this, R.layout.item_second_buy_vip, mList);
                mRvVip.setAdapter(mAdapter);
                mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Afterwards exactly one plan has isDefault 1, which is the plan the pay
                        // button looks for.
                        for (int i = 0; i < mList.size(); i++) {
                            mList.get(i).setIsDefault(i == position ? 1 : 0);
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_pay) {
            VIPAndDiamondInfo chosen = null;
            // Null until the plan list has loaded, and then no plan can be chosen.
            if (mList != null) {
                // If the server marks several plans as default, the last one wins.
                for (VIPAndDiamondInfo info : mList) {
                    if (info.getIsDefault() == 1) {
                        chosen = info;
                    }
                }
            }
            if (chosen == null) {
                ToastUtils.showLong("请选择会员套餐");
                return;
            }
            // The id is captured now, so the pay-way click uses the plan chosen at this moment.
            final int id = chosen.getId();
            new AlertDialog.Builder(this)
                    .setTitle("选择支付方式")
                    .setItems(new String[]{"微信支付", "支付宝"}, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // which is the item index: 0 is the first entry, 微信支付, sent as
                            // "wechat".
                            pay(id, which == 0 ? "wechat" : "alipay");
                        }
                    })
                    .show();
        }
    }

    /**
     * An unpaid order comes back refused, and NetRequestUtil toasts the server's message.
     */
    private void pay(int id, String payWay) {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("id", "" + id);
        map.put("payWay", payWay);
        // No tip dialog is passed, so a refusal shows only the server's message.
        NetRequestUtil.netSuccessRequest(this, map, "/v1/pay/createOrder", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String data) {
                // Reached only when the server answers code 200.
                ToastUtils.showLong("支付成功");
            }
        });
    }
}
