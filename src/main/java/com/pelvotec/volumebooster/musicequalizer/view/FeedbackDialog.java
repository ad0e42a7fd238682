/*
 * Collects text from the user and hands it, with a numeric feedbackId, to
 * UpdateChecker.sendFeedback. Submit refuses empty text with a toast; otherwise it sends, thanks
 * the user and closes. Later closes the dialog and sends empty text only when the id is positive.
 */
package com.pelvotec.volumebooster.musicequalizer.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AppCompatDialog;
import android.text.TextUtils;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pelvotec.volumebooster.musicequalizer.R;

import unnamed.UpdateChecker;

public class FeedbackDialog extends AppCompatDialog {

  @BindView(R.id.edt_feedback) EditText edtFeedback;
  @BindView(R.id.imv_bg) RoundedImageView imvBg;
  @BindView(R.id.imv_logo) ImageView imvLogo;
  /**
   * Defaults to -1 through the one-argument constructor.
   */
  int feedbackId;

  public FeedbackDialog(Context context) {
    this(context, -1);
  }

  public FeedbackDialog(Context context, int feedbackId) {
    super(context);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    // A transparent window background lets the layout's rounded image show without a square frame
    // behind it.
    getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    setCanceledOnTouchOutside(false);
    setContentView(R.layout.layout_dialog_feedback);
    ButterKnife.bind(this);
    this.feedbackId = feedbackId;

    loadLogo();
  }

  private void loadLogo() {
    Glide.with(getContext())
        .load(R.drawable.imv_feedback)
        .into(imvLogo);


  }

  @OnClick(R.id.btn_submit) public void onSubmitClicked() {
    // TextUtils.isEmpty checks only for zero length, so text made of spaces is sent as it is.
    if (TextUtils.isEmpty(edtFeedback.getText().toString())) {
      Toast.makeText(getContext(), R.string.feedback_please_write, Toast.LENGTH_SHORT).show();
      return;
    }
    UpdateChecker.sendFeedback(getContext(), feedbackId, edtFeedback.getText().toString());
    Toast.makeText(getContext(), R.string.feedback_thank, Toast.LENGTH_SHORT).show();
    dismiss();
  }

  @OnClick(R.id.btn_later) public void onLaterClicked() {
    // For example, id 5 sends "" for 5, while -1 or 0 sends nothing.
    if (feedbackId > 0) {
      UpdateChecker.sendFeedback(getContext(), feedbackId, "");
    }
    dismiss();
  }

  /**
   * Guarded so that a dismiss on a dialog that is not showing does nothing instead of reaching the
   * superclass.
   */
  @Override public void dismiss() {
    if (isShowing()) {
      super.dismiss();
    }
  }
}
