/*
 * Lists five fixed sound profiles and opens ProfileBoostActivity for the one tapped. onCreateView
 * binds the RecyclerView and fills it with one Profile per type in a fixed order. Each onResume
 * reads the activated profile from Hawk and marks it in the adapter, so a profile activated while
 * the user was away shows up on return.
 */
package com.pelvotec.volumebooster.musicequalizer.ui.frag;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelvotec.volumebooster.musicequalizer.R;
import com.pelvotec.volumebooster.musicequalizer.adapter.ProfileAdapter;
import com.pelvotec.volumebooster.musicequalizer.model.Profile;
import com.pelvotec.volumebooster.musicequalizer.ui.ProfileBoostActivity;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import unnamed.TitledFragment;

public class ProfileFragment extends TitledFragment implements ProfileAdapter.ProfileClickListener {

    /**
     * Returned by ButterKnife.bind and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private ProfileAdapter adapter;

    public static ProfileFragment newInstance(String title) {

        ProfileFragment fragment = new ProfileFragment();
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_TITLE", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        unbinder = ButterKnife.bind(this, view);

        setupList();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // With no default, Hawk returns null when no profile is stored, and that null is passed to
        // the adapter as it is.
        Profile profile = Hawk.get("pref_activated_profile__");
        adapter.setSelectedProfile(profile);
        adapter.notifyDataSetChanged();
    }

    private void setupList() {
        // The list order is fixed here and is not read from storage.
        List<Profile> data = new ArrayList<>();
        data.add(new Profile(Profile.ProfileType.PROFILE_NORMAL));
        data.add(new Profile(Profile.ProfileType.PROFILE_MUSIC));
        data.add(new Profile(Profile.ProfileType.PROFILE_GAME));
        data.add(new Profile(Profile.ProfileType.PROFILE_MEETING));
        data.add(new Profile(Profile.ProfileType.PROFILE_SLEEP));

        // The fragment passes itself as the click listener, so taps reach onProfileClick.
        adapter = new ProfileAdapter(getContext(), data, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onProfileClick(Profile profile) {
        startProfileBoost(getActivity(), profile);
    }

    /**
     * Static so other screens can open the same activity. The profile travels under the
     * "extras_profile" key.
     */
    public static void startProfileBoost(Activity activity, Profile profile) {
        Intent intent = new Intent(activity, ProfileBoostActivity.class);
        intent.putExtra("extras_profile", profile);
        activity.startActivity(intent);
        // The new screen fades in, and 0 means the current one has no exit animation.
        activity.overridePendingTransition(android.R.anim.fade_in, 0);
    }

    @Override
    public String getTitle() {
        return getArguments().getString("EXTRA_TITLE");
    }
}
