package unnamed;

/**
 * Posted by PlayerService when the last song of the folder has ended.
 */
public class PlaylistEndedEvent {
}
