/*
 * Connects SecondLoginActivity's annotated fields and its onClick handler to the views of the
 * inflated layout. The constructor finds each view by id and stores it in the activity field. For
 * the six clickable ids it also attaches a debouncing listener that forwards to target.onClick.
 * unbind reverses all of this. A view missing from the layout makes construction fail instead of
 * leaving a null field.
 */
package com.bridario.module_second.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.bridario.module_second.R;

public class SecondLoginActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null; after that, it marks the bindings as already released.
   */
  private SecondLoginActivity target;

  /**
   * The six clickable views are kept only so unbind can remove their listeners. The two EditTexts
   * get no listener, so they need no field here.
   */
  private View imgReturnView;
  private View tvSendCheckCodeView;
  private View buttonLoginView;
  private View tvUserProtocolView;
  private View tvUserPolicyView;
  private View tvAllowChooseView;

  @UiThread
  public SecondLoginActivity_ViewBinding(SecondLoginActivity target) {
    // The search starts from the window's decor view, which contains the content layout, so this
    // form works only after setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecondLoginActivity_ViewBinding(final SecondLoginActivity target, View source) {
    this.target = target;

    View view;
    // The description names the field and the method bound to this id, and appears in the error
    // raised when the id is not found.
    view = Utils.findRequiredView(source, R.id.img_return, "field 'mImgReturn' and method 'onClick'");
    target.mImgReturn = Utils.castView(view, R.id.img_return, "field 'mImgReturn'", ImageView.class);
    imgReturnView = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable posted to the main thread
    // runs, and all its instances share that gate. This comes on top of the singleClick check
    // inside onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two fields get no click wiring, so they are looked up and cast in one step.
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtCheckCode = Utils.findRequiredViewAsType(source, R.id.et_check_code, "field 'mEtCheckCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_check_code, "field 'mTvSendCheckCode' and method 'onClick'");
    target.mTvSendCheckCode = Utils.castView(view, R.id.tv_send_check_code, "field 'mTvSendCheckCode'", TextView.class);
    tvSendCheckCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_login, "field 'mButtonLogin' and method 'onClick'");
    target.mButtonLogin = Utils.castView(view, R.id.button_login, "field 'mButtonLogin'", QMUIRoundButton.class);
    buttonLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_protocol, "field 'mTvUserProtocol' and method 'onClick'");
    target.mTvUserProtocol = Utils.castView(view, R.id.tv_user_protocol, "field 'mTvUserProtocol'", TextView.class);
    tvUserProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_policy, "field 'mTvUserPolicy' and method 'onClick'");
    target.mTvUserPolicy = Utils.castView(view, R.id.tv_user_policy, "field 'mTvUserPolicy'", TextView.class);
    tvUserPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_allow_choose, "field 'mTvAllowChoose' and method 'onClick'");
    target.mTvAllowChoose = Utils.castView(view, R.id.tv_allow_choose, "field 'mTvAllowChoose'", TextView.class);
    tvAllowChooseView = view;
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
    SecondLoginActivity target = this.target;
    // Because target was nulled by the first call, a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgReturn = null;
    target.mEtPhone = null;
    target.mEtCheckCode = null;
    target.mTvSendCheckCode = null;
    target.mButtonLogin = null;
    target.mTvUserProtocol = null;
    target.mTvUserPolicy = null;
    target.mTvAllowChoose = null;

    // Each anonymous listener captures target, so removing the listeners stops the views from
    // keeping the activity reachable.
    imgReturnView.setOnClickListener(null);
    imgReturnView = null;
    tvSendCheckCodeView.setOnClickListener(null);
    tvSendCheckCodeView = null;
    buttonLoginView.setOnClickListener(null);
    buttonLoginView = null;
    tvUserProtocolView.setOnClickListener(null);
    tvUserProtocolView = null;
    tvUserPolicyView.setOnClickListener(null);
    tvUserPolicyView = null;
    tvAllowChooseView.setOnClickListener(null);
    tvAllowChooseView = null;
  }
}
