/*
 * Shows a title-less dialog from layout_check_update that cannot be closed by tapping outside or
 * pressing back. One button passes the app's own package name to StoreUtils.openStorePage, and the
 * other dismisses the dialog.
 */
package com.pelvotec.volumebooster.musicequalizer.view;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvotec.volumebooster.musicequalizer.R;

import unnamed.StoreUtils;

public class CheckUpdateDialog extends AppCompatDialog {

  public CheckUpdateDialog(Context context) {
    super(context);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.layout_check_update);
    setCanceledOnTouchOutside(false);
    setCancelable(false);

    ButterKnife.bind(this);
  }

  /**
   * This handler does not dismiss, so the dialog stays up after the store call.
   */
  @OnClick(R.id.tv_update_now) void onUpdateNowClicked() {
    StoreUtils.openStorePage(getContext(), getContext().getPackageName());
  }

  @OnClick(R.id.tv_later) void onLaterClicked() {
    dismiss();
  }
}
