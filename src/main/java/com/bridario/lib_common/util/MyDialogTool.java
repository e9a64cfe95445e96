/*
 * Inflates a caller's layout into an AlertDialog, sets its title, content and confirm text, and
 * routes the confirm and optional cancel clicks to a DialogCallBack. Each button dismisses the
 * dialog before calling back. Closing by back or by an outside touch calls neither method.
 */
package com.bridario.lib_common.util;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bridario.lib_common.R;

public class MyDialogTool {

    /**
     * Shows `layout` as a dialog; it must hold tv_dialog_title, tv_dialog_content and
     * tv_dialog_confirm, and may hold tv_dialog_cancel.
     */
    public static void showCustomLayoutDialog(Context context, int layout, String title, String content,
                                              String confirmText, DialogCallBack callBack) {
        View view = LayoutInflater.from(context).inflate(layout, null);
        // The view is inflated with no parent and becomes the dialog's whole content, so the
        // layout's own buttons replace AlertDialog's built-in ones.
        AlertDialog dialog = new AlertDialog.Builder(context).setView(view).create();
        ((TextView) view.findViewById(R.id.tv_dialog_title)).setText(title);
        ((TextView) view.findViewById(R.id.tv_dialog_content)).setText(content);
        TextView confirm = view.findViewById(R.id.tv_dialog_confirm);
        confirm.setText(confirmText);
        // The dialog is dismissed before the callback runs, so the callback may open another
        // dialog or finish the Activity.
        confirm.setOnClickListener(v -> {
            dialog.dismiss();
            callBack.setOnConfrimListener();
        });
        View cancel = view.findViewById(R.id.tv_dialog_cancel);
        // Layouts without a cancel view are allowed, and setOnCancelListener is then never called.
        if (cancel != null) {
            cancel.setOnClickListener(v -> {
                dialog.dismiss();
                callBack.setOnCancelListener();
            });
        }
        dialog.show();
    }

    public interface DialogCallBack {
        void setOnConfrimListener();

        void setOnCancelListener();
    }
}
