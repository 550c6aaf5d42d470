package zentelix.sequence;

import zentelix.embellish.Element;
import zentelix.embellish.Note;

import java.util.ArrayList;

/**
 * a group of notes to be sequenced and optionally repeated.
 * 
 * notes are added to this container until a repeat start or repeat
 * end is encountered, which signals the creation of the next ItemGroup
 * 
 */
class ItemGroup {
    
    // a list of all NoteItems in this ItemGroup 
    private ArrayList<Element> notes;
    
    // will this ItemGroup get repeated? (if yes, the repeated section will
    // represent notes in this ItemGroup followed by all notes from the next
    // ItemGroup)
    private boolean endsRepeat;
    
    /**
     * Set by build for group i from a type "2" followed by i+1 timeline; null means the repeat
     * replays the group's own notes.
     */
    private Ending ending;
    
    // ItemGroups don't know how to add items to the lists they
    // belong to.  They need to go back up to the SequenceBuilder
    // and have it execute the add commands for them
    final SequenceBuilder builder;
    
    /**
     * create a new, empty item group with the given SequenceBuilder,
     * the object responsible for adding Sequence items on their behalf
     * 
     * @param builder
     */
    public ItemGroup(SequenceBuilder builder){
        this.builder = builder;
        notes = new ArrayList<>();
    }
    
    /**
     * add a note to this ItemGroup
     * 
     * @param note
     */
    public void addNote(Element note){
        notes.add(note);
    }
    
    /**
     * add a sequence item for every note in the group unless that
     * note is also present in the exclusion list
     * 
     * @param sequence
     * @param exclusionList
     */
    public void emitNotes(Sequence sequence, ArrayList<Element> exclusionList){
        for(int i = 0; i < notes.size(); i++){
            // if this note isn't supposed to be excluded, emit it
            if(!(exclusionList.contains(notes.get(i)))){
                builder.addItemFor(notes.get(i), sequence);
            }
        }
    }
    
    /**
     * pass in an Ending instance representing any notes belonging
     * to the following ItemGroup that should be added to the current
     * ItemGroup when it's repeated.  NOTE: the notes themselves
     * are *not* added to this ItemGroup, just saved as a reference
     * and represented
     * 
     * @param ending
     */
    public void setEnding(Ending ending){
        this.ending = ending;
    }
    
    /**
     * mark this ItemGroup as one that will get repeated.  This
     * is called by the SequenceBuilder once it searches ahead to find
     * an RepeatEnd EndMark and flips this group's endsRepeat member
     * variable to true.
     * 
     * @param b
     */
    public void setEndsRepeat(Boolean b){
        // Takes a Boolean; passing null throws NullPointerException on unboxing.
        this.endsRepeat = b.booleanValue();
    }
    
    /**
     * will this ItemGroup get repeated?
     */
    public boolean isEndsRepeat(){
        return(endsRepeat);
    }
    
    /**
     * emits the sequence items for this group that get played the 
     * *second* time the repeat is played
     * 
     * @param sequence
     * @param exclusionList
     */
    public void emitWithEnding(Sequence sequence, ArrayList<Element> exclusionList){
        // if there's no ending specified, just emit this ItemGroup's notes
        if(ending == null){
            for(int i = 0; i < notes.size(); i++){
                // if this note isn't supposed to be excluded, emit it
                if(!(exclusionList.contains(notes.get(i)))){
                    builder.addItemFor(notes.get(i), sequence);
                }
            }
            return;
        }
        
        // weight of notes emitted so far
        double currentWeight = 0.0;
        
        // first add any notes that were to the left of the Repeat End
        for(int j = 0; j < notes.size() && currentWeight < ending.getOffset(); j++){
            // if this note isn't supposed to be excluded, emit it
            if(!(exclusionList.contains(notes.get(j)))){
                // Notes are emitted until their weight reaches the ending's offset; the check runs
                // before each note, so the note crossing the offset still plays. Weight is
                // 4/denominator: quarter 1.0, eighth 0.5, so an offset of 2.0 is met after four
                // eighths.
                builder.addItemFor(notes.get(j), sequence);
                if(notes.get(j) instanceof Note){
                    // Note groups and time signatures are emitted but add no weight; excluded
                    // notes add none either.
                    currentWeight += (4.0 / (((Note)notes.get(j)).getDenominator()));
                }
            }
        }
        
        // now add the ending notes
        ending.emitNotes(sequence);
        currentWeight += ending.getTotalWeight();
        
        for(int i = 0; i < notes.size(); i++){
            
        }
        
    }
    
    /**
     * is this note contained in this ItemGroup?
     * 
     * @param note
     * @return
     */
    public boolean containsNote(Element note){
        return(notes.contains(note));
    }
    
    /** 
     * total weight (duration) of all notes that come before
     * the given note in this ItemGroup... returns 0
     * if the note isn't present in the ItemGroup
     * 
     * @param note
     * @return
     */
    public double durationBefore(Element note){
        double duration = 0.0;
        for(int i = 0; i < notes.size(); i++){
            // Identity comparison; only Notes before the match add weight.
            if(notes.get(i) == note){
                return(duration);
            }else if(notes.get(i) instanceof Note){
                duration += (4.0 / (((Note)notes.get(i)).getDenominator()));
            }
        }
        // An absent note returns 0.0, the same as a note at the start of the group.
        return(0.0);
    }

}
