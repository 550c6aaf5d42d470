/*
 * Receives playback start and finish events for one note of a NoteGroup and turns the highlight of
 * the whole group on and off, so the group stays lit while each of its notes plays.
 */
package zentelix.sequence;

import zentelix.audio.PlaybackItem;
import zentelix.audio.PlaybackListener;
import zentelix.embellish.NoteGroup;

/**
 * callback responsible for highlighting notes when they're
 * played during sequence playback.
 * 
 * 
 */
class GroupToggleListener implements PlaybackListener{

    final GroupItem owner;
    private NoteGroup source;
    private int index;
    private boolean last;
    
    public GroupToggleListener(GroupItem owner, NoteGroup source, int index){
        this.owner = owner;
        this.source = source;
        this.index = index;
        // With noteCount 3, index 2 sets last to true, while indexes 0 and 1 set it to false.
        if(index >= source.noteCount()-1){
            last = true;
        }else{
            last = false;
        }
    }
    
    
    @Override
    public void onItemStarted(PlaybackItem item) {
        source.setHighlighted(true);
    }

    @Override
    public void onItemFinished(PlaybackItem item) {    
        source.setHighlighted(false);
    }
    
}
