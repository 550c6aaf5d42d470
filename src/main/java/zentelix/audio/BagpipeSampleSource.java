/*
 * Supplies bagpipe note samples by mapping each NoteType to a SampleBuffer loaded from an asset
 * WAV file and copying from it at a running phase. Samples load either at construction or lazily
 * on the first fillSamples call. If any buffer fails to load, loaded stays false and the whole set
 * is retried on the next fill.
 */
package zentelix.audio;

import android.content.res.AssetManager;
import android.util.Log;

import zentelix.embellish.NoteType;

public class BagpipeSampleSource extends SampleSource {

	//Represents the samples of each note the bagpipe can play
	private SampleBuffer lgNote;
	private SampleBuffer laNote;
	private SampleBuffer bNote;
	private SampleBuffer cNote;
	private SampleBuffer dNote;
	private SampleBuffer eNote;
	private SampleBuffer fNote;
	
	private SampleBuffer hgNote;
	private SampleBuffer haNote;

	//Represents the samples of the tenor and bass drones
	@SuppressWarnings("unused")
	private SampleBuffer tenorDrone;
	@SuppressWarnings("unused")
	private SampleBuffer bassDrone;
	
	private SampleBuffer silence;

	private boolean loaded;

	private AssetManager assets;
	
	public BagpipeSampleSource(AssetManager assets, boolean loaded) {
		this.assets = assets;
		if (loaded) {
			loadSamples();
		}
	}
	
	public void loadSamples() {
		if (!loaded) {
			try {
				// Built with no asset manager, so it is an all-zero buffer used for any pitch
				// without its own sample.
				this.silence = new SampleBuffer(null, "");
				this.lgNote = new SampleBuffer(assets, "sounds/bagpipe_lg.wav");
				this.laNote = new SampleBuffer(assets, "sounds/bagpipe_la.wav");
				this.bNote = new SampleBuffer(assets, "sounds/bagpipe_b.wav");
				this.cNote = new SampleBuffer(assets, "sounds/bagpipe_c.wav");
				this.dNote = new SampleBuffer(assets, "sounds/bagpipe_d.wav");
				this.eNote = new SampleBuffer(assets, "sounds/bagpipe_e.wav");
				this.fNote = new SampleBuffer(assets, "sounds/bagpipe_f.wav");
				this.hgNote = new SampleBuffer(assets, "sounds/bagpipe_hg.wav");
				this.haNote = new SampleBuffer(assets, "sounds/bagpipe_ha.wav");
				this.tenorDrone = new SampleBuffer(assets, "sounds/TENORDRONE.wav");
				this.bassDrone = new SampleBuffer(assets, "sounds/BASSDRONE.wav");
			} catch (Exception e) {
				// Also catches the RuntimeException from SampleBuffer.load; returning here keeps
				// loaded false.
				Log.e("ZenteLix", "Failed to load raw samples for one or more bagpipe notes");
				return;
			}
			Log.d("ZenteLix", "Bagpipe sample sets loaded successfully.");
			loaded = true;
		}
	}
	
	public int fillSamples(short[] samples, int offset, NoteType pitch, int duration, int phase) {
		if (!loaded) {
			loadSamples();
		}
		// Any pitch not listed below, null included, plays silence.
		SampleBuffer source = silence;
		if (pitch == NoteType.LG)   { source = lgNote; }
		else if (pitch == NoteType.LA) { source = laNote; }
		else if (pitch == NoteType.B)  { source = bNote; }
		else if (pitch == NoteType.C)  { source = cNote; }
		else if (pitch == NoteType.D)  { source = dNote; }
		else if (pitch == NoteType.E)  { source = eNote; }
		else if (pitch == NoteType.F)  { source = fNote; }
		else if (pitch == NoteType.HG) { source = hgNote; }
		else if (pitch == NoteType.HA) { source = haNote; }
		
		// The returned phase is where the next call for the same buffer continues, so a long note
		// can span several fills without restarting the sample.
		return source.readSamples(samples, offset, duration, phase);
	}
}
