/*
 * Callback fired once when a non-looping playback run reaches its end.
 */
package zentelix.audio;

public interface CompletionListener {

	public void onComplete();
	
}
