package com.belmetix.music.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.io.File;

/**
 * Queries of the device's MediaStore; LocalContentWrapper reads the cursors by column index.
 */
public class FileUtil {
    /**
     * The columns of LocalContentWrapper.scanFileMp3ByPaths, in its order.
     */
    private static final String[] SONG_PROJECTION = {
            MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST,
            MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DISPLAY_NAME,
            MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.ALBUM,
            MediaStore.Audio.Media.COMPOSER, MediaStore.Audio.Media.ALBUM_ID,
            MediaStore.Audio.Media._ID, MediaStore.Audio.Media.SIZE};
    private static final String IS_MUSIC = MediaStore.Audio.Media.IS_MUSIC + " != 0";

    /**
     * Columns: artist id, name, number of songs.
     */
    public static Cursor getAllUniqueArtists(Context context) {
        String[] projection = {MediaStore.Audio.Artists._ID, MediaStore.Audio.Artists.ARTIST,
                MediaStore.Audio.Artists.NUMBER_OF_TRACKS};
        return context.getContentResolver().query(MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Audio.Artists.ARTIST + " ASC");
    }

    public static Cursor getAllSongs(Context context) {
        return querySongs(context, IS_MUSIC, null);
    }

    public static Cursor getSongsByArtist(Context context, String artistId) {
        return querySongs(context, IS_MUSIC + " AND " + MediaStore.Audio.Media.ARTIST_ID + " = ?", new String[]{artistId});
    }

    private static Cursor querySongs(Context context, String selection, String[] args) {
        return context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, SONG_PROJECTION,
                selection, args, MediaStore.Audio.Media.TITLE + " ASC");
    }

    /**
     * True when the file is gone afterwards. Its MediaStore row stays; readers skip rows whose file is missing.
     */
    public static boolean deleteFile(String path) {
        File file = new File(path);
        file.delete();
        return !file.exists();
    }
}
