/*
 * Writes the score-after-singing switch state to the "ScoreAfter" boolean preference on each
 * toggle; SettingFragment restores it from the same key, defaulting to false.
 */
package com.sydaza.karaokestarmaker.fragment;

import android.widget.CompoundButton;

import com.sydaza.karaokestarmaker.custom.PreferenceHelper;

class ScoreAfterCheckListener implements CompoundButton.OnCheckedChangeListener {

  final SettingFragment settingFragment;

  ScoreAfterCheckListener(SettingFragment settingFragment) {
    this.settingFragment = settingFragment;
  }

  @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    PreferenceHelper.setBoolean(settingFragment.getActivity(), "ScoreAfter", isChecked);
  }
}
