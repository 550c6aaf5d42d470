/*
 * Runnable that reloads the document by calling loadFromIntent on the activity.
 */
package zentelix.ui;

class ReloadRunnable implements Runnable {
	final ViewDocActivity activity;
	
	ReloadRunnable( final ViewDocActivity owner ) {
		this.activity = owner;
	}
	
	@Override
	public void run() {
		activity.loadFromIntent();
	}
}
