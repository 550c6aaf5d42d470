/*
 * Builds SettingsActivity and reads its fragment's preference screen. It checks that the four keys
 * are present, that choosing an instrument through the change listener sets both the summary and
 * the value, and that a tunes path set here is the folder OpenFileActivity lists first.
 */
package zentelix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Environment;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.PreferenceScreen;
import android.widget.TextView;

import com.wesunwin.zentelix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import zentelix.Host;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

	private static PreferenceScreen open() {
		SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		// The settings fragment is looked up in android.R.id.content.
		return ((SettingsFragment) activity.getFragmentManager().findFragmentById(android.R.id.content)).getPreferenceScreen();
	}

	@Test
	public void showsTheFourPreferences() {
		PreferenceScreen screen = open();
		for (String key : new String[] { "pref_key_TunesPath", "pref_key_AutoScroll", "pref_key_PageBuffering", "pref_key_Instrument" }) {
			assertNotNull(key, screen.findPreference(key));
		}
	}

	@Test
	public void aChosenInstrumentBecomesTheSummary() {
		ListPreference instrument = (ListPreference) open().findPreference("pref_key_Instrument");
		String value = instrument.getEntryValues()[1].toString();
		// Calls the listener directly with the second entry value; the summary must become the
		// matching entry label and the value must be stored.
		instrument.getOnPreferenceChangeListener().onPreferenceChange(instrument, value);
		assertEquals(instrument.getEntries()[1], instrument.getSummary());
		assertEquals(value, instrument.getValue());
	}

	@Test
	public void theTunesPathSetHereIsWhereTheOpenScreenStarts() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File folder = new File(Host.storage(), "My Tunes");
		// The folder must exist, or the open screen falls back to the storage root.
		folder.mkdirs();
		((EditTextPreference) open().findPreference("pref_key_TunesPath")).setText(folder.getPath());

		// A fresh OpenFileActivity reads the path stored above and shows that folder as its
		// current one.
		OpenFileActivity opened = Robolectric.buildActivity(OpenFileActivity.class).setup().get();
		assertEquals(folder.getPath() + ":", ((TextView) opened.findViewById(R.id.textView_Status)).getText().toString());
	}
}
