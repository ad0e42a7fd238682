/*
 * A RelativeLayout that inflates layout_volume_channel into itself and shows one Channel as an
 * icon, a name and a background that marks whether it is selected. setChannel fills the icon and
 * name from the Channel's resource ids, and both setters redraw the selection look through
 * refreshIcon and return this for chaining. animateToTarget plays a shrink-and-fade whose path
 * depends on the current selection.
 */
package com.pelvotec.volumebooster.musicequalizer.view;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.github.florent37.viewanimator.ViewAnimator;
import com.pelvotec.volumebooster.musicequalizer.R;
import com.pelvotec.volumebooster.musicequalizer.model.Channel;

import unnamed.DimensionUtils;

public class ChannelView extends RelativeLayout {

  @BindView(R.id.iv_channel_icon) AppCompatImageView ivChannelIcon;
  @BindView(R.id.tv_channel_name) TextView tvChannelName;
  @BindView(R.id.layout_container) LinearLayout layoutContainer;
  @BindView(R.id.iv_channel_icon_bg) AppCompatImageView ivChannelIconBg;

  /**
   * Null until setChannel is called, so getChannel returns null before then.
   */
  private Channel channel;
  /**
   * Kept apart from View's own selected state; this class never touches setSelected or isSelected.
   */
  private boolean selected;

  public ChannelView(Context context) {
    super(context);
    initView();
  }

  public ChannelView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  public ChannelView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  public ChannelView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initView();
  }

  /**
   * Every constructor comes through here, so the bound fields are ready before any setter runs.
   */
  private void initView(){
    inflate(getContext(), R.layout.layout_volume_channel,this);
    ButterKnife.bind(this);

  }

  /**
   * Selected shows bt_selected with a fully opaque name; unselected shows bt_unselect with the
   * name at half opacity.
   */
  private void refreshIcon(){
    if(isChannelSelected()){
      Glide.with(getContext()).load(R.drawable.bt_selected).into(ivChannelIconBg);
      tvChannelName.setAlpha(1F);
    } else {
      Glide.with(getContext()).load(R.drawable.bt_unselect).into(ivChannelIconBg);
      tvChannelName.setAlpha(0.5F);
    }
  }

  /**
   * With animDuration 600, unselected views shrink during the first 300 ms, and the selected one
   * waits 300 ms and then moves for 300 ms; odd durations lose a millisecond to integer division.
   */
  public void animateToTarget(View targetView, int animDuration){

    float targetX = targetView.getX();
    float targetY = targetView.getY();
    // This offset is both the scale pivot and a correction to the travel distance: if dpToPx
    // returns 44, a target at x 300 with this view at x 100 ends at translationX 300 - 100 - 44 =
    // 156.
    float animOffset = DimensionUtils.dpToPx(getContext(),22);

    if(isChannelSelected()){
      // Selected: shrink and move towards the target view
      ViewAnimator.animate(this)
              .scale(1F,0F)
              .pivotX(animOffset)
              .pivotY(animOffset)
              .alpha(1F,0F)
              .translationX(0F, targetX - getX() - animOffset)
              .translationY(0F, targetY - getY() - animOffset)
              .duration(animDuration/2)
              .startDelay(animDuration/2)
              .start();
    } else {
      // Unselected: shrink in place
      ViewAnimator.animate(this)
              .scale(1F,0F)
              .pivotX(animOffset)
              .pivotY(animOffset)
              .alpha(1F,0F)
              .duration(animDuration/2)
              .start();
    }
  }

  /**
   * channel must not be null, because getChannel() is dereferenced at once.
   */
  public ChannelView setChannel(Channel channel) {
    this.channel = channel;
    ivChannelIcon.setImageResource(getChannel().getIconRes());

    tvChannelName.setText(getChannel().getNameRes());
    refreshIcon();

    return this;
  }

  public Channel getChannel() {
    return channel;
  }

  public ChannelView setChannelSelected(boolean selected) {
    this.selected = selected;
    refreshIcon();

    return this;
  }

  public boolean isChannelSelected() {
    return selected;
  }

}
