package zentelix.sequence;

import android.util.Log;

import zentelix.audio.CompletionListener;

/**
 * an implementation of the AudioPlayer CompletionListener
 * used within the SequencePlayer to stop the player once
 * the audio player has finished.
 *
 */
class PlayerFinishListener implements CompletionListener{
    
    // the SequencePlayer to stop when the audio finishes
	final SequencePlayer player;
    
	PlayerFinishListener(SequencePlayer player){
		this.player = player;
	}
	
	@Override
	public void onComplete() {
		Log.d("ZenteLix","SeqPlayer: the audio player finished");
		// Goes through stop(), so the player resets and the PlaybackCallback's onStopped fires.
		player.stop();
	}
	
}
