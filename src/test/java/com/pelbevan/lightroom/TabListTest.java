/*
 * Checks the Home, Popular and Premium tab lists in MainActivity. setUp waits until all three
 * fragments show their first page. Expected pages are built by sending the same request body to
 * the server through page and body, then compared with each fragment's templates. Request bodies
 * are compared as exact strings against server.listRequests. This is how tests check what was
 * asked for, including retries after a failure and refreshes with a new seed. Paging is triggered
 * by scrollToEnd, and refresh by pull, which calls the refresh listener directly.
 */
package com.pelbevan.lightroom;

import static com.pelbevan.lightroom.AppStart.idleUntil;
import static com.pelbevan.lightroom.AppStart.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.presets.HomeFragment;
import app.presets.PopularFragment;
import app.presets.PremiumFragment;

import com.pelbevan.lightroom.activity.MainActivity;
import com.pelbevan.lightroom.model.Template;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import presetserver.PresetServer;

/** The Home, Popular and Premium tab lists: first page, paging, refresh and failures. */
@RunWith(RobolectricTestRunner.class)
public class TabListTest {

    private PresetServer server;
    private MainActivity main;
    private HomeFragment home;
    private PopularFragment popular;
    private PremiumFragment premium;

    @Before
    public void setUp() throws Exception {
        server = AppStart.reset();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        home = AppStart.fragment(main, HomeFragment.class);
        popular = AppStart.fragment(main, PopularFragment.class);
        premium = AppStart.fragment(main, PremiumFragment.class);
        // Every test assumes all three first pages are already in place.
        assertTrue(idleUntil(() -> !home.templates.isEmpty() && !popular.templates.isEmpty() && !premium.templates.isEmpty()));
    }

    /** The names of the page the server answers to this request body. */
    static List<String> page(PresetServer server, String body, boolean byCategory) throws Exception {
        // server.list answers the same way the app's request would, so the expected page matches
        // the fragment's seed.
        JSONArray list = new JSONObject(server.list(body, byCategory)).getJSONObject("data").getJSONArray("presets_list");
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.length(); i++) {
            names.add(list.getJSONObject(i).getString("name"));
        }
        return names;
    }

    static List<String> names(List<Template> templates) {
        List<String> names = new ArrayList<>();
        for (Template template : templates) {
            names.add(template.name);
        }
        return names;
    }

    private String body(int page, int seed, String type) {
        // The string must match the app's request exactly, key order included, because
        // listRequests are compared as strings. For example, body(2, 7, "popular") gives
        // {"page_number":2,"seed":7,"type":"popular"}. A null type leaves out the key, as Home
        // does.
        return "{\"page_number\":" + page + ",\"seed\":" + seed + (type == null ? "" : ",\"type\":\"" + type + "\"") + "}";
    }

    private void scrollToEnd(String tab, RecyclerView list) {
        // The tab is selected first so that its list is the one on screen. Then scrolling to the
        // last adapter position triggers the next page.
        withText(main.findViewById(R.id.magic_indicator6), tab).performClick();
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
    }

    @Test
    public void eachTabListsPage1OfItsType() throws Exception {
        assertEquals(page(server, body(1, home.seed, null), false), names(home.templates));
        assertEquals(page(server, body(1, popular.seed, "popular"), false), names(popular.templates));
        assertEquals(page(server, body(1, premium.seed, "premium"), false), names(premium.templates));
        assertTrue(server.listRequests.contains(body(1, home.seed, null)));
    }

    @Test
    public void scrollingToTheEndAppendsTheNextPageUntilAShortOne() throws Exception {
        List<String> expected = names(popular.templates);
        scrollToEnd("Popular", popular.recyclerView);
        // The first page holds 6 items, so more than 6 means page 2 was appended.
        assertTrue(idleUntil(() -> popular.templates.size() > 6));
        expected.addAll(page(server, body(2, popular.seed, "popular"), false));
        assertEquals(expected, names(popular.templates));
        assertTrue(server.listRequests.contains(body(2, popular.seed, "popular")));

        // Page 2 is short, so a second scroll to the end must not send another request. The
        // request count has to stay the same.
        int requests = server.listRequests.size();
        scrollToEnd("Popular", popular.recyclerView);
        assertTrue(idleUntil(() -> !popular.loading));
        assertEquals(requests, server.listRequests.size());
    }

    @Test
    public void pullToRefreshReloadsPage1WithANewSeed() throws Exception {
        scrollToEnd("Home", home.recyclerView);
        // 12 items is two pages of 6. After the refresh the list must drop back to a single page
        // of 6.
        assertTrue(idleUntil(() -> home.templates.size() == 12));
        pull(home.swipeRefreshLayout);
        assertTrue(idleUntil(() -> home.templates.size() == 6));
        assertEquals(page(server, body(1, home.seed, null), false), names(home.templates));
        // The refresh request has to carry home.seed as it stands after the refresh, which is the
        // new seed.
        assertTrue(server.listRequests.get(server.listRequests.size() - 1).equals(body(1, home.seed, null)));
    }

    @Test
    public void serverErrorOrUnsuccessfulPageLeavesTheListAndHidesProgress() throws Exception {
        List<String> before = names(home.templates);
        server.failing = true;
        pull(home.swipeRefreshLayout);
        // A failed refresh must hide both the progress layout and the spinner while leaving the
        // old items in place.
        assertTrue(idleUntil(() -> home.progressLayout.getVisibility() == View.GONE && !home.swipeRefreshLayout.isRefreshing()));
        assertEquals(before, names(home.templates));

        server.failing = false;
        before = names(premium.templates);
        scrollToEnd("Premium", premium.recyclerView);
        // Premium's second page moves pageNumber to 2 but adds nothing to the list.
        assertTrue(idleUntil(() -> premium.pageNumber == 2 && premium.progressLayout.getVisibility() == View.GONE));
        assertEquals(before, names(premium.templates));
    }

    /** Scrolls a list to its end while the server fails, then again from the top once it answers. */
    static void failThenScrollAgain(PresetServer server, RecyclerView list, Runnable scrollToEnd, View progress, String body) throws Exception {
        server.failing = true;
        scrollToEnd.run();
        // The failing request must be recorded and its progress hidden before the server recovers.
        assertTrue(idleUntil(() -> server.listRequests.contains(body) && progress.getVisibility() == View.GONE));
        server.failing = false;
        list.scrollToPosition(0);
        // Scrolling back to the top and waiting for layout lets the next scroll to the end count
        // as a fresh one.
        idleUntil(() -> !list.isLayoutRequested());
        scrollToEnd.run();
        // The same body sent exactly twice shows that the failed page was asked for again, not
        // skipped.
        assertTrue(idleUntil(() -> Collections.frequency(server.listRequests, body) == 2 && progress.getVisibility() == View.GONE));
    }

    @Test
    public void aLaterPageThatFailsIsRequestedAgainOnTheNextScroll() throws Exception {
        List<String> expected = names(home.templates);
        failThenScrollAgain(server, home.recyclerView, () -> scrollToEnd("Home", home.recyclerView), home.progressLayout, body(2, home.seed, null));
        expected.addAll(page(server, body(2, home.seed, null), false));
        assertEquals(expected, names(home.templates));

        expected = names(popular.templates);
        failThenScrollAgain(server, popular.recyclerView, () -> scrollToEnd("Popular", popular.recyclerView), popular.progressLayout, body(2, popular.seed, "popular"));
        expected.addAll(page(server, body(2, popular.seed, "popular"), false));
        assertEquals(expected, names(popular.templates));

        // For Premium only the retry is checked, not the list contents.
        failThenScrollAgain(server, premium.recyclerView, () -> scrollToEnd("Premium", premium.recyclerView), premium.progressLayout, body(2, premium.seed, "premium"));
    }

    /** What the pull gesture ends in: Robolectric does not finish the spinner's animation that calls it. */
    static void pull(SwipeRefreshLayout layout) {
        layout.setRefreshing(true);
        // The listener is called directly after setRefreshing(true), so the fragment sees the same
        // state a real pull would leave.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(layout, "mListener").onRefresh();
    }
}
