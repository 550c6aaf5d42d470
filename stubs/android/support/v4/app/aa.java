/*
 * Stand-in for the support library's up-navigation helper, which no served library offers under
 * this name. aa.a(activity) returns to the activity's parent named in the manifest: it starts the
 * parent with CLEAR_TOP and finishes the activity.
 */
package android.support.v4.app;

import android.app.Activity;
import android.content.Intent;

public class aa {

	public static void a(Activity activity) {
		Intent up = activity.getParentActivityIntent();
		if (up != null) {
			up.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.startActivity(up);
		}
		activity.finish();
	}
}
