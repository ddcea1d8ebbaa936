/*
 * Shows a bottom-anchored dialog, half the screen tall, with a tab bar and a one-page ViewPager
 * whose page is a three-column grid of sticker drawables. Picking a sticker hands its resource id
 * to the host editor activity and closes the dialog. onCreateDialog finds the views and calls
 * setupTabs to link the pager and tabs, then gives each tab an icon, so tabIcons needs an entry
 * for every tab the pager creates. The back key and taps outside also close it.
 */
package app.dratarel;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import adapter.StickerAdapter;

import java.util.ArrayList;

import learning.womensareephotosuit.apps.AppContent.activity.GirlPhotoEditorActivity;
import learning.womensareephotosuit.apps.R;

public class StickerBottomSheet extends DialogFragment implements StickerAdapter.StickerListener
{
    /**
     * One icon per tab, indexed by tab position in onCreateDialog; the pager reports one page, so
     * one entry is enough.
     */
    private int[] tabIcons = {
        R.drawable.trans};

    TabLayout tabLayout;
    ViewPager viewPager;

    /**
     * Must run after tabLayout and viewPager have been found, since it dereferences both.
     */
    private void setupTabs()
    {
        viewPager.setOffscreenPageLimit(1);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                viewPager.setCurrentItem(position);
            }
        });

        // With the adapter already set, setupWithViewPager creates the tabs at once, so
        // onCreateDialog can give them icons right after this method returns.
        viewPager.setAdapter(new StickerPagerAdapter(getContext()));
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Each instantiateItem call inflates a fresh grid, but the id list and StickerAdapter are
     * rebuilt only for position 0, the only page getCount allows.
     */
    class StickerPagerAdapter extends androidx.viewpager.widget.PagerAdapter
    {

        private final Context context;
        StickerAdapter stickerAdapter;
        RecyclerView recyclerView;
        ArrayList<Integer> stickerIds = new ArrayList<>();


        public StickerPagerAdapter(Context context) {
            this.context = context;
        }

        @Override
        public Object instantiateItem(ViewGroup viewGroup, int i) {
            View view =
                LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_nested_scroll, viewGroup, false);
            recyclerView = view.findViewById(R.id.rv_stickerlist);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            if (i == 0) {
                stickerIds.clear();
                populateStickers();
                // StickerBottomSheet.this is passed as the listener, so a tap in the grid reaches
                // onStickerSelected below.
                stickerAdapter = new StickerAdapter(context, StickerBottomSheet.this, stickerIds);
            }

            recyclerView.setAdapter(stickerAdapter);
            // The view is added to the container and also returned as the key object, which
            // isViewFromObject compares by identity and destroyItem removes.
            viewGroup.addView(view);
            return view;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return o == view;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // No titles: each tab shows only the icon set in onCreateDialog.
            return null;
        }

        /**
         * Fills the list in display order: stickers 21 to 27 first, then 1 to 20, then 28 to 35,
         * 35 in all.
         */
        public void populateStickers()
        {
            stickerIds.clear();


            stickerIds.add(R.drawable.sticker_21);
            stickerIds.add(R.drawable.sticker_22);
            stickerIds.add(R.drawable.sticker_23);
            stickerIds.add(R.drawable.sticker_24);
            stickerIds.add(R.drawable.sticker_25);
            stickerIds.add(R.drawable.sticker_26);
            stickerIds.add(R.drawable.sticker_27);

            stickerIds.add(R.drawable.sticker_1);
            stickerIds.add(R.drawable.sticker_2);
            stickerIds.add(R.drawable.sticker_3);
            stickerIds.add(R.drawable.sticker_4);
            stickerIds.add(R.drawable.sticker_5);
            stickerIds.add(R.drawable.sticker_6);
            stickerIds.add(R.drawable.sticker_7);
            stickerIds.add(R.drawable.sticker_8);
            stickerIds.add(R.drawable.sticker_9);
            stickerIds.add(R.drawable.sticker_10);
            stickerIds.add(R.drawable.sticker_11);
            stickerIds.add(R.drawable.sticker_12);
            stickerIds.add(R.drawable.sticker_13);
            stickerIds.add(R.drawable.sticker_14);
            stickerIds.add(R.drawable.sticker_15);
            stickerIds.add(R.drawable.sticker_16);
            stickerIds.add(R.drawable.sticker_17);
            stickerIds.add(R.drawable.sticker_18);
            stickerIds.add(R.drawable.sticker_19);
            stickerIds.add(R.drawable.sticker_20);

            stickerIds.add(R.drawable.sticker_28);
            stickerIds.add(R.drawable.sticker_29);
            stickerIds.add(R.drawable.sticker_30);
            stickerIds.add(R.drawable.sticker_31);
            stickerIds.add(R.drawable.sticker_32);
            stickerIds.add(R.drawable.sticker_33);
            stickerIds.add(R.drawable.sticker_34);
            stickerIds.add(R.drawable.sticker_35);

        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.dialog_bottom_sheet, null);
        Dialog mBottomSheetDialog = new Dialog(getActivity(), R.style.MaterialDialogSheet);
        tabLayout = view.findViewById(R.id.bottom_sheet_tabs);
        viewPager = view.findViewById(R.id.bottom_sheet_viewpager);
        // setupTabs must run before the icon loop below, because it is what creates the tabs.
        setupTabs();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        // The window is full width and half the display height in pixels; a display 1920 pixels
        // high gives 960.
        int maxHeight = height / 2;

        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.setCancelable(true);
        mBottomSheetDialog.setCanceledOnTouchOutside(true);

        mBottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, maxHeight);
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        // Each tab gets a custom ImageView inflated from my_custom_tab and holding tabIcons at its
        // index; the layout's root must be an ImageView, or the cast fails.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                ImageView ivIcon = (ImageView) LayoutInflater.from(tabLayout.getContext()).inflate(R.layout.my_custom_tab, null);
                ivIcon.setImageResource(tabIcons[i]);
                tab.setCustomView(ivIcon);
            }
        }
        mBottomSheetDialog.setOnKeyListener(new Dialog.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                // Back calls the fragment's dismiss, so the fragment is removed along with its
                // dialog; other keys return false so the dialog handles them as usual.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                    return true; // Consumed
                } else {
                    return false; // Let system handle
                }
            }
        });
        mBottomSheetDialog.show();

        return mBottomSheetDialog;
    }

    /**
     * The host returned by getActivity() must be a GirlPhotoEditorActivity, or this cast throws
     * ClassCastException.
     */
    @Override
    public void onStickerSelected(int stickerRes) {
        ((GirlPhotoEditorActivity) getActivity()).addSticker(stickerRes);
        // Closes the sheet once the sticker has been passed to the activity, so each pick adds one
        // sticker.
        dismiss();
    }

}
