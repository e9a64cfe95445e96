/*
 * Connects SecondOneKeySosActivity's bound fields and click handler to its layout. The constructor
 * looks up each view by id, casts it to the field's type and attaches debouncing listeners on the
 * add-contact row and the help button, both of which forward to the activity's onClick. unbind
 * nulls the fields and detaches those listeners. A missing view, or one of the wrong type, makes
 * the lookup throw with the field named in the message.
 */
package com.bridario.module_second.utils.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.bridario.module_second.R;

public class SecondOneKeySosActivity_ViewBinding implements Unbinder {
  private SecondOneKeySosActivity target;

  /**
   * Kept so unbind can still detach the listener after the target's field has been cleared.
   */
  private View rlAddAddressView;

  private View tvSosView;

  @UiThread
  public SecondOneKeySosActivity_ViewBinding(SecondOneKeySosActivity target) {
    // Binds against the decor view, so the content view must already be set, as onCreate does
    // before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecondOneKeySosActivity_ViewBinding(final SecondOneKeySosActivity target, View source) {
    this.target = target;

    View view;
    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBarLayout.class);
    target.mTvEmptyContent = Utils.findRequiredViewAsType(source, R.id.tv_empty_content, "field 'mTvEmptyContent'", TextView.class);
    // Uses a plain lookup followed by a cast, because one view serves both the field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_add_address, "field 'mRlAddAddress' and method 'onClick'");
    target.mRlAddAddress = Utils.castView(view, R.id.rl_add_address, "field 'mRlAddAddress'", RelativeLayout.class);
    rlAddAddressView = view;
    // The debouncing listener ignores repeated clicks in quick succession before passing one on to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
    target.mRvKeySos = Utils.findRequiredViewAsType(source, R.id.rv_key_sos, "field 'mRvKeySos'", RecyclerView.class);
    target.mRlOneKeySos = Utils.findRequiredViewAsType(source, R.id.rl_one_key_sos, "field 'mRlOneKeySos'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sos, "field 'mTvSos' and method 'onClick'");
    target.mTvSos = Utils.castView(view, R.id.tv_sos, "field 'mTvSos'", TextView.class);
    tvSosView = view;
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
    SecondOneKeySosActivity target = this.target;
    // Clearing target first makes a second unbind call throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopbar = null;
    target.mTvEmptyContent = null;
    target.mRlAddAddress = null;
    target.mLlEmpty = null;
    target.mRvKeySos = null;
    target.mRlOneKeySos = null;
    target.mTvSos = null;

    // Detaching the listeners drops their references to the activity.
    rlAddAddressView.setOnClickListener(null);
    rlAddAddressView = null;
    tvSosView.setOnClickListener(null);
    tvSosView = null;
  }
}
