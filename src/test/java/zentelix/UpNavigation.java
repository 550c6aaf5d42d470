package zentelix;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * Stand-in for the phone's task manager in tests: Robolectric does not carry out
 * Activity.navigateUpTo, which the support library's NavUtils calls, so this brings the parent
 * to the top as the phone does, by starting it with CLEAR_TOP and finishing the activity.
 */
@Implements(Activity.class)
public class UpNavigation extends ShadowActivity {

	@Implementation
	protected boolean navigateUpTo(Intent upIntent) {
		realActivity.startActivity(new Intent(upIntent).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		realActivity.finish();
		return true;
	}
}
