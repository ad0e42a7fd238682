/*
 * Shows the feedback guide card. Construction inflates layout_guide_feedback, binds the icon and
 * the send-email text, and loads the logo drawable into the icon with Glide. Tapping the
 * send-email text opens a new FeedbackDialog on the view's context. Nothing is kept between taps,
 * so each accepted tap shows a fresh dialog.
 */
package com.pelvotec.volumebooster.musicequalizer.view;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.pelvotec.volumebooster.musicequalizer.R;

public class GuideFeedbackView extends RelativeLayout {

    @BindView(R.id.iv_guide_icon)
    AppCompatImageView ivGuideIcon;

    @BindView(R.id.tv_send_email)
    TextView tvSendEmail;

    public GuideFeedbackView(Context context) {
        super(context);
        initViews();
    }

    public GuideFeedbackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public GuideFeedbackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public GuideFeedbackView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    /**
     * All constructors run this. inflate has to come before ButterKnife.bind because the binding
     * requires iv_guide_icon and tv_send_email to be present.
     */
    private void initViews() {
        inflate(getContext(), R.layout.layout_guide_feedback, this);
        ButterKnife.bind(this);

        Glide.with(getContext())
                .load(R.drawable.bg_guide_feedsback_logo)
                .into(ivGuideIcon);
    }

    @OnClick(R.id.tv_send_email)
    void onSendEmailClicked() {
        new FeedbackDialog(getContext()).show();
    }

}
