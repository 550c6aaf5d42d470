/*
 * Posted to PlaybackItem's handler to deliver an item's started event to the owner's listener.
 */
package zentelix.audio;

class ItemStartRunnable implements Runnable {
	final PlaybackItem owner;
	
	ItemStartRunnable(PlaybackItem owner, PlaybackItem item) {
		this.owner = owner;
		this.item = item;
	}
	
	private final PlaybackItem item;
	public void run() {
		owner.listener.onItemStarted(item);
	}
}
