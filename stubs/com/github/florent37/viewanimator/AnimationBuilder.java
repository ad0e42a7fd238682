// Stand-in for ViewAnimator's AnimationBuilder (not served by any registry): one step of a
// ViewAnimator. Each property call animates that property of every view of the step, from its value
// at the step's start to the one value given, or through all the values given; a later call on the
// same property replaces an earlier one. dp() makes the values of the next call density-independent
// pixels. Duration, start delay, interpolator and repeat settings are the step's own.
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.util.Property;
import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AnimationBuilder {

    /** For a step that sets no duration. */
    private static final long DEFAULT_DURATION = 1000;

    private final ViewAnimator viewAnimator;
    final View[] views;
    private final Map<Property<View, Float>, float[]> values = new LinkedHashMap<>();
    private boolean nextValuesInDp;
    private Float pivotX;
    private Float pivotY;
    long duration = DEFAULT_DURATION;
    long startDelay;
    private Interpolator interpolator;
    private int repeatCount;
    private int repeatMode = ValueAnimator.RESTART;
    boolean waitForHeight;
    AnimationListener.Start startListener;
    AnimationListener.Stop stopListener;

    AnimationBuilder(ViewAnimator viewAnimator, View... views) {
        this.viewAnimator = viewAnimator;
        this.views = views;
    }

    public AnimationBuilder dp() {
        nextValuesInDp = true;
        return this;
    }

    public AnimationBuilder alpha(float... values) {
        return property(values, View.ALPHA);
    }

    public AnimationBuilder scale(float... values) {
        property(values, View.SCALE_X);
        this.values.put(View.SCALE_Y, this.values.get(View.SCALE_X));
        return this;
    }

    public AnimationBuilder rotation(float... values) {
        return property(values, View.ROTATION);
    }

    public AnimationBuilder translationX(float... values) {
        return property(values, View.TRANSLATION_X);
    }

    public AnimationBuilder translationY(float... values) {
        return property(values, View.TRANSLATION_Y);
    }

    /** Set on the views when the step starts. */
    public AnimationBuilder pivotX(float pivotX) {
        this.pivotX = toPixels(new float[]{pivotX})[0];
        return this;
    }

    /** Set on the views when the step starts. */
    public AnimationBuilder pivotY(float pivotY) {
        this.pivotY = toPixels(new float[]{pivotY})[0];
        return this;
    }

    public AnimationBuilder fadeIn() {
        return alpha(0f, 1f);
    }

    public AnimationBuilder fadeOut() {
        return alpha(1f, 0f);
    }

    /** Blinks out and back in twice. */
    public AnimationBuilder flash() {
        return alpha(1f, 0f, 1f, 0f, 1f);
    }

    /** Fades in while growing from a third of its size, overshooting a little before settling. */
    public AnimationBuilder bounceIn() {
        alpha(0f, 1f, 1f, 1f);
        return scale(0.3f, 1.05f, 0.9f, 1f);
    }

    /** Rocks to either side, less each time, and comes to rest upright. */
    public AnimationBuilder wave() {
        return rotation(0f, 12f, -10f, 6f, -3f, 0f);
    }

    public AnimationBuilder duration(long duration) {
        this.duration = duration;
        return this;
    }

    public AnimationBuilder startDelay(long startDelay) {
        this.startDelay = startDelay;
        return this;
    }

    public AnimationBuilder interpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    /** ValueAnimator.INFINITE (-1) repeats until cancelled; such a step never ends. */
    public AnimationBuilder repeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
        return this;
    }

    /** ValueAnimator.RESTART or ValueAnimator.REVERSE. */
    public AnimationBuilder repeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
        return this;
    }

    /** Holds the step back until its first view has been laid out. */
    public AnimationBuilder waitForHeight() {
        waitForHeight = true;
        return this;
    }

    public AnimationBuilder onStart(AnimationListener.Start startListener) {
        this.startListener = startListener;
        return this;
    }

    public AnimationBuilder onStop(AnimationListener.Stop stopListener) {
        this.stopListener = stopListener;
        return this;
    }

    /** Adds a step that starts when this one ends. */
    public AnimationBuilder thenAnimate(View... views) {
        return viewAnimator.addStep(views);
    }

    /** Starts the whole chain from its first step. */
    public ViewAnimator start() {
        return viewAnimator.start();
    }

    private AnimationBuilder property(float[] propertyValues, Property<View, Float> property) {
        values.put(property, toPixels(propertyValues));
        return this;
    }

    private float[] toPixels(float[] given) {
        if (!nextValuesInDp) {
            return given;
        }
        nextValuesInDp = false;
        float density = views[0].getResources().getDisplayMetrics().density;
        float[] converted = new float[given.length];
        for (int i = 0; i < given.length; i++) {
            converted[i] = given[i] * density;
        }
        return converted;
    }

    /** Sets the pivots and makes a fresh animator of every property of every view. */
    Animator createAnimator() {
        List<Animator> animators = new ArrayList<>();
        for (View view : views) {
            if (pivotX != null) {
                view.setPivotX(pivotX);
            }
            if (pivotY != null) {
                view.setPivotY(pivotY);
            }
            for (Map.Entry<Property<View, Float>, float[]> entry : values.entrySet()) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(view, entry.getKey(), entry.getValue());
                animator.setDuration(duration);
                animator.setRepeatCount(repeatCount);
                animator.setRepeatMode(repeatMode);
                if (interpolator != null) {
                    animator.setInterpolator(interpolator);
                }
                animators.add(animator);
            }
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        return set;
    }
}
