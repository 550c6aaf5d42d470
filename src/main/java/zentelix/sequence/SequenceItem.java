package zentelix.sequence;

import zentelix.audio.PlaybackItem;

import java.util.ArrayList;

/**
 * an item that will exist somewhere within a playback sequence
 * and provide callbacks to notify the UI of state changes or
 * playback progress.
 */
public abstract class SequenceItem {
	
	/**
	 * when this item is added to a sequence, it will need to generate a chunk of 
	 * audio and set up callbacks for UI highlighting
	 * 
	 * @param list
	 * @param tempState
	 */
	public abstract void addItems(ArrayList<PlaybackItem> list, TimingState tempState);
	
}
