/*
 * Stand-in for the ad SDK's single ad element: its media URL, size and duration in seconds.
 */
package com.letv.ads.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AdElementMime implements Parcelable {
    public String mediaFileUrl;
    public int duration;
    public int mediaWidth;
    public int mediaHeight;

    public AdElementMime() {
    }

    protected AdElementMime(Parcel in) {
        mediaFileUrl = in.readString();
        duration = in.readInt();
        mediaWidth = in.readInt();
        mediaHeight = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mediaFileUrl);
        dest.writeInt(duration);
        dest.writeInt(mediaWidth);
        dest.writeInt(mediaHeight);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AdElementMime> CREATOR = new Creator<AdElementMime>() {
        @Override
        public AdElementMime createFromParcel(Parcel in) {
            return new AdElementMime(in);
        }

        @Override
        public AdElementMime[] newArray(int size) {
            return new AdElementMime[size];
        }
    };
}
