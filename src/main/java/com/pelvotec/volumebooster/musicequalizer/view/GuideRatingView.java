/*
 * Shows the rate-us card unless the stored flag pref_rating_guide_clicked is true. Construction
 * either resets that flag and hides the card, or inflates the rating layout, binds its views and
 * loads the background through Glide. Tapping the rate text opens a new RatingDialog.
 */
package com.pelvotec.volumebooster.musicequalizer.view;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pelvotec.volumebooster.musicequalizer.R;
import com.orhanobut.hawk.Hawk;

public class GuideRatingView extends RelativeLayout {

    @BindView(R.id.iv_background)
    RoundedImageView ivBackground;

    @BindView(R.id.tv_rate_5stars)
    TextView tvRate5stars;

    public GuideRatingView(Context context) {
        super(context);
        initViews();
    }

    public GuideRatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public GuideRatingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public GuideRatingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    private void initViews() {
        // The flag is cleared as soon as it is read, so the card hides for one construction only.
        // If the flag is true, this instance becomes GONE and the flag is left false, so the next
        // instance is shown.
        if (Hawk.contains("pref_rating_guide_clicked") && Hawk.get("pref_rating_guide_clicked", false)) {
//            rate 5 stars was clicked
            Hawk.put("pref_rating_guide_clicked", false);
            // Nothing is inflated or bound on this branch, so ivBackground and tvRate5stars stay
            // null.
            setVisibility(GONE);

        } else {
//            show guide rating
            inflate(getContext(), R.layout.layout_guide_rating, this);
            ButterKnife.bind(this);


            Glide.with(getContext())
                    .load(R.drawable.bg_rate)
                    .into(ivBackground);
        }
    }

    @OnClick(R.id.tv_rate_5stars)
    void onRatingClicked() {
        new RatingDialog(getContext()).show();
    }


}
