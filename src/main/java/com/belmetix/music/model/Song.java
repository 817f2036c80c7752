/*
 * Song record shared by the server lists, local lists, play queue and favourites store. It is
 * Parcelable so it can go into Bundles such as the detail screen's, and DataStoreManager also
 * stores it as JSON through Gson. The Parcel constructor reads seven strings and one byte in the
 * same order writeToParcel writes them, so adding a field means changing both in step. The getters
 * and setters are plain field accessors.
 */
package com.belmetix.music.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.belmetix.music.base.model.BaseModel;

public class Song extends BaseModel implements Parcelable {
    public String id, title, image, nameSinger, nameAlbum, song_file, units;
    /**
     * True for a file found on the device, false for a song from the server.
     */
    public boolean songLocal;

    public Song() { }

    protected Song(Parcel in) {
        id = in.readString();
        title = in.readString();
        image = in.readString();
        nameSinger = in.readString();
        nameAlbum = in.readString();
        song_file = in.readString();
        units = in.readString();
        // The boolean is stored as one byte. Any non-zero byte reads back as true, so the 1
        // written for true round-trips.
        songLocal = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(image);
        dest.writeString(nameSinger);
        dest.writeString(nameAlbum);
        dest.writeString(song_file);
        dest.writeString(units);
        // Parcel is given a byte here, 1 or 0, matching the read in the Parcel constructor.
        dest.writeByte((byte) (songLocal ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    public static final Creator<Song> CREATOR = new Creator<Song>() {
        @Override
        public Song createFromParcel(Parcel in) {
            return new Song(in);
        }

        @Override
        public Song[] newArray(int size) {
            return new Song[size];
        }
    };

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
    public String getNameSinger() { return nameSinger; }
    public void setNameSinger(String nameSinger) { this.nameSinger = nameSinger; }
    public String getNameAlbum() { return nameAlbum; }
    public void setNameAlbum(String nameAlbum) { this.nameAlbum = nameAlbum; }
    public String getSong_file() { return song_file; }
    public void setSong_file(String song_file) { this.song_file = song_file; }
    public String getUnits() { return units; }
    public void setUnits(String units) { this.units = units; }
    public boolean isSongLocal() { return songLocal; }
    public void setSongLocal(boolean songLocal) { this.songLocal = songLocal; }
}
