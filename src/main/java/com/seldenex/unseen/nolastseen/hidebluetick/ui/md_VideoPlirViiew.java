/*
 * Plays a local video full screen from the path in the "videoFull" extra, with play, pause and
 * seek controls shown over it.
 */
package com.seldenex.unseen.nolastseen.hidebluetick.ui;

import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.seldenex.unseen.nolastseen.hidebluetick.R;

/** Plays the video at the path in the extra "videoFull", with the standard media controls. */
public class md_VideoPlirViiew extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_video_player);
        VideoView videoView = findViewById(R.id.mediaplayer_view);
        MediaController controller = new MediaController(this);
        // Anchoring places the controls over the video view.
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
        videoView.setVideoPath(getIntent().getStringExtra("videoFull"));
        // start() may be called before the file is prepared, because VideoView begins playback
        // once it is ready.
        videoView.start();
    }
}
