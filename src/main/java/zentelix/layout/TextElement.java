/*
 * TextElement is a black quad that carries a string. It measures the space the string needs
 * through one TextMeasurer shared by all instances.
 */
package zentelix.layout;

import android.graphics.Color;

public class TextElement extends Quad {
	
	/**
	 * It is static, so setCalculator affects every TextElement, and it must be set before either
	 * measurement is made.
	 */
	private static TextMeasurer calculator;
	private String text;
	
	public TextElement(String text, Point a, Point b, Point c, Point d) {
		super(Color.BLACK, a, b, c, d);
		this.text = text;
	}

	public static void setCalculator(TextMeasurer calculator) {
		TextElement.calculator = calculator; 
	}
	
	public String getText() {
		return text;
	}

	public float getRequiredWidthInInches() {
		if(calculator == null) throw new RuntimeException("Text.getRequiredWidthInInches():  a text dimensions calculator must be set before this can be called");
		return calculator.measureWidth(this);
	}

	public float getRequiredHeightInInches() {
		// This throws the same message as the width check.
		if(calculator == null) throw new RuntimeException("Text.getRequiredWidthInInches():  a text dimensions calculator must be set before this can be called");
		return calculator.measureHeight(this);
	}
}
