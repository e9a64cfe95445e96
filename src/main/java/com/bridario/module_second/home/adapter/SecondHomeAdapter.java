/*
 * Fills each list row from one PersonListInfo: a display name, an online badge, and either the
 * address or a blurred placeholder. It then loads the avatar and registers four child views for
 * clicks, which the owning screen handles. The isVip value given at construction applies to every
 * row.
 */
package com.bridario.module_second.home.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridario.lib_common.bean.PersonListInfo;
import com.bridario.lib_common.util.FastBlurUtil;
import com.bridario.lib_common.util.ImageloaderUtil;
import com.bridario.module_second.R;

import java.util.List;

public class SecondHomeAdapter extends BaseQuickAdapter<PersonListInfo, BaseViewHolder> {

    private List<PersonListInfo> data;
    private Context mContext;
    /**
     * A value of zero masks the address on every row; any other value shows the real address text.
     */
    private int isVip;

    public SecondHomeAdapter(int isVip, Context context, int layoutResId, @Nullable List<PersonListInfo> data) {
        super(layoutResId, data);
        this.data = data;
        mContext = context;
        this.isVip = isVip;
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonListInfo item) {
        // When the remark name is empty, the phone number is shown instead. The getters are used
        // without null checks, so each must return a non-null string.
        if (item.getRemarkName().equals("")) {
            helper.setText(R.id.tv_user_name, item.getPhone());
        } else {
            helper.setText(R.id.tv_user_name, item.getRemarkName());
        }
        // An empty online time counts as offline and gets the grey badge. Any other value is shown
        // as is, with the green badge.
        if (item.getOnlineTime().equals("")){
            helper.setText(R.id.tv_time, "离线");
            helper.getView(R.id.tv_state).setBackgroundResource(R.drawable.shape_grey_state);
        }else{
            helper.setText(R.id.tv_time, item.getOnlineTime());
            helper.getView(R.id.tv_state).setBackgroundResource(R.drawable.shape_green_state);
        }

        if (isVip == 0) {
            //没会员显示马赛克，显示 刚刚
            helper.setGone(R.id.iv_mosaic, true);
            helper.setText(R.id.tv_address, "刚刚到达");
            // The placeholder is decoded and blurred again, with radius 10, each time a masked row
            // is bound.
            Bitmap blurBitmap = FastBlurUtil.toBlur(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.img_address_slur_icon), 10);
            ((ImageView) helper.getView(R.id.iv_mosaic)).setScaleType(ImageView.ScaleType.CENTER_CROP);
            ((ImageView) helper.getView(R.id.iv_mosaic)).setImageBitmap(blurBitmap);
        } else {
            helper.setGone(R.id.iv_mosaic, false);
            // An empty geo description is shown as an unknown-place label.
            if (item.getGeoDesc().equals("")){
                helper.setText(R.id.tv_address, "未知");
            }else{
                helper.setText(R.id.tv_address, item.getGeoDesc());
            }
        }

        ImageloaderUtil.load(helper.getView(R.id.img_user_icon), item.getAvatar());
        // Taps on these child views reach the adapter's OnItemChildClickListener together with the
        // row position.
        helper.addOnClickListener(R.id.tv_address_remind);
        helper.addOnClickListener(R.id.tv_setting);
        helper.addOnClickListener(R.id.ll_info);
        helper.addOnClickListener(R.id.btnDelete);
    }
}
