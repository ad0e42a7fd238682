package unnamed;

/**
 * Posted by PlayerService when nothing is playing or there is nothing to play.
 */
public class PlaybackStoppedEvent {
}
