/*
 * Scans the configured download directory for MP3 files on a background thread and shows them as
 * the list data. The scan result is stored in the listData field and also passed to setListData,
 * so the menu actions work on the same songs the list shows. The watch action queues every scanned
 * song, makes the tapped row the current item, and posts HomeSongItemClicked. The delete action
 * asks for confirmation using that same list.
 */
package com.belmetix.music.main.downloaded;

import android.content.Context;
import android.os.AsyncTask;

import com.belmetix.music.base.vm.BaseViewModelList;
import com.belmetix.music.configs.Config;
import com.belmetix.music.configs.Global;
import com.belmetix.music.listener.ItemMenuActionSongListener;
import com.belmetix.music.main.localmusic.LocalContentWrapper;
import com.belmetix.music.model.Song;
import com.belmetix.music.player.QueueManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class DownloadedFileVM extends BaseViewModelList implements ItemMenuActionSongListener {
    /**
     * Replaced by each scan on the worker thread, and empty until the first scan finishes.
     */
    ArrayList<Song> listData = new ArrayList<>();

    public DownloadedFileVM(Context context) {
        super(context);
        getData(1);
    }

    @Override
    public void getData(int page) {
        AsyncTask<String, String, ArrayList<Song>> task = new AsyncTask<String, String, ArrayList<Song>>() {
            @Override
            protected ArrayList<Song> doInBackground(String... strings) {
                listData = LocalContentWrapper.scanFileMp3ByPaths(self, Config.getPathDir());
                return listData;
            }

            @Override
            protected void onPostExecute(ArrayList<Song> songs) {
                setListData(songs);
                checkLoadingMoreComplete(1);
            }
        };
        // THREAD_POOL_EXECUTOR runs the scan alongside other AsyncTasks instead of queuing it
        // behind them on the default serial executor.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onClickWatch(int position) {
        // add all item to queue
        QueueManager.getInstance().addNewQueue(listData);
        //set position current
        QueueManager.getInstance().setPositionCurrentItem(position);
        EventBus.getDefault().post(new Global.HomeSongItemClicked());
    }

    @Override
    public void onClickAddToQueue(int position) {

    }

    @Override
    public void onClickDelete(int pos) {
        confirmDeleteSong(listData, pos);
    }
}
