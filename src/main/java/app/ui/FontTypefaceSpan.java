/*
 * Makes a text span draw and measure with a given Typeface object rather than a family name.
 * applyTypeface installs the typeface on the paint. When the paint's previous typeface had bold or
 * italic that the new one lacks, it imitates them with fake-bold text or a -0.25 skew.
 */
package app.ui;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class FontTypefaceSpan extends TypefaceSpan {
    public final Typeface typeface;

    public FontTypefaceSpan(String family, Typeface tf) {
        super(family);
        typeface = tf;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        applyTypeface(paint, typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyTypeface(paint, typeface);
    }

    public static void applyTypeface(Paint paint, Typeface tf) {
        Typeface old = paint.getTypeface();
        int oldStyle = old == null ? 0 : old.getStyle();
        int newStyle = tf.getStyle();

        // Bits set on the old style but missing from the new one. Example: old BOLD_ITALIC (3) and
        // new ITALIC (2) give 3 & ~2 = 1, so only bold is faked.
        int fake = oldStyle & ~newStyle;
        if ((fake & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }
        if ((fake & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);
        }

        paint.setTypeface(tf);
    }
}
