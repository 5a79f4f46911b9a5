/*
 * Checks that the launcher activity Main starts MainActivity and finishes. It then renders the
 * home screen's whole window into an ARGB_8888 bitmap and writes it out as a PNG. The bitmap is
 * the decor view's size.
 */
package com.example.silence.mypainter.All.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /** Also the README's start: writes what the home screen shows to target/home.png. */
    @Test
    public void mainOpensTheHomeScreen() throws Exception {
        Activity launcher = Robolectric.buildActivity(Main.class).setup().get();
        assertEquals(MainActivity.class.getName(), AppStart.next(launcher).getComponent().getClassName());
        assertTrue(launcher.isFinishing());

        MainActivity home = AppStart.home();
        // Two seconds of queued work run before the shot, so anything the home screen posts with a
        // shorter delay appears in it.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        View screen = home.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        // The path is relative to the working directory and made absolute for the printed line.
        File png = new File("target/home.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value has no effect.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Home screen: " + png);
    }
}
