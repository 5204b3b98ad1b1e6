package com.pelbevan.lightroom.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.m_2;
import com.bumptech.glide.n_2;
import com.pelbevan.lightroom.R;

import e0.i_2;

import g.f;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import util.ActivityUtils;

public class ExitActivity extends f {

    public ImageView exitImage, instaImage;


    /**
     * Opens the URL held in the ads class as a VIEW intent carrying custom-tab extras. Any
     * exception is caught and shown as a toast instead of crashing the screen.
     */
    public void cvPlay(View view) {
        try {
            String url = com.google.android.gms.internal.ads.b_2.m;
            Intent i = new Intent(Intent.ACTION_VIEW);
            // A freshly created intent never has this extra, so the session key is always added
            // here with a null value.
            if (!i.hasExtra("android.support.customtabs.extra.SESSION")) {
                Bundle session = new Bundle();
                i_2.b(session, "android.support.customtabs.extra.SESSION", null);
                i.putExtras(session);
            }
            i.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
            Bundle meta = new Bundle();
            i.putExtras(meta);
            i.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
            i.setData(Uri.parse(url));
            Object obj = f0.a_2.a;
            f0.a_2.a_3.b(this, i, null);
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

        exitImage = (ImageView) findViewById(R.id.ivExit);
        instaImage = (ImageView) findViewById(R.id.ivInsta);


        n_2 requestManager = com.bumptech.glide.b_2.b(this).g(this);
        Integer resId = R.drawable.sad_exit;
        Context managerContext = requestManager.g;
        com.bumptech.glide.b_2 glide = requestManager.f;
        m_2 builder = new m_2<>(glide, requestManager, Drawable.class, managerContext);
        u3.a_2 options = builder.B(resId);
        Context context = builder.F;
        u3.a_2 themedOptions = options.q(context.getTheme());
        // Signature keyed on the app version and night mode, so the cached image is refreshed when either changes
        ConcurrentHashMap versionKeys = x3.b_2.a;
        String packageName = context.getPackageName();
        // Versions are cached per package name, so the package info is read at most once per
        // process unless two threads race on the first load.
        d3.f versionKey = (d3.f) versionKeys.get(packageName);
        if (versionKey == null) {
            PackageInfo packageInfo;
            try {
                packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("AppVersionSignature", "Cannot resolve info for" + context.getPackageName(), e);
                packageInfo = null;
            }
            // If the package cannot be resolved, a random key is used. The map keeps it fixed for
            // this process, but it will not match the key of a later run.
            String version = packageInfo != null ? String.valueOf(packageInfo.versionCode) : UUID.randomUUID().toString();
            x3.d_2 newKey = new x3.d_2(version);
            // If another thread stored a key first, that key is reused so every load shares one
            // signature.
            versionKey = (d3.f) versionKeys.putIfAbsent(packageName, newKey);
            if (versionKey == null) {
                versionKey = newKey;
            }
        }
        // Keeps only the night-mode bits of uiMode (Configuration.UI_MODE_NIGHT_MASK). For
        // example, 0x21 gives 0x20.
        int nightMode = context.getResources().getConfiguration().uiMode & 0x30;
        ((m_2) themedOptions.o(new x3.a_2(nightMode, versionKey))).z(exitImage);
        // The Instagram image is loaded only when the link is set. Otherwise the view is left
        // untouched.
        if (!TextUtils.isEmpty(com.google.android.gms.internal.ads.b_2.n))
            com.bumptech.glide.b_2.b(this).g(this).l(com.google.android.gms.internal.ads.b_2.o).z(instaImage);

    }

    public void back(View view) {
        onBackPressed();
    }

    /**
     * Sends the task to the background before killing the process. System.exit runs only if
     * killProcess has not already ended it.
     */
    public void exit(View view) {
        moveTaskToBack(true);
        Process.killProcess(Process.myPid());
        System.exit(1);
    }

    /**
     * Does nothing when the link is empty, so no intent is started with an empty URI.
     */
    public void insta(View view) {
        if (!TextUtils.isEmpty(com.google.android.gms.internal.ads.b_2.n)) {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(com.google.android.gms.internal.ads.b_2.n));
            startActivity(i);
        }
    }
}
