/*
 * Pairs a folder with an int position in public fields; the setters return the holder so both can
 * be set in one chain.
 */
package unnamed;

import com.pelvotec.volumebooster.musicequalizer.model.Folder;

public class FolderPosition {

    public Folder folder;
    public int position;

    public FolderPosition setFolder(Folder folder) {
        this.folder = folder;
        return this;
    }

    public FolderPosition setPosition(int position) {
        this.position = position;
        return this;
    }
}
