/*
 * Song row for the favourites list. It keeps ItemSongsVM's data and replaces the action button
 * with a menu offering play and delete.
 */
package com.belmetix.music.main.favorite;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;

import com.belmetix.music.R;
import com.belmetix.music.configs.Global;
import com.belmetix.music.listener.IOnMenuItemClick;
import com.belmetix.music.listener.ItemMenuActionSongListener;
import com.belmetix.music.main.home.ItemSongsVM;

public class ItemFavoriteVM extends ItemSongsVM {

    public ItemFavoriteVM(Context context, Object obj, int position) {
        super(context, obj, position);
    }

    @Override
    public void onClickAction(View view) {
        // Both menu choices go to the row's listener with this row's position, so the listener
        // must implement ItemMenuActionSongListener, as FavoriteVM does.
        Global.showPopupMenu(self, view, R.menu.menu_action_item_favorite, new IOnMenuItemClick() {
            @Override
            public void onMenuItemClick(MenuItem menuItem) {
                int itemId = menuItem.getItemId();
                // Any other menu id is ignored.
                if (itemId == R.id.action_play) {
                    ((ItemMenuActionSongListener) listener).onClickWatch(position);
                } else if (itemId == R.id.action_delete) {
                    ((ItemMenuActionSongListener) listener).onClickDelete(position);
                }
            }
        });
    }
}
