package zentelix.layout;

/** notified by DesktopRenderer.notifyFlushListeners();
 * */
public interface FlushListener {

	/**
	 * Runs synchronously within notifyFlushListeners, in registration order.
	 */
	public void onFlush();
	
}
