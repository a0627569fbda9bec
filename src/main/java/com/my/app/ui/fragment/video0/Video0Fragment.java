/*
 * Shows a screen with a video player and a text control that cycles through stored questions.
 * initView runs from onCreateView. It wires the control so that each tap loads all questions on a
 * new thread and toasts the next one, then gives the player a one-entry URL set and a thumbnail
 * and starts playback. onPause and onResume pause and resume that player, so they depend on
 * initView having assigned it first.
 */
package com.my.app.ui.fragment.video0;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.my.app.ui.view.MyVideoPlayer;
import com.my.sdk.R;

import java.util.LinkedHashMap;
import java.util.List;

import unnamed.QuestionDatabase;
import unnamed.UrlSet;
import unnamed.ToastUtil;

public class Video0Fragment extends Fragment {
    /**
     * Advances on each tap and persists between taps for the life of this instance. With three
     * questions, successive taps show entries 0, 1, 2, then 0 again.
     */
    public int index = 0;
    public UrlSet playlist;
    public MyVideoPlayer player;

    public Video0Fragment() {
    }

    /**
     * Attaches an empty Bundle, so the fragment takes no arguments but getArguments() is not null.
     */
    public static Video0Fragment newInstance() {
        Bundle args = new Bundle();
        Video0Fragment fragment = new Video0Fragment();
        fragment.setArguments(args);
        return fragment;
    }

// ========================================================================================= Method

    public final void initView(View view) {
        TextView textView = view.findViewById(R.id._TextVieNext);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The question lookup runs off the main thread, and a new thread is started for
                // every tap.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        List<QuestionDatabase.Question> list = QuestionDatabase.getInstance().getDbHelper().getAllQuestions();
                        if (list.isEmpty()) {
                            return;
                        }
                        // Post-increment uses the current index and then advances it. An empty
                        // question list returns above, before the modulo.
                        QuestionDatabase.Question question = list.get(index++ % list.size());
                        ToastUtil.show(question.desc);
                    }
                }).start();
            }
        });
        player = view.findViewById(R.id._MyVideoPlayer);
        // Both callbacks are empty, so nothing extra happens when the video starts or completes.
        player.setOnVideoComplete(new MyVideoPlayer.Listener() {
            @Override
            public void onVideoStart() {
            }

            @Override
            public void onComplete() {

            }
        });


        // LinkedHashMap keeps the labels in insertion order. Here it holds a single quality label
        // mapped to the video address.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("高清", "http://hydr-news.vmmow.com/hydr/mp4/b9210da176a1fd12c3ce9f62221647bb.mp4");
        playlist = new UrlSet(map, "");
        playlist.loaded = false;
        player.setUp(playlist, 0);
        player.thumbImageView.setImageURI(Uri.parse("http://p.qpic.cn/videoyun/0/2449_43b6f696980311e59ed467f22794e792_1/640"));
        // Playback starts as soon as the view is built, which is before the fragment reaches
        // onResume.
        player.startVideo();
    }

// ========================================================================================= Override

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_answer, container, false);
        initView(view);


        return view;
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

    }

    @Override
    public void onPause() {
        super.onPause();
        // player is assigned in initView, so this relies on onCreateView having run for this
        // instance.
        player.pauseVideo();
    }

    @Override
    public void onResume() {
        super.onResume();
        player.resumeVideo();
    }

}
