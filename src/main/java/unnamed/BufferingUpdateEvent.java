package unnamed;

/**
 * Posted by PlayerService as the playing stream buffers. setPercent returns this for chaining.
 */
public class BufferingUpdateEvent {

    // buffered share of the stream, 0 to 100
    private int percent;

    public BufferingUpdateEvent setPercent(int percent) {
        this.percent = percent;
        return this;
    }
}
