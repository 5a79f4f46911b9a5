/*
 * Tests of the home screen's size fields and of leaving by back. A valid size reaches both bitmap
 * layers of the drawing screen. A refused size shows a toast and opens nothing. Two back presses
 * within two seconds finish the home screen and the drawing screen alike.
 */
package com.example.silence.mypainter.All.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.InputType;
import android.widget.EditText;

import com.example.silence.mypainter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @Test
    public void theGivenSizeReachesTheCanvas() {
        // Both the canvas and the preview layer take the typed size.
        DrawActivity draw = AppStart.draw("300", "400");
        for (int id : new int[]{R.id.draw_paint, R.id.draw_paint_temp}) {
            assertEquals(300, AppStart.layer(draw, id).getWidth());
            assertEquals(400, AppStart.layer(draw, id).getHeight());
        }
    }

    @Test
    public void refusedInputs() {
        // The screen is 720 x 1280 (robolectric.properties).
        DrawActivity draw = AppStart.draw("300", "");
        assertEquals("使用默认宽高", ShadowToast.getTextOfLatestToast());
        // An empty field falls back to a default size for both sides, here 620 x 780, ignoring the
        // 300 that was typed.
        assertEquals(620, AppStart.layer(draw, R.id.draw_paint).getWidth());
        assertEquals(780, AppStart.layer(draw, R.id.draw_paint).getHeight());

        assertNull(AppStart.draw("0", "400"));
        assertEquals("属性值不能为0", ShadowToast.getTextOfLatestToast());
        // One pixel past the screen's width or height is refused, so the screen size is the upper
        // limit.
        assertNull(AppStart.draw("721", "400"));
        assertEquals("请重新输入", ShadowToast.getTextOfLatestToast());
        assertNull(AppStart.draw("300", "1281"));
        assertEquals("请重新输入", ShadowToast.getTextOfLatestToast());

        MainActivity home = AppStart.home();
        for (int id : new int[]{R.id.width_s, R.id.height_s}) {
            // Both fields take numbers only.
            assertEquals(InputType.TYPE_CLASS_NUMBER, ((EditText) home.findViewById(id)).getInputType());
        }
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() throws InterruptedException {
        Activity[] screens = {AppStart.home(), AppStart.draw("300", "400")};
        for (Activity screen : screens) {
            // The first press only shows the hint.
            screen.onBackPressed();
            assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
            assertFalse(screen.isFinishing());
            if (screen == screens[0]) {
                // The screens read the wall clock: a press after 2 s only shows the hint again.
                Thread.sleep(2100);
                screen.onBackPressed();
                assertFalse(screen.isFinishing());
            }
            screen.onBackPressed();
            assertTrue(screen.isFinishing());
        }
    }
}
