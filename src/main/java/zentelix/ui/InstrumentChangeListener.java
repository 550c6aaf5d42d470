/*
 * Keeps the summary of the instrument list preference showing the label of the chosen instrument.
 */
package zentelix.ui;

import android.preference.ListPreference;
import android.preference.Preference;

class InstrumentChangeListener implements Preference.OnPreferenceChangeListener 
{
    final SettingsFragment settingsFragment;
	private final ListPreference instrumentPreference;

	InstrumentChangeListener(SettingsFragment fragment, ListPreference instrumentList) {
    	settingsFragment = fragment;
    	instrumentPreference = instrumentList;
    }
    
    @Override
    public boolean onPreferenceChange(Preference pref, Object val) 
    {
    	// The value is set first so that getEntry returns the label for the new choice rather than
    	// the old one.
    	instrumentPreference.setValue(val.toString());
    	pref.setSummary(instrumentPreference.getEntry());
    	
    	return true; // Returning true to allow the preference value to be set.
    }
    
}
