/*
 * Static helpers over the private SharedPreferences file music_data. Two token strings are read
 * back, and the favourite songs are kept under one key as a Gson-serialised list. Each favourite
 * change reads the whole list, edits it in memory and writes the whole list back with apply, which
 * returns before the write reaches disk.
 */
package com.belmetix.music.datastore;

import android.content.Context;
import android.content.SharedPreferences;

import com.belmetix.music.AppController;
import com.belmetix.music.model.Song;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Values kept in the app's SharedPreferences; the favourites are one JSON list.
 */
public class DataStoreManager {
    private static final String PREF_TOKEN = "PREF_TOKEN";
    private static final String PREF_TOKEN_FCM = "PREF_TOKEN_FCM";
    private static final String PREF_FAVOURITES = "PREF_FAVOURITES";

    /**
     * Fetched through AppController's singleton on every call rather than cached in a field.
     */
    private static SharedPreferences getPrefs() {
        return AppController.getInstance().getSharedPreferences("music_data", Context.MODE_PRIVATE);
    }

    /**
     * Null when no token has been saved under this key.
     */
    public static String getToken() {
        return getPrefs().getString(PREF_TOKEN, null);
    }

    public static String getTokenFCM() {
        return getPrefs().getString(PREF_TOKEN_FCM, null);
    }

    /**
     * The stored JSON is parsed into a fresh ArrayList on each call. With nothing saved, the
     * default "[]" gives an empty list.
     */
    public static ArrayList<Song> getFavourites() {
        return new Gson().fromJson(getPrefs().getString(PREF_FAVOURITES, "[]"), new TypeToken<ArrayList<Song>>() {
        }.getType());
    }

    /**
     * A song whose id is already among the favourites is not added twice.
     */
    public static void addFavorite(Song song) {
        ArrayList<Song> list = getFavourites();
        for (Song item : list) {
            // Matching is by id only. A stored song with a null id never matches, and a song with
            // a null id is appended on every call.
            if (item.id != null && item.id.equals(song.id)) {
                return;
            }
        }
        list.add(song);
        saveFavourites(list);
    }

    public static void unFavorite(String id) {
        ArrayList<Song> list = getFavourites();
        Iterator<Song> iterator = list.iterator();
        while (iterator.hasNext()) {
            String itemId = iterator.next().id;
            // Removes every entry with that id, not just the first. A null id removes nothing, but
            // the list is still written back.
            if (itemId != null && itemId.equals(id)) {
                iterator.remove();
            }
        }
        saveFavourites(list);
    }

    public static void clearFavorites() {
        // Removing the key makes the next getFavourites fall back to "[]", an empty list.
        getPrefs().edit().remove(PREF_FAVOURITES).apply();
    }

    private static void saveFavourites(ArrayList<Song> list) {
        // Overwrites the whole stored list with the given one.
        getPrefs().edit().putString(PREF_FAVOURITES, new Gson().toJson(list)).apply();
    }
}
