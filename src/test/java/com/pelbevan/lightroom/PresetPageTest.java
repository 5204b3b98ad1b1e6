/*
 * Checks PresetDetailsActivity: opening a preset from the Home grid, the related presets it loads,
 * and the download flow. That flow shows a progress dialog, writes the .dng file into
 * PurchaseHelper's files path, and shares it through the app's FileProvider. openFreePreset resets
 * the server and opens the first free preset. download taps the button and returns the dialog it
 * shows, and saved is where the finished file should be. The server's chunkDelayMillis and failing
 * fields slow down or break the download so that progress, cancel and error can each be observed.
 */
package com.pelbevan.lightroom;

import static com.pelbevan.lightroom.AppStart.idleUntil;
import static com.pelbevan.lightroom.TabListTest.names;
import static com.pelbevan.lightroom.TabListTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageView;
import android.widget.TextView;

import app.presets.HomeFragment;

import com.pelbevan.lightroom.activity.MainActivity;
import com.pelbevan.lightroom.activity.PresetDetailsActivity;

import downloader.internal.DownloadRequestQueue;
import downloader.internal.RecordHolder;
import downloader.utils.DownloadPaths;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import premium.PurchaseHelper;
import presetserver.PresetServer;

/** PresetDetailsActivity: the preset, its related presets, and the download that shares it. */
@RunWith(RobolectricTestRunner.class)
public class PresetPageTest {

    private PresetServer server;
    private PresetDetailsActivity details;

    /** Opens the page of the first free or premium preset that the server lists, as a grid tap does. */
    static PresetDetailsActivity openPreset(PresetServer server, boolean premium) throws Exception {
        // The server is asked directly for page 1 with seed 1, so no activity is needed to find a
        // preset.
        JSONArray presets = new JSONObject(server.list("{\"page_number\":1,\"seed\":1}", false))
                .getJSONObject("data").getJSONArray("presets_list");
        int i = 0;
        // This is the index of the first preset whose premium flag matches. If no preset matches,
        // getJSONObject runs past the end and throws a JSONException.
        while (presets.getJSONObject(i).getBoolean("premium") != premium) {
            i++;
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PresetDetailsActivity.class)
                .putExtra("template", presets.getJSONObject(i).toString());
        return Robolectric.buildActivity(PresetDetailsActivity.class, intent).setup().get();
    }

    private void openFreePreset() throws Exception {
        server = AppStart.reset();
        details = openPreset(server, false);
    }

    private Dialog download() throws Exception {
        details.findViewById(R.id.btnDownload).performClick();
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() != null));
        return ShadowDialog.getLatestDialog();
    }

    private File saved() {
        return new File(PurchaseHelper.getFilesPath(details), details.template.name + ".dng");
    }

    @Test
    public void gridTapShowsThePresetAndRelatedPresetsOfItsCategory() throws Exception {
        server = AppStart.reset();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment tab = AppStart.fragment(main, HomeFragment.class);
        // The first row only exists once the list has loaded and been laid out.
        assertTrue(idleUntil(() -> tab.recyclerView.findViewHolderForAdapterPosition(0) != null));
        tab.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        details = Robolectric.buildActivity(PresetDetailsActivity.class, intent).setup().get();

        assertEquals(tab.templates.get(0).name, ((TextView) details.findViewById(R.id.tvName)).getText().toString());
        // The preview image and the related list both load after the looper runs, so both are
        // polled.
        assertTrue(idleUntil(() -> ((ImageView) details.findViewById(R.id.ivPreset)).getDrawable() != null && !details.templates.isEmpty()));
        // The newest list request is the related-presets query, which carries the preset's
        // category. That is why the expected page uses byCategory true.
        String request = server.listRequests.get(server.listRequests.size() - 1);
        assertTrue(request.contains("\"category\":\"" + details.template.category + "\""));
        assertEquals(page(server, request, true), names(details.templates));
    }

    @Test
    public void downloadShowsRisingPercentSavesTheDngAndSharesIt() throws Exception {
        openFreePreset();
        // Delaying each chunk by 50 ms spreads the download over several progress updates.
        server.chunkDelayMillis = 50;
        Dialog dialog = download();
        List<String> percents = new ArrayList<>();
        ((TextView) dialog.findViewById(R.id.tvPercent)).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                percents.add(s.toString());
            }

            public void afterTextChanged(Editable s) {
            }
        });
        // The share intent starting marks the end of the download.
        assertTrue(idleUntil(() -> shadowOf(details).peekNextStartedActivity() != null));
        assertTrue(percents.size() > 2 && percents.get(percents.size() - 1).equals("100%"));
        // The first recorded value being under 100 shows that the percent rose step by step
        // instead of jumping straight to the end.
        assertTrue(Integer.parseInt(percents.get(0).replace("%", "")) < 100);
        assertFalse(dialog.isShowing());
        // Comparing the exact length checks that the whole body was written to the final file.
        assertEquals(6152, saved().length());

        Intent share = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/dng", share.getType());
        // The share is aimed at one editing app's package, not left open to any handler.
        assertEquals("com.adobe.lrmobile", share.getPackage());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The file is shared as a content URI from the app's FileProvider authority.
        assertEquals("content://com.pelbevan.lightroom.fileprovider", stream.getScheme() + "://" + stream.getAuthority());
    }

    @Test
    public void withoutTheEditingAppTheShareShowsSomethingWentWrong() throws Exception {
        openFreePreset();
        // With checking on, the share aimed at the editing app resolves to no activity, so the
        // start fails. This toast has no "!", unlike the main menu's toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        download();
        assertTrue(idleUntil(() -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void cancelClosesTheDialogStopsTheDownloadAndCleansUp() throws Exception {
        openFreePreset();
        // A 200 ms delay per chunk keeps the download running long enough to cancel it partway.
        server.chunkDelayMillis = 200;
        Dialog dialog = download();
        File temp = new File(DownloadPaths.tempPath(PurchaseHelper.getFilesPath(details), details.template.name + ".dng"));
        // Waiting for the temp file makes sure the cancel comes after writing has begun.
        assertTrue(idleUntil(() -> dialog.isShowing() && temp.exists()));
        dialog.findViewById(R.id.btnCancel).performClick();
        assertFalse(dialog.isShowing());
        int id = details.downloadId;
        // Cleanup happens after the looper runs: the temp file is deleted, and the id is removed
        // from both the request queue and the record store.
        assertTrue(idleUntil(() -> !temp.exists() && !DownloadRequestQueue.getInstance().requests.containsKey(id) && !RecordHolder.instance.records().byId.containsKey(id)));
        // A fixed 1.5 s wait gives any late write or share a chance to appear before checking that
        // none did.
        long end = System.currentTimeMillis() + 1500;
        idleUntil(() -> System.currentTimeMillis() > end);
        assertFalse(saved().exists() || temp.exists());
        assertNull(shadowOf(details).getNextStartedActivity());
    }

    @Test
    public void downloadErrorClosesTheDialogWithAToast() throws Exception {
        openFreePreset();
        // With the server failing, the download errors out.
        server.failing = true;
        Dialog dialog = download();
        assertTrue(idleUntil(() -> "Download failed".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(dialog.isShowing() || saved().exists());
    }
}
