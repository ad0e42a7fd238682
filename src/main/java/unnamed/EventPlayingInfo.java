/*
 * Carries one snapshot of playback state: folder, song, duration, position and the playing and
 * preparing flags. Each setter returns the same object, so a sender can build the whole snapshot
 * in one chained expression.
 */
package unnamed;

import com.pelvotec.volumebooster.musicequalizer.model.Folder;
import com.pelvotec.volumebooster.musicequalizer.model.Song;

public class EventPlayingInfo {

    // current playing folder
    Folder folder;

    // current playing song
    Song song;

    // duration of media file
    int duration;

    // current playing position of media file
    int currentPos;

    // whether playback is running
    boolean playing;

    // whether playback is preparing
    boolean preparing;

    public Folder getFolder() {
        return folder;
    }

    public EventPlayingInfo setFolder(Folder folder) {
        this.folder = folder;
        return this;
    }

    public Song getSong() {
        return song;
    }

    public EventPlayingInfo setSong(Song song) {
        this.song = song;
        return this;
    }

    /**
     * The duration is stored as an int but returned widened to long. A value set as 90000 comes
     * back as 90000L.
     */
    public long getDuration() {
        return duration;
    }

    public EventPlayingInfo setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public int getCurrentPos() {
        return currentPos;
    }

    public EventPlayingInfo setCurrentPos(int currentPos) {
        this.currentPos = currentPos;
        return this;
    }

    public boolean isPlaying() {
        return playing;
    }

    public EventPlayingInfo setPlaying(boolean playing) {
        this.playing = playing;
        return this;
    }

    public boolean isPreparing() {
        return preparing;
    }

    public EventPlayingInfo setPreparing(boolean preparing) {
        this.preparing = preparing;
        return this;
    }

    @Override
    public String toString() {
        // Lists every field, including the folder and song through their own toString, which makes
        // it suited to log lines.
        return "EventPlayingInfo{" +
                "folder=" + folder +
                ", song=" + song +
                ", duration=" + duration +
                ", currentPos=" + currentPos +
                ", isPlaying=" + playing +
                ", isPreparing=" + preparing +
                '}';
    }
}
