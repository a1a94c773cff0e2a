/*
 * Checks that the image loader shows a colour placeholder at once, swaps in the decoded bitmap
 * once the load finishes, and shows the placeholder again for an empty address.
 */
package com.melberel.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {
    @Test
    public void loadsTheUrlIntoTheViewAndShowsThePlaceholderForNone() throws Exception {
        // A real 7×5 PNG on disk gives a file URI whose decoded width the test can check.
        File file = File.createTempFile("car", ".png");
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        ImageLoader loader = new com.melberel.imageloader.ImageLoader(RuntimeEnvironment.getApplication());
        loader.DisplayImage(file.toURI().toString(), view);
        assertTrue(view.getDrawable() instanceof ColorDrawable);   // the placeholder while it loads
        // Polls at most 200 rounds: each sleeps 10 ms for the background load, then advances the
        // main looper 50 ms so posted results run.
        for (int i = 0; i < 200 && !(view.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));   // Picasso batches its results
        }
        // If no bitmap arrived in time the cast fails the test; width 7 ties the bitmap to the
        // written file.
        assertEquals(7, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());
        loader.DisplayImage("", view);   // an empty name shows the placeholder, without a load
        assertTrue(view.getDrawable() instanceof ColorDrawable);
    }
}
