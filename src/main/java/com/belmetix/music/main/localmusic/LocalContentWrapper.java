/*
 * Reads audio metadata from the Android media store into Artist and Song lists. The artist and
 * song readers take cursors from FileUtil, walk the rows from first to last, copy columns by fixed
 * index and close the cursor. The song readers also drop rows whose file no longer exists on disk.
 * The path scan runs its own MediaStore query and closes its cursor in a finally block. A null
 * cursor yields an empty list rather than null.
 */
package com.belmetix.music.main.localmusic;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.belmetix.music.model.Artist;
import com.belmetix.music.model.Song;
import com.belmetix.music.util.FileUtil;

import java.io.File;
import java.util.ArrayList;

public class LocalContentWrapper {
    public static ArrayList<Artist> getArtist(Context context) {
        ArrayList<Artist> list = new ArrayList<>();
        // Columns are read by position, 0 as id, 1 as name and 2 as song count, so the query
        // behind this cursor must return them in that order.
        Cursor cursor = FileUtil.getAllUniqueArtists(context);
        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Artist artist=new Artist();
                String id = cursor.getString(0);
                String name = cursor.getString(1);
                int songs = cursor.getInt(2);
                artist.setId(id);
                artist.setName(name);
                artist.setSongs_count(songs);
                list.add(artist);
                cursor.moveToNext();
            }
            cursor.close();
        }
        return list;
    }

    public static ArrayList<Song> getSongsByArtist(Context context, String id) {
        Cursor cursor = FileUtil.getSongsByArtist(context, id);
        return getSongFromCursor(cursor);

    }

    public static ArrayList<Song> getAllSongs(Context context) {
        Cursor cursor = FileUtil.getAllSongs(context);
        return getSongFromCursor(cursor);

    }

    private static ArrayList<Song> getSongFromCursor(Cursor cursor) {
        ArrayList<Song> list = new ArrayList<>();
        if(cursor!=null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Song song = new Song();
                // Indices 0, 1, 2, 5 and 8 are taken as title, artist, file path, album and id,
                // the same positions scanFileMp3ByPaths reads from its own projection.
                String mName = cursor.getString(0);
                String mArtist = cursor.getString(1);
                String mSong = cursor.getString(2);
                String mAlbum = cursor.getString(5);
                String id = cursor.getString(8);
                song.setId(id);
                song.setTitle(mName);
                song.setNameSinger(mArtist);
                song.setNameAlbum(mAlbum);
                song.setSongLocal(true);
                song.setSong_file(mSong);
                // Media store rows can outlive their files, so a song is kept only when its path
                // exists on disk; a null path throws NullPointerException here.
                if (new File(mSong).exists()) {
                    list.add(song);
                }
                cursor.moveToNext();
            }
            cursor.close();
        }
        return list;
    }

    /**
     * Scans the media store for music files whose path starts with the given path.
     */
    public static ArrayList<Song> scanFileMp3ByPaths(Context context, String path) {
        ArrayList<Song> list = new ArrayList<>();
        Cursor cursor = null;
        // Only rows flagged as music whose path starts with the given prefix match, for example
        // "/sdcard/Music" matches "/sdcard/Music/a.mp3". Results are sorted by title with
        // locale-aware collation.
        String select = MediaStore.Audio.Media.IS_MUSIC + " != 0" + " AND "
                + MediaStore.Audio.Media.DATA + " LIKE ?";
        String[] selectArgs = {path + "%"};
        String order = MediaStore.Audio.Media.TITLE + " COLLATE LOCALIZED ASC";

        // The index reads below depend on this order: 0 title, 1 artist, 2 path, 5 album, 8 id.
        String[] projection = {
                MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media.COMPOSER, MediaStore.Audio.Media.ALBUM_ID,
                MediaStore.Audio.Media._ID, MediaStore.Audio.Media.SIZE};

        try {
            cursor = context.getContentResolver().query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection,
                    select, selectArgs, order);
            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    Song song = new Song();
                    String mName = cursor.getString(0);
                    String mArtist = cursor.getString(1);
                    String mSong = cursor.getString(2);
                    String mAlbum = cursor.getString(5);
                    String id = cursor.getString(8);
                    song.setId(id);
                    song.setTitle(mName);
                    song.setNameSinger(mArtist);
                    song.setNameAlbum(mAlbum);
                    song.setSongLocal(true);
                    song.setSong_file(mSong);
                    if (new File(mSong).exists()) {
                        list.add(song);
                    }
                    cursor.moveToNext();
                }

            }
        } finally {
            // Closing in finally releases the cursor even if a row read or the File check throws.
            if (cursor != null) {
                cursor.close();
            }
        }

        return list;
    }

    /**
     * Converts a byte count string to kilobytes or megabytes and records the unit on the song.
     * "512000" gives 500 with kb. "2097152" gives 2048 KB, which reaches 1024, so it returns 2
     * with mb. Null or empty input sets kb and returns 0, and non-numeric text throws
     * NumberFormatException.
     */
    private static float getSizeSong(String mSize, Song song) {
        if (mSize != null && !mSize.equals("")) {
            float size1 = Float.valueOf(mSize) / 1024;
            if (size1 >= 1024) {
                song.setUnits("mb");
                return size1 / 1024;
            } else {
                song.setUnits("kb");
                return size1;
            }
        } else {
            song.setUnits("kb");
        }
        return 0;
    }
}
