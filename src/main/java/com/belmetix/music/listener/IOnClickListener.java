/*
 * Click callback that receives the tapped View, separate from Android's own listener types.
 */
package com.belmetix.music.listener;

import android.view.View;

public interface IOnClickListener {
    void onClick(View view);
}
