/*
 * Item listener reporting the tapped View together with its list position.
 */
package com.belmetix.music.listener;

import android.view.View;

public interface IOnItemClickedListener extends IBaseListener {
    void onItemClicked(View view, int position);
}
