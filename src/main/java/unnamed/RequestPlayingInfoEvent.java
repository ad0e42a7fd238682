package unnamed;

/**
 * Asks PlayerService to post its current EventPlayingInfo.
 */
public class RequestPlayingInfoEvent {
}
