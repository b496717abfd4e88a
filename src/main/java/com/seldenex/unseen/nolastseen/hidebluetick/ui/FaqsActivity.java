/*
 * Displays the activity_faqs layout and nothing else; it has no listeners, state or navigation
 * logic.
 */
package com.seldenex.unseen.nolastseen.hidebluetick.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.seldenex.unseen.nolastseen.hidebluetick.R;

public final class FaqsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_faqs);
    }
}
