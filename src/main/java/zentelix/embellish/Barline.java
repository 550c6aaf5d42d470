package zentelix.embellish;

/**
 * A plain bar line element; it draws nothing of its own.
 */
public class Barline extends Element {
}
