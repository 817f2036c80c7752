package com.belmetix.music.main.player;

import android.content.Context;

import com.belmetix.music.R;
import com.belmetix.music.base.vm.BaseViewModelList;
import com.belmetix.music.configs.Global;
import com.belmetix.music.listener.ItemMenuActionSongListener;
import com.belmetix.music.player.QueueManager;
import com.belmetix.music.util.AppUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * The queue page. It is QueueManager's change listener, so it must exist before the first add.
 */
public class QueueSongVM extends BaseViewModelList implements ItemMenuActionSongListener, QueueManager.IQueueChangeListener {

    public QueueSongVM(Context context) {
        super(context);
        QueueManager.getInstance().setListener(this);
        onItemSet();
    }

    @Override
    public void onItemSet() {
        // setListData copies the songs into mDatas, so the page never edits the queue itself.
        setListData(QueueManager.getInstance().getPlayingQueue());
        checkLoadingMoreComplete(1);
    }

    @Override
    public void onClickWatch(int position) {
        QueueManager.getInstance().setPositionCurrentItem(position);
        EventBus.getDefault().post(new Global.HomeSongItemClicked());
    }

    @Override
    public void onClickAddToQueue(int position) {
    }

    @Override
    public void onClickDelete(int pos) {
        if (QueueManager.getInstance().remove(pos)) {
            onItemSet();
        } else {
            AppUtil.showToast(self, R.string.cannot_remove_this_song);
        }
    }
}
