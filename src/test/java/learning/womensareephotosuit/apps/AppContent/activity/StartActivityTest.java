/*
 * Tests how StartActivity hands off an image pick. The activity starts a GET_CONTENT pick during
 * setup, the test answers that request through the shadow, and then checks which activity is
 * started next. A picked file leads to EditActivity showing the very Bitmap stored in
 * PhotoHolder.photo, while a cancelled pick starts nothing and finishes the activity.
 */
package learning.womensareephotosuit.apps.AppContent.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import learning.womensareephotosuit.apps.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import state.PhotoHolder;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    private final StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
    private final ShadowActivity launcher = shadowOf(activity);
    /**
     * Read once at construction, so it holds the pick intent launched during setup; receiveResult
     * needs this intent to route the result back.
     */
    private final Intent pick = launcher.getNextStartedActivity();

    @Test
    public void pickedImageIsThePhotoThatEditActivityShows() throws Exception {
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File file = File.createTempFile("photo", ".png");
        // A 40x30 black PNG, so the later width check of 40 ties the held bitmap to this file.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file);
        launcher.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));

        Intent next = launcher.getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), next.getComponent().getClassName());
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, next).setup().get();
        ImageView photo = edit.findViewById(R.id.gal_img);
        // Identity, not equality: the view draws the same object that PhotoHolder.photo holds.
        assertSame(PhotoHolder.photo, ((BitmapDrawable) photo.getDrawable()).getBitmap());
        assertEquals(40, PhotoHolder.photo.getWidth());
    }

    @Test
    public void cancelledPickStartsNothing() {
        // A cancel carries no data intent, hence null.
        launcher.receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(launcher.getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }
}
