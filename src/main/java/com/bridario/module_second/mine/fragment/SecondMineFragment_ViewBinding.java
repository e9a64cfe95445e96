package com.bridario.module_second.mine.fragment;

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

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.bridario.module_second.R;

/**
 * Binds fourteen views of SecondMineFragment and routes every one of their clicks to
 * target.onClick. Each view is also kept in its own field, so unbind can still detach its listener
 * after the target's fields are nulled.
 */
public class SecondMineFragment_ViewBinding implements Unbinder {
  private SecondMineFragment target;

  private View mImgIconView;
  private View mTvPhoneView;
  private View mTvNickNameView;
  private View mTvBuyVipView;
  private View mRlLocationNoticeView;
  private View mLlWatchLocationView;
  private View mLlMyTrackView;
  private View mRlMyShareView;
  private View mLlMyServiceView;
  private View mRlUseNoteView;
  private View mRlHelpAndSuggestView;
  private View mRlMySettingView;
  private View mRlFreeVipView;
  private View mIvBuyVipView;

  @UiThread
  public SecondMineFragment_ViewBinding(final SecondMineFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_icon, "field 'mImgIcon' and method 'onClick'");
    target.mImgIcon = Utils.castView(view, R.id.img_icon, "field 'mImgIcon'", QMUIRadiusImageView.class);
    mImgIconView = view;
    // DebouncingOnClickListener accepts one click, then ignores further clicks on any debounced
    // view until the main thread handles its next posted message. Two quick taps produce one
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All fourteen listeners share this one handler. It receives the clicked view, so it must
        // tell them apart by v's id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone' and method 'onClick'");
    target.mTvPhone = Utils.castView(view, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    mTvPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nick_name, "field 'mTvNickName' and method 'onClick'");
    target.mTvNickName = Utils.castView(view, R.id.tv_nick_name, "field 'mTvNickName'", TextView.class);
    mTvNickNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy_vip, "field 'mTvBuyVip' and method 'onClick'");
    target.mTvBuyVip = Utils.castView(view, R.id.tv_buy_vip, "field 'mTvBuyVip'", TextView.class);
    mTvBuyVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_location_notice, "field 'mRlLocationNotice' and method 'onClick'");
    target.mRlLocationNotice = Utils.castView(view, R.id.rl_location_notice, "field 'mRlLocationNotice'", RelativeLayout.class);
    mRlLocationNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The view must be a LinearLayout to pass castView.
    view = Utils.findRequiredView(source, R.id.ll_watch_location, "field 'mLlWatchLocation' and method 'onClick'");
    target.mLlWatchLocation = Utils.castView(view, R.id.ll_watch_location, "field 'mLlWatchLocation'", LinearLayout.class);
    mLlWatchLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_track, "field 'mLlMyTrack' and method 'onClick'");
    target.mLlMyTrack = Utils.castView(view, R.id.ll_my_track, "field 'mLlMyTrack'", LinearLayout.class);
    mLlMyTrackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_share, "field 'mRlMyShare' and method 'onClick'");
    target.mRlMyShare = Utils.castView(view, R.id.rl_my_share, "field 'mRlMyShare'", RelativeLayout.class);
    mRlMyShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_service, "field 'mLlMyService' and method 'onClick'");
    target.mLlMyService = Utils.castView(view, R.id.ll_my_service, "field 'mLlMyService'", LinearLayout.class);
    mLlMyServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_use_note, "field 'mRlUseNote' and method 'onClick'");
    target.mRlUseNote = Utils.castView(view, R.id.rl_use_note, "field 'mRlUseNote'", RelativeLayout.class);
    mRlUseNoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_help_and_suggest, "field 'mRlHelpAndSuggest' and method 'onClick'");
    target.mRlHelpAndSuggest = Utils.castView(view, R.id.rl_help_and_suggest, "field 'mRlHelpAndSuggest'", RelativeLayout.class);
    mRlHelpAndSuggestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_setting, "field 'mRlMySetting' and method 'onClick'");
    target.mRlMySetting = Utils.castView(view, R.id.rl_my_setting, "field 'mRlMySetting'", RelativeLayout.class);
    mRlMySettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_free_vip, "field 'mRlFreeVip' and method 'onClick'");
    target.mRlFreeVip = Utils.castView(view, R.id.rl_free_vip, "field 'mRlFreeVip'", RelativeLayout.class);
    mRlFreeVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_buy_vip, "field 'mIvBuyVip' and method 'onClick'");
    target.mIvBuyVip = Utils.castView(view, R.id.iv_buy_vip, "field 'mIvBuyVip'", ImageView.class);
    mIvBuyVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * One-shot: a second call throws IllegalStateException. Target fields are cleared first, then
   * listeners are detached from the kept views so they no longer hold the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    SecondMineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeat call fails at the check above instead of touching
    // fields that are already null.
    this.target = null;

    target.mImgIcon = null;
    target.mTvPhone = null;
    target.mTvNickName = null;
    target.mTvBuyVip = null;
    target.mRlLocationNotice = null;
    target.mLlWatchLocation = null;
    target.mLlMyTrack = null;
    target.mRlMyShare = null;
    target.mLlMyService = null;
    target.mRlUseNote = null;
    target.mRlHelpAndSuggest = null;
    target.mRlMySetting = null;
    target.mRlFreeVip = null;
    target.mIvBuyVip = null;

    // The target fields are already null here, which is why the kept view references are used to
    // remove the listeners.
    mImgIconView.setOnClickListener(null);
    mImgIconView = null;
    mTvPhoneView.setOnClickListener(null);
    mTvPhoneView = null;
    mTvNickNameView.setOnClickListener(null);
    mTvNickNameView = null;
    mTvBuyVipView.setOnClickListener(null);
    mTvBuyVipView = null;
    mRlLocationNoticeView.setOnClickListener(null);
    mRlLocationNoticeView = null;
    mLlWatchLocationView.setOnClickListener(null);
    mLlWatchLocationView = null;
    mLlMyTrackView.setOnClickListener(null);
    mLlMyTrackView = null;
    mRlMyShareView.setOnClickListener(null);
    mRlMyShareView = null;
    mLlMyServiceView.setOnClickListener(null);
    mLlMyServiceView = null;
    mRlUseNoteView.setOnClickListener(null);
    mRlUseNoteView = null;
    mRlHelpAndSuggestView.setOnClickListener(null);
    mRlHelpAndSuggestView = null;
    mRlMySettingView.setOnClickListener(null);
    mRlMySettingView = null;
    mRlFreeVipView.setOnClickListener(null);
    mRlFreeVipView = null;
    mIvBuyVipView.setOnClickListener(null);
    mIvBuyVipView = null;
  }
}
