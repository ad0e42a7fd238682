package com.pelvotec.volumebooster.musicequalizer.view;

import android.support.v7.app.AppCompatDialog;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Two-button dialog. "Keep it" just closes; "gone it" notifies the listener and closes.
 */
public class DisableSmartPlayerDialog extends AppCompatDialog {

  @BindView TextView tvKeepIt;
  @BindView TextView tvGoneIt;

  private GoneItListener goneItListener;

  protected DisableSmartPlayerDialog() { super(null); }

  @OnClick void onKeepItClicked(){
    dismiss();
  }

  /**
   * The listener runs before the dialog closes.
   */
  @OnClick void onGoneItClicked(){
    goneItListener.onGoneIt();
    dismiss();
  }

  /**
   * Callback for the "gone it" choice.
   */
  public interface GoneItListener{
    void onGoneIt();
  }

}
