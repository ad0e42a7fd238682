package unnamed;

/**
 * Posted after the notification preference is written; VolumeBoosterService redraws or removes its notification.
 */
public class NotificationSettingChangedEvent {
}
