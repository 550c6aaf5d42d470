package zentelix.lexer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

/**
 * This class provides a means for the lexical analyser
 * to extract characters from its input stream.
 *
 */
public class CharStream {

	/**
	 * Starts at -1 so the first readChar, which increments before reading, lands on index 0.
	 */
	public int bufpos = -1; // Offset in buffer
	int bufsize; // Size of buffer
	int tokenBegin; // Token offset
	int maxNextCharInd;
	protected int available;
	protected char[] buffer;
	protected int column=0,line=1;
	protected int inBuf = 0;
	protected boolean prevCharIsCR = false;
	protected boolean prevCharIsLF = false;
	protected Reader inputReader; // Buffered reader -- reads the input stream
	protected int[] bufline; // Line offsets
	protected int[] bufcolumn; // Column offsets
	protected int tabSize = 8; // Size of tabs
    
    /**
     * Constructs a new character stream, using the given input stream.
     * Very similar to {@link #CharStream(Reader, int, int, int) this} one.
     */
    public CharStream(InputStream in, int startLine, int startColumn) {
        this(in, startLine, startColumn, 4096); //default buffer size
    }
    
    /**
     * Constructs a new character stream, using the given input stream,
     * and a buffer size of bufferSize.
     * Very similar to {@link #CharStream(Reader, int, int, int) this} one.
     */
    public CharStream(InputStream in, int startLine, int startColumn, int bufferSize) {
        this(new InputStreamReader(in), startLine, startColumn, bufferSize);
    }
    
    /**
     * Constructs a new character stream, using the given reader
     * as an input stream.  The cursor is placed at the beginning
     * of the input stream, e.g. Line 1, Column 1.
     * @param in Reader from which to read input.
     */
    public CharStream(Reader in) {
        this(in, 1, 1, 4096);
    }
    
    /**
     * Constructs a new character stream, using the given reader as
     * an input stream, with the cursor placed initially in the
     * stream at (startLine, startColumn).  The buffer used to hold
     * characters as they are scanned is set to an initial size
     * of bufferSize.  The buffer is later expanded if
     * more than bufferSize characters are read ahead.  A size of 4096
     * is set when using the simpler
     * {@link #CharStream(Reader) constructor}.
     * @param in Reader from which to read text.
     * @param startLine Line on which to place cursor.
     * @param startColumn Column on which to place cursor.
     * @param bufferSize Initial size of input buffer.
     */
    public CharStream(Reader in, int startLine, int startColumn, int bufferSize) {
        
        inputReader = in;
        line = startLine;
        // One less than the start because updateLineColumn increments the column before storing
        // it, so the first character gets startColumn.
        column = startColumn - 1;
        bufsize = bufferSize;
        // Reads may fill the whole buffer until a wrap or an expansion lowers this limit.
        maxNextCharInd = bufferSize;
        
        buffer = new char[bufferSize];
        bufline = new int[bufferSize];
        bufcolumn = new int[bufferSize];
    }
    
    /**
     * Fills the buffer with more input, probably using an
     * expansion if required.
     */
    protected void fillBuff() throws IOException {
        // The buffer is only rearranged once every slot up to the current read limit holds input.
        if(available == maxNextCharInd) {
            if(maxNextCharInd == bufsize) {
                // Wrapping is only allowed with more than 2048 slots before the token. Reads then
                // stop at tokenBegin so the token's characters are not overwritten.
                if(tokenBegin > 2048) {
                    // Enough room before the current token:
                    // wrap around to the start of the buffer.
                    available = 0;
                    bufpos = 0;
                    maxNextCharInd = tokenBegin;
                }
                else if(tokenBegin < 0) {
                    available = 0;
                    bufpos = 0;
                }
                else {
                    // The token starts within the first 2048 slots, so the buffer grows and the
                    // token is moved to index 0.
                    expandBuff(false);
                }
            }
            else if(maxNextCharInd > tokenBegin) {
                maxNextCharInd = bufsize;
            }
            else if((tokenBegin - maxNextCharInd) < 2048) {
                expandBuff(true);
            }
            else {
                maxNextCharInd = tokenBegin;
            }
        }
        try {
            int i;
            // End of input closes the reader and surfaces to callers as an IOException.
            if((i = inputReader.read(buffer,available,
                                     maxNextCharInd-available)) == -1) {
                inputReader.close();
                throw new IOException();
            }
            else {
                available += i;
            }
        }
        catch(IOException e) {
            // Undoes the increment from readChar; backup(0) wraps a -1 position to the buffer end.
            // If the failure happened inside beginToken, tokenBegin is given this position so the
            // begin getters have a valid index.
            --bufpos;
            backup(0);
            if(tokenBegin == -1)
                tokenBegin = bufpos;
            throw e;
        }
    }
    
    /**
     * Called by readChar() to update line and column offset
     * information.
     * @param c The character just read.
     */
    protected void updateLineColumn(char c) {
        // Updates are as follows:
        // 1. Increment column
        // 2. If the previous character signified SYSLF,
        //    then we've hit a newline.  Set the column to 1
        //    and increment the line.
        // 3. If the previous character signified SYSCR but not SYSLF,
        //    then set the column to 1 and increment the line.
        // 4. Carry out a switch on the character just lexed:
        //    * If the character is TAB, then adjust the column
        //      accordingly.
        //    * If the character is SYSLF, notify the system
        //      that the last character signified a newline.
        //    * If the character is SYSCR, notify the system
        //      that the last character signified a carriage
        //      return.
        //    The default case leaves the column and line offsets
        //    unchanged for a plain character.
        column++;
        if(prevCharIsLF == true) {
            // We've had a newline; update accordingly
            prevCharIsLF = false;
            column = 1;
            line++;
        }
        else {
            if(prevCharIsCR == true) {
                prevCharIsCR = false;
                // For CR followed by LF, the line is counted once, on the character after the LF.
                if(c == '\n') {
                    prevCharIsLF = true;
                }
                else {
                    // Did get the carriage-return, so increment
                    // line and reset column
                    column = 1;
                    line++;
                }
                
            }
        }
        // Switch on the current character, updating
        // column accordingly.
        switch(c) {
            case '\t':
                // Rounds up to the next tab stop. With tabSize 8, a tab reaching column 3 becomes
                // 2 + 8 - 2 = 8, so the next character is at 9.
                column--;
                column += tabSize - (column % tabSize);
                break;
            case '\n':
                prevCharIsLF = true;
                break;
            case '\r':
                prevCharIsCR = true;
                break;
            default:
                break;
        }
        // Relies on readChar having already moved bufpos to this character's slot.
        bufline[bufpos] = line;
        bufcolumn[bufpos] = column;
    }
    
    /**
     * Sets the internal overflow counter to allow for posity
     * backup.
     * @param amount Number of positions to backup.
     */
    public void backup(int amount) {
        // inBuf counts characters that readChar will replay from the buffer without recomputing
        // line and column. A negative position wraps to the buffer end.
        inBuf += amount;
        if((bufpos -= amount) < 0)
            bufpos += bufsize;
    }
    
    /**
     * Expands the input buffer, copying all pertinant information
     * contained within it to the newly expanded buffer.  Used
     * internally for buffer management, and probably should
     * not be called by clients of this class.
     * @param wrapAround Tells expandBuff() whether or not to
     * remember to wrap around the buffer when copying.  If false,
     * expandBuff() assumes it doesn't need to wrap around.
     */
    protected void expandBuff(boolean wrapAround) {
        
        char[] newbuffer = new char[bufsize+2048];
        int[] newbufline = new int[bufsize+2048];
        int[] newbufcolumn = new int[bufsize+2048];
        
        try {
            if(wrapAround) {
                // Copies the token tail first, then the wrapped head, so the token starts at index
                // 0 in order.
                System.arraycopy(buffer,tokenBegin,newbuffer,0,bufsize-tokenBegin);
                System.arraycopy(buffer,0,newbuffer,bufsize-tokenBegin,bufpos);
                buffer = newbuffer;
                
                System.arraycopy(bufline,tokenBegin,newbufline,0,bufsize-tokenBegin);
                System.arraycopy(bufline,0,newbufline,bufsize-tokenBegin,bufpos);
                bufline = newbufline;
                
                System.arraycopy(bufcolumn,tokenBegin,newbufcolumn,0,bufsize-tokenBegin);
                System.arraycopy(bufcolumn,0,newbufcolumn,bufsize-tokenBegin,bufpos);
                bufcolumn = newbufcolumn;
                
                // Shifts the position by the moved tail. With bufsize 4096, tokenBegin 4000 and
                // bufpos 50, the new position is 146.
                available = bufpos += (bufsize-tokenBegin);
            }
            else {
                System.arraycopy(buffer,tokenBegin,newbuffer,0,bufsize-tokenBegin);
                buffer = newbuffer;
                
                System.arraycopy(bufline,tokenBegin,newbufline,0,bufsize-tokenBegin);
                bufline = newbufline;
                
                System.arraycopy(bufcolumn,tokenBegin,newbufcolumn,0,bufsize-tokenBegin);
                bufcolumn = newbufcolumn;
                
                available = (bufpos -= tokenBegin);
            }
        }
        catch(Throwable t) {                                 // This should NEVER happen!
            // Any copy failure surfaces as an Error carrying only the message.
            throw new Error(t.getMessage());
        }
        bufsize += 2048;
        maxNextCharInd = bufsize;
        tokenBegin = 0;
    }
    
    /**
     * Sets the token offset to the current buffer position
     * and returns the next character in the stream.
     * @return The next character in the stream.
     */
    public char beginToken() throws IOException {
        // Marks "no token" so a buffer refill during this read may reuse every slot.
        tokenBegin = -1;
        char c = readChar();
        tokenBegin = bufpos;
        return c;
    }
    
    /**
     * Pulls the next character from the buffer for return
     * to client classes.
     * @return The next character in the input stream.
     */
    public char readChar() throws IOException {
        char returnchar;
        // Replayed characters keep their stored line and column, so updateLineColumn is skipped.
        if(inBuf > 0) {
            --inBuf;
            if(++bufpos == bufsize)
                bufpos = 0;
            returnchar = buffer[bufpos];
        }
        else {
            if(++bufpos >= available) // Buffer exhausted: read more input
                fillBuff();
            returnchar = buffer[bufpos];
            updateLineColumn(returnchar);
        }
        return returnchar;
    }
    
    public int getEndColumn() {
        return bufcolumn[bufpos];
    }
    
    public int getEndLine() {
        return bufline[bufpos];
    }
    
    /**
     * Only meaningful after beginToken has set tokenBegin.
     */
    public int getBeginColumn() {
        return bufcolumn[tokenBegin];
    }
    
    public int getBeginLine() {
        return bufline[tokenBegin];
    }
    
    /**
     * Returns the token image from the stream.  If the token
     * wraps around the end of the buffer, the part at the end
     * and the part at the start of the buffer are joined.
     */
    public String getImage() {
        // In the wrapped case, with bufsize 4096, tokenBegin 4094 and bufpos 1, the image is slots
        // 4094, 4095, 0 and 1.
        if(bufpos >= tokenBegin)
            return new String(buffer,tokenBegin,bufpos-tokenBegin+1);
        else
            return (new String(buffer,tokenBegin,bufsize-tokenBegin) +
                    new String(buffer,0,bufpos+1));
    }
    
}
