package unnamed;

/**
 * Answers of an ad request. Every method is empty, so a caller overrides only those it needs.
 */
public abstract class AdLoadCallback {

    public void onAdLoaded() {
    }

    public void onAdFailed() {
    }

    public void onAdClicked() {
    }

    public void onAdImpression() {
    }
}
