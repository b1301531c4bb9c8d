/*
 * Checks PageFadeTransformer on one 200-pixel-wide page at several positions. A page partly right
 * of center fades and shrinks, one far to the left is hidden, and one exactly at the left is fully
 * restored. A page at the right edge collapses.
 */
package com.rennetix.ibnaljawziquotes.transformers;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PageFadeTransformerTest {

    private static void assertPage(View v, float alpha, float translationX, float scale) {
        assertEquals(alpha, v.getAlpha(), 1e-4f);
        assertEquals(translationX, v.getTranslationX(), 1e-4f);
        assertEquals(scale, v.getScaleX(), 1e-4f);
        assertEquals(scale, v.getScaleY(), 1e-4f);
    }

    @Test
    public void hidesOffScreenShowsLeftAndFadesRight() {
        PageFadeTransformer transformer = new PageFadeTransformer();
        View page = new View(RuntimeEnvironment.getApplication());
        // Gives the page a width of 200, which the translation values scale with.
        page.layout(0, 0, 200, 100);
        transformer.transformPage(page, 0.25f);
        // At 0.25: alpha is 1 - 0.25 = 0.75, scale is 0.75, and translation is -200 × 0.25 = -50.
        assertPage(page, 0.75f, -50, 0.75f);
        transformer.transformPage(page, -1.5f);
        // Only alpha changes here; translation and scale keep the values from the previous call.
        assertPage(page, 0, -50, 0.75f);
        transformer.transformPage(page, -1);
        assertPage(page, 1, 0, 1);
        transformer.transformPage(page, 1.5f);
        assertEquals(0, page.getAlpha(), 0);
        transformer.transformPage(page, 1);
        // At 1: alpha 0, scale 0, and translation -200 × 1 = -200.
        assertPage(page, 0, -200, 0);
    }
}
