/*
 * Loads every local song for a list screen and reports progress through a loading listener. It
 * signals processing before the query and runs LocalContentWrapper.getAllSongs on a pool thread.
 * On the main thread it adds the songs, marks loading done, then signals completion. Menu actions
 * index into the last loaded list to start a new play queue or confirm a deletion.
 */
package com.belmetix.music.main.localmusic;

import android.content.Context;
import android.os.AsyncTask;

import com.belmetix.music.base.vm.BaseViewModelList;
import com.belmetix.music.configs.Global;
import com.belmetix.music.listener.ItemMenuActionSongListener;
import com.belmetix.music.model.Song;
import com.belmetix.music.network.ListenerLoading;
import com.belmetix.music.player.QueueManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class LocalSongVM extends BaseViewModelList implements ItemMenuActionSongListener {
    private ArrayList<Song> list;

    public LocalSongVM(Context context, ListenerLoading listenerLoading) {
        super(context);
        // The listener goes into an inherited field and must not be null, since getData calls it
        // before starting the task.
        this.listenerLoading = listenerLoading;
    }

    @Override
    public void getData(int page) {
        listenerLoading.onLoadingIsProcessing();
        new AsyncTask<String, String, ArrayList<Song>>() {

            @Override
            protected ArrayList<Song> doInBackground(String... strings) {

                list = LocalContentWrapper.getAllSongs(self);
                return list;
            }

            @Override
            protected void onPostExecute(ArrayList<Song> list) {
                super.onPostExecute(list);
                addListData(list);
                checkLoadingMoreComplete(1);
                listenerLoading.onLoadingIsCompleted();
            }
        }.executeOnExecutor(THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onClickWatch(int position) {
        // Starts a new queue from this song, then posts HomeSongItemClicked so subscribers can
        // react; position must index the loaded list.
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
