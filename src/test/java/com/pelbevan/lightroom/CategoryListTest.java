/*
 * Opens PresetListActivity for a category against the preset server from AppStart.reset and
 * compares what it lists with the server's pages for the exact request bodies. The tests cover
 * paging to the end, a failed later page, retry and pull-to-refresh, and a category with no
 * presets.
 */
package com.pelbevan.lightroom;

import static com.pelbevan.lightroom.AppStart.idleUntil;
import static com.pelbevan.lightroom.TabListTest.names;
import static com.pelbevan.lightroom.TabListTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pelbevan.lightroom.activity.PresetListActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import presetserver.PresetServer;

/** PresetListActivity, started by intent with extra "cat" as `am start --es cat X` would. */
@RunWith(RobolectricTestRunner.class)
public class CategoryListTest {

    private PresetServer server;

    private PresetListActivity open(String category) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PresetListActivity.class).putExtra("cat", category);
        return Robolectric.buildActivity(PresetListActivity.class, intent).setup().get();
    }

    /**
     * Rebuilds the JSON the activity posts, with the same key order and no spaces, because bodies
     * are compared as strings with server.listRequests; seed and category come from the activity
     * itself.
     */
    private String body(int page, PresetListActivity list) {
        return "{\"page_number\":" + page + ",\"seed\":" + list.seed + ",\"category\":\"" + list.category + "\"}";
    }

    @Test
    public void listsTheCategoryAndPagesToItsEnd() throws Exception {
        server = AppStart.reset();
        PresetListActivity list = open("Portrait");
        assertEquals("Portrait Preset", ((TextView) list.findViewById(R.id.tvTitle)).getText().toString());
        assertTrue(idleUntil(() -> !list.presets.isEmpty()));
        // The list must match, in order, what the server gives for the page 1 body.
        List<String> expected = page(server, body(1, list), true);
        assertEquals(expected, names(list.presets));

        list.recyclerView.smoothScrollToPosition(list.presets.size() - 1);
        // Scrolling to the last row loads page 2; seven presets in all means page 2 ends the
        // category.
        assertTrue(idleUntil(() -> list.presets.size() == 7));
        expected.addAll(page(server, body(2, list), true));
        assertEquals(expected, names(list.presets));
        int requests = server.listRequests.size();
        // A further scroll after the end must send no request, so the count of list requests is
        // unchanged once loading stops.
        list.recyclerView.smoothScrollToPosition(6);
        assertTrue(idleUntil(() -> !list.loading));
        assertEquals(requests, server.listRequests.size());

        list.back(null);
        assertTrue(list.isFinishing());
    }

    @Test
    public void aLaterPageThatFailsIsRequestedAgainOnTheNextScroll() throws Exception {
        server = AppStart.reset();
        PresetListActivity list = open("Portrait");
        assertTrue(idleUntil(() -> !list.presets.isEmpty()));
        List<String> expected = names(list.presets);
        // Page 2 fails once, then the next scroll to row 5 must request the same page 2 body again
        // and append it.
        TabListTest.failThenScrollAgain(server, list.recyclerView, () -> list.recyclerView.smoothScrollToPosition(5), list.progressLayout, body(2, list));
        expected.addAll(page(server, body(2, list), true));
        assertEquals(expected, names(list.presets));
    }

    @Test
    public void refreshAndRetryReloadPage1() throws Exception {
        server = AppStart.reset();
        // With every request failing, page 1 ends in the empty view; the retry control then
        // reloads page 1.
        server.failing = true;
        PresetListActivity list = open("Travel");
        assertTrue(idleUntil(() -> list.emptyLayout.getVisibility() == View.VISIBLE));
        server.failing = false;
        list.retryLayout.performClick();
        assertTrue(idleUntil(() -> !list.presets.isEmpty()));
        assertEquals(View.GONE, list.emptyLayout.getVisibility());
        assertEquals(page(server, body(1, list), true), names(list.presets));

        // Pull-to-refresh sends the page 1 body again and leaves just that page, rather than
        // appending to what was listed.
        TabListTest.pull(list.refreshLayout);
        assertTrue(idleUntil(() -> !list.refreshLayout.isRefreshing()));
        assertEquals(body(1, list), server.listRequests.get(server.listRequests.size() - 1));
        assertEquals(page(server, body(1, list), true), names(list.presets));
    }

    @Test
    public void unknownCategoryShowsTheEmptyView() throws Exception {
        AppStart.reset();
        // A category the server has no presets for ends with the empty view and an empty list.
        PresetListActivity list = open("Nature");
        assertTrue(idleUntil(() -> list.emptyLayout.getVisibility() == View.VISIBLE));
        assertTrue(list.presets.isEmpty());
    }
}
