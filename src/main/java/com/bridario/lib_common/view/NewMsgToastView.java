/*
 * A dark translucent banner with one white text line, hidden until showView sets the text and
 * makes it visible. A single posted Runnable hides it again 3 s later.
 */
package com.bridario.lib_common.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A banner for a new message: showView shows it for 3 s. */
public class NewMsgToastView extends LinearLayout {
    private final TextView mTvContent;
    /**
     * One Runnable instance, so removeCallbacks can find and cancel a pending hide.
     */
    private final Runnable mHide = () -> setVisibility(GONE);

    public NewMsgToastView(Context context) {
        this(context, null);
    }

    public NewMsgToastView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTvContent = new TextView(context);
        mTvContent.setTextColor(Color.WHITE);
        mTvContent.setPadding(32, 24, 32, 24);
        setBackgroundColor(0xCC333333);
        addView(mTvContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setVisibility(GONE);
    }

    public void showView(Activity activity, String content) {
        // The update is run on the UI thread, so showView may be called from any thread.
        activity.runOnUiThread(() -> {
            mTvContent.setText(content);
            setVisibility(VISIBLE);
            // A second message within 3 s cancels the earlier hide, so the new text gets its full
            // 3 s.
            removeCallbacks(mHide);
            postDelayed(mHide, 3000);
        });
    }
}
