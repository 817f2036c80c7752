/*
 * Callback that lets a fragment ask its host to navigate back.
 */
package com.belmetix.music.listener;

public interface IOnFragmentNavListener {
    void onFragmentBack();
}
