package zentelix.sequence;

import zentelix.embellish.Accidentals;
import zentelix.embellish.Barline;
import zentelix.embellish.Element;
import zentelix.embellish.Note;
import zentelix.embellish.NoteGroup;
import zentelix.embellish.SlurElement;
import zentelix.embellish.Spacer;
import zentelix.embellish.Staff;
import zentelix.embellish.TimeSignature;
import zentelix.embellish.Timeline;
import zentelix.embellish.TimelineMarker;
import zentelix.embellish.TimelineRange;
import zentelix.embellish.TrebleClef;
import zentelix.score.ElementList;
import zentelix.embellish.Score;
import zentelix.score.Selection;

import java.util.ArrayList;

/**
 * takes an ElementList representing a Score and generates a
 * playable Sequence of SequenceItems.  Repeat and Slur structure is parsed here.
 * 
 * 
 */
public class SequenceBuilder{
    
    /**
     * take the given ElementList and build a Sequence
     * 
     * @param container
     * @return
     */
    public Sequence build(ElementList container){
        
        Element startingAt = null;
        
        // Selection is checked before the empty check, so a span selection goes to buildSpan even
        // when the container is empty.
        if(!container.selection.isEmpty()){
            // if the selection is a range of notes, need to return buildSpan()
            if(!container.selection.isSingleElement()){
                return(buildSpan(container));
            // handle single-element selections by setting the start index to the selected note
            }else{
                startingAt = container.selection.getStart();
            }
        }
        
        if(container.size()==0){
            return(null);
        }
        
        // Only the first Score in the container is played.
        Score score = container.getItem(0);
        
        // grab all playable notes from across all staves into a one dimensional list of playable notes
        ArrayList<Element> playableItems = collectVoice(score);

        ArrayList<Element> firstEndings = new ArrayList<>();
        ArrayList<Element> repeatSections = new ArrayList<>();
        
		// collect Timeline Ranges 1 and 2
        for(int i = 0; i < score.getTimelineCount(); i++){
            // Type "1" ranges are left out of the repeat pass and type "2" ranges out of the first
            // pass, so each plays on one pass only.
            if(score.getTimeline(i).getType().trim().equals("1")){
                firstEndings.addAll(collectRange(score.getTimeline(i)));
            }else if(score.getTimeline(i).getType().trim().equals("2")){
                repeatSections.addAll(collectRange(score.getTimeline(i)));
            }
        }
        
        // cluster note items according to repeats
        ArrayList<ItemGroup> itemGroups = new ArrayList<>();
        ItemGroup currentGroup = null;
        
        for(int i = 0; i < playableItems.size(); i++){
            Element current = playableItems.get(i);
            // Ordinary elements and flipped ranges join the current group; an unflipped range
            // closes it. Groups are created lazily, so back-to-back ranges make no empty group.
            if(!(current instanceof TimelineRange) || ((TimelineRange)current).isFlipped()){
                if(currentGroup == null){
                    currentGroup = new ItemGroup(this);
                    itemGroups.add(currentGroup);
                }
                currentGroup.addNote(current);
            }else{
                if(currentGroup != null){
                    // A split range marks the group before it for repeating; a range before any
                    // note marks nothing.
                    if(((TimelineRange)current).isSplit()){
						currentGroup.setEndsRepeat(true);
					}
                }
                currentGroup = null;
            }
        }
        
        for(int i = 0; i < itemGroups.size(); i++){
            for(int j = 0; j < score.getTimelineCount(); j++){
                // Group i looks for type "2" followed by i+1, so group 0 matches "21"; the type
                // isn't trimmed here. Only the first match is used.
                if(score.getTimeline(j).getType().equals("2" + String.valueOf(i+1).trim())){
                    itemGroups.get(i).setEnding(new Ending(this, score.getTimeline(j), itemGroups));
                    break;
                }
            }
        }
        
        // start building up the Sequence item
        Sequence sequence = new Sequence(score.getTempo());
        
        // emit each group, and emit repeated groups a second time with their endings
        for(int i = 0; i < itemGroups.size(); i++){
            itemGroups.get(i).emitNotes(sequence, repeatSections);
            // A repeated group is emitted twice in a row: once without the "2" notes, then with
            // its ending and without the "1" notes.
            if(itemGroups.get(i).isEndsRepeat()){
                itemGroups.get(i).emitWithEnding(sequence, firstEndings);
            }
        }
        
        // if building a Sequence starting from a note other than the first,
        // iterate over the new Sequence until we find the index of that note
        if(startingAt != null){
            int startIndex = 0;
            SequenceItem testItem;
            for(int j = 0; j < sequence.getItemCount(); j++){
                
                testItem = sequence.getItem(j);
                
                if(testItem instanceof NoteItem){
                    // Identity match on the first occurrence, so a note inside a repeat starts on
                    // its first pass. If nothing matches, playback starts at 0.
                    if(((NoteItem)testItem).getNote() == startingAt){
                        startIndex = j;
                        break;
                    }
                }else if(testItem instanceof GroupItem){
                    if(((GroupItem)testItem).getSource() == startingAt){
                        startIndex = j;
                        break;
                    }
                }
                
            }
            sequence.setStartIndex(startIndex);
        
        }
        
        return(sequence);
    }
    
    /**
     * an alternate build method that generates a Sequence for an ElementList
     * that has a Range or Span of the screen selected.
     * 
     * @param container
     * @return
     */
    private Sequence buildSpan(ElementList container){
        
        // the Sequence to return
        Sequence sequence = new Sequence(90);
        
        // get the current selection
        Selection selection = container.selection;
        
        // get the selected Span's starting and ending Elements
        Element start = selection.getStart();
        Element end = selection.getEnd();
        
        // if the span member variables are null, an error occured
        if(start == null || end == null){
            return(null);
        }
        
        // for each Element until we reach the end,
        // find the next Element in our span (whether it be the next
        // Element on the currently stave or the first element on
        // the next stave), then add a SeqeuenceItem for that Element
        // to the Sequence.
        Staff target = start.getStaff();
		// Span playback uses a fixed tempo of 90 and emits no time signatures, so TimingState's
		// 4/4 default applies. The end element is included; the walk stops early if staves run out
		// first.
		for(;;){
            // does the current element need to be added to our Sequence?
            if(start instanceof Note){
                sequence.addItem(new NoteItem(((Note)start)));
            }else if(start instanceof NoteGroup){
                sequence.addItem(new GroupItem(((NoteGroup)start)));
            }
			
			if(start == end){
				break;
			}
            // Step to the next element on this stave, or else to the first element of the next
            // stave that has one.
            if((target.indexOf(start) < target.size()-1)){
                start = target.getElement(target.indexOf(start)+1);
            }else{
				for(target = target.getNext(); target != null && target.size() == 0; target = target.getNext());
                if(target == null){
                    break;
                }else{
					start = target.getElement(0);
				}
            }
        }
        
        return(sequence);
    }
    
    /**
     * if this items requires a callback be added to the
     * sequence, does so here
     * 
     * @param e
     * @param sequence
     */
    final void addItemFor(Element e, Sequence sequence){
        
        // Only notes, note groups and time signatures produce items; other elements are dropped. A
        // TimeSignatureItem changes timing for every item after it.
        if(e instanceof Note){
            sequence.addItem(new NoteItem(((Note)e)));
        }else if(e instanceof NoteGroup){
            sequence.addItem(new GroupItem(((NoteGroup)e)));
        }else if(e instanceof TimeSignature){
            sequence.addItem(new TimeSignatureItem(
                    ((TimeSignature)e).getBeats(), 
                    ((TimeSignature)e).getBeatType()));
        }
    }
    
    /**
     * is this a playable element?
     * 
     * @param e
     * @return
     */
    private boolean isPlayable(Element e){
        // Anything not listed counts as playable, including time signatures and timeline ranges,
        // which the grouping in build relies on.
        return !(e instanceof TimelineMarker || e instanceof Accidentals || e instanceof Spacer || e instanceof Barline || e instanceof SlurElement || e instanceof TrebleClef);
    }

    /**
     * step through all of the notes in this score and create a flat list that represents
     * the order they would be played in if read left-to-right
     * 
     * @param score
     * @return
     */
    private ArrayList<Element> collectVoice(Score score){
        ArrayList<Element> voice = new ArrayList<>();
        
        // Staves are read in getNext order from staff 0, giving the left-to-right reading order.
        for(Staff currentStaff = score.getStaff(0); currentStaff != null; currentStaff = currentStaff.getNext()){
            for(int i = 0; i < currentStaff.size(); i++){
                Element e = currentStaff.getElement(i);
                if(isPlayable(e)){
                    voice.add(e);
                }
            }
        }
        
        return(voice);
    }
    
	/**
	 * generate a list of all playable elements present in this
	 * timeline
	 * 
	 * @param timeline
	 * @return
	 */
    ArrayList<Element> collectRange(Timeline timeline){
        ArrayList<Element> range = new ArrayList<>();
        // The timeline's start must be non-null; its stave is where the walk begins.
        Element currentElement = timeline.getStart();
        Element end = timeline.getEnd();
        Staff target = currentElement.getStaff();
        for(;;){
            if(isPlayable(currentElement) || currentElement == end){
                range.add(currentElement);
            }
            // a range of one element ends where it starts
            if(currentElement == end){
                break;
            }
            if(target.indexOf(currentElement) < target.size()-1){
                currentElement = target.getElement(target.indexOf(currentElement)+1);
                // The end element is added without a playability check, unlike the others.
                if(currentElement == end){
                    range.add(currentElement);
                    break;
                }
            }else{
                // skip over empty staves
                for(target = target.getNext(); target != null && target.size() == 0; target = target.getNext());
                // Past the last stave the walk ends on the current element, so an unreachable end
                // still terminates. Each exit adds an element, so the list is never empty.
                if(target != null){
                    currentElement = target.getElement(0);
                    if(currentElement == end){
                        range.add(currentElement);
                        break;
                    }
                }else{
                    range.add(currentElement);
                    break;
                }
            }
        }
        return(range);
    }
    
}
