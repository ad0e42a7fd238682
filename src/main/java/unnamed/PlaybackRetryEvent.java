package unnamed;

/**
 * Posted by PlayerService 1.5 s after a song failed to play.
 */
public class PlaybackRetryEvent {
}
