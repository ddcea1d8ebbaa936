/*
 * Robolectric tests of EditActivity driven through its views. Each test clicks, taps or touches
 * views, then checks images, panel visibility, alpha, transforms, screen closing and the screens
 * and dialogs opened. The helpers idle the main looper after each action so posted work runs
 * before the asserts. Item taps reach HorizontalListView as a down and an up at one point, which
 * its gesture detector reads as a single tap.
 */
package learning.womensareephotosuit.apps.AppContent.activity;

import static android.os.Looper.getMainLooper;
import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_POINTER_DOWN;
import static android.view.MotionEvent.ACTION_UP;
import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import learning.womensareephotosuit.apps.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import state.PhotoHolder;

@RunWith(RobolectricTestRunner.class)
public class EditActivityTest {
    /**
     * Field initialisers run in order, so the photo is in PhotoHolder before the activity below is
     * created and reads it.
     */
    private final Bitmap photo = PhotoHolder.photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
    /**
     * setup() takes the activity through create, start and resume, and JUnit builds a new one for
     * each test.
     */
    private final EditActivity activity = Robolectric.buildActivity(EditActivity.class).setup().get();

    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    private void click(int id) {
        view(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // A single-pointer event with no meta state; one timestamp serves as both down time and
        // event time.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        shadowOf(getMainLooper()).idle();
    }

    private void tapItem(int listId, int position) {
        HorizontalListView list = view(listId);
        View item = list.getChildAt(position);
        // Aims one pixel inside the item's left edge, so the x lookup lands on that child.
        touch(list, ACTION_DOWN, item.getLeft() + 1, 1);
        touch(list, ACTION_UP, item.getLeft() + 1, 1);
    }

    private static int resource(Drawable drawable) {
        // Gives the resource a drawable was loaded from, so the asserts compare resource ids
        // rather than pixels.
        return shadowOf(drawable).getCreatedFromResId();
    }

    private void assertPanels(int suits, int background, int brightness) {
        assertEquals(suits, view(R.id.ll_suits).getVisibility());
        assertEquals(background, view(R.id.ll_background).getVisibility());
        assertEquals(brightness, view(R.id.ll_brightness).getVisibility());
    }

    @Test
    public void opensWithThePhotoInTheFirstSuit() {
        assertSame(photo, ((BitmapDrawable) ((ImageView) view(R.id.gal_img)).getDrawable()).getBitmap());
        assertEquals(R.drawable.suit_2, resource(((ImageView) view(R.id.suit_img)).getDrawable()));
        assertPanels(GONE, GONE, GONE);
    }

    @Test
    public void dragMovesThePhotoAndPinchScalesIt() {
        View gallery = view(R.id.gal_img);
        touch(gallery, ACTION_DOWN, 10, 10);
        // The move's delta is measured from the raw position stored on the down event.
        touch(gallery, ACTION_MOVE, 30, 25);
        assertEquals(20, gallery.getTranslationX(), 0.01);
        assertEquals(15, gallery.getTranslationY(), 0.01);

        MotionEvent.PointerProperties[] pointers = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        pointers[1].id = 1;
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        coords[1].x = 10;
        // Pointer 0 stays at (0,0) and pointer 1 lands 10 away; the pointer index in the action
        // bits marks pointer 1 as the one going down.
        gallery.dispatchTouchEvent(MotionEvent.obtain(0, 0, ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, pointers, coords, 0, 0, 1, 1, 0, 0, 0, 0));
        coords[1].x = 30;
        gallery.dispatchTouchEvent(MotionEvent.obtain(0, 0, ACTION_MOVE, 2, pointers, coords, 0, 0, 1, 1, 0, 0, 0, 0));
        // The spacing went from 10 to 30, so the scale triples. The pinch leaves the translation
        // where the drag left it.
        assertEquals(3, gallery.getScaleX(), 0.01);
        assertEquals(20, gallery.getTranslationX(), 0.01);
    }

    @Test
    public void suitsPanelTogglesAndAPickedSuitIsWornAndMarked() {
        // Opening the brightness panel first shows that opening the suits panel hides the others.
        click(R.id.ll_Opacity);
        click(R.id.ll_Suits);
        assertPanels(VISIBLE, GONE, GONE);
        // The pick changes both the worn suit and the adapter's marked position.
        tapItem(R.id.hlv_suits, 3);
        assertEquals(R.drawable.suit_5, resource(((ImageView) view(R.id.suit_img)).getDrawable()));
        HorizontalListView suits = view(R.id.hlv_suits);
        assertEquals(activity.getColor(R.color.blue), ((ColorDrawable) suits.getChildAt(3).getBackground()).getColor());
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) suits.getChildAt(0).getBackground()).getColor());
        // A second click on the same tab closes its panel.
        click(R.id.ll_Suits);
        assertPanels(GONE, GONE, GONE);
    }

    @Test
    public void backgroundPickSetsThatEntrysImage() {
        click(R.id.ll_Background);
        assertPanels(GONE, VISIBLE, GONE);
        tapItem(R.id.hlv_background, 0);
        // Entries are set on background_img's background, not on its image.
        assertEquals(R.mipmap.trans, resource(view(R.id.background_img).getBackground()));
        tapItem(R.id.hlv_background, 2);
        assertEquals(R.drawable.bg_2, resource(view(R.id.background_img).getBackground()));
    }

    @Test
    public void opacitySeekBarsSetSuitAndPhotoAlpha() {
        click(R.id.ll_Opacity);
        assertPanels(GONE, GONE, VISIBLE);
        ((SeekBar) view(R.id.seek_suit)).setProgress(100);
        ((SeekBar) view(R.id.seek_pic)).setProgress(50);
        // Seek bar progress passes straight through as ImageView image alpha, which runs from 0 to
        // 255.
        assertEquals(100, ((ImageView) view(R.id.suit_img)).getImageAlpha());
        assertEquals(50, ((ImageView) view(R.id.gal_img)).getImageAlpha());
    }

    @Test
    public void backIconClosesTheScreen() {
        click(R.id.ivBack);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void resultForRequestOneClosesTheScreen() {
        // Called directly: request code 1 with RESULT_OK and no data is enough to close the
        // screen.
        activity.onActivityResult(1, EditActivity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void doneOpensThePhotoEditorWithTheCapture() {
        click(R.id.ivDone);
        View frame = view(R.id.main_frm);
        // Done replaces the held photo with a capture the size of main_frm.
        assertEquals(frame.getWidth(), PhotoHolder.photo.getWidth());
        assertEquals(frame.getHeight(), PhotoHolder.photo.getHeight());
        // The editor is built from the intent that Done fired, and must show that same capture.
        GirlPhotoEditorActivity editor = Robolectric.buildActivity(GirlPhotoEditorActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        ImageView shown = editor.findViewById(R.id.photo_img);
        assertSame(PhotoHolder.photo, ((BitmapDrawable) shown.getDrawable()).getBitmap());
    }

    private AlertDialog openColorPicker() {
        click(R.id.bg_color);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void colorPickerOkAppliesTheLastTouchedCircleAndCancelKeepsTheBackground() {
        AlertDialog dialog = openColorPicker();
        // AlertDialog puts its custom view inside android.R.id.custom, so the first child there is
        // the wheel.
        View wheel = ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0);
        int size = wheel.getWidth();
        // The centre pick comes first. It is then replaced by the circle nearest the right edge,
        // which the asserts below show has hue 0 and full saturation.
        touch(wheel, ACTION_DOWN, size / 2f, size / 2f);
        touch(wheel, ACTION_UP, size / 2f, size / 2f);
        touch(wheel, ACTION_DOWN, size - 1, size / 2f);
        touch(wheel, ACTION_UP, size - 1, size / 2f);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();

        int color = ((ColorDrawable) view(R.id.background_img).getBackground()).getColor();
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        assertEquals(0, hsv[0], 0.01);
        assertEquals(1, hsv[1], 0.01);

        dialog = openColorPicker();
        // A down without an up picks nothing, and Cancel must leave the first colour on the
        // background.
        touch(wheel, ACTION_DOWN, size / 2f, size / 2f);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(color, ((ColorDrawable) view(R.id.background_img).getBackground()).getColor());
    }
}
