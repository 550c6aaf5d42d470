package zentelix.layout;

import java.util.ArrayList;

/** Abstract class that can
 * be added as an element to
 * a node.  
 * 
 * */
public abstract class Element {
	
	protected ArrayList<ElementListener> listeners;
	protected int value;
	
	public Element() {
		listeners = new ArrayList<>();
	}
	
	/** Each element can have a value..
	 * */
	public int getValue() {
		return value;
	}
	
	/** Each element can have a value..
	 * */
	public void setValue(int v) {
		// Notifies even when the new value equals the old one.
		value = v;
		notifyListeners();
	}
	
	/**
	 * Synchronously tells each registered ElementListener
	 * that this Element has changed.  Each registered
	 * listener is passed this element.
	 */
	protected void notifyListeners() {
		// Runs on the caller's thread in registration order. A listener added twice is notified
		// twice.
		for(int i = 0; i < listeners.size(); i++) {
			ElementListener l = listeners.get(i);
			l.onChanged(this);
		}
	}
	
	public void addListener(ElementListener listener) {
		listeners.add(listener);
	}

	public void removeListener(ElementListener listener) {
		listeners.remove(listener);
	}

	public abstract int getCellCount();
	
	public abstract Point cellAt(int index);
	
}
