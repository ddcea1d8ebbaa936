package learning.womensareephotosuit.apps.AppContent.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import learning.womensareephotosuit.apps.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GirlPhotoEditorActivityTest {
    private final GirlPhotoEditorActivity activity = Robolectric.buildActivity(GirlPhotoEditorActivity.class).setup().get();

    private Dialog openSheet() {
        activity.findViewById(R.id.btn_sticker).performClick();
        shadowOf(getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private static int resource(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void stickerButtonOpensAHalfScreenSheetOfAllStickers() {
        Dialog sheet = openSheet();
        WindowManager.LayoutParams window = sheet.getWindow().getAttributes();
        assertEquals(Gravity.BOTTOM, window.gravity);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, window.width);
        assertEquals(activity.getResources().getDisplayMetrics().heightPixels / 2, window.height);

        ViewGroup tabs = sheet.findViewById(R.id.bottom_sheet_tabs);
        assertEquals(1, tabs.getChildCount());
        assertEquals(R.drawable.trans, resource((ImageView) ((ViewGroup) tabs.getChildAt(0)).getChildAt(0)));

        GridView grid = sheet.findViewById(R.id.rv_stickerlist);
        assertEquals(3, grid.getNumColumns());
        assertEquals(35, grid.getAdapter().getCount());
        assertEquals(R.drawable.sticker_21, resource((ImageView) grid.getAdapter().getView(0, null, grid)));
        assertEquals(R.drawable.sticker_1, resource((ImageView) grid.getAdapter().getView(7, null, grid)));
        assertEquals(R.drawable.sticker_35, resource((ImageView) grid.getAdapter().getView(34, null, grid)));
    }

    @Test
    public void tappedStickersGoOverThePhotoAndCloseTheSheet() {
        FrameLayout photo = activity.findViewById(R.id.photo_frm);
        for (int i = 0; i < 2; i++) {
            Dialog sheet = openSheet();
            GridView grid = sheet.findViewById(R.id.rv_stickerlist);
            grid.getChildAt(i).performClick();
            shadowOf(getMainLooper()).idle();
            assertFalse(sheet.isShowing());
        }
        assertEquals(3, photo.getChildCount());
        assertEquals(R.drawable.sticker_21, resource((ImageView) photo.getChildAt(1)));
        assertEquals(R.drawable.sticker_22, resource((ImageView) photo.getChildAt(2)));
    }

    @Test
    public void backKeyClosesTheSheetAndOtherKeysAreLeftToTheSystem() {
        Dialog sheet = openSheet();
        assertFalse(sheet.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        assertTrue(sheet.isShowing());
        assertTrue(sheet.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        shadowOf(getMainLooper()).idle();
        assertFalse(sheet.isShowing());
    }
}
