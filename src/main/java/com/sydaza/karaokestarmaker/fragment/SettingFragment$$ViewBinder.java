/*
 * Connects SettingFragment's annotated view fields to the views of its inflated layout, and clears
 * them again. bind looks up each view by resource id in source, casts it to the field's type and
 * assigns it; unbind sets the same fields back to null. ButterKnife.bind and ButterKnife.unbind in
 * SettingFragment drive these two calls.
 */
package com.sydaza.karaokestarmaker.fragment;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import video.karaoke.karaokestarmaker.star.R;

public class SettingFragment$$ViewBinder<T extends SettingFragment> implements ViewBinder<T> {

    /**
     * Every lookup is required: findRequiredView fails instead of returning null when the id is
     * absent, and the quoted field description names the field in that failure.
     */
    @Override public void bind(final Finder finder, final T target, Object source) {
        target.autoStopSwitch =
                        finder.castView(finder.findRequiredView(source, R.id.auto_stop_switch, "field 'autoStopSwitch'"),
                                        R.id.auto_stop_switch, "field 'autoStopSwitch'");
        target.spinner =
                        finder.castView(finder.findRequiredView(source, R.id.spinner, "field 'spinner'"), R.id.spinner,
                                        "field 'spinner'");
        target.spinnerLang = finder.castView(finder.findRequiredView(source, R.id.spinner_lang, "field 'spinnerLang'"),
                        R.id.spinner_lang, "field 'spinnerLang'");
        target.scoreAfterSwitch =
                        finder.castView(finder.findRequiredView(source, R.id.score_after_sing, "field 'scoreAfterSwitch'"),
                                        R.id.score_after_sing, "field 'scoreAfterSwitch'");
        target.autoStartSwitch =
                        finder.castView(finder.findRequiredView(source, R.id.auto_start_switch, "field 'autoStartSwitch'"),
                                        R.id.auto_start_switch, "field 'autoStartSwitch'");
        target.gainSeekbar =
                        finder.castView(finder.findRequiredView(source, R.id.gain_seekbar, "field 'gainSeekbar'"), R.id.gain_seekbar,
                                        "field 'gainSeekbar'");
        target.volumeTV = finder.castView(finder.findRequiredView(source, R.id.volume_tv, "field 'volumeTV'"), R.id.volume_tv,
                        "field 'volumeTV'");
    }

    /**
     * Reached from onDestroyView through ButterKnife.unbind, so the fragment holds no view
     * references once its view is gone; the fields must not be used until bind runs again.
     */
    @Override public void unbind(T target) {
        target.autoStopSwitch = null;
        target.spinner = null;
        target.spinnerLang = null;
        target.scoreAfterSwitch = null;
        target.autoStartSwitch = null;
        target.gainSeekbar = null;
        target.volumeTV = null;
    }
}
