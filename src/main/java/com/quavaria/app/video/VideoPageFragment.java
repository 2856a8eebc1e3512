/*
 * Shows a cover image with a play button and plays a video URL in place when tapped. newInstance
 * stores the cover and video URLs as arguments; onCreateView loads the cover, attaches a
 * MediaController and wires up play and completion. showCover toggles the cover and the button
 * together: play hides them and starts the stream, and completion shows them again. Playback
 * pauses when the page stops being visible in the pager or the fragment pauses, without rewinding.
 */
package com.quavaria.app.video;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quavaria.app.R;

/**
 * The video page of the goods media pager: the cover with a play button; tapping it plays the
 * video in place with a VideoView.
 */
public class VideoPageFragment extends Fragment {
    private static final String KEY_COVER = "cover";
    private static final String KEY_URL = "url";

    private VideoView mVideoView;
    private ImageView mCover;
    private ImageView mPlay;

    /**
     * Both URLs are kept in the arguments, so a rebuilt fragment can still show the cover and
     * play.
     */
    public static VideoPageFragment newInstance(String coverUrl, String url) {
        Bundle args = new Bundle();
        args.putString(KEY_COVER, coverUrl);
        args.putString(KEY_URL, url);
        VideoPageFragment fragment = new VideoPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vp_video, container, false);
        mVideoView = view.findViewById(R.id.vv_video);
        mCover = view.findViewById(R.id.iv_video_cover);
        mPlay = view.findViewById(R.id.iv_video_play);

        String cover = getArguments().getString(KEY_COVER);
        // An empty or missing cover URL skips Glide and leaves the image the layout gives it.
        if (!TextUtils.isEmpty(cover)) {
            Glide.with(this)
                    .load(cover)
                    .apply(RequestOptions.placeholderOf(R.drawable.placeholder_img))
                    .into(mCover);
        }
        // The controller gives the user play, pause and seeking once the video is running.
        mVideoView.setMediaController(new MediaController(getContext()));
        // When the video ends, the cover and the play button come back.
        mVideoView.setOnCompletionListener(mp -> showCover(true));
        mPlay.setOnClickListener(v -> play());
        return view;
    }

    private void play() {
        showCover(false);
        // The URI is set again on each tap, so after completion another tap plays the video from
        // the start.
        mVideoView.setVideoURI(Uri.parse(getArguments().getString(KEY_URL)));
        mVideoView.start();
    }

    private void showCover(boolean show) {
        mCover.setVisibility(show ? View.VISIBLE : View.GONE);
        mPlay.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    // Every page stays alive in the pager, so leaving the video page only pauses the video.
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // mVideoView is null until onCreateView has run, and this hint can arrive before then.
        if (!isVisibleToUser && mVideoView != null && mVideoView.isPlaying()) {
            mVideoView.pause();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops playback when the host activity is paused.
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
        }
    }
}
