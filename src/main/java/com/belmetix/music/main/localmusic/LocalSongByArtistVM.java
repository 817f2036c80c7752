/*
 * Loads one artist's local songs on a pool thread and hands them to the base list on the main
 * thread. Row menu actions then index into the same list. Play starts a new queue with the song
 * and announces the click on the event bus, and delete asks for confirmation.
 */
package com.belmetix.music.main.localmusic;

import android.content.Context;
import android.os.AsyncTask;

import com.belmetix.music.base.vm.BaseViewModelList;
import com.belmetix.music.configs.Global;
import com.belmetix.music.listener.ItemMenuActionSongListener;
import com.belmetix.music.model.Song;
import com.belmetix.music.player.QueueManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class LocalSongByArtistVM extends BaseViewModelList implements ItemMenuActionSongListener {
    private ArrayList<Song> list;
    /**
     * Artist id passed to the media query, fixed for the life of this view model.
     */
    private String id;

    public LocalSongByArtistVM(Context context,String id) {
        super(context);
        this.id=id;
    }

    @Override
    public void getData(int page) {
        new AsyncTask<String, String, ArrayList<Song>>() {

            @Override
            protected ArrayList<Song> doInBackground(String... strings) {
                // The field is set on the background thread, and the menu actions below read it,
                // so their positions refer to this list's order.
                list = LocalContentWrapper.getSongsByArtist(self, id);
                return list;
            }

            @Override
            protected void onPostExecute(ArrayList<Song> list) {
                super.onPostExecute(list);
                addListData(list);
                checkLoadingMoreComplete(1);
            }
        }.executeOnExecutor(THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onClickWatch(int position) {
        QueueManager.getInstance().addNewQueue(list.get(position));
        EventBus.getDefault().post(new Global.HomeSongItemClicked());
    }

    @Override
    public void onClickAddToQueue(int position) {

    }

    @Override
    public void onClickDelete(int position) {
        confirmDeleteSong(list, position);
    }
}
