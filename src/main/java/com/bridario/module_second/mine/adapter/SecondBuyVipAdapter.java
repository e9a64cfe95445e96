/*
 * Fills one row of a VIP purchase list per VIPAndDiamondInfo. For each bound row, convert writes
 * the name, the real price, the struck-through original price and the per-day price, shows the
 * description only when it has one, and then tints the row background by the item's default flag.
 * The view fields are reassigned on every call, so they only point at whichever row was bound
 * last.
 */
package com.bridario.module_second.mine.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.bridario.lib_common.bean.VIPAndDiamondInfo;
import com.bridario.module_second.R;

import java.util.List;

public class SecondBuyVipAdapter extends BaseQuickAdapter<VIPAndDiamondInfo, BaseViewHolder> {
    private TextView mTvVipName;
    private TextView mTvVipRealPrice;
    private TextView mTvVipOriginPrice;
    private TextView mTvVipPerDayPrice;
    private TextView mTvVipDesc;
    private QMUIRelativeLayout mRlVip;


    /**
     * @param layoutResId The layout resource id of each item.
     * @param data        The initial items.
     */
    public SecondBuyVipAdapter(Context context, int layoutResId, @Nullable List<VIPAndDiamondInfo> data) {
        super(layoutResId, data);
        // mContext belongs to the base adapter; it is set here because convert reads its colours
        // from it.
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, VIPAndDiamondInfo item) {
        mTvVipName = helper.getView(R.id.tv_vip_name);
        mTvVipName.setText(item.getName());

        mTvVipRealPrice = helper.getView(R.id.tv_vip_real_price);
        mTvVipRealPrice.setText("￥" + item.getRealAmount());

        mTvVipOriginPrice = helper.getView(R.id.tv_vip_origin_price);
        mTvVipOriginPrice.setText("￥" + item.getOriginAmount());

        // OR-ing in the strike-through flag keeps the paint's other flags intact.
        mTvVipOriginPrice.getPaint().setFlags(mTvVipOriginPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        mTvVipPerDayPrice = helper.getView(R.id.tv_vip_per_day_price);
        mTvVipPerDayPrice.setText("仅" + item.getPricePerDay() + "元/天");

        mTvVipDesc = helper.getView(R.id.tv_vip_desc);
        // A null or empty description hides the view. The else branch must set VISIBLE again
        // because a recycled row may still be GONE from an earlier item.
        if (TextUtils.isEmpty(item.getDescri())) {
            mTvVipDesc.setVisibility(View.GONE);
        } else {
            mTvVipDesc.setVisibility(View.VISIBLE);
            mTvVipDesc.setText(item.getDescri());
        }

        mRlVip = helper.getView(R.id.rl_vip);
        // Only a flag of exactly 1 gets the highlight colour; any other value, including 0, falls
        // back to white, which also resets recycled rows.
        if (item.getIsDefault() == 1) {
            mRlVip.setBackgroundColor(ContextCompat.getColor(mContext, R.color.c_F9E5C5));
        } else {
            mRlVip.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_white));

        }

    }
}
