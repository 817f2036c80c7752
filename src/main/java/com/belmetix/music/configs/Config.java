/*
 * Holds the app's endpoint URLs as static strings, plus the page-size limits and the
 * external-storage download paths. Each Api entry is built by prefixing either the fixed
 * APP_DOMAIN or URL_API. URL_API comes from a string resource fetched through AppController, with
 * "api/" appended.
 */
package com.belmetix.music.configs;

import android.os.Environment;

import com.belmetix.music.AppController;
import com.belmetix.music.R;

public class Config {

    public static final String APP_DOMAIN =  "https://www.googleapis.com/youtube/v3/";
    /**
     * Evaluated once, when Config is first loaded, so the AppController instance must already
     * exist by then; the resource value should end with a slash, since "api/" is appended
     * directly.
     */
    public static final String URL_API = AppController.getInstance().getString(R.string.URL_API)+"api/";
 

    public static class Api{
        public static final String URL_GET_ALL = APP_DOMAIN + "browseTask";

        public static final String URL_LOGIN = APP_DOMAIN + "login";

        public static final String URL_REGISTER = APP_DOMAIN + "register";

        public static final String URL_LOGOUT = APP_DOMAIN + "logout";

        public static final String URL_RESET_PASSWORD = APP_DOMAIN + "resetPassword";

        public static final String CHANNELS = APP_DOMAIN + "channels";

        public static final String VIDEO = APP_DOMAIN + "videos";

        public static final String PLAYLIST = APP_DOMAIN + "playlists";

        public static final String PLAYLIST_ITEMS = APP_DOMAIN + "playlistItems";

        /**
         * The entries from here on use URL_API, not APP_DOMAIN, so they follow the
         * resource-defined base; for example HOME becomes that base + "api/home/statistics".
         */
        public static final String HOME = URL_API+ "home/statistics";
        public static final String ITEM_BY_CATEGORY = URL_API + "music-song/get-song-by-category";
        public static final String ITEM_BY_PLAYLIST = URL_API + "music-song/get-song-by-playlist";
        public static final String ALL_CATEGORIES = URL_API + "category/list";
        public static final String ALL_ALBUM_BY = URL_API + "music-playlist/search";

        public static final String SEARCH = URL_API + "music-song/search";

        public static final String REGISTER_DEVICE = URL_API + "home/device-register";
    }

    public static final int MAX_RESULT = 20;
    public static final int MAX_RESULT_PLAYLIST = 100;



    /**
     * Joins the external storage root and the download folder with "/", giving root +
     * "/musicapp.example/downloads"; the folder name is itself a two-level relative path.
     */
    public static String getPathDir() {
        return Environment.getExternalStorageDirectory().getPath() + "/" + getNameDownloadFolder();
    }

    public static String getExternalFolder() {
        return Environment.getExternalStorageDirectory().getPath();
    }

    public static String getNameDownloadFolder() {
        return "musicapp.example/downloads";
    }
}
