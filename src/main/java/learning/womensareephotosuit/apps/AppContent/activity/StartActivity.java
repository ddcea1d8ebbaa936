/*
 * The entry screen, with no layout. onCreate opens the system picker for any image, and
 * onActivityResult decodes the chosen image into PhotoHolder, then starts EditActivity. It
 * finishes after any result, so it never stays behind the editor.
 */
package learning.womensareephotosuit.apps.AppContent.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.io.InputStream;

import state.PhotoHolder;

/**
 * Asks for a photo, then opens EditActivity with it; a cancelled pick opens nothing.
 */
public class StartActivity extends AppCompatActivity {
    private static final int PICK_PHOTO = 1;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_PHOTO);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_PHOTO && resultCode == RESULT_OK) {
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                // Stores the bitmap before EditActivity starts, because that screen shows
                // PhotoHolder's photo as soon as it is created.
                PhotoHolder.photo = BitmapFactory.decodeStream(in);
                startActivity(new Intent(this, EditActivity.class));
            } catch (IOException e) {
                // An unreadable pick opens nothing, as a cancelled one does.
            }
        }
        finish();
    }
}
