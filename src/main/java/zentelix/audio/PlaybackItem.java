/*
 * One note of a playback queue: a pitch and a length in milliseconds, plus an optional listener.
 * Its started and finished events are posted to a shared handler rather than called directly.
 */
package zentelix.audio;

import android.os.Handler;

import zentelix.embellish.NoteType;

public class PlaybackItem {
	public NoteType pitch;
	public int durationMs;
	PlaybackListener listener;
	private static Handler handler;
	
	public PlaybackItem(NoteType pitch, int durationMs, PlaybackListener listener) {
		if (handler == null) {
			handler = new Handler();
		}
		this.pitch = pitch;
		this.durationMs = durationMs;
		this.listener = listener;
	}

	public void notifyStarted() {
		if (listener != null) {
			handler.post(new ItemStartRunnable(this, this));
		}
	}
	
	public void notifyFinished() {
		if (listener != null) {
			handler.post(new ItemFinishRunnable(this, this));
		}
	}
}
