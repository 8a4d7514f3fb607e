/*
 * Persists the auto-start switch: each toggle writes the new checked value to the "AutoStart"
 * boolean preference through PreferenceHelper, using the owning SettingFragment's activity as
 * context.
 */
package com.sydaza.karaokestarmaker.fragment;

import android.widget.CompoundButton;

import com.sydaza.karaokestarmaker.custom.PreferenceHelper;

class AutoStartCheckListener implements CompoundButton.OnCheckedChangeListener {

  final SettingFragment settingFragment;

  AutoStartCheckListener(SettingFragment settingFragment) {
    this.settingFragment = settingFragment;
  }

  @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    PreferenceHelper.setBoolean(settingFragment.getActivity(), "AutoStart", isChecked);
  }
}
