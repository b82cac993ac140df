/*
 * Builds one page of a full-screen image viewer. newInstance stores the image URL in the fragment
 * arguments, and the fragment later reads it back and loads the image into a zoomable PhotoView
 * that fills its parent. Tapping the image closes the hosting activity.
 */
package com.ixroro.mall.photolibrary.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.chrisbanes.photoview.PhotoView;
import com.ixroro.mall.core.location.ImageLoader;


/**
 * 大图浏览的单页：可缩放的图片，单击关闭
 */
public class ImageDetailFragmentFactory {

    public static Fragment newInstance(String imageUrl) {
        ImageDetailFragment fragment = new ImageDetailFragment();
        Bundle args = new Bundle();
        // The URL travels in the arguments rather than a field, so the fragment can still recover
        // it when the system recreates it.
        args.putString("url", imageUrl);
        fragment.setArguments(args);
        return fragment;
    }

    public static class ImageDetailFragment extends Fragment {
        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            PhotoView photoView = new PhotoView(inflater.getContext());
            photoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            String url = getArguments().getString("url");
            ImageLoader.loadImage(getActivity(), photoView, url);
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Finishes the whole host activity, not just this page.
                    getActivity().finish();
                }
            });
            return photoView;
        }
    }
}
