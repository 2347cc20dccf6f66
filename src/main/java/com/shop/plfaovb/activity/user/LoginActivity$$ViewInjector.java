/*
 * Connects LoginActivity's layout to its code. inject looks up each view by id in the source,
 * stores four of them in the activity's fields, and attaches click listeners that call the
 * activity's handler methods; reset clears those fields. The check-code text view is both stored
 * and made clickable, while the other buttons only get listeners. Each lookup uses
 * findRequiredView, so a layout that lacks any of these ids fails during inject with an error
 * carrying the description string that names the field or method.
 */
package com.shop.plfaovb.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.shop.plfaovb.R;

public class LoginActivity$$ViewInjector<T extends com.shop.plfaovb.activity.user.LoginActivity> implements ButterKnife.Injector<T> {
  /**
   * Runs once the activity's content view is set. The one local view variable is reused for each
   * id, so each listener goes on the view just found before the next lookup replaces it.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.check_codeTv, "field 'check_codeTv' and method 'getCheckCode'");
    target.check_codeTv = finder.castView(view, R.id.check_codeTv, "field 'check_codeTv'");
    // The debouncing listener drops repeat clicks that arrive before the main thread's next pass,
    // so a fast double tap does not call getCheckCode twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.getCheckCode();
        }
      });
    view = finder.findRequiredView(source, R.id.login_phoneEt, "field 'login_phoneEt'");
    target.login_phoneEt = finder.castView(view, R.id.login_phoneEt, "field 'login_phoneEt'");
    view = finder.findRequiredView(source, R.id.login_codeEt, "field 'login_codeEt'");
    target.login_codeEt = finder.castView(view, R.id.login_codeEt, "field 'login_codeEt'");
    view = finder.findRequiredView(source, R.id.login_passwordEt, "field 'login_passwordEt'");
    target.login_passwordEt = finder.castView(view, R.id.login_passwordEt, "field 'login_passwordEt'");
    // login_Btn is only looked up to receive a listener and is never stored on the activity.
    view = finder.findRequiredView(source, R.id.login_Btn, "method 'login'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.login();
        }
      });
    view = finder.findRequiredView(source, R.id.login_phone_deleteIv, "method 'clearPhone'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clearPhone();
        }
      });
    view = finder.findRequiredView(source, R.id.login_touristTv, "method 'touristLogin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.touristLogin();
        }
      });
    view = finder.findRequiredView(source, R.id.login_getbackpwdTv, "method 'forgetPwd'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.forgetPwd();
        }
      });
    view = finder.findRequiredView(source, R.id.login_wx_rl, "method 'loginByWx'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.loginByWx();
        }
      });
    view = finder.findRequiredView(source, R.id.login_qq_rl, "method 'loginByQq'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.loginByQq();
        }
      });
    view = finder.findRequiredView(source, R.id.login_tip2_tv, "method 'jumpToUserAgreement'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.jumpToUserAgreement();
        }
      });
  }

  /**
   * Nulls only the four stored view fields. The listeners stay attached to the views and still
   * reach the target through the final reference they captured.
   */
  @Override public void reset(T target) {
    target.check_codeTv = null;
    target.login_phoneEt = null;
    target.login_codeEt = null;
    target.login_passwordEt = null;
  }
}
