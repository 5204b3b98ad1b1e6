/*
 * After the interstitial flow ends, sends the downloaded preset's DNG file to one target app
 * through a content URI, and shows a toast if launching fails.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.ads.AdManager;
import com.pelbevan.lightroom.activity.PresetDetailsActivity;
import premium.PurchaseHelper;

import java.io.File;

public class ShareDngListener implements AdManager.AdFlowListener {

    public final DialogProgressHolder holder;

    public ShareDngListener(DialogProgressHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onFlowFinished() {
        File file = new File(PurchaseHelper.getFilesPath(holder.activity) + "/" + holder.activity.template.name + ".dng");
        // The authority must match a FileProvider declared by the app, or getUriForFile throws,
        // and this call sits outside the try block.
        Uri uri = FileProvider.getUriForFile(this.holder.activity, "com.pelbevan.lightroom.fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Limiting the intent to one package means that if that app is missing, startActivity
        // throws, and the catch turns this into a toast.
        intent.setPackage("com.adobe.lrmobile");
        intent.setType("image/dng");
        try {
            this.holder.activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this.holder.activity, "Something went wrong", Toast.LENGTH_SHORT).show();
        }
    }
}
