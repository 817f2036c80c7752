/*
 * Row view model for a downloaded song that reuses ItemSongsVM but shows its own popup menu. The
 * action button opens menu_action_file_downloaded. Add to queue is handled inside the row, while
 * delete is passed to the list's listener together with the row's position.
 */
package com.belmetix.music.main.downloaded;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;

import com.belmetix.music.R;
import com.belmetix.music.configs.Global;
import com.belmetix.music.listener.IOnMenuItemClick;
import com.belmetix.music.listener.ItemMenuActionSongListener;
import com.belmetix.music.main.home.ItemSongsVM;

public class ItemDownloadedFileVM extends ItemSongsVM {

    public ItemDownloadedFileVM(Context context, Object data, int position) {
        super(context, data, position);
    }

    @Override
    public void onClickAction(View view) {
        showPopupMenu(view, R.menu.menu_action_file_downloaded);
    }

    @Override
    public void showPopupMenu(View view, int menuLayout) {
        Global.showPopupMenu(self, view, menuLayout, new IOnMenuItemClick() {
            @Override
            public void onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.action_add_to_queue:
                        actionAddToQueue();
                        break;
                    // The cast requires this row's listener to implement
                    // ItemMenuActionSongListener, as DownloadedFileVM does; any other listener
                    // throws ClassCastException here. Menu ids other than these two are ignored.
                    case R.id.action_delete:
                        ((ItemMenuActionSongListener) listener).onClickDelete(position);
                        break;
                }
            }
        });
    }

}
