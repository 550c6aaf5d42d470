package zentelix.embellish;

/**
 * The nine bagpipe pitches, from low G up to high A.
 */
public enum NoteType {
	LG, LA, B, C, D, E, F, HG, HA
}
