/*
 * Opens CropActivity through its intent on a generated two-colour PNG, presses the ratio or rotate
 * buttons and Done, then checks the bitmap left in FinalActivity.bmp by its proportions and
 * sampled colours. The red and blue halves make position and rotation visible from a few pixels.
 */
package com.Alrarix.Women.Photo.Suite.Editor.App;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** Issue 6: the crop screen hands the framed part of the photo to the editor. */
@RunWith(RobolectricTestRunner.class)
public class CropTest {

    /** The crop screen as the photo choosers open it, on a 400x200 picture: red left half, blue right half. */
    static CropActivity crop() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Bitmap b = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.BLUE);
        // Red over x 0 to 200 on a blue fill leaves the left half red and the right half blue.
        new Canvas(b).drawRect(0, 0, 200, 200, EditorTest.paint(Color.RED));
        File f = new File(app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent i = new Intent(app, CropActivity.class).putExtra("imagePath", Uri.fromFile(f).toString());
        CropActivity c = Robolectric.buildActivity(CropActivity.class, i).setup().get();
        // Runs the work the activity posted while loading before any button is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        return c;
    }

    @Test
    public void doneHandsTheFramedPartToTheEditor() throws Exception {
        CropActivity c = crop();
        c.findViewById(R.id.button1_1).performClick();
        c.findViewById(R.id.buttonDone).performClick();
        assertEquals(FinalActivity.class.getName(), shadowOf(c).getNextStartedActivity().getComponent().getClassName());
        assertTrue(c.isFinishing());
        Bitmap framed = FinalActivity.bmp;
        // Square within 2 px, with red 2 px in from the left and blue 3 px in from the right, so
        // the square frame spans both halves.
        assertEquals(framed.getWidth(), framed.getHeight(), 2);
        assertEquals(Color.RED, framed.getPixel(2, framed.getHeight() / 2));
        assertEquals(Color.BLUE, framed.getPixel(framed.getWidth() - 3, framed.getHeight() / 2));
    }

    @Test
    public void customRatioAndRotateRightShapeTheCrop() throws Exception {
        CropActivity c = crop();
        c.findViewById(R.id.buttonCustom).performClick();
        c.findViewById(R.id.buttonDone).performClick();
        // A ratio of 1.4, within 0.05.
        assertEquals(7 / 5f, FinalActivity.bmp.getWidth() / (float) FinalActivity.bmp.getHeight(), 0.05);

        c = crop();
        c.findViewById(R.id.buttonRotateRight).performClick();
        c.findViewById(R.id.buttonDone).performClick();
        Bitmap turned = FinalActivity.bmp;
        // Turned right, the left half ends at the top: the frame is taller than wide and red sits
        // 2 px below the top in the middle column.
        assertTrue(turned.getHeight() > turned.getWidth());
        assertEquals(Color.RED, turned.getPixel(turned.getWidth() / 2, 2));
    }
}
