/*
 * Maps a short embellishment code to a NoteGroup built from the given staff, a readable
 * description, the code itself and an ordered run of note tokens. forCode tests the code against
 * each literal in turn with a case-sensitive equals and returns a new group from the first match,
 * or null when nothing matches. The families share patterns: a lead token, then the named note,
 * then further tokens. Thumb variants lead with "ha" instead of "hg", and half variants drop the
 * lead token. No state is kept, so every call builds a fresh object.
 */
package zentelix.lexer;

import zentelix.embellish.NoteGroup;
import zentelix.embellish.Staff;

public class EmbellishmentFactory {
	/**
	 * The staff is passed unchanged to every group. A null code throws NullPointerException at the
	 * first equals call, because code is the receiver rather than the literal, so callers that may
	 * hold null must check first. No code literal occurs twice in the chain, so reordering the
	 * lines changes only how many comparisons run before a hit, not the result.
	 */
	public static NoteGroup forCode(Staff staff,String code) {
		// Single gracenotes carry exactly one note token, and in three cases the token differs
		// from the code letter: "ag" gives "la", "gg" gives "hg" and "tg" gives "ha".
		if (code.equals("ag")) return new NoteGroup(staff, "Single Gracenote on Low A", code, "la");
		if (code.equals("bg")) return new NoteGroup(staff, "Single Gracenote on B", code, "b");
		if (code.equals("cg")) return new NoteGroup(staff, "Single Gracenote on C", code, "c");
		if (code.equals("dg")) return new NoteGroup(staff, "Single Gracenote on D", code, "d");
		if (code.equals("eg")) return new NoteGroup(staff, "Single Gracenote on E", code, "e");
		if (code.equals("fg")) return new NoteGroup(staff, "Single Gracenote on F", code, "f");
		if (code.equals("gg")) return new NoteGroup(staff, "Single Gracenote on High G", code, "hg");
		if (code.equals("tg")) return new NoteGroup(staff, "Single Gracenote on High A", code, "ha");
		// Strikes also carry a single token, the same one as the matching single gracenote, so the
		// two groups differ only in description and code. Anything that must tell them apart has
		// to read the code; for example, "strb" and "bg" both hold just "b".
		if (code.equals("strlg")) return new NoteGroup(staff, "Strike on Low G", code, "lg");
		if (code.equals("strla")) return new NoteGroup(staff, "Strike on Low A", code, "la");
		if (code.equals("strb")) return new NoteGroup(staff, "Strike on B", code, "b");
		if (code.equals("strc")) return new NoteGroup(staff, "Strike on C", code, "c");
		if (code.equals("strd")) return new NoteGroup(staff, "Strike on D", code, "d");
		if (code.equals("stre")) return new NoteGroup(staff, "Strike on E", code, "e");
		if (code.equals("strf")) return new NoteGroup(staff, "Strike on F", code, "f");
		if (code.equals("strhg")) return new NoteGroup(staff, "Strike on High G", code, "hg");
		if (code.equals("strha")) return new NoteGroup(staff, "Strike on High A", code, "ha");
		// Doublings are "hg", then the named note, then a third token. That third token is "d" for
		// lg, la, b and c, and for d, e and f it is the next token in the order d, e, f, hg; so
		// "dbc" gives hg, c, d and "dbd" gives hg, d, e.
		if (code.equals("dblg")) return new NoteGroup(staff, "Doubling on Low G", code, "hg", "lg", "d");
		if (code.equals("dbla")) return new NoteGroup(staff, "Doubling on Low A", code, "hg", "la", "d");
		if (code.equals("dbb")) return new NoteGroup(staff, "Doubling on B", code, "hg", "b", "d");
		if (code.equals("dbc")) return new NoteGroup(staff, "Doubling on C", code, "hg", "c", "d");
		if (code.equals("dbd")) return new NoteGroup(staff, "Doubling on D", code, "hg", "d", "e");
		if (code.equals("dbe")) return new NoteGroup(staff, "Doubling on E", code, "hg", "e", "f");
		if (code.equals("dbf")) return new NoteGroup(staff, "Doubling on F", code, "hg", "f", "hg");
		// The two highest doublings hold only two tokens ("dbhg" is hg, f and "dbha" is ha, hg),
		// so code that assumes three tokens per doubling will fail here.
		if (code.equals("dbhg")) return new NoteGroup(staff, "Doubling on High G", code, "hg", "f");
		if (code.equals("dbha")) return new NoteGroup(staff, "Doubling on High A", code, "ha", "hg");
		// Each half doubling is the matching doubling with its first token removed, e.g. "dbe"
		// (hg, e, f) becomes "hdbe" (e, f).
		if (code.equals("hdblg")) return new NoteGroup(staff, "Half Doubling on Low G", code, "lg", "d");
		if (code.equals("hdbla")) return new NoteGroup(staff, "Half Doubling on Low A", code, "la", "d");
		if (code.equals("hdbb")) return new NoteGroup(staff, "Half Doubling on B", code, "b", "d");
		if (code.equals("hdbc")) return new NoteGroup(staff, "Half Doubling on C", code, "c", "d");
		if (code.equals("hdbd")) return new NoteGroup(staff, "Half Doubling on D", code, "d", "e");
		if (code.equals("hdbe")) return new NoteGroup(staff, "Half Doubling on E", code, "e", "f");
		if (code.equals("hdbf")) return new NoteGroup(staff, "Half Doubling on F", code, "f", "hg");
		// These repeat the doubling tokens with "ha" replacing the leading "hg"; "tdbf" gives ha,
		// f, hg.
		if (code.equals("tdblg")) return new NoteGroup(staff, "Half Doubling on Low G", code, "ha", "lg", "d");
		if (code.equals("tdbla")) return new NoteGroup(staff, "Half Doubling on Low A", code, "ha", "la", "d");
		if (code.equals("tdbb")) return new NoteGroup(staff, "Half Doubling on B", code, "ha", "b", "d");
		if (code.equals("tdbc")) return new NoteGroup(staff, "Half Doubling on C", code, "ha", "c", "d");
		if (code.equals("tdbd")) return new NoteGroup(staff, "Half Doubling on D", code, "ha", "d", "e");
		if (code.equals("tdbe")) return new NoteGroup(staff, "Half Doubling on E", code, "ha", "e", "f");
		if (code.equals("tdbf")) return new NoteGroup(staff, "Half Doubling on F", code, "ha", "f", "hg");
		// Gracenote strikes take a lead token, the named note, then a closing token: "lg" after
		// la, b and c, "la" after e, and "e" after f.
		if (code.equals("gstla")) return new NoteGroup(staff, "Gracenote Strike (High G) on Low A", code, "hg", "la", "lg");
		if (code.equals("gstb")) return new NoteGroup(staff, "Gracenote Strike (High G) on B", code, "hg", "b", "lg");
		if (code.equals("gstc")) return new NoteGroup(staff, "Gracenote Strike (High G) on C", code, "hg", "c", "lg");
		// The two D forms differ only in the last token: the plain code ends on "lg", and the code
		// prefixed with l ends on "c".
		if (code.equals("gstd")) return new NoteGroup(staff, "Gracenote Strike (High G) (Heavy) on D", code, "hg", "d", "lg");
		if (code.equals("lgstd")) return new NoteGroup(staff, "Gracenote Strike (High G) (Light) on D", code, "hg", "d", "c");
		if (code.equals("gste")) return new NoteGroup(staff, "Gracenote Strike (High G) on E", code, "hg", "e", "la");
		if (code.equals("gstf")) return new NoteGroup(staff, "Gracenote Strike (High G) on F", code, "hg", "f", "e");
		// Thumb strikes mirror the set above with "ha" as the lead token and add "tsthg", which
		// ends on "f".
		if (code.equals("tstla")) return new NoteGroup(staff, "Gracenote Strike (Thumb) on Low A", code, "ha", "la", "lg");
		if (code.equals("tstb")) return new NoteGroup(staff, "Gracenote Strike (Thumb) on B", code, "ha", "b", "lg");
		if (code.equals("tstc")) return new NoteGroup(staff, "Gracenote Strike (Thumb) on C", code, "ha", "c", "lg");
		if (code.equals("tstd")) return new NoteGroup(staff, "Gracenote Strike (Thumb) (Heavy) on D", code, "ha", "d", "lg");
		if (code.equals("ltstd")) return new NoteGroup(staff, "Gracenote Strike (Thumb) (Light) on D", code, "ha", "d", "c");
		if (code.equals("tste")) return new NoteGroup(staff, "Gracenote Strike (Thumb) on E", code, "ha", "e", "la");
		if (code.equals("tstf")) return new NoteGroup(staff, "Gracenote Strike (Thumb) on F", code, "ha", "f", "e");
		if (code.equals("tsthg")) return new NoteGroup(staff, "Gracenote Strike (Thumb) on High G", code, "ha", "hg", "f");
		// Half strikes drop the lead token and leave two, e.g. "hstc" gives c, lg; "hsthg" starts
		// with "hg" because that is its named note.
		if (code.equals("hstla")) return new NoteGroup(staff, "Gracenote Strike (Half) on Low A", code, "la", "lg");
		if (code.equals("hstb")) return new NoteGroup(staff, "Gracenote Strike (Half) on B", code, "b", "lg");
		if (code.equals("hstc")) return new NoteGroup(staff, "Gracenote Strike (Half) on C", code, "c", "lg");
		if (code.equals("hstd")) return new NoteGroup(staff, "Gracenote Strike (Half) (Heavy) on D", code, "d", "lg");
		if (code.equals("lhstd")) return new NoteGroup(staff, "Gracenote Strike (Half) (Light) on D", code, "d", "c");
		if (code.equals("hste")) return new NoteGroup(staff, "Gracenote Strike (Half) on E", code, "e", "la");
		if (code.equals("hstf")) return new NoteGroup(staff, "Gracenote Strike (Half) on F", code, "f", "e");
		if (code.equals("hsthg")) return new NoteGroup(staff, "Gracenote Strike (Half) on High G", code, "hg", "f");
		// Pele groups have five tokens: a lead, the named note, an upper token, the named note
		// again, then the same closing token as the matching strike. For example, "pelc" gives hg,
		// c, e, c, lg.
		if (code.equals("pella")) return new NoteGroup(staff, "Pele on Low A", code, "hg", "la", "e", "la", "lg");
		if (code.equals("pelb")) return new NoteGroup(staff, "Pele on B", code, "hg", "b", "e", "b", "lg");
		if (code.equals("pelc")) return new NoteGroup(staff, "Pele on C", code, "hg", "c", "e", "c", "lg");
		if (code.equals("peld")) return new NoteGroup(staff, "Pele on D (Heavy)", code, "hg", "d", "e", "d", "lg");
		if (code.equals("lpeld")) return new NoteGroup(staff, "Pele on D (Light)", code, "hg", "d", "e", "d", "c");
		if (code.equals("pele")) return new NoteGroup(staff, "Pele on E", code, "hg", "e", "f", "e", "la");
		if (code.equals("pelf")) return new NoteGroup(staff, "Pele on F", code, "hg", "f", "hg", "f", "e");
		// These hold the same tokens as the pele codes above but lead with "ha"; their
		// descriptions match those codes word for word, so only the code and the tokens tell them
		// apart.
		if (code.equals("tpella")) return new NoteGroup(staff, "Pele on Low A", code, "ha", "la", "e", "la", "lg");
		if (code.equals("tpelb")) return new NoteGroup(staff, "Pele on B", code, "ha", "b", "e", "b", "lg");
		if (code.equals("tpelc")) return new NoteGroup(staff, "Pele on C", code, "ha", "c", "e", "c", "lg");
		if (code.equals("tpeld")) return new NoteGroup(staff, "Pele on D (Heavy)", code, "ha", "d", "e", "d", "lg");
		if (code.equals("ltpeld")) return new NoteGroup(staff, "Pele on D (Light)", code, "ha", "d", "e", "d", "c");
		if (code.equals("tpele")) return new NoteGroup(staff, "Pele on E", code, "ha", "e", "f", "e", "la");
		if (code.equals("tpelf")) return new NoteGroup(staff, "Pele on F", code, "ha", "f", "hg", "f", "e");
		if (code.equals("tpelhg")) return new NoteGroup(staff, "Pele on High G", code, "ha", "hg", "ha", "hg", "f");
		// Half peles drop the lead token and keep four, e.g. "hpelc" gives c, e, c, lg.
		if (code.equals("hpella")) return new NoteGroup(staff, "Pele on Low A", code, "la", "e", "la", "lg");
		if (code.equals("hpelb")) return new NoteGroup(staff, "Pele on B", code, "b", "e", "b", "lg");
		if (code.equals("hpelc")) return new NoteGroup(staff, "Pele on C", code, "c", "e", "c", "lg");
		if (code.equals("hpeld")) return new NoteGroup(staff, "Pele on D (Heavy)", code, "d", "e", "d", "lg");
		if (code.equals("lhpeld")) return new NoteGroup(staff, "Pele on D (Light)", code, "d", "e", "d", "c");
		if (code.equals("hpele")) return new NoteGroup(staff, "Pele on E", code, "e", "f", "e", "la");
		if (code.equals("hpelf")) return new NoteGroup(staff, "Pele on F", code, "f", "hg", "f", "e");
		if (code.equals("hpelhg")) return new NoteGroup(staff, "Pele on High G", code, "hg", "ha", "hg", "f");
		// The plain birl is lg, la, lg. "abr" is la, lg, la, lg, and "gbr" and "tbr" put "hg" or
		// "ha" in front of that same four-token run.
		if (code.equals("brl")) return new NoteGroup(staff, "Birl", code, "lg", "la", "lg");
		if (code.equals("abr")) return new NoteGroup(staff, "Low A - Birl", code, "la", "lg", "la", "lg");
		if (code.equals("gbr")) return new NoteGroup(staff, "High G - Birl", code, "hg", "la", "lg", "la", "lg");
		if (code.equals("tbr")) return new NoteGroup(staff, "High A - Birl", code, "ha", "la", "lg", "la", "lg");
		// The heavy throw inserts an extra "lg" before the final "c", giving four tokens against
		// three.
		if (code.equals("thrd")) return new NoteGroup(staff, "Throw on D (Light)", code, "lg", "d", "c");
		if (code.equals("hvthrd")) return new NoteGroup(staff, "Throw on D (Heavy)", code, "lg", "d", "lg", "c");
		// A plain grip is lg, d, lg, and "grpb" swaps the middle token for "b".
		if (code.equals("grp")) return new NoteGroup(staff, "Grip", code, "lg", "d", "lg");
		if (code.equals("grpb")) return new NoteGroup(staff, "Grip (with B Gracenote)", code, "lg", "b", "lg");
		// Led grips are the lead, the named note, then lg, d, lg. The F form uses "f" in the
		// middle instead ("ggrpf" gives hg, f, lg, f, lg), and the db form uses "b" there.
		if (code.equals("ggrpla")) return new NoteGroup(staff, "High G Grip on Low A", code, "hg", "la", "lg", "d", "lg");
		if (code.equals("ggrpb")) return new NoteGroup(staff, "High G Grip on B", code, "hg", "b", "lg", "d", "lg");
		if (code.equals("ggrpc")) return new NoteGroup(staff, "High G Grip on C", code, "hg", "c", "lg", "d", "lg");
		if (code.equals("ggrpd")) return new NoteGroup(staff, "High G Grip on D", code, "hg", "d", "lg", "d", "lg");
		if (code.equals("ggrpdb")) return new NoteGroup(staff, "High G Grip with D and B", code, "hg", "d", "lg", "b", "lg");
		if (code.equals("ggrpe")) return new NoteGroup(staff, "High G Grip on E", code, "hg", "e", "lg", "d", "lg");
		if (code.equals("ggrpf")) return new NoteGroup(staff, "High G Grip on F", code, "hg", "f", "lg", "f", "lg");
		// Thumb grips follow the same shape with "ha" leading and add "tgrphg", which gives ha,
		// hg, lg, f, lg.
		if (code.equals("tgrpla")) return new NoteGroup(staff, "Thumb Grip on Low A", code, "ha", "la", "lg", "d", "lg");
		if (code.equals("tgrpb")) return new NoteGroup(staff, "Thumb Grip on B", code, "ha", "b", "lg", "d", "lg");
		if (code.equals("tgrpc")) return new NoteGroup(staff, "Thumb Grip on C", code, "ha", "c", "lg", "d", "lg");
		if (code.equals("tgrpd")) return new NoteGroup(staff, "Thumb Grip on D", code, "ha", "d", "lg", "d", "lg");
		if (code.equals("tgrpdb")) return new NoteGroup(staff, "Thumb Grip with D and B", code, "ha", "d", "lg", "b", "lg");
		if (code.equals("tgrpe")) return new NoteGroup(staff, "Thumb Grip on E", code, "ha", "e", "lg", "d", "lg");
		if (code.equals("tgrpf")) return new NoteGroup(staff, "Thumb Grip on F", code, "ha", "f", "lg", "f", "lg");
		if (code.equals("tgrphg")) return new NoteGroup(staff, "Thumb Grip on High G", code, "ha", "hg", "lg", "f", "lg");
		// Half grips drop the lead token and leave four, e.g. "hgrpe" gives e, lg, d, lg; "hgrphg"
		// and "hgrpha" start with "hg" and "ha".
		if (code.equals("hgrpla")) return new NoteGroup(staff, "Half Grip on Low A", code, "la", "lg", "d", "lg");
		if (code.equals("hgrpb")) return new NoteGroup(staff, "Half Grip on B", code, "b", "lg", "d", "lg");
		if (code.equals("hgrpc")) return new NoteGroup(staff, "Half Grip on C", code, "c", "lg", "d", "lg");
		if (code.equals("hgrpd")) return new NoteGroup(staff, "Half Grip on D", code, "d", "lg", "d", "lg");
		if (code.equals("hgrpdb")) return new NoteGroup(staff, "Half Grip with D and B", code, "d", "lg", "b", "lg");
		if (code.equals("hgrpe")) return new NoteGroup(staff, "Half Grip on E", code, "e", "lg", "d", "lg");
		if (code.equals("hgrpf")) return new NoteGroup(staff, "Half Grip on F", code, "f", "lg", "f", "lg");
		if (code.equals("hgrphg")) return new NoteGroup(staff, "Half Grip on High G", code, "hg", "lg", "d", "lg");
		if (code.equals("hgrpha")) return new NoteGroup(staff, "Half Grip on High G", code, "ha", "lg", "d", "lg");
		// Both taorluath codes open with lg, then d or b, then lg, and end on "e".
		if (code.equals("tar")) return new NoteGroup(staff, "Taorluath (With D Gracenote)", code, "lg", "d", "lg", "e");
		if (code.equals("tarb")) return new NoteGroup(staff, "Taorluath (With B Gracenote)", code, "lg", "b", "lg", "e");
		// The half bubbly is the full form without its leading "lg".
		if (code.equals("bubly")) return new NoteGroup(staff, "Bubbly (Regular)", code, "lg", "d", "lg", "c", "lg");
		if (code.equals("hbubly")) return new NoteGroup(staff, "Bubbly (Half)", code, "d", "lg", "c", "lg");
		// Any unlisted code, including one that differs only in letter case, reaches this line and
		// yields null, which the caller must handle.
		return null;
	}
}
