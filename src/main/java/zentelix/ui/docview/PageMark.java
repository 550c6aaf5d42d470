/*
 * Marker interface for items a page stores through addMark.
 */
package zentelix.ui.docview;

public interface PageMark {
}
