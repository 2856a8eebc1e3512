/*
 * One page per image URL. newInstance puts the URL into the arguments, and onCreateView reads it
 * back and has Glide load it into the page's ImageView, with a placeholder shown until the image
 * arrives. Keeping the URL in the arguments lets the fragment be rebuilt from saved state.
 */
package com.quavaria.app.video;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quavaria.app.R;

/**
 * An image page of the goods media pager.
 */
public class ImagePageFragment extends Fragment {
    private static final String KEY_URL = "url";

    public static ImagePageFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString(KEY_URL, url);
        ImagePageFragment fragment = new ImagePageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vp_image, container, false);
        ImageView iv = view.findViewById(R.id.iv_vp_image);
        // Glide.with(this) ties the request to this fragment's lifecycle.
        Glide.with(this)
                .load(getArguments().getString(KEY_URL))
                .apply(RequestOptions.placeholderOf(R.drawable.placeholder_img))
                .into(iv);
        return view;
    }
}
