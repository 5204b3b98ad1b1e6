/*
 * Lists the presets of one category, named by the "cat" intent extra, in a two-column staggered
 * grid, loading them page by page from a JSON endpoint. loadPresets posts the page number, a
 * random seed and the category, and its response appends to, or on refresh replaces, the presets
 * list the adapter shows. Reaching the last item after a finished load requests the next page,
 * while pull-to-refresh and the retry view restart at page 1 with a new seed. The callbacks switch
 * the progress, empty and refresh indicators.
 */
package com.pelbevan.lightroom.activity;

import adapter.PresetAdapter;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.presets.HomeTemplateListType;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.pelbevan.lightroom.R;
import com.pelbevan.lightroom.model.Template;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.ActivityUtils;

public class PresetListActivity extends AppCompatActivity {

    public PresetAdapter adapter;
    /**
     * Shared with PresetAdapter and changed in place, followed by notifyDataSetChanged.
     */
    public final ArrayList<Template> presets = new ArrayList<>();
    public RecyclerView recyclerView;
    /**
     * Page the next request asks for; 1 after a restart.
     */
    public int page = 1;
    public SwipeRefreshLayout refreshLayout;
    public LinearLayout progressLayout;
    public LinearLayout emptyLayout;
    public LinearLayout retryLayout;
    /**
     * Size of the first successful page; a later page of another size ends paging, e.g. 20 then 12
     * sets hasMore false.
     */
    public int totalCount;
    public boolean hasMore;
    /**
     * Sent with every request; redrawn each time paging restarts at page 1.
     */
    public int seed = 1;
    /**
     * True once the last request has answered; it starts false, so scrolling pages nothing before
     * the first response, and the scroll check clears it so one end-of-list event starts at most
     * one request.
     */
    public boolean loading = false;
    public String category = "";

    public void back(View view) {
        onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preset_list);

        ActivityUtils.setupPresetListScreen(this);

        category = getIntent().getStringExtra("cat");
        TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText(category + " Preset");
        progressLayout = findViewById(R.id.llProgress);
        recyclerView = findViewById(R.id.rvHome);
        refreshLayout = findViewById(R.id.swipeRefresh);
        emptyLayout = findViewById(R.id.relDataNotFound);
        retryLayout = findViewById(R.id.llRetry);

        // nextInt(1000) yields 0..999, so the seed is 1..1000.
        seed = new Random().nextInt(1000) + 1;
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // With two spans the array holds one last-visible position per column; the larger
                // is the grid's last visible item.
                int[] positions = layoutManager.findLastVisibleItemPositions(null);
                if (Math.max(positions[0], positions[1]) == adapter.getItemCount() - 1 && loading) {
                    //bottom of list!
                    loading = false;
                    // Without more pages loading stays false, so paging stops until a refresh or
                    // retry answers.
                    if (hasMore) {
                        page++;
                        progressLayout.setVisibility(View.VISIBLE);
                        loadPresets(false);
                    }
                }
            }
        });
        adapter = new PresetAdapter(this, presets);
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                seed = new Random().nextInt(1000) + 1;
                progressLayout.setVisibility(View.VISIBLE);
                // Passing true clears the old items only once a good response arrives, so a failed
                // refresh keeps them.
                loadPresets(true);
            }
        });
        retryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                page = 1;
                seed = new Random().nextInt(1000) + 1;
                progressLayout.setVisibility(View.VISIBLE);
                loadPresets(true);
            }
        });
        loadPresets(false);
    }

    public final void loadPresets(final boolean isRefresh) {
        // Hidden for every request; the callbacks show it again only on page 1 with no items.
        emptyLayout.setVisibility(View.GONE);
        JSONObject params = new JSONObject();
        try {
            params.put("page_number", page);
            params.put("seed", seed);
            params.put("category", category);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Volley sends the non-null params as a JSON POST body; each call builds a new request
        // queue.
        JsonObjectRequest objectRequest = new JsonObjectRequest("https://presets.example/api/CategoryPresetsList.php", params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("response json", response.toString());
                // Set on any parsed response, even when success is false, and on an error, so the
                // bottom-of-list check works again. An error or a page that fails to parse steps
                // page back, so the next scroll asks for that page again.
                loading = true;
                ArrayList<Template> dataList = presets;
                try {
                    // If success is false the list and hasMore stay as they were, though the
                    // indicators below are still reset.
                    if (response.getBoolean("success")) {
                        JSONObject data = response.getJSONObject("data");
                        JSONArray plist = data.getJSONArray("presets_list");
                        Gson gson = new Gson();
                        Type type = new HomeTemplateListType().type;
                        ArrayList<Template> list = gson.fromJson(plist.toString(), type);
                        // Only a successful first page sets totalCount, which later pages are
                        // compared with.
                        if (page == 1) {
                            totalCount = list.size();
                        }
                        if (totalCount != list.size()) {
                            hasMore = false;
                        } else {
                            hasMore = true;
                        }
                        if (isRefresh) {
                            dataList.clear();
                        }
                        dataList.addAll(list);
                        Log.e("AdsActivity", "Size dataList: " + dataList.size());
                        adapter.notifyDataSetChanged();
                    }
                    if (page == 1) {
                        if (dataList.size() == 0) {
                            emptyLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    progressLayout.setVisibility(View.GONE);
                    refreshLayout.setRefreshing(false);
                } catch (Exception e) {
                    e.printStackTrace();
                    progressLayout.setVisibility(View.GONE);
                    refreshLayout.setRefreshing(false);
                    if (page == 1) {
                        if (dataList.size() == 0) {
                            emptyLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    if (page > 1) {
                        page--;
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                progressLayout.setVisibility(View.GONE);
                refreshLayout.setRefreshing(false);
                if (page == 1) {
                    if (presets.size() == 0) {
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                }
                loading = true;
                if (page > 1) {
                    page--;
                }
            }
        });
        Volley.newRequestQueue(this).add(objectRequest);
    }
}
