/*
 * Shows the preferences screen: on creation it commits a new SettingsFragment in place of whatever
 * fills the activity's content view.
 */
package zentelix.ui;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shows the app's preferences through SettingsFragment.
 */
public class SettingsActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getFragmentManager().beginTransaction()
				.replace(android.R.id.content, new SettingsFragment())
				.commit();
	}
}
