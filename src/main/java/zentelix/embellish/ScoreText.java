/*
 * A piece of score text tied to a staff and a symbol, drawn as one text shape in its bounds Node.
 * Callers can read getTextWidth and getTextHeight, which come from the shape's required size,
 * before choosing bounds. setBounds then stores the box and moves all four corners of the shape to
 * match it.
 */
package zentelix.embellish;

import zentelix.layout.Node;
import zentelix.layout.Point;
import zentelix.layout.TextElement;

public class ScoreText extends ScoreElement {

	private String text = "Text";
	private Staff staff;
	private Element symbol;
	private int type;
	private int alignment;
	private int paddingTop;
	private int paddingLeft;
	private TextElement textShape;
	
	public ScoreText(String text, int type, int alignment, int paddingTop, int paddingLeft, String fontName, Staff staff, Element symbol) {
		this.text = text;
		this.type = type;
		this.alignment = alignment;
		this.paddingTop = paddingTop;
		this.paddingLeft = paddingLeft;
		this.staff = staff;
		this.symbol = symbol;
		
		this.bounds = new Node(0, 0);
		this.textShape = new TextElement(
				this.text,
				new Point(0, 0),
				new Point(0, 0),
				new Point(0, 0),
				new Point(0, 0));
		this.bounds.addElement(this.textShape);

	}

	public int getType() {
		return type;
	}
	
	/**
	 * The first two corners sit at y and the last two at y + h. For x=1, y=2, w=3, h=0.5 the
	 * corners are (1,2), (4,2), (1,2.5), (4,2.5).
	 */
	@Override
	public void setBounds(float x, float y, float w, float h) {
		
		this.x = x;
		this.y = y;
		this.width = w;
		this.height = h;
		
		float x1 = x, y1 = y, x2 = x + w, y2 = y, x3 = x, y3 = y + h, x4 = x + w, y4 = y + h;
		this.textShape.getFirst().set(x1, y1);
		this.textShape.getSecond().set(x2, y2);
		this.textShape.getThird().set(x3, y3);
		this.textShape.getFourth().set(x4, y4);

	}

	public int getAlignment() {
		return alignment;
	}

	public Staff getStaff() {
		return staff;
	}
	
	public Element getSymbol() {
		return symbol;
	}
	
	/**
	 * Measured from the text shape itself and not from the width field, so it can be read before
	 * setBounds runs.
	 */
	public float getTextWidth() {
		return this.textShape.getRequiredWidthInInches();
	}

	public float getTextHeight() {
		return this.textShape.getRequiredHeightInInches();
	}
}
