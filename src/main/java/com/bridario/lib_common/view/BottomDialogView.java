/*
 * Wraps a caller's view in a full-width white dialog pinned to the bottom of the screen.
 * Outside-touch cancel and back-key cancel are set separately, and onBackPressed ignores back when
 * backCancelable is false.
 */
package com.bridario.lib_common.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/** A full-width dialog at the bottom of the screen holding the given view. */
public class BottomDialogView extends Dialog {
    private final boolean mBackCancelable;

    public BottomDialogView(Context context, View view, boolean cancelable, boolean backCancelable) {
        super(context);
        mBackCancelable = backCancelable;
        // Window features must be requested before content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
        // Controls only outside touches; the back key is handled by mBackCancelable.
        setCanceledOnTouchOutside(cancelable);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setGravity(Gravity.BOTTOM);
        // Set after the content so the window fills the width and wraps its content height.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onBackPressed() {
        // When false, back is ignored and the dialog closes only by code or, if allowed, an
        // outside touch.
        if (mBackCancelable) {
            super.onBackPressed();
        }
    }
}
