package unnamed;

/**
 * Posted when the equalizer switch or the active preset changes; PlayerService applies it.
 */
public class EqualizerChangedEvent {
}
