/*
 * Connects the activity's layout views to its fields and sends taps on four of those views to the
 * activity's onClick. unbind later reverses both steps. The constructor looks up each view by id
 * under the given root and fails at once if a required view is missing or has the wrong type. The
 * four clickable views are also kept in this object's own fields so that unbind can detach their
 * listeners. Call unbind at most once, and only after binding has finished.
 */
package com.bridario.module_second.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.bridario.module_second.R;

public class SecondTrackActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs; a null value means the bindings have already been
   * cleared.
   */
  private SecondTrackActivity target;

  /**
   * This field and the three below exist only so unbind can remove the click listeners from these
   * views.
   */
  private View imgReturnView;

  private View tvStartTimeView;

  private View tvStopTimeView;

  private View ivNavigationView;

  @UiThread
  public SecondTrackActivity_ViewBinding(SecondTrackActivity target) {
    // The window's decor view is used as the root, so the activity's content view must be set
    // before this runs, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecondTrackActivity_ViewBinding(final SecondTrackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not found under source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.img_return, "field 'mImgReturn' and method 'onClick'");
    target.mImgReturn = Utils.castView(view, R.id.img_return, "field 'mImgReturn'", ImageView.class);
    imgReturnView = view;
    // DebouncingOnClickListener suppresses rapid repeat taps, so a quick double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views share target.onClick, which has to tell them apart by view id.
        target.onClick(p0);
      }
    });
    target.mImgUserIcon = Utils.findRequiredViewAsType(source, R.id.img_user_icon, "field 'mImgUserIcon'", QMUIRadiusImageView2.class);
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
    target.mTvUserNum = Utils.findRequiredViewAsType(source, R.id.tv_user_num, "field 'mTvUserNum'", TextView.class);
    target.mTvOnlineTime = Utils.findRequiredViewAsType(source, R.id.tv_online_time, "field 'mTvOnlineTime'", TextView.class);
    target.mRlInfo = Utils.findRequiredViewAsType(source, R.id.rl_info, "field 'mRlInfo'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'mTvStartTime' and method 'onClick'");
    target.mTvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
    tvStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_stop_time, "field 'mTvStopTime' and method 'onClick'");
    target.mTvStopTime = Utils.castView(view, R.id.tv_stop_time, "field 'mTvStopTime'", TextView.class);
    tvStopTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_navigation, "field 'mIvNavigation' and method 'onClick'");
    target.mIvNavigation = Utils.castView(view, R.id.iv_navigation, "field 'mIvNavigation'", ImageView.class);
    ivNavigationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'mLlInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecondTrackActivity target = this.target;
    // A second call to unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call hits the check above.
    this.target = null;

    target.mapView = null;
    target.mImgReturn = null;
    target.mImgUserIcon = null;
    target.mTvState = null;
    target.mTvUserNum = null;
    target.mTvOnlineTime = null;
    target.mRlInfo = null;
    target.mTvStartTime = null;
    target.mTvStopTime = null;
    target.mIvNavigation = null;
    target.mLlInfo = null;

    // Removing the listeners drops their references to the activity.
    imgReturnView.setOnClickListener(null);
    imgReturnView = null;
    tvStartTimeView.setOnClickListener(null);
    tvStartTimeView = null;
    tvStopTimeView.setOnClickListener(null);
    tvStopTimeView = null;
    ivNavigationView.setOnClickListener(null);
    ivNavigationView = null;
  }
}
