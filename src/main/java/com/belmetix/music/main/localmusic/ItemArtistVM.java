/*
 * Row view model for one artist in a list: it exposes the name, picture, a formatted song count
 * and a one-based row number for binding, and forwards taps to the list's listener as an artist
 * click.
 */
package com.belmetix.music.main.localmusic;

import android.content.Context;
import android.view.View;

import com.belmetix.music.R;
import com.belmetix.music.base.vm.BaseAdapterVM;
import com.belmetix.music.listener.IOnClickListener;
import com.belmetix.music.listener.IOnItemArtistClickListener;
import com.belmetix.music.model.Artist;

public class ItemArtistVM extends BaseAdapterVM implements IOnClickListener {
    public static final String TAG = "ItemArtistVM";
    Artist item;

    public ItemArtistVM(Context context, Object object, int position) {
        super(context, position);
        // The object must be an Artist, and any other type fails here with a ClassCastException.
        item = (Artist) object;
    }


    @Override
    public void setData(Object object) {
    }

    public String getName(){
        return item.name;
    }
    public String getImage(){
        return item.thumbnail;
    }
    public String getItemCount() {
        return String.format(self.getString(R.string.bind_count), item.songs_count);
    }

    public String getNum(){
        // Row numbers start at one, so position 0 shows as "1".
        return (position+1) +"";
    }

    @Override
    public void onClick(final View v) {
        ((IOnItemArtistClickListener)listener).onArtistItemClicked(item);
    }

}
