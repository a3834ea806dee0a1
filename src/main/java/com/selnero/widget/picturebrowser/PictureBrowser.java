/*
 * Shows a list of picture URLs full screen as a dialog, with one swipeable page per URL.
 * Builder.create copies the settings into the dialog's fields, and show() attaches the dialog
 * through the stored FragmentManager. onCreateView then builds the pager, the optional index text
 * and the optional delete button from those fields. Each page is a PictureFragment made from the
 * URL at its position, and it calls back into getPictureLoader and onPictureClick. Deleting edits
 * the dialog's own URL list and refreshes the pager, and the dialog closes once the list is empty.
 */
package com.selnero.widget.picturebrowser;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 全屏图片浏览器：每页一张图片（PictureFragment），图片由 PictureLoader 加载。
 * 用 Builder 设置后 create().show() 显示。
 */
public class PictureBrowser extends DialogFragment {

    /**
     * These fields are set only by Builder.create. The no-argument constructor leaves them all at
     * their defaults, so a usable browser has to come from the builder.
     */
    private FragmentManager mFragmentManager;
    /**
     * The dialog's own copy of the URLs. The page count and the index text both read it, and
     * deleteCurrent shrinks it.
     */
    private ArrayList<String> mUrlList;
    private int mStartIndex;
    private PictureLoader mPictureLoader;
    private boolean mShowDeleteIcon;
    private boolean mShowIndexHint;
    private boolean mCancelOutside;

    private ViewPager mViewPager;
    private TextView mIndexHint;

    public PictureBrowser() {
    }

    public PictureLoader getPictureLoader() {
        return mPictureLoader;
    }

    public void show() {
        // Uses the manager given to the builder, so setFragmentManager must have been called
        // before create.
        show(mFragmentManager, "PictureBrowser");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in onCreate, before the dialog exists, so the full-screen black theme applies to
        // it.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment is shown as a dialog, so getDialog() is available here. A tap outside
        // closes it only when cancelOutside was set.
        getDialog().setCanceledOnTouchOutside(mCancelOutside);
        FrameLayout root = new FrameLayout(getContext());
        root.setBackgroundColor(Color.BLACK);

        mViewPager = new ViewPager(getContext());
        // The child fragment manager attaches page fragments by container id, so this code-built
        // pager needs a generated id.
        mViewPager.setId(View.generateViewId());
        root.addView(mViewPager, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        //图片数量指示器
        mIndexHint = new TextView(getContext());
        mIndexHint.setTextColor(Color.WHITE);
        mIndexHint.setTextSize(16);
        mIndexHint.setVisibility(mShowIndexHint ? View.VISIBLE : View.GONE);
        FrameLayout.LayoutParams hintParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // Pixels, not dp, so the gap changes with screen density.
        hintParams.bottomMargin = 48;
        root.addView(mIndexHint, hintParams);

        //删除按钮：从浏览器的图片列表中删除当前图片
        if (mShowDeleteIcon) {
            ImageView delete = new ImageView(getContext());
            delete.setImageResource(android.R.drawable.ic_menu_delete);
            delete.setPadding(24, 24, 24, 24);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteCurrent();
                }
            });
            root.addView(delete, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.TOP | Gravity.RIGHT));
        }

        mViewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Pages are always built from the current list, so after a deletion each position
                // maps to the URL now at that index.
                return PictureFragment.newInstance(mUrlList.get(position));
            }

            @Override
            public int getCount() {
                return mUrlList.size();
            }

            @Override
            public int getItemPosition(Object object) {
                // Marks every page as gone on notifyDataSetChanged, so all pages are recreated
                // from the edited list instead of a removed picture staying on screen.
                return PagerAdapter.POSITION_NONE;
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex();
            }
        });
        // ViewPager clamps an out-of-range start index into the valid range, and false jumps there
        // without animation.
        mViewPager.setCurrentItem(mStartIndex, false);
        // Sets the text directly, without waiting on onPageSelected for the initial jump. Example:
        // start index 2 with 5 URLs shows 3/5.
        showIndex();
        return root;
    }

    /**
     * 点击图片：允许点击外部取消时关闭浏览器。
     */
    void onPictureClick() {
        if (mCancelOutside) {
            dismiss();
        }
    }

    private void showIndex() {
        // Shows a one-based position over the current list size. Example: the third of five
        // pictures gives 3/5.
        mIndexHint.setText((mViewPager.getCurrentItem() + 1) + "/" + mUrlList.size());
    }

    private void deleteCurrent() {
        // Removes by position, so other copies of the same URL elsewhere in the list stay.
        mUrlList.remove(mViewPager.getCurrentItem());
        // With the last picture gone, the dialog closes instead of showing an empty pager.
        if (mUrlList.isEmpty()) {
            dismiss();
            return;
        }
        // Recreates all pages (see getItemPosition) before the index is redrawn. Example: deleting
        // the first of three pictures leaves index 0 and shows 1/2.
        mViewPager.getAdapter().notifyDataSetChanged();
        showIndex();
    }

    public static class Builder {
        private FragmentManager fragmentManager;
        private ArrayList<String> urlList;
        private int startIndex;
        private PictureLoader pictureLoader;
        private boolean showDeleteIcon;
        private boolean showIndexHint;
        private boolean cancelOutside;

        public Builder setFragmentManager(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
            return this;
        }

        public Builder setUrlList(ArrayList<String> urlList) {
            this.urlList = urlList;
            return this;
        }

        public Builder setStartIndex(int startIndex) {
            this.startIndex = startIndex;
            return this;
        }

        public Builder initPictureLoader(PictureLoader pictureLoader) {
            this.pictureLoader = pictureLoader;
            return this;
        }

        public Builder setShowDeleteIcon(boolean showDeleteIcon) {
            this.showDeleteIcon = showDeleteIcon;
            return this;
        }

        public Builder setShowIndexHint(boolean showIndexHint) {
            this.showIndexHint = showIndexHint;
            return this;
        }

        public Builder setCancelOutside(boolean cancelOutside) {
            this.cancelOutside = cancelOutside;
            return this;
        }

        public PictureBrowser create() {
            PictureBrowser browser = new PictureBrowser();
            browser.mFragmentManager = fragmentManager;
            //复制一份，删除图片不影响调用者的列表
            browser.mUrlList = new ArrayList<String>(urlList);
            browser.mStartIndex = startIndex;
            browser.mPictureLoader = pictureLoader;
            browser.mShowDeleteIcon = showDeleteIcon;
            browser.mShowIndexHint = showIndexHint;
            browser.mCancelOutside = cancelOutside;
            return browser;
        }
    }
}
