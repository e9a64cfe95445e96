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

/**
 * Wires SecondMapFragment's fields and five click targets, all routed to onClick; unbind()
 * reverses this.
 */
public class SecondMapFragment_ViewBinding implements Unbinder {
  private SecondMapFragment target;

  private View view2131493132;

  private View view2131493529;

  private View view2131493527;

  private View view2131493498;

  private View view2131493149;

  /**
   * Every lookup is required. A missing id or wrong view type throws here, during ButterKnife.bind
   * in onCreateView.
   */
  @UiThread
  public SecondMapFragment_ViewBinding(final SecondMapFragment target, View source) {
    this.target = target;

    View view;
    target.mImgUserIcon = Utils.findRequiredViewAsType(source, R.id.img_user_icon, "field 'mImgUserIcon'", QMUIRadiusImageView2.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_add, "field 'mLlAdd' and method 'onClick'");
    target.mLlAdd = Utils.castView(view, R.id.ll_add, "field 'mLlAdd'", LinearLayout.class);
    view2131493132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are both fields and click targets. The view is kept separately so unbind() can
    // still detach its listener after the field is nulled.
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'mTvStartTime' and method 'onClick'");
    target.mTvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
    view2131493529 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_stop_time, "field 'mTvStopTime' and method 'onClick'");
    target.mTvStopTime = Utils.castView(view, R.id.tv_stop_time, "field 'mTvStopTime'", TextView.class);
    view2131493527 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_map_trajectory, "field 'mTvMapTrajectory' and method 'onClick'");
    target.mTvMapTrajectory = Utils.castView(view, R.id.tv_map_trajectory, "field 'mTvMapTrajectory'", TextView.class);
    view2131493498 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_info is bound only for its click. No target field is set, so unbind() nulls no field for
    // it.
    view = Utils.findRequiredView(source, R.id.ll_info, "method 'onClick'");
    view2131493149 = view;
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
    // A second unbind() throws. The fragment calls it once per onDestroyView, matching one bind
    // per onCreateView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgUserIcon = null;
    target.mTvUserName = null;
    target.mLlAdd = null;
    target.mTvStartTime = null;
    target.mTvStopTime = null;
    target.mTvMapTrajectory = null;

    // Each listener captures target, so detaching them drops the views' hold on the fragment.
    view2131493132.setOnClickListener(null);
    view2131493132 = null;
    view2131493529.setOnClickListener(null);
    view2131493529 = null;
    view2131493527.setOnClickListener(null);
    view2131493527 = null;
    view2131493498.setOnClickListener(null);
    view2131493498 = null;
    view2131493149.setOnClickListener(null);
    view2131493149 = null;
  }
}
