/*
 * Read-only view model for one song's detail screen. Each getter returns a field of the Song
 * passed in, with no loading and no events.
 */
package com.belmetix.music.main.detail;

import android.content.Context;

import com.belmetix.music.base.vm.BaseViewModel;
import com.belmetix.music.model.Song;

public class SongDetailVM extends BaseViewModel {
    private Song item;

    public SongDetailVM(Context self, Song item) {
        super(self);
        this.item = item;
    }

    public String getTitle() {
        return item.title;
    }

    public String getSinger() {
        return item.nameSinger;
    }

    public String getAlbum() {
        return item.nameAlbum;
    }

    public String getImage() {
        return item.image;
    }
}
