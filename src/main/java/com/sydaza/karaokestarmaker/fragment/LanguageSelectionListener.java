/*
 * Switches the app language from the settings spinner. The selected position is mapped to a
 * language code. If that code differs from the one active when the listener was built, the code is
 * saved and the activity is replaced by a fresh MainActivity.
 */
package com.sydaza.karaokestarmaker.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.sydaza.karaokestarmaker.MainActivity;
import com.sydaza.karaokestarmaker.custom.PreferenceHelper;

class LanguageSelectionListener implements AdapterView.OnItemSelectedListener {

  final SettingFragment settingFragment;
  final String currentLanguage;

  LanguageSelectionListener(SettingFragment settingFragment, String currentLanguage) {
    this.settingFragment = settingFragment;
    this.currentLanguage = currentLanguage;
  }

  @Override public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
    // Positions 1 to 8 map to vi, th, ja, ko, km, my, hi and ru, in the same order SettingFragment
    // uses to preselect; position 0 and anything else gives en.
    String lang = "";
    if (position == 1) {
      lang = "vi";
    } else if (position == 2) {
      lang = "th";
    } else if (position == 3) {
      lang = "ja";
    } else if (position == 4) {
      lang = "ko";
    } else if (position == 5) {
      lang = "km";
    } else if (position == 6) {
      lang = "my";
    } else if (position == 7) {
      lang = "hi";
    } else if (position == 8) {
      lang = "ru";
    } else {
      lang = "en";
    }
    // Selecting the language already in use, as when the spinner reports its initial selection,
    // does nothing. For example, with current "ko", position 4 is ignored, but position 2 saves
    // "th" and restarts.
    if ((position == 0 && !"en".equals(currentLanguage))
        || (position == 1 && !"vi".equals(currentLanguage))
        || (position == 2 && !"th".equals(currentLanguage))
        || (position == 3 && !"ja".equals(currentLanguage))
        || (position == 4 && !"ko".equals(currentLanguage))
        || (position == 5 && !"km".equals(currentLanguage))
        || (position == 6 && !"my".equals(currentLanguage))
        || (position == 7 && !"hi".equals(currentLanguage))
        || (position == 8 && !"ru".equals(currentLanguage))) {
      // The preference is written before finish() and before the new MainActivity is started, so
      // it is already stored when that activity begins.
      PreferenceHelper.setString(settingFragment.getActivity(), "Language", lang);
      settingFragment.getActivity().finish();
      Intent intent = new Intent(settingFragment.getActivity(), MainActivity.class);
      settingFragment.startActivity(intent);
    }
  }

  @Override public void onNothingSelected(AdapterView<?> arg0) {
  }
}
