/*
 * Abstract observable base for view models: it keeps the context, an optional bundle, a loading
 * listener and a visibility flag that other code sets. It also supplies no-op lifecycle, data and
 * menu hooks for subclasses to override. The base class never reads these fields itself.
 */
package com.belmetix.music.base.vm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.databinding.BaseObservable;

import com.belmetix.music.network.ListenerLoading;

public abstract class BaseViewModel extends BaseObservable {
    public Context self;
    protected ListenerLoading listenerLoading;
    protected Bundle bundle;
    private boolean isVisibleToUser;

    public BaseViewModel(Context self) {
        this.self = self;
    }

    /**
     * Runs the one-argument constructor first so the context is set, then stores the bundle; with
     * the other constructor the bundle stays null.
     */
    public BaseViewModel(Context self, Bundle bundle) {
        this(self);
        this.bundle = bundle;
    }

    public boolean isVisibleToUser() {
        return isVisibleToUser;
    }

    public void setVisibleToUser(boolean visibleToUser) {
        isVisibleToUser = visibleToUser;
    }

    public ListenerLoading getListenerLoading() {
        return listenerLoading;
    }

    public void setListenerLoading(ListenerLoading listenerLoading) {
        this.listenerLoading = listenerLoading;
    }

    /**
     * This hook and the ones after it do nothing here, so a subclass overrides only the ones it
     * needs.
     */
    public void onResume() {

    }

    public void onPause() {

    }

    public void onStop() {
    }


    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //do nothing
    }

    public void getData(int page) {
    }

    /**
     * Together with getMenuLayout returning 0, this means no options menu by default; a subclass
     * offering a menu overrides both.
     */
    public boolean isHasMenuOption() {
        return false;
    }

    public int getMenuLayout() {

        return 0;
    }

    public void onOptionsItemSelected(MenuItem item) {


    }

}
