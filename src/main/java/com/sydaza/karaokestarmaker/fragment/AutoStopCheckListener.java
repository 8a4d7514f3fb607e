/*
 * Writes the auto-stop switch state to the "AutoStop" boolean preference on every toggle;
 * SettingFragment reads the same key, defaulting to true, when it restores the switch.
 */
package com.sydaza.karaokestarmaker.fragment;

import android.widget.CompoundButton;

import com.sydaza.karaokestarmaker.custom.PreferenceHelper;

class AutoStopCheckListener implements CompoundButton.OnCheckedChangeListener {

  final SettingFragment settingFragment;

  AutoStopCheckListener(SettingFragment settingFragment) {
    this.settingFragment = settingFragment;
  }

  @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    PreferenceHelper.setBoolean(settingFragment.getActivity(), "AutoStop", isChecked);
  }
}
