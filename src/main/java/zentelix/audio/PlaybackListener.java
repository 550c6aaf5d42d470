/*
 * Receives per-item start and end events on the handler's thread.
 */
package zentelix.audio;

public interface PlaybackListener {
	void onItemStarted(PlaybackItem item);
	void onItemFinished(PlaybackItem item);
}
