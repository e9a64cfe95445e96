/*
 * Binds six fields of the map fragment to views in its layout and sends clicks on five views to
 * one onClick, which branches on the view id. Each view is looked up by id in the given root. A
 * missing or wrongly typed view fails with the quoted description. The ll_info view gets a
 * listener but no field, so only llInfoView refers to it. unbind nulls the fields, detaches all
 * five listeners, and may run only once.
 */
package com.bridario.module_second.location;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.bridario.module_second.R;

public class SecondMapFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, so a later unbind sees null and throws.
   */
  private SecondMapFragment target;

  private View llAddView;

  private View tvStartTimeView;

  private View tvStopTimeView;

  private View tvMapTrajectoryView;

  /**
   * This is the only clickable view with no matching field on the fragment, so this reference is
   * what lets unbind remove its listener.
   */
  private View llInfoView;

  @UiThread
  public SecondMapFragment_ViewBinding(final SecondMapFragment target, View source) {
    this.target = target;

    View view;
    target.mImgUserIcon = Utils.findRequiredViewAsType(source, R.id.img_user_icon, "field 'mImgUserIcon'", QMUIRadiusImageView2.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_add, "field 'mLlAdd' and method 'onClick'");
    target.mLlAdd = Utils.castView(view, R.id.ll_add, "field 'mLlAdd'", LinearLayout.class);
    llAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    view = Utils.findRequiredView(source, R.id.tv_map_trajectory, "field 'mTvMapTrajectory' and method 'onClick'");
    target.mTvMapTrajectory = Utils.castView(view, R.id.tv_map_trajectory, "field 'mTvMapTrajectory'", TextView.class);
    tvMapTrajectoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The description names only the method, since no field is bound for this id.
    view = Utils.findRequiredView(source, R.id.ll_info, "method 'onClick'");
    llInfoView = view;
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
    SecondMapFragment target = this.target;
    // Calling unbind twice fails here, before any listener is cleared again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgUserIcon = null;
    target.mTvUserName = null;
    target.mLlAdd = null;
    target.mTvStartTime = null;
    target.mTvStopTime = null;
    target.mTvMapTrajectory = null;

    // Each stored click view is detached in turn; the anonymous listeners capture target, so
    // leaving them attached would keep the fragment reachable from its views.
    llAddView.setOnClickListener(null);
    llAddView = null;
    tvStartTimeView.setOnClickListener(null);
    tvStartTimeView = null;
    tvStopTimeView.setOnClickListener(null);
    tvStopTimeView = null;
    tvMapTrajectoryView.setOnClickListener(null);
    tvMapTrajectoryView = null;
    llInfoView.setOnClickListener(null);
    llInfoView = null;
  }
}
