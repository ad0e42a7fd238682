package unnamed;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's event bus: EventBus's default instance.
 */
public class AppEventBus {

    public static EventBus getDefault() {
        return EventBus.getDefault();
    }
}
