package zentelix.sequence;

import zentelix.audio.PlaybackItem;
import zentelix.embellish.NoteGroup;

import java.util.ArrayList;

/**
 * Converts an on-screen group of notes into a
 * Sequence item that will play the notes in order and highlight
 * the appropriate notes synchronized with playback.
 * 
 *
 */
public class GroupItem extends SequenceItem {
	    
    // the represented NoteGroup instance
    private NoteGroup source;
    
    public GroupItem(NoteGroup source){
        this.source = source;
    }
    
    public NoteGroup getSource(){
        return source;
    }
    
    @Override
    public void addItems(ArrayList<PlaybackItem> list, TimingState timing){
        // add the individual notes of the NoteGroup
        for(int i = 0; i < source.noteCount(); i++){
            // Every note of the group gets a fixed length of 35, in the same unit as the
            // millisecond durations NoteItem passes, so grace notes ignore tempo and time
            // signature.
            list.add(new PlaybackItem(source.noteTypeAt(i), 35, new GroupToggleListener(this, source, i)));
        }
    }
    
}
