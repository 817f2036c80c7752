/*
 * Item view model for a song row in the play queue; it keeps all the song item behaviour and only
 * changes which popup menu the action button opens.
 */
package com.belmetix.music.main.player;

import android.content.Context;
import android.view.View;

import com.belmetix.music.R;
import com.belmetix.music.main.home.ItemSongsVM;

public class ItemSongQueueVM extends ItemSongsVM {

    public ItemSongQueueVM(Context context, Object item, int position) {
        super(context, item, position);
    }

    @Override
    public void onClickAction(View v) { showPopupMenu(v, R.menu.menu_action_song_queue); }
}
