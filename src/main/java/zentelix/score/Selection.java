package zentelix.score;

import zentelix.embellish.Element;
import zentelix.embellish.Staff;

/**
 * Tracks a range of elements across linked staves and keeps their selected flags in step with that
 * range.
 */
public class Selection {
	//Points to the first element in the selection
	private Element start;

	//Points to the last element in the selection
	private Element end;

	/**
	 * Walks forward from start through its staff and the following staves until end; if end is
	 * never met, every later element changes.
	 */
	private void applyToRange(boolean isSelected) {
		if (start == null) { return; }
		start.setSelected(isSelected);
		// A selection with only a start changes just that element.
		if (end == null) { return; }

		Element e = start;
		
		for (int i = start.getStaff().indexOf(e); i < start.getStaff().size(); i++) {
			e = start.getStaff().getElement(i);
			e.setSelected(isSelected);
			if (end == e) {
				return;
			}
		}
		
		//else, just mark all the elements in the staves in selection range
		Staff s = start.getStaff().getNext();
		while (s != null) {
			for (int i = 0; i < s.size(); i++) {
				e = s.getElement(i);
				e.setSelected(isSelected);
				if (e == end) {
					return;
				}
			}
			s = s.getNext();
		}
		return;
	}
	
	/**
	 * Returns true when start comes after end in staff order; a selection with no end is not
	 * reversed.
	 */
	private boolean isReversed() {
		if (end == null) { return false; }
		//Assume the selection is not reversed
		boolean reversed = false;
		
		//A reversed selection means the start element comes after the end element
		Staff staff = end.getStaff();
		for (int i = staff.indexOf(end) + 1; i < staff.size(); i++) {
			if (staff.getElement(i) == start) {
				//Selection is reversed
				reversed = true;
				break;
			}
		}
		
		//If it wasn't found in that one staff, iterate through the staves following
		//the staff with the end element and see if the start element is found.
		Staff currentStaff = staff.getNext();
		if (currentStaff == null) { return reversed; }
		while (currentStaff != null) {
			for (int i = 0; i < currentStaff.size(); i++) {
				if (currentStaff.getElement(i) == start) {
					return true;
				}
			}
			currentStaff = currentStaff.getNext();
		}
		return reversed;
	}
	
	public void clear() {
		applyToRange(false);
		start = null;
		end = null;
	}
	
	public void select(Element newStart, Element newEnd) {
		// Clearing first unmarks the old range, so only the new range stays selected.
		clear();
		start = newStart;
		end = newEnd;
		// Puts start before end so applyToRange can walk forward.
		if (isReversed()) {
			start = newEnd;
			end = newStart;
		}
		applyToRange(true);
	}
	
	public boolean isEmpty() {
		return (start == null) || (end == null);
	}
	
	public boolean isSingleElement() {
		return !isEmpty() && (start == end);
	}
	
	public Element getStart() { return start; }
	public Element getEnd() { return end; }
}
