/*
 * Wires the views of SecondFriendSettingActivity's layout into its annotated fields and hooks both
 * setting rows to its onClick. unbind undoes this. The constructor looks up each required view,
 * casts it, stores it on the target, and attaches a debouncing click listener to each of the two
 * rows. unbind clears the fields and listeners and may run only once per binding.
 */
package com.bridario.module_second.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.bridario.module_second.R;

public class SecondFriendSettingActivity_ViewBinding implements Unbinder {
  private SecondFriendSettingActivity target;

  /**
   * The row views are kept so that unbind can remove their click listeners.
   */
  private View rlSetting1View;

  private View rlSetting2View;

  @UiThread
  public SecondFriendSettingActivity_ViewBinding(SecondFriendSettingActivity target) {
    // Uses the window's decor view as the root for all view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecondFriendSettingActivity_ViewBinding(final SecondFriendSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has another type;
    // the quoted text names the field in that error.
    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBarLayout.class);
    target.mImgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'mImgIcon'", QMUIRadiusImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'mTvPhoneNum'", TextView.class);
    target.mTvSetting1 = Utils.findRequiredViewAsType(source, R.id.tv_setting1, "field 'mTvSetting1'", TextView.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    // A single lookup serves both the field and the click binding, so the error text names both.
    view = Utils.findRequiredView(source, R.id.rl_setting1, "field 'mRlSetting1' and method 'onClick'");
    target.mRlSetting1 = Utils.castView(view, R.id.rl_setting1, "field 'mRlSetting1'", RelativeLayout.class);
    rlSetting1View = view;
    // DebouncingOnClickListener drops rapid repeated clicks before forwarding to target.onClick,
    // so one double tap opens only one remark dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvRemindName = Utils.findRequiredViewAsType(source, R.id.tv_remind_name, "field 'mTvRemindName'", TextView.class);
    target.mTvSetting2 = Utils.findRequiredViewAsType(source, R.id.tv_setting2, "field 'mTvSetting2'", TextView.class);
    target.mIvRight1 = Utils.findRequiredViewAsType(source, R.id.iv_right1, "field 'mIvRight1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_setting2, "field 'mRlSetting2' and method 'onClick'");
    target.mRlSetting2 = Utils.castView(view, R.id.rl_setting2, "field 'mRlSetting2'", RelativeLayout.class);
    rlSetting2View = view;
    // The second row gets the same debounced forwarding; onClick tells the rows apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SecondFriendSettingActivity target = this.target;
    // The target is nulled first, so a second call to unbind throws here instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopbar = null;
    target.mImgIcon = null;
    target.mTvName = null;
    target.mTvPhoneNum = null;
    target.mTvSetting1 = null;
    target.mIvRight = null;
    target.mRlSetting1 = null;
    target.mTvRemindName = null;
    target.mTvSetting2 = null;
    target.mIvRight1 = null;
    target.mRlSetting2 = null;

    // Clearing the listeners stops the row views from holding the activity through the anonymous
    // classes.
    rlSetting1View.setOnClickListener(null);
    rlSetting1View = null;
    rlSetting2View.setOnClickListener(null);
    rlSetting2View = null;
  }
}
