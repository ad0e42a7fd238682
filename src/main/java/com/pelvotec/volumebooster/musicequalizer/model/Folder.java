/*
 * Holds a folder's name, path and song list, and hands that same list to ExpandableRecyclerAdapter
 * through getItems, so a folder's child rows are its songs in list order. Identity rests on path
 * alone: equals and hashCode ignore name and songs, so two folders for one path compare equal
 * whatever songs they hold.
 */
package com.pelvotec.volumebooster.musicequalizer.model;

import java.util.List;

import unnamed.ListItem;

/**
 * A folder of songs: a group row of the playlist, whose items are its songs. Two folders are equal
 * when their paths are.
 */
public class Folder implements ListItem {

    private String name;
    private String path;
    private List<Song> songs;

    public Folder() {
    }

    public Folder(String name, String path, List<Song> songs) {
        this.name = name;
        this.path = path;
        this.songs = songs;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public Folder setPath(String path) {
        this.path = path;
        return this;
    }

    public List<Song> getSongs() {
        return songs;
    }

    @Override
    public List<Song> getItems() {
        return songs;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Folder)) return false;
        Folder folder = (Folder) o;
        // Two null paths count as equal, so every folder made with the empty constructor and no
        // setPath equals every other such folder; hashCode returns 0 for them to match.
        return path != null ? path.equals(folder.path) : folder.path == null;
    }

    @Override
    public int hashCode() {
        return path != null ? path.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "Folder{" +
                "name='" + name + '\'' +
                ", path='" + path + '\'' +
                ", songs=" + (songs != null ? songs.size() : 0) +
                '}';
    }
}
