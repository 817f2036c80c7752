/*
 * Backs the My Music page. Each of its four click handlers posts a MyMusicItemClicked event naming
 * one local list (songs, artists, downloaded or favourites), and navigation is left to whichever
 * subscriber handles that event. It holds no state of its own.
 */
package com.belmetix.music.main.home;

import android.content.Context;
import android.view.View;

import com.belmetix.music.base.vm.BaseViewModel;
import com.belmetix.music.configs.Global;

import org.greenrobot.eventbus.EventBus;

public class MyMusicVM extends BaseViewModel {

    public MyMusicVM(Context self) {
        super(self);
    }

    public void onClickSongs(View view) {
        EventBus.getDefault().post(new Global.MyMusicItemClicked(Global.LocalItemTypeClick.TYPE_SONG));
    }

    public void onClickArtists(View view) {
        EventBus.getDefault().post(new Global.MyMusicItemClicked(Global.LocalItemTypeClick.TYPE_ARITST));
    }

    public void onClickDownloaded(View view) {
        EventBus.getDefault().post(new Global.MyMusicItemClicked(Global.LocalItemTypeClick.TYPE_DOWNLOADED));
    }

    public void onClickFavorites(View view) {
        EventBus.getDefault().post(new Global.MyMusicItemClicked(Global.LocalItemTypeClick.TYPE_FAVORITE));
    }
}
