/*
 * Binds each Template of a shared list to an item_preset row, showing its name and loading its
 * image with Glide. A tap starts PresetDetailsActivity with the template turned into JSON under
 * the "template" extra, which that screen parses back with Gson.
 */
package adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.pelbevan.lightroom.R;
import com.pelbevan.lightroom.activity.PresetDetailsActivity;
import com.pelbevan.lightroom.model.Template;

import java.util.List;

/**
 * Grid of presets: image and name. A click opens PresetDetailsActivity with that template.
 */
public class PresetAdapter extends RecyclerView.Adapter<PresetAdapter.Holder> {

    public final Activity activity;
    /**
     * Held by reference, not copied, so the owner can fill this same list later and then notify
     * the adapter.
     */
    public final List<Template> templates;

    public PresetAdapter(Activity activity, List<Template> templates) {
        this.activity = activity;
        this.templates = templates;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_preset, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Template template = templates.get(position);
        holder.name.setText(template.name);
        Glide.with(activity).load(template.image).into(holder.image);
        // Set on every bind because holders are reused; the lambda captures this position's
        // template, so a recycled row opens the preset it now shows.
        holder.itemView.setOnClickListener(view -> {
            Intent intent = new Intent(activity, PresetDetailsActivity.class);
            intent.putExtra("template", new Gson().toJson(template));
            activity.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return templates.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView name;

        public Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.ivPreset);
            name = itemView.findViewById(R.id.tvName);
        }
    }
}
