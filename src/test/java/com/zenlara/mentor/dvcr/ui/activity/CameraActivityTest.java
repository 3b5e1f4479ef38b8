/*
 * Runs CameraActivity with its captured picture supplied through the dvcr.camera.picture system
 * property, which cameraSees points at a JPEG written to a temporary file. After the shutter, the
 * tests expect the photo to be cropped to the plate guide and scaled by 0.9. It must then be saved
 * as license.jpg in the app's pictures folder, and LicenseOcrActivity must start. With no picture
 * set, the camera must fail to start and open manual entry instead. Native graphics mode makes the
 * bitmaps real pixels through drawing, compressing and decoding, and the property is cleared after
 * each test.
 */
package com.zenlara.mentor.dvcr.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.zenlara.mentor.dvcr.AppDriver;
import com.zenlara.mentor.dvcr.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signIn() {
        // Each test starts signed in with its own account before the camera screen opens.
        AppDriver.signIn("driver.two@fleet.example", "Ride-Safe-2");
    }

    @After
    public void closeCamera() {
        // Cleared after every test, so a test that sets no picture never sees one left behind,
        // whatever order the tests run in.
        System.clearProperty("dvcr.camera.picture");
    }

    @Test
    public void switchesTheFlashThenCropsAndSavesThePhotoAndOpensOcr() throws IOException {
        // 800x600, blue but for the 390x112 window the plate guide crops (260x80 dp plate, 56 dp bar).
        Bitmap picture = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        canvas.drawColor(Color.BLUE);
        Paint white = new Paint();
        white.setColor(Color.WHITE);
        // A white window from (205,128) to (595,240) is 390 by 112 pixels and sits centred on the
        // 800-wide picture: (800 − 390) / 2 = 205.
        canvas.drawRect(205, 128, 595, 240, white);
        cameraSees(picture);

        Activity camera = AppDriver.start(new Intent(app, CameraActivity.class));
        View flash = camera.findViewById(R.id.camera_flash_light_button);
        // Two clicks switch the flash on and then off, and each state is read from the button's
        // background.
        flash.performClick();
        assertShows(R.drawable.flash_light_on, flash.getBackground());
        flash.performClick();
        assertShows(R.drawable.flash_light_off, flash.getBackground());

        camera.findViewById(R.id.take_photo_button).performClick();
        Intent[] next = new Intent[1];
        // The saved photo and the next screen arrive asynchronously, so the test waits for a
        // started activity; the array carries it out of the lambda.
        AppDriver.idleUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(LicenseOcrActivity.class.getName(), next[0].getComponent().getClassName());
        // The default is true, so this passes only if the extra is present and false.
        assertFalse(next[0].getBooleanExtra("failed_camera", true));
        assertTrue(camera.isFinishing());
        Bitmap saved = BitmapFactory.decodeFile(
                new File(camera.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "license.jpg").getPath());
        assertEquals(351, saved.getWidth()); // the window scaled by 0.9
        // 112 × 0.9 = 100.8, which gives 101.
        assertEquals(101, saved.getHeight());
        // Points two pixels inside each corner must be white, high in blue and in red, which
        // proves the crop kept only the white window; the blue background alone would pass a
        // blue-only check, and the margin and 200 threshold allow for JPEG blur at the edges.
        for (int[] at : new int[][]{{2, 2}, {348, 2}, {2, 98}, {348, 98}}) {
            assertTrue(Color.blue(saved.getPixel(at[0], at[1])) > 200 && Color.red(saved.getPixel(at[0], at[1])) > 200);
        }
    }

    @Test
    public void aPhotoSmallerThanThePlateGuideIsKeptWhole() throws IOException {
        // 300x100 is smaller than the 390x112 guide window, so nothing is cropped and only the 0.9
        // scale applies: 270 × 90.
        cameraSees(Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888));
        Activity camera = AppDriver.start(new Intent(app, CameraActivity.class));
        camera.findViewById(R.id.take_photo_button).performClick();
        assertEquals(LicenseOcrActivity.class, AppDriver.follow().getClass());
        Bitmap saved = BitmapFactory.decodeFile(
                new File(camera.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "license.jpg").getPath());
        assertEquals(270, saved.getWidth());
        assertEquals(90, saved.getHeight());
    }

    private static void cameraSees(Bitmap picture) throws IOException {
        File file = File.createTempFile("camera", ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality 100 keeps the colours close to what was drawn, so the corner checks are not
            // thrown off by compression.
            picture.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        System.setProperty("dvcr.camera.picture", file.getPath());
    }

    @Test
    public void aCameraThatFailsToStartOpensManualEntry() {
        // No picture property is set here, so the camera has nothing to capture and must fail to
        // start.
        Activity camera = AppDriver.start(new Intent(app, CameraActivity.class));
        Activity ocr = AppDriver.follow();

        assertTrue(camera.isFinishing());
        assertEquals(LicenseOcrActivity.class, ocr.getClass());
        EditText field = ocr.findViewById(R.id.manual_input_vin_edit_text);
        assertTrue(field.isEnabled());
        // Manual entry must show the field enabled, the check icon on the edit button and no plate
        // photo.
        assertShows(R.drawable.ic_check_white, ((ImageView) ocr.findViewById(R.id.edit_button)).getDrawable());
        assertNull(((ImageView) ocr.findViewById(R.id.customer_plate_photo)).getDrawable());
    }

    public static void assertShows(int drawable, Drawable shown) {
        // Two loads of one resource give separate Drawable objects that share one constant state,
        // so the states are compared instead.
        assertSame(RuntimeEnvironment.getApplication().getDrawable(drawable).getConstantState(), shown.getConstantState());
    }
}
