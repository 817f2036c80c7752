/*
 * Callback pair telling listeners when loading starts and finishes.
 */
package com.belmetix.music.network;

import com.belmetix.music.listener.IBaseListener;

public interface ListenerLoading extends IBaseListener {
    public void onLoadingIsCompleted();

    public void onLoadingIsProcessing();
}
