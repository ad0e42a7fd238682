/*
 * Container that requests a native ad for a placement. On success it fills itself with the ad
 * using the given layout and becomes visible; on failure it hides itself. Callers configure it
 * through the chained setters and then call loadAd, and subclasses extend show to decorate the
 * populated views. Each of the four load events is forwarded to the optional outer listener after
 * the layout's own reaction.
 */
package com.pelvotec.volumebooster.musicequalizer.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import unnamed.AdLoadCallback;
import unnamed.AdManager;

public class NativeAdLayout extends RelativeLayout {

    /**
     * Layout resource handed to AdManager when the ad is populated. It stays zero unless set.
     */
    private int layoutId;
    private String placementId;
    private AdLoadCallback adListener;

    public NativeAdLayout(Context context) {
        super(context);
    }

    public NativeAdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NativeAdLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public NativeAdLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public NativeAdLayout setLayoutId(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public NativeAdLayout setPlacementId(String placementId) {
        this.placementId = placementId;
        return this;
    }

    public NativeAdLayout setAdListener(AdLoadCallback adListener) {
        this.adListener = adListener;
        return this;
    }

    public void loadAd() {
        // placementId is read here and again in show when the load callback arrives; it is not
        // captured at this point.
        AdManager.loadNativeAd(getContext(), placementId, new AdLoadCallback() {
            @Override
            public void onAdLoaded() {
                // Populates and shows the ad before notifying, so the outer listener sees the ad
                // already visible.
                NativeAdLayout.this.show();
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onAdFailed() {
                // GONE also collapses the space the ad would take.
                NativeAdLayout.this.hide();
                if (adListener != null) {
                    adListener.onAdFailed();
                }
            }

            @Override
            public void onAdClicked() {
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdImpression() {
                if (adListener != null) {
                    adListener.onAdImpression();
                }
            }
        });
    }

    /**
     * Subclasses override this, call it first, and then attach their extra views or handlers.
     */
    protected void show() {
        AdManager.populateNativeAd(getContext(), placementId, this, layoutId);
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }
}
