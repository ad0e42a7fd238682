/*
 * Scans the device media store for music tracks and groups them into folders by the directory that
 * holds each file. Every row becomes a Song, and the folder name is the last segment of the
 * directory path. Songs join an existing folder when one equal to a path-only Folder is already in
 * the list. The result is a fresh list built on each call.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.pelvotec.volumebooster.musicequalizer.model.Folder;
import com.pelvotec.volumebooster.musicequalizer.model.Song;

import java.util.ArrayList;
import java.util.List;

public class MediaUtils {

    /**
     * Returns whatever folders were built before any failure, or an empty list if the query fails
     * or finds nothing.
     */
    public static List<Folder> getAllFolderWithSongs(Context context) {
        List<Folder> folders = new ArrayList<>();

        String[] columns = {
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.ARTIST_ID,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.ALBUM_ID,
                MediaStore.Audio.Media.ALBUM
        };

        Cursor cursor = null;
        try {
            // Only rows flagged as music are returned, and passing no sort order leaves the row
            // order to the provider.
            cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, columns, MediaStore.Audio.Media.IS_MUSIC + " != 0", null, null);
            // The query can return null, in which case the loop is skipped and the empty list is
            // returned.
            while (cursor != null && cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media._ID));
                String data = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
                String displayName = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME));
                String title = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
                long duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION));
                long artistId = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST_ID));
                String artist = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST));
                long albumId = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));
                String album = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM));

                // get the folder parent path
                String parentPath = getParentPath(data);

                // the parent name
                String folderName = getFileName(parentPath);

                Song song = new Song()
                        .setId(id)
                        .setData(data)
                        .setDisplayName(displayName)
                        .setTitle(title)
                        .setDuration(duration)
                        .setArtistId(artistId)
                        .setArtist(artist)
                        .setAlbumId(albumId)
                        .setAlbum(album);

                // Grouping depends on Folder.equals for a folder with only its path set. Both
                // contains and indexOf scan the whole list, so the cost grows with the number of
                // songs times the number of folders.
                Folder folder = new Folder().setPath(parentPath);
                if (folders.contains(folder)) {
                    Folder existingFolder = folders.get(folders.indexOf(folder));
                    existingFolder.getSongs().add(song);
                } else {
                    List<Song> songs = new ArrayList<>();
                    songs.add(song);
                    folders.add(new Folder(folderName, parentPath, songs));
                }
            }
        } catch (Exception e) {
            // Stops the scan at the failing row, while the folders built so far are still
            // returned.
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
        }

        for (Folder f : folders) Log.i("MediaUtils", "getAllFolderWithSongs: " + f);
        return folders;
    }

    /***************************
     * Private methods
     **************************/

    private static String getParentPath(String path) {
        // Cuts at the last slash, so "/storage/Music/a.mp3" gives "/storage/Music".
        return TextUtils.substring(path, 0, TextUtils.lastIndexOf(path, '/'));
    }

    private static String getFileName(String path) {
        // Takes the text after the last slash, so "/storage/Music" gives "Music". A path without a
        // slash yields the whole string, because -1 + 1 is 0.
        return TextUtils.substring(path, TextUtils.lastIndexOf(path, '/') + 1, path.length());
    }

}
