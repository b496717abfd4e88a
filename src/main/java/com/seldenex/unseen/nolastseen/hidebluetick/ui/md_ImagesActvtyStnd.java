package com.seldenex.unseen.nolastseen.hidebluetick.ui;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.seldenex.unseen.nolastseen.hidebluetick.R;

/** Shows one status image full screen, from the path in the extra "StringIneed". */
public class md_ImagesActvtyStnd extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_image_view);
        ImageView preview = findViewById(R.id.image_preview);
        // Glide loads and decodes the file off the main thread, sized to the preview view.
        Glide.with(this).load(getIntent().getStringExtra("StringIneed")).into(preview);
    }
}
