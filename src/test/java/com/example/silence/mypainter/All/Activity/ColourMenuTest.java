/*
 * Robolectric tests of the drawing screen's floating colour menu on a 400 x 400 canvas. Each test
 * opens the menu, taps an item by its position, then draws and reads canvas pixels to see which
 * colour the border or fill took. The item helper idles the main looper after each click so the
 * handlers run. It also checks that the menu expands on its button and collapses once an item is
 * tapped.
 */
package com.example.silence.mypainter.All.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.example.silence.mypainter.R;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ColourMenuTest {

    private DrawActivity draw;
    private RapidFloatingActionLayout menu;

    @Before
    public void start() {
        draw = AppStart.draw("400", "400");
        menu = draw.findViewById(R.id.rfal);
    }

    /** Opens the colour menu and taps the icon of item position. */
    private void item(int position) {
        draw.findViewById(R.id.rfab).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(menu.isExpanded());
        // The items are the children of the content view's first child, and position indexes them
        // directly.
        ViewGroup items = (ViewGroup) menu.getContentView().getChildAt(0);
        items.getChildAt(position).findViewById(
                com.wangjie.rapidfloatingactionbutton.R.id.rfab__content_label_list_icon_iv).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(menu.isExpanded());
    }

    @Test
    public void presetsColourTheBorderOrTheFill() {
        // Item 3 presets the border colour; the stroke below comes out red.
        item(3);
        assertEquals("边框色加载中……", ShadowToast.getTextOfLatestToast());
        DrawingTest.drag(draw.findViewById(R.id.draw_paint), 50, 100, 200, 100, 350, 100);
        assertEquals(Color.RED, AppStart.pixel(draw, 200, 100));

        // The green picked in item 6's dialog and closed with its negative button is what later
        // fills the rectangle.
        item(6);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((ColorPicker) dialog.findViewById(R.id.s_pick_color)).setColor(Color.GREEN);
        AppStart.press(dialog, DialogInterface.BUTTON_NEGATIVE);
        item(7);
        // Item 7's dialog is only opened and closed, without pressing a button, before the fill
        // preset is chosen.
        ShadowDialog.getLatestDialog().dismiss();
        item(5);
        assertEquals("填充色加载中……", ShadowToast.getTextOfLatestToast());
        // Tool 4 is the rectangle, and isfill turns on its fill.
        DrawingTest.tool(draw, 4, new int[]{R.id.isfill});
        // The box runs from y = 150 to 350, so (200,150) lies on its red border and (200,250) in
        // its green inside.
        DrawingTest.drag(draw.findViewById(R.id.draw_paint), 100, 150, 300, 350);
        assertEquals(Color.RED, AppStart.pixel(draw, 200, 150));
        assertEquals(Color.GREEN, AppStart.pixel(draw, 200, 250));
    }

    @Test
    public void gradientFillRunsFromTheFirstPickerToTheSecond() {
        item(7);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        View second = dialog.findViewById(R.id.right_c);
        // The second picker stays hidden until the gradient switch is checked.
        assertEquals(View.GONE, second.getVisibility());
        ((CompoundButton) dialog.findViewById(R.id.gradients_color)).setChecked(true);
        assertEquals(View.VISIBLE, second.getVisibility());
        ((ColorPicker) dialog.findViewById(R.id.s_pick_color)).setColor(Color.RED);
        ((ColorPicker) dialog.findViewById(R.id.g_pick_color)).setColor(Color.BLUE);
        AppStart.press(dialog, DialogInterface.BUTTON_POSITIVE);
        item(7);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Reopening the dialog shows the saved second colour, so the choice outlives the dialog.
        assertEquals(Color.BLUE, ((ColorPicker) dialog.findViewById(R.id.g_pick_color)).getColor());
        AppStart.press(dialog, DialogInterface.BUTTON_POSITIVE);

        DrawingTest.tool(draw, 4, new int[]{R.id.isfill});
        // The fill covers the whole canvas from corner to corner, with the first colour near (0,0)
        // and the second near (399,399).
        DrawingTest.drag(draw.findViewById(R.id.draw_paint), 0, 0, 399, 399);
        int nearStart = AppStart.pixel(draw, 30, 30);
        int nearEnd = AppStart.pixel(draw, 370, 370);
        // The bounds (above 200, below 60) let a pixel drift roughly a fifth of the way toward the
        // other colour.
        assertTrue(Color.red(nearStart) > 200 && Color.blue(nearStart) < 60);
        assertTrue(Color.blue(nearEnd) > 200 && Color.red(nearEnd) < 60);
    }
}
