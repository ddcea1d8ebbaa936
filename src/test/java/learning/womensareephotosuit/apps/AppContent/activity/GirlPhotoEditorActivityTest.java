/*
 * Robolectric tests of the sticker sheet in GirlPhotoEditorActivity. Each test opens the sheet
 * through the sticker button, then checks the dialog's window, its single tab, the sticker grid,
 * or the photo frame that tapped stickers are added to. The main looper is idled after each click,
 * so that posted work such as showing or dismissing the dialog has run before anything is
 * asserted.
 */
package learning.womensareephotosuit.apps.AppContent.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;
import learning.womensareephotosuit.apps.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GirlPhotoEditorActivityTest {
    /**
     * JUnit creates a new instance for each test method, so every test gets its own fully set-up
     * activity.
     */
    private final GirlPhotoEditorActivity activity = Robolectric.buildActivity(GirlPhotoEditorActivity.class).setup().get();

    /**
     * Clicks the sticker button, runs the main looper so the dialog gets shown, and returns the
     * newest dialog; a loop that reopens the sheet therefore always gets the new one.
     */
    private Dialog openSheet() {
        activity.findViewById(R.id.btn_sticker).performClick();
        shadowOf(getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Gives the resource id a drawable was created from, so images are compared by id rather than
     * by pixels.
     */
    private static int resource(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void stickerButtonOpensAHalfScreenSheetOfAllStickers() {
        Dialog sheet = openSheet();
        WindowManager.LayoutParams window = sheet.getWindow().getAttributes();
        assertEquals(Gravity.BOTTOM, window.gravity);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, window.width);
        // For example, a 1600-pixel-tall display gives an 800-pixel sheet; integer division drops
        // an odd pixel.
        assertEquals(activity.getResources().getDisplayMetrics().heightPixels / 2, window.height);

        TabLayout tabs = sheet.findViewById(R.id.bottom_sheet_tabs);
        assertEquals(1, tabs.getTabCount());
        assertEquals(R.drawable.trans, resource((ImageView) tabs.getTabAt(0).getCustomView()));

        RecyclerView grid = sheet.findViewById(R.id.rv_stickerlist);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(35, grid.getAdapter().getItemCount());
        // These are laid-out child views, not adapter positions: the first cell holds sticker_21,
        // and sticker_1 appears later at child 7.
        assertEquals(R.drawable.sticker_21, resource((ImageView) grid.getChildAt(0)));
        assertEquals(R.drawable.sticker_1, resource((ImageView) grid.getChildAt(7)));
    }

    @Test
    public void tappedStickersGoOverThePhotoAndCloseTheSheet() {
        FrameLayout photo = activity.findViewById(R.id.photo_frm);
        // Each pass reopens the sheet and taps child i, so the first tap picks child 0 and the
        // second picks child 1.
        for (int i = 0; i < 2; i++) {
            Dialog sheet = openSheet();
            RecyclerView grid = sheet.findViewById(R.id.rv_stickerlist);
            grid.getChildAt(i).performClick();
            shadowOf(getMainLooper()).idle();
            assertFalse(sheet.isShowing());
        }
        // The frame's existing first child plus one added view per tap, appended in tap order at
        // indices 1 and 2.
        assertEquals(3, photo.getChildCount());
        assertEquals(R.drawable.sticker_21, resource((ImageView) photo.getChildAt(1)));
        assertEquals(R.drawable.sticker_22, resource((ImageView) photo.getChildAt(2)));
    }

    @Test
    public void backKeyClosesTheSheetAndOtherKeysAreLeftToTheSystem() {
        Dialog sheet = openSheet();
        // The listener is read by reflection so it can be called directly with a non-back key;
        // false means the key is left unhandled.
        DialogInterface.OnKeyListener keys = ReflectionHelpers.getField(sheet, "mOnKeyListener");
        assertFalse(keys.onKey(sheet, KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        assertTrue(sheet.isShowing());
        // Back goes through dispatchKeyEvent, whose true result shows that the key was consumed.
        assertTrue(sheet.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        shadowOf(getMainLooper()).idle();
        assertFalse(sheet.isShowing());
    }
}
