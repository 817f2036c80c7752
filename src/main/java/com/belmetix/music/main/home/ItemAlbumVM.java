/*
 * Row view model for an album. It gives title and image to the item_album binding, and on a tap it
 * posts an ItemAlbumClicked event carrying the album instead of calling a listener.
 */
package com.belmetix.music.main.home;

import android.content.Context;
import android.view.View;

import com.belmetix.music.base.vm.BaseAdapterVM;
import com.belmetix.music.configs.Global;
import com.belmetix.music.listener.IOnClickListener;
import com.belmetix.music.model.Album;

import org.greenrobot.eventbus.EventBus;

public class ItemAlbumVM extends BaseAdapterVM implements IOnClickListener {
    private Album item;

    public ItemAlbumVM(Context context, Object data, int position) {
        super(context, position);
        item = (Album) data;
    }

    public String getTitle() {
        return item.title;
    }

    public String getImage() {
        return item.image;
    }

    @Override
    public void setData(Object data) {
        // The cast throws ClassCastException if the row is given non-Album data; notifyChange then
        // refreshes the bound views.
        item = (Album) data;
        notifyChange();
    }

    @Override
    public void onClick(View view) {
        EventBus.getDefault().post(new Global.ItemAlbumClicked(item));
    }
}
