package zentelix.ui;

/**
 * A callback interface
 */
public interface ActionCallback {
	/**
	 * Receives an arbitrary object plus line and selection integers from the caller.
	 */
	public void run(Object obj, int line, int selection);
}
