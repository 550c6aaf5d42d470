/*
 * Streams a queue of PlaybackItems to a mono 16-bit AudioTrack at 44100 Hz. run fills a buffer
 * item by item from the SampleSource, optionally loops back to item 0, then writes silence until a
 * stop is requested. Track callbacks every 2000 frames advance position and fire item events and
 * the player's completion. pause sets stopRequested and spins until run sets finished, so the
 * writer has exited before the track is paused and flushed.
 */
package zentelix.audio;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.AudioTrack.OnPlaybackPositionUpdateListener;
import android.os.Handler;
import android.util.Log;

import zentelix.embellish.NoteType;

class PlaybackThread extends Thread implements OnPlaybackPositionUpdateListener {

	private SampleSource sampleSource;
	private PlaybackItem[] items;
	private boolean looping;
	private int bufferSize;
	AudioTrack track;
	final AudioPlayer player;

	private boolean stopRequested;
	private Handler handler;
	private int startIndex;
	private boolean finished;
	
	private int[] itemSampleCounts;
	private int totalSamples;
	/**
	 * Play position in samples counted from item 0; set from startIndex in the constructor, then
	 * advanced by position callbacks.
	 */
	private int position;
	
	private int phase;
	
	private PlaybackItem currentItem;
	
	public PlaybackThread(AudioPlayer player, Handler handler, SampleSource source, PlaybackItem[] items, int startAtItem, boolean loop) {
		this.player = player;
		this.handler = handler;
		this.stopRequested = false;
		this.paused = false;
		this.sampleSource = source;
		this.items = items;
		this.looping = loop;
		this.startIndex = startAtItem;
		itemSampleCounts = new int[items.length];
		totalSamples = 0;
		for (int i = 0; i < this.items.length; i++) {
			// Converts milliseconds to samples at 44100 per second, truncated: 250 ms gives 11025.
			itemSampleCounts[i] = (int)(((double)this.items[i].durationMs / 1000.0) * 44100.0);
			totalSamples += itemSampleCounts[i];
		}
		
		// Starting at item 2 with counts 11025 and 22050 puts position at 33075, so callbacks
		// count from that item.
		for (int i = 0; i < this.startIndex; i++) {
			position += itemSampleCounts[i];
		}
	}
	
	private void requestStop() {
		synchronized(this) {
			stopRequested = true;
		}
	}

	public void setLooping(boolean looping) {
		synchronized(this) {
			this.looping = looping;
		}
	}
	
	public boolean isFinished() {
		synchronized(this) {
			return finished;
		}
	}
	
	private boolean paused;
	public void pause() {
		paused = true;
		requestStop();
		// Spins until run notices stopRequested at its next check and returns.
		while (!isFinished()) {
		}
		track.pause();
		track.flush();
	}
	
	public PlaybackItem findItemAtPosition() {
		// Returns the first item whose cumulative end exceeds position: counts 100, 200, 300 with
		// position 250 give items[1]. A position at or past the total gives null.
		int currentStartSample = 0;
		for (int i = 0; i < itemSampleCounts.length; i++) {
			currentStartSample += itemSampleCounts[i];
			if (currentStartSample > this.position) {
				return this.items[i];
			}
		}
		return null;
	}

	@Override
	public void onMarkerReached(AudioTrack track) {
	}

	@Override
	public void onPeriodicNotification(AudioTrack track) {
		if (!paused) {
			// Matches setPositionNotificationPeriod(2000), so each callback means 2000 more frames
			// have played.
			position += 2000;
			if (position >= totalSamples) {
				if (!looping) {
					requestStop();
					this.pause();
					if (currentItem != null) {
						currentItem.notifyFinished();
						currentItem = null;
					}
					player.finishCurrent(this);
				}
				else {
					position -= totalSamples;
				}
			}
			// Item events are fired only while the player is not STOPPED.
			if (player.state != PlaybackState.STOPPED) {
				PlaybackItem item = findItemAtPosition();
				if (item != currentItem) {
					// Moving past the last item only finishes the current one; otherwise the old
					// item finishes before the new one starts.
					if (item == null) {
						if (currentItem != null) { currentItem.notifyFinished(); }
					} else {
						if (currentItem != null) { currentItem.notifyFinished(); }
						currentItem = item;
						currentItem.notifyStarted();
					}
				}
			}
		}
	}
	
	public void run() {
		this.setPriority(Thread.MAX_PRIORITY);
		bufferSize = AudioTrack.getMinBufferSize(44100, AudioFormat.CHANNEL_OUT_MONO,
						AudioFormat.ENCODING_PCM_16BIT);
		track = new AudioTrack(AudioManager.STREAM_MUSIC, 44100, AudioFormat.CHANNEL_OUT_MONO,
								AudioFormat.ENCODING_PCM_16BIT,
								bufferSize, AudioTrack.MODE_STREAM);
        Log.d("ZenteLix", "AudioTrack created, buffer size: " + bufferSize);

		track.play();
        track.flush();
        track.setPlaybackPositionUpdateListener(this, handler);
        track.setPositionNotificationPeriod(2000);
        
        synchronized(this) {
        	finished = false;
        }
        
        int offset = 0;
        // bufferSize is in bytes, so halving it gives one short per 16-bit mono sample.
        short[] samples = new short[bufferSize / 2];

        Log.d("ZenteLix", "Queueing up " + items.length + " starting at item number: " + startIndex);
        int i = startIndex;
        while (true) {
	        for (; i < items.length; i++) {
	        	int duration;
				NoteType pitch;
	        	
	        	//Copy this item's parameters under the lock
	        	synchronized(this) {
	        		duration = itemSampleCounts[i];
	        		pitch = items[i].pitch;
	        	}
	        	
	            // A new pitch restarts its sample from the beginning; a null pitch keeps the
	            // running phase.
	            if (pitch != null) {
	                phase = 0;
	            }

	        	while (duration > 0) {
	                // Example: with a 1024-sample buffer, offset 1000 and an item of 11025
	                // samples, 24 samples complete this buffer, which is written, leaving 11001
	                // for later passes.
	                if (samples.length - offset >= duration) {
	                    //Handle the simple case: an entire item on the playback queue can 
	                    //fit into the currently sized buffer
	                    
	                    phase = sampleSource.fillSamples(samples, offset, pitch, duration, phase);
	                    offset += duration;
	                    duration = 0;
	                }
	                else {
	                    //Handle the case where the remaining number of samples this item
	                    //plays for is too many to handle in the current buffer
	                    int lengthToFit = samples.length - offset;
	                    phase = sampleSource.fillSamples(samples, offset, pitch, lengthToFit, phase);
	                	duration -= lengthToFit;
	        			offset += lengthToFit;
	                }
	                if (offset >= samples.length) {
	                    track.write(samples, 0, samples.length);
	                    offset = 0;
	                }

	                //If the stop has been requested, stop the entire thread
	                synchronized(this) {
	                	if (stopRequested) {
	                		synchronized(this) {
	                			finished = true;
	                		}
	                		return;
	                	}
	                }
	        	}
	        }
	        
	        // looping is read again on each pass, so setLooping(false) ends playback after the
	        // current pass.
	        if (!looping) {
	        	break;
	        }
	        //Start over from the first item
	        i = 0;
        }
        
        Log.d("ZenteLix", "All audio items have been queued up");
        // Zeroes the unfilled tail after the last item, then keeps writing silent buffers until a
        // stop.
        while (true) {
        	//Queue up silence while waiting for the play head to catch up, after what is left of
        	//the last item
            for (int j = offset; j < samples.length; j++) {
            	samples[j] = 0;
            }
        	track.write(samples, 0, samples.length);
        	offset = 0;
        	synchronized(this) {
        		if (stopRequested) {
        			finished = true;
        			return;
        		}
        	}
        }
	}
}
