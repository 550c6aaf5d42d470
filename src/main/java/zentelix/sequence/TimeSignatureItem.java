/*
 * Adds no audio; as the player expands the sequence, it changes the shared TimingState's meter.
 */
package zentelix.sequence;

import android.util.Log;

import zentelix.audio.PlaybackItem;

import java.util.ArrayList;

public class TimeSignatureItem extends SequenceItem {

	private int numerator;
	private int denominator;

	public TimeSignatureItem(int numerator, int denominator){
		this.numerator = numerator;
		this.denominator = denominator;
	}
	
	@Override
	public void addItems(ArrayList<PlaybackItem> list, TimingState timing) {
		// Items are expanded in sequence order, so only notes after this item get their durations
		// from the new signature.
		timing.setTimeSignature(numerator, denominator);
		Log.d("ZenteLix","TIME SIG SET: "+String.valueOf(numerator)+" "
		+String.valueOf(denominator));
	}

}
