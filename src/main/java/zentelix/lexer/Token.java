package zentelix.lexer;

import java.io.Serializable;

/**
 * Simple tuple class holding a token's kind, image
 * and offsets.
 *
 */
public class Token implements Serializable {

    public int kind; // Token type
    public String image; // Token image
    /**
     * Offsets are not set by either constructor and stay 0 until a caller assigns them.
     */
    public int beginColumn, endColumn, beginLine, endLine; // Token offsets
    
    public Token() {
    }

    public Token(int type, String image) {
        kind = type;
        this.image = image;
    }

    public static Token newToken(int type, String image) {
        return new Token(type, image);
    }

    /**
     * Gives null for a token built with the no-argument constructor.
     */
    public String toString() {
        return image;
    }

}
