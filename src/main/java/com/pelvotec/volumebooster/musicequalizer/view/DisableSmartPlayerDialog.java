/*
 * A two-button dialog: tv_keep_it only dismisses, while tv_gone_it first calls the GoneItListener
 * given to the constructor and then dismisses.
 */
package com.pelvotec.volumebooster.musicequalizer.view;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvotec.volumebooster.musicequalizer.R;

public class DisableSmartPlayerDialog extends AppCompatDialog {

  @BindView(R.id.tv_keep_it) TextView tvKeepIt;
  @BindView(R.id.tv_gone_it) TextView tvGoneIt;

  private GoneItListener goneItListener;

  /**
   * goneItListener must not be null, because onGoneItClicked calls it without a check.
   */
  protected DisableSmartPlayerDialog(Context context, GoneItListener goneItListener) {
    super(context);
    this.goneItListener = goneItListener;
  }

  @OnClick(R.id.tv_keep_it) void onKeepItClicked(){
    dismiss();
  }

  @OnClick(R.id.tv_gone_it) void onGoneItClicked(){
    // The listener runs before dismiss, so it sees the dialog still showing.
    goneItListener.onGoneIt();
    dismiss();
  }

  public interface GoneItListener{
    void onGoneIt();
  }

}
