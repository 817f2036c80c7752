/*
 * Static helpers that turn each app action into a fresh HashMap of string query parameters and
 * pass it, with the caller's CompleteListener, to one of the get overloads inherited from
 * BaseRequest. No request is sent or answered here; results reach the caller only through that
 * listener. Calls share no state beyond the key constants, so they can be made in any order. The
 * methods pass different boolean flag combinations to get, whose meaning is defined in
 * BaseRequest.
 */
package com.belmetix.music.modelmanager;

import android.content.Context;

import com.belmetix.music.configs.Config;
import com.belmetix.music.datastore.DataStoreManager;
import com.belmetix.music.network.BaseRequest;
import com.belmetix.music.util.AppUtil;

import java.util.HashMap;

public class RequestManager extends BaseRequest {
    private final static String TAG = "RequestManager";

    private static final String PARAM_GCM_ID = "gcm_id";
    private static final String PARAM_NAME = "name";
    private static final String PARAM_IMAGE = "image";
    private static final String PARAM_EMAIL = "email";
    /**
     * The key sent on the wire is "ime", so server-side code must read that name rather than the
     * constant's.
     */
    private static final String PARAM_IMEI = "ime";
    private static final String PARAM_ID = "id";
    private static final String PARAM_FULLNAME = "fullname";
    private static final String PARAM_DESCRIPTION = "description";
    private static final String PARAM_MESSAGE = "message";


    private static final String PARAM_TYPE = "type";
    private static final String PARAM_STATUS = "status";

    private static final String PARAM_USER_ID = "user_id";

    private static final String PARAM_VIEW_COUNT = "viewCount";
    public static final String PARAM_PAGE_TOKEN = "pageToken";


    public static final String PARAM_DATE = "date";
    public static final String PARAM_ORDER = "order";
    private static final String PARAM_PART = "part";
    private static final String PARAM_SNIPPET = "snippet";
    private static final String PARAM_CONTENT_DETAIL = "contentDetails";
    private static final String PARAM_RELEVANT = "relevance";
    private static final String PARAM_KEY = "key";
    private static final String PARAM_QUERY = "q";
    public static final String PARAM_VIDEO = "video";
    private static final String PARAM_PASSWORD = "password";
    private static final String PARAM_CHANNEL_ID = "channelId";
    private static final String PARAM_RELATED_VIDEO = "relatedToVideoId";
    private static final String PARAM_MAX_RESULT = "maxResults";
    private static final String PARAM_PLAYLIST_ID = "playlistId";
    private static final String PARAM_USERNAME = "username";

    private static final String PARAM_PAGE = "page";
    private static final String PARAM_PAGE_SIZE = "per-page";


    /**
     * Sends the device id under "ime" and the push token under "gcm_id", with type fixed to "1";
     * the overload taking only a token sends the same request without "ime".
     */
    public static void registerDevice(String gcmId, String imei, CompleteListener listener){
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(PARAM_IMEI, imei);
        hashMap.put(PARAM_GCM_ID, gcmId);
        hashMap.put(PARAM_TYPE, "1");
        get(Config.Api.REGISTER_DEVICE, hashMap, false, listener);
    }

    public static void register(Context context, String email, String password, String deviceMode, CompleteListener listener){
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(PARAM_EMAIL, email);
        hashMap.put(PARAM_PASSWORD, password);
        // Unlike login and registerDevice, which hard-code type "1", registration sends whatever
        // deviceMode the caller passes.
        hashMap.put(PARAM_TYPE, deviceMode);
        get(Config.Api.URL_REGISTER, hashMap, listener);
    }

    public static void login(Context context, String username, String password, CompleteListener listener){
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(PARAM_USERNAME, username);
        hashMap.put(PARAM_PASSWORD, password);
        // The device id and the stored FCM token are read at call time, so a token saved after
        // this call is not sent with this login.
        hashMap.put(PARAM_IMEI, AppUtil.getIMEI(context));
        hashMap.put(PARAM_GCM_ID, DataStoreManager.getTokenFCM());
        hashMap.put(PARAM_TYPE, "1");
        hashMap.put(PARAM_STATUS, "1");
        get(Config.Api.URL_LOGIN, hashMap, listener);
    }

    public static void resetPassword(Context context, String email, CompleteListener listener){
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(PARAM_EMAIL, email);
        get(Config.Api.URL_RESET_PASSWORD, hashMap, listener);
    }

    public static void getHome(Context context, CompleteListener listener){
        HashMap<String, String> hashMap = new HashMap<>();
        get(Config.Api.HOME, hashMap, true, false, listener);
    }

    public static void getItemByCategory(int page, String categoryId, CompleteListener listener){
        HashMap<String, String> hashMap = new HashMap<>();
        // Page numbers go out as decimal strings, e.g. page 2 becomes "2"; the page size comes
        // from Config so all category pages share one size.
        hashMap.put(PARAM_PAGE, page + "");
        hashMap.put(PARAM_ID, categoryId);
        hashMap.put(PARAM_PAGE_SIZE, Config.MAX_RESULT + "");
        get(Config.Api.ITEM_BY_CATEGORY, hashMap, true, false, listener);
    }

    public static void getItemByPlaylist(int page, String playlistId, CompleteListener listener){
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(PARAM_PAGE, page + "");
        hashMap.put(PARAM_ID, playlistId);
        // Playlist paging uses its own size constant, so changing Config.MAX_RESULT does not
        // affect playlist pages.
        hashMap.put(PARAM_PAGE_SIZE, Config.MAX_RESULT_PLAYLIST + "");
        get(Config.Api.ITEM_BY_PLAYLIST, hashMap, true, false, listener);
    }

    public static void getAllCategories(CompleteListener listener){
        HashMap<String, String> hashMap = new HashMap<>();
        // Only a fixed page size of 50 is sent and no page number, so this call never asks for a
        // particular page.
        hashMap.put(PARAM_PAGE_SIZE, "50");
        get(Config.Api.ALL_CATEGORIES, hashMap, true, false, listener);
    }

    /**
     * The three ints are sent unchanged under literal keys, e.g. top=1, hot=0, isNew=0 gives
     * "top"="1", "hot"="0", "new"="0"; the Java parameter is isNew but the key is "new".
     */
    public static void getAllAlbumBy(int page, int top, int hot, int isNew, CompleteListener listener){
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(PARAM_PAGE_SIZE, Config.MAX_RESULT + "");
        hashMap.put(PARAM_PAGE, page + "");
        hashMap.put("top", top + "");
        hashMap.put("hot", hot + "");
        hashMap.put("new", isNew + "");
        get(Config.Api.ALL_ALBUM_BY, hashMap, true, false, listener);
    }

    public static void searchSongs(int page, String name, CompleteListener listener){
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(PARAM_PAGE_SIZE, Config.MAX_RESULT + "");
        // The search text goes out unchanged under "name"; no trimming or empty check is done
        // here.
        hashMap.put(PARAM_NAME, name);
        hashMap.put(PARAM_PAGE, page + "");
        get(Config.Api.SEARCH, hashMap, true, false, listener);
    }

    /**
     * Same endpoint, flag and fixed type "1" as the four-argument overload, but without the "ime"
     * parameter.
     */
    public static void registerDevice(String gcmId, CompleteListener listener){
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(PARAM_GCM_ID, gcmId);
        hashMap.put(PARAM_TYPE, "1");
        get(Config.Api.REGISTER_DEVICE, hashMap, false, listener);
    }
}
