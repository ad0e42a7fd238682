/*
 * Wraps one ChannelType, which carries the icon and name resources of a volume channel, and sends
 * it through a Parcel as the constant's ordinal alone. The Parcel constructor and CREATOR rebuild
 * it from that single int, so writeToParcel and Channel(Parcel) must change together.
 */
package com.pelvotec.volumebooster.musicequalizer.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvotec.volumebooster.musicequalizer.R;

/**
 * One volume channel that can be boosted. Parcelable, so a list of them travels in an intent.
 */
public class Channel implements Parcelable {

    /**
     * Declaration order is the parcel format: writeToParcel sends ordinal() and Channel(Parcel)
     * indexes values(), so TYPE_MEDIA travels as 1, and reordering or inserting constants changes
     * what a written parcel decodes to.
     */
    public enum ChannelType {
        TYPE_RINGTONE(R.drawable.ic_channel_ringtone, R.string.channel_ringtone),
        TYPE_MEDIA(R.drawable.ic_channel_media, R.string.channel_media),
        TYPE_NOTIFICATION(R.drawable.ic_channel_notification, R.string.channel_notification),
        TYPE_SYSTEM(R.drawable.ic_channel_system, R.string.channel_system),
        TYPE_ALARM(R.drawable.ic_channel_alarm, R.string.channel_alarm);

        private final int iconRes;
        private final int nameRes;

        ChannelType(int iconRes, int nameRes) {
            this.iconRes = iconRes;
            this.nameRes = nameRes;
        }
    }

    private final ChannelType type;

    public Channel(ChannelType type) {
        this.type = type;
    }

    protected Channel(Parcel in) {
        // An int outside 0 to 4 throws ArrayIndexOutOfBoundsException here rather than giving a
        // null type.
        type = ChannelType.values()[in.readInt()];
    }

    public ChannelType getType() {
        return type;
    }

    public int getIconRes() {
        return type.iconRes;
    }

    public int getNameRes() {
        return type.nameRes;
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
