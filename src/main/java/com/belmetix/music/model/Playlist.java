/*
 * Playlist record that can travel in a Parcel. writeToParcel writes six strings and then two ints,
 * and the Parcel constructor reads them back in exactly that order. The two must change together,
 * or every later field is read into the wrong slot. CREATOR is the hook Android uses to rebuild
 * single instances and arrays.
 */
package com.belmetix.music.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.belmetix.music.base.model.BaseModel;

public class Playlist extends BaseModel implements Parcelable {
    public String id, title, description, image, dateTime, duration;
    public int views, count;

    public Playlist() { }

    protected Playlist(Parcel in) {
        id = in.readString();
        title = in.readString();
        description = in.readString();
        image = in.readString();
        dateTime = in.readString();
        duration = in.readString();
        // The ints come after all six strings, matching the write order.
        views = in.readInt();
        count = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(image);
        dest.writeString(dateTime);
        dest.writeString(duration);
        dest.writeInt(views);
        dest.writeInt(count);
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    public static final Creator<Playlist> CREATOR = new Creator<Playlist>() {
        @Override
        public Playlist createFromParcel(Parcel in) {
            return new Playlist(in);
        }

        @Override
        public Playlist[] newArray(int size) {
            return new Playlist[size];
        }
    };
}
