/*
 * Checks that the settings screen shows stored values as preference summaries: a font size saved
 * before launch appears under its preference, and ticking the sound box changes its summary to
 * "On".
 */
package com.synovel.ceh;

import static org.junit.Assert.assertEquals;

import android.preference.CheckBoxPreference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void summariesShowTheStoredValuesAndFollowChanges() {
        // commit() writes at once rather than in the background as apply() does, so the value is
        // stored before the activity reads it during setup().
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("pref_fontSize", "18").commit();
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The cast expects a PreferenceFragment in the content container; a missing or different
        // fragment ends the test with an exception, not a failed assertion.
        PreferenceFragment settings = (PreferenceFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
        assertEquals("18", settings.findPreference("pref_fontSize").getSummary());

        CheckBoxPreference sound = (CheckBoxPreference) settings.findPreference("pref_sound");
        // The box is set in code rather than clicked, so the summary has to follow the checked
        // state itself.
        sound.setChecked(true);
        assertEquals("On", sound.getSummary());
    }
}
