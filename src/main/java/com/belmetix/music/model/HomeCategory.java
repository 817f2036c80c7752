/*
 * Holds one section of the home screen. type holds one of the string constants and tells which
 * kind of section this is. The section's items live in one of four typed lists. Each list getter
 * creates an empty list on first use, so it never returns null and callers can add to the result
 * directly. The setters replace the list, and a null set is swapped for a new empty list on the
 * next get.
 */
package com.belmetix.music.model;

import com.belmetix.music.base.model.BaseModel;

import java.util.ArrayList;

public class HomeCategory extends BaseModel {
    public static final String NEW = "new";
    public static final String FEATURED = "feature";
    public static final String ARTIST = "single";
    public static final String CATEGORY = "category";
    /**
     * Values are compared as exact strings, so TOP must stay "category top" with the space.
     */
    public static final String TOP = "category top";
    public static final String HOT = "category hot";
    public static final String SONGS = "song";
    public static final String HEADER = "header";

    public String type;
    private ArrayList<Album> listAlbum;
    private ArrayList<Category> listCategory;
    private ArrayList<Artist> listArtist;
    private ArrayList<Song> listSongs;

    public String id;
    public String name;
    public String title;
    public String description;
    public String image;
    public String content;

    public void setType(String type) {
        this.type = type;
    }

    public ArrayList<Album> getListAlbum() {
        if (listAlbum == null)
            listAlbum = new ArrayList<>();
        return listAlbum;
    }

    public ArrayList<Category> getListCategory() {
        if (listCategory == null)
            listCategory = new ArrayList<>();
        return listCategory;
    }

    public ArrayList<Artist> getListArtist() {
        if (listArtist == null)
            listArtist = new ArrayList<>();
        return listArtist;
    }

    public void setListAlbum(ArrayList<Album> list) {
        this.listAlbum = list;
    }

    public ArrayList<Song> getListSongs() {
        if (listSongs == null)
            listSongs = new ArrayList<>();
        return listSongs;
    }

    public void setListSongs(ArrayList<Song> list) {
        this.listSongs = list;
    }

    public void setName(String name) {
        this.name = name;
    }
}
