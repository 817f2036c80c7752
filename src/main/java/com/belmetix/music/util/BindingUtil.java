package com.belmetix.music.util;

import android.widget.ImageView;

import com.belmetix.music.R;
import com.bumptech.glide.Glide;

/**
 * Images through Glide; while loading, and for a null, empty or failing url, the default cover shows.
 */
public class BindingUtil {

    public static void setImage(ImageView view, String url) {
        Glide.with(view).load(url).placeholder(R.drawable.bg_player_default)
                .error(R.drawable.bg_player_default).into(view);
    }

    /**
     * Cropped to a 600 px square around the centre.
     */
    public static void setImageResizeQuare(ImageView view, String url) {
        Glide.with(view).load(url).override(600).centerCrop().placeholder(R.drawable.bg_player_default)
                .error(R.drawable.bg_player_default).into(view);
    }
}
