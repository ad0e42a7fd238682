package unnamed;

/**
 * A playback command for PlayerService: 1 resume, 2 pause, 3 next, 4 previous. setAction returns
 * this for chaining.
 */
public class PlayingActionEvent {

    private int action;

    public int getAction() {
        return action;
    }

    public PlayingActionEvent setAction(int action) {
        this.action = action;
        return this;
    }
}
