/*
 * Holds the home screen's lists: three album lists (top, new and hot), the categories and the
 * songs. The fields keep their snake_case spelling, and each getter simply returns its field, so
 * any list is null until something fills it.
 */
package com.belmetix.music.model;

import com.belmetix.music.base.model.BaseModel;

import java.util.ArrayList;

/**
 * The data of home/statistics.
 */
public class Home extends BaseModel {
    public ArrayList<Album> playlist_top, playlists_new, playlist_hot;
    public ArrayList<Category> categories;
    public ArrayList<Song> songs;

    public ArrayList<Album> getPlaylist_top() {
        return playlist_top;
    }

    public ArrayList<Album> getPlaylists_new() {
        return playlists_new;
    }

    public ArrayList<Album> getPlaylist_hot() {
        return playlist_hot;
    }

    public ArrayList<Category> getCategories() {
        return categories;
    }

    public ArrayList<Song> getSongs() {
        return songs;
    }
}
