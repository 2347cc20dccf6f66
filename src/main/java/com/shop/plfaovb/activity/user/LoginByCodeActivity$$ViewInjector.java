/*
 * Connects LoginByCodeActivity's layout to its code. inject finds each view by id, stores the code
 * button and the two input fields in the activity, and attaches click listeners that call its
 * handlers; reset clears the three fields. Every id is looked up with findRequiredView, so a
 * layout missing one fails during inject with the description string in the error.
 */
package com.shop.plfaovb.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.shop.plfaovb.R;

public class LoginByCodeActivity$$ViewInjector<T extends com.shop.plfaovb.activity.user.LoginByCodeActivity> implements ButterKnife.Injector<T> {
  /**
   * check_codeTv is found once and serves as both the stored field and the clickable view for
   * getCheckCode. The other buttons are only given listeners.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.check_codeTv, "field 'check_codeTv' and method 'getCheckCode'");
    target.check_codeTv = finder.castView(view, R.id.check_codeTv, "field 'check_codeTv'");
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
   * Nulls the three view fields. The listeners stay attached and keep the target reachable through
   * their captured reference.
   */
  @Override public void reset(T target) {
    target.check_codeTv = null;
    target.login_phoneEt = null;
    target.login_codeEt = null;
  }
}
