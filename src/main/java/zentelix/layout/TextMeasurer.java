/*
 * Measures the width and height a text element needs.
 */
package zentelix.layout;

public interface TextMeasurer {	
	public float measureWidth(TextElement e);
	public float measureHeight(TextElement e);
}
