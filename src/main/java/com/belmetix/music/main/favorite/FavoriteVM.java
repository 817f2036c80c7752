/*
 * Loads every favourite song off the main thread into a list view model and handles each row's
 * actions: play the whole list from a row, add one song to the queue, or unfavourite it. Songs are
 * held twice, in list (used to build queues) and in the inherited mDatas (read on delete), and
 * each removal touches both at the same index so they stay aligned. Playback is started by filling
 * QueueManager and then posting HomeSongItemClicked on the default EventBus.
 */
package com.belmetix.music.main.favorite;

import android.content.Context;
import android.os.AsyncTask;
import android.view.MenuItem;
import android.view.View;

import com.belmetix.music.R;
import com.belmetix.music.base.vm.BaseViewModelList;
import com.belmetix.music.configs.Global;
import com.belmetix.music.datastore.DataStoreManager;
import com.belmetix.music.listener.ItemMenuActionSongListener;
import com.belmetix.music.model.Song;
import com.belmetix.music.player.QueueManager;
import com.belmetix.music.util.AppUtil;
import com.belmetix.music.util.DialogUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class FavoriteVM extends BaseViewModelList implements ItemMenuActionSongListener {

    ArrayList<Song> list;

    public FavoriteVM(Context context) {
        super(context);
        getData(1);
    }

    @Override
    public void getData(int page) {
        // The page argument is not used: the whole favourites store is read in one pass, and list
        // stays null until doInBackground returns.
        new AsyncTask<String, String, ArrayList<Song>>() {
            @Override
            protected ArrayList<Song> doInBackground(String... strings) {
                list = DataStoreManager.getFavourites();
                return list;
            }

            @Override
            protected void onPostExecute(ArrayList<Song> songs) {
                super.onPostExecute(songs);
                addListData(songs);
                checkLoadingMoreComplete(1);
            }
        }.execute("");

    }

    @Override
    public void onItemClicked(View view, int position) {
        onClickWatch(position);
    }

    @Override
    public void onClickWatch(int position) {
        // Replaces the queue with all favourites and makes the tapped row current; for example,
        // tapping row 2 of 5 queues all 5 songs with index 2 current.
        QueueManager.getInstance().addNewQueue(list);
        QueueManager.getInstance().setPositionCurrentItem(position);
        EventBus.getDefault().post(new Global.HomeSongItemClicked());
    }

    @Override
    public void onClickAddToQueue(int position) {
        // Before the first load finishes, list is null and the tap does nothing.
        if (list != null) {
            QueueManager.getInstance().addToQueue(list.get(position));
            AppUtil.showToast(self, R.string.added_to_queue);
        }
    }

    @Override
    public void onClickDelete(int position) {
        // The song is unfavourited in the store first, and then the same index is dropped from
        // both lists so they keep the same order.
        DataStoreManager.unFavorite(((Song) mDatas.get(position)).id);
        mDatas.remove(position);
        list.remove(position);
        notifyDataChanged(false);
        AppUtil.showToast(self, R.string.deleted);
    }

    public void onMenuItemClick(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.action_clear_all) {
            clearAll();
        }
    }

    private void playAll() {
        QueueManager.getInstance().clear();
        QueueManager.getInstance().addToQueue(list);
        EventBus.getDefault().post(new Global.HomeSongItemClicked());
    }

    private void clearAll() {
        // With nothing loaded, no dialog is shown; otherwise the store and both lists are emptied
        // only after the user confirms.
        if (list != null && list.size() > 0) {
            DialogUtil.showAlertDialog(self, R.string.confirm_delete, new DialogUtil.IDialogConfirm() {
                @Override
                public void onClickOk() {
                    DataStoreManager.clearFavorites();
                    mDatas.clear();
                    list.clear();
                    notifyDataChanged(false);
                    AppUtil.showToast(self, R.string.deleted);
                }

                @Override
                public void onClickCancel() {

                }
            });
        }
    }
}
