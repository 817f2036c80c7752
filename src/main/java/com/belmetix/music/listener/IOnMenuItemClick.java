/*
 * Callback receiving the MenuItem chosen from a menu, such as a popup menu.
 */
package com.belmetix.music.listener;

import android.view.MenuItem;

public interface IOnMenuItemClick {
    void onMenuItemClick(MenuItem menuItem);
}
