package unnamed;

/**
 * Posted by the equalizer guide card; ResultActivity opens the equalizer screen.
 */
public class GuideEqualizerClickedEvent {
}
