package com.example.silence.mypainter.All.Activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.example.silence.mypainter.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

/** Starts the app as a launcher does and follows it screen by screen. */
class AppStart {

    /** The launcher activity Main, then the home screen that it opens. */
    static MainActivity home() {
        Activity launcher = Robolectric.buildActivity(Main.class).setup().get();
        return Robolectric.buildActivity(MainActivity.class, next(launcher)).setup().get();
    }

    /** The home screen with the given size typed in and start pressed; null if it opens nothing. */
    static DrawActivity draw(String width, String height) {
        MainActivity home = home();
        ((EditText) home.findViewById(R.id.width_s)).setText(width);
        ((EditText) home.findViewById(R.id.height_s)).setText(height);
        home.findViewById(R.id.start_draw).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent intent = shadowOf(home).getNextStartedActivity();
        return intent == null ? null : Robolectric.buildActivity(DrawActivity.class, intent).setup().get();
    }

    /** Taps the tool menu, then its button index: returns that tool's settings dialog. */
    static AlertDialog tool(DrawActivity draw, int index) {
        draw.findViewById(R.id.tool_menu).performClick();
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((ViewGroup) content.getChildAt(0)).getChildAt(index).performClick();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** The bitmap that the ImageView id shows: draw_paint is the canvas, draw_paint_temp the preview. */
    static Bitmap layer(Activity draw, int id) {
        return ((BitmapDrawable) ((ImageView) draw.findViewById(id)).getDrawable()).getBitmap();
    }

    static int pixel(Activity draw, int x, int y) {
        return layer(draw, R.id.draw_paint).getPixel(x, y);
    }

    /** Presses a dialog's button; its click is handled on the main looper. */
    static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        ShadowLooper.idleMainLooper();
    }

    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
