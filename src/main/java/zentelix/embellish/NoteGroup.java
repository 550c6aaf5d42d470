/*
 * Builds and lays out a small group of notes on a staff: filled heads with stems, three downward
 * flags when there is one note or three beams across the stems when there are several, plus a
 * ledger line through each high A head. Each constructor validates its notes through addNote, then
 * setupGraphics creates every primitive once in a Node with zeroed points and keeps typed lists of
 * them. layout only moves those points, so the primitives must exist before it runs. applyColor
 * pushes the element colour onto the stored primitives.
 */
package zentelix.embellish;

import android.graphics.Color;

import com.wesunwin.zentelix.R;

import zentelix.layout.IndexedQuad;
import zentelix.layout.Node;
import zentelix.layout.PairElement;
import zentelix.layout.Point;
import zentelix.layout.Quad;

import java.util.ArrayList;

public class NoteGroup extends Element 
{
	private String label, subtitle;
	/**
	 * Note names in the order given, which is also left-to-right drawing order; only the nine
	 * names addNote accepts are stored.
	 */
	private ArrayList<String> noteTypes;
	
	/**
	 * noteHeads and stems hold one entry per note, index-aligned with noteTypes; flags exist only
	 * for a single note and beams only for two or more.
	 */
	private ArrayList<IndexedQuad> noteHeads;
	private ArrayList<PairElement> stems;
	private ArrayList<IndexedQuad> flags;
	private ArrayList<Quad> beams;
	/**
	 * Stays null unless at least one note is "ha"; then it holds one line per "ha" in note order.
	 */
	private ArrayList<PairElement> ledgerLines; // will be instantiated only if it's needed


///////////////////////////////////////////////
// PUBLIC
///////////////////////////////////////////////
	public NoteGroup(Staff staff, String label, 
		String subtitle, String note1)
	{
		// Notes are added and the graphics built before the staff is set; setupGraphics does not
		// call getStaff(), so this order works, but computeWidth and layout need the staff.
		this.label = "";
		this.subtitle = "";

		noteTypes = new ArrayList<>();

		this.addNote(note1);

		setupGraphics();

		this.staff = staff;
		// Registers this group with the staff last, once its node is complete.
		this.staff.addElement(this);
	}
	
	/**
	 * Same sequence as the one-note constructor, for two notes; the larger overloads differ only
	 * in how many notes they add.
	 */
	public NoteGroup(Staff staff, String label, 
		String subtitle, String note1, String note2)
	{
		this.label = "";
		this.subtitle = "";

		noteTypes = new ArrayList<>();

		this.addNote(note1);
		this.addNote(note2);

		setupGraphics();

		this.staff = staff;
		this.staff.addElement(this);
	}

	public NoteGroup(Staff staff, String label, 
		String subtitle, String note1, String note2, String note3)
	{
		this.label = "";
		this.subtitle = "";

		noteTypes = new ArrayList<>();

		this.addNote(note1);
		this.addNote(note2);
		this.addNote(note3);
		

		setupGraphics();

		this.staff = staff;
		this.staff.addElement(this);
	}
	
	public NoteGroup(Staff staff, String label, 
		String subtitle, String note1, String note2, String note3, String note4)
	{
		this.label = "";
		this.subtitle = "";

		noteTypes = new ArrayList<>();
		
		this.addNote(note1);
		this.addNote(note2);
		this.addNote(note3);
		this.addNote(note4);		

		setupGraphics();

		this.staff = staff;
		this.staff.addElement(this);
	}
	
	public NoteGroup(Staff staff, String label, 
		String subtitle, String note1, String note2, String note3, String note4, String note5)
	{
		this.label = "";
		this.subtitle = "";

		noteTypes = new ArrayList<>();

		this.addNote(note1);
		this.addNote(note2);
		this.addNote(note3);
		this.addNote(note4);		
		this.addNote(note5);		

		setupGraphics();

		this.staff = staff;
		this.staff.addElement(this);
	}
	
	
///////////////////////////////////////////////
// PRIVATE
///////////////////////////////////////////////

	private void addNote(String noteLetter)
	{
		// Rejects any name outside the nine pitches, ha down to lg, with a RuntimeException, so a
		// bad argument fails during construction rather than at layout.
		if (noteLetter.equals("ha")
			|| noteLetter.equals("hg")
			|| noteLetter.equals("f")
			|| noteLetter.equals("e")
			|| noteLetter.equals("d")
			|| noteLetter.equals("c")
			|| noteLetter.equals("b")
			|| noteLetter.equals("la")
			|| noteLetter.equals("lg"))
			noteTypes.add(noteLetter);
		else
			throw new RuntimeException("Embellishment " 
				+ " addNote():  invalid note type!");				
	}
	
	/**
	 * Head width and height: half the staff line spacing.
	 */
	private float halfSpacing()
	{
		return getStaff().getLineSpacing() / 2f;
	}

	/**
	 * Gap between adjacent heads; returned as double and cast back to float by callers.
	 */
	private double eighthSpacing()
	{
		return getStaff().getLineSpacing() / 8.0f;
	}
	
	private void setupGraphics()
	{
		// A second call does nothing, so the primitives are created only once per group.
		if (node != null)
			return;
			
		node = new Node(0,0);

		// Constructors always add at least one note before this call, so this guards only an empty
		// group.
		if (noteTypes.size() == 0)
			throw new RuntimeException("Embelishment: " +
				"setupGraphics()  embellishment has 0 notes");

	// for every note:
	// put in a stem and a head
		stems = new ArrayList<>();
		noteHeads = new ArrayList<>();
		PairElement stem;
		IndexedQuad head;
		// Children are appended as a stem and head pair per note, then three flags or beams, then
		// ledger lines; layout reaches them through the typed lists, not node indices.
		for (int i=0; i<noteTypes.size(); i++)
		{
			stem = new PairElement(Color.BLACK, 
				1, new Point(0,0.0f), new Point(0,0.0f));
			stems.add(stem);
			node.addElement(stem);
	
			head = new IndexedQuad(R.drawable.solid_note_head, 
				Color.BLACK,
				new Point(0,0.0f),new Point(0,0.0f),
				new Point(0,0.0f),new Point(0,0.0f));
			noteHeads.add(head);
			node.addElement(head);
		}
		
		// A lone note gets three flag quads stacked on its stem; a group gets three beam bars
		// joining all stems.
		if (noteTypes.size() == 1)
		{
			flags = new ArrayList<>();
			IndexedQuad flag;
			for (int i=0; i<3; i++)
			{
				flag = new IndexedQuad(R.drawable.note_flag_inverted, 
					Color.BLACK,
					new Point(0,0.0f),new Point(0,0.0f),
					new Point(0,0.0f),new Point(0,0.0f));
				flags.add(flag);
				node.addElement(flag);				
			}						
		}
		else
		{
			beams = new ArrayList<>();
			Quad beam;
			for (int i=0; i<3; i++)
			{
				beam = new Quad(Color.BLACK,
					new Point(0,0.0f),new Point(0,0.0f),
					new Point(0,0.0f),new Point(0,0.0f));
				beams.add(beam);
				node.addElement(beam);
			}						
							
		}
		
		// one ledger line for every high A note
		PairElement ledgerLine;
		for (int i=0; i<noteTypes.size(); i++)
		{
			if (noteTypes.get(i).equals("ha"))
			{
				if (ledgerLines == null)
					ledgerLines = new ArrayList<>();
				ledgerLine = new PairElement(Color.BLACK, 1, 
					new Point(0,0.0f), new Point(0,0.0f));
				
				ledgerLines.add(ledgerLine);
				node.addElement(ledgerLine);
			}
		}
	}
	
	
	
	
///////////////////////////////////////////////
// ELEMENT INTERFACE
///////////////////////////////////////////////

	@Override
	public float computeWidth()
	{
		if (noteCount() == 0)
			return getStaff().getLineSpacing();

		// One head width plus one head-and-gap step per extra note, plus a small constant; with
		// spacing 8, half is 4 and an eighth is 1, so three notes give 4 + 2*5 + 0.025 = 14.025,
		// matching how layout advances x.
		return halfSpacing()
			+ (noteCount()-1) 
				* (float)(halfSpacing() + eighthSpacing())
			+ 0.025f;
	}
	
	public NoteType noteTypeAt(int index)
	{
		// Maps the stored name to its NoteType; the null fallback is not reached because addNote
		// admits only these nine names. An index outside 0..noteCount()-1 throws.
		return (noteTypes.get(index).equals("ha") ? NoteType.HA :
		(noteTypes.get(index).equals("hg") ? NoteType.HG :
		(noteTypes.get(index).equals("f") ? NoteType.F :
		(noteTypes.get(index).equals("e") ? NoteType.E :
		(noteTypes.get(index).equals("d") ? NoteType.D :
		(noteTypes.get(index).equals("c") ? NoteType.C :
		(noteTypes.get(index).equals("b") ? NoteType.B :
		(noteTypes.get(index).equals("la") ? NoteType.LA :
		(noteTypes.get(index).equals("lg") ? NoteType.LG :
		null)))))))));
		
	}	
	
	@Override
	public void layout()
	{
		elementWidth = computeWidth();

		if (noteTypes.size() == 0)
		{
			offsetY = getStaff().lineY(0);
			elementHeight = getStaff().lineY(4) - getStaff().lineY(0);
			return;
		}
		
		float abovePosition, belowPosition;
		if (noteTypes.size() > 1)
		{
			abovePosition =  
				getStaff().lineY(-1) 
				- getStaff().getLineSpacing() * 1.5f;
		}
		else 
		{			
			if (noteTypes.get(0).equals("ha"))
				abovePosition = getStaff().lineY(-1) 
					- getStaff().getLineSpacing() * 3f;					
			if (noteTypes.get(0).equals("hg"))
				abovePosition = getStaff().spaceY(-1)
					- getStaff().getLineSpacing() * 3f;				
			if (noteTypes.get(0).equals("f"))
				abovePosition = getStaff().lineY(0)
					- getStaff().getLineSpacing() * 3f;
			if (noteTypes.get(0).equals("e"))
				abovePosition = getStaff().spaceY(0)
					- getStaff().getLineSpacing() * 3f;				
			if (noteTypes.get(0).equals("d"))
				abovePosition = getStaff().lineY(1)
					- getStaff().getLineSpacing() * 3f;				
			if (noteTypes.get(0).equals("c"))
				abovePosition = getStaff().spaceY(1)
					- getStaff().getLineSpacing() * 3f;				
			if (noteTypes.get(0).equals("b"))
				abovePosition = getStaff().lineY(2)
					- getStaff().getLineSpacing() * 3f;				
			if (noteTypes.get(0).equals("la"))
				abovePosition = getStaff().spaceY(2)
					- getStaff().getLineSpacing() * 3f;				
			if (noteTypes.get(0).equals("lg"))
				abovePosition = getStaff().lineY(3)
					- getStaff().getLineSpacing() * 3f;
		}
		
		// belowPosition becomes the largest of lineY(-1) and each note's line or space plus half a
		// spacing.
		belowPosition = getStaff().lineY(-1);		
		for (int i=0; i<noteTypes.size(); i++)
		{
			float noteBelowPosition = 0.0f;
			if (noteTypes.get(i).equals("ha"))
			{
				
				noteBelowPosition = getStaff().lineY(-1) 
					+ 0.5f * getStaff().getLineSpacing();
			}


			if (noteTypes.get(i).equals("hg"))
			{
				float pos = getStaff().spaceY(-1);
				noteBelowPosition = pos 
					+ 0.5f * getStaff().getLineSpacing();
			}


			if (noteTypes.get(i).equals("f"))
			{
				float pos =  getStaff().lineY(0);

				noteBelowPosition = pos 
					+ 0.5f * getStaff().getLineSpacing();
			}

			if (noteTypes.get(i).equals("e"))
			{
				float pos = getStaff().spaceY(0);

				noteBelowPosition = pos 
					+ 0.5f * getStaff().getLineSpacing();
			}

			if (noteTypes.get(i).equals("d"))
			{
				float pos = getStaff().lineY(1);
				noteBelowPosition = pos 
					+ 0.5f * getStaff().getLineSpacing();
			}

			if (noteTypes.get(i).equals("c"))
			{
				float pos = getStaff().spaceY(1);

				noteBelowPosition = pos 
					+ 0.5f * getStaff().getLineSpacing();
			}

			if (noteTypes.get(i).equals("b"))
			{
				float pos = getStaff().lineY(2);

				noteBelowPosition = pos
					 + 0.5f * getStaff().getLineSpacing();
			}

			if (noteTypes.get(i).equals("la"))
			{
				float pos = getStaff().spaceY(2);

				noteBelowPosition = pos
					+ 0.5f * getStaff().getLineSpacing();
			}

			if (noteTypes.get(i).equals("lg"))
			{
				noteBelowPosition = getStaff().lineY(3) + 0.5f * getStaff().getLineSpacing();
			}
			
			if (noteBelowPosition > belowPosition)
				belowPosition = noteBelowPosition;
		}
		
		
		
        // Non-empty groups report the full staff height from a zero offset, whatever their notes.
        offsetY = 0f;
        elementHeight = getStaff().getHeight();
        		


	////////////////////////////
	// NOW MOVE THE STEM/NOTEHEADS
	////////////////////////////	
        float height = getStaff().lineY(-1) 
        	- getStaff().getLineSpacing() * 1.5f;
        // find a location on the line
        float halfSpacing = halfSpacing();
        // an eighth of the line spacing, the gap between heads
        float headGap = (float) eighthSpacing();
        
        // height, set just above, is the shared top y of every stem and of the first beam in a
        // multi-note group: 1.5 spacings above lineY(-1).
        float x, y;// these 2 holding variables will represent x and y for each note...
        float stemXOffset = 0.0f;
        // Cannot be true here because the empty case returned earlier.
        if (noteTypes.size() == 0)
        	return;
        else if (noteTypes.size() == 1)
        {
        	float noteY = 0.0f;
	        // noteY is the head's top, a quarter spacing above the note's line or space, so the
	        // half-spacing-tall head is centred on it; the names map from ha at lineY(-1) to lg at
	        // lineY(3), alternating lines and spaces.
	        if (noteTypes.get(0).equals("ha"))
        	{

				noteY = getStaff().lineY(-1) 
					- 0.5f * halfSpacing;
        	}


        	if (noteTypes.get(0).equals("hg"))
        	{
				float pos = getStaff().spaceY(-1);
				noteY = pos 
					- 0.5f * halfSpacing;
        	}


        	if (noteTypes.get(0).equals("f"))
        	{
				float pos =  getStaff().lineY(0);

				noteY = pos 
					- 0.5f * halfSpacing;
        	}

        	if (noteTypes.get(0).equals("e"))
        	{
				float pos = getStaff().spaceY(0);

				noteY = pos 
					- 0.5f * halfSpacing;
        	}

        	if (noteTypes.get(0).equals("d"))
        	{
				float pos = getStaff().lineY(1);
				noteY = pos 
					- 0.5f * halfSpacing;
        	}

        	if (noteTypes.get(0).equals("c"))
        	{
				float pos = getStaff().spaceY(1);

				noteY = pos 
					- 0.5f * halfSpacing;
        	}

        	if (noteTypes.get(0).equals("b"))
        	{
				float pos = getStaff().lineY(2);

				noteY = pos 
					- 0.5f * halfSpacing;
        	}

        	if (noteTypes.get(0).equals("la"))
        	{
				float pos = getStaff().spaceY(2);

				noteY = pos 
					- 0.5f * halfSpacing;
        	}

        	if (noteTypes.get(0).equals("lg"))
        	{
				float pos = getStaff().lineY(3);
				noteY = pos
					- 0.5f * halfSpacing;        	
	    	}
	    	x = getX();
	    	y = noteY;
	    	// The stem sits on the head's right edge.
	    	stemXOffset = halfSpacing;

			// The stem is 2.5 spacings tall and ends at the head centre (y plus a quarter
			// spacing); with spacing 8 and the note's line at p, it runs from p - 20 to p.
			float stemHeight = (float)(2.5 * getStaff().getLineSpacing());
			float stemX = x + stemXOffset;
			float stemY;

			stemY = y + 0.5f * halfSpacing
				- stemHeight;

	        noteHeads.get(0).getFirst().set(x, y); // upper left
	        noteHeads.get(0).getSecond().set(x + halfSpacing, y); // upper right			
	        noteHeads.get(0).getThird().set(x, y + halfSpacing); // lower left			
	        noteHeads.get(0).getFourth().set(x + halfSpacing, y + halfSpacing); // lower right

	    	stems.get(0).getFirst().set(stemX, stemY);
	    	stems.get(0).getSecond().set(stemX, 
	    		stemY + stemHeight);
	    			    			    
	    //============
	    // FLAGS
	    //
	    // 
	    float flagDeviation = 0.15f;
	    // Flags start at the stem top and at 15% and 30% of the stem length below it, each 80% of
	    // the stem long and one head wide; with a 20-unit stem they start at offsets 0, 3 and 6
	    // and are 16 tall.
	    float flagY1 = stemY + flagDeviation * stemHeight;	    
	    float flagY2 = flagY1 + flagDeviation * stemHeight;
	    
	    // find the x,y for the start of the flags
	    // flags lay downward
		float flagHeight = (float) (stemHeight * 0.80);
	    
		 // a width of halfSpacing * 1.0 (one full note head)
		flags.get(0).getFirst().set(stemX,
			stemY); // upper left
	    flags.get(0).getSecond().set(stemX + halfSpacing, 
	    	stemY); // upper right			
	    flags.get(0).getThird().set(stemX,
	    	stemY + flagHeight); // lower left			
	    flags.get(0).getFourth().set(stemX + halfSpacing,
	    	stemY + flagHeight); // lower right								

		flags.get(1).getFirst().set(stemX,
			flagY1); // upper left			
	    flags.get(1).getSecond().set(stemX + halfSpacing,
	    	flagY1); // upper right			
	    flags.get(1).getThird().set(stemX,
	    	flagY1 + flagHeight); // lower left			
	    flags.get(1).getFourth().set(stemX + halfSpacing,
	    	flagY1 + flagHeight); // lower right			
    
		flags.get(2).getFirst().set(stemX,
			flagY2); // upper left			
	    flags.get(2).getSecond().set(stemX + halfSpacing, 
	    	flagY2); // upper right			
	    flags.get(2).getThird().set(stemX, 
	    	flagY2 + flagHeight); // lower left			
	    flags.get(2).getFourth().set(stemX + halfSpacing, 
	    	flagHeight + flagY2); // lower right			
	    
			// The ledger line is one spacing wide at the head centre, overhanging the half-spacing
			// head by a quarter spacing on each side; ledgerLines has entry 0 because
			// setupGraphics made one for this "ha".
			if (noteTypes.get(0).equals("ha"))
			{
				float lineX = x - 0.5f * halfSpacing;
				float lineY = y + 0.5f * halfSpacing;				
				ledgerLines.get(0).getFirst().set(lineX, lineY);		
				ledgerLines.get(0).getSecond().set(lineX + 2 * halfSpacing,
					lineY);		
			}
        
        }
        
        else // more than 1 note....	    
        {
	        // find where the first note is
	        float noteY = 0.0f;
	        
	        float beamHeight;
	        // Each beam bar is a quarter spacing thick.
	        beamHeight = getStaff().getLineSpacing() / 4.0f;
	        
	        float stemHeight;
	        x = getX();
	        
	        

	        
	        // firstStemX and lastX bracket the beams: the x of the first and last stems.
	        float firstStemX = x + halfSpacing;
	        float lastX = firstStemX;
	        for (int i=0; i<noteTypes.size(); i++)
	        {
				// Same line and space mapping as the single-note case, giving each head's top.
				if (noteTypes.get(i).equals("ha"))
				{
					noteY = getStaff().lineY(-1) 
						- 0.5f * halfSpacing;					
				}


				if (noteTypes.get(i).equals("hg"))
				{
					float pos = getStaff().spaceY(-1);
					noteY = pos 
						- 0.5f * halfSpacing;					
				}


				if (noteTypes.get(i).equals("f"))
				{
					float pos =  getStaff().lineY(0);

					noteY = pos 
						- 0.5f * halfSpacing;					
				}

				if (noteTypes.get(i).equals("e"))
				{
					float pos = getStaff().spaceY(0);

					noteY = pos 
						- 0.5f * halfSpacing;					
				}

				if (noteTypes.get(i).equals("d"))
				{
					float pos = getStaff().lineY(1);
					noteY = pos 
						- 0.5f * halfSpacing;					
				}

				if (noteTypes.get(i).equals("c"))
				{
					float pos = getStaff().spaceY(1);

					noteY = pos 
						- 0.5f * halfSpacing;					
				}

				if (noteTypes.get(i).equals("b"))
				{
					float pos = getStaff().lineY(2);

					noteY = pos 
						- 0.5f * halfSpacing;					
				}

				if (noteTypes.get(i).equals("la"))
				{
					float pos = getStaff().spaceY(2);

					noteY = pos 
						- 0.5f * halfSpacing;					
				}

				if (noteTypes.get(i).equals("lg"))
				{
					float pos = getStaff().lineY(3);
					noteY = pos
						- 0.5f * halfSpacing;					
				}
				
				y = noteY;
		        
		        // Each stem runs from the shared top height to its head centre, so its length is
		        // that centre minus height.
		        stemHeight = 0.5f * halfSpacing + y - height;

		        noteHeads.get(i).getFirst().set(x, y); // upper left
		        noteHeads.get(i).getSecond().set(x + halfSpacing, y); // upper right			
		        noteHeads.get(i).getThird().set(x, y + halfSpacing); // lower left			
		        noteHeads.get(i).getFourth().set(x + halfSpacing, y + halfSpacing); // lower right
		        
				if (noteTypes.get(i).equals("ha"))
				{
					float lineX = x - 0.5f * halfSpacing;
					float lineY = y + 0.5f * halfSpacing;				
					
					// find which ledger line this relates to...
					int lineIndex;
					int cnt = 0;
					lineIndex = 0;
					for (int j=0; j<noteTypes.size(); j++)
					{
						if (noteTypes.get(j).equals("ha"))
						{
							if (noteTypes.get(j) == noteTypes.get(i))
							{
								lineIndex = cnt;
							}
							else
								cnt++;
						}
					}
					
					ledgerLines.get(lineIndex).getFirst().set(lineX, lineY);		
					ledgerLines.get(lineIndex).getSecond().set(lineX + 2 * halfSpacing,
						lineY);	
				}

				float stemX = x + halfSpacing;
				// lastX ends as the stem x of the final note.
				lastX = x + halfSpacing;
				float stemY = height;

		    	stems.get(i).getFirst().set(stemX, stemY);
		    	stems.get(i).getSecond().set(stemX, stemY + stemHeight);	

				// Steps one head width plus an eighth-spacing gap, the same step computeWidth
				// counts per extra note.
				x += halfSpacing + headGap;
		    }
		        
	    	
	    //============
	    // BEAMS: from the first stem to the last stem
	    //    
	        float beamAx = firstStemX;
	        // Beam width is (n-1) steps; with spacing 8 and three notes, 2 * 5 = 10.
	        float beamWidth = lastX - firstStemX;
	        // Bars start at height, height + 2 and height + 4 bar thicknesses, leaving a one-bar
	        // gap between them; with spacing 8 the thickness is 2, so they start at height, height
	        // + 4 and height + 8.
	        float beamBy = height + beamHeight + beamHeight;
	        float beamCy = height + 2.0f * (beamHeight + beamHeight);
	    
		    // upper left
	    	beams.get(0).getFirst().set(beamAx, height);
		    // upper right			
		    beams.get(0).getSecond().set(beamAx + beamWidth, height);
		    // lower left			
		    beams.get(0).getThird().set(beamAx, height + beamHeight);
		    // lower right			
		    beams.get(0).getFourth().set(beamAx + beamWidth, height + beamHeight);

		    // upper left
	    	beams.get(1).getFirst().set(beamAx, beamBy);
		    // upper right			
		    beams.get(1).getSecond().set(beamAx + beamWidth, beamBy);
		    // lower left			
		    beams.get(1).getThird().set(beamAx, beamBy + beamHeight);
		    // lower right			
		    beams.get(1).getFourth().set(beamAx + beamWidth, beamBy + beamHeight); 

		    // upper left
	    	beams.get(2).getFirst().set(beamAx, beamCy);
		    // upper right			
		    beams.get(2).getSecond().set(beamAx + beamWidth, beamCy);
		    // lower left			
		    beams.get(2).getThird().set(beamAx, beamCy + beamHeight);
		    // lower right			
		    beams.get(2).getFourth().set(beamWidth + beamAx, beamCy + beamHeight);   		 
		    	    	    	        
        }
	}
	
	
	
	@Override
	public Node getNode()
	{
		return node;
	}
	
	@Override
	protected void applyColor()
	{
		for (int i=0; i<noteHeads.size(); i++)
		{
			noteHeads.get(i).setValue(color);
		}
		for (int i=0; i<stems.size(); i++)
		{
			stems.get(i).setValue(color);
		}
		// flags and beams are null-checked because setupGraphics creates only one of the two
		// lists.
		if (flags != null)
		{
			for (int i=0; i<flags.size(); i++)
			{
				flags.get(i).setValue(color);
			}
		}
		if (beams != null)
		{
			for (int i=0; i<beams.size(); i++)
			{
				beams.get(i).setValue(color);
			}
		}
	}
	
	
	
	public int noteCount()
	{
		return noteTypes.size();
	}
	
	
	

}
