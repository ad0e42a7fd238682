package unnamed;

/**
 * Posted by MainActivity after a permission answer or a return from app settings, so screens
 * check their permissions again.
 */
public class RefreshEvent {
}
