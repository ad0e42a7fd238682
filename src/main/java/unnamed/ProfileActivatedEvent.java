package unnamed;

/**
 * Posted after a profile is applied and stored; VolumeBoosterService redraws its notification.
 */
public class ProfileActivatedEvent {
}
