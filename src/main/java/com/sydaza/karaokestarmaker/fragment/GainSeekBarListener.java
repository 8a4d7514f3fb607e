/*
 * Maps the seven gain seek-bar positions to stored audio settings. Each position from 0 to 6 shows
 * volume level 1 to 7 in volumeTV and writes matching "Gain" and "Volume" floats. SettingFragment
 * does the reverse lookup from the stored gain when the screen opens.
 */
package com.sydaza.karaokestarmaker.fragment;

import android.widget.SeekBar;

import com.sydaza.karaokestarmaker.custom.PreferenceHelper;

import video.karaoke.karaokestarmaker.star.R;

class GainSeekBarListener implements SeekBar.OnSeekBarChangeListener {

  final SettingFragment settingFragment;

  GainSeekBarListener(SettingFragment settingFragment) {
    this.settingFragment = settingFragment;
  }

  /**
   * Gain rises 0.6, 0.8, 1, 1.3, 1.5, 1.7, 2 across positions 0 to 6, while Volume stays 1 up to
   * position 4 and then becomes 1.2 and 1.4. For example, progress 5 shows level 6 and stores Gain
   * 1.7 and Volume 1.2. Any progress outside 0 to 6 matches no case and changes nothing. These
   * float literals must equal the ones SettingFragment compares against.
   */
  @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    switch (progress) {
      case 0:
        settingFragment.volumeTV.setText(settingFragment.getString(R.string.volume_level, 1));
        PreferenceHelper.setFloat(settingFragment.getActivity(), "Gain", 0.6f);
        PreferenceHelper.setFloat(settingFragment.getActivity(), "Volume", 1f);
        break;
      case 1:
        settingFragment.volumeTV.setText(settingFragment.getString(R.string.volume_level, 2));
        PreferenceHelper.setFloat(settingFragment.getActivity(), "Gain", 0.8f);
        PreferenceHelper.setFloat(settingFragment.getActivity(), "Volume", 1f);
        break;
      case 2:
        // Position 2, gain 1, is the only level shown with the default-level string.
        settingFragment.volumeTV.setText(settingFragment.getString(R.string.volume_level_default, 3));
        PreferenceHelper.setFloat(settingFragment.getActivity(), "Gain", 1f);
        PreferenceHelper.setFloat(settingFragment.getActivity(), "Volume", 1f);
        break;
      case 3:
        settingFragment.volumeTV.setText(settingFragment.getString(R.string.volume_level, 4));
        PreferenceHelper.setFloat(settingFragment.getActivity(), "Gain", 1.3f);
        PreferenceHelper.setFloat(settingFragment.getActivity(), "Volume", 1f);
        break;
      case 4:
        settingFragment.volumeTV.setText(settingFragment.getString(R.string.volume_level, 5));
        PreferenceHelper.setFloat(settingFragment.getActivity(), "Gain", 1.5f);
        PreferenceHelper.setFloat(settingFragment.getActivity(), "Volume", 1f);
        break;
      case 5:
        settingFragment.volumeTV.setText(settingFragment.getString(R.string.volume_level, 6));
        PreferenceHelper.setFloat(settingFragment.getActivity(), "Gain", 1.7f);
        PreferenceHelper.setFloat(settingFragment.getActivity(), "Volume", 1.2f);
        break;
      case 6:
        settingFragment.volumeTV.setText(settingFragment.getString(R.string.volume_level, 7));
        PreferenceHelper.setFloat(settingFragment.getActivity(), "Gain", 2f);
        PreferenceHelper.setFloat(settingFragment.getActivity(), "Volume", 1.4f);
        break;
    }
  }

  /**
   * Only the progress callback acts, so values are saved while the thumb moves, not when tracking
   * stops.
   */
  @Override public void onStartTrackingTouch(SeekBar seekBar) {
  }

  @Override public void onStopTrackingTouch(SeekBar seekBar) {
  }
}
