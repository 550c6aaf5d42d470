package zentelix.ui;

/**
 * A callback interface
 */
public interface ActionCallback {
	/**
	 * Receives an arbitrary object plus x and y integers from the caller.
	 */
	public void run(Object obj, int x, int y);
}
