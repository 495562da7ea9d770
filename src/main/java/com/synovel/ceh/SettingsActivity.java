/*
 * Shows the preferences screen as the whole content of the activity.
 */
package com.synovel.ceh;

import android.app.Activity;
import android.os.Bundle;

import com.synovel.ceh.fragments.FragmentPreferences;

public class SettingsActivity extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A recreated activity gets its fragment back from the fragment manager, so adding one
		// then would stack a second copy.
		if (savedInstanceState == null) {
			getFragmentManager().beginTransaction().replace(android.R.id.content, new FragmentPreferences()).commit();
		}
	}
}
