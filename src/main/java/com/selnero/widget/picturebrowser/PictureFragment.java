/*
 * One page of the picture browser. It keeps its picture path in its arguments, and when its view
 * is built it hands a full-size PhotoView to the parent browser's PictureLoader and forwards taps
 * to the browser.
 */
package com.selnero.widget.picturebrowser;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bm.library.PhotoView;

/**
 * 图片浏览器的一页：一个 PhotoView，由所属 PictureBrowser 的 PictureLoader 加载图片。
 */
public class PictureFragment extends Fragment {

    private static final String KEY_PATH = "photoPath";

    public PictureFragment() {
    }

    public static PictureFragment newInstance(String photoPath) {
        PictureFragment fragment = new PictureFragment();
        Bundle args = new Bundle();
        args.putString(KEY_PATH, photoPath);
        // Kept in the arguments so the path comes back when the pager's state adapter recreates
        // the fragment.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast holds because the browser's adapter adds pages through its child fragment
        // manager, which makes the browser the parent.
        final PictureBrowser browser = (PictureBrowser) getParentFragment();
        PhotoView photoView = new PhotoView(getContext());
        photoView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The browser decides whether a tap closes it.
                browser.onPictureClick();
            }
        });
        // The loader must have been given through the builder's initPictureLoader. The path is the
        // one stored by newInstance.
        browser.getPictureLoader().showPicture(this, photoView, getArguments().getString(KEY_PATH));
        return photoView;
    }
}
