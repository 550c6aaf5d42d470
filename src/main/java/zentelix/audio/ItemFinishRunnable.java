/*
 * Posted to PlaybackItem's handler to deliver an item's finished event to the owner's listener.
 */
package zentelix.audio;

class ItemFinishRunnable implements Runnable {
	final PlaybackItem owner;
	
	ItemFinishRunnable(PlaybackItem owner, PlaybackItem item) {
		this.owner = owner;
		this.item = item;
	}
	
	private final PlaybackItem item;
	public void run() {
		owner.listener.onItemFinished(item);
	}
}
