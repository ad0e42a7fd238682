/*
 * Shows music folders as expandable groups whose children are the songs of each folder, built on
 * ExpandableRecyclerAdapter. The base class calls the create and bind hooks, which hand off to the
 * inflate and bind methods here. Folder rows show the folder's name, path and song count, and song
 * rows show title, artist and formatted duration. Tapping a song passes its folder and its index
 * within that folder to the FolderClickListener. Each folder's checkbox follows the holder's
 * selected state through onSelected and onDeselected.
 */
package com.pelvotec.volumebooster.musicequalizer.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelvotec.volumebooster.musicequalizer.R;
import com.pelvotec.volumebooster.musicequalizer.model.Folder;
import com.pelvotec.volumebooster.musicequalizer.model.Song;

import java.util.List;

import unnamed.ChildViewHolder;
import unnamed.ExpandableRecyclerAdapter;
import unnamed.GroupViewHolder;
import unnamed.ListItem;
import unnamed.TimeUtils;

public class PlaylistAdapter extends ExpandableRecyclerAdapter {

    /**
     * Receives every song tap and is never null-checked, so a null listener fails on the first
     * tap.
     */
    private final FolderClickListener listener;
    private final LayoutInflater inflater;
    Context context;

    List<Folder> folders;

    public interface FolderClickListener {
        void onFolderClick(Folder folder, int songPosition);
    }


    public PlaylistAdapter(Context context,
                           List<Folder> folders,
                           FolderClickListener listener) {
        super(folders);

        this.context = context;
        this.folders = folders;
        this.listener = listener;

        // Fetched once here and reused by both inflate methods.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    // Song view holder
    public class SongViewHolder extends ChildViewHolder {

        @BindView(R.id.tv_song_duration)
        TextView tvSongDuration;
        @BindView(R.id.tv_song_name)
        TextView tvSongName;
        @BindView(R.id.tv_song_artist)
        TextView tvSongArtist;
        @BindView(R.id.view_divider)
        View divider;


        public SongViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    // Folder view holder
    public class FolderViewHolder extends GroupViewHolder {


        @BindView(R.id.cb_active)
        AppCompatCheckBox cbActive;

        @BindView(R.id.tv_nums_song)
        TextView tvNumsSong;

        @BindView(R.id.tv_folder_name)
        TextView tvFolderName;

        @BindView(R.id.tv_folder_desc)
        TextView tvFolderDesc;

        @BindView(R.id.iv_icon)
        AppCompatImageView ivIcon;


        public FolderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The icon is the same drawable for every folder, so it is loaded once per holder
            // rather than on every bind.
            Glide.with(context).load(R.drawable.ic_albumfolder).into(ivIcon);
        }

        @Override
        public void onSelected() {
            super.onSelected();
            cbActive.setChecked(true);
        }

        @Override
        public void onDeselected() {
            super.onDeselected();
            cbActive.setChecked(false);
        }
    }

    @Override
    public GroupViewHolder createFolderViewHolder(ViewGroup parent, int viewType) {
        return inflateFolderViewHolder(parent, viewType);
    }

    @Override
    public ChildViewHolder createSongViewHolder(ViewGroup parent, int viewType) {
        return inflateSongViewHolder(parent, viewType);
    }

    @Override
    public void bindFolderViewHolder(GroupViewHolder holder, int viewType, ListItem item) {
        // The cast holds because the create hooks only ever produce FolderViewHolder and
        // SongViewHolder instances.
        bindFolderData((FolderViewHolder) holder, viewType, item);
    }

    @Override
    public void bindSongViewHolder(ChildViewHolder holder, int viewType, ListItem item, int position) {
        bindSongData((SongViewHolder) holder, viewType, item, position);
    }

    public FolderViewHolder inflateFolderViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params but
        // leaves attaching the row to the RecyclerView.
        View view = inflater.inflate(R.layout.item_song_folder, parent, false);
        return new FolderViewHolder(view);
    }

    public SongViewHolder inflateSongViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_song, parent, false);
        return new SongViewHolder(view);
    }

    public void bindFolderData(FolderViewHolder holder, int viewType, ListItem folder) {
        Folder musicFolder = (Folder) folder;
        int songCount = musicFolder.getSongs().size();

        holder.tvFolderName.setText(musicFolder.getName());
        holder.tvFolderDesc.setText(musicFolder.getPath());
        // Only counts above one take the plural string, so both 0 and 1 use R.string.song, while 3
        // gives "3 " followed by R.string.songs.
        holder.tvNumsSong.setText(songCount + " " + (songCount > 1 ? context.getString(R.string.songs)
                : context.getString(R.string.song)));
    }


    public void bindSongData(SongViewHolder holder, int viewType, ListItem folder, int position) {

        // The item is the parent folder and position is the song's index inside that folder, not
        // its position in the adapter.
        final List<Song> songs = ((Folder) folder).getItems();
        Song song = songs.get(position);

        holder.tvSongName.setText(song.getTitle());
        holder.tvSongArtist.setText(song.getArtist());
        holder.tvSongDuration.setText(TimeUtils.formatDuration(song.getDuration()));

        // The divider is hidden only under the last song: with 4 songs, positions 0 to 2 show it
        // and position 3 hides it.
        holder.divider.setVisibility(position == songs.size() - 1 ? View.GONE : View.VISIBLE);

        // A fresh listener is set on each bind and captures this folder and position, so a
        // recycled row reports the song it shows now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onFolderClick((Folder) folder, position);
            }
        });

    }


}
