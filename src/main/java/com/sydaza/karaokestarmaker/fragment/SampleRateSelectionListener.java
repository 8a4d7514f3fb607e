/*
 * Saves the sample rate chosen in the settings spinner as the "SampleRate" integer preference,
 * parsed from the selected entry's label.
 */
package com.sydaza.karaokestarmaker.fragment;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.sydaza.karaokestarmaker.custom.PreferenceHelper;

class SampleRateSelectionListener implements AdapterView.OnItemSelectedListener {

  final SettingFragment settingFragment;
  final ArrayAdapter adapter;

  SampleRateSelectionListener(SettingFragment settingFragment, ArrayAdapter adapter) {
    this.settingFragment = settingFragment;
    this.adapter = adapter;
  }

  @Override public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
    String item = String.valueOf(adapter.getItem(position));
    // Entries must start with the number and a space: "22050 Hz" splits to "22050" and is stored
    // as 22050; a non-numeric first token makes parseInt throw.
    String sampleRate = item.split(" ")[0];
    Log.e("ss", sampleRate);
    PreferenceHelper.setInt(settingFragment.getActivity(), "SampleRate", Integer.parseInt(sampleRate));
  }

  @Override public void onNothingSelected(AdapterView<?> arg0) {
  }
}
