/*
 * Exit screen that shows the sad_exit drawable and, when ExitLinks.instaUrl is set, an image from
 * ExitLinks.instaImageUrl; its View-taking methods open links, go back or end the process.
 */
package com.pelbevan.lightroom.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.app.BundleCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.google.android.gms.internal.ads.ExitLinks;
import com.pelbevan.lightroom.R;

import util.ActivityUtils;

public class ExitActivity extends AppCompatActivity {

    public ImageView exitImage, instaImage;


    /**
     * Opens ExitLinks.qurekaUrl as a Custom Tabs view intent; the null session binder is always
     * added, since a new intent has no extras, and marks it for a Custom Tab. Failures such as no
     * matching app are logged and shown as a toast.
     */
    public void cvPlay(View view) {
        try {
            String url = ExitLinks.qurekaUrl;
            Intent i = new Intent(Intent.ACTION_VIEW);
            if (!i.hasExtra(CustomTabsIntent.EXTRA_SESSION)) {
                Bundle session = new Bundle();
                BundleCompat.putBinder(session, CustomTabsIntent.EXTRA_SESSION, null);
                i.putExtras(session);
            }
            i.putExtra(CustomTabsIntent.EXTRA_ENABLE_INSTANT_APPS, true);
            Bundle meta = new Bundle();
            i.putExtras(meta);
            i.putExtra(CustomTabsIntent.EXTRA_SHARE_STATE, CustomTabsIntent.SHARE_STATE_DEFAULT);
            i.setData(Uri.parse(url));
            ContextCompat.startActivity(this, i, null);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Something went wrong!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        ActivityUtils.setupExitScreen(this);

        exitImage = findViewById(R.id.ivExit);
        instaImage = findViewById(R.id.ivInsta);


        Glide.with(this).load(R.drawable.sad_exit).into(exitImage);
        // The image loads only when instaUrl is non-empty; otherwise instaImage keeps its layout
        // content.
        if (!TextUtils.isEmpty(ExitLinks.instaUrl))
            Glide.with(this).load(ExitLinks.instaImageUrl).into(instaImage);

    }

    public void back(View view) {
        onBackPressed();
    }

    /**
     * Sends the task to the background, then kills this process; System.exit runs only if
     * killProcess returns.
     */
    public void exit(View view) {
        moveTaskToBack(true);
        Process.killProcess(Process.myPid());
        System.exit(1);
    }

    public void insta(View view) {
        // Does nothing for an empty link; a link no app handles makes startActivity throw,
        // uncaught here.
        if (!TextUtils.isEmpty(ExitLinks.instaUrl)) {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(ExitLinks.instaUrl));
            startActivity(i);
        }
    }
}
