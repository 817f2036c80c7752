/*
 * Settings page view model with no state or behaviour beyond what BaseViewModel provides.
 */
package com.belmetix.music.main.settings;

import android.content.Context;

import com.belmetix.music.base.vm.BaseViewModel;

public class SettingsVM extends BaseViewModel {

    public SettingsVM(Context self) {
        super(self);
    }
}
