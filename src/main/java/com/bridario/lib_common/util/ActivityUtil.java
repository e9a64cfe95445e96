/*
 * Opens the app's common screens and shows the two membership dialogs. Login and VIP purchase go
 * through ARouter paths, and the web page through an explicit intent on the application context.
 * showPayWayBottomDialog fills its plan list from a request that is still in flight when the sheet
 * opens, then posts an order for the checked plan and pay way.
 */
package com.bridario.lib_common.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.collection.ArrayMap;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.bridario.lib_common.R;
import com.bridario.lib_common.activity.WebViewActivity;
import com.bridario.lib_common.bean.VIPAndDiamondInfo;
import com.bridario.lib_common.netRequestUtil.DataAnalysisUtil;
import com.bridario.lib_common.netRequestUtil.NetRequestUtil;
import com.bridario.lib_common.netRequestUtil.NetSuccessResultCallback;
import com.bridario.lib_common.view.BottomDialogView;

import java.util.List;
import java.util.Map;

public class ActivityUtil {

    // ARouter keeps the context of its first init: navigations pass the current one.
    public static void startLoginActivity() {
        // greenChannel skips ARouter interceptors, so the login route is not redirected by them.
        ARouter.getInstance().build("/second/SecondLoginActivity").greenChannel().navigation(Utils.getApp());
    }

    public static void startBuyVipActivity(Context context) {
        ARouter.getInstance().build("/second/SecondBuyVipActivity").greenChannel().navigation(context);
    }

    public static void startWebViewActivity(String title, String url) {
        // Starting from the application context instead of an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        Utils.getApp().startActivity(new Intent(Utils.getApp(), WebViewActivity.class)
                .putExtra("title", title)
                .putExtra("url", url)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** The membership prompt; type 1: seeing your people's places, 2: one-key SOS. */
    public static void showChatRightMsgView(Activity activity, String msg, int type) {
        // Null or empty msg gets a default text. Type 2 gets the SOS text, and any other type gets
        // the location text.
        if (TextUtils.isEmpty(msg)) {
            msg = type == 2 ? "一键求救是会员专属权益，开通会员后，遇到危险时可一键通知你的紧急联系人"
                    : "查看关心的人的位置、轨迹和设置是会员专属权益，开通会员后即可使用";
        }
        new AlertDialog.Builder(activity)
                .setTitle("开通会员")
                .setMessage(msg)
                .setPositiveButton("开通会员", (d, w) -> startBuyVipActivity(activity))
                .setNegativeButton("取消", null)
                .show();
    }

    /** Plans of /v1/vip/getList and the pay ways; paying posts /v1/pay/createOrder. */
    public static void showPayWayBottomDialog(Activity activity) {
        View view = LayoutInflater.from(activity).inflate(R.layout.common_dialog_pay_way, null);
        RadioGroup plans = view.findViewById(R.id.common_rg_plan);
        RadioGroup payWays = view.findViewById(R.id.common_rg_pay_way);
        // The sheet can be closed by an outside touch and by back.
        BottomDialogView dialog = new BottomDialogView(activity, view, true, true);
        // The empty map sends an empty form. Plans are added when the reply arrives, which is
        // after dialog.show() below, so the sheet may at first show no plans.
        NetRequestUtil.netSuccessRequest(activity, new ArrayMap<>(), "/v1/vip/getList", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String data) {
                List<VIPAndDiamondInfo> list = DataAnalysisUtil.jsonToArrayList(data, VIPAndDiamondInfo.class);
                for (VIPAndDiamondInfo info : list) {
                    RadioButton button = new RadioButton(activity);
                    // A generated id per button lets RadioGroup.check and getCheckedRadioButtonId
                    // track the choice.
                    button.setId(View.generateViewId());
                    // The bean is kept as the tag so the pay click can read the plan id back.
                    button.setTag(info);
                    button.setText(info.getName() + "  ¥" + info.getRealAmount());
                    plans.addView(button);
                    // The first plan is picked until the default one comes.
                    if (info.getIsDefault() == 1 || plans.getCheckedRadioButtonId() == View.NO_ID) {
                        plans.check(button.getId());
                    }
                }
            }
        });
        view.findViewById(R.id.common_tv_pay).setOnClickListener(v -> {
            // Nothing checked (for example, the plans have not loaded yet) gives NO_ID,
            // findViewById returns null, and the user is asked to pick a plan.
            View plan = plans.findViewById(plans.getCheckedRadioButtonId());
            if (plan == null) {
                ToastUtils.showLong("请选择会员套餐");
                return;
            }
            Map<String, String> map = new ArrayMap<>();
            map.put("id", String.valueOf(((VIPAndDiamondInfo) plan.getTag()).getId()));
            // Any selection other than the Alipay button, including none, sends "wechat".
            map.put("payWay", payWays.getCheckedRadioButtonId() == R.id.common_rb_alipay ? "alipay" : "wechat");
            NetRequestUtil.netSuccessRequest(activity, map, "/v1/pay/createOrder", new NetSuccessResultCallback() {
                @Override
                public void onSuccess(String data) {
                    // The sheet closes only on success; a refusal leaves it open with the server's
                    // message shown in a toast.
                    dialog.dismiss();
                }
            });
        });
        dialog.show();
    }
}
