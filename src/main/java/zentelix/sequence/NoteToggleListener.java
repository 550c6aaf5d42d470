/*
 * Links one note's highlight to its PlaybackItem. NoteItem builds one listener for each item it
 * emits, so the note is lit when the audio player starts that item and cleared when the item
 * finishes.
 */
package zentelix.sequence;

import zentelix.audio.PlaybackItem;
import zentelix.audio.PlaybackListener;
import zentelix.embellish.Note;

/**
 * callback responsible for highlighting notes when they're
 * played during sequence playback.
 * 
 * 
 */
class NoteToggleListener implements PlaybackListener{

    final NoteItem owner;
    private Note note;
    
    public NoteToggleListener(NoteItem owner, Note note){
        this.owner = owner;
        this.note = note;
    }
    
    @Override
    public void onItemStarted(PlaybackItem item) {
        note.setHighlighted(true);
    }

    @Override
    public void onItemFinished(PlaybackItem item) {    
        note.setHighlighted(false);
    }
    
}
