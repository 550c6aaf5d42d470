/*
 * Turns a tune's token stream into an ElementList whose first item is the Score, with
 * TuneParseException entries appended for parse errors. parseTokens reads tokens through the
 * shared ParserState and dispatches each kind to a handler that constructs elements against the
 * current staff. A staff is opened lazily and closed by the staff-end token or certain repeat
 * bars. Ties, runs of three and timelines take two steps: a start marker records the element then
 * last on the staff, and the end marker builds the element spanning what came after it.
 */
package zentelix.lexer;

import android.util.Log;

import zentelix.embellish.Accidentals;
import zentelix.embellish.BeamMark;
import zentelix.embellish.Element;
import zentelix.embellish.NoteGroup;
import zentelix.embellish.NoteSymbol;
import zentelix.embellish.NoteType;
import zentelix.embellish.RunOfThree;
import zentelix.embellish.ScoreText;
import zentelix.embellish.SlurElement;
import zentelix.embellish.Spacer;
import zentelix.embellish.Staff;
import zentelix.embellish.TimeSignature;
import zentelix.embellish.Timeline;
import zentelix.embellish.TimelineMarker;
import zentelix.embellish.TimelineRange;
import zentelix.embellish.TrebleClef;
import zentelix.score.ElementList;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MusicParser {

	/**
	 * The first advance loads the first token, then each pass checks the staff context and
	 * dispatches by kind until the end-of-input kind. Every handler must consume at least one
	 * token, or the loop would see the same token forever.
	 */
	private static ElementList parseTokens(TuneReader tokenIterator) {
		ParserState p = new ParserState(tokenIterator);
		
		p.advance();
		// token kind 0 marks the end of input, 26 a staff start
		while (p.token.kind != 0) {
			// A staff token other than a staff start, seen before any staff start, is reported,
			// but parsing goes on and the token is still handled.
			if (isMusicToken(p.token) && p.token.kind != 26 && !p.staffSeen) {
				p.score.addElement(new TuneParseException("Staff Symbol before first staff!", p.token.beginLine, p.token.beginColumn, p.token.endLine, p.token.endColumn));
			}
			// Whenever a staff token arrives with no current staff, a new Staff is added to the
			// tune. Tie and run-of-three state left open from the previous staff is dropped here,
			// and an unclosed tie is reported.
			if (isMusicToken(p.token) && p.staff == null) {
				p.staff = new Staff(p.tune);
				p.tune.addElement(p.staff);
				if (p.tiePending) {
					p.score.addElement(new TuneParseException("Expected a tie end symbol (^te) before end of previous staff", p.token.beginLine, p.token.beginColumn, p.token.endLine, p.token.endColumn));
				}
				p.tiePending = false;
				p.runOfThreePending=false;
			}
			switch (p.token.kind) {
			case 27:
				parseAccidentals(p);
				break;
			case 29:
				parseNote(p);
				break;
			case 26:
				parseStaffStart(p);
				break;
			case 31:
				parseEmbellishment(p);
				break;
			case 34:
				parseRepeatBar(p);
				break;
			case 35:
				parseSpacer(p);
				break;
			case 33:
				endStaff(p);
				break;
			case 12:
				parseTuneTempo(p);
				break;
			case 39:
				parseBeamMark(p);
				break;
			case 16:
				parseText(p);
				break;
			case 32:
				parseBarline(p);
				break;
			// A dot that reaches the main loop was not taken by parseNote, so it did not directly
			// follow a note.
			case 30:
				p.score.addElement(new TuneParseException("DOT symbol must appear after a note!", p.token.beginLine, p.token.beginColumn, p.token.endLine, p.token.endColumn));
				p.advance();
				break;
			case 40:
				parseTieStart(p);
				break;
			case 41:
				parseTieEnd(p);
				break;
			case 42:
				parseTieAfterNote(p);
				break;
			case 43:
				parseRunOfThreeStart(p);
				break;
				case 44:
					parseRunOfThreeEnd(p);
					break;					
			case 45:
				parseTimelineStart(p);
				break;
			case 46:
				parseTimelineEnd(p);
				break;
			case 28:
				parseTimeSignature(p);
				break;
			case 47:
				p.score.addElement(new TuneParseException("Garbage text: " + p.token.image, p.token.beginLine, p.token.beginColumn, p.token.endLine, p.token.endColumn));
				p.advance();
				break;
			// Unlisted kinds are skipped here, including the braced text-attribute token that
			// parseText leaves unconsumed.
			default:
				p.advance();
			}
		}
		return p.score;
	}

	public static ElementList parseFile(File f) throws FileNotFoundException {
		TuneReader tokenIterator;
		// Any failure while creating the reader, not only a missing file, is rethrown as a
		// FileNotFoundException with no message.
		try {
			tokenIterator = new TuneReader(f);
		} catch(Exception e) {
			throw new FileNotFoundException();
		}
		return parseTokens(tokenIterator);
	}

	public static ElementList parseString(String s) {
		TuneReader t = new TuneReader(s);
		return parseTokens(t);
	}
	
	private static void parseAccidentals(ParserState p) {
		Accidentals accidentals = new Accidentals(p.staff);
		while (p.token.kind == 27) {
			accidentals.addAccidental(p.token.image);
			p.advance();
		}
	}
	
	// token kinds that belong on a staff
	private static boolean isMusicToken(Symbol s) {
		// Only these kinds trigger lazy staff creation and the before-first-staff check; the
		// tie-after-note, run-of-three, timeline, text, tempo and beam kinds do not.
		return s.kind == 27 ||
			   s.kind == 32 ||
			   s.kind == 30 ||
			   s.kind == 34 ||
			   s.kind == 31 ||
			   s.kind == 29 ||
			   s.kind == 35 ||
			   s.kind == 28 ||
			   s.kind == 33 ||
			   s.kind == 26 ||
			   s.kind == 40 ||
			   s.kind == 41;
	}
	
	/**
	 * A non-numeric kind yields 0, but a numeric image that Double.parseDouble rejects still
	 * throws NumberFormatException.
	 */
	private static double numberValue(Symbol t) {
		// kind 15 is a numeric token
		if (t.kind == 15)
			return Double.parseDouble(t.image);
		else return 0;
	}
	
	private static void parseBarline(ParserState p) {
		new TimelineMarker(p.staff);
		p.advance();
	}

	private static void parseRepeatBar(ParserState p) {
		// Any pending timeline is closed first, so it ends at the last element before this bar.
		flushTimeline(p);
		// Only these four images create a TimelineRange; any other image is consumed without
		// adding anything.
		if (p.token.image.equals("!I"))
			new TimelineRange(p.staff, false, false);
		else if (p.token.image.equals("I!"))
			new TimelineRange(p.staff, true, false);
		else if (p.token.image.equals("''!I"))
			new TimelineRange(p.staff, false, true);
		else if (p.token.image.equals("I!''"))
			new TimelineRange(p.staff, true, true);
		// These two images close the staff, so the next staff token opens a new one.
		if (p.token.image.equals("!I") || p.token.image.equals("''!I"))
			p.staff = null;
		p.advance();
	}	
	
	private static void parseEmbellishment(ParserState p) {
		EmbellishmentFactory.forCode(p.staff, p.token.image);
		p.advance();
	}
	
	private static void parseNote(ParserState p) {
		
		// LG and LA are tested before the single letters, and HG and HA after them. An image that
		// matches no prefix stays LG.
		NoteType pitch = NoteType.LG;
		if (p.token.image.startsWith("LG"))
			pitch = NoteType.LG;
		else if (p.token.image.startsWith("LA"))
			pitch = NoteType.LA;
		else if (p.token.image.startsWith("B"))
			pitch = NoteType.B;
		else if (p.token.image.startsWith("C"))
			pitch = NoteType.C;
		else if (p.token.image.startsWith("D"))
			pitch = NoteType.D;
		else if (p.token.image.startsWith("E"))
			pitch = NoteType.E;
		else if (p.token.image.startsWith("F"))
			pitch = NoteType.F;
		else if (p.token.image.startsWith("HG"))
			pitch = NoteType.HG;
		else if (p.token.image.startsWith("HA"))
			pitch = NoteType.HA;
		
		// The checks run in order, and later matches overwrite earlier ones. For example, an image
		// ending in 32 first sets 2 and then 32, while one ending in 16 matches only the 16 check.
		// Any other ending keeps the default of 4.
		int duration = 4;
		if (p.token.image.endsWith("1"))
			duration = 1;
		if (p.token.image.endsWith("2"))
			duration = 2;
		if (p.token.image.endsWith("4"))
			duration = 4;
		if (p.token.image.endsWith("8"))
			duration = 8;
		if (p.token.image.endsWith("16"))
			duration = 16;
		if (p.token.image.endsWith("32"))
			duration = 32;
		
		// The first character is skipped before searching for l or r; if both appear, l wins.
		String tail = "";
		try{ // substring(1) fails on an empty image
			if (p.token.image.trim().substring(1).contains("l"))
				tail = "l";
			else if (p.token.image.trim().substring(1).contains("r"))
				tail = "r";
			else tail = "";
		}
		catch (IndexOutOfBoundsException e){
			tail = "";
		}
		
		
		// The note is built only after peeking at the next token, because a following dot sets its
		// dotted flag and is consumed here.
		p.advance();
		if (p.token.kind == 30) {
			new NoteSymbol(p.staff, pitch, duration, tail, true);
			
			// The dot's image must name the same pitch. It is matched with contains on the
			// upper-cased image, in the same order as above. A mismatch only adds an error, and
			// the dotted note is kept.
			NoteType continuedFrom = NoteType.LG;
			if (p.token.image.toUpperCase().contains("LG"))
				continuedFrom = NoteType.LG;
			else if (p.token.image.toUpperCase().contains("LA"))
				continuedFrom = NoteType.LA;
			else if (p.token.image.toUpperCase().contains("B"))
				continuedFrom = NoteType.B;
			else if (p.token.image.toUpperCase().contains("C"))
				continuedFrom = NoteType.C;
			else if (p.token.image.toUpperCase().contains("D"))
				continuedFrom = NoteType.D;
			else if (p.token.image.toUpperCase().contains("E"))
				continuedFrom = NoteType.E;
			else if (p.token.image.toUpperCase().contains("F"))
				continuedFrom = NoteType.F;
			else if (p.token.image.toUpperCase().contains("HG"))
				continuedFrom = NoteType.HG;
			else if (p.token.image.toUpperCase().contains("HA"))
				continuedFrom = NoteType.HA;
			
			if (continuedFrom != pitch)
				p.score.addElement(new TuneParseException(" DOT symbol on incorrect note as the note before it", p.token.beginLine, p.token.beginColumn, p.token.endLine, p.token.endColumn));
			
			p.advance();
		} else
			new NoteSymbol(p.staff, pitch, duration, tail, false);
	}
	
	/**
	 * Records the element just before the run, or null on an empty staff, so the end marker can
	 * take everything added after it.
	 */
	private static void parseRunOfThreeStart(ParserState p) {
		p.runOfThreePending = true;
		if (p.staff.size()>0)
			p.runOfThreeStart = p.staff.getElement(p.staff.size() - 1);
		else 
			p.runOfThreeStart = null;
		p.advance();
	}
	private static void parseRunOfThreeEnd(ParserState p) {
		Element fromElement = null, toElement = null, e=null;
		// The run starts at the first non-Spacer element after runOfThreeStart, or at the staff's
		// first element when the start was recorded on an empty staff. If only Spacers follow,
		// there is no start and nothing is built. With no pending start, the marker is only
		// consumed, and the pending flag is cleared either way.
		if (p.runOfThreePending) {
			//find desired beginning based on runOfThreeStart
			if(p.runOfThreeStart == null)
				if(p.staff.size()>0)
					e = p.staff.getElement(0);
				else e = null;
			else
				look: 
					if(p.staff.size()-1 > p.staff.indexOf(p.runOfThreeStart))
						for (int i = p.staff.indexOf(p.runOfThreeStart)+1; i <= p.staff.size() - 1; i++)
							if(!(p.staff.getElement(i) instanceof Spacer))
								{e = p.staff.getElement(i); break look;}
						else
							e=null;
						else 
							e=null;
			fromElement = e;
			if(fromElement!=null)
				if(p.staff.size()>0)
				{
					// Walks back from the last element over trailing Spacers, stopping at
					// fromElement. For example, staff [N1, N2, S, N3, S] with start N1 gives
					// fromElement N2 and toElement N3.
					int j = p.staff.size()-1;
					while (p.staff.getElement(j) instanceof Spacer)
					{
						j--;
						if(j == p.staff.indexOf(fromElement))
							break;
					}
					e = p.staff.getElement(j);
					if(e==null)
						p.score.addElement(new TuneParseException("Run Of Three with no end symbol", p.token.beginLine, p.token.beginColumn, p.token.endLine, p.token.endColumn));
				}
			toElement=e;
			
			if (fromElement != null && toElement != null) {
				NoteSymbol noteStart = null;
				NoteSymbol noteEnd = null;
				
				Element st = fromElement;
				Element en = toElement;
				
				// Ends when st reaches en, which the previous step guarantees lies at or after st.
				// The run of three spans the first and last NoteSymbol in that range.
				while (true) {
					if (st instanceof NoteSymbol) {
						if (noteStart == null)
							noteStart = (NoteSymbol)st;
						noteEnd = (NoteSymbol)st;
					}
					if (st == en) break;
					st = p.staff.getElement(p.staff.indexOf(st) + 1);
				}
				// A range with no NoteSymbol builds nothing; a range with one note gives a
				// RunOfThree that starts and ends on it.
				if (noteStart != null && noteEnd != null)
					new RunOfThree(p.staff, noteStart, noteEnd);
			}
			
		}
		p.runOfThreePending = false;
		p.advance();
	}	
	
	private static void parseBeamMark(ParserState p) {
		new BeamMark(p.staff);
		p.advance();
	}
	
	private static void parseText(ParserState p) {
		String txt = "";
		if (p.token.image.length() > 2) 
			txt = p.token.image.substring(1, p.token.image.length() - 1);
		p.advance();
		// skip token kinds 38 and 35
		while (p.token.kind == 38 || p.token.kind == 35) 
			p.advance();
		// kind 13 is the comma
		// Consumes the comma; any other token is kept for the next symbol, and the text keeps its
		// defaults.
		if (p.token.kind != 13)
			new ScoreText(txt, 6, 1, 0, 0, "Times New Roman", null, null);
		else
			p.advance();
		while (p.token.kind == 38 || p.token.kind == 35) 
			p.advance();
		Staff currentStaff = null;
		Element startAfter = null;
		// These defaults apply when no attribute block follows: type 6, alignment 1, offsets 0 and
		// no anchoring staff.
		int type = 6;
		int x=0, y=0, alignment=1;
		// kind 18 holds the braced text attributes
		if (p.token.kind == 18) {
			// The braces hold comma-separated type letter, alignment letter, x and y. For example,
			// {I, R, 10, -5} gives type 4, alignment 2, x 10 and y -5. Unknown letters give type 0
			// and alignment 1, and unparsable numbers leave 0.
			String imageWithoutBraces = p.token.image.substring(1, p.token.image.length() - 1);
			
			List<String> args = new ArrayList<String>(Arrays.asList(imageWithoutBraces.split(",")));
			
			if (args.size() >= 1) {
				String st = args.get(0).trim().toUpperCase();
				if (st.equals("T")) type = 0;
				else if (st.equals("Y")) type = 1;
				else if (st.equals("M")) type = 2;
				else if (st.equals("F")) type = 3;
				else if (st.equals("I")) type = 4;
				else if (st.equals("X")) type = 5;
				else type = 0;
			} else type = 6;
			
			if (args.size() >= 2) {
				String st = args.get(1).trim().toUpperCase();
				if (st.equals("L")) alignment = 0;
				else if (st.equals("C")) alignment = 1;
				else if (st.equals("R")) alignment = 2;
				else alignment = 1;
			} else alignment = 1;
			
			if (args.size() >= 3) {
				String st = args.get(2).trim();
				try {
					x = Integer.parseInt(st); 
				} catch (NumberFormatException e) {}
			} else x = 0;
			
			if (args.size() >= 4) {
				String st = args.get(3).trim();
				try {
					y = Integer.parseInt(st); 
				} catch (NumberFormatException e) {}
			} else y = 0;
			
			// Type 4 text is anchored after the current staff's last element, or to the staff
			// alone if it is empty. With no current staff it stays unanchored.
			if (type == 4) { //if i type, we must find the staff and startAfter
			 if(p.staff!=null){
				currentStaff=p.staff;
				if(p.staff.size()>=1){
					startAfter=p.staff.getElement(p.staff.size()-1);
				}
			 }
			}
		}
		Log.d("ZenteLix", "TEXT CREATED: "+txt+" "+type+" "+alignment +" "+x+" "+y);
		// y is passed before x in this call, and the text is added to the tune as a top-level
		// element.
		ScoreText scoreText=new ScoreText(txt, type, alignment, y, x, "Times new Roman", currentStaff, startAfter);
		if (scoreText != null)
			p.tune.addElement(scoreText);
	}
	
	private static void parseSpacer(ParserState p) {
		new Spacer(p.staff);
		p.advance();
	}

	private static void endStaff(ParserState p) {
		p.staff = null;
		p.advance();
	}
	
	private static void parseTuneTempo(ParserState p){
		// Expects the keyword, then a comma, then a number, with kind-35 tokens allowed before the
		// comma and before the number. On a missing comma or number it records an error and
		// returns without consuming that token, which leaves it to the main loop.
		p.advance();
		
		while(p.token.kind == 35)
			p.advance();
		// kind 13 is the comma
		if(p.token.kind==13)
		{
			p.advance();
			while(p.token.kind==35)
				p.advance();
			
			// kind 15 is a numeric token
			if(p.token.kind==15)
				
			{
				// The value is truncated to int before the range check, so 1000.9 is accepted as
				// 1000, while 0.5 becomes 0 and is rejected.
				int i=(int)numberValue(p.token);
				// Accepts 1 through 1000 inclusive.
				if(i<1||i>1000)
				{
					p.score.addElement(new TuneParseException("Tune tempo number must be between 1 and 1000", p.token.beginLine, p.token.beginColumn, p.token.endLine, p.token.endColumn));
				
				}
				else{
				
					// Item 0 of the output list is the Score that ParserState added first.
					p.score.getItem(0).setTempo(i);
					Log.d("ZenteLix","PARSER: TUNE TEMPO SET AT: "+String.valueOf(i));
				}
				p.advance();
			}
			else{
				p.score.addElement(new TuneParseException("A numeric value is expected after 'TuneTempo ,' to set the tune's tempo.", p.token.beginLine, p.token.beginColumn, p.token.endLine, p.token.endColumn));
				return;
			}
		
		}
		else{
			p.score.addElement(new TuneParseException("A comma is expected after the keyword 'TuneTempo'", p.token.beginLine, p.token.beginColumn, p.token.endLine, p.token.endColumn));
			return;
			}
	}

	private static void parseTieStart(ParserState p) {
		// Records the element before the tie, or null on an empty staff, as parseRunOfThreeStart
		// does.
		p.tiePending = true;
		if (p.staff.size()>0)
			p.tieStart = p.staff.getElement(p.staff.size() - 1);
		else 
			p.tieStart = null;
		p.advance();
	}

	private static void parseTieEnd(ParserState p) {			
		// An end marker with no pending start is handled exactly like a tie-after-note marker,
		// which consumes its own tokens.
		if (!p.tiePending) {
			parseTieAfterNote(p);
		} else {
			// The span is found as in parseRunOfThreeEnd, but only its two ends count: they must
			// differ and both be NoteSymbols, or an error is added instead of a SlurElement.
			Element fromElement = null, toElement = null, e=null;
		
			//find desired beginning based on tieStart
			if(p.tieStart == null)
				if(p.staff.size()>0)
					e = p.staff.getElement(0);
				else e = null;
			else
				if(p.staff.size()-1 > p.staff.indexOf(p.tieStart))
					look:
						for (int i = p.staff.indexOf(p.tieStart)+1; i <= p.staff.size() - 1; i++)
							if(!(p.staff.getElement(i) instanceof Spacer))
								{e = p.staff.getElement(i); break look;}
						else
							e=null;
						else 
							e=null;
			fromElement = e;
			if(fromElement==null)
				p.score.addElement(new TuneParseException("Tie with no start symbol", p.token.beginLine, p.token.beginColumn, p.token.endLine, p.token.endColumn));
			if(fromElement!=null)
				if(p.staff.size()>0)
				{
					int j = p.staff.size()-1;
					while (p.staff.getElement(j) instanceof Spacer)
					{
						j--;
						if(j == p.staff.indexOf(fromElement))
								break;
					}
					e = p.staff.getElement(j);
					if(e==null)
						p.score.addElement(new TuneParseException("Tie with no end symbol", p.token.beginLine, p.token.beginColumn, p.token.endLine, p.token.endColumn));
				}
			toElement=e;
			if (fromElement != null && toElement != null) {
				if (fromElement == toElement) 
					p.score.addElement(new TuneParseException("Tie contains only one symbol.", p.token.beginLine, p.token.beginColumn, p.token.endLine, p.token.endColumn));
				else
					if (fromElement instanceof NoteSymbol && toElement instanceof NoteSymbol)  {
							new SlurElement(p.staff, (NoteSymbol)fromElement, (NoteSymbol)toElement);
							Log.d("ZenteLix", "Tie constructed");
						}
					else
						p.score.addElement(new TuneParseException("Symbols joined by Tie must both be Notes", p.token.beginLine, p.token.beginColumn, p.token.endLine, p.token.endColumn));
				} 
				// The tie is cleared and the marker consumed even when an error was reported.
				p.tiePending = false;
				p.advance();
		}
	}
	
	private static void parseTieAfterNote(ParserState p) {
		NoteSymbol noteStart = null;
		// Searches back from the last element, skipping NoteGroup and Spacer elements. The first
		// NoteSymbol found is the tie start, and any other element type means there is none.
		for (int i = p.staff.size() - 1; i >= 0; i--) {
			if (p.staff.getElement(i) instanceof NoteSymbol) {
				noteStart = (NoteSymbol)p.staff.getElement(i);
				break;
			} else if (p.staff.getElement(i) instanceof NoteGroup || p.staff.getElement(i) instanceof Spacer) 
				continue;
			else {
				noteStart = null;
				break;
			}
		}
		// The marker is consumed first; if there is no start note, nothing more is consumed.
		p.advance();
		if (noteStart != null) {
			// Between the marker and the target note, embellishments are parsed normally, while
			// kinds 35 and 39 are dropped without creating elements.
			while (p.token.kind == 35 || p.token.kind == 39 || p.token.kind == 31) {
				if (p.token.kind == 31) {
					parseEmbellishment(p);
				} else p.advance();
			}
			if (p.token.kind == 29) {
				parseNote(p);
				// The slur is made only if parseNote left a NoteSymbol last on the staff. A
				// non-note token after the gap ends the method and is left for the main loop.
				if (p.staff.getElement(p.staff.size() - 1) instanceof NoteSymbol) {
					NoteSymbol noteEnd = (NoteSymbol)(p.staff.getElement(p.staff.size() - 1));
					new SlurElement(p.staff, noteStart, noteEnd);
				}
			} else return;
		}
	}  
	
	//START TIMELINE CODE
	
	private static void parseTimelineStart(ParserState p) {
		// Only one timeline can be pending, so an unfinished one is closed at the current position
		// before this one starts.
		flushTimeline(p);
		p.timelinePending = true;
		if (p.staff.size()>0)
			p.timelineStart = p.staff.getElement(p.staff.size() - 1);
		else 
			p.timelineStart = null;
		// The staff is kept because flushTimeline takes the first element from this staff but the
		// last one from whichever staff is current at flush time, so a timeline can span staves.
		p.timelineStaff = p.staff;
		p.timelineName = p.token.image.trim().substring(1);
		p.advance();
	}

	private static void parseTimelineEnd(ParserState p) {		
		if (p.timelinePending)
			flushTimeline(p);
		p.advance();
	}
	
	private static void flushTimeline(ParserState p) {
		if (p.timelinePending) {
			Element firstSymbol = null;
			Element lastSymbol = null;
			if (p.timelineStart != null) {
				int indexStart = p.timelineStaff.indexOf(p.timelineStart);
				// The first element is the one after timelineStart; if nothing followed it, no
				// Timeline is built, and the pending flag is still cleared.
				if (indexStart < p.timelineStaff.size() - 1)
					firstSymbol = p.timelineStaff.getElement(indexStart + 1);
			} else if (p.timelineStaff.size() >= 1)
				firstSymbol = p.timelineStaff.getElement(0);
			if (p.staff.size() > 0)
				lastSymbol = p.staff.getElement(p.staff.size() - 1);
			if (firstSymbol != null) {
				if (lastSymbol != null) {
					new Timeline(p.tune, p.timelineName, firstSymbol, lastSymbol);
					Log.d("ZenteLix", "TIMELINE CREATED");
				} else Log.d("ZenteLix", "Timeline -unable to determine lastSymbol");
			} else Log.d("ZenteLix", "Timeline -unable to determine firstSymbol");
			p.timelinePending = false;
		}
	}
	
	//BEGIN TIME SIGNATURE CODE
	
	private static void parseTimeSignature(ParserState p) {
		// Only these exact images create a TimeSignature: C_ maps to 2/2 and C to 4/4, and any
		// other image is consumed with nothing added.
		if (p.token.image.equals("2_2"))
			new TimeSignature(p.staff, 2, 2);
		else if (p.token.image.equals("3_2"))
			new TimeSignature(p.staff, 3, 2);
		else if (p.token.image.equals("C_"))
			new TimeSignature(p.staff, 2, 2);
		else if (p.token.image.equals("2_4"))
			new TimeSignature(p.staff, 2, 4);
		else if (p.token.image.equals("3_4"))
			new TimeSignature(p.staff, 3, 4);
		else if (p.token.image.equals("4_4"))
			new TimeSignature(p.staff, 4, 4);
		else if (p.token.image.equals("5_4"))
			new TimeSignature(p.staff, 5, 4);
		else if (p.token.image.equals("6_4"))
			new TimeSignature(p.staff, 6, 4);
		else if (p.token.image.equals("7_4"))
			new TimeSignature(p.staff, 7, 4);
		else if (p.token.image.equals("C"))
			new TimeSignature(p.staff, 4, 4);
		else if (p.token.image.equals("6_8"))
			new TimeSignature(p.staff, 6, 8);
		else if (p.token.image.equals("9_8"))
			new TimeSignature(p.staff, 9, 8);
		else if (p.token.image.equals("12_8"))
			new TimeSignature(p.staff, 12, 8);
		else if (p.token.image.equals("15_8"))
			new TimeSignature(p.staff, 15, 8);
		else if (p.token.image.equals("21_8"))
			new TimeSignature(p.staff, 21, 8);
		p.advance();
	}

	private static void parseStaffStart(ParserState p) {
		// The main loop has already opened the staff because this kind is a staff token, so this
		// only marks that a staff start was seen and adds the clef.
		if (!p.staffSeen)
			p.staffSeen = true;
		new TrebleClef(p.staff);
		p.advance();
	}	
}
