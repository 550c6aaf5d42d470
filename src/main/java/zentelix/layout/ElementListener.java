package zentelix.layout;

/** 
 * The element listener gets informed when the elements change.
 * 
 */
public interface ElementListener {
	/**
	 * Called after setValue has stored the new value.
	 */
	public void onChanged(Element e);
}
