/*
 * Shows the queue's current song in the now-playing views. It registers on the default EventBus
 * when built and unregisters in onDestroy, so onDestroy must be called to stop it receiving
 * events. Each subscribed event only triggers notifyChange on the main thread, and the getters
 * then read QueueManager afresh.
 */
package com.belmetix.music.main.player;

import android.content.Context;

import com.belmetix.music.base.vm.BaseViewModel;
import com.belmetix.music.configs.Global;
import com.belmetix.music.model.Song;
import com.belmetix.music.player.QueueManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The current song of the queue. Re-read when the queue changes (ItemChanged) and when the
 * service starts a song (NewSongSelected).
 */
public class NowPlayingVM extends BaseViewModel {

    public NowPlayingVM(Context context) {
        super(context);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Global.ItemChanged event) {
        notifyChange();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Global.NewSongSelected event) {
        notifyChange();
    }

    public String getTitle() {
        Song song = QueueManager.getInstance().getCurrentItem();
        // With no current song the getters return empty text, and a null image, instead of
        // throwing.
        return song == null ? "" : song.title;
    }

    public String getSinger() {
        Song song = QueueManager.getInstance().getCurrentItem();
        return song == null ? "" : song.nameSinger;
    }

    public String getImage() {
        Song song = QueueManager.getInstance().getCurrentItem();
        return song == null ? null : song.image;
    }
}
