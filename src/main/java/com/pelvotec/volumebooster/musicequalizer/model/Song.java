/*
 * Plain holder for one song's media-store fields, filled through chained setters. Data, title,
 * duration, artist and album id have getters, while id, display name, artist id and album have
 * setters only.
 */
package com.pelvotec.volumebooster.musicequalizer.model;

/**
 * One music file from the media store. Setters return this for chaining.
 */
public class Song {

    /**
     * Media-store row id; like the other long fields it stays 0 until its setter runs.
     */
    private long id;
    // path of the file
    private String data;
    private String displayName;
    private String title;
    // in milliseconds
    private long duration;
    private long artistId;
    private String artist;
    private long albumId;
    private String album;

    public Song setId(long id) {
        this.id = id;
        return this;
    }

    public String getData() {
        return data;
    }

    public Song setData(String data) {
        this.data = data;
        return this;
    }

    public Song setDisplayName(String displayName) {
        this.displayName = displayName;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public Song setTitle(String title) {
        this.title = title;
        return this;
    }

    public long getDuration() {
        return duration;
    }

    public Song setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public Song setArtistId(long artistId) {
        this.artistId = artistId;
        return this;
    }

    public String getArtist() {
        return artist;
    }

    public Song setArtist(String artist) {
        this.artist = artist;
        return this;
    }

    public long getAlbumId() {
        return albumId;
    }

    public Song setAlbumId(long albumId) {
        this.albumId = albumId;
        return this;
    }

    public Song setAlbum(String album) {
        this.album = album;
        return this;
    }

    @Override
    public String toString() {
        // Prints only id, path, title and duration, with the duration as the raw millisecond
        // count, so a 3:25 song shows 205000.
        return "Song{" +
                "id=" + id +
                ", data='" + data + '\'' +
                ", title='" + title + '\'' +
                ", duration=" + duration +
                '}';
    }
}
