/*
 * Loads the preference screen from XML and attaches a listener that keeps the summary of the
 * instrument preference in step with its value.
 */
package zentelix.ui;

import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;
import android.util.Log;

import com.wesunwin.zentelix.R;

public class SettingsFragment extends PreferenceFragment {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		addPreferencesFromResource(R.xml.preferences);
		
		ListPreference instrumentList = (ListPreference)(findPreference("pref_key_Instrument")); 
		
		// If the key is absent from the XML, the error is logged and the screen works without the
		// summary update.
		if (instrumentList != null) {
			instrumentList.setOnPreferenceChangeListener(new InstrumentChangeListener(this, instrumentList));
		} else {
			Log.e("ZenteLix", "SettingsFragment: Unable to get a hold of instrument list preference!");
		}
	}

}
