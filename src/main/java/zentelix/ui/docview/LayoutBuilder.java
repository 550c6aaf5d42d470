/*
 * Lays out every score of a container on one page in three passes over the same elements: kind 0–2
 * texts on a top line, then each staff stacked downward with its kind 4 texts in a row above it,
 * then kind 3 texts on a line below the last staff. A running bottom value carries the vertical
 * position from the staff pass into the kind 3 pass and into the page height. Bounds are set
 * directly on the container's own elements, and the page receives them in the order they were
 * placed.
 */
package zentelix.ui.docview;

import zentelix.embellish.Element;
import zentelix.embellish.Score;
import zentelix.embellish.ScoreElement;
import zentelix.embellish.Staff;
import zentelix.embellish.ScoreText;
import zentelix.score.ItemContainer;

import java.util.ArrayList;

public class LayoutBuilder {

    public LayoutBuilder() {
    }

    /**
     * Returns one page, or an empty list for a null container. Texts whose type is outside 0 to 4
     * are left off the page.
     */
    public ArrayList<Page> buildLayout(ItemContainer itemContainer) {
        ArrayList<Page> pages = new ArrayList<>();
        if(itemContainer == null) {
            return pages;
        }

        // Collects elements in placement order; the page gets them in this order.
        ArrayList<ScoreElement> elementList = new ArrayList<>();
        for(int i = 0; i < itemContainer.size(); i++) {
            Score score = itemContainer.getItem(i);
            for(int j = 0; j < score.getElementCount(); j++) {
                ScoreElement scoreElement = score.getElement(j);
                if(scoreElement instanceof ScoreText) {
                    ScoreText text = (ScoreText)scoreElement;
                    int type = text.getType();
                    // Texts of kind 0, 1 and 2 all go on the top line, and the alignment picks left,
                    // centered or right.
                    if(type == 0 || type == 1 || type == 2) {
                        // Alignment 0 starts at the 0.25 left margin and alignment 2 ends at 8.25,
                        // 0.25 inside the 8.5-wide page.
                        int alignment = text.getAlignment();
                        if(alignment == 0)
                            text.setBounds(0.25F, 0.25F, text.getTextWidth(), text.getTextHeight());
                        else
                        if(alignment == 1) {
                            float width = text.getTextWidth();
                            // Centers within the 8-wide area between the margins: a width of 2
                            // gives x = 0.25 + 3 = 3.25, so the text spans 3.25 to 5.25 around the
                            // page middle 4.25.
                            text.setBounds(0.25F + (8F - width) / 2F, 0.25F, width, text.getTextHeight());
                        } else
                        if(alignment == 2)
                            text.setBounds(8.25F - text.getTextWidth(), 0.25F, text.getTextWidth(), text.getTextHeight());
                        // Added even when the alignment is not 0, 1 or 2, in which case it keeps its
                        // earlier bounds.
                        elementList.add(scoreElement);
                    }
                }
            }

        }

        // Top margin 0.25 plus a 0.5 top text row, reserved even when there are no top texts, so
        // the first staff area starts at 0.85.
        float bottom = 0.25F + 0.5F;
        // Bottom is kept across scores, so staffs of all scores stack in one continuous column.
        for(int i = 0; i < itemContainer.size(); i++) {
            Score score = itemContainer.getItem(i);
            for(int j = 0; j < score.getElementCount(); j++) {
                ScoreElement scoreElement = score.getElement(j);
                if(scoreElement instanceof Staff) {
                    float top = bottom;
                    top += 0.1F;
                    boolean hasTexts = false;
                    // lays the staff's elements out, so its texts can read their symbols' x
                    scoreElement.setBounds(0.25F, top, 8.5F - 0.25F - 0.25F, 1F);
                    // Scans the whole score, not only the elements after the staff, for texts
                    // attached to this staff.
                    for(int k = 0; k < score.getElementCount(); k++) {
                        if(!(score.getElement(k) instanceof ScoreText))
                            continue;
                        ScoreText text = (ScoreText)score.getElement(k);
                        // Matches the staff by object identity, so each kind 4 text lands above
                        // only the staff it names.
                        if(text.getType() == 4 && text.getStaff() == scoreElement) {
                            Element symbol = text.getSymbol();
                            float textX;
                            // Places the text at the symbol's horizontal center plus the left
                            // margin, or at the margin when the text has no symbol.
                            if(symbol == null)
                                textX = 0.25F;
                            else
                                textX = 0.25F + symbol.getX() + symbol.getWidth() * 0.5F;
                            float textWidth = text.getTextWidth();
                            // Shifts a text that would reach the page edge left so it ends at 8.5:
                            // x 7.9 with width 1 becomes 7.5.
                            if(textX + textWidth >= 8.5F)
                                textX = 8.5F - textWidth;
                            // All kind 4 texts of a staff share the row at the staff's old top
                            // with height 0.15, whatever their own text height.
                            text.setBounds(textX, top, textWidth, 0.15F);
                            elementList.add(text);
                            hasTexts = true;
                        }
                    }

                    // The 0.15 row is reserved only when at least one text was placed, pushing the
                    // staff down.
                    if(hasTexts)
                        top += 0.15F;
                    // Final bounds replace the provisional ones; width is 8.0 and height is 1.
                    scoreElement.setBounds(0.25F, top, 8.5F - 0.25F - 0.25F, 1F);
                    top += 1.0F;
                    // Example: the first staff with texts gets top 0.85, moves to 1.0, spans 1.0
                    // to 2.0, and bottom becomes 2.0.
                    bottom = top;
                    elementList.add(scoreElement);
                }
            }

        }

        for(int i = 0; i < itemContainer.size(); i++) {
            Score score = itemContainer.getItem(i);
            for(int j = 0; j < score.getElementCount(); j++) {
                ScoreElement scoreElement = score.getElement(j);
                if(scoreElement instanceof ScoreText) {
                    ScoreText text = (ScoreText)scoreElement;
                    // Kind 3 texts all share the line below the last staff, and bottom is not
                    // advanced for them.
                    if(text.getType() == 3) {
                        int alignment = text.getAlignment();
                        if(alignment == 0)
                            text.setBounds(0.25F, bottom, text.getTextWidth(), text.getTextHeight());
                        else
                        if(alignment == 1) {
                            float width = text.getTextWidth();
                            text.setBounds(0.25F + (8F - width) / 2F, bottom, width, text.getTextHeight());
                        } else
                        if(alignment == 2)
                            text.setBounds(8.25F - text.getTextWidth(), bottom, text.getTextWidth(), text.getTextHeight());
                        elementList.add(scoreElement);
                    }
                }
            }

        }

        // Adds 1.0 below the content plus a 0.25 margin, with 11 as the minimum: bottom 2.0 gives
        // 3.25 and becomes 11, while ten staffs without texts reach bottom 11.75 and give 13.0.
        float pageHeight = 1.0F + bottom + 0.25F;
        if(pageHeight <= 11F)
            pageHeight = 11F;
        Page page = new Page(8.5F, pageHeight);
        for(int i = 0; i < elementList.size(); i++)
            page.addElement(elementList.get(i));

        pages.add(page);
        return pages;
    }
}
