package com.pelbevan.lightroom.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelbevan.lightroom.R;

/**
 * A plain screen of text with a back control, opened from the side menu.
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        ((TextView) findViewById(R.id.tvTitle)).setText(R.string.about_title);
        ((TextView) findViewById(R.id.tvText)).setText(R.string.about_text);
    }

    public void back(View view) {
        onBackPressed();
    }
}
