/*
 * Binding for the My Music screen: it connects tv_songs, tv_artists, tv_downloaded and
 * tv_favorites to the matching MyMusicVM click methods and passes on the clicked view. It sets no
 * text or images.
 */
package com.belmetix.music.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.belmetix.music.R;
import com.belmetix.music.main.home.MyMusicVM;

public class FragmentMymusicBindingImpl extends BaseBindingImpl {

    public FragmentMymusicBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }

    @Override
    protected void bind() {
        // final so the anonymous listeners can capture it; each rebind replaces all four listeners
        // with ones that call the view model bound at that time.
        final MyMusicVM vm = (MyMusicVM) viewModel;
        setOnClick(R.id.tv_songs, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vm.onClickSongs(view);
            }
        });
        setOnClick(R.id.tv_artists, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vm.onClickArtists(view);
            }
        });
        setOnClick(R.id.tv_downloaded, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vm.onClickDownloaded(view);
            }
        });
        setOnClick(R.id.tv_favorites, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vm.onClickFavorites(view);
            }
        });
    }
}
