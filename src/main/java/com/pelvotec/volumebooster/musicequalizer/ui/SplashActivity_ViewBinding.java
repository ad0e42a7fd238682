/*
 * Binds SplashActivity's background image, policy text and continue button from a source view, and
 * sends clicks on the latter two to the activity's handlers through debouncing listeners. The two
 * clickable views are also kept here so that unbind can detach their listeners after clearing the
 * activity's fields.
 */
package com.pelvotec.volumebooster.musicequalizer.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvotec.volumebooster.musicequalizer.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  /**
   * Holds the same view as the activity's field, kept so unbind can still remove the click
   * listener after that field is cleared.
   */
  private View viewTvPolicyAgreement;

  private View viewBtnContinue;

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);
    // A single lookup serves both the field and the click handler, so the error description names
    // both; castView then checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_policy_agreement, "field 'tvPolicyAgreement' and method 'onPolicyClicked'");
    target.tvPolicyAgreement = Utils.castView(view, R.id.tv_policy_agreement, "field 'tvPolicyAgreement'", TextView.class);
    viewTvPolicyAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPolicyClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_continue, "field 'btnContinue' and method 'onContinueClicked'");
    target.btnContinue = Utils.castView(view, R.id.btn_continue, "field 'btnContinue'", TextView.class);
    viewBtnContinue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContinueClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // A null target marks that unbind already ran, so a second call throws instead of touching the
    // listeners that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackground = null;
    target.tvPolicyAgreement = null;
    target.btnContinue = null;

    viewTvPolicyAgreement.setOnClickListener(null);
    viewTvPolicyAgreement = null;
    viewBtnContinue.setOnClickListener(null);
    viewBtnContinue = null;
  }
}
