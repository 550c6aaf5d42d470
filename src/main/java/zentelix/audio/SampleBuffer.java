/*
 * Holds one sound as 16-bit samples, read from an asset or all zeros when no asset manager is
 * given, and copies it into caller buffers as an endless loop. readSamples takes a phase, the
 * index to read from, and returns the phase after the copy, so consecutive calls continue where
 * the last one stopped.
 */
package zentelix.audio;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public class SampleBuffer {
	private AssetManager assets;
	private String path;
	private short[] samples;
	private boolean loaded;

	public SampleBuffer(AssetManager assets, String path) {
		if (assets == null || path.equals("")) {
			samples = new short[88598];
			for (int i = 0; i < samples.length; i++) {
				samples[i] = 0;
			}
			loaded = true;
		} else {
			this.assets = assets;
			this.path = path;
			load();
		}
	}

	private void load() {
		try {
			AssetFileDescriptor fd = assets.openFd(path);
			// Halving the asset length in bytes gives one slot per 16-bit sample.
			samples = new short[(int)fd.getLength() / 2];
			fd.close();
		} catch (IOException e) {
			Log.e("ZenteLix", "Failed to allocate memory for bagpipe audio samples, ensure assets/sounds/* raw audio files are available.");
			return;
		} 

		try {
			BufferedInputStream inStream = new BufferedInputStream(assets.open(path));
			DataInputStream reader = new DataInputStream(inStream);
			for (int i = 0; i < samples.length; i++) {
				// DataInputStream reads each short big-endian, starting from the file's first
				// byte.
				samples[i] = reader.readShort();
			}
			reader.close();
		} catch (IOException e) {
			Log.e("ZenteLix", "FAILED TO LOAD RAW SOUND FILE: " + path);
			throw new RuntimeException();
		}
		
		Log.d("ZenteLix", "RAW SOUND LOADED: " + path + " total samples: " + samples.length);
		loaded = true;
	}

	public int readSamples(short[] samples, int offset, int length, int phase) {
		if (!loaded) {
			load();
		}

		while (length > 0) {
			// Example: with 1000 samples, phase 900 and length 250, copy 100 and wrap to phase 0,
			// then copy 150 and return 150.
			if (phase + length > this.samples.length) {
				//Copy up to the end of the sample, then wrap around to its start
				int lengthToFit = this.samples.length - phase;
				for (int i = 0; i < lengthToFit; i++) {
					samples[offset + i] = this.samples[phase + i];
				}
				length -= lengthToFit;
				offset += lengthToFit;
				phase = 0;
			}
			else {
				int lengthToFit = length;
				for (int i = 0; i < lengthToFit; i++) {
					samples[offset + i] = this.samples[phase + i];
				}
				length -= lengthToFit;
				phase += lengthToFit;
			}

			while (phase >= this.samples.length) {
				phase -= this.samples.length;
			}
		}
		return phase;
	}
}
