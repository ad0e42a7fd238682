/*
 * Native ad container that can show a close control; tapping it animates the layout out of sight
 * and then notifies an optional listener. setClosable stores the flag and rewires the close
 * button, so the close views must already be inside the layout when it is called. The listener may
 * be set at any time before the close animation ends.
 */
package com.pelvotec.volumebooster.musicequalizer.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;
import com.pelvotec.volumebooster.musicequalizer.R;

public class NativeAdClosableLayout extends NativeAdLayout {

    /**
     * Defaults to closable, but the close views are not touched until setClosable runs.
     */
    boolean closable = true;
    CloseListener closableListener;

    public NativeAdClosableLayout(Context context) {
        super(context);
    }

    public NativeAdClosableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NativeAdClosableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public NativeAdClosableLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private void setupCloseButton() {
        try {
            // INVISIBLE rather than GONE keeps the space the controls take, so hiding them does
            // not shift the ad.
            findViewById(R.id.btn_close).setVisibility(closable ? VISIBLE : INVISIBLE);
            findViewById(R.id.tv_close_msg).setVisibility(closable ? VISIBLE : INVISIBLE);

            findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Fades from full opacity to transparent while sliding 120 dp to the left over
                    // 300 ms.
                    ViewAnimator.animate(NativeAdClosableLayout.this)
                            .alpha(1, 0)
                            .dp().translationX(0, -120)
                            .duration(300)
                            .onStop(new AnimationListener.Stop() {
                                @Override
                                public void onStop() {
                                    // Set to GONE only after the animation ends, so the freed
                                    // space collapses at that point rather than during the slide.
                                    setVisibility(View.GONE);
                                    if (closableListener != null) {
                                        closableListener.onClose();
                                    }
                                }
                            })
                            .start();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setClosable(boolean closable) {
        this.closable = closable;
        setupCloseButton();
    }

    public void setClosableListener(CloseListener listener) {
        this.closableListener = listener;
    }

    public interface CloseListener {
        void onClose();
    }
}
