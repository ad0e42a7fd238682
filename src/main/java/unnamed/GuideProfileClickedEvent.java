package unnamed;

/**
 * Posted by the profiles guide card; ResultActivity opens the profiles screen.
 */
public class GuideProfileClickedEvent {
}
