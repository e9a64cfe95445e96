/*
 * Binds the views of a home fragment's layout into its fields and routes clicks on two of its
 * layouts to the fragment's onClick. The constructor looks up each view by id in the given root. A
 * missing or wrongly typed view fails with the quoted field description. The two clickable views
 * are kept so unbind can detach their listeners. unbind may run once after construction: it nulls
 * every field the constructor set, and a second call throws.
 */
package com.bridario.module_second.home.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.bridario.module_second.R;

public class SecondHomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is what marks the bindings as already cleared.
   */
  private SecondHomeFragment target;

  /**
   * Kept only so unbind can remove the click listener that the constructor attaches to this view.
   */
  private View llAddView;

  private View llMineInfoView;

  @UiThread
  public SecondHomeFragment_ViewBinding(final SecondHomeFragment target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRvHome = Utils.findRequiredViewAsType(source, R.id.rv_home, "field 'mRvHome'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_add, "field 'mLlAdd' and method 'onClick'");
    target.mLlAdd = Utils.castView(view, R.id.ll_add, "field 'mLlAdd'", LinearLayout.class);
    llAddView = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks and hands the clicked view to
    // onClick, which can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mImgUserIcon = Utils.findRequiredViewAsType(source, R.id.img_user_icon, "field 'mImgUserIcon'", QMUIRadiusImageView2.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mLlIcon = Utils.findRequiredViewAsType(source, R.id.ll_icon, "field 'mLlIcon'", LinearLayout.class);
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_mine_info, "field 'mLlMineInfo' and method 'onClick'");
    target.mLlMineInfo = Utils.castView(view, R.id.ll_mine_info, "field 'mLlMineInfo'", LinearLayout.class);
    llMineInfoView = view;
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
    SecondHomeFragment target = this.target;
    // A second call finds target null and fails here, before any field or listener is touched
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRvHome = null;
    target.mLlAdd = null;
    target.mImgUserIcon = null;
    target.mTvTime = null;
    target.mTvUserName = null;
    target.mTvAddress = null;
    target.mLlIcon = null;
    target.mTvState = null;
    target.mLlMineInfo = null;

    // Each anonymous listener captures the final target, so it is removed as well; otherwise the
    // view would keep the fragment reachable.
    llAddView.setOnClickListener(null);
    llAddView = null;
    llMineInfoView.setOnClickListener(null);
    llMineInfoView = null;
  }
}
