/*
 * Robolectric tests of the drawing screen's side drawer: new, open picture, save, about and quit.
 * Each test starts on a canvas whose drawer is opened through menu_p. tap clicks a view, then runs
 * the looper and one drawer scroll step so the drawer is fully open or closed before any
 * assertion. Opening a picture goes through the storage permission request and the
 * ACTION_GET_CONTENT picker, then takes a result with a file: or content: Uri. Saving writes PNGs
 * into a SimplePainter folder on external storage and broadcasts a media scan.
 */
package com.example.silence.mypainter.All.Activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;

import com.example.silence.mypainter.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SideMenuTest {

    /**
     * The permission the open item must request, also used to grant it and to answer the request.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private DrawActivity draw;
    private DrawerLayout drawer;

    @Before
    public void start() {
        start("400", "400");
    }

    /** A drawing screen of the given size, with its side menu open. */
    private void start(String width, String height) {
        // A test may call start again, as the 400 x 200 case does, to replace the default screen.
        draw = AppStart.draw(width, height);
        drawer = draw.findViewById(R.id.drawerlayout);
        tap(R.id.menu_p);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
    }

    private void tap(int id) {
        draw.findViewById(id).performClick();
        // The drawer settles as it is drawn: once its second has passed, one frame ends it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void newClearsBothLayersAndStartsTheHistoryOver() {
        DrawingTest.drag(draw.findViewById(R.id.draw_paint), 50, 100, 200, 100, 350, 100);
        // new also closes the drawer.
        tap(R.id.new_d);
        assertEquals("新建成功", ShadowToast.getTextOfLatestToast());
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertEquals(Color.TRANSPARENT, AppStart.pixel(draw, 200, 100));
        DrawingTest.drag(draw.findViewById(R.id.draw_paint), 50, 200, 200, 200, 350, 200);
        DrawingTest.drag(draw.findViewById(R.id.draw_paint), 50, 300, 200, 300, 350, 300);
        DrawingTest.drag(draw.findViewById(R.id.revoke_d), 0, 0);
        assertEquals(Color.BLACK, AppStart.pixel(draw, 200, 200));
        assertEquals(Color.TRANSPARENT, AppStart.pixel(draw, 200, 300));
        // The second undo clears the first stroke after new, and the stroke from before new does
        // not return, so the history restarted.
        DrawingTest.drag(draw.findViewById(R.id.revoke_d), 0, 0);
        assertEquals(Color.TRANSPARENT, AppStart.pixel(draw, 200, 200));
        assertEquals(Color.TRANSPARENT, AppStart.pixel(draw, 200, 100));
    }

    @Test
    public void openPictureAsksForStorageFirst() {
        tap(R.id.open_d);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        ShadowActivity.PermissionsRequest request = shadowOf(draw).getLastRequestedPermission();
        assertArrayEquals(STORAGE, request.requestedPermissions);
        // Takes the permission screen off the started list, so the later checks see only what the
        // answer starts.
        AppStart.next(draw); // the system's permission screen
        draw.onRequestPermissionsResult(request.requestCode, STORAGE, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请授予文件访问权限", ShadowToast.getTextOfLatestToast());
        // A denial shows a toast and starts no picker.
        assertNull(AppStart.next(draw));

        // Answering the same request code with a grant opens the picker for images.
        draw.onRequestPermissionsResult(request.requestCode, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent picker = AppStart.next(draw);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("image/*", picker.getType());
    }

    @Test
    public void openedPictureIsScaledToFitCentredAndCanBeUndone() throws Exception {
        // With the permission already held, open goes straight to the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        tap(R.id.open_d);
        Intent picker = AppStart.next(draw);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());

        // A cancelled pick leaves the canvas untouched.
        shadowOf(draw).receiveResult(picker, Activity.RESULT_CANCELED, null);
        assertEquals(Color.TRANSPARENT, AppStart.pixel(draw, 200, 200));

        File large = picture(800, 400, Color.RED);
        shadowOf(draw).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(large)));
        // 800 x 400 on a 400 x 400 canvas: halved to 400 x 200, from y = 100 to 300.
        assertEquals(Color.RED, AppStart.pixel(draw, 200, 110));
        // (5,290) is near the lower left corner of the placed picture, so it spans the full width.
        assertEquals(Color.RED, AppStart.pixel(draw, 5, 290));
        // Just outside the band from y = 100 to 300 stays clear.
        assertEquals(Color.TRANSPARENT, AppStart.pixel(draw, 200, 90));
        assertEquals(Color.TRANSPARENT, AppStart.pixel(draw, 200, 310));

        // The media store's row for a content: URI names the file; a smaller picture keeps its size.
        final File small = picture(50, 50, Color.BLUE);
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                // The cursor takes the caller's projection, so its single column has whatever name
                // was asked for.
                MatrixCursor cursor = new MatrixCursor(projection);
                cursor.addRow(new Object[]{small.getPath()});
                return cursor;
            }

            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public String getType(Uri uri) {
                return "image/png";
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
        Uri media = Uri.parse("content://media/external/images/media/7");
        shadowOf(draw).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(media));
        // The 50 x 50 picture keeps its size and is centred, covering 175..225, so (170,200) still
        // shows the red one.
        assertEquals(Color.BLUE, AppStart.pixel(draw, 200, 200));
        assertEquals(Color.RED, AppStart.pixel(draw, 170, 200));

        // Undo removes only the latest picture.
        DrawingTest.drag(draw.findViewById(R.id.revoke_d), 0, 0);
        assertEquals(Color.RED, AppStart.pixel(draw, 200, 200));
    }

    @Test
    public void openedPictureIsScaledByTheSideThatOverflowsMostInProportion() throws Exception {
        // Replaces the 400 x 400 screen from the setup with a 400 x 200 one.
        start("400", "200");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        tap(R.id.open_d);
        File tall = picture(520, 300, Color.RED);
        shadowOf(draw).receiveResult(AppStart.next(draw), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(tall)));
        // 520 x 300 on 400 x 200: the height's 1.5 outweighs the width's 1.3, so it becomes 346 x 200.
        assertEquals(Color.RED, AppStart.pixel(draw, 200, 1));
        assertEquals(Color.RED, AppStart.pixel(draw, 200, 198));
        // 346 wide and centred leaves 27 px on each side (400 - 346 = 54), so x = 10 and x = 390
        // stay clear.
        assertEquals(Color.TRANSPARENT, AppStart.pixel(draw, 10, 100));
        assertEquals(Color.TRANSPARENT, AppStart.pixel(draw, 390, 100));
    }

    private static File picture(int width, int height, int colour) throws Exception {
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        picture.eraseColor(colour);
        // The file is named by the width, so two pictures of equal width would share a file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), width + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void saveWritesAPngOnceForEachChange() {
        DrawingTest.drag(draw.findViewById(R.id.draw_paint), 50, 100, 200, 100, 350, 100);
        File folder = new File(Environment.getExternalStorageDirectory(), "SimplePainter");
        tap(R.id.save_d);
        assertEquals("图片已保存到Sdcard\\SimplePainter", ShadowToast.getTextOfLatestToast());
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        // Saved names are sp- followed by digits.
        assertTrue(saved[0].getName().matches("sp-\\d+\\.png"));
        Bitmap png = BitmapFactory.decodeFile(saved[0].getPath());
        // The PNG has the canvas's full size and holds the stroke.
        assertEquals(400, png.getWidth());
        assertEquals(Color.BLACK, png.getPixel(200, 100));
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());

        // Saving an unchanged canvas writes nothing new and shows a different toast.
        tap(R.id.save_d);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, folder.listFiles().length);

        // An undo is a change too.
        DrawingTest.drag(draw.findViewById(R.id.revoke_d), 0, 0);
        tap(R.id.save_d);
        assertEquals("图片已保存到Sdcard\\SimplePainter", ShadowToast.getTextOfLatestToast());
        // The save after the undo adds a second file rather than replacing the first.
        assertEquals(2, folder.listFiles().length);
    }

    @Test
    public void aSaveThatCannotWriteSaysSoAndIsTriedAgain() throws Exception {
        DrawingTest.drag(draw.findViewById(R.id.draw_paint), 50, 100, 200, 100, 350, 100);
        // A plain file where the folder should be: the folder cannot be made.
        File folder = new File(Environment.getExternalStorageDirectory(), "SimplePainter");
        // A plain file at the folder's path makes creating the folder fail.
        assertTrue(folder.createNewFile());
        tap(R.id.save_d);
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());

        assertTrue(folder.delete());
        // Nothing has changed since the failed save, yet this save still writes, so a failed save
        // does not count as saved.
        tap(R.id.save_d);
        assertEquals("图片已保存到Sdcard\\SimplePainter", ShadowToast.getTextOfLatestToast());
        // Exactly one file means the failed attempt left nothing behind.
        assertEquals(1, folder.listFiles().length);
    }

    @Test
    public void aboutOpensTheAboutScreenWhichHandsOnTheContactLink() {
        tap(R.id.about_p);
        Intent about = AppStart.next(draw);
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        // The about screen is built from the intent the drawer started.
        AboutActivity screen = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        screen.findViewById(R.id.contact_m).performClick();
        Intent link = AppStart.next(screen);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        // Only the link's action and scheme are checked.
        assertEquals("http", link.getData().getScheme());
    }

    @Test
    public void quitFinishesTheDrawingScreen() {
        tap(R.id.quit_d);
        // quit finishes the drawing screen.
        assertTrue(draw.isFinishing());
    }
}
