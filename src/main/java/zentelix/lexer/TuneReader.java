/*
 * Turns tokens from a TuneTokenManager, fed by a CharStream over a file or a string, into Symbol
 * objects, one per nextSymbol call. Tokens of kinds 36, 37 and 38 are skipped, and a run of
 * adjacent kind-47 tokens is joined into one Symbol whose text is their concatenated images. The
 * token that ends such a run is kept in pending and handed out by the following call, so calls on
 * one instance must stay sequential.
 */
package zentelix.lexer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

public class TuneReader {
    private File file;
    private CharStream charStream;
    private TuneTokenManager tokenManager;

    private Symbol lastSymbol = null;

    // the token that ended a run of free text, returned by the next call
    private Token pending = null;

    private final int[] emptyArray = new int[0];

    private static int[] keywordTable;
    private static int[] symbolTable;

    static {
        initKeywordTable();
        initSymbolTable();
    }

    private List symbols = new ArrayList();
    private int lastIndex = -1;

    public TuneReader( File file ) throws FileNotFoundException {
        this.file = file;
        try {
            this.charStream = new CharStream(
                new FileInputStream(file.getAbsolutePath() ), 0, 0 );
        } catch ( Exception e ) {
            // Any failure while opening, not only a missing file, surfaces as a
            // FileNotFoundException with no message or cause.
            throw new FileNotFoundException();
        }
        this.tokenManager = new TuneTokenManager( this.charStream );
    }

    public TuneReader( String source ) {
    	 // A reader built from a string leaves file null.
    	 this.charStream = new CharStream(new StringReader(source));
         this.tokenManager = new TuneTokenManager( this.charStream );
    }

    private static void initKeywordTable() {
        keywordTable = new int[ 0 ];
    }

    private static void initSymbolTable() {
        symbolTable = new int[ 0 ];
    }
    
    public Symbol nextSymbol() {
    	// A token held over from the previous free-text run is used before any new token is read,
    	// and it still passes through the skip loop below.
    	Token nextToken = pending != null ? pending : tokenManager.getNextToken();
    	pending = null;
    	
    	// Ignore certain tokens (kinds 38, 36 and 37)
    	while(nextToken.kind == 38 ||
    			nextToken.kind == 36 ||
    			nextToken.kind == 37) {
    		nextToken = tokenManager.getNextToken();
    	}
    	
    	// Is this token is free text (kind 47)? If so, we need to make sure
    	// text is aggregated.
    	if(nextToken.kind == 47) {
    		int beginLine = nextToken.beginLine;
    		int beginColumn = nextToken.beginColumn;
    		
    		String concat = nextToken.image;
    		// Only kind-47 tokens extend the run, and even a skippable kind ends it. For example,
    		// text "ab", text "c", then kind 5 yields one Symbol "abc" now and the kind-5 token on
    		// the next call.
    		while(nextToken.kind == 47) {
    			nextToken = tokenManager.getNextToken();
    			if (nextToken.kind == 47)
    				concat = concat+(nextToken.image);
    		}
    		pending = nextToken;
    		
    		// The end position comes from the token that ended the run, not from the last text
    		// token; every Symbol gets line numbers raised by one while columns pass through
    		// unchanged.
    		int endLine = nextToken.endLine;
    		int endColumn = nextToken.endColumn;
    		lastSymbol = new Symbol(47,concat,
    				beginLine+1,endLine+1,beginColumn,endColumn);
    		return lastSymbol;
    	}
    	
    	// Not free text, so we can just return this symbol.
    	lastSymbol = new Symbol(nextToken.kind, nextToken.image,
    			nextToken.beginLine+1,nextToken.endLine+1,
    			nextToken.beginColumn,nextToken.endColumn);
    	return lastSymbol;
    }
}
