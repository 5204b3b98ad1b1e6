/*
 * Shows one preset received as JSON in the "template" extra and asks the server for presets of the
 * same category, shown in a two-column staggered grid. The related list starts empty and is shared
 * with its PresetAdapter, while PresetListListener and PresetErrorListener receive this activity
 * to handle the reply. Tapping download first checks PurchaseHelper.purchased, then runs a
 * DownloadRequest whose listeners each get this activity and, where needed, the progress dialog.
 */
package com.pelbevan.lightroom.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import adapter.PresetAdapter;

import app.ui.DialogCallback;
import app.ui.DialogProgressHolder;
import app.ui.DownloadCancelListener;
import app.ui.PresetDetailsCallback;
import app.ui.PresetDetailsListener;
import app.ui.PresetErrorListener;
import app.ui.PresetListListener;
import app.ui.ProgressViewHolder;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.pelbevan.lightroom.R;
import com.pelbevan.lightroom.model.Template;

import downloader.request.DownloadRequest;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import premium.PremiumDialog;
import premium.PurchaseHelper;

/**
 * One preset: its image and name, related presets of its category, and the download that saves
 * "<name>.dng" and then shares it. Premium presets open the premium dialog until purchased.
 */
public class PresetDetailsActivity extends AppCompatActivity {

    /**
     * Id returned by DownloadRequest.start for the current download; every download listener is
     * built with this activity, so the id stays within their reach.
     */
    public int downloadId;
    public Template template;
    public final ArrayList<Template> templates = new ArrayList<>();
    public PresetAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preset_details);

        // Gson turns the JSON that PresetAdapter wrote back into a new Template object, so this
        // screen works on its own copy.
        template = new Gson().fromJson(getIntent().getStringExtra("template"), Template.class);
        ((TextView) findViewById(R.id.tvName)).setText(template.name);
        Glide.with(this).load(template.image).into((ImageView) findViewById(R.id.ivPreset));

        RecyclerView recyclerView = findViewById(R.id.rvRelated);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        adapter = new PresetAdapter(this, templates);
        recyclerView.setAdapter(adapter);
        findViewById(R.id.btnDownload).setOnClickListener(view -> download());

        JSONObject params = new JSONObject();
        try {
            params.put("page_number", 1);
            // nextInt(1000) gives 0 to 999, so the seed sent is 1 to 1000; a new one is picked
            // each time the screen is created.
            params.put("seed", new Random().nextInt(1000) + 1);
            params.put("category", template.category);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Volley.newRequestQueue(this).add(new JsonObjectRequest("https://presets.example/api/CategoryPresetsList.php",
                params, new PresetListListener(this), new PresetErrorListener(this)));
    }

    public void download() {
        // Premium presets need the purchase flag the splash screen read; otherwise the premium
        // dialog is kept in PurchaseHelper.dialog and no download starts.
        if (template.premium && !PurchaseHelper.purchased) {
            PurchaseHelper.dialog = new PremiumDialog(this, R.style.FullScreenDialog, this);
            PurchaseHelper.dialog.show();
            return;
        }
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_download);
        // Back presses and outside taps do not close it; its Cancel button has its own listener
        // with this activity and the dialog.
        dialog.setCancelable(false);
        ProgressBar progressBar = dialog.findViewById(R.id.progressBar);
        TextView percentText = dialog.findViewById(R.id.tvPercent);
        dialog.findViewById(R.id.btnCancel).setOnClickListener(new DownloadCancelListener(this, dialog));
        // The file is saved in PurchaseHelper's files folder as the preset name plus ".dng", e.g.
        // "Sunset.dng" for a preset named Sunset.
        downloadId = new DownloadRequest(template.dng, PurchaseHelper.getFilesPath(this), template.name + ".dng")
                .setOnStartOrResumeListener(new DialogCallback(this, dialog))
                .setOnPauseListener(new PresetDetailsCallback(this))
                .setOnCancelListener(new PresetDetailsListener(this))
                .setOnProgressListener(new ProgressViewHolder(this, progressBar, percentText))
                .start(new DialogProgressHolder(this, dialog));
    }

    public void back(View view) {
        onBackPressed();
    }
}
