/*
 * Wires five views of a settings screen into a SecondSettingActivity. The constructor looks up
 * each view by id under a root view, casts it into the matching field of the target, and gives it
 * a debouncing click listener that forwards the tap to target.onClick, so that one handler must
 * tell the views apart by id. unbind reverses these steps and may run only once: it clears target
 * and throws when target is already null.
 */
package com.bridario.module_second.mine.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridario.module_second.R;

public class SecondSettingActivity_ViewBinding implements Unbinder {
  private SecondSettingActivity target;

  /**
   * Private copies of the bound views, kept so unbind can detach their listeners after it has
   * already nulled the target's fields.
   */
  private View userProtocolView;
  private View userPrivacyView;
  private View aboutUsView;
  private View logoutView;
  private View deleteAccountView;

  @UiThread
  public SecondSettingActivity_ViewBinding(SecondSettingActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or the required-view lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecondSettingActivity_ViewBinding(final SecondSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description when the id is absent, so each of these
    // ids must exist in the layout that was set.
    view = Utils.findRequiredView(source, R.id.rl_user_protocol, "field 'mRlUserProtocol' and method 'onClick'");
    target.mRlUserProtocol = Utils.castView(view, R.id.rl_user_protocol, "field 'mRlUserProtocol'", RelativeLayout.class);
    userProtocolView = view;
    // DebouncingOnClickListener suppresses rapid repeat taps, so a quick double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_privacy, "field 'mRlUserPrivacy' and method 'onClick'");
    target.mRlUserPrivacy = Utils.castView(view, R.id.rl_user_privacy, "field 'mRlUserPrivacy'", RelativeLayout.class);
    userPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_us, "field 'mRlAboutUs' and method 'onClick'");
    target.mRlAboutUs = Utils.castView(view, R.id.rl_about_us, "field 'mRlAboutUs'", RelativeLayout.class);
    aboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'mTvLogout' and method 'onClick'");
    target.mTvLogout = Utils.castView(view, R.id.tv_logout, "field 'mTvLogout'", TextView.class);
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_delete_account, "field 'mRlDeleteAccount' and method 'onClick'");
    target.mRlDeleteAccount = Utils.castView(view, R.id.rl_delete_account, "field 'mRlDeleteAccount'", RelativeLayout.class);
    deleteAccountView = view;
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
    SecondSettingActivity target = this.target;
    // Reading target into a local first lets a second call fail fast before any field or listener
    // is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlUserProtocol = null;
    target.mRlUserPrivacy = null;
    target.mRlAboutUs = null;
    target.mTvLogout = null;
    target.mRlDeleteAccount = null;

    userProtocolView.setOnClickListener(null);
    userProtocolView = null;
    userPrivacyView.setOnClickListener(null);
    userPrivacyView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    deleteAccountView.setOnClickListener(null);
    deleteAccountView = null;
  }
}
