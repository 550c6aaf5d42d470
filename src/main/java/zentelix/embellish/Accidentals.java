/*
 * Keeps a left-to-right row of sharp and flat signs for a staff, each drawn as a textured quad in
 * one node. addAccidental validates a name such as "sharpc", appends it and a matching quad, then
 * invalidates the staff. computeWidth and layout later size the row and place each quad from the
 * name's note suffix.
 */
package zentelix.embellish;

import com.wesunwin.zentelix.R;

import zentelix.layout.ColoredQuad;
import zentelix.layout.Node;
import zentelix.layout.Point;

import java.util.ArrayList;

public class Accidentals extends Element 
{
	/**
	 * Accepted names in insertion order; index i matches the i-th child of node.
	 */
	private ArrayList<String> accidentals;




//////////////////////////////
//		PUBLIC 
/////////////////////////////

	public Accidentals(Staff staff)
	{
		accidentals = new ArrayList<>();
		
		this.staff = staff;
		node = new Node(0,0);
		// The element registers itself with the staff as soon as it is built.
		this.staff.addElement(this);
		
	}
	
	
	/**
	 * 
	 * addAccidental
	 * purpose: adds an accidental
	 * ----------------------------------------
	 * 
	 */
	public void addAccidental(String accidental)
	{
		// Names are "sharp" or "flat" followed by one of nine notes, e.g. "flathg" gives note
		// "hg"; any other string adds nothing.
		if (accidental.startsWith("sharp"))
		{
			String note = accidental.substring(5);
			if (note.equals("lg") 
				|| note.equals("la") 
				|| note.equals("b") 
				|| note.equals("c") 
				|| note.equals("d") 
				|| note.equals("e") 
				|| note.equals("f") 
				|| note.equals("hg") 
				|| note.equals("ha"))
				{
					accidentals.add(accidental);
					node.addElement(
						new ColoredQuad(
							R.drawable.sharp, 
							new Point(0,0.0f), 
							new Point(0,0.0f),
							new Point(0,0.0f), 
							new Point(0,0.0f)));
				}
		}
		else if (accidental.startsWith("flat"))
		{
			String note = accidental.substring(4);
			if (note.equals("lg") 
				|| note.equals("la") 
				|| note.equals("b") 
				|| note.equals("c") 
				|| note.equals("d") 
				|| note.equals("e") 
				|| note.equals("f") 
				|| note.equals("hg")  
				|| note.equals("ha"))
				{
					accidentals.add(accidental);
					node.addElement(
						new ColoredQuad(
							R.drawable.flat, 
							new Point(0,0.0f), 
							new Point(0,0.0f),
							new Point(0,0.0f), 
							new Point(0,0.0f)));
				}
		}
		
		
		// Reached whether or not the name was accepted, so a rejected name still invalidates the
		// staff.
		getStaff().invalidate();
		return;
	}
	
	
///////////////////////////////
//
///////////////////////////////
	
	@Override
	public float computeWidth()
	{
		// Each sign takes 1.5 line spacings, the same step layout advances x by; with spacing 10
		// and two signs the width is 30.
		return noteCount() * (getStaff().getLineSpacing() * 1.50f);
	}

	@Override
	public void layout()
	{
		
		elementWidth = computeWidth();	
		offsetY = 0.0f;
		elementHeight = getStaff().getHeight();

		// for each ACCIDENTAL
		// 	
		float elemHeight = getStaff().getLineSpacing() * 3f;
		float x;
		x = getX();
		// Signs are three spacings tall and 0.34 of that wide: spacing 10 gives a 30 by 10.2 quad,
		// advanced 15 per sign.
		float width = (float)(0.34 * elemHeight);
		
		float y = 0.0f;
		
		for (int i=0; i<noteCount(); i++)
		{

			// The suffix picks a line or space, from ha at lineY(-1) down to lg at lineY(3),
			// alternating line and space; subtracting half the height centres the sign on it.
			if (accidentals.get(i).endsWith("ha"))
				y =  getStaff().lineY(-1) 
					- elemHeight / 2f;
			
			if (accidentals.get(i).endsWith("hg"))
				y = getStaff().spaceY(-1) 
					- elemHeight / 2f ;
			if (accidentals.get(i).endsWith("f"))
				y = getStaff().lineY(0) 
					- elemHeight / 2f ;				
			if (accidentals.get(i).endsWith("e"))
				y = getStaff().spaceY(0) 
					- elemHeight / 2f ;			
			if (accidentals.get(i).endsWith("d"))
				y = getStaff().lineY(1) 
					- elemHeight / 2f ;			
			if (accidentals.get(i).endsWith("c"))
				y = getStaff().spaceY(1) 
					- elemHeight / 2f ;
			if (accidentals.get(i).endsWith("b"))
				y = getStaff().lineY(2) 
					- elemHeight / 2f ;
			if (accidentals.get(i).endsWith("la"))
				y = getStaff().spaceY(2) 
					- elemHeight / 2f ;
			if (accidentals.get(i).endsWith("lg"))
				y = getStaff().lineY(3) 
					- elemHeight / 2f ;

			// flats are shifted by a quarter of the element height
			if (!(accidentals.get(i).startsWith("sharp")))
				y -= elemHeight / 4f;

			// The cast relies on node holding one ColoredQuad per name, in name order, as
			// addAccidental builds it.
			ColoredQuad quad = ((ColoredQuad)node.getElement(i));
			// upper left
			quad.getFirst().set(
				x,
				y);	    
			// upper right
			quad.getSecond().set(
				x + width,
				y);
			// lower left	    
			quad.getThird().set(
				x, 
				y + elemHeight);	
			// lower right
			quad.getFourth().set(
				x + width,
				y + elemHeight);	
				
			//offset
			x  = x + elemHeight * 0.5f;

		}
			
		return;
	}
	
	
	@Override
	public Node getNode()
	{
		return node;
	}
	
	@Override
	protected void applyColor()
	{
		
	}
	
	
	

	public int noteCount()
	{
		return accidentals == null ? 0 : accidentals.size();
	}
	
}
