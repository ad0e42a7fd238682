/*
 * Shows a title-less dialog built from layout_dialog_about and sets its info line to the app name,
 * a space, "v" and the version, so an app named Name with version 1.2 shows "Name v1.2".
 */
package com.pelvotec.volumebooster.musicequalizer.view;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.pelvotec.volumebooster.musicequalizer.R;

import unnamed.AppUtils;

public class AboutDialog extends AppCompatDialog {

  @BindView(R.id.iv_logo) LottieAnimationView ivLogo;
  @BindView(R.id.tv_app_info) TextView tvAppInfo;

  public AboutDialog(Context context) {
    super(context);
    // Both window-feature requests come before setContentView, as Android requires, and binding
    // follows so the views exist.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.layout_dialog_about);

    ButterKnife.bind(this);

    tvAppInfo.setText(String.format("%s v%s",context.getString(R.string.app_name),AppUtils.getVersionName(context)));

  }
}
