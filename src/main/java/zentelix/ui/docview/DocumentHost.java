package zentelix.ui.docview;

import zentelix.score.ItemContainer;

/**
 * An abstraction for access to a view. For use in passing instances to touch handling 
 * and view management.
 */
public interface DocumentHost {

	/**
	 * @return The Document associated with this host.
	 */
	public ItemContainer getDoc();
	
	/**
	 * @return The DocController associated with this host.
	 */
	public DocController getViewManager();
	
	/**
	 * @return The width of the view.
	 */
	public int getWidth();
	
	/**
	 * @return The height of the view.
	 */
	public int getHeight();
	
	/**
	 * Requests a redraw; TouchHandler calls it after scrolling, pinching and mode changes.
	 */
	public void invalidateView();
}
