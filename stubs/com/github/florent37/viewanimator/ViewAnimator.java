// Stand-in for ViewAnimator's ViewAnimator (not served by any registry): a chain of steps built with
// AnimationBuilder, played with Android's animators. Each step waits for its start delay (and, when
// asked, for its view to be laid out), then animates its views; the next step (thenAnimate) starts
// when it ends. start() plays the chain from its first step again; cancel() stops it where it is,
// and a cancelled step calls no onStop.
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

public class ViewAnimator {

    private final List<AnimationBuilder> steps = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** Bumped by every start and cancel, so callbacks of an earlier run do nothing. */
    private int run;
    private Animator running;
    private Runnable delayed;
    private View waitingView;
    private ViewTreeObserver.OnPreDrawListener waitingListener;

    public static AnimationBuilder animate(View... views) {
        return new ViewAnimator().addStep(views);
    }

    AnimationBuilder addStep(View... views) {
        AnimationBuilder step = new AnimationBuilder(this, views);
        steps.add(step);
        return step;
    }

    public ViewAnimator start() {
        cancel();
        startStep(0, run);
        return this;
    }

    public void cancel() {
        run++;
        if (delayed != null) {
            handler.removeCallbacks(delayed);
            delayed = null;
        }
        if (waitingListener != null) {
            waitingView.getViewTreeObserver().removeOnPreDrawListener(waitingListener);
            waitingView = null;
            waitingListener = null;
        }
        if (running != null) {
            Animator animator = running;
            running = null;
            animator.cancel();
        }
    }

    private void startStep(final int index, final int stepRun) {
        if (index >= steps.size() || stepRun != run) {
            return;
        }
        final AnimationBuilder step = steps.get(index);
        if (step.startDelay > 0) {
            delayed = new Runnable() {
                @Override
                public void run() {
                    delayed = null;
                    if (stepRun == run) {
                        awaitHeight(index, step, stepRun);
                    }
                }
            };
            handler.postDelayed(delayed, step.startDelay);
        } else {
            awaitHeight(index, step, stepRun);
        }
    }

    private void awaitHeight(final int index, final AnimationBuilder step, final int stepRun) {
        final View view = step.views.length > 0 ? step.views[0] : null;
        if (!step.waitForHeight || view == null || view.getHeight() > 0) {
            play(index, step, stepRun);
            return;
        }
        waitingView = view;
        waitingListener = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                waitingView = null;
                waitingListener = null;
                if (stepRun == run) {
                    play(index, step, stepRun);
                }
                return true;
            }
        };
        view.getViewTreeObserver().addOnPreDrawListener(waitingListener);
    }

    private void play(final int index, final AnimationBuilder step, final int stepRun) {
        Animator animator = step.createAnimator();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (step.startListener != null) {
                    step.startListener.onStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (stepRun != run) {
                    return;
                }
                running = null;
                if (step.stopListener != null) {
                    step.stopListener.onStop();
                }
                startStep(index + 1, stepRun);
            }
        });
        running = animator;
        animator.start();
    }
}
