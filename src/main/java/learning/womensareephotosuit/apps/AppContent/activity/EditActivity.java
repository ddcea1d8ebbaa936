/*
 * Composes a photo editing screen: the user's photo sits on a background layer beneath a suit
 * overlay, and all of them live inside one frame. onCreate reads the photo from PhotoHolder.photo
 * into the static photoBitmap, binds the views and shows the photo. Onscreen taps then drive
 * everything else. The three bottom buttons toggle one panel each, and the panels let the user
 * pick a suit, pick a background image or color, or set the alpha of the photo and the suit. Done
 * draws the whole frame into a bitmap, stores it back in PhotoHolder.photo and starts
 * GirlPhotoEditorActivity.
 */
package learning.womensareephotosuit.apps.AppContent.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import state.PhotoHolder;

import touch.PhotoTouchListener;

import colorpicker.ColorPickerView;
import colorpicker.OnColorSelectedListener;

import colorpickerdialog.ColorPickerClickListener;
import colorpickerdialog.ColorPickerDialogBuilder;

import model.ImageItem;

import adapter.BackgroundAdapter;
import adapter.SuitAdapter;

import learning.womensareephotosuit.apps.R;

import java.util.ArrayList;

public class EditActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Static, so it holds the photo across instances. onCreate overwrites it from
     * PhotoHolder.photo, and showPhoto and renderPhotoBitmap read it.
     */
    public static Bitmap photoBitmap;
    private ImageView bgColorButton;
    private LinearLayout bottomBar;
    private ImageView suitImage, backgroundImage;
    private ImageView galleryImage;
    private ImageView backButton;
    private FrameLayout mainFrame;
    private LinearLayout suitsButton;
    private LinearLayout suitsPanel;
    private HorizontalListView suitsList;
    private BackgroundAdapter backgroundAdapter;
    private SuitAdapter suitAdapter;
    /**
     * Filled once by loadBackgroundItems. The list adapter and the click handler both index it by
     * list position.
     */
    ArrayList<ImageItem> backgroundItems = new ArrayList();
    /**
     * Filled once by loadSuitItems and indexed by suit list position the same way.
     */
    ArrayList<ImageItem> suitItems = new ArrayList();
    private HorizontalListView backgroundList;
    private LinearLayout backgroundButton, opacityButton;
    private ImageView confirmImage;
    private LinearLayout backgroundPanel, brightnessPanel;
    private SeekBar picBrightnessSeek, suitOpacitySeek;
    private ImageView doneImage;
    private Animation slideAnimation;
    /**
     * Written only by renderPhotoBitmap, from the size of photoBitmap.
     */
    private int imageWidth, imageHeight;
    private Bitmap snapshotBitmap;
    /**
     * Resource id of the last background the user picked from the list. It stays at 0 until a pick
     * is made.
     */
    int selectedBackgroundRes;

    static {
        // Runs once, when the class is first initialized. If the native library cannot be found,
        // loadLibrary throws UnsatisfiedLinkError and the class is unusable.
        System.loadLibrary("NativeImageProcessor");
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindMainViews() {
        mainFrame = findViewById(R.id.main_frm);
        mainFrame.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false consumes nothing, so the frame's own touch handling and its
                // parent still receive the event.
                return false;
            }
        });
        doneImage = findViewById(R.id.ivDone);
        doneImage.setOnClickListener(this);
        galleryImage = findViewById(R.id.gal_img);
        // Dragging and scaling of the photo are left to PhotoTouchListener. The suit and
        // background views get no touch listener here.
        galleryImage.setOnTouchListener(new PhotoTouchListener());
        suitImage = findViewById(R.id.suit_img);
        backgroundImage = findViewById(R.id.background_img);

        backButton = findViewById(R.id.ivBack);
        // This is the same view id as doneImage, so this second listener registration simply
        // replaces the first with the same handler.
        confirmImage = findViewById(R.id.ivDone);
        backButton.setOnClickListener(this);
        confirmImage.setOnClickListener(this);

        suitsButton = findViewById(R.id.ll_Suits);
        suitsButton.setOnClickListener(this);
        backgroundButton = findViewById(R.id.ll_Background);
        opacityButton = findViewById(R.id.ll_Opacity);
        opacityButton.setOnClickListener(this);
        backgroundButton.setOnClickListener(this);

    }

    /**
     * Needs photoBitmap to be non-null. Example: for a 1000x800 photo the new bitmap is 800x560.
     * The photo is scaled into a 900x720 rect from the top-left corner, so the part past 800 wide
     * and 560 tall is cut off.
     */
    private Bitmap renderPhotoBitmap() {
        this.imageWidth = photoBitmap.getWidth();
        this.imageHeight = photoBitmap.getHeight();
        Bitmap overlayBitmap = Bitmap.createBitmap((int) (this.imageWidth * 0.8d), (int) (this.imageHeight * 0.7d), Bitmap.Config.ARGB_8888);
        new Canvas(overlayBitmap).drawBitmap(photoBitmap, null, new Rect(0, 0, (int) (this.imageWidth * 0.9d), (int) (this.imageHeight * 0.9d)), new Paint());
        return overlayBitmap;
    }

    private void setupPicBrightness() {
        this.picBrightnessSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // The progress is used directly as the image alpha, where 0 is fully transparent and
            // 255 fully opaque. Only the photo's drawable fades; the view's background is
            // unchanged.
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                EditActivity.this.galleryImage.setImageAlpha(progress);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    private void setupSuitOpacity() {
        this.suitOpacitySeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Same mapping as the photo seek bar, but through the view's int alpha on the suit
            // overlay.
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                EditActivity.this.suitImage.setAlpha(progress);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    private void setupBackgroundList() {
        // The items must be loaded before the adapter is built, because the adapter receives this
        // same list.
        loadBackgroundItems();
        this.backgroundAdapter = new BackgroundAdapter(this, this.backgroundItems);
        this.backgroundList.setAdapter(this.backgroundAdapter);
        this.backgroundList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter is told the selected position and then redrawn, so the highlighted
                // row follows the tap.
                EditActivity.this.backgroundAdapter.setSelectedPosition(position);
                EditActivity.this.backgroundAdapter.notifyDataSetChanged();
                EditActivity.this.selectedBackgroundRes = EditActivity.this.backgroundItems.get(position).getImageRes();
                // The old background is cleared before the new resource is set. Any color chosen
                // in the color picker is replaced by the picked image.
                EditActivity.this.backgroundImage.setBackground(null);
                EditActivity.this.backgroundImage.setBackgroundResource(EditActivity.this.selectedBackgroundRes);
            }
        });
    }

    private void showPhoto() {
        // Called from onCreate and onResume, so the photo is reapplied whenever the screen comes
        // back to the foreground.
        this.galleryImage.setImageBitmap(photoBitmap);
    }

    private void setupSuitList() {
        // The first suit in the list is preset as the overlay, so a suit shows before the user
        // picks one.
        this.suitImage.setImageResource(R.drawable.suit_2);
        loadSuitItems();
        this.suitAdapter = new SuitAdapter(this, this.suitItems);
        this.suitsList.setAdapter(this.suitAdapter);
        this.suitsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The selected position is stored and the list redrawn, the same way as for
                // backgrounds.
                EditActivity.this.suitAdapter.setSelectedPosition(position);
                EditActivity.this.suitAdapter.notifyDataSetChanged();
                int resourceImage = EditActivity.this.suitItems.get(position).getImageRes();
                EditActivity.this.suitImage.setBackground(null);
                EditActivity.this.suitImage.setImageResource(resourceImage);
            }
        });
    }

    /**
     * A scale of -1 on x mirrors the image across its vertical axis. createBitmap returns a new
     * bitmap with the matrix applied, and its density is then set to the default 160 dpi.
     */
    private Bitmap flipHorizontal(Bitmap bitmap) {
        Matrix m = new Matrix();
        m.preScale(-1.0f, 1.0f);
        Bitmap dst = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, false);
        dst.setDensity(DisplayMetrics.DENSITY_DEFAULT);
        return dst;
    }

    /**
     * The layout must already be laid out. A zero width or height makes createBitmap throw
     * IllegalArgumentException. draw renders the frame and all its children as they currently
     * look, alpha settings included.
     */
    private Bitmap captureLayout(FrameLayout layout) {
        Bitmap returnedBitmap = Bitmap.createBitmap(layout.getWidth(), layout.getHeight(), Bitmap.Config.ARGB_8888);
        layout.draw(new Canvas(returnedBitmap));
        return returnedBitmap;
    }

    private void loadBackgroundItems() {
        // Each item holds two resource ids. Only the first entry pairs two different mipmaps; the
        // rest use the same background drawable twice. List positions follow this order of adds.
        this.backgroundItems.add(new ImageItem(R.mipmap.none, R.mipmap.trans));
        this.backgroundItems.add(new ImageItem(R.drawable.bg_1, R.drawable.bg_1));
        this.backgroundItems.add(new ImageItem(R.drawable.bg_2, R.drawable.bg_2));
        this.backgroundItems.add(new ImageItem(R.drawable.bg_3, R.drawable.bg_3));
        this.backgroundItems.add(new ImageItem(R.drawable.bg_5, R.drawable.bg_5));
        this.backgroundItems.add(new ImageItem(R.drawable.bg_6, R.drawable.bg_6));
        this.backgroundItems.add(new ImageItem(R.drawable.bg_7, R.drawable.bg_7));
        this.backgroundItems.add(new ImageItem(R.drawable.bg_8, R.drawable.bg_8));
        this.backgroundItems.add(new ImageItem(R.drawable.bg_9, R.drawable.bg_9));

        this.backgroundItems.add(new ImageItem(R.drawable.bg_10, R.drawable.bg_10));
        this.backgroundItems.add(new ImageItem(R.drawable.bg_11, R.drawable.bg_11));
        this.backgroundItems.add(new ImageItem(R.drawable.bg_12, R.drawable.bg_12));
        this.backgroundItems.add(new ImageItem(R.drawable.bg_13, R.drawable.bg_13));
        this.backgroundItems.add(new ImageItem(R.drawable.bg_14, R.drawable.bg_14));
    }

    private void openPhotoEditor() {
        // The snapshot is handed to the next screen through the static holder field, not through
        // the Intent.
        PhotoHolder.photo = captureLayout(mainFrame);
        startActivity(new Intent(this, GirlPhotoEditorActivity.class));
    }

    private void loadSuitItems() {
        // List positions follow the order of these adds, so position 0 is suit_2, the suit preset
        // in setupSuitList.
        this.suitItems.add(new ImageItem(R.drawable.suit_2, R.drawable.suit_2));
        this.suitItems.add(new ImageItem(R.drawable.suit_3, R.drawable.suit_3));
        this.suitItems.add(new ImageItem(R.drawable.suit_4, R.drawable.suit_4));
        this.suitItems.add(new ImageItem(R.drawable.suit_5, R.drawable.suit_5));
        this.suitItems.add(new ImageItem(R.drawable.suit_6, R.drawable.suit_6));
        this.suitItems.add(new ImageItem(R.drawable.suit_7, R.drawable.suit_7));
        this.suitItems.add(new ImageItem(R.drawable.suit_8, R.drawable.suit_8));
        this.suitItems.add(new ImageItem(R.drawable.suit_9, R.drawable.suit_9));
        this.suitItems.add(new ImageItem(R.drawable.suit_10, R.drawable.suit_10));
        this.suitItems.add(new ImageItem(R.drawable.suit_11, R.drawable.suit_11));
        this.suitItems.add(new ImageItem(R.drawable.suit_12, R.drawable.suit_12));
        this.suitItems.add(new ImageItem(R.drawable.suit_13, R.drawable.suit_13));
        this.suitItems.add(new ImageItem(R.drawable.suit_14, R.drawable.suit_14));
        this.suitItems.add(new ImageItem(R.drawable.suit_15, R.drawable.suit_15));
        this.suitItems.add(new ImageItem(R.drawable.suit_19, R.drawable.suit_19));
        this.suitItems.add(new ImageItem(R.drawable.suit_17, R.drawable.suit_17));
        this.suitItems.add(new ImageItem(R.drawable.suit_20, R.drawable.suit_20));
    }

    /**
     * Each view is looked up before the setup method that uses it. For example, setupSuitList
     * needs suitsList, and setupSuitOpacity needs suitOpacitySeek.
     */
    private void bindBottomViews() {
        this.bottomBar = findViewById(R.id.ll_bottom);
        this.suitsPanel = findViewById(R.id.ll_suits);
        this.suitsList = findViewById(R.id.hlv_suits);
        setupSuitList();
        this.backgroundPanel = findViewById(R.id.ll_background);
        this.backgroundList = findViewById(R.id.hlv_background);
        this.bgColorButton = findViewById(R.id.bg_color);
        this.bgColorButton.setOnClickListener(this);
        setupBackgroundList();
        this.brightnessPanel = findViewById(R.id.ll_brightness);
        this.suitOpacitySeek = findViewById(R.id.seek_suit);
        setupSuitOpacity();
        this.picBrightnessSeek = findViewById(R.id.seek_pic);
        setupPicBrightness();
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled, and that branch finishes this
        // activity.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // Refreshes imageWidth and imageHeight from the current photoBitmap as a side
                    // effect.
                    this.snapshotBitmap = renderPhotoBitmap();
                    flipHorizontal(this.snapshotBitmap);
                    showPhoto();
                    finish();
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Delegates straight to the framework. The back button in the layout reaches the same path
     * through onClick.
     */
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bg_color:
                this.bgColorButton.setBackground(null);
                // The button background is replaced with a fixed int color before the dialog
                // opens.
                this.bgColorButton.setBackgroundColor(50);
                ColorPickerDialogBuilder colorpickerdialog = ColorPickerDialogBuilder.with(this);
                colorpickerdialog.setTitle("Choose color");
                colorpickerdialog.initialColor(getResources().getColor(R.color.blue));
                colorpickerdialog.wheelType(ColorPickerView.WheelType.FLOWER);
                colorpickerdialog.density(12);
                // Live selections in the wheel change nothing; only the OK button applies a color.
                colorpickerdialog.setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int i) {
                    }
                });
                colorpickerdialog.setPositiveButton("ok", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColorNew, Integer[] allColors) {
                        // Resource 0 clears any background image first, so the chosen solid color
                        // is what shows behind the photo.
                        EditActivity.this.backgroundImage.setBackgroundResource(0);
                        EditActivity.this.backgroundImage.setBackgroundColor(selectedColorNew);
                    }
                });
                colorpickerdialog.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    // Cancel only closes the dialog; the background stays as it was.
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                colorpickerdialog.build().show();
                return;
            case R.id.ivBack:
                onBackPressed();
                return;
            case R.id.ivDone:
                openPhotoEditor();
                return;
            case R.id.ll_Background:
                // The animation is reloaded on every tap and played on the whole bottom bar.
                this.slideAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_to_top);
                this.bottomBar.startAnimation(this.slideAnimation);
                // A second tap on the same button hides its
                // panel. Otherwise the other two panels are hidden, so at most one panel shows at
                // a time.
                if (this.backgroundPanel.getVisibility() == View.VISIBLE) {
                    this.backgroundPanel.setVisibility(View.GONE);
                    return;
                }
                this.suitsPanel.setVisibility(View.GONE);
                this.backgroundPanel.setVisibility(View.VISIBLE);
                this.brightnessPanel.setVisibility(View.GONE);
                return;
            case R.id.ll_Opacity:
                this.slideAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_to_top);
                this.bottomBar.startAnimation(this.slideAnimation);
                // This is the same toggle as the background button, but for the panel that holds
                // both alpha seek bars.
                if (this.brightnessPanel.getVisibility() == View.VISIBLE) {
                    this.brightnessPanel.setVisibility(View.GONE);
                    return;
                }
                this.suitsPanel.setVisibility(View.GONE);
                this.backgroundPanel.setVisibility(View.GONE);
                this.brightnessPanel.setVisibility(View.VISIBLE);
                return;
            case R.id.ll_Suits:
                this.slideAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_to_top);
                this.bottomBar.startAnimation(this.slideAnimation);
                // This is the same toggle again, this time for the suit list panel.
                if (this.suitsPanel.getVisibility() == View.VISIBLE) {
                    this.suitsPanel.setVisibility(View.GONE);
                    return;
                }
                this.suitsPanel.setVisibility(View.VISIBLE);
                this.backgroundPanel.setVisibility(View.GONE);
                this.brightnessPanel.setVisibility(View.GONE);
                return;
            default:
                return;
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // It must be requested before setContentView, or the
        // framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // FLAG_FULLSCREEN is passed as both the value and the
        // mask.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The layout must be inflated before any findViewById call in the bind methods.
        setContentView(R.layout.activity_edit);
        bindMainViews();
        bindBottomViews();
        // The photo is read after the views are bound, and showPhoto then needs both the photo and
        // galleryImage.
        photoBitmap = PhotoHolder.photo;
        showPhoto();
    }

    protected void onResume() {
        super.onResume();
        // Runs after onCreate as well, and again each time the user returns to this screen, for
        // example from the editor.
        showPhoto();
    }

}
