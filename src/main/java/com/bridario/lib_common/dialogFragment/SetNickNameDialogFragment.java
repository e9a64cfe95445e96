/*
 * Builds an alert dialog around an EditText and passes the entered text to EventBus subscribers.
 */
package com.bridario.lib_common.dialogFragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.EditText;

import com.bridario.lib_common.event.SetNickNameEvent;

import org.greenrobot.eventbus.EventBus;

/** Asks for a nickname; 确定 posts SetNickNameEvent. */
public class SetNickNameDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        EditText editText = new EditText(getActivity());
        editText.setHint("请输入昵称");
        editText.setSingleLine();
        return new AlertDialog.Builder(getActivity())
                .setTitle("修改昵称")
                .setView(editText)
                .setPositiveButton("确定", (d, w) ->
                        EventBus.getDefault().post(new SetNickNameEvent(editText.getText().toString().trim())))
                .setNegativeButton("取消", null)
                .create();
    }
}
