/*
 * Shows the settings from R.xml.preferences and keeps some preference summaries in step with their
 * stored values. It listens for shared-preference changes only while resumed. onCreate also runs
 * the same handler once per key, so summaries are filled before the first change. Only the font
 * size and sound keys update a summary, and any other key passes through without effect.
 */
package com.synovel.ceh.fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;

import com.synovel.ceh.R;

public class FragmentPreferences extends PreferenceFragment 
	implements SharedPreferences.OnSharedPreferenceChangeListener {
	
	@Override
    public void onResume() {
        super.onResume();
        // Registration here is paired with unregistering in onPause, so the listener only receives
        // changes while the screen is in the foreground.
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
        setInitialValues();
    }
	
	private void setInitialValues() {
		// Calling the change handler directly fills the summaries from the stored values. Keys the
		// handler does not match do nothing.
		onSharedPreferenceChanged(getPreferenceScreen().getSharedPreferences(), "pref_fontSize");
		onSharedPreferenceChanged(getPreferenceScreen().getSharedPreferences(), "pref_sound");
		onSharedPreferenceChanged(getPreferenceScreen().getSharedPreferences(), "pref_inactivityNotification");
		onSharedPreferenceChanged(getPreferenceScreen().getSharedPreferences(), "pref_practiceQuestions_defaultQuestionCount");
		onSharedPreferenceChanged(getPreferenceScreen().getSharedPreferences(), "pref_practiceQuestions_examStyleDuration");
		onSharedPreferenceChanged(getPreferenceScreen().getSharedPreferences(), "pref_practiceQuestions_examStyleDuration");
	}
	
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		if (key.equals("pref_fontSize")) {
			ListPreference prefFontSize = (ListPreference)getPreferenceScreen().findPreference("pref_fontSize");
			// The summary shows the list's stored value string, which is what getValue returns,
			// rather than the label the user picked from.
			prefFontSize.setSummary(prefFontSize.getValue());
		} else if (key.equals("pref_sound")) {
			CheckBoxPreference prefSound = (CheckBoxPreference)getPreferenceScreen().findPreference("pref_sound");
			// The summary follows the checkbox state each time pref_sound changes.
			prefSound.setSummary(prefSound.isChecked() ? "On" : " Off");
		}
	}
	
}
