package zentelix.lexer;

/**
 * A token as handed to the parser, with its offsets set.
 */
public class Symbol extends Token {

	public Symbol(int kind, String image, int beginLine, int endLine, int beginColumn, int endColumn) {
		super(kind, image);
		this.beginLine = beginLine;
		this.endLine = endLine;
		this.beginColumn = beginColumn;
		this.endColumn = endColumn;
	}
}
