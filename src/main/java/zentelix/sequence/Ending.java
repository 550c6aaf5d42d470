package zentelix.sequence;

import zentelix.embellish.Element;
import zentelix.embellish.Note;
import zentelix.embellish.Timeline;

import java.util.ArrayList;

/**
 * represents the set of notes that belong to the first or last ending
 * of a repeat just before it replays.  Stores timeline range's notes
 * in a vector for later playing.
 * 
 * 
 */
class Ending {
    
    final SequenceBuilder builder;
    
    // the timeline range that this Ending represents
    private Timeline range;
    
    // list of all notes covered by this ending
    private ArrayList<Element> notes;
    
    // total weight (duration) of the range
    private double totalWeight;
    
    // the starting offset from the beginning of the ItemGroup
    // that preceeded this Ending.  For example, if the ending
    // range was near the middle of the passage, this value would
    // store the weight (duration) of all notes preceeding it
    private double offset;
    
    public Ending(SequenceBuilder builder, Timeline range, ArrayList<ItemGroup> itemGroups){
        this.builder = builder;        
        this.range = range;
        
        // generate a vector of notes present within this timeline range
        notes = new ArrayList<>();
        // collectRange never returns an empty list, so notes.get(0) below exists.
        notes.addAll(builder.collectRange(this.range));
        
        // find the offset
        for(int i = 0; i < itemGroups.size(); i++){
            // offset stays 0.0 when no group holds the first note; containsNote uses equals,
            // durationBefore identity.
            if(itemGroups.get(i).containsNote(notes.get(0))){
                offset = itemGroups.get(i).durationBefore(notes.get(0));
                break;
            }
        }
        
        // find the duration of the set of notes in this Ending
        totalWeight = 0.0;
        for(int i = 0; i < notes.size(); i++){
            if(notes.get(i) instanceof Note){
                // Same 4/denominator weight as ItemGroup; elements other than Notes add nothing.
                totalWeight += (4.0 / (((Note)notes.get(i)).getDenominator()));
            }
        }
        
    }
    
    public double getOffset(){
        return(offset);
    }
    
    // add items to the Sequence that represent this Ending set
    public void emitNotes(Sequence sequence){
        // add every note in the range
        for(int i = 0; i < notes.size(); i++){
            // Ending notes take no exclusion list and are always emitted in full.
            builder.addItemFor(notes.get(i), sequence);
        }
    }
    
    public double getTotalWeight(){
        return(totalWeight);
    }
    
}
