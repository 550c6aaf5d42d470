package zentelix.ui.docview;

import zentelix.embellish.Element;
import zentelix.embellish.Score;
import zentelix.embellish.ScoreElement;
import zentelix.embellish.Staff;
import zentelix.embellish.ScoreText;
import zentelix.score.ItemContainer;

import java.util.ArrayList;

/**
 * Places score elements on a single page 8.5 units wide, with 0.25 margins and a minimum height of
 * 11.
 */
public class LayoutBuilder {

    public LayoutBuilder() {
    }

    /**
     * Returns one page, or an empty list for a null container. Elements whose getWidth2 value is
     * outside 0 to 4 are left off the page.
     */
    public ArrayList buildLayout(ItemContainer itemContainer) {
        ArrayList arraylist = new ArrayList();
        if(itemContainer == null) {
            return arraylist;
        }

        // The page's element order follows this list: top texts, then each staff after its own
        // texts, then bottom texts.
        ArrayList elementList = new ArrayList();
        for(int i = 0; i < itemContainer.size(); i++) {
            Score score = itemContainer.getItem(i);
            for(int j = 0; j < score.getElementCount(); j++) {
                ScoreElement scoreelement = score.getElement(j);
                if(scoreelement instanceof ScoreText) {
                    ScoreText textelement = (ScoreText)scoreelement;
                    int k = textelement.getWidth2();
                    // Texts of kind 0, 1 and 2 all go on the top line, and getHeight2 picks left,
                    // centered or right alignment.
                    if(k == 0 || k == 1 || k == 2) {
                        int i1 = textelement.getHeight2();
                        if(i1 == 0)
                            textelement.setBounds(0.25F, 0.25F, textelement.getTextWidth(), textelement.getTextHeight());
                        else
                        if(i1 == 1) {
                            float f = textelement.getTextWidth();
                            // Centered in the 8 unit text area, so a text 2 wide starts at 0.25 +
                            // 3 = 3.25.
                            textelement.setBounds(0.25F + (float)(8F - f) / 2F, 0.25F, f, textelement.getTextHeight());
                        } else
                        if(i1 == 2)
                            textelement.setBounds(8.25F - textelement.getTextWidth(), 0.25F, textelement.getTextWidth(), textelement.getTextHeight());
                        // Added even when getHeight2 is not 0, 1 or 2, in which case it keeps its
                        // earlier bounds.
                        elementList.add(scoreelement);
                    }
                }
            }

        }

        // Staves start half a unit below the top texts.
        float f1 = 0.25F + 0.5F;
        for(int l = 0; l < itemContainer.size(); l++) {
            Score score1 = itemContainer.getItem(l);
            for(int j1 = 0; j1 < score1.getElementCount(); j1++) {
                ScoreElement scoreelement1 = score1.getElement(j1);
                if(scoreelement1 instanceof Staff) {
                    // Each staff gets a 0.1 gap, then a 0.15 row if it has kind 4 texts, then 1
                    // unit of height. Two staves without texts end at 0.75 + 1.1 + 1.1 = 2.95.
                    float f3 = f1;
                    f3 += 0.1F;
                    boolean flag = false;
                    // lays the staff's elements out, so its texts can read their symbols' x
                    scoreelement1.setBounds(0.25F, f3, 8.5F - 0.25F - 0.25F, 1F);
                    for(int j2 = 0; j2 < score1.getElementCount(); j2++) {
                        if(!(score1.getElement(j2) instanceof ScoreText))
                            continue;
                        ScoreText textelement1 = (ScoreText)score1.getElement(j2);
                        if(textelement1.getWidth2() == 4 && textelement1.getStaff() == scoreelement1) {
                            Element element = textelement1.getSymbol();
                            // A kind 4 text starts at the center of its symbol, or at the left
                            // margin when it has no symbol.
                            float f6;
                            if(element == null)
                                f6 = 0.25F;
                            else
                                f6 = 0.25F + element.getX() + element.getWidth() * 0.5F;
                            float f10 = textelement1.getTextWidth();
                            // Pulled left so the text ends at the page's right edge.
                            if(f6 + f10 >= 8.5F)
                                f6 = 8.5F - f10;
                            textelement1.setBounds(f6, f3, f10, 0.15F);
                            elementList.add(textelement1);
                            flag = true;
                        }
                    }

                    if(flag)
                        f3 += 0.15F;
                    scoreelement1.setBounds(0.25F, f3, 8.5F - 0.25F - 0.25F, 1F);
                    f3 += 1.0F;
                    f1 = f3;
                    elementList.add(scoreelement1);
                }
            }

        }

        for(int i2 = 0; i2 < itemContainer.size(); i2++) {
            Score score2 = itemContainer.getItem(i2);
            for(int k2 = 0; k2 < score2.getElementCount(); k2++) {
                ScoreElement scoreelement2 = score2.getElement(k2);
                if(scoreelement2 instanceof ScoreText) {
                    ScoreText textelement2 = (ScoreText)scoreelement2;
                    // Kind 3 texts all share the line below the last staff, and f1 is not advanced
                    // for them.
                    if(textelement2.getWidth2() == 3) {
                        int l2 = textelement2.getHeight2();
                        if(l2 == 0)
                            textelement2.setBounds(0.25F, f1, textelement2.getTextWidth(), textelement2.getTextHeight());
                        else
                        if(l2 == 1) {
                            float f4 = textelement2.getTextWidth();
                            textelement2.setBounds(0.25F + (8F - f4) / 2F, f1, f4, textelement2.getTextHeight());
                        } else
                        if(l2 == 2)
                            textelement2.setBounds(8.25F - textelement2.getTextWidth(), f1, textelement2.getTextWidth(), textelement2.getTextHeight());
                        elementList.add(scoreelement2);
                    }
                }
            }

        }

        // One unit below the last staff plus the margin; two staves give 1 + 2.95 + 0.25 = 4.2,
        // which is raised to 11.
        float f2 = 1.0F + f1 + 0.25F;
        if(f2 <= 11F)
            f2 = 11F;
        Page page = new Page(8.5F, f2);
        for(int i3 = 0; i3 < elementList.size(); i3++)
            page.addElement((ScoreElement)elementList.get(i3));

        arraylist.add(page);
        return arraylist;
    }
}
