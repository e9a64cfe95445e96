package com.bridario.module_second.notice;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridario.module_second.R;

/**
 * Binds eleven views of NoticeFragment. Only mll_tab, mll_tab1 and tv_save_person_data get click
 * listeners, and those three views are kept for unbind.
 */
public class NoticeFragment_ViewBinding implements Unbinder {
  private NoticeFragment target;

  private View mMllTabView;
  private View mMllTab1View;
  private View mTvSavePersonDataView;

  @UiThread
  public NoticeFragment_ViewBinding(final NoticeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is missing from source or the
    // view is not the given class, so layout changes fail here, on creation.
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", TextView.class);
    target.mTvTabNum = Utils.findRequiredViewAsType(source, R.id.tv_tab_num, "field 'mTvTabNum'", TextView.class);
    target.mTabLine = Utils.findRequiredViewAsType(source, R.id.tab_line, "field 'mTabLine'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mll_tab, "field 'mMllTab' and method 'onClick'");
    target.mMllTab = Utils.castView(view, R.id.mll_tab, "field 'mMllTab'", RelativeLayout.class);
    mMllTabView = view;
    // Debounced: after one click, further clicks on any such view are ignored until the main
    // thread's next posted message.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTab1 = Utils.findRequiredViewAsType(source, R.id.tab1, "field 'mTab1'", TextView.class);
    target.mTvTab1Num = Utils.findRequiredViewAsType(source, R.id.tv_tab1_num, "field 'mTvTab1Num'", TextView.class);
    target.mTab1Line = Utils.findRequiredViewAsType(source, R.id.tab1_line, "field 'mTab1Line'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mll_tab1, "field 'mMllTab1' and method 'onClick'");
    target.mMllTab1 = Utils.castView(view, R.id.mll_tab1, "field 'mMllTab1'", RelativeLayout.class);
    mMllTab1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mViewpage = Utils.findRequiredViewAsType(source, R.id.viewpage, "field 'mViewpage'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_save_person_data, "field 'mTvSavePersonData' and method 'onClick'");
    target.mTvSavePersonData = Utils.castView(view, R.id.tv_save_person_data, "field 'mTvSavePersonData'", TextView.class);
    mTvSavePersonDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
  }

  /**
   * One-shot: a second call throws IllegalStateException. Fields are nulled first, then the three
   * click views have their listeners removed.
   */
  @Override
  @CallSuper
  public void unbind() {
    NoticeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTab = null;
    target.mTvTabNum = null;
    target.mTabLine = null;
    target.mMllTab = null;
    target.mTab1 = null;
    target.mTvTab1Num = null;
    target.mTab1Line = null;
    target.mMllTab1 = null;
    target.mViewpage = null;
    target.mTvSavePersonData = null;
    target.mLlEmpty = null;

    // The target fields are already null here, so listeners are removed through the kept
    // references.
    mMllTabView.setOnClickListener(null);
    mMllTabView = null;
    mMllTab1View.setOnClickListener(null);
    mMllTab1View = null;
    mTvSavePersonDataView.setOnClickListener(null);
    mTvSavePersonDataView = null;
  }
}
