/*
 * Shows the premium presets in a two-column staggered grid loaded one page at a time, with
 * pull-to-refresh and load-more on scroll. onViewCreated binds the views, draws a random seed,
 * installs the scroll and refresh listeners and requests page 1. loadPresets posts the page
 * number, seed and the type "premium" through Volley. Its listeners decode the reply with Gson and
 * add the items to the list PresetAdapter renders. pageNumber, seed, hasMore and loading are
 * shared by these listeners. Load-more fires only after a prior response or error has set loading
 * to true, and only while hasMore holds.
 */
package app.presets;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import com.pelbevan.lightroom.R;
import com.pelbevan.lightroom.model.Template;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Random;

import adapter.PresetAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class PremiumFragment extends Fragment {

    public RecyclerView recyclerView;
    public LinearLayout progressLayout;
    /**
     * PresetAdapter receives this very list, and loadPresets modifies it in place and then calls
     * notifyDataSetChanged.
     */
    public ArrayList<Template> templates = new ArrayList<>();
    public PresetAdapter adapter;
    /**
     * The 1-based page to fetch. The scroll listener increments it, refresh resets it to 1, and a
     * failure on a later page decrements it.
     */
    public int pageNumber = 1;
    /**
     * Count of items in the last page 1 reply. A later page of equal length signals that more may
     * follow.
     */
    public int firstPageSize;
    public boolean hasMore;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Sent with every page request. It is unchanged across load-more calls and redrawn in 1..1000
     * on view creation and on refresh.
     */
    public int seed = 1;
    /**
     * Gate for load-more. It stays false until a response or error arrives and is cleared whenever
     * the scroll listener acts, so one bottom trigger counts per response or error.
     */
    public boolean loading = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the same layout and view ids as the home list. attachToRoot is false because the
        // fragment manager attaches the view.
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        recyclerView = view.findViewById(R.id.rvHome);
        progressLayout = view.findViewById(R.id.llProgress);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefresh);

        // nextInt(1000) returns 0..999, so the seed ends up in 1..1000.
        seed = new Random().nextInt(1000) + 1;

        // Two spans make findLastVisibleItemPositions return two values, one per column, so
        // indexes 0 and 1 are valid.
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // load the next page once the last item is reached
                int[] positions = layoutManager.findLastVisibleItemPositions(null);
                // Example: with 10 items and last visible positions 8 and 9, max is 9 = 10 - 1, so
                // the last item is on screen.
                if (Math.max(positions[0], positions[1]) == adapter.getItemCount() - 1) {
                    if (loading) {
                        // The gate is cleared before hasMore is tested, so once the last page is
                        // in, scrolling sends nothing until a refresh response reopens it.
                        loading = false;
                        if (hasMore) {
                            pageNumber = pageNumber + 1;
                            progressLayout.setVisibility(View.VISIBLE);
                            loadPresets(false);
                        }
                    }
                }
            }
        });

        adapter = new PresetAdapter(getActivity(), templates);
        recyclerView.setAdapter(adapter);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //refresh the list
                pageNumber = 1;
                // Page 1 is fetched again under a newly drawn seed rather than the earlier one.
                seed = new Random().nextInt(1000) + 1;
                progressLayout.setVisibility(View.VISIBLE);
                // Passing true removes the old items only when the new page arrives with success
                // true. If it fails, they stay visible.
                loadPresets(true);
            }
        });

        loadPresets(false);

    }

    /**
     * Builds a body from the current pageNumber, seed and the premium type, then queues a POST.
     * pageNumber is read again inside the listeners when the reply lands. refresh only controls
     * whether templates is cleared before appending.
     */
    public final void loadPresets(final boolean refresh) {
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("page_number", pageNumber);
            jsonBody.put("seed", seed);
            // The type value is the only difference from the body sent by the home list, which has
            // no type key.
            jsonBody.put("type", "premium");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, "https://www.presets-host.example/app/api/PresetsList.php", jsonBody, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("response json", response.toString());
                // Set on every response that reaches this listener, even when success is false or
                // parsing throws, and on an error. An error or a page that fails to parse steps
                // pageNumber back, so the next scroll asks for that page again.
                loading = true;
                try {
                    if (response.getBoolean("success")) {
                        // data.presets_list is converted to a string and parsed by Gson into
                        // Template objects using the type from PremiumTemplateListType.
                        ArrayList<Template> dataList = new Gson().fromJson(response.getJSONObject("data").getJSONArray("presets_list").toString(), new PremiumTemplateListType().type);
                        if (pageNumber == 1) {
                            firstPageSize = dataList.size();
                        }
                        // For example, with 20 items on page 1, another page of 20 keeps hasMore
                        // true, and a page of 5 sets it false so no more pages are requested.
                        if (firstPageSize != dataList.size()) {
                            hasMore = false;
                        } else {
                            hasMore = true;
                        }
                        if (refresh) {
                            templates.clear();
                        }
                        templates.addAll(dataList);
                        Log.e("AdsActivity", "Size dataList: " + templates.size());
                        adapter.notifyDataSetChanged();
                    }
                    // This also runs when success is false, in which case neither templates nor
                    // pageNumber changes.
                    progressLayout.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);

                } catch (Exception e) {
                    // A missing key or a Gson parsing failure ends up here.
                    e.printStackTrace();
                    progressLayout.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);
                    if (pageNumber > 1) {
                        pageNumber = pageNumber - 1;
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                progressLayout.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                loading = true;
                // The guard stops pageNumber from dropping below 1 when page 1 fails.
                if (pageNumber > 1) {
                    pageNumber = pageNumber - 1;
                }
            }
        });

        // requireContext throws IllegalStateException if the fragment is detached, so the fragment
        // must be attached at this point. Each call creates a new request queue.
        Volley.newRequestQueue(requireContext()).add(request);
    }

}
