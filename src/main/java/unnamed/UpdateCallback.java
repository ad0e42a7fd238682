package unnamed;

/**
 * Called by UpdateChecker.check when a newer version of the app is out.
 */
public interface UpdateCallback {

    void onUpdateAvailable();
}
