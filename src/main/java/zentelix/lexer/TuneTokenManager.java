/*
 * Turns a CharStream into Token objects for a tune description language: fixed keywords and
 * punctuation, single whitespace characters, and pattern tokens such as numbers, double-quoted
 * text, parenthesised names and short runs of letters, digits and underscores. getNextToken marks
 * where a token starts, then jjMoveStringLiteralDfa0_0 through jjMoveStringLiteralDfa17_0 follow
 * the fixed strings one character per method, carrying the still-possible literal kinds as bits of
 * a long. When the literals stop matching, jjStartNfa_0 or jjStartNfaWithStates_0 hands the
 * current character to jjMoveNfa_0, which steps a set of numbered states until none survive. Both
 * paths leave the longest match found in jjmatchedKind and jjmatchedPos, after which getNextToken
 * pushes back the unused lookahead and jjFillToken builds the token. curChar, the match fields and
 * the state buffers are instance fields rewritten on every call, so each call relies on no other
 * call touching them while it runs.
 */
package zentelix.lexer;

import java.io.IOException;
import java.io.PrintStream;

/**
 * Has a single lexical state (index 0), so curLexState never changes in the shown code and every
 * token is recognised by the same tables and switch statements.
 */
public class TuneTokenManager
{
    /**
     * Flat list of NFA state numbers read by jjAddStates and jjCheckNAddStates through inclusive
     * index ranges; for example the range (25, 28) yields states 358, 359, 360 and 361, the entry
     * states for double-quoted text. Changing an entry or the order of entries changes which
     * states a transition reaches, so the ranges used in jjMoveNfa_0 and this table must be edited
     * together.
     */
    static final int[] jjnextStates =
    {369, 371, 372, 373, 374, 375, 376, 377, 378, 380, 381, 382, 383, 385, 387, 389, 391, 393,
        395, 397, 402, 363, 364, 365, 366, 358, 359, 360, 361, 354, 356, 350, 351, 347, 348, 342, 343, 345, 1, 2, 3,
        408, 413, 416, 419, 421, 423, 425, 427, 429, 432, 435, 325, 327, 329, 331, 333, 335, 304, 307, 310, 313,
        317, 321, 213, 216, 218, 220, 222, 224, 226, 229, 231, 233, 235, 237, 239, 242, 246, 249, 252, 255, 258,
        261, 265, 269, 273, 276, 279, 282, 285, 288, 292, 296, 300, 25, 128, 131, 133, 135, 137, 139, 141, 144, 146,
        148, 150, 152, 154, 157, 161, 164, 167, 170, 173, 176, 180, 181, 183, 187, 190, 193, 196, 199, 202, 206,
        207, 209, 25, 90, 92, 94, 96, 98, 100, 101, 103, 105, 109, 112, 115, 118, 121, 124, 25, 69, 72, 74, 76, 78,
        80, 82, 84, 86, 25, 62, 66, 53, 56, 34, 37, 39, 41, 43, 45, 47, 49, 51, 20, 22, 24, 358, 359, 360, 361};
    /**
     * Indexed by token kind, 48 entries covering kinds 0 to 47. A non-null entry is the fixed text
     * of that kind and becomes the token image directly; a null entry (kinds 15 to 19, 27 to 31,
     * 34, 42, 45 and 47) means the image is copied from the stream because the matched text can
     * vary. Kind k of the first thirteen literals corresponds to bit k of the candidate masks used
     * by the string-literal methods, e.g. "Gold" is kind 4 and bit 0x10.
     */
    public static final String[] tokenImages =
    {"", "Bagpipe", "Music", "Writer", "Gold", "Reader", "MIDINoteMappings", "FrequencyMappings", "InstrumentMappings", "GracenoteDurations", "FontSizes",
        "TuneFormat", "TuneTempo", ",", ":", null, null, null, null, null, "(", ")",
        "{", "}", "<", ">", "&", null, null, null, null, null,
        "!", "!t", null, "\t", "\r", "\n", " ", "space", "^ts",
        "^te", null, "^3s", "^3e", null, "_'", null};
    /**
     * Only one lexical state exists, so curLexState 0 is the only value passed to ParseException.
     */
    public static final String[] lexStateNames =
    {"DEFAULT"};
    /**
     * Last character read from the stream; shared between the literal methods and jjMoveNfa_0,
     * which starts by examining the character the literal path has already read rather than
     * reading a new one.
     */
    protected char curChar;
    /**
     * Write cursor into jjstateSet for the states reached by the current character; jjMoveNfa_0
     * flips it between the two halves of the buffer after each step.
     */
    int jjnewStateCnt;
    /**
     * Stamp of the current NFA step, compared with jjrounds so a state is added at most once per
     * step by the checked add methods; it grows by one per character processed and is reset by
     * ReInitRounds before it reaches Integer.MAX_VALUE.
     */
    int jjround;
    /**
     * Zero-based index, within the current token, of the last character of the best match so far;
     * getNextToken uses it to compute how many characters to push back.
     */
    int jjmatchedPos;
    /**
     * Kind of the best match so far; 0x7fffffff means nothing has matched yet. Larger kind numbers
     * lose to smaller ones when two patterns end on the same character.
     */
    int jjmatchedKind;
    public PrintStream debugStream = System.out;
    /**
     * One round stamp per NFA state 0 to 435, read and written only by jjCheckNAdd and
     * ReInitRounds.
     */
    private final int[] jjrounds = new int[436];
    /**
     * Double buffer of 2 × 436 slots: one half holds the states active for the current character
     * while the other half collects the states reached from them, and jjMoveNfa_0 swaps the roles
     * after each character.
     */
    private final int[] jjstateSet = new int[872];
    int curLexState = 0;
    int defaultLexState = 0;
    /**
     * Source of characters; this class calls beginToken, readChar, backup and the position and
     * image getters on it, and treats an IOException from a read as end of input.
     */
    protected CharStream jjinputStream;

    /**
     * Only stores the stream; nothing is read until the first getNextToken call, so the stream
     * must be positioned at the start of the text to scan.
     */
    public TuneTokenManager(CharStream stream)
    {
        jjinputStream = stream;
    }

    /**
     * Maps a literal search that has stalled at index pos, with the literal kinds still possible
     * in active1, to the NFA state that can carry on from there, or -1 when none can. Only indices
     * 0 and 1 have continuations: e.g. after a single "(" (bit 0x100000, kind 20) the search
     * continues in state 437, and after "^t" (bits for "^ts" and "^te") it continues in state 33;
     * any longer partial keyword returns -1, so its prefix yields no match.
     */
    private final int jjStopStringLiteralDfa_0(int pos, long active1)
    {
        switch (pos)
        {
            case 0:
                // A lone "s" whose "space" candidate (bit 39) failed continues in state 408, which
                // recognises the longer "s..." pattern words of kind 27.
                if ((active1 & 0x8000000000L) != 0L)
                    return 408;
                // Covers "B" and "F" (candidates Bagpipe, FrequencyMappings, FontSizes); state 436
                // accepts "l", "r" or "_" next, the start of the letter-plus-underscore pattern of
                // kind 29, e.g. "B_4".
                if ((active1 & 0x482L) != 0L)
                    return 436;
                // A "^" whose four caret literals all failed on the second character continues in
                // state 34, which looks for a "t" followed by a letter (kind 42).
                if ((active1 & 0x1b0000000000L) != 0L)
                    return 34;
                if ((active1 & 0x100000L) != 0L)
                    return 437;
                // Covers "!" with candidates "!" and "!t"; state 29 accepts "I" to form "!I" of
                // kind 34.
                if ((active1 & 0x300000000L) != 0L)
                    return 29;
                // An "I" that is not followed by "nstrumentMappings" continues in state 53, which
                // accepts "!" and "!''" forms of kind 34.
                if ((active1 & 0x100L) != 0L)
                    return 53;
                return -1;
            case 1:
                if ((active1 & 0x30000000000L) != 0L)
                    return 33;
                if ((active1 & 0x80L) != 0L)
                    return 19;
                return -1;
            default:
                return -1;
        }
    }

    /**
     * Abandons the literal search after index pos and resumes matching in the NFA at index pos + 1
     * with curChar, which has already been read; when no continuation state exists the NFA starts
     * from -1, matches nothing, and only the earlier recorded match (if any) stands.
     */
    private final int jjStartNfa_0(int pos, long active1)
    {
        return jjMoveNfa_0(jjStopStringLiteralDfa_0(pos, active1), pos + 1);
    }

    /**
     * Records a finished literal of the given kind ending at index pos and returns pos + 1, the
     * number of characters consumed; no further character is read, so a keyword ends even if
     * letters follow it.
     */
    private int jjStopAtPos(int pos, int kind)
    {
        jjmatchedKind = kind;
        jjmatchedPos = pos;
        return pos + 1;
    }

    /**
     * Dispatches on the first character of a token. Single-character tokens finish at once,
     * characters that begin keywords start the literal chain with a mask of candidate kinds, and
     * everything else starts the NFA at state 0. Tab, carriage return, line feed and space come
     * back as their own tokens (kinds 35 to 38) rather than being skipped here.
     */
    private int jjMoveStringLiteralDfa0_0()
    {
        switch (curChar)
        {
            case 9:
                return jjStopAtPos(0, 35);
            case 10:
                return jjStopAtPos(0, 37);
            case 13:
                return jjStopAtPos(0, 36);
            case 32:
                return jjStopAtPos(0, 38);
            // "!" is already a complete token (kind 32), so it is recorded before looking for
            // "!t"; if the next character is not "t" that recorded match survives unless the NFA
            // finds something longer such as "!I".
            case 33:
                jjmatchedKind = 32;
                return jjMoveStringLiteralDfa1_0(0x200000000L);
            case 38:
                return jjStopAtPos(0, 26);
            // "(" alone is kind 20, recorded first, and the NFA then continues from state 437 to
            // try the longer parenthesised name of kind 18 or 19, e.g. "(abc)".
            case 40:
                return jjStartNfaWithStates_0(0, 20, 437);
            case 41:
                return jjStopAtPos(0, 21);
            case 44:
                return jjStopAtPos(0, 13);
            case 58:
                return jjStopAtPos(0, 14);
            case 60:
                return jjStopAtPos(0, 24);
            case 62:
                return jjStopAtPos(0, 25);
            case 66:
                // 0x2 is bit 1, so "B" keeps only the Bagpipe candidate; the other masks below
                // work the same way, e.g. "F" passes 0x480 (bits 7 and 10: FrequencyMappings and
                // FontSizes).
                return jjMoveStringLiteralDfa1_0(0x2L);
            case 70:
                return jjMoveStringLiteralDfa1_0(0x480L);
            case 71:
                return jjMoveStringLiteralDfa1_0(0x210L);
            case 73:
                return jjMoveStringLiteralDfa1_0(0x100L);
            case 77:
                // 0x44 holds bits 2 and 6, Music and MIDINoteMappings, which stay apart only at
                // the second character ("u" versus "I").
                return jjMoveStringLiteralDfa1_0(0x44L);
            case 82:
                return jjMoveStringLiteralDfa1_0(0x20L);
            case 84:
                return jjMoveStringLiteralDfa1_0(0x1800L);
            case 87:
                return jjMoveStringLiteralDfa1_0(0x8L);
            case 94:
                // The four caret literals "^ts", "^te", "^3s" and "^3e" are bits 40, 41, 43 and 44
                // of 0x1b0000000000.
                return jjMoveStringLiteralDfa1_0(0x1b0000000000L);
            case 95:
                return jjMoveStringLiteralDfa1_0(0x400000000000L);
            case 115:
                return jjMoveStringLiteralDfa1_0(0x8000000000L);
            case 123:
                return jjStopAtPos(0, 22);
            case 125:
                return jjStopAtPos(0, 23);
            // Characters that cannot start any literal, such as digits, quotes and most lower-case
            // letters, go straight to the NFA at index 0 with state 0.
            default:
                return jjMoveNfa_0(0, 0);
        }
    }

    /**
     * Handles the second character of a literal. active1 holds the candidates the first character
     * allowed; each case passes the candidates that character would allow, and the next method
     * intersects the two. Example "Fr": "F" gives 0x480, "r" offers 0x288, and
     * jjMoveStringLiteralDfa2_0 keeps 0x80, FrequencyMappings alone.
     */
    private int jjMoveStringLiteralDfa1_0(long active1)
    {
        try
        {
            curChar = jjinputStream.readChar();
        }
        catch (IOException e)
        {
            jjStopStringLiteralDfa_0(0, active1);
            return 1;
        }
        switch (curChar)
        {
            case 39:
                // "_" followed by an apostrophe is only a token when "_" started it, so the
                // candidate bit is checked before stopping with kind 46.
                if ((active1 & 0x400000000000L) != 0L)
                    return jjStopAtPos(1, 46);
                break;
            case 51:
                return jjMoveStringLiteralDfa2_0(active1, 0x180000000000L);
            case 73:
                return jjMoveStringLiteralDfa2_0(active1, 0x40L);
            case 97:
                return jjMoveStringLiteralDfa2_0(active1, 0x2L);
            case 101:
                return jjMoveStringLiteralDfa2_0(active1, 0x20L);
            case 110:
                return jjMoveStringLiteralDfa2_0(active1, 0x100L);
            case 111:
                return jjMoveStringLiteralDfa2_0(active1, 0x410L);
            case 112:
                return jjMoveStringLiteralDfa2_0(active1, 0x8000000000L);
            case 114:
                return jjMoveStringLiteralDfa2_0(active1, 0x288L);
            case 116:
                // "!t" is complete at two characters; when it is not a candidate (the token began
                // with "^"), the "t" instead narrows to "^ts" and "^te".
                if ((active1 & 0x200000000L) != 0L)
                    return jjStopAtPos(1, 33);
                return jjMoveStringLiteralDfa2_0(active1, 0x30000000000L);
            case 117:
                return jjMoveStringLiteralDfa2_0(active1, 0x1804L);
            default:
                break;
        }
        // The second character fits no literal, so matching resumes in the NFA from the
        // continuation that jjStopStringLiteralDfa_0 chooses for index 0.
        return jjStartNfa_0(0, active1);
    }

    /**
     * Third character of a literal. If the candidates from the previous character and the ones
     * this character's predecessor offered share no bit, the literal path ends and the NFA resumes
     * from index 0 with the old set; example "Mo": 0x44 & 0x410 is 0, jjStopStringLiteralDfa_0
     * returns -1, nothing matches, and getNextToken falls back to a one-character kind 47 token
     * "M".
     */
    private int jjMoveStringLiteralDfa2_0(long old1, long active1)
    {
        if (((active1 &= old1)) == 0L)
            return jjStartNfa_0(0, old1);
        try
        {
            curChar = jjinputStream.readChar();
        }
        catch (IOException e)
        {
            jjStopStringLiteralDfa_0(1, active1);
            return 2;
        }
        switch (curChar)
        {
            case 68:
                return jjMoveStringLiteralDfa3_0(active1, 0x40L);
            case 97:
                return jjMoveStringLiteralDfa3_0(active1, 0x8000000220L);
            // "^te" and "^3e" both end with "e", so the surviving bit decides which kind is
            // recorded; when neither is a candidate the "e" narrows toward FrequencyMappings.
            case 101:
                if ((active1 & 0x20000000000L) != 0L)
                    return jjStopAtPos(2, 41);
                else if ((active1 & 0x100000000000L) != 0L)
                    return jjStopAtPos(2, 44);
                return jjMoveStringLiteralDfa3_0(active1, 0x80L);
            case 103:
                return jjMoveStringLiteralDfa3_0(active1, 0x2L);
            case 105:
                return jjMoveStringLiteralDfa3_0(active1, 0x8L);
            case 108:
                return jjMoveStringLiteralDfa3_0(active1, 0x10L);
            case 110:
                return jjMoveStringLiteralDfa3_0(active1, 0x1c00L);
            // Same split for "s": "^ts" is kind 40 and "^3s" is kind 43; otherwise "s" continues
            // Music or InstrumentMappings (0x104).
            case 115:
                if ((active1 & 0x10000000000L) != 0L)
                    return jjStopAtPos(2, 40);
                else if ((active1 & 0x80000000000L) != 0L)
                    return jjStopAtPos(2, 43);
                return jjMoveStringLiteralDfa3_0(active1, 0x104L);
        }
        // The third character fits no literal; jjStopStringLiteralDfa_0 only continues "^t" into
        // state 33 here, so for example "^tb" becomes a kind 42 token while other partial words
        // match nothing.
        return jjStartNfa_0(1, active1);
    }

    /**
     * Fourth character of a literal. From here on jjStopStringLiteralDfa_0 returns -1 for every
     * index passed, so a keyword that breaks off leaves no match of its own; example "Golf": "Gol"
     * narrows to 0x10, "f" fails, and the token becomes just "G" of kind 47 with the three
     * lookahead characters pushed back.
     */
    private int jjMoveStringLiteralDfa3_0(long old1, long active1)
    {
        if (((active1 &= old1)) == 0L)
            return jjStartNfa_0(1, old1);
        try
        {
            curChar = jjinputStream.readChar();
        }
        catch (IOException e)
        {
            jjStopStringLiteralDfa_0(2, active1);
            return 3;
        }
        switch (curChar)
        {
            case 73:
                return jjMoveStringLiteralDfa4_0(active1, 0x40L);
            case 99:
                return jjMoveStringLiteralDfa4_0(active1, 0x8000000200L);
            case 100:
                // "Gold" completes on its fourth character, kind 4; because nothing further is
                // read, "Golden" yields "Gold" followed by separate tokens for "en".
                if ((active1 & 0x10L) != 0L)
                    return jjStopAtPos(3, 4);
                return jjMoveStringLiteralDfa4_0(active1, 0x20L);
            case 101:
                return jjMoveStringLiteralDfa4_0(active1, 0x1800L);
            case 105:
                return jjMoveStringLiteralDfa4_0(active1, 0x4L);
            case 112:
                return jjMoveStringLiteralDfa4_0(active1, 0x2L);
            case 113:
                return jjMoveStringLiteralDfa4_0(active1, 0x80L);
            case 116:
                return jjMoveStringLiteralDfa4_0(active1, 0x508L);
        }
        return jjStartNfa_0(2, active1);
    }

    /**
     * Records kind at index pos as a finished match, then reads one more character and lets the
     * NFA try to extend it from state; at end of input it returns pos + 1 so the recorded match
     * stands. A longer NFA match replaces the recorded one because later steps overwrite
     * jjmatchedKind and jjmatchedPos.
     */
    private int jjStartNfaWithStates_0(int pos, int kind, int state)
    {
        jjmatchedKind = kind;
        jjmatchedPos = pos;
        try
        {
            curChar = jjinputStream.readChar();
        }
        catch (IOException e)
        {
            return pos + 1;
        }
        return jjMoveNfa_0(state, pos + 1);
    }

    /**
     * Fifth character of a literal. "Music" ends on "c", "space" ends on "e", and "TuneFormat" and
     * "TuneTempo" separate on "F" versus "T".
     */
    private int jjMoveStringLiteralDfa4_0(long old1, long active1)
    {
        if (((active1 &= old1)) == 0L)
            return jjStartNfa_0(2, old1);
        try
        {
            curChar = jjinputStream.readChar();
        }
        catch (IOException e)
        {
            jjStopStringLiteralDfa_0(3, active1);
            return 4;
        }
        switch (curChar)
        {
            case 70:
                return jjMoveStringLiteralDfa5_0(active1, 0x800L);
            case 78:
                return jjMoveStringLiteralDfa5_0(active1, 0x40L);
            case 83:
                return jjMoveStringLiteralDfa5_0(active1, 0x400L);
            case 84:
                return jjMoveStringLiteralDfa5_0(active1, 0x1000L);
            case 99:
                if ((active1 & 0x4L) != 0L)
                    return jjStopAtPos(4, 2);
                break;
            case 101:
                // "space" is kind 39, reached only when "s" started the token, because only that
                // start passes bit 39.
                if ((active1 & 0x8000000000L) != 0L)
                    return jjStopAtPos(4, 39);
                // 0x228 keeps Writer, Reader and GracenoteDurations, which share "e" at this
                // index.
                return jjMoveStringLiteralDfa5_0(active1, 0x228L);
            case 105:
                return jjMoveStringLiteralDfa5_0(active1, 0x2L);
            case 114:
                return jjMoveStringLiteralDfa5_0(active1, 0x100L);
            case 117:
                return jjMoveStringLiteralDfa5_0(active1, 0x80L);
        }
        return jjStartNfa_0(3, active1);
    }

    /**
     * Sixth character of a literal; "Writer" (kind 3) and "Reader" (kind 5) both end on "r", and
     * the surviving bit tells them apart.
     */
    private int jjMoveStringLiteralDfa5_0(long old1, long active1)
    {
        if (((active1 &= old1)) == 0L)
            return jjStartNfa_0(3, old1);
        try
        {
            curChar = jjinputStream.readChar();
        }
        catch (IOException e)
        {
            jjStopStringLiteralDfa_0(4, active1);
            return 5;
        }
        switch (curChar)
        {
            case 101:
                return jjMoveStringLiteralDfa6_0(active1, 0x1080L);
            case 105:
                return jjMoveStringLiteralDfa6_0(active1, 0x400L);
            case 110:
                return jjMoveStringLiteralDfa6_0(active1, 0x200L);
            case 111:
                return jjMoveStringLiteralDfa6_0(active1, 0x840L);
            case 112:
                return jjMoveStringLiteralDfa6_0(active1, 0x2L);
            case 114:
                if ((active1 & 0x8L) != 0L)
                    return jjStopAtPos(5, 3);
                else if ((active1 & 0x20L) != 0L)
                    return jjStopAtPos(5, 5);
                break;
            case 117:
                return jjMoveStringLiteralDfa6_0(active1, 0x100L);
        }
        return jjStartNfa_0(4, active1);
    }

    /**
     * Seventh character of a literal; "Bagpipe" (kind 1) ends here on "e", while the remaining
     * keywords continue.
     */
    private int jjMoveStringLiteralDfa6_0(long old1, long active1)
    {
        if (((active1 &= old1)) == 0L)
            return jjStartNfa_0(4, old1);
        try
        {
            curChar = jjinputStream.readChar();
        }
        catch (IOException e)
        {
            jjStopStringLiteralDfa_0(5, active1);
            return 6;
        }
        switch (curChar)
        {
            case 101:
                if ((active1 & 0x2L) != 0L)
                    return jjStopAtPos(6, 1);
                break;
            case 109:
                return jjMoveStringLiteralDfa7_0(active1, 0x1100L);
            case 110:
                return jjMoveStringLiteralDfa7_0(active1, 0x80L);
            case 111:
                return jjMoveStringLiteralDfa7_0(active1, 0x200L);
            case 114:
                return jjMoveStringLiteralDfa7_0(active1, 0x800L);
            case 116:
                return jjMoveStringLiteralDfa7_0(active1, 0x40L);
            case 122:
                return jjMoveStringLiteralDfa7_0(active1, 0x400L);
        }
        return jjStartNfa_0(5, active1);
    }

    /**
     * Eighth character of a literal; every remaining candidate moves on, none ends here.
     */
    private int jjMoveStringLiteralDfa7_0(long old1, long active1)
    {
        if (((active1 &= old1)) == 0L)
            return jjStartNfa_0(5, old1);
        try
        {
            curChar = jjinputStream.readChar();
        }
        catch (IOException e)
        {
            jjStopStringLiteralDfa_0(6, active1);
            return 7;
        }
        switch (curChar)
        {
            case 99:
                return jjMoveStringLiteralDfa8_0(active1, 0x80L);
            case 101:
                return jjMoveStringLiteralDfa8_0(active1, 0x540L);
            case 109:
                return jjMoveStringLiteralDfa8_0(active1, 0x800L);
            case 112:
                return jjMoveStringLiteralDfa8_0(active1, 0x1000L);
            case 116:
                return jjMoveStringLiteralDfa8_0(active1, 0x200L);
        }
        return jjStartNfa_0(6, active1);
    }

    /**
     * Ninth character of a literal; "TuneTempo" (kind 12) ends on "o" and "FontSizes" (kind 10)
     * ends on "s".
     */
    private int jjMoveStringLiteralDfa8_0(long old1, long active1)
    {
        if (((active1 &= old1)) == 0L)
            return jjStartNfa_0(6, old1);
        try
        {
            curChar = jjinputStream.readChar();
        }
        catch (IOException e)
        {
            jjStopStringLiteralDfa_0(7, active1);
            return 8;
        }
        switch (curChar)
        {
            case 77:
                return jjMoveStringLiteralDfa9_0(active1, 0x40L);
            case 97:
                return jjMoveStringLiteralDfa9_0(active1, 0x800L);
            case 101:
                return jjMoveStringLiteralDfa9_0(active1, 0x200L);
            case 110:
                return jjMoveStringLiteralDfa9_0(active1, 0x100L);
            case 111:
                if ((active1 & 0x1000L) != 0L)
                    return jjStopAtPos(8, 12);
                break;
            case 115:
                if ((active1 & 0x400L) != 0L)
                    return jjStopAtPos(8, 10);
                break;
            case 121:
                return jjMoveStringLiteralDfa9_0(active1, 0x80L);
        }
        return jjStartNfa_0(7, active1);
    }

    /**
     * Tenth character; "TuneFormat" (kind 11) ends on "t", while "t" also continues
     * InstrumentMappings.
     */
    private int jjMoveStringLiteralDfa9_0(long old1, long active1)
    {
        if (((active1 &= old1)) == 0L)
            return jjStartNfa_0(7, old1);
        try
        {
            curChar = jjinputStream.readChar();
        }
        catch (IOException e)
        {
            jjStopStringLiteralDfa_0(8, active1);
            return 9;
        }
        switch (curChar)
        {
            case 68:
                return jjMoveStringLiteralDfa10_0(active1, 0x200L);
            case 77:
                return jjMoveStringLiteralDfa10_0(active1, 0x80L);
            case 97:
                return jjMoveStringLiteralDfa10_0(active1, 0x40L);
            case 116:
                if ((active1 & 0x800L) != 0L)
                    return jjStopAtPos(9, 11);
                return jjMoveStringLiteralDfa10_0(active1, 0x100L);
        }
        return jjStartNfa_0(8, active1);
    }

    /**
     * Eleventh character; only MIDINoteMappings, FrequencyMappings, InstrumentMappings and
     * GracenoteDurations can still be candidates, and each case passes exactly one of them.
     */
    private int jjMoveStringLiteralDfa10_0(long old1, long active1)
    {
        if (((active1 &= old1)) == 0L)
            return jjStartNfa_0(8, old1);
        try
        {
            curChar = jjinputStream.readChar();
        }
        catch (IOException e)
        {
            jjStopStringLiteralDfa_0(9, active1);
            return 10;
        }
        switch (curChar)
        {
            case 77:
                return jjMoveStringLiteralDfa11_0(active1, 0x100L);
            case 97:
                return jjMoveStringLiteralDfa11_0(active1, 0x80L);
            case 112:
                return jjMoveStringLiteralDfa11_0(active1, 0x40L);
            case 117:
                return jjMoveStringLiteralDfa11_0(active1, 0x200L);
        }
        return jjStartNfa_0(9, active1);
    }

    /**
     * Twelfth character; "p" passes 0xc0, MIDINoteMappings and FrequencyMappings, of which only
     * one can still be a candidate after the earlier characters.
     */
    private int jjMoveStringLiteralDfa11_0(long old1, long active1)
    {
        if (((active1 &= old1)) == 0L)
            return jjStartNfa_0(9, old1);
        try
        {
            curChar = jjinputStream.readChar();
        }
        catch (IOException e)
        {
            jjStopStringLiteralDfa_0(10, active1);
            return 11;
        }
        switch (curChar)
        {
            case 97:
                return jjMoveStringLiteralDfa12_0(active1, 0x100L);
            case 112:
                return jjMoveStringLiteralDfa12_0(active1, 0xc0L);
            case 114:
                return jjMoveStringLiteralDfa12_0(active1, 0x200L);
        }
        return jjStartNfa_0(10, active1);
    }

    /**
     * Thirteenth character of the long mapping keywords; a mismatch here discards the whole
     * prefix, leaving any earlier recorded match, if there was one.
     */
    private int jjMoveStringLiteralDfa12_0(long old1, long active1)
    {
        if (((active1 &= old1)) == 0L)
            return jjStartNfa_0(10, old1);
        try
        {
            curChar = jjinputStream.readChar();
        }
        catch (IOException e)
        {
            jjStopStringLiteralDfa_0(11, active1);
            return 12;
        }
        switch (curChar)
        {
            case 97:
                return jjMoveStringLiteralDfa13_0(active1, 0x200L);
            case 105:
                return jjMoveStringLiteralDfa13_0(active1, 0x40L);
            case 112:
                return jjMoveStringLiteralDfa13_0(active1, 0x180L);
        }
        return jjStartNfa_0(11, active1);
    }

    /**
     * Fourteenth character of the long mapping keywords.
     */
    private int jjMoveStringLiteralDfa13_0(long old1, long active1)
    {
        if (((active1 &= old1)) == 0L)
            return jjStartNfa_0(11, old1);
        try
        {
            curChar = jjinputStream.readChar();
        }
        catch (IOException e)
        {
            jjStopStringLiteralDfa_0(12, active1);
            return 13;
        }
        switch (curChar)
        {
            case 105:
                return jjMoveStringLiteralDfa14_0(active1, 0x80L);
            case 110:
                return jjMoveStringLiteralDfa14_0(active1, 0x40L);
            case 112:
                return jjMoveStringLiteralDfa14_0(active1, 0x100L);
            case 116:
                return jjMoveStringLiteralDfa14_0(active1, 0x200L);
        }
        return jjStartNfa_0(12, active1);
    }

    /**
     * Fifteenth character; "i" continues both InstrumentMappings and GracenoteDurations through
     * 0x300, narrowed by the intersection in the next method.
     */
    private int jjMoveStringLiteralDfa14_0(long old1, long active1)
    {
        if (((active1 &= old1)) == 0L)
            return jjStartNfa_0(12, old1);
        try
        {
            curChar = jjinputStream.readChar();
        }
        catch (IOException e)
        {
            jjStopStringLiteralDfa_0(13, active1);
            return 14;
        }
        switch (curChar)
        {
            case 103:
                return jjMoveStringLiteralDfa15_0(active1, 0x40L);
            case 105:
                return jjMoveStringLiteralDfa15_0(active1, 0x300L);
            case 110:
                return jjMoveStringLiteralDfa15_0(active1, 0x80L);
        }
        return jjStartNfa_0(13, active1);
    }

    /**
     * Sixteenth character; "MIDINoteMappings" (kind 6) ends here on "s".
     */
    private int jjMoveStringLiteralDfa15_0(long old1, long active1)
    {
        if (((active1 &= old1)) == 0L)
            return jjStartNfa_0(13, old1);
        try
        {
            curChar = jjinputStream.readChar();
        }
        catch (IOException e)
        {
            jjStopStringLiteralDfa_0(14, active1);
            return 15;
        }
        switch (curChar)
        {
            case 103:
                return jjMoveStringLiteralDfa16_0(active1, 0x80L);
            case 110:
                return jjMoveStringLiteralDfa16_0(active1, 0x100L);
            case 111:
                return jjMoveStringLiteralDfa16_0(active1, 0x200L);
            case 115:
                if ((active1 & 0x40L) != 0L)
                    return jjStopAtPos(15, 6);
                break;
        }
        return jjStartNfa_0(14, active1);
    }

    /**
     * Seventeenth character; "FrequencyMappings" (kind 7) ends here on "s".
     */
    private int jjMoveStringLiteralDfa16_0(long old1, long active1)
    {
        if (((active1 &= old1)) == 0L)
            return jjStartNfa_0(14, old1);
        try
        {
            curChar = jjinputStream.readChar();
        }
        catch (IOException e)
        {
            jjStopStringLiteralDfa_0(15, active1);
            return 16;
        }
        switch (curChar)
        {
            case 103:
                return jjMoveStringLiteralDfa17_0(active1, 0x100L);
            case 110:
                return jjMoveStringLiteralDfa17_0(active1, 0x200L);
            case 115:
                if ((active1 & 0x80L) != 0L)
                    return jjStopAtPos(16, 7);
                break;
        }
        return jjStartNfa_0(15, active1);
    }

    /**
     * Eighteenth character, the longest literal length; "InstrumentMappings" is kind 8 and
     * "GracenoteDurations" kind 9, both ending on "s".
     */
    private int jjMoveStringLiteralDfa17_0(long old1, long active1)
    {
        if (((active1 &= old1)) == 0L)
            return jjStartNfa_0(15, old1);
        try
        {
            curChar = jjinputStream.readChar();
        }
        catch (IOException e)
        {
            jjStopStringLiteralDfa_0(16, active1);
            return 17;
        }
        switch (curChar)
        {
            case 115:
                if ((active1 & 0x100L) != 0L)
                    return jjStopAtPos(17, 8);
                else if ((active1 & 0x200L) != 0L)
                    return jjStopAtPos(17, 9);
                break;
        }
        return jjStartNfa_0(16, active1);
    }

    // Runs the state machine from startState; returns the position after the last character read.
    private int jjMoveNfa_0(int startState, int curPos)
    {
        // Reading half starts at slot 0 holding only startState, and new states go to the second
        // half beginning at slot 436; kind 0x7fffffff means no state has accepted on the current
        // character yet.
        int startsAt = 0;
        jjnewStateCnt = 436;
        int i = 1;
        jjstateSet[0] = startState;
        int kind = 0x7fffffff;
        for (; ; )
        {
            // jjround marks which states were already added for this character; before it wraps
            // past Integer.MAX_VALUE, ReInitRounds resets it and every stamp so no stale stamp can
            // equal the current round.
            if (++jjround == 0x7fffffff)
                ReInitRounds();
            // Characters 0 to 63 are tested as bit positions of l; for example the mask
            // 0x3ff000000000000L has bits 48 to 57 set, which are "0" to "9".
            if (curChar < 64)
            {
                long l = 1L << curChar;
                do
                {
                    // Walks the active states from the top of the reading half down to startsAt;
                    // each state may append follow-up states to the writing half and may lower
                    // kind when it accepts the current character.
                    switch (jjstateSet[--i])
                    {
                        // State 0 is the start for tokens no literal claimed. A digit starts a
                        // number (kind 15); an apostrophe, "(", a double quote or "!" each launch
                        // their own state group; the separate digit chain below starts the
                        // underscore patterns of kind 28 such as "4_4".
                        case 0:
                            if ((0x3ff000000000000L & l) != 0L)
                            {
                                if (kind > 15)
                                    kind = 15;
                                // States 1 and 3 continue a number: 1 takes a "." and 3 takes more
                                // digits and re-adds 1, 2 and 3, so "12.5" stays kind 15 on every
                                // character.
                                jjCheckNAddTwoStates(1, 3);
                            }
                            else if (curChar == 39)
                                jjCheckNAddStates(0, 20);
                            else if (curChar == 40)
                                jjCheckNAddStates(21, 24);
                            else if (curChar == 34)
                                jjCheckNAddStates(25, 28);
                            else if (curChar == 33)
                                jjCheckNAdd(29);
                            // These digit checks are independent of the chain above, so a digit
                            // both accepts a one-digit number and starts the "digit _ digit"
                            // patterns; e.g. "4" queues state 7, "_" queues 6, and a final "4"
                            // accepts kind 28.
                            if (curChar == 49)
                                jjAddStates(29, 30);
                            else if (curChar == 54)
                                jjAddStates(31, 32);
                            else if (curChar == 51)
                                jjAddStates(33, 34);
                            else if (curChar == 50)
                                jjAddStates(35, 37);
                            else if (curChar == 57)
                                jjstateSet[jjnewStateCnt++] = 15;
                            else if (curChar == 55)
                                jjstateSet[jjnewStateCnt++] = 11;
                            else if (curChar == 53)
                                jjstateSet[jjnewStateCnt++] = 9;
                            else if (curChar == 52)
                                jjstateSet[jjnewStateCnt++] = 7;
                            break;
                        case 1:
                            if (curChar == 46)
                            {
                                if (kind > 15)
                                    kind = 15;
                                jjCheckNAdd(2);
                            }
                            break;
                        case 2:
                            if ((0x3ff000000000000L & l) != 0L)
                            {
                                if (kind > 15)
                                    kind = 15;
                                jjCheckNAdd(2);
                            }
                            break;
                        case 3:
                            if ((0x3ff000000000000L & l) != 0L)
                            {
                                if (kind > 15)
                                    kind = 15;
                                jjCheckNAddStates(38, 40);
                            }
                            break;
                        case 6:
                            if (curChar == 52 && kind > 28)
                                kind = 28;
                            break;
                        case 8:
                            if (curChar == 52)
                                jjstateSet[jjnewStateCnt++] = 7;
                            break;
                        case 10:
                            if (curChar == 53)
                                jjstateSet[jjnewStateCnt++] = 9;
                            break;
                        case 12:
                            if (curChar == 55)
                                jjstateSet[jjnewStateCnt++] = 11;
                            break;
                        case 14:
                            if (curChar == 56 && kind > 28)
                                kind = 28;
                            break;
                        case 16:
                            if (curChar == 57)
                                jjstateSet[jjnewStateCnt++] = 15;
                            break;
                        case 20:
                            // 0x116000000000000L has bits 49, 50, 52 and 56, so this accepts "1",
                            // "2", "4" or "8" after an underscore as kind 29; states 22 and 24 add
                            // the two-digit endings "16" and "32".
                            if ((0x116000000000000L & l) != 0L && kind > 29)
                                kind = 29;
                            break;
                        case 21:
                            if (curChar == 54 && kind > 29)
                                kind = 29;
                            break;
                        case 22:
                            if (curChar == 49)
                                jjstateSet[jjnewStateCnt++] = 21;
                            break;
                        case 23:
                            if (curChar == 50 && kind > 29)
                                kind = 29;
                            break;
                        case 24:
                            if (curChar == 51)
                                jjstateSet[jjnewStateCnt++] = 23;
                            break;
                        case 30:
                        case 379:
                            if (curChar == 33)
                                jjCheckNAdd(29);
                            break;
                        case 53:
                            // After "I" (from state 53), "!" both accepts kind 34 and queues state
                            // 55, which continues with two apostrophes to the longer kind 34 form.
                            if (curChar == 33)
                                jjstateSet[jjnewStateCnt++] = 55;
                            if (curChar == 33 && kind > 34)
                                kind = 34;
                            break;
                        case 54:
                            if (curChar == 39 && kind > 34)
                                kind = 34;
                            break;
                        case 55:
                            if (curChar == 39)
                                jjstateSet[jjnewStateCnt++] = 54;
                            break;
                        case 56:
                            if (curChar == 33)
                                jjstateSet[jjnewStateCnt++] = 55;
                            break;
                        case 340:
                            if (curChar == 50)
                                jjAddStates(35, 37);
                            break;
                        case 341:
                            if (curChar == 50 && kind > 28)
                                kind = 28;
                            break;
                        case 345:
                            if (curChar == 49)
                                jjstateSet[jjnewStateCnt++] = 344;
                            break;
                        case 346:
                            if (curChar == 51)
                                jjAddStates(33, 34);
                            break;
                        case 349:
                            if (curChar == 54)
                                jjAddStates(31, 32);
                            break;
                        case 352:
                            if (curChar == 49)
                                jjAddStates(29, 30);
                            break;
                        case 354:
                            if (curChar == 50)
                                jjstateSet[jjnewStateCnt++] = 353;
                            break;
                        case 356:
                            if (curChar == 53)
                                jjstateSet[jjnewStateCnt++] = 355;
                            break;
                        case 357:
                            if (curChar == 34)
                                jjCheckNAddStates(25, 28);
                            break;
                        case 358:
                            // Inside double quotes, ~0x4fffffdffL allows tab, space and characters
                            // 33 to 63 except the double quote itself (bit 34); both states are
                            // re-added so the run can grow by one character per step.
                            if ((~0x4fffffdffL & l) != 0L)
                                jjCheckNAddTwoStates(358, 359);
                            break;
                        case 359:
                            // A closing double quote ends the quoted text as kind 16.
                            if (curChar == 34 && kind > 16)
                                kind = 16;
                            break;
                        case 360:
                            if ((~0x4fffffdffL & l) != 0L)
                                jjCheckNAddTwoStates(360, 361);
                            break;
                        case 361:
                            // A quoted run that reaches a carriage return instead ends as kind 17,
                            // including that carriage return.
                            if (curChar == 13 && kind > 17)
                                kind = 17;
                            break;
                        case 362:
                            if (curChar == 40)
                                jjCheckNAddStates(21, 24);
                            break;
                        case 363:
                            // Inside parentheses, 0x3ff300100000000L allows space, comma, hyphen
                            // and digits; letters and underscore are handled in the upper-range
                            // branch of state 363.
                            if ((0x3ff300100000000L & l) != 0L)
                                jjCheckNAddTwoStates(363, 364);
                            break;
                        case 364:
                            // ")" closes the parenthesised run as kind 18, while a carriage return
                            // in state 366 ends it as kind 19.
                            if (curChar == 41 && kind > 18)
                                kind = 18;
                            break;
                        case 365:
                            if ((0x3ff300100000000L & l) != 0L)
                                jjCheckNAddTwoStates(365, 366);
                            break;
                        case 366:
                            if (curChar == 13 && kind > 19)
                                kind = 19;
                            break;
                        case 367:
                            if (curChar == 39)
                                jjCheckNAddStates(0, 20);
                            break;
                        case 380:
                            if (curChar == 39)
                                jjstateSet[jjnewStateCnt++] = 379;
                            break;
                        case 381:
                            // States 381 to 397 follow an apostrophe and accept one- or two-digit
                            // forms of kind 45; since each ending state only lowers kind, a
                            // shorter accepted prefix is kept if the next character breaks the
                            // chain.
                            if (curChar == 49 && kind > 45)
                                kind = 45;
                            break;
                        case 382:
                            if (curChar == 50 && kind > 45)
                                kind = 45;
                            break;
                        case 383:
                            if (curChar == 50)
                                jjCheckNAdd(382);
                            break;
                        case 384:
                            if (curChar == 51 && kind > 45)
                                kind = 45;
                            break;
                        case 385:
                            if (curChar == 50)
                                jjstateSet[jjnewStateCnt++] = 384;
                            break;
                        case 386:
                            if (curChar == 52 && kind > 45)
                                kind = 45;
                            break;
                        case 387:
                        case 396:
                            if (curChar == 50)
                                jjCheckNAdd(386);
                            break;
                        case 388:
                            if (curChar == 53 && kind > 45)
                                kind = 45;
                            break;
                        case 389:
                            if (curChar == 50)
                                jjstateSet[jjnewStateCnt++] = 388;
                            break;
                        case 390:
                            if (curChar == 54 && kind > 45)
                                kind = 45;
                            break;
                        case 391:
                            if (curChar == 50)
                                jjstateSet[jjnewStateCnt++] = 390;
                            break;
                        case 392:
                            if (curChar == 55 && kind > 45)
                                kind = 45;
                            break;
                        case 393:
                            if (curChar == 50)
                                jjstateSet[jjnewStateCnt++] = 392;
                            break;
                        case 394:
                            if (curChar == 56 && kind > 45)
                                kind = 45;
                            break;
                        case 395:
                            if (curChar == 50)
                                jjstateSet[jjnewStateCnt++] = 394;
                            break;
                        case 397:
                            if (curChar == 50)
                                jjstateSet[jjnewStateCnt++] = 396;
                            break;
                        // State 437 follows "(" directly: an allowed character enters both the
                        // ")"-terminated and CR-terminated runs, while an immediate ")" or
                        // carriage return accepts kind 18 or 19 on the spot, e.g. "()" is kind 18.
                        case 437:
                            if ((0x3ff300100000000L & l) != 0L)
                                jjCheckNAddTwoStates(365, 366);
                            else if (curChar == 13)
                            {
                                if (kind > 19)
                                    kind = 19;
                            }
                            else if (curChar == 41 && kind > 18)
                                kind = 18;
                            if ((0x3ff300100000000L & l) != 0L)
                                jjCheckNAddTwoStates(363, 364);
                            break;
                        default:
                            break;
                    }
                }
                while (i != startsAt);
            }
            else if (curChar < 128)
            {
                // Characters 64 to 127 reuse the same 64-bit masks by taking curChar modulo 64;
                // e.g. 0x7cL has bits 2 to 6, which here mean "B" to "F".
                long l = 1L << (curChar & 077);
                do
                {
                    switch (jjstateSet[--i])
                    {
                        // From state 0, "B" to "F" begin the letter-underscore-number pattern of
                        // kind 29, "H" and "L" need a following "G" or "A" first, and lower-case
                        // letters start the many short word chains that accept kind 31.
                        case 0:
                            if ((0x7cL & l) != 0L)
                                jjCheckNAddTwoStates(18, 19);
                            else if (curChar == 115)
                                jjAddStates(41, 51);
                            else if (curChar == 72)
                                jjCheckNAddTwoStates(337, 338);
                            else if (curChar == 76)
                                jjCheckNAddTwoStates(337, 338);
                            else if (curChar == 112)
                                jjAddStates(52, 57);
                            else if (curChar == 108)
                                jjAddStates(58, 63);
                            else if (curChar == 104)
                                jjAddStates(64, 94);
                            else if (curChar == 116)
                                jjCheckNAddStates(95, 127);
                            else if (curChar == 103)
                                jjCheckNAddStates(128, 143);
                            else if (curChar == 100)
                                jjCheckNAddStates(144, 153);
                            else if (curChar == 98)
                                jjCheckNAddStates(154, 156);
                            else if (curChar == 97)
                                jjCheckNAddTwoStates(25, 59);
                            else if (curChar == 73)
                                jjAddStates(157, 158);
                            else if (curChar == 94)
                                jjAddStates(159, 167);
                            else if (curChar == 102)
                                jjCheckNAdd(25);
                            else if (curChar == 101)
                                jjCheckNAdd(25);
                            else if (curChar == 99)
                                jjCheckNAdd(25);
                            // "C" is itself a kind 28 token and also queues state 4 so that "C_"
                            // is the longer kind 28 form.
                            if (curChar == 67 && kind > 28)
                                kind = 28;
                            if (curChar == 67)
                                jjstateSet[jjnewStateCnt++] = 4;
                            break;
                        case 4:
                            if (curChar == 95 && kind > 28)
                                kind = 28;
                            break;
                        case 5:
                            if (curChar == 67)
                                jjstateSet[jjnewStateCnt++] = 4;
                            break;
                        case 7:
                        case 9:
                        case 11:
                        case 343:
                        case 348:
                        case 350:
                            if (curChar == 95)
                                jjCheckNAdd(6);
                            break;
                        case 13:
                            if (curChar == 67 && kind > 28)
                                kind = 28;
                            break;
                        case 15:
                        case 344:
                        case 351:
                        case 353:
                        case 355:
                            if (curChar == 95)
                                jjCheckNAdd(14);
                            break;
                        case 17:
                            if ((0x7cL & l) != 0L)
                                jjCheckNAddTwoStates(18, 19);
                            break;
                        case 18:
                            // 0x4100000000000L has bits 44 and 50, i.e. "l" and "r", an optional
                            // letter between the pattern's initial and its underscore, as in
                            // "Dl_16".
                            if ((0x4100000000000L & l) != 0L)
                                jjCheckNAdd(19);
                            break;
                        case 19:
                            // The underscore queues states 20, 22 and 24 from jjnextStates, which
                            // accept the numeric endings described for state 20.
                            if (curChar == 95)
                                jjAddStates(168, 170);
                            break;
                        case 25:
                            // Many chains below end by re-adding state 25, so a final "g"
                            // completes kind 31 for each of them, e.g. "ag" from state 0 via "a".
                            if (curChar == 103 && kind > 31)
                                kind = 31;
                            break;
                        case 26:
                            if (curChar == 99)
                                jjCheckNAdd(25);
                            break;
                        case 27:
                            if (curChar == 101)
                                jjCheckNAdd(25);
                            break;
                        case 28:
                            if (curChar == 102)
                                jjCheckNAdd(25);
                            break;
                        case 29:
                            if (curChar == 73 && kind > 34)
                                kind = 34;
                            break;
                        case 31:
                            if (curChar == 94)
                                jjAddStates(159, 167);
                            break;
                        case 32:
                            if (curChar == 103 && kind > 42)
                                kind = 42;
                            break;
                        case 33:
                            // State 33 is reached after "^t"; a following "b" to "f" is kind 42
                            // directly, while "h" or "l" need one more letter ("a" or "g") to
                            // complete it, e.g. "^tha".
                            if (curChar == 104)
                                jjCheckNAdd(35);
                            else if (curChar == 102)
                            {
                                if (kind > 42)
                                    kind = 42;
                            }
                            else if (curChar == 101)
                            {
                                if (kind > 42)
                                    kind = 42;
                            }
                            else if (curChar == 100)
                            {
                                if (kind > 42)
                                    kind = 42;
                            }
                            else if (curChar == 99)
                            {
                                if (kind > 42)
                                    kind = 42;
                            }
                            else if (curChar == 98)
                            {
                                if (kind > 42)
                                    kind = 42;
                            }
                            else if (curChar == 108)
                                jjCheckNAdd(35);
                            if (curChar == 104)
                                jjCheckNAdd(32);
                            else if (curChar == 108)
                                jjCheckNAdd(32);
                            break;
                        case 34:
                            // State 34 is reached after a lone "^"; a "t" queues nine alternative
                            // continuations at once, so each possible following letter is tracked
                            // without backtracking.
                            if (curChar == 116)
                                jjstateSet[jjnewStateCnt++] = 50;
                            if (curChar == 116)
                                jjstateSet[jjnewStateCnt++] = 48;
                            if (curChar == 116)
                                jjstateSet[jjnewStateCnt++] = 46;
                            if (curChar == 116)
                                jjstateSet[jjnewStateCnt++] = 44;
                            if (curChar == 116)
                                jjstateSet[jjnewStateCnt++] = 42;
                            if (curChar == 116)
                                jjstateSet[jjnewStateCnt++] = 40;
                            if (curChar == 116)
                                jjstateSet[jjnewStateCnt++] = 38;
                            if (curChar == 116)
                                jjstateSet[jjnewStateCnt++] = 36;
                            if (curChar == 116)
                                jjstateSet[jjnewStateCnt++] = 33;
                            break;
                        case 35:
                            if (curChar == 97 && kind > 42)
                                kind = 42;
                            break;
                        case 36:
                            if (curChar == 108)
                                jjCheckNAdd(35);
                            break;
                        case 37:
                            if (curChar == 116)
                                jjstateSet[jjnewStateCnt++] = 36;
                            break;
                        case 38:
                            if (curChar == 98 && kind > 42)
                                kind = 42;
                            break;
                        case 39:
                            if (curChar == 116)
                                jjstateSet[jjnewStateCnt++] = 38;
                            break;
                        case 40:
                            if (curChar == 99 && kind > 42)
                                kind = 42;
                            break;
                        case 41:
                            if (curChar == 116)
                                jjstateSet[jjnewStateCnt++] = 40;
                            break;
                        case 42:
                            if (curChar == 100 && kind > 42)
                                kind = 42;
                            break;
                        case 43:
                            if (curChar == 116)
                                jjstateSet[jjnewStateCnt++] = 42;
                            break;
                        case 44:
                            if (curChar == 101 && kind > 42)
                                kind = 42;
                            break;
                        case 45:
                            if (curChar == 116)
                                jjstateSet[jjnewStateCnt++] = 44;
                            break;
                        case 46:
                            if (curChar == 102 && kind > 42)
                                kind = 42;
                            break;
                        case 47:
                            if (curChar == 116)
                                jjstateSet[jjnewStateCnt++] = 46;
                            break;
                        case 48:
                            if (curChar == 104)
                                jjCheckNAdd(32);
                            break;
                        case 49:
                            if (curChar == 116)
                                jjstateSet[jjnewStateCnt++] = 48;
                            break;
                        case 50:
                            if (curChar == 104)
                                jjCheckNAdd(35);
                            break;
                        case 51:
                            if (curChar == 116)
                                jjstateSet[jjnewStateCnt++] = 50;
                            break;
                        case 52:
                            if (curChar == 73)
                                jjAddStates(157, 158);
                            break;
                        case 57:
                            if (curChar == 97)
                                jjCheckNAddTwoStates(25, 59);
                            break;
                        case 58:
                            if (curChar == 114 && kind > 31)
                                kind = 31;
                            break;
                        case 59:
                        case 101:
                        case 181:
                            if (curChar == 98)
                                jjCheckNAdd(58);
                            break;
                        case 60:
                            if (curChar == 98)
                                jjCheckNAddStates(154, 156);
                            break;
                        case 61:
                            if (curChar == 108 && kind > 31)
                                kind = 31;
                            break;
                        case 62:
                            if (curChar == 114)
                                jjstateSet[jjnewStateCnt++] = 61;
                            break;
                        case 63:
                            if (curChar == 121 && kind > 31)
                                kind = 31;
                            break;
                        case 64:
                        case 297:
                            if (curChar == 108)
                                jjCheckNAdd(63);
                            break;
                        case 65:
                            if (curChar == 98)
                                jjstateSet[jjnewStateCnt++] = 64;
                            break;
                        case 66:
                            if (curChar == 117)
                                jjstateSet[jjnewStateCnt++] = 65;
                            break;
                        case 67:
                            if (curChar == 100)
                                jjCheckNAddStates(144, 153);
                            break;
                        case 68:
                        case 126:
                        case 211:
                        case 414:
                            if (curChar == 108)
                                jjCheckNAdd(25);
                            break;
                        case 69:
                            if (curChar == 98)
                                jjstateSet[jjnewStateCnt++] = 68;
                            break;
                        case 70:
                            if (curChar == 97 && kind > 31)
                                kind = 31;
                            break;
                        case 71:
                        case 88:
                        case 106:
                        case 129:
                        case 142:
                        case 158:
                        case 184:
                        case 214:
                        case 227:
                        case 243:
                        case 270:
                        case 323:
                        case 417:
                            if (curChar == 108)
                                jjCheckNAdd(70);
                            break;
                        case 72:
                            if (curChar == 98)
                                jjstateSet[jjnewStateCnt++] = 71;
                            break;
                        case 73:
                            if (curChar == 98 && kind > 31)
                                kind = 31;
                            break;
                        case 74:
                        case 132:
                        case 217:
                            if (curChar == 98)
                                jjCheckNAdd(73);
                            break;
                        case 75:
                            if (curChar == 99 && kind > 31)
                                kind = 31;
                            break;
                        case 76:
                        case 134:
                        case 219:
                            if (curChar == 98)
                                jjCheckNAdd(75);
                            break;
                        case 77:
                            if (curChar == 100 && kind > 31)
                                kind = 31;
                            break;
                        case 78:
                        case 136:
                        case 221:
                            if (curChar == 98)
                                jjCheckNAdd(77);
                            break;
                        case 79:
                            if (curChar == 101 && kind > 31)
                                kind = 31;
                            break;
                        case 80:
                        case 138:
                        case 223:
                            if (curChar == 98)
                                jjCheckNAdd(79);
                            break;
                        case 81:
                            if (curChar == 102 && kind > 31)
                                kind = 31;
                            break;
                        case 82:
                        case 140:
                        case 225:
                            if (curChar == 98)
                                jjCheckNAdd(81);
                            break;
                        case 83:
                        case 155:
                        case 177:
                        case 203:
                        case 240:
                        case 262:
                        case 289:
                        case 430:
                            if (curChar == 104)
                                jjCheckNAdd(25);
                            break;
                        case 84:
                            if (curChar == 98)
                                jjstateSet[jjnewStateCnt++] = 83;
                            break;
                        case 85:
                        case 293:
                        case 433:
                            if (curChar == 104)
                                jjCheckNAdd(70);
                            break;
                        case 86:
                            if (curChar == 98)
                                jjstateSet[jjnewStateCnt++] = 85;
                            break;
                        case 87:
                            if (curChar == 103)
                                jjCheckNAddStates(128, 143);
                            break;
                        case 89:
                            if (curChar == 116)
                                jjstateSet[jjnewStateCnt++] = 88;
                            break;
                        case 90:
                            if (curChar == 115)
                                jjstateSet[jjnewStateCnt++] = 89;
                            break;
                        case 91:
                        case 145:
                        case 230:
                            if (curChar == 116)
                                jjCheckNAdd(73);
                            break;
                        case 92:
                            if (curChar == 115)
                                jjstateSet[jjnewStateCnt++] = 91;
                            break;
                        case 93:
                        case 147:
                        case 232:
                            if (curChar == 116)
                                jjCheckNAdd(75);
                            break;
                        case 94:
                            if (curChar == 115)
                                jjstateSet[jjnewStateCnt++] = 93;
                            break;
                        case 95:
                        case 149:
                        case 234:
                        case 302:
                        case 305:
                        case 308:
                            if (curChar == 116)
                                jjCheckNAdd(77);
                            break;
                        case 96:
                            if (curChar == 115)
                                jjstateSet[jjnewStateCnt++] = 95;
                            break;
                        case 97:
                        case 151:
                        case 236:
                            if (curChar == 116)
                                jjCheckNAdd(79);
                            break;
                        case 98:
                            if (curChar == 115)
                                jjstateSet[jjnewStateCnt++] = 97;
                            break;
                        case 99:
                        case 153:
                        case 238:
                            if (curChar == 116)
                                jjCheckNAdd(81);
                            break;
                        case 100:
                            if (curChar == 115)
                                jjstateSet[jjnewStateCnt++] = 99;
                            break;
                        case 102:
                            if (curChar == 112 && kind > 31)
                                kind = 31;
                            break;
                        case 103:
                            if (curChar == 114)
                                jjstateSet[jjnewStateCnt++] = 102;
                            break;
                        case 104:
                        case 110:
                        case 188:
                        case 274:
                            if (curChar == 112)
                                jjCheckNAdd(73);
                            break;
                        case 105:
                            if (curChar == 114)
                                jjstateSet[jjnewStateCnt++] = 104;
                            break;
                        case 107:
                            if (curChar == 112)
                                jjstateSet[jjnewStateCnt++] = 106;
                            break;
                        case 108:
                            if (curChar == 114)
                                jjstateSet[jjnewStateCnt++] = 107;
                            break;
                        case 109:
                            if (curChar == 103)
                                jjstateSet[jjnewStateCnt++] = 108;
                            break;
                        case 111:
                            if (curChar == 114)
                                jjstateSet[jjnewStateCnt++] = 110;
                            break;
                        case 112:
                            if (curChar == 103)
                                jjstateSet[jjnewStateCnt++] = 111;
                            break;
                        case 113:
                        case 191:
                        case 277:
                            if (curChar == 112)
                                jjCheckNAdd(75);
                            break;
                        case 114:
                            if (curChar == 114)
                                jjstateSet[jjnewStateCnt++] = 113;
                            break;
                        case 115:
                            if (curChar == 103)
                                jjstateSet[jjnewStateCnt++] = 114;
                            break;
                        case 116:
                        case 194:
                        case 280:
                            if (curChar == 112)
                                jjCheckNAdd(77);
                            break;
                        case 117:
                            if (curChar == 114)
                                jjstateSet[jjnewStateCnt++] = 116;
                            break;
                        case 118:
                            if (curChar == 103)
                                jjstateSet[jjnewStateCnt++] = 117;
                            break;
                        case 119:
                        case 197:
                        case 283:
                            if (curChar == 112)
                                jjCheckNAdd(79);
                            break;
                        case 120:
                            if (curChar == 114)
                                jjstateSet[jjnewStateCnt++] = 119;
                            break;
                        case 121:
                            if (curChar == 103)
                                jjstateSet[jjnewStateCnt++] = 120;
                            break;
                        case 122:
                        case 200:
                        case 286:
                            if (curChar == 112)
                                jjCheckNAdd(81);
                            break;
                        case 123:
                            if (curChar == 114)
                                jjstateSet[jjnewStateCnt++] = 122;
                            break;
                        case 124:
                            if (curChar == 103)
                                jjstateSet[jjnewStateCnt++] = 123;
                            break;
                        case 125:
                            if (curChar == 116)
                                jjCheckNAddStates(95, 127);
                            break;
                        case 127:
                            if (curChar == 98)
                                jjstateSet[jjnewStateCnt++] = 126;
                            break;
                        case 128:
                            if (curChar == 100)
                                jjstateSet[jjnewStateCnt++] = 127;
                            break;
                        case 130:
                            if (curChar == 98)
                                jjstateSet[jjnewStateCnt++] = 129;
                            break;
                        case 131:
                            if (curChar == 100)
                                jjstateSet[jjnewStateCnt++] = 130;
                            break;
                        case 133:
                            if (curChar == 100)
                                jjstateSet[jjnewStateCnt++] = 132;
                            break;
                        case 135:
                            if (curChar == 100)
                                jjstateSet[jjnewStateCnt++] = 134;
                            break;
                        case 137:
                            if (curChar == 100)
                                jjstateSet[jjnewStateCnt++] = 136;
                            break;
                        case 139:
                            if (curChar == 100)
                                jjstateSet[jjnewStateCnt++] = 138;
                            break;
                        case 141:
                            if (curChar == 100)
                                jjstateSet[jjnewStateCnt++] = 140;
                            break;
                        case 143:
                            if (curChar == 116)
                                jjstateSet[jjnewStateCnt++] = 142;
                            break;
                        case 144:
                            if (curChar == 115)
                                jjstateSet[jjnewStateCnt++] = 143;
                            break;
                        case 146:
                            if (curChar == 115)
                                jjstateSet[jjnewStateCnt++] = 145;
                            break;
                        case 148:
                            if (curChar == 115)
                                jjstateSet[jjnewStateCnt++] = 147;
                            break;
                        case 150:
                            if (curChar == 115)
                                jjstateSet[jjnewStateCnt++] = 149;
                            break;
                        case 152:
                            if (curChar == 115)
                                jjstateSet[jjnewStateCnt++] = 151;
                            break;
                        case 154:
                            if (curChar == 115)
                                jjstateSet[jjnewStateCnt++] = 153;
                            break;
                        case 156:
                            if (curChar == 116)
                                jjstateSet[jjnewStateCnt++] = 155;
                            break;
                        case 157:
                            if (curChar == 115)
                                jjstateSet[jjnewStateCnt++] = 156;
                            break;
                        case 159:
                            if (curChar == 108)
                                jjstateSet[jjnewStateCnt++] = 158;
                            break;
                        case 160:
                            if (curChar == 101)
                                jjstateSet[jjnewStateCnt++] = 159;
                            break;
                        case 161:
                            if (curChar == 112)
                                jjstateSet[jjnewStateCnt++] = 160;
                            break;
                        case 162:
                        case 247:
                        case 326:
                            if (curChar == 108)
                                jjCheckNAdd(73);
                            break;
                        case 163:
                            if (curChar == 101)
                                jjstateSet[jjnewStateCnt++] = 162;
                            break;
                        case 164:
                            if (curChar == 112)
                                jjstateSet[jjnewStateCnt++] = 163;
                            break;
                        case 165:
                        case 250:
                        case 328:
                            if (curChar == 108)
                                jjCheckNAdd(75);
                            break;
                        case 166:
                            if (curChar == 101)
                                jjstateSet[jjnewStateCnt++] = 165;
                            break;
                        case 167:
                            if (curChar == 112)
                                jjstateSet[jjnewStateCnt++] = 166;
                            break;
                        case 168:
                        case 253:
                        case 311:
                        case 314:
                        case 318:
                        case 330:
                            if (curChar == 108)
                                jjCheckNAdd(77);
                            break;
                        case 169:
                            if (curChar == 101)
                                jjstateSet[jjnewStateCnt++] = 168;
                            break;
                        case 170:
                            if (curChar == 112)
                                jjstateSet[jjnewStateCnt++] = 169;
                            break;
                        case 171:
                        case 256:
                        case 332:
                            if (curChar == 108)
                                jjCheckNAdd(79);
                            break;
                        case 172:
                            if (curChar == 101)
                                jjstateSet[jjnewStateCnt++] = 171;
                            break;
                        case 173:
                            if (curChar == 112)
                                jjstateSet[jjnewStateCnt++] = 172;
                            break;
                        case 174:
                        case 259:
                        case 334:
                            if (curChar == 108)
                                jjCheckNAdd(81);
                            break;
                        case 175:
                            if (curChar == 101)
                                jjstateSet[jjnewStateCnt++] = 174;
                            break;
                        case 176:
                            if (curChar == 112)
                                jjstateSet[jjnewStateCnt++] = 175;
                            break;
                        case 178:
                            if (curChar == 108)
                                jjstateSet[jjnewStateCnt++] = 177;
                            break;
                        case 179:
                            if (curChar == 101)
                                jjstateSet[jjnewStateCnt++] = 178;
                            break;
                        case 180:
                            if (curChar == 112)
                                jjstateSet[jjnewStateCnt++] = 179;
                            break;
                        case 182:
                        case 266:
                        case 424:
                            if (curChar == 114)
                                jjCheckNAdd(77);
                            break;
                        case 183:
                            if (curChar == 104)
                                jjstateSet[jjnewStateCnt++] = 182;
                            break;
                        case 185:
                            if (curChar == 112)
                                jjstateSet[jjnewStateCnt++] = 184;
                            break;
                        case 186:
                            if (curChar == 114)
                                jjstateSet[jjnewStateCnt++] = 185;
                            break;
                        case 187:
                            if (curChar == 103)
                                jjstateSet[jjnewStateCnt++] = 186;
                            break;
                        case 189:
                            if (curChar == 114)
                                jjstateSet[jjnewStateCnt++] = 188;
                            break;
                        case 190:
                            if (curChar == 103)
                                jjstateSet[jjnewStateCnt++] = 189;
                            break;
                        case 192:
                            if (curChar == 114)
                                jjstateSet[jjnewStateCnt++] = 191;
                            break;
                        case 193:
                            if (curChar == 103)
                                jjstateSet[jjnewStateCnt++] = 192;
                            break;
                        case 195:
                            if (curChar == 114)
                                jjstateSet[jjnewStateCnt++] = 194;
                            break;
                        case 196:
                            if (curChar == 103)
                                jjstateSet[jjnewStateCnt++] = 195;
                            break;
                        case 198:
                            if (curChar == 114)
                                jjstateSet[jjnewStateCnt++] = 197;
                            break;
                        case 199:
                            if (curChar == 103)
                                jjstateSet[jjnewStateCnt++] = 198;
                            break;
                        case 201:
                            if (curChar == 114)
                                jjstateSet[jjnewStateCnt++] = 200;
                            break;
                        case 202:
                            if (curChar == 103)
                                jjstateSet[jjnewStateCnt++] = 201;
                            break;
                        case 204:
                            if (curChar == 112)
                                jjstateSet[jjnewStateCnt++] = 203;
                            break;
                        case 205:
                            if (curChar == 114)
                                jjstateSet[jjnewStateCnt++] = 204;
                            break;
                        case 206:
                            if (curChar == 103)
                                jjstateSet[jjnewStateCnt++] = 205;
                            break;
                        case 207:
                            if (curChar == 97)
                                jjCheckNAdd(58);
                            break;
                        case 208:
                        case 420:
                            if (curChar == 114)
                                jjCheckNAdd(73);
                            break;
                        case 209:
                            if (curChar == 97)
                                jjstateSet[jjnewStateCnt++] = 208;
                            break;
                        case 210:
                            if (curChar == 104)
                                jjAddStates(64, 94);
                            break;
                        case 212:
                            if (curChar == 98)
                                jjstateSet[jjnewStateCnt++] = 211;
                            break;
                        case 213:
                            if (curChar == 100)
                                jjstateSet[jjnewStateCnt++] = 212;
                            break;
                        case 215:
                            if (curChar == 98)
                                jjstateSet[jjnewStateCnt++] = 214;
                            break;
                        case 216:
                            if (curChar == 100)
                                jjstateSet[jjnewStateCnt++] = 215;
                            break;
                        case 218:
                            if (curChar == 100)
                                jjstateSet[jjnewStateCnt++] = 217;
                            break;
                        case 220:
                            if (curChar == 100)
                                jjstateSet[jjnewStateCnt++] = 219;
                            break;
                        case 222:
                            if (curChar == 100)
                                jjstateSet[jjnewStateCnt++] = 221;
                            break;
                        case 224:
                            if (curChar == 100)
                                jjstateSet[jjnewStateCnt++] = 223;
                            break;
                        case 226:
                            if (curChar == 100)
                                jjstateSet[jjnewStateCnt++] = 225;
                            break;
                        case 228:
                            if (curChar == 116)
                                jjstateSet[jjnewStateCnt++] = 227;
                            break;
                        case 229:
                            if (curChar == 115)
                                jjstateSet[jjnewStateCnt++] = 228;
                            break;
                        case 231:
                            if (curChar == 115)
                                jjstateSet[jjnewStateCnt++] = 230;
                            break;
                        case 233:
                            if (curChar == 115)
                                jjstateSet[jjnewStateCnt++] = 232;
                            break;
                        case 235:
                            if (curChar == 115)
                                jjstateSet[jjnewStateCnt++] = 234;
                            break;
                        case 237:
                            if (curChar == 115)
                                jjstateSet[jjnewStateCnt++] = 236;
                            break;
                        case 239:
                            if (curChar == 115)
                                jjstateSet[jjnewStateCnt++] = 238;
                            break;
                        case 241:
                            if (curChar == 116)
                                jjstateSet[jjnewStateCnt++] = 240;
                            break;
                        case 242:
                            if (curChar == 115)
                                jjstateSet[jjnewStateCnt++] = 241;
                            break;
                        case 244:
                            if (curChar == 108)
                                jjstateSet[jjnewStateCnt++] = 243;
                            break;
                        case 245:
                            if (curChar == 101)
                                jjstateSet[jjnewStateCnt++] = 244;
                            break;
                        case 246:
                            if (curChar == 112)
                                jjstateSet[jjnewStateCnt++] = 245;
                            break;
                        case 248:
                            if (curChar == 101)
                                jjstateSet[jjnewStateCnt++] = 247;
                            break;
                        case 249:
                            if (curChar == 112)
                                jjstateSet[jjnewStateCnt++] = 248;
                            break;
                        case 251:
                            if (curChar == 101)
                                jjstateSet[jjnewStateCnt++] = 250;
                            break;
                        case 252:
                            if (curChar == 112)
                                jjstateSet[jjnewStateCnt++] = 251;
                            break;
                        case 254:
                            if (curChar == 101)
                                jjstateSet[jjnewStateCnt++] = 253;
                            break;
                        case 255:
                            if (curChar == 112)
                                jjstateSet[jjnewStateCnt++] = 254;
                            break;
                        case 257:
                            if (curChar == 101)
                                jjstateSet[jjnewStateCnt++] = 256;
                            break;
                        case 258:
                            if (curChar == 112)
                                jjstateSet[jjnewStateCnt++] = 257;
                            break;
                        case 260:
                            if (curChar == 101)
                                jjstateSet[jjnewStateCnt++] = 259;
                            break;
                        case 261:
                            if (curChar == 112)
                                jjstateSet[jjnewStateCnt++] = 260;
                            break;
                        case 263:
                            if (curChar == 108)
                                jjstateSet[jjnewStateCnt++] = 262;
                            break;
                        case 264:
                            if (curChar == 101)
                                jjstateSet[jjnewStateCnt++] = 263;
                            break;
                        case 265:
                            if (curChar == 112)
                                jjstateSet[jjnewStateCnt++] = 264;
                            break;
                        case 267:
                            if (curChar == 104)
                                jjstateSet[jjnewStateCnt++] = 266;
                            break;
                        case 268:
                            if (curChar == 116)
                                jjstateSet[jjnewStateCnt++] = 267;
                            break;
                        case 269:
                            if (curChar == 118)
                                jjstateSet[jjnewStateCnt++] = 268;
                            break;
                        case 271:
                            if (curChar == 112)
                                jjstateSet[jjnewStateCnt++] = 270;
                            break;
                        case 272:
                            if (curChar == 114)
                                jjstateSet[jjnewStateCnt++] = 271;
                            break;
                        case 273:
                            if (curChar == 103)
                                jjstateSet[jjnewStateCnt++] = 272;
                            break;
                        case 275:
                            if (curChar == 114)
                                jjstateSet[jjnewStateCnt++] = 274;
                            break;
                        case 276:
                            if (curChar == 103)
                                jjstateSet[jjnewStateCnt++] = 275;
                            break;
                        case 278:
                            if (curChar == 114)
                                jjstateSet[jjnewStateCnt++] = 277;
                            break;
                        case 279:
                            if (curChar == 103)
                                jjstateSet[jjnewStateCnt++] = 278;
                            break;
                        case 281:
                            if (curChar == 114)
                                jjstateSet[jjnewStateCnt++] = 280;
                            break;
                        case 282:
                            if (curChar == 103)
                                jjstateSet[jjnewStateCnt++] = 281;
                            break;
                        case 284:
                            if (curChar == 114)
                                jjstateSet[jjnewStateCnt++] = 283;
                            break;
                        case 285:
                            if (curChar == 103)
                                jjstateSet[jjnewStateCnt++] = 284;
                            break;
                        case 287:
                            if (curChar == 114)
                                jjstateSet[jjnewStateCnt++] = 286;
                            break;
                        case 288:
                            if (curChar == 103)
                                jjstateSet[jjnewStateCnt++] = 287;
                            break;
                        case 290:
                            if (curChar == 112)
                                jjstateSet[jjnewStateCnt++] = 289;
                            break;
                        case 291:
                            if (curChar == 114)
                                jjstateSet[jjnewStateCnt++] = 290;
                            break;
                        case 292:
                            if (curChar == 103)
                                jjstateSet[jjnewStateCnt++] = 291;
                            break;
                        case 294:
                            if (curChar == 112)
                                jjstateSet[jjnewStateCnt++] = 293;
                            break;
                        case 295:
                            if (curChar == 114)
                                jjstateSet[jjnewStateCnt++] = 294;
                            break;
                        case 296:
                            if (curChar == 103)
                                jjstateSet[jjnewStateCnt++] = 295;
                            break;
                        case 298:
                            if (curChar == 98)
                                jjstateSet[jjnewStateCnt++] = 297;
                            break;
                        case 299:
                            if (curChar == 117)
                                jjstateSet[jjnewStateCnt++] = 298;
                            break;
                        case 300:
                            if (curChar == 98)
                                jjstateSet[jjnewStateCnt++] = 299;
                            break;
                        case 301:
                            if (curChar == 108)
                                jjAddStates(58, 63);
                            break;
                        case 303:
                            if (curChar == 115)
                                jjstateSet[jjnewStateCnt++] = 302;
                            break;
                        case 304:
                            if (curChar == 103)
                                jjstateSet[jjnewStateCnt++] = 303;
                            break;
                        case 306:
                            if (curChar == 115)
                                jjstateSet[jjnewStateCnt++] = 305;
                            break;
                        case 307:
                            if (curChar == 116)
                                jjstateSet[jjnewStateCnt++] = 306;
                            break;
                        case 309:
                            if (curChar == 115)
                                jjstateSet[jjnewStateCnt++] = 308;
                            break;
                        case 310:
                            if (curChar == 104)
                                jjstateSet[jjnewStateCnt++] = 309;
                            break;
                        case 312:
                            if (curChar == 101)
                                jjstateSet[jjnewStateCnt++] = 311;
                            break;
                        case 313:
                            if (curChar == 112)
                                jjstateSet[jjnewStateCnt++] = 312;
                            break;
                        case 315:
                            if (curChar == 101)
                                jjstateSet[jjnewStateCnt++] = 314;
                            break;
                        case 316:
                            if (curChar == 112)
                                jjstateSet[jjnewStateCnt++] = 315;
                            break;
                        case 317:
                            if (curChar == 116)
                                jjstateSet[jjnewStateCnt++] = 316;
                            break;
                        case 319:
                            if (curChar == 101)
                                jjstateSet[jjnewStateCnt++] = 318;
                            break;
                        case 320:
                            if (curChar == 112)
                                jjstateSet[jjnewStateCnt++] = 319;
                            break;
                        case 321:
                            if (curChar == 104)
                                jjstateSet[jjnewStateCnt++] = 320;
                            break;
                        case 322:
                            if (curChar == 112)
                                jjAddStates(52, 57);
                            break;
                        case 324:
                            if (curChar == 108)
                                jjstateSet[jjnewStateCnt++] = 323;
                            break;
                        case 325:
                            if (curChar == 101)
                                jjstateSet[jjnewStateCnt++] = 324;
                            break;
                        case 327:
                            if (curChar == 101)
                                jjstateSet[jjnewStateCnt++] = 326;
                            break;
                        case 329:
                            if (curChar == 101)
                                jjstateSet[jjnewStateCnt++] = 328;
                            break;
                        case 331:
                            if (curChar == 101)
                                jjstateSet[jjnewStateCnt++] = 330;
                            break;
                        case 333:
                            if (curChar == 101)
                                jjstateSet[jjnewStateCnt++] = 332;
                            break;
                        case 335:
                            if (curChar == 101)
                                jjstateSet[jjnewStateCnt++] = 334;
                            break;
                        case 336:
                            if (curChar == 76)
                                jjCheckNAddTwoStates(337, 338);
                            break;
                        case 337:
                            if (curChar == 71)
                                jjCheckNAddTwoStates(18, 19);
                            break;
                        case 338:
                            if (curChar == 65)
                                jjCheckNAddTwoStates(18, 19);
                            break;
                        case 339:
                            if (curChar == 72)
                                jjCheckNAddTwoStates(337, 338);
                            break;
                        case 342:
                        case 347:
                            if (curChar == 95)
                                jjCheckNAdd(341);
                            break;
                        case 358:
                            // In the upper range a quoted run allows characters 64 to 125 except
                            // 96, so for example a backtick or "~" ends the quoted run without a
                            // closing quote and leaves no kind 16 match.
                            if ((0x3ffffffeffffffffL & l) != 0L)
                                jjAddStates(171, 172);
                            break;
                        case 360:
                            if ((0x3ffffffeffffffffL & l) != 0L)
                                jjAddStates(173, 174);
                            break;
                        case 363:
                            // 0x7fffffe87fffffeL sets bits for "A" to "Z", "_" and "a" to "z",
                            // completing the set of characters allowed inside a parenthesised run.
                            if ((0x7fffffe87fffffeL & l) != 0L)
                                jjCheckNAddTwoStates(363, 364);
                            break;
                        case 365:
                            if ((0x7fffffe87fffffeL & l) != 0L)
                                jjCheckNAddTwoStates(365, 366);
                            break;
                        case 368:
                            if (curChar == 103 && kind > 30)
                                kind = 30;
                            break;
                        case 369:
                            if (curChar == 108)
                                jjCheckNAdd(368);
                            break;
                        case 370:
                            if (curChar == 97 && kind > 30)
                                kind = 30;
                            break;
                        case 371:
                            if (curChar == 108)
                                jjCheckNAdd(370);
                            break;
                        case 372:
                            if (curChar == 98 && kind > 30)
                                kind = 30;
                            break;
                        case 373:
                            if (curChar == 99 && kind > 30)
                                kind = 30;
                            break;
                        case 374:
                            if (curChar == 100 && kind > 30)
                                kind = 30;
                            break;
                        case 375:
                            if (curChar == 101 && kind > 30)
                                kind = 30;
                            break;
                        case 376:
                            if (curChar == 102 && kind > 30)
                                kind = 30;
                            break;
                        case 377:
                            if (curChar == 104)
                                jjCheckNAdd(368);
                            break;
                        case 378:
                            if (curChar == 104)
                                jjCheckNAdd(370);
                            break;
                        case 398:
                            if (curChar == 111 && kind > 45)
                                kind = 45;
                            break;
                        case 399:
                            if (curChar == 114)
                                jjstateSet[jjnewStateCnt++] = 398;
                            break;
                        case 400:
                            if (curChar == 116)
                                jjstateSet[jjnewStateCnt++] = 399;
                            break;
                        case 401:
                            if (curChar == 110)
                                jjstateSet[jjnewStateCnt++] = 400;
                            break;
                        case 402:
                            // After an apostrophe, "i" begins the five-letter word chain through
                            // states 401 to 398 that accepts kind 45 on its last letter "o".
                            if (curChar == 105)
                                jjstateSet[jjnewStateCnt++] = 401;
                            break;
                        case 403:
                            if (curChar == 115)
                                jjAddStates(41, 51);
                            break;
                        case 404:
                            if (curChar == 99 && kind > 27)
                                kind = 27;
                            break;
                        case 405:
                            if (curChar == 112)
                                jjstateSet[jjnewStateCnt++] = 404;
                            break;
                        case 406:
                            if (curChar == 114)
                                jjstateSet[jjnewStateCnt++] = 405;
                            break;
                        case 407:
                            if (curChar == 97)
                                jjstateSet[jjnewStateCnt++] = 406;
                            break;
                        case 408:
                            // State 408 follows an "s" whose "space" candidate failed; "h" leads
                            // through "a", "r", "p" to a final "c" or "f" for kind 27, and "t"
                            // starts several chains ending in kind 31.
                            if (curChar == 116)
                                jjstateSet[jjnewStateCnt++] = 434;
                            else if (curChar == 104)
                                jjstateSet[jjnewStateCnt++] = 412;
                            if (curChar == 116)
                                jjstateSet[jjnewStateCnt++] = 431;
                            else if (curChar == 104)
                                jjstateSet[jjnewStateCnt++] = 407;
                            if (curChar == 116)
                                jjstateSet[jjnewStateCnt++] = 428;
                            if (curChar == 116)
                                jjstateSet[jjnewStateCnt++] = 426;
                            if (curChar == 116)
                                jjstateSet[jjnewStateCnt++] = 424;
                            if (curChar == 116)
                                jjstateSet[jjnewStateCnt++] = 422;
                            if (curChar == 116)
                                jjstateSet[jjnewStateCnt++] = 420;
                            if (curChar == 116)
                                jjstateSet[jjnewStateCnt++] = 418;
                            if (curChar == 116)
                                jjstateSet[jjnewStateCnt++] = 415;
                            break;
                        case 409:
                            if (curChar == 102 && kind > 27)
                                kind = 27;
                            break;
                        case 410:
                            if (curChar == 112)
                                jjstateSet[jjnewStateCnt++] = 409;
                            break;
                        case 411:
                            if (curChar == 114)
                                jjstateSet[jjnewStateCnt++] = 410;
                            break;
                        case 412:
                            if (curChar == 97)
                                jjstateSet[jjnewStateCnt++] = 411;
                            break;
                        case 413:
                            if (curChar == 104)
                                jjstateSet[jjnewStateCnt++] = 412;
                            break;
                        case 415:
                            if (curChar == 114)
                                jjstateSet[jjnewStateCnt++] = 414;
                            break;
                        case 416:
                            if (curChar == 116)
                                jjstateSet[jjnewStateCnt++] = 415;
                            break;
                        case 418:
                            if (curChar == 114)
                                jjstateSet[jjnewStateCnt++] = 417;
                            break;
                        case 419:
                            if (curChar == 116)
                                jjstateSet[jjnewStateCnt++] = 418;
                            break;
                        case 421:
                            if (curChar == 116)
                                jjstateSet[jjnewStateCnt++] = 420;
                            break;
                        case 422:
                            if (curChar == 114)
                                jjCheckNAdd(75);
                            break;
                        case 423:
                            if (curChar == 116)
                                jjstateSet[jjnewStateCnt++] = 422;
                            break;
                        case 425:
                            if (curChar == 116)
                                jjstateSet[jjnewStateCnt++] = 424;
                            break;
                        case 426:
                            if (curChar == 114)
                                jjCheckNAdd(79);
                            break;
                        case 427:
                            if (curChar == 116)
                                jjstateSet[jjnewStateCnt++] = 426;
                            break;
                        case 428:
                            if (curChar == 114)
                                jjCheckNAdd(81);
                            break;
                        case 429:
                            if (curChar == 116)
                                jjstateSet[jjnewStateCnt++] = 428;
                            break;
                        case 431:
                            if (curChar == 114)
                                jjstateSet[jjnewStateCnt++] = 430;
                            break;
                        case 432:
                            if (curChar == 116)
                                jjstateSet[jjnewStateCnt++] = 431;
                            break;
                        case 434:
                            if (curChar == 114)
                                jjstateSet[jjnewStateCnt++] = 433;
                            break;
                        case 435:
                            if (curChar == 116)
                                jjstateSet[jjnewStateCnt++] = 434;
                            break;
                        case 436:
                            // State 436 follows a stalled "B" or "F" literal and behaves like
                            // states 17 to 19 combined: an optional "l" or "r", then "_" into the
                            // numeric endings.
                            if ((0x4100000000000L & l) != 0L)
                                jjCheckNAdd(19);
                            else if (curChar == 95)
                                jjAddStates(168, 170);
                            break;
                        case 437:
                            // Letters and underscore right after "(" enter both parenthesised
                            // runs, mirroring the lower-range handling of state 437.
                            if ((0x7fffffe87fffffeL & l) != 0L)
                                jjCheckNAddTwoStates(365, 366);
                            if ((0x7fffffe87fffffeL & l) != 0L)
                                jjCheckNAddTwoStates(363, 364);
                            break;
                        default:
                            break;
                    }
                }
                while (i != startsAt);
            }
            else
            {
                // No state handles characters of 128 or above, so the active states are drained
                // without any additions and the match ends on the previous character.
                int i2 = (curChar & 0xff) >> 6;
                long l2 = 1L << (curChar & 077);
                do
                {
                    switch (jjstateSet[--i])
                    {
                        default:
                            break;
                    }
                }
                while (i != startsAt);
            }
            // Publishes the smallest kind accepted on this character; since later characters
            // overwrite earlier ones, the final values describe the longest match, and curPos here
            // is the zero-based index of the character just processed.
            if (kind != 0x7fffffff)
            {
                jjmatchedKind = kind;
                jjmatchedPos = curPos;
                kind = 0x7fffffff;
            }
            // curPos becomes the count of characters consumed so far, which is what this method
            // returns.
            ++curPos;
            // Swaps the buffer halves: the new reading range ends at jjnewStateCnt, the writing
            // cursor moves to the old startsAt, and startsAt becomes 436 minus it. Example: after
            // the first step startsAt 0 becomes 436; if no state was added, i is 436 as well and
            // the method returns.
            if ((i = jjnewStateCnt) == (startsAt = 436 - (jjnewStateCnt =
                    startsAt)))
                return curPos;
            try
            {
                // Reads the next character only when some state is still active; an IOException
                // ends the run with the match already recorded.
                curChar = jjinputStream.readChar();
                continue;
            }
            catch (IOException e)
            {
            }
            return curPos;
        }
    }

    /**
     * Builds a token from the latest match: fixed text from tokenImages when the kind has one,
     * otherwise the characters the stream reports for the current token, plus the begin and end
     * positions the stream holds after any backup.
     */
    protected Token jjFillToken()
    {
        String im = tokenImages[jjmatchedKind];
        String curTokenImage = im == null ? jjinputStream.getImage() : im;
        int beginLine = jjinputStream.getBeginLine();
        int beginColumn = jjinputStream.getBeginColumn();
        int endLine = jjinputStream.getEndLine();
        int endColumn = jjinputStream.getEndColumn();
        Token t = Token.newToken(jjmatchedKind, curTokenImage);
        t.beginLine = beginLine;
        t.endLine = endLine;
        t.beginColumn = beginColumn;
        t.endColumn = endColumn;
        return t;
    }

    /**
     * Produces one token per call by running the literal chain from the first character, then
     * trimming the read-ahead back to the longest match. Calling it repeatedly walks the whole
     * input; a kind 0 token is returned once beginToken can read no more.
     */
    public Token getNextToken()
    {
        Token matchedToken;
        int curPos;

        try
        {
            // beginToken marks the token start in the stream and yields its first character; when
            // it throws, the input is exhausted and a kind 0 token is produced without touching
            // the matching logic.
            curChar = jjinputStream.beginToken();
        }
        catch (IOException e)
        {
            jjmatchedKind = 0;
            matchedToken = jjFillToken();
            return matchedToken;
        }

        // Resets the match so that only matches found in this call count.
        jjmatchedKind = 0x7fffffff;
        jjmatchedPos = 0;
        curPos = jjMoveStringLiteralDfa0_0();
        // No state matches are stored without also moving jjmatchedPos past 0 or lowering the
        // kind, so this catches the case where nothing matched at all and makes the first
        // character a one-character token of kind 47, whose image comes from the stream.
        if (jjmatchedPos == 0 && jjmatchedKind > 47)
        {
            jjmatchedKind = 47;
        }

        if (jjmatchedKind != 0x7fffffff)
        {
            // curPos counts characters read and jjmatchedPos is the index of the last matched one,
            // so the difference minus one is the read-ahead to return; e.g. "Golf" read 4
            // characters with match index 0, so 3 are pushed back.
            if (jjmatchedPos + 1 < curPos)
                jjinputStream.backup(curPos - jjmatchedPos - 1);
            matchedToken = jjFillToken();
            return matchedToken;
        }
        // Error position starts at the end of the characters consumed so far and is adjusted below
        // depending on whether more input exists.
        int error_line = jjinputStream.getEndLine();
        int error_column = jjinputStream.getEndColumn();
        String error_after = null;
        boolean EOFSeen = false;
        try
        {
            // Probes for one more character and pushes it straight back, only to learn whether the
            // input has ended.
            jjinputStream.readChar();
            jjinputStream.backup(1);
        }
        catch (IOException e1)
        {
            EOFSeen = true;
            error_after = curPos <= 1 ? "" : jjinputStream.getImage();
            // At end of input, a newline or carriage return as the last character moves the
            // reported position to the start of the next line; any other character moves it one
            // column right.
            if (curChar == '\n' || curChar == '\r')
            {
                error_line++;
                error_column = 0;
            }
            else
                error_column++;
        }
        if (!EOFSeen)
        {
            // With input remaining, one more character is pushed back before taking the image, so
            // the reported text excludes the character the error is about; with at most one
            // character consumed the text is left empty.
            jjinputStream.backup(1);
            error_after = curPos <= 1 ? "" : jjinputStream.getImage();
        }
        throw new ParseException(EOFSeen, curLexState, error_line, error_column, error_after, curChar, 0);
    }

    /**
     * Called when jjround would reach Integer.MAX_VALUE: the round restarts at Integer.MIN_VALUE +
     * 1 and every stamp is set to Integer.MIN_VALUE, so no state looks already added in the next
     * round.
     */
    private final void ReInitRounds()
    {
        int i;
        jjround = 0x80000001;
        for (i = 436; i-- > 0; )
            jjrounds[i] = 0x80000000;
    }

    /**
     * Appends state to the writing half unless it already carries this round's stamp, which keeps
     * a state from being listed twice when several active states lead to it for the same
     * character.
     */
    private void jjCheckNAdd(int state)
    {
        if (jjrounds[state] != jjround)
        {
            jjstateSet[jjnewStateCnt++] = state;
            jjrounds[state] = jjround;
        }
    }

    /**
     * Appends jjnextStates[start] through jjnextStates[end] inclusive without the duplicate check;
     * e.g. (168, 170) appends states 20, 22 and 24.
     */
    private void jjAddStates(int start, int end)
    {
        do
        {
            jjstateSet[jjnewStateCnt++] = jjnextStates[start];
        }
        while (start++ != end);
    }

    /**
     * Checked add of two states, used where a state loops on itself and also enables its
     * terminator, as with 358 and 359 for quoted text.
     */
    private void jjCheckNAddTwoStates(int state1, int state2)
    {
        jjCheckNAdd(state1);
        jjCheckNAdd(state2);
    }

    /**
     * Checked add of every state in the inclusive jjnextStates range; e.g. (25, 28) adds 358 to
     * 361, both quoted-text runs at once.
     */
    private void jjCheckNAddStates(int start, int end)
    {
        do
        {
            jjCheckNAdd(jjnextStates[start]);
        }
        while (start++ != end);
    }
}
