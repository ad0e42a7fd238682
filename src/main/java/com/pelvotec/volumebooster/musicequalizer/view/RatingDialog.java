/*
 * Dialog that asks for a star rating and routes the user by score. Low scores open a feedback
 * dialog; high scores open the store rating page and report the rating. A valid submission records
 * a stored flag before closing, and the later button simply closes the dialog.
 */
package com.pelvotec.volumebooster.musicequalizer.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AppCompatDialog;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.pelvotec.volumebooster.musicequalizer.R;
import com.orhanobut.hawk.Hawk;
import com.willy.ratingbar.ScaleRatingBar;

import unnamed.StoreUtils;
import unnamed.UpdateChecker;

public class RatingDialog extends AppCompatDialog {

    @BindView(R.id.imv_logo)
    ImageView imvLogo;

    @BindView(R.id.rating_bar)
    ScaleRatingBar ratingBar;

    @BindView(R.id.imv_bg)
    ImageView imvBg;

    public RatingDialog(Context context) {
        super(context);
        // Requested on both the platform window and the AppCompat delegate, before any content is
        // set, because window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setCanceledOnTouchOutside(false);

        setContentView(R.layout.layout_dialog_rating);
        // Must follow setContentView, and loadLogo must follow this, since imvLogo is null until
        // bound.
        ButterKnife.bind(this);

        loadLogo();
    }

    private void loadLogo() {
        Glide.with(getContext())
                .load(R.drawable.imv_rate)
                .into(imvLogo);
    }

    @OnClick(R.id.btn_submit)
    void onSubmitClicked() {
        // The bar's float value is truncated: 3.5 becomes 3 and goes to feedback, while 4.0 goes
        // to the store page.
        final int rating = (int) ratingBar.getRating();
        if (rating <= 0) {
            Toast.makeText(getContext(), R.string.msg_rating_rate_pls, Toast.LENGTH_SHORT).show();
            // Leaves the dialog open and the flag unset so the user can still pick a rating.
            return;
        } else if (rating <= 3) {
            FeedbackDialog feedbackDialog = new FeedbackDialog(getContext(), rating);
            feedbackDialog.show();
        } else {
            StoreUtils.openRatingPage(getContext());
            UpdateChecker.submitRating(getContext(), rating, "");
        }
        Hawk.put("pref_rating_guide_clicked", true);
        dismiss();
    }

    @OnClick(R.id.btn_later)
    void onLaterClicked() {
        dismiss();
    }

    @Override
    public void dismiss() {
        // Makes extra dismiss calls do nothing once the dialog is no longer showing.
        if (isShowing()) {
            super.dismiss();
        }
    }
}
