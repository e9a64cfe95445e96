/*
 * Offers the VIP purchase from an alert dialog whose positive button passes the host activity to
 * ActivityUtil.startBuyVipActivity.
 */
package com.bridario.lib_common.dialogFragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.bridario.lib_common.util.ActivityUtil;

/** Tells that place notices are a VIP right; its button opens buy VIP. */
public class UnlockPlaceNoticeDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Cancel has no listener, so it only closes the dialog.
        return new AlertDialog.Builder(getActivity())
                .setTitle("解锁地点提醒")
                .setMessage("关心的人到达或离开你设置的地点时提醒你，这是会员专属权益，开通会员后即可使用")
                .setPositiveButton("开通会员", (d, w) -> ActivityUtil.startBuyVipActivity(getActivity()))
                .setNegativeButton("取消", null)
                .create();
    }
}
