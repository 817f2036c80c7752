/*
 * Holds the shared string keys and integer codes. These are the data keys, a total-page key, a
 * request code and a notification id. It also holds the field names for cached requests in Caching
 * and the numeric player actions in Player. The inner classes are not static, but they hold only
 * compile-time constants, so code reaches them as Constant.Player.PLAY without any instance.
 */
package com.belmetix.music.configs;

public class Constant {
    public static final String PREF_KEY_DATA = "PREF_KEY_DATA";
    public static final String PREF_KEY_ID = "PREF_KEY_ID";
    public static final String PREF_KEY_OBJECT = "PREF_KEY_OBJECT";
    public static final String PREF_KEY_DATA_PLAYLIST_ID = "PREF_KEY_DATA_PLAYLIST_ID";
    public static final String PREF_KEY_ITEM_POSITION = "PREF_KEY_ITEM_POSITION";

    public static final String PREF_KEY_DATA_LIST = "PREF_KEY_DATA_LIST";

    public static final String PREF_KEY_DATA_OBJECT_LIST = "PREF_KEY_DATA_OBJECT_LIST";


    public static final String PREF_KEY_DATA_OBJECT = "PREF_KEY_DATA_OBJECT";

    public static final String PREF_KEY_POSITION = "PREF_KEY_POSITION";

    public static final String KEY_TOTAL_PAGE = "total_page";

    public static final int RQ_CODE_PICK_IMG = 1001;
    public static final int ID_NOTIFICATION = 290292;
    public static final int NUMBER_OF_CLICKED = 40;

    public class Caching {
        public static final String CACHING_PARAMS_TIME_REQUEST = "caching_time_request";
        public static final String KEY_REQUEST = "request";
        public static final String KEY_RESPONSE = "response";
        public static final String KEY_TIME_UPDATED = "time_updated";
    }

    public class Player {
        public static final String ACTION = "ACTION";

        /**
         * The action codes are consecutive offsets from PLAY: NEXT 2001, PREVIOUS 2002, PAUSE
         * 2003, RESUME 2004, STOP 2005, CANCEL_NOTIFICATION 2006, PREPARE 2007. A new code needs
         * an unused offset so that no two actions compare equal.
         */
        public static final int PLAY = 2000;

        public static final int NEXT = PLAY +1;

        public static final int PREVIOUS = PLAY +2;

        public static final int PAUSE = PLAY +3;

        public static final int RESUME = PLAY +4;

        public static final int STOP = PLAY +5;

        public final static int CANCEL_NOTIFICATION = PLAY +6;

        public final static int PREPARE = PLAY +7;

    }
}
