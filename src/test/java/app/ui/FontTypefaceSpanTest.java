/*
 * Checks that FontTypefaceSpan.updateDrawState puts the new typeface on the paint. It also checks
 * that the span fakes each style the paint's old typeface had but the new one lacks: bold through
 * fake bold text, and italic through a skew of -0.25.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Typeface;
import android.text.TextPaint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FontTypefaceSpanTest {

    /** Robolectric's Paint does not keep the fake bold flag, so the call is recorded here. */
    static class RecordingPaint extends TextPaint {
        boolean fakeBold;

        @Override
        public void setFakeBoldText(boolean fakeBoldText) {
            fakeBold = fakeBoldText;
        }
    }

    @Test
    public void stylesTheNewTypefaceLacksAreFaked() {
        // The columns are old style, new style, fake bold expected and skew expected. In the last
        // row the new typeface is already bold, so only italic is faked.
        int[][] cases = {
                {Typeface.BOLD_ITALIC, Typeface.NORMAL, 1, 1},
                {Typeface.BOLD, Typeface.NORMAL, 1, 0},
                {Typeface.ITALIC, Typeface.NORMAL, 0, 1},
                {Typeface.NORMAL, Typeface.NORMAL, 0, 0},
                {Typeface.BOLD_ITALIC, Typeface.BOLD, 0, 1},
        };
        for (int[] c : cases) {
            Typeface next = Typeface.create(Typeface.SANS_SERIF, c[1]);
            RecordingPaint paint = new RecordingPaint();
            paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, c[0]));
            new FontTypefaceSpan("sans-serif", next).updateDrawState(paint);
            assertSame(next, paint.getTypeface());
            assertEquals(c[2] == 1, paint.fakeBold);
            // The skew is compared exactly, and it is 0 when italic is not faked.
            assertEquals(c[3] == 1 ? -0.25f : 0f, paint.getTextSkewX(), 0f);
        }
    }
}
