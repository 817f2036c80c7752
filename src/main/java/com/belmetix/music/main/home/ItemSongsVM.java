/*
 * Row view model for a song, used by the song, album and queue lists. Getters feed the item_song
 * binding. A row tap and the menu's play and delete entries are forwarded, with the row position,
 * to the ItemMenuActionSongListener that the owning list supplies. Add-to-queue, favourite and
 * detail are handled here directly through QueueManager, DataStoreManager and SongDetailActivity.
 * The listener is cast on each use, so any list that offers these actions must supply one
 * implementing that interface.
 */
package com.belmetix.music.main.home;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.belmetix.music.R;
import com.belmetix.music.base.vm.BaseAdapterVM;
import com.belmetix.music.configs.Constant;
import com.belmetix.music.configs.Global;
import com.belmetix.music.datastore.DataStoreManager;
import com.belmetix.music.listener.IOnClickListener;
import com.belmetix.music.listener.IOnMenuItemClick;
import com.belmetix.music.listener.ItemMenuActionSongListener;
import com.belmetix.music.main.detail.SongDetailActivity;
import com.belmetix.music.model.Song;
import com.belmetix.music.player.QueueManager;
import com.belmetix.music.util.AppUtil;

public class ItemSongsVM extends BaseAdapterVM implements IOnClickListener {
    private Song item;

    public ItemSongsVM(Context context, Object data, int position) {
        super(context, position);
        item = (Song) data;
    }

    public String getTitle() {
        return item.title;
    }

    public String getSinger() {
        return item.nameSinger;
    }

    public String getImage() {
        return item.image;
    }

    @Override
    public void setData(Object data) {
        // Lets a recycled row show another song; the cast requires Song data, and notifyChange
        // redraws the bound views.
        item = (Song) data;
        notifyChange();
    }

    @Override
    public void onClick(View view) {
        ((ItemMenuActionSongListener) listener).onClickWatch(position);
    }

    public void onClickAction(View view) {
        // The entries come from menu_action_song; showPopupMenu itself works with any menu that
        // uses these item ids.
        showPopupMenu(view, R.menu.menu_action_song);
    }

    public void showPopupMenu(View view, int menuLayout) {
        Global.showPopupMenu(self, view, menuLayout, new IOnMenuItemClick() {
            @Override
            public void onMenuItemClick(MenuItem menuItem) {
                // Ids other than the five handled here are ignored.
                int itemId = menuItem.getItemId();
                if (itemId == R.id.action_play) {
                    ((ItemMenuActionSongListener) listener).onClickWatch(position);
                } else if (itemId == R.id.action_add_to_queue) {
                    actionAddToQueue();
                } else if (itemId == R.id.action_add_to_favorite) {
                    // addFavorite skips a song whose id is already stored, but the toast appears
                    // either way.
                    DataStoreManager.addFavorite(item);
                    AppUtil.showToast(self, R.string.added_to_favorite);
                } else if (itemId == R.id.action_detail) {
                    Bundle bundle = new Bundle();
                    // The song goes to SongDetailActivity as a Parcelable under
                    // Constant.PREF_KEY_OBJECT.
                    bundle.putParcelable(Constant.PREF_KEY_OBJECT, item);
                    AppUtil.startActivity(self, SongDetailActivity.class, bundle);
                } else if (itemId == R.id.action_delete) {
                    ((ItemMenuActionSongListener) listener).onClickDelete(position);
                }
            }
        });
    }

    public void actionAddToQueue() {
        // Adds only this row's song, directly, without going through the list's listener.
        QueueManager.getInstance().addToQueue(item);
        AppUtil.showToast(self, R.string.added_to_queue);
    }
}
