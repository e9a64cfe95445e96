/*
 * Asks for confirmation, then shares one line of text through a send intent.
 */
package com.bridario.lib_common.dialogFragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.AppUtils;
import com.bridario.lib_common.netRequestUtil.ApiConfig;

/** Shares the app through Android's share sheet. */
public class ShareDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle("分享")
                .setMessage("把应用分享给你关心的人，互相关心彼此的位置")
                .setPositiveButton("分享", (d, w) -> {
                    // The shared text is the app name, a space, then ApiConfig.getBaseUrl(), read
                    // at the moment of sharing.
                    Intent send = new Intent(Intent.ACTION_SEND)
                            .setType("text/plain")
                            .putExtra(Intent.EXTRA_TEXT, AppUtils.getAppName() + " " + ApiConfig.getBaseUrl());
                    // createChooser shows the app picker every time, even when the user has set a
                    // default for text sharing.
                    startActivity(Intent.createChooser(send, "分享到"));
                })
                .setNegativeButton("取消", null)
                .create();
    }
}
