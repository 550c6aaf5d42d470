/*
 * Callback with no arguments; PageLayout calls it after each scale change.
 */
package zentelix.ui.docview;

public interface ChangeListener {
	public abstract void onChanged();
}
