/*
 * Formats a millisecond duration as minutes and zero-padded seconds, for example 125000 ms as
 * 2:05.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public class TimeUtils {

    public static String formatDuration(long millis){
        // Minutes are not wrapped into hours, so 3725000 ms gives 62:05.
        return String.format("%d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(millis),
                TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));
    }

}
