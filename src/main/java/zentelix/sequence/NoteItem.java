package zentelix.sequence;

import zentelix.audio.PlaybackItem;
import zentelix.embellish.Note;

import java.util.ArrayList;

/**
 * Converts an on-screen note into a playable item in the sequence player.
 * Will highlight the note while it's playing and stop highlighting when
 * it's done.
 * 
 */
public class NoteItem extends SequenceItem {
	    
    // the note that's represented
    private Note note;
    
    // is this note swung?
    private boolean swing;
    
    public NoteItem(Note note){
        this.note = note;
        // Swing is read once here, so later changes on the note don't reach this item.
        this.swing = note.isSwing();
    }
    
    public Note getNote(){
        return note;
    }
    
    @Override
    public void addItems(ArrayList<PlaybackItem> list, TimingState timing){        
        // create a playable item from this note
        int duration = timing.durationMillis(note.getDenominator(), note.isDotted());
        // Swung notes play at 0.666 of their length, truncated: 300 ms becomes 199.
        int bonusDuration = (int)(0.666*duration);
        list.add(new PlaybackItem(note.getPitch(), (swing ? bonusDuration : duration), new NoteToggleListener(this, note)));    
    }
    
}
