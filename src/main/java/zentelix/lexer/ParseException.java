package zentelix.lexer;

/**
 * Thrown by the token manager when no token can be read at the current position.
 */
public class ParseException extends RuntimeException {

	public ParseException(boolean eofSeen, int lexState, int errorLine, int errorColumn,
			String errorAfter, char curChar, int reason) {
		super("Lexical error at line " + errorLine + ", column " + errorColumn + ". Encountered: "
				+ (eofSeen ? "<EOF>" : "\"" + curChar + "\" (" + (int) curChar + ")")
				+ ", after: \"" + errorAfter + "\"");
	}
}
