package unnamed;

/**
 * Posted by the player guide card; ResultActivity opens the player screen.
 */
public class GuideVisualizerClickedEvent {
}
