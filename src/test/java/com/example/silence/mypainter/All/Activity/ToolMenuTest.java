/*
 * Robolectric tests of the drawing activity's tool menu and the settings dialogs it leads to.
 * Tapping color_bt_bg opens a dialog of nine tool buttons, and `AppStart.tool(draw, i)` gives the
 * settings dialog of tool i, which `AppStart.press` closes with OK or Cancel. The tests then draw
 * on draw_paint with `DrawingTest.drag` and read pixels back with `AppStart.pixel`, so each
 * setting is checked by how it changes the picture. Tool settings outlive their dialog, so
 * reopening a dialog shows what was last accepted.
 */
package com.example.silence.mypainter.All.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.example.silence.mypainter.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToolMenuTest {

    private DrawActivity draw;

    @Before
    public void start() {
        // This runs before every test, so settings changed in one test never reach the next.
        draw = AppStart.draw("400", "400");
    }

    @Test
    public void menuPicksAToolAndItsDialogAppliesTheSettings() {
        draw.findViewById(R.id.color_bt_bg).performClick();
        // The latest dialog is the tool menu, and the first child of its content is the container
        // holding the buttons.
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ViewGroup buttons = (ViewGroup) content.getChildAt(0);
        // The order matters: index 0 must be the pencil and index 8 the last tool, whose dialog is
        // checked at the end.
        String[] names = {"铅笔", "橡皮", "直线", "曲线", "矩形", "圆形", "多边形", "文字", "扇形"};
        assertEquals(names.length, buttons.getChildCount());
        for (int i = 0; i < names.length; i++) {
            TextView button = (TextView) buttons.getChildAt(i);
            assertEquals(names[i], button.getText().toString());
            // Index 1 of the compound drawables is the top one, so each button shows an image
            // above its text.
            assertNotNull(button.getCompoundDrawables()[1]);
            assertEquals(0xFF2196F3, ((GradientDrawable) button.getBackground()).getColor().getDefaultColor());
        }

        AlertDialog dialog = AppStart.tool(draw, 0);
        assertEquals("铅笔", ShadowToast.getTextOfLatestToast());
        EditText size = dialog.findViewById(R.id.pen_size);
        // Before any change, the hint reports the default size of 10.
        assertEquals("大小(当前为10)", size.getHint().toString());
        assertTrue(((CompoundButton) dialog.findViewById(R.id.pen_solid)).isChecked());
        size.setText("40");
        AppStart.press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals("大小40\n实线", ShadowToast.getTextOfLatestToast());
        // If the stroke is centred on y=100, a width of 40 spans 80 to 120, so y=117 is black only
        // if the new size was applied; size 10 would reach just 105.
        DrawingTest.drag(draw.findViewById(R.id.draw_paint), 50, 100, 200, 100, 350, 100);
        assertEquals(Color.BLACK, AppStart.pixel(draw, 200, 117));

        // Reopening shows 40 in the hint, so the dialog reads the stored size rather than a
        // default.
        dialog = AppStart.tool(draw, 0);
        assertEquals("大小(当前为40)", ((EditText) dialog.findViewById(R.id.pen_size)).getHint().toString());
        ((CompoundButton) dialog.findViewById(R.id.pen_dotted)).setChecked(true);
        AppStart.press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals("大小40\n虚线", ShadowToast.getTextOfLatestToast());
        // The dotted choice is still checked after the dialog is closed and opened again.
        assertTrue(((CompoundButton) AppStart.tool(draw, 0).findViewById(R.id.pen_dotted)).isChecked());

        dialog = AppStart.tool(draw, 8);
        assertEquals("是否闭合", ((TextView) dialog.findViewById(R.id.is_close)).getText().toString());
        assertEquals("是", ((TextView) dialog.findViewById(R.id.cercle)).getText().toString());
        assertEquals("否", ((TextView) dialog.findViewById(R.id.ellipse)).getText().toString());
    }

    @Test
    public void cancelKeepsTheOldSetting() {
        AlertDialog dialog = AppStart.tool(draw, 4);
        ((CompoundButton) dialog.findViewById(R.id.isfill)).setChecked(true);
        ((EditText) dialog.findViewById(R.id.rectangle_border)).setText("40");
        // Cancel drops both the fill and the border width of 40 that were just set.
        AppStart.press(dialog, DialogInterface.BUTTON_NEGATIVE);
        DrawingTest.drag(draw.findViewById(R.id.draw_paint), 100, 100, 300, 300);
        // The top edge of the 100..300 square is black, but y=115 stays clear (a border of 40
        // would reach 120) and the centre stays clear (no fill).
        assertEquals(Color.BLACK, AppStart.pixel(draw, 200, 100));
        assertEquals(Color.TRANSPARENT, AppStart.pixel(draw, 200, 115));
        assertEquals(Color.TRANSPARENT, AppStart.pixel(draw, 200, 200));
        assertTrue(((CompoundButton) AppStart.tool(draw, 4).findViewById(R.id.isnotfill)).isChecked());
    }

    @Test
    public void penAndEraserIconsSelectOnLiftAndSwapHighlight() {
        View pen = draw.findViewById(R.id.pen_d);
        View eraser = draw.findViewById(R.id.eraser_d);
        View canvas = draw.findViewById(R.id.draw_paint);
        DrawingTest.drag(canvas, 50, 100, 350, 100);
        // ACTION_DOWN alone does not switch tools: the drag that follows still draws black.
        eraser.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        DrawingTest.drag(canvas, 50, 200, 350, 200);
        assertEquals(Color.BLACK, AppStart.pixel(draw, 200, 200));
        eraser.dispatchTouchEvent(MotionEvent.obtain(0, 1, MotionEvent.ACTION_UP, 0, 0, 0));
        // After the lift, the chosen icon takes the light highlight and the other icon the darker
        // one.
        assertEquals(0xff5fcdff, ((ColorDrawable) eraser.getBackground()).getColor());
        assertEquals(0xff5ba4dc, ((ColorDrawable) pen.getBackground()).getColor());
        // A vertical drag at x=200 crosses both lines drawn so far and clears them to transparent.
        DrawingTest.drag(canvas, 200, 50, 200, 150, 200, 250, 200, 350);
        assertEquals(Color.TRANSPARENT, AppStart.pixel(draw, 200, 100));
        assertEquals(Color.TRANSPARENT, AppStart.pixel(draw, 200, 200));

        // A one-point drag on the pen icon acts as a tap and switches the highlight back.
        DrawingTest.drag(pen, 0, 0);
        assertEquals(0xff5fcdff, ((ColorDrawable) pen.getBackground()).getColor());
        assertEquals(0xff5ba4dc, ((ColorDrawable) eraser.getBackground()).getColor());
        DrawingTest.drag(canvas, 50, 300, 350, 300);
        assertEquals(Color.BLACK, AppStart.pixel(draw, 200, 300));
    }
}
