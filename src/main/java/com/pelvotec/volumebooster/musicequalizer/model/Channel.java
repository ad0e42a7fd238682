package com.pelvotec.volumebooster.musicequalizer.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvotec.volumebooster.musicequalizer.R;

/**
 * One volume channel that can be boosted. Parcelable, so a list of them travels in an intent.
 */
public class Channel implements Parcelable {

    public enum ChannelType {
        TYPE_RINGTONE,
        TYPE_MEDIA,
        TYPE_NOTIFICATION,
        TYPE_SYSTEM,
        TYPE_ALARM
    }

    private final ChannelType type;

    public Channel(ChannelType type) {
        this.type = type;
    }

    protected Channel(Parcel in) {
        type = ChannelType.values()[in.readInt()];
    }

    public ChannelType getType() {
        return type;
    }

    public int getIconRes() {
        switch (type) {
            case TYPE_RINGTONE:
                return R.drawable.ic_channel_ringtone;
            case TYPE_MEDIA:
                return R.drawable.ic_channel_media;
            case TYPE_NOTIFICATION:
                return R.drawable.ic_channel_notification;
            case TYPE_SYSTEM:
                return R.drawable.ic_channel_system;
            default:
                return R.drawable.ic_channel_alarm;
        }
    }

    public int getNameRes() {
        switch (type) {
            case TYPE_RINGTONE:
                return R.string.channel_ringtone;
            case TYPE_MEDIA:
                return R.string.channel_media;
            case TYPE_NOTIFICATION:
                return R.string.channel_notification;
            case TYPE_SYSTEM:
                return R.string.channel_system;
            default:
                return R.string.channel_alarm;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type.ordinal());
    }

    public static final Creator<Channel> CREATOR = new Creator<Channel>() {
        @Override
        public Channel createFromParcel(Parcel in) {
            return new Channel(in);
        }

        @Override
        public Channel[] newArray(int size) {
            return new Channel[size];
        }
    };
}
