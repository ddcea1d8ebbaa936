/*
 * The editor screen. onCreate shows the bitmap held in PhotoHolder and wires the sticker button to
 * open StickerBottomSheet. addSticker puts a sticker drawable at the centre of photo_frm, with its
 * own PhotoTouchListener so that each sticker drags and pinches on its own.
 */
package learning.womensareephotosuit.apps.AppContent.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.dratarel.StickerBottomSheet;
import learning.womensareephotosuit.apps.R;
import state.PhotoHolder;
import touch.PhotoTouchListener;

/**
 * Shows the dressed photo; stickers picked in StickerBottomSheet go over it.
 */
public class GirlPhotoEditorActivity extends AppCompatActivity {
    private FrameLayout photoFrame;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_girl_photo_editor);
        photoFrame = findViewById(R.id.photo_frm);
        ((ImageView) findViewById(R.id.photo_img)).setImageBitmap(PhotoHolder.photo);
        findViewById(R.id.btn_sticker).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Makes a new sheet on every tap; the tag names it in the fragment manager.
                new StickerBottomSheet().show(getSupportFragmentManager(), "stickers");
            }
        });
    }

    public void addSticker(int stickerRes) {
        ImageView sticker = new ImageView(this);
        sticker.setImageResource(stickerRes);
        sticker.setOnTouchListener(new PhotoTouchListener());
        // The frame draws later children on top, so the newest sticker covers the earlier ones.
        photoFrame.addView(sticker, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
