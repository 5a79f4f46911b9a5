/*
 * Robolectric tests that draw on a 400 x 400 canvas with each tool and read back pixels of the
 * committed canvas and of the preview layer. drag synthesises a gesture as a down, moves and an up
 * on a view. tool opens a tool's dialog from the menu, checks options and types sizes before
 * confirming. Checks expect the default black stroke and treat transparent as untouched, which
 * relies on the fresh screen each test gets from start.
 */
package com.example.silence.mypainter.All.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.example.silence.mypainter.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DrawingTest {

    private DrawActivity draw;

    @Before
    public void start() {
        draw = AppStart.draw("400", "400");
    }

    /** A finger on view: down at the first point, moving through the others, up at the last. */
    static void drag(View view, int... xy) {
        // last is the index of the final x. A two-number call gives last 0: one down, then an up
        // at the same point, which is how tap presses a button.
        int last = xy.length - 2;
        for (int i = 0; i <= last; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            // The event time is i and the up uses xy.length, which is larger than any i, so the
            // times only increase; every event shares down time 0.
            view.dispatchTouchEvent(MotionEvent.obtain(0, i, action, xy[i], xy[i + 1], 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(0, xy.length, MotionEvent.ACTION_UP, xy[last], xy[last + 1], 0));
    }

    private void drag(int... xy) {
        drag(draw.findViewById(R.id.draw_paint), xy);
    }

    private int preview(int x, int y) {
        return AppStart.layer(draw, R.id.draw_paint_temp).getPixel(x, y);
    }

    /** Picks tool index through the menu; checks the radio buttons named, types the sizes given, then 确定. */
    static void tool(DrawActivity draw, int index, int[] checks, Object... sizes) {
        AlertDialog dialog = AppStart.tool(draw, index);
        for (int id : checks) {
            ((CompoundButton) dialog.findViewById(id)).setChecked(true);
        }
        // sizes alternates a view id and its text, such as R.id.rectangle_radius, "10". An odd
        // count or another type fails with an exception.
        for (int i = 0; i < sizes.length; i += 2) {
            ((EditText) dialog.findViewById((Integer) sizes[i])).setText((String) sizes[i + 1]);
        }
        AppStart.press(dialog, DialogInterface.BUTTON_POSITIVE);
    }

    private void tap(int id) {
        // A one-point drag sends a down and an up at (0,0) in the view's own coordinates.
        drag(draw.findViewById(id), 0, 0);
    }

    @Test
    public void penDrawsAlongItsPathAndDashedLeavesGaps() {
        tap(R.id.pen_d);
        drag(50, 100, 150, 100, 250, 100, 350, 100);
        assertEquals(Color.BLACK, AppStart.pixel(draw, 200, 100));
        // A point 50 px off the line stays clear, so the stroke is thin.
        assertEquals(Color.TRANSPARENT, AppStart.pixel(draw, 200, 150));

        tool(draw, 0, new int[]{R.id.pen_dotted});
        drag(50, 200, 150, 200, 250, 200, 350, 200);
        // A solid line would paint all 240 columns from 60 to 299. Between 61 and 179 painted
        // means there are both dashes and gaps.
        int painted = 0;
        for (int x = 60; x < 300; x++) {
            if (AppStart.pixel(draw, x, 200) == Color.BLACK) painted++;
        }
        assertTrue(painted > 60 && painted < 180);
    }

    @Test
    public void eraserClearsWhatThePenDrew() {
        // No tool is chosen yet, so this stroke uses the screen's default, the black pen.
        drag(50, 100, 200, 100, 350, 100);
        tap(R.id.eraser_d);
        // The eraser crosses the line only near x = 200, so (80,100) keeps its black.
        drag(200, 50, 200, 100, 200, 150);
        assertEquals(Color.TRANSPARENT, AppStart.pixel(draw, 200, 100));
        assertEquals(Color.BLACK, AppStart.pixel(draw, 80, 100));
    }

    @Test
    public void lineIsPreviewedThenCommittedOnLift() {
        tool(draw, 2, new int[0]);
        View canvas = draw.findViewById(R.id.draw_paint);
        // Events are sent one by one so the layers can be checked between the move and the up.
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 100, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 1, MotionEvent.ACTION_MOVE, 350, 100, 0));
        // While the finger is down, the line exists only on the preview layer.
        assertEquals(Color.BLACK, preview(200, 100));
        assertEquals(Color.TRANSPARENT, AppStart.pixel(draw, 200, 100));
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 2, MotionEvent.ACTION_UP, 350, 100, 0));
        // Lifting copies the line to the canvas and clears the preview.
        assertEquals(Color.BLACK, AppStart.pixel(draw, 200, 100));
        assertEquals(Color.TRANSPARENT, preview(200, 100));
    }

    @Test
    public void curveTakesABaselineAndTwoBends() {
        tool(draw, 3, new int[0]);
        // The first drag sets the baseline from (50,200) to (250,200); each later drag gives a
        // bend at its end point.
        drag(50, 200, 250, 200);
        drag(0, 0, 150, 100);
        // One bend is not enough: nothing reaches the canvas yet.
        assertEquals(Color.TRANSPARENT, AppStart.pixel(draw, 150, 125));
        drag(0, 0, 150, 100);
        // Both control points at (150,100) put the middle of the curve at (150,125).
        assertEquals(Color.BLACK, AppStart.pixel(draw, 150, 125));
        // The straight baseline itself is never drawn.
        assertEquals(Color.TRANSPARENT, AppStart.pixel(draw, 150, 200));
        assertEquals(Color.TRANSPARENT, preview(150, 125));
    }

    @Test
    public void rectangleWithRoundCornersAndFill() {
        // This diagonal pen stroke would cross (102,102) and (200,200), so it is undone before the
        // rectangle is drawn.
        drag(100, 100, 300, 300);
        tap(R.id.revoke_d);
        tool(draw, 4, new int[0]);
        drag(100, 100, 300, 300);
        assertEquals(Color.BLACK, AppStart.pixel(draw, 200, 100));
        assertEquals(Color.BLACK, AppStart.pixel(draw, 102, 102));
        // Without options the rectangle is an outline, and its centre stays clear.
        assertEquals(Color.TRANSPARENT, AppStart.pixel(draw, 200, 200));

        tap(R.id.revoke_d);
        // With radius 10, the corner arc centres at (110,110). (102,102) is about 11.3 from that
        // centre, so it falls outside the rounded fill.
        tool(draw, 4, new int[]{R.id.isfill}, R.id.rectangle_radius, "10");
        drag(100, 100, 300, 300);
        assertEquals(Color.BLACK, AppStart.pixel(draw, 200, 200));
        assertEquals(Color.TRANSPARENT, AppStart.pixel(draw, 102, 102));
    }

    @Test
    public void circleFromCentreOrEllipseInItsBox() {
        tool(draw, 5, new int[0]);
        // The drag starts at the centre and ends on the edge: a radius of 60, so (260,200) and
        // (200,140) lie on the circle.
        drag(200, 200, 260, 200);
        assertEquals(Color.BLACK, AppStart.pixel(draw, 260, 200));
        assertEquals(Color.BLACK, AppStart.pixel(draw, 200, 140));
        assertEquals(Color.TRANSPARENT, AppStart.pixel(draw, 200, 200));

        tap(R.id.revoke_d);
        tool(draw, 5, new int[]{R.id.ellipse, R.id.c_isfill});
        // The ellipse fills its 100..300 by 150..250 box: (100,200) is its left end, and (200,140)
        // is above the box.
        drag(100, 150, 300, 250);
        assertEquals(Color.BLACK, AppStart.pixel(draw, 100, 200));
        assertEquals(Color.BLACK, AppStart.pixel(draw, 200, 200));
        assertEquals(Color.TRANSPARENT, AppStart.pixel(draw, 200, 140));
    }

    @Test
    public void polygonIsDrawnByYesAndDroppedByNo() {
        tool(draw, 6, new int[0]);
        View yes = draw.findViewById(R.id.yes);
        // The confirm button appears only once the polygon has points.
        assertEquals(View.GONE, yes.getVisibility());
        drag(50, 300, 350, 300);
        // A drag adds a vertex at its end point, (200,100), making a triangle with the base.
        drag(0, 0, 200, 100);
        assertEquals(View.VISIBLE, yes.getVisibility());
        assertEquals(Color.TRANSPARENT, AppStart.pixel(draw, 200, 300));
        yes.performClick();
        assertEquals(View.GONE, yes.getVisibility());
        assertEquals(Color.BLACK, AppStart.pixel(draw, 200, 300));
        // (125,200) is the midpoint of the side from (50,300) to (200,100).
        assertEquals(Color.BLACK, AppStart.pixel(draw, 125, 200));
        // Inside the triangle stays clear, so the polygon is an outline only.
        assertEquals(Color.TRANSPARENT, AppStart.pixel(draw, 200, 250));

        drag(50, 50, 350, 50);
        // no discards the unconfirmed polygon from both layers.
        draw.findViewById(R.id.no).performClick();
        assertEquals(Color.TRANSPARENT, AppStart.pixel(draw, 200, 50));
        assertEquals(Color.TRANSPARENT, preview(200, 50));
    }

    @Test
    public void textGrowsWithTheDragUpToItsSize() {
        tool(draw, 7, new int[]{R.id.t_isfill});
        drag(50, 300, 210, 300);
        // "文本内容" is four characters: a drag of 160 gives size 40.
        assertTrue(paintedRows(220, 300) > 0);
        // Nothing is painted above y = 250, so the text of size 40 stays within the 50 rows above
        // its baseline at 300.
        assertEquals(0, paintedRows(0, 250));
        // A longer drag is checked only for painting something above its own baseline.
        drag(50, 150, 399, 150);
        assertTrue(paintedRows(50, 150) > 0);
    }

    /**
     * Counts rows in [top, bottom) with any non-transparent pixel for x in 50..399. The break
     * counts each row once.
     */
    private int paintedRows(int top, int bottom) {
        int rows = 0;
        for (int y = top; y < bottom; y++) {
            for (int x = 50; x < 400; x++) {
                if (AppStart.pixel(draw, x, y) != Color.TRANSPARENT) {
                    rows++;
                    break;
                }
            }
        }
        return rows;
    }

    @Test
    public void sectorTakesItsOvalThenStartAndEndAngles() {
        tool(draw, 8, new int[0]);
        // The first drag gives the oval's box: centre (200,200), radius 100.
        drag(100, 100, 300, 300);
        drag(0, 0, 300, 200);
        drag(0, 0, 200, 300);
        // From three to six o'clock around (200,200), closed through the centre.
        assertEquals(Color.BLACK, AppStart.pixel(draw, 250, 200));
        assertEquals(Color.BLACK, AppStart.pixel(draw, 200, 250));
        // (271,271) is about 100 from the centre at 45 degrees, on the arc inside the sweep.
        assertEquals(Color.BLACK, AppStart.pixel(draw, 271, 271));
        // The left and top points lie outside the three-to-six o'clock sweep.
        assertEquals(Color.TRANSPARENT, AppStart.pixel(draw, 100, 200));
        assertEquals(Color.TRANSPARENT, AppStart.pixel(draw, 200, 100));
    }

    @Test
    public void undoGoesBackOneStep() {
        // Each undo removes only the latest stroke, and undo still works after a stroke drawn
        // post-undo.
        drag(50, 100, 350, 100);
        tap(R.id.revoke_d);
        assertEquals(Color.TRANSPARENT, AppStart.pixel(draw, 200, 100));
        drag(50, 200, 350, 200);
        tap(R.id.revoke_d);
        assertEquals(Color.TRANSPARENT, AppStart.pixel(draw, 200, 200));
    }

    @Test
    public void cleanTurnsTheCanvasWhiteAndCanBeUndone() {
        drag(50, 100, 350, 100);
        tap(R.id.claen_d);
        assertEquals(Color.WHITE, AppStart.pixel(draw, 200, 100));
        assertEquals(Color.WHITE, AppStart.pixel(draw, 10, 10));
        tap(R.id.revoke_d);
        assertEquals(Color.BLACK, AppStart.pixel(draw, 200, 100));
        // Undo brings back the earlier state, including the background that was not white.
        assertNotEquals(Color.WHITE, AppStart.pixel(draw, 10, 10));
    }
}
