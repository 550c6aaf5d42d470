/*
 * Fills a short buffer for a pitch and returns the continuation phase.
 */
package zentelix.audio;

import zentelix.embellish.NoteType;

public abstract class SampleSource {
	public abstract int fillSamples(short[] samples,
									int offset,
									NoteType pitch, 
									int length,
									int phase);
}
