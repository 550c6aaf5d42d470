/*
 * Checked exception holding a text image with its begin and end line and column; the no-argument
 * constructor leaves the image null, which getImage then returns.
 */
package zentelix.lexer;

public class TuneParseException extends Exception {

	private String image;
	private int beginLine, beginColumn, endLine, endColumn; 

	public TuneParseException() {
		super();
	}
	
    public TuneParseException(String image, 
            int beginLine, int beginColumn, int endLine, int endColumn) {
    	super();
    	this.image = image;
    	
    	this.beginLine = beginLine;
    	this.beginColumn = beginColumn;
    	this.endLine = endLine;
    	this.endColumn = endColumn;
    }
    
    public String getImage() {
    	return this.image;
    }
    
}
