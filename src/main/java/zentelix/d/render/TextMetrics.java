/*
 * Measures a text element's width and height from the pixel bounds that a default Paint reports
 * for its text, then scales them through compensate. Both methods reuse one Paint and one Rect, so
 * each call overwrites the previous bounds.
 */
package zentelix.d.render;

import android.graphics.Paint;
import android.graphics.Rect;

import zentelix.layout.TextElement;
import zentelix.layout.TextMeasurer;

public class TextMetrics implements TextMeasurer
{
    private Paint paint;
    private Rect bounds;

    public TextMetrics() {
        paint = new Paint();
        bounds = new Rect();
    }

    @Override
    public float measureWidth(TextElement element) {
        String text = element.getText();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return compensate(bounds.width() * 2);
    }

    @Override
    public float measureHeight(TextElement element) {
        String text = element.getText();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return compensate(bounds.height() * 2);
    }

    /**
     * Receives the doubled pixel extent and divides it by 100, so bounds 37 pixels wide become 74,
     * then 0.74.
     */
    private float compensate(int textSize) {
        return textSize / 100.0F;
    }
}
