/*
 * Runs one playback session at a time. play stops any running session, then starts a
 * PlaybackThread that streams samples from the current SampleSource. stop halts that thread,
 * releases its AudioTrack and returns the item under the play position.
 */
package zentelix.audio;

import android.os.Handler;

public class AudioPlayer {
	
	/**
	 * Bound to the looper of the thread that builds the player, so track position callbacks run
	 * there.
	 */
	public Handler handler = new Handler();
	PlaybackState state = PlaybackState.STOPPED;
	
	private PlaybackThread playbackThread;
	private SampleSource sampleSource;
	private boolean looping;
	private CompletionListener completionListener;
	
	

	void finishCurrent(PlaybackThread thread) {
		// Cleared after firing so the listener runs at most once per play call.
		if (completionListener != null) {
			completionListener.onComplete();
			completionListener = null;
		}
	}

	public void setSampleSource(SampleSource source) {
		this.sampleSource = source;
	}

	public void setLooping(boolean looping) {
		this.looping = looping;
		if (playbackThread != null) {
			playbackThread.setLooping(looping);
		}
	}

	public boolean isLooping() {
		return looping;
	}

	public boolean isPlaying() {
		return state == PlaybackState.PLAYING;
	}

	/**
	 * Looping is copied into the new thread; later setLooping calls forward to it.
	 */
	public void play(PlaybackItem[] items, int startItem, CompletionListener listener) {
		if (state != PlaybackState.STOPPED) {
			stop(true);
		}
		completionListener = listener;
		playbackThread = new PlaybackThread(this, handler, sampleSource, items, startItem, looping);
		playbackThread.start();
		state = PlaybackState.PLAYING;
	}
	
	public PlaybackItem stop(boolean notifyCurrent) {
		PlaybackItem currentItem = null;
		if (playbackThread != null) {
			playbackThread.pause();
			playbackThread.track.release();
			currentItem = playbackThread.findItemAtPosition();
			playbackThread = null;
		}
		if (notifyCurrent && currentItem != null) {
			currentItem.notifyFinished();
		}
		state = PlaybackState.STOPPED;
		return currentItem;
	}
}
