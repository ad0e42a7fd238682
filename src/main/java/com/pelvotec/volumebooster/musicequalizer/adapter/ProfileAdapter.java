/*
 * Lists sound profiles in a flat RecyclerView, one row per Profile, with icon, name and
 * description taken from resources. A row is checked only if its type equals the type of the
 * profile given to setSelectedProfile and VolumeUtils.matchesProfile accepts that profile's entry
 * in PROFILES_CONFIGS_MAP. Taps go to the ProfileClickListener, and the adapter does not change
 * the selection itself.
 */
package com.pelvotec.volumebooster.musicequalizer.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvotec.volumebooster.musicequalizer.R;
import com.pelvotec.volumebooster.musicequalizer.model.Profile;

import java.util.HashMap;
import java.util.List;

import unnamed.VolumeUtils;

public class ProfileAdapter extends RecyclerView.Adapter {

    private final ProfileClickListener listener;
    Context context;

    List<Profile> profiles;

    /**
     * Null leaves every row unchecked. Profiles are matched by getType, not by identity, and
     * setSelectedProfile only stores the value, so rows show the new selection when they are next
     * bound.
     */
    private Profile selectedProfile;
    public interface ProfileClickListener {
        void onProfileClick(Profile profile);
    }

    public ProfileAdapter(Context context,
                          List<Profile> profiles,
                          ProfileClickListener listener) {
        this.context = context;
        this.profiles = profiles;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((ItemViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return profiles.size();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_profile_icon)
        AppCompatImageView ivProfileIcon;

        @BindView(R.id.cb_profile_active)
        AppCompatCheckBox cbProfileActive;

        @BindView(R.id.tv_profile_name)
        TextView tvProfileName;

        @BindView(R.id.tv_profile_desc)
        TextView tvProfileDesc;

        @BindView(R.id.view_divider)
        View viewDivider;

        ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public ItemViewHolder inflateItemViewHolder(ViewGroup parent, int viewType) {
        // The inflater is looked up again each time a view holder is created.
        LayoutInflater inflater = (LayoutInflater)context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.item_profile, parent, false);
        return new ItemViewHolder(view);
    }


    public void bindItemViewHolder(ItemViewHolder holder, int position) {

        Profile profile = profiles.get(position);
        holder.ivProfileIcon.setImageResource(profile.getIconRes());
        holder.tvProfileName.setText(profile.getNameRes());
        holder.tvProfileDesc.setText(profile.getDescRes());

        //Uncheck unless this is the selected profile and its settings are still applied
        if (!(selectedProfile != null && selectedProfile.getType() == profile.getType())) {
            holder.cbProfileActive.setChecked(false);
        } else {
            // The match is recomputed on every bind of the selected row, so the checkbox reflects
            // the volume settings as they are at bind time.
            HashMap<Integer, Float> configs = Profile.PROFILES_CONFIGS_MAP.get(selectedProfile.getType());
            boolean isMatch = VolumeUtils.matchesProfile(context,configs);
            holder.cbProfileActive.setChecked(isMatch);
        }

        // The divider is hidden only for the last profile in the list.
        holder.viewDivider.setVisibility(position == profiles.size() - 1 ? View.GONE : View.VISIBLE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the profile captured when this row was bound.
                listener.onProfileClick(profile);
            }
        });
    }

    public void setSelectedProfile(Profile selectedProfile) {
        this.selectedProfile = selectedProfile;
    }
}
