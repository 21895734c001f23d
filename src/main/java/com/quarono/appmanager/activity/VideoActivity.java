/*
 * Plays the video at the path passed in the "type" extra in a VideoView with a system
 * MediaController, and closes the screen when playback completes. startIntent builds the launching
 * intent, initParam reads the extra back and either starts playback or, for a missing or empty
 * path, shows a toast and finishes. onResume asks the inherited adControl to show an ad into
 * contentLayout each time the screen resumes.
 */
package com.quarono.appmanager.activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.MediaController;

import app.util.ToastUtils;

import com.quarono.appmanager.R;
import com.quarono.appmanager.databinding.ActivityVideoPreview2Binding;

/**
 * 视频预览
 */
public class VideoActivity extends BaseActivity322<ActivityVideoPreview2Binding> {

    /**
     * The path is stored under the key "type", which initParam reads back, so both sides must keep
     * using the same key.
     */
    public static void startIntent(Context context, String path) {
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra("type", path);
        context.startActivity(intent);
    }

    @Override
    public boolean ifImmer() {
        return false;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_video_preview2;
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }

    @Override
    public void initParam() {
        super.initParam();
        setTitle322("视频播放");
        // With no intent this yields "", and a missing extra yields null, so both cases fall
        // through to the error branch below.
        String path = getIntent() != null ? getIntent().getStringExtra("type") : "";



        if (!TextUtils.isEmpty(path)) {
            viewBinding.videoView.setVideoPath(path);//设置视频路径
            MediaController mc = new MediaController(this);
            viewBinding.videoView.setMediaController(mc);//设置控制条
            viewBinding.videoView.setFocusable(true);
            // Playback starts as soon as the path and controller are set, and the completion
            // listener is attached right after.
            viewBinding.videoView.start();
            viewBinding.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    try {
                        // Finishing here makes the screen close by itself once the video reaches
                        // its end.
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            ToastUtils.showShortToast(this, "加载文件路径出错~");
            // The activity closes right after the toast because there is nothing it can play.
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called on every resume, so the ad is requested again each time the user returns to this
        // screen.
        adControl.showAd(viewBinding.contentLayout, this);
    }
}
