/*
 * Holds a video or playlist entry that can be passed between Android components as a Parcel.
 * writeToParcel and the Parcel constructor must handle the fields in the same order and with the
 * same types, because a Parcel is read back by position, not by name. A new field has to be added
 * at the same place in both. Their order differs from the field declarations, for example gallery
 * comes after dateTime and duration comes near the end, so go by the two methods.
 * convertToPlaylist copies the shared fields into a new Playlist.
 */
package com.belmetix.music.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.belmetix.music.base.model.BaseModel;

import java.util.List;

public class Video extends BaseModel implements Parcelable {
    /**
     * Possible values of the type field.
     */
    public static final int TYPE_VIDEO = 0;
    public static final int TYPE_PLAYLIST = 1;
    public String id, duration, dateTime, video_id, title, description, image, imageHD, file;
    public int views, like, status, type, count;
    public float rate;
    public List<String> gallery;

    public Video() { }

    protected Video(Parcel in) {
        id = in.readString();
        video_id = in.readString();
        title = in.readString();
        description = in.readString();
        image = in.readString();
        imageHD = in.readString();
        file = in.readString();
        dateTime = in.readString();
        // Reads back the gallery written by writeStringList. A null gallery is written as null and
        // comes back as null.
        gallery = in.createStringArrayList();
        like = in.readInt();
        views = in.readInt();
        status = in.readInt();
        type = in.readInt();
        rate = in.readFloat();
        duration = in.readString();
        count = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(video_id);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(image);
        dest.writeString(imageHD);
        dest.writeString(file);
        dest.writeString(dateTime);
        dest.writeStringList(gallery);
        dest.writeInt(like);
        dest.writeInt(views);
        dest.writeInt(status);
        dest.writeInt(type);
        dest.writeFloat(rate);
        dest.writeString(duration);
        dest.writeInt(count);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static CREATOR field by name when it rebuilds a Video from a
     * Parcel.
     */
    public static final Creator<Video> CREATOR = new Creator<Video>() {
        @Override
        public Video createFromParcel(Parcel in) {
            return new Video(in);
        }

        @Override
        public Video[] newArray(int size) {
            return new Video[size];
        }
    };

    /**
     * Only id, title, description, image, views, dateTime, duration and count carry over. Fields
     * such as gallery, file, rate and imageHD are left out of the Playlist.
     */
    public Playlist convertToPlaylist() {
        Playlist playlist = new Playlist();
        playlist.id = id;
        playlist.title = title;
        playlist.description = description;
        playlist.image = image;
        playlist.views = views;
        playlist.dateTime = dateTime;
        playlist.duration = duration;
        playlist.count = count;
        return playlist;
    }
}
