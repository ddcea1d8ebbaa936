/*
 * Follows the same handoff as StartActivityTest but with a real file. The first started intent is
 * answered, the second is fed to a new EditActivity, and its decor view is drawn into an ARGB
 * bitmap of the view's laid-out size. Native graphics mode lets that drawing produce real pixels.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import learning.womensareephotosuit.apps.AppContent.activity.EditActivity;
import learning.womensareephotosuit.apps.AppContent.activity.StartActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * Starts the app in Robolectric: answers the launcher's image pick with the file named by
 * -Dphoto, follows into EditActivity and writes that screen to target/edit-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        ShadowActivity launcher = shadowOf(Robolectric.buildActivity(StartActivity.class).setup().get());
        launcher.receiveResult(launcher.getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File(System.getProperty("photo")))));
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, launcher.getNextStartedActivity()).setup().get();
        View screen = edit.getWindow().getDecorView();
        // createBitmap throws if either size is zero, so the window must already be laid out by
        // setup().
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        // The path is relative to the working directory, and the target directory must exist or
        // the stream cannot be opened.
        try (FileOutputStream out = new FileOutputStream("target/edit-screen.png")) {
            // PNG is lossless, so the quality argument does not change the output.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
