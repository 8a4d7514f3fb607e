/*
 * Shows the settings screen and keeps its controls in sync with stored preferences. On view
 * creation it inflates the layout, binds the views and sets each control from its saved value
 * before attaching that control's listener. From then on the listener classes write every change
 * back through PreferenceHelper. The gain and language controls rely on position tables that
 * GainSeekBarListener and LanguageSelectionListener must mirror exactly.
 */
package com.sydaza.karaokestarmaker.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sydaza.karaokestarmaker.custom.PreferenceHelper;

import video.karaoke.karaokestarmaker.star.R;

public class SettingFragment extends Fragment {

  /**
   * These fields are filled by ButterKnife.bind in onCreateView and cleared in onDestroyView, so
   * they are valid only while the view exists.
   */
  @Bind(R.id.auto_stop_switch) SwitchCompat autoStopSwitch;
  @Bind(R.id.spinner) Spinner spinner;
  @Bind(R.id.spinner_lang) Spinner spinnerLang;
  @Bind(R.id.score_after_sing) SwitchCompat scoreAfterSwitch;
  @Bind(R.id.auto_start_switch) SwitchCompat autoStartSwitch;
  @Bind(R.id.gain_seekbar) SeekBar gainSeekbar;
  @Bind(R.id.volume_tv) TextView volumeTV;

  public static SettingFragment newInstance() {
    return new SettingFragment();
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {

    View view = inflater.inflate(R.layout.fragment_setting, container, false);
    // Binding must come before loadSettings, which dereferences every bound field.
    ButterKnife.bind(this, view);
    loadSettings();
    return view;
  }

  /**
   * Defaults apply when a key was never saved: 22050 Hz, auto stop on, English, no score after
   * singing, auto start on, and gain 1.
   */
  private void loadSettings() {
    int sampleRate = PreferenceHelper.getInt(getActivity(), "SampleRate", 22050);
    boolean autoStop = PreferenceHelper.getBoolean(getActivity(), "AutoStop", true);
    String lang = PreferenceHelper.getString(getActivity(), "Language", "en");
    boolean scoreAfter = PreferenceHelper.getBoolean(getActivity(), "ScoreAfter", false);
    boolean autoStart = PreferenceHelper.getBoolean(getActivity(), "AutoStart", true);
    float gain = PreferenceHelper.getFloat(getActivity(), "Gain", 1f);

    ArrayAdapter adapter =
        ArrayAdapter.createFromResource(getActivity(), R.array.sample_rates, android.R.layout.simple_spinner_item);
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    spinner.setAdapter(adapter);
    // Spinner entries are labels like "22050 Hz", so the stored rate is turned back into that
    // label to find its position.
    spinner.setSelection(adapter.getPosition(sampleRate + " Hz"));
    // The listener is attached after the selection is set, and it parses the same label format
    // back into a number.
    spinner.setOnItemSelectedListener(new SampleRateSelectionListener(this, adapter));

    ArrayAdapter adapterSpinnerLang =
        ArrayAdapter.createFromResource(getActivity(), R.array.languages, android.R.layout.simple_spinner_item);
    adapterSpinnerLang.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    spinnerLang.setAdapter(adapterSpinnerLang);

    // Language positions must match LanguageSelectionListener: vi is 1 through ru at 8, and any
    // other stored code, including en, selects 0.
    if ("vi".equals(lang)) {
      spinnerLang.setSelection(1);
    } else if ("th".equals(lang)) {
      spinnerLang.setSelection(2);
    } else if ("ja".equals(lang)) {
      spinnerLang.setSelection(3);
    } else if ("ko".equals(lang)) {
      spinnerLang.setSelection(4);
    } else if ("km".equals(lang)) {
      spinnerLang.setSelection(5);
    } else if ("my".equals(lang)) {
      spinnerLang.setSelection(6);
    } else if ("hi".equals(lang)) {
      spinnerLang.setSelection(7);
    } else if ("ru".equals(lang)) {
      spinnerLang.setSelection(8);
    } else {
      spinnerLang.setSelection(0);
    }
    // The stored code is passed in so that reselecting it, including the spinner's own first
    // report, does not restart the activity.
    spinnerLang.setOnItemSelectedListener(new LanguageSelectionListener(this, lang));

    // Each switch is set before its listener is attached, so restoring the saved state does not
    // write it back.
    autoStopSwitch.setChecked(autoStop);
    autoStopSwitch.setOnCheckedChangeListener(new AutoStopCheckListener(this));
    scoreAfterSwitch.setChecked(scoreAfter);
    scoreAfterSwitch.setOnCheckedChangeListener(new ScoreAfterCheckListener(this));
    autoStartSwitch.setChecked(autoStart);
    autoStartSwitch.setOnCheckedChangeListener(new AutoStartCheckListener(this));

    //1=0.6 2=0.8 3=1 4=1.3 5=1.5 6=1.7 7=2
    if (gain == 0.6f) {
      gainSeekbar.setProgress(0);
      volumeTV.setText(getString(R.string.volume_level, 1));
    } else if (gain == 0.8f) {
      gainSeekbar.setProgress(1);
      volumeTV.setText(getString(R.string.volume_level, 2));
    } else if (gain == 1f) {
      gainSeekbar.setProgress(2);
      // Gain 1, the default, is the one level shown with the default-level string.
      volumeTV.setText(getString(R.string.volume_level_default, 3));
    } else if (gain == 1.3f) {
      gainSeekbar.setProgress(3);
      volumeTV.setText(getString(R.string.volume_level, 4));
    } else if (gain == 1.5f) {
      gainSeekbar.setProgress(4);
      volumeTV.setText(getString(R.string.volume_level, 5));
    } else if (gain == 1.7f) {
      gainSeekbar.setProgress(5);
      volumeTV.setText(getString(R.string.volume_level, 6));
    } else if (gain == 2f) {
      gainSeekbar.setProgress(6);
      volumeTV.setText(getString(R.string.volume_level, 7));
    }
    // Exact float equality works because GainSeekBarListener stores these same literals; a gain
    // matching none leaves the seek bar at its layout value and volumeTV unset. The listener is
    // attached last, so the setProgress calls above store nothing.
    gainSeekbar.setOnSeekBarChangeListener(new GainSeekBarListener(this));
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Unbinding nulls the view fields, so the fragment keeps no references to the destroyed views.
    ButterKnife.unbind(this);
  }
}
