package zentelix.sequence;

import android.content.res.AssetManager;
import android.util.Log;

import zentelix.audio.AudioPlayer;
import zentelix.audio.BagpipeSampleSource;
import zentelix.audio.PlaybackItem;

import java.util.ArrayList;

/**
 * Uses an AudioPlayer to play through a Sequence of SequenceItems
 * and provide UI feedback as notes are played.
 * 
 * 
 */
public class SequencePlayer {
    
    // a reference to AudioPlayer that does the actual sound generation
	private AudioPlayer audioPlayer;
	
	// currently playing sequence, null if no sequence is in progress
	private Sequence sequence;
	
	// a list of playable items handed to the AudioPlayer from the sequence
	private PlaybackItem[] items;
	
	// stores the current item if SequencePlayer is paused
	private int pausedIndex;
	
	// is this SequencePlayer paused?
	private boolean paused;
	
	// for loading bagpipe samples
	private AssetManager assets;
	
	// callback to be notified when playback stops
	private PlaybackCallback callback;
	
	/**
	 * create a new SequencePlayer with the given AssetManager
	 * to load bagpipe samples from
	 * 
	 * @param assets
	 */
	public SequencePlayer(AssetManager assets){
				
        // Each player owns its AudioPlayer, with samples loaded from the given assets.
        audioPlayer = new AudioPlayer();
        
		// initialize the shared audio player with bagpipe samples
		audioPlayer.setSampleSource(new BagpipeSampleSource(assets, false));
		
		// store the assets for later
		this.assets = assets;
	}
	
	/**
	 * if the SequencePlayer already has a song playing,
	 * this will pause playback.  Playback can either be
	 * stopped or resumed from this state.
	 */
	public void pause(){
		// Must follow play: items is read here, so calling pause before any play throws
		// NullPointerException.
		if(!paused){
			// pause the audio
			PlaybackItem current = audioPlayer.stop(false);
			
			// find the item that was paused on
			pausedIndex = 0;
			for(int i = 0; i < items.length; i++){
				// The last match wins; if the stopped item isn't found, resume starts from item 0.
				if(items[i] == current){
					pausedIndex = i;
				}
			}
			 
			Log.d("ZenteLix","paused at item number: " + pausedIndex);
			paused = true;
			Log.d("ZenteLix","Sequence Player now paused.");
		}
	}
	
	public void setLooping(boolean looping){
		audioPlayer.setLooping(looping);
	}
	
	/**
	 * play the specified Sequence, calling the given
	 * PlaybackCallback when stopped
	 * 
	 * @param sequence
	 * @param callback
	 * @return
	 */
    public boolean play(Sequence sequence, PlaybackCallback callback){
        
        // store the sequence and the callback
        this.sequence = sequence;
        // Stored first so that an empty-sequence stop below has a sequence to clear.
        this.callback = callback;
		
		// set up a buffer for the sequenced playable items
		ArrayList<PlaybackItem> list = new ArrayList<>();
        
        // establish a new timing state for the sequence
        TimingState state = new TimingState(this);
        // Tempo is set once; each TimeSignatureItem updates this same state as items are expanded
        // in order.
        state.setTempo(sequence.tempo);
        
        // is there an index we're starting from?
        int startingAudioIndex = 0;
        Log.d("ZenteLix", "Seq starting item index: "+sequence.getStartIndex());
		 
        // populate our ArrayList of PlaybackItems from the given sequence
        for(int i = 0; i < sequence.getItemCount(); i++){
        	// set the startingAudioIndex here
        	if(i == sequence.getStartIndex()){
        		// Taken before the start item adds its playback items, so it converts a sequence
        		// index to an audio index. Earlier items are still expanded so their time
        		// signatures apply.
        		startingAudioIndex = list.size();
        	}
        	
            sequence.getItem(i).addItems(list, state);
			
        }
		
        // mirror the temporary ArrayList of PlaybackItems into an
        // array that we can more easily operate upon
        items = new PlaybackItem[list.size()];
        for(int i = 0; i < items.length; i++){
        	items[i] = list.get(i);
        }
		
		// success failure boolean returned after attempting to play
		boolean success = false;
        
        // if the sequence is not empty, start playback
        if(items.length > 0){
			
			paused = false;
            
            // start the audio
            Log.d("ZenteLix","Sequence Player Playing... starting audio item index: "+startingAudioIndex);
            audioPlayer.play(items, startingAudioIndex, new PlayerFinishListener(this));
			success = true;
        
		// malformed sequence or other error if the sequence is empty
        }else{
			// Cleared so stop() reports no onStopped for a sequence that never played.
			this.callback = null;
            stop();
        }
		
		return success;
        
    }
	
	/**
	 * if the SequencePlayer is paused (see the pause()
	 * method), this resumes playback
	 */
	public void resume(){
		
		if(paused){
			paused = false;
			// Restarts audio at the paused item with the same items array.
			audioPlayer.play(items, pausedIndex, new PlayerFinishListener(this));
			Log.d("ZenteLix","Sequence Player Resuming...");
		}
		
	}
	
	/**
	 * immediately stops playback and resets the Player (but 
	 * keeps a reference to the stored AssetManager)
	 */
    public void stop(){
        
		if(sequence != null){
		
			// unhighlights the current note
			audioPlayer.stop(true);
			
			// unhighlight the last paused note
			if(paused && pausedIndex < items.length){
				// The paused item's finish is sent here so its highlight clears.
				items[pausedIndex].notifyFinished();
			}
			
			// reset paused state
			paused = false;
			
			// clean up the sequence
			sequence = null;
			items = null;
			
			Log.d("ZenteLix","Sequence Player Stopped.");

			// call the stopped callback if there is one
			if(callback != null){
				// Called after state is cleared, so the callback can start a new play.
				callback.onStopped();
			}

		}
		
    }
	
	/**
	 * is the SequencePlayer playing audio?
	 * 
	 * @return
	 */
	public boolean isAudioPlaying(){
		return(audioPlayer.isPlaying());
	}

	public boolean isLooping(){
		return(audioPlayer.isLooping());
	}
	
	/**
	 * is the SequencePlayer playing a Sequence?
	 * 
	 * @return
	 */
    public boolean isPlaying(){
        // False while paused, even though a sequence is still held.
        return(sequence != null && !paused);
    }
    
    /**
	 * is the SequencePlayer paused?
	 * 
	 * @return
	 */
    public boolean isPaused(){
        return(paused);
    }
    
}
