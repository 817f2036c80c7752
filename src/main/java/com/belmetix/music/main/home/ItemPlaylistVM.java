/*
 * Binding model for one playlist cell. It exposes the playlist's title, image, formatted count and
 * a fixed cell height. A tap tells the listener which row was clicked, and the more button shows a
 * menu whose choices also go to the listener.
 */
package com.belmetix.music.main.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.belmetix.music.R;
import com.belmetix.music.base.vm.BaseAdapterVM;
import com.belmetix.music.configs.Constant;
import com.belmetix.music.configs.Global;
import com.belmetix.music.listener.IOnClickListener;
import com.belmetix.music.listener.IOnItemClickedListener;
import com.belmetix.music.listener.IOnMenuItemClick;
import com.belmetix.music.listener.ItemMenuActionListener;
import com.belmetix.music.model.Playlist;
import com.belmetix.music.util.AppUtil;

public class ItemPlaylistVM extends BaseAdapterVM implements IOnClickListener {

    private Playlist item;
    private int height;
    private int margin;

    public ItemPlaylistVM(Context context, Object obj, int position) {
        super(context, position);
        item = (Playlist) obj;
        // Half the screen width scaled by 3/4 in integer steps; for example, a 1080 px width gives
        // 540 and then 405. The context must be an Activity for the cast.
        height = AppUtil.getScreenWidth((Activity) self) / 2 * 3 / 4;
        margin = AppUtil.convertDpToPixel(8.0F);
    }

    public String getTitle() {
        return item.title;
    }

    public String getImage() {
        return item.image;
    }

    public String getCount() {
        // The bind_count string must hold one format specifier that accepts item.count.
        return String.format(self.getString(R.string.bind_count), item.count);
    }

    public int getHeight() {
        return height;
    }

    @Override
    public void setData(Object data) {
        // After the item is swapped, notifyChange lets the bound views re-read every getter for
        // the new playlist.
        this.item = (Playlist) data;
        notifyChange();
    }

    @Override
    public void onClick(View view) {
        // The listener is cast to IOnItemClickedListener, so whatever is set must implement it.
        if (listener != null) {
            ((IOnItemClickedListener) listener).onItemClicked(view, position);
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable(Constant.PREF_KEY_OBJECT, item);
    }

    public void onClickActionMore(View view) {
        Global.showPopupMenu(self, view, R.menu.playlist_item, new IOnMenuItemClick() {
            @Override
            public void onMenuItemClick(MenuItem menuItem) {
                int itemId = menuItem.getItemId();
                // Here the listener must implement ItemMenuActionListener instead; any other menu
                // id is ignored.
                if (itemId == R.id.action_watch) {
                    ((ItemMenuActionListener) listener).onClickWatch(position);
                } else if (itemId == R.id.action_add_to_mylist) {
                    ((ItemMenuActionListener) listener).onClickAddToList(position);
                }
            }
        });
    }

}
