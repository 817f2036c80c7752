/*
 * Defines small event classes and a popup-menu helper. The event classes carry the item, position
 * or type of a click or selection. The empty ones act as signals by their type alone.
 * showPopupMenu inflates a menu resource into a PopupMenu anchored to a view, then forwards each
 * clicked item to the given listener and shows the popup.
 */
package com.belmetix.music.configs;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.belmetix.music.listener.IOnMenuItemClick;
import com.belmetix.music.model.Album;

public class Global {

    public static class HomeSongItemClicked {

    }

    public static class NewSongSelected {
    }

    public static class QueueSongSelected {

    }

    public static class ViewMoreClicked {
        public int position;
        public String object;

        /**
         * The argument order (object, position) differs from the field order, so callers pass the
         * string first.
         */
        public ViewMoreClicked(String object, int position) {
            this.position = position;
            this.object = object;
        }
    }

    public static class ItemAlbumClicked {
        public Album object;

        public ItemAlbumClicked(Album object) {
            this.object = object;
        }
    }

    public enum LocalItemTypeClick {
        TYPE_FAVORITE,
        TYPE_SONG,
        TYPE_ARITST,
        TYPE_DOWNLOADED,
    }

    public static class MyMusicItemClicked {
        public LocalItemTypeClick type;

        public MyMusicItemClicked(LocalItemTypeClick type) {
            this.type = type;
        }
    }

    public static class ItemObjectClicked {
        public int type;
        public Object object;

        /**
         * As with ViewMoreClicked, the object comes before the int type in the argument list.
         */
        public ItemObjectClicked(Object object, int type) {
            this.object = object;
            this.type = type;
        }
    }

    public static class ItemChanged {
    }

    public static void showPopupMenu(Context context, View v, int menuLayout, IOnMenuItemClick listener) {
        PopupMenu popup = new PopupMenu(context, v);
        //inflating menu from xml resource
        popup.getMenuInflater().inflate(menuLayout, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The listener must be non-null, because it is called unconditionally. Returning
                // true marks every click as handled, whatever the listener does with it.
                listener.onMenuItemClick(item);
                return true;
            }
        });

        popup.show();
    }
}
