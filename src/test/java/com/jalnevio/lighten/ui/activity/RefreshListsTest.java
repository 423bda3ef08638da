/*
 * Drives each paged list screen through one fixed script against the shared backend server. The
 * script lets the first page settle, then pulls to refresh, then makes the next page fail twice
 * from the foot, then ends with a refresh that fails or comes back empty. Each step is a trigger
 * passed to load, which uses the ThreadUtils pool's task counters to know when the background load
 * has ended; the main looper is then idled by hand, so the test sees the list both before and
 * after the UI thread applies the result. BackendServer.sFailNext is static state shared with the
 * server: a test sets it to an api name, and the next call to that api fails. main and child reach
 * a tab's fragment inside MainActivity; the other tests host their fragment or activity directly.
 */
package com.jalnevio.lighten.ui.activity;

import static com.jalnevio.lighten.ui.activity.EditMyDataActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioButton;

import com.jalnevio.lighten.R;
import com.jalnevio.lighten.cachemanager.LoadData;
import com.jalnevio.lighten.ui.fragment.StylistProductFragment;
import com.jalnevio.lighten.ui.fragment.collect_fragment.ProductFragment;
import com.jalnevio.lighten.ui.fragment.korea_fragment.KoreaPicFragment;
import com.jalnevio.lighten.ui.fragment.koreaMania_fragment.InformationFragment;
import com.jalnevio.lighten.ui.fragment.koreaMania_fragment.ProjectFragment;
import com.jalnevio.lighten.ui.fragment.message_fragment.MessageFragment;
import com.jalnevio.lighten.ui.fragment.service_fragment.ServiceShowFragment;
import com.jalnevio.lighten.utils.ContentUtil;
import com.jalnevio.lighten.utils.SpUtil;
import com.jalnevio.lighten.utils.ThreadUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import lighten.server.BackendServer;

/** The paged lists with pull to refresh and a foot that loads more, on their screens. */
@RunWith(RobolectricTestRunner.class)
public class RefreshListsTest {
    static {
        // The static initialiser runs once, when the class loads and before any test, so every
        // screen's first request has a server to reach.
        BackendServer.startShared();
    }

    /**
     * Once earlier loads are done and shown, runs start, then waits (without running the UI thread)
     * until the loader threads are done.
     */
    private static void load(Runnable start) throws Exception {
        // ThreadUtils' private executor is read by reflection; its active and completed counts are
        // the only signal this class has for when a load has finished.
        ThreadPoolExecutor pool = ReflectionHelpers.getStaticField(ThreadUtils.class, "sExecutor");
        // Waiting for an idle pool and then draining the main looper means earlier loads have
        // finished and been shown before the baseline is taken. Without this, a late task from the
        // previous step would be counted as this trigger's load.
        waitFor(() -> pool.getActiveCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        // This is the baseline: the trigger counts as having loaded once the completed count moves
        // past this value.
        long done = pool.getCompletedTaskCount();
        start.run();
        // Polls every 20 ms for at most 250 rounds, about five seconds, until at least one more
        // task has completed and none is still running. The main looper is not idled here, so any
        // result posted to the UI thread is still queued when load returns.
        for (int i = 0; i < 250 && (pool.getCompletedTaskCount() == done || pool.getActiveCount() > 0); i++) Thread.sleep(20);
        // Fails the test if the trigger started no pool task, or if none finished in time, so
        // later checks never run against a screen that did not reload.
        assertTrue("a load ran", pool.getCompletedTaskCount() > done);
    }

    /** A pull to refresh as the gesture ends it: the spinner shows and the list's listener runs. */
    private static void pull(SwipeRefreshLayout srl) {
        // Sets the spinner first, as a finished drag would, then calls the private mListener
        // directly, because the test has no touch gesture that would reach it.
        srl.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(srl, "mListener")).onRefresh();
    }

    /** A scroll that comes to rest with the foot in view. */
    private static void scrollToFoot(RecyclerView list) {
        // Jumps to the last adapter position, the foot, and idles so it is laid out. The one-pixel
        // smoothScrollBy followed by stopScroll then puts the list through a scroll that comes to
        // rest, which is the state a foot-visible listener reacts to.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        list.smoothScrollBy(0, 1);
        list.stopScroll();
    }

    /**
     * On a list of {@code rows} rows from {@code api}: a refresh changes the rows on the UI thread
     * only and ends; a failed next page leaves the list shown, and the foot asks again; a refresh
     * that fails (or comes back empty after {@code emptying}) empties the list and ends.
     */
    private static void pages(Fragment f, RecyclerView list, String api, int rows, Runnable emptying) throws Exception {
        // The list's direct parent must be the SwipeRefreshLayout; the cast fails on any other
        // layout.
        SwipeRefreshLayout srl = (SwipeRefreshLayout) list.getParent();
        // Starts from a settled first page: exactly rows items and no spinner.
        waitFor(() -> list.getAdapter().getItemCount() == rows && !srl.isRefreshing());
        load(() -> pull(srl));
        // load left the UI thread queue untouched, so a loader that changed the adapter from its
        // own thread would fail here.
        assertEquals("rows untouched before the UI thread runs", rows, list.getAdapter().getItemCount());
        // Once the UI thread runs, the refresh has reloaded the same first page and turned its
        // spinner off.
        waitFor(() -> !srl.isRefreshing() && list.getAdapter().getItemCount() == rows);
        // Two rounds show that a failure does not stop the foot. In the second round load still
        // demands a new task, so the foot must ask again after the first failure.
        for (int i = 0; i < 2; i++) {
            BackendServer.sFailNext = api;
            load(() -> scrollToFoot(list));
            // Null means the request for this api really went out and the server used up the
            // failure.
            assertNull(BackendServer.sFailNext);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(list.isShown());
            // A failed page neither empties the list nor adds rows to it.
            assertEquals(rows, list.getAdapter().getItemCount());
            list.scrollToPosition(0); // up to the first row again
            // Idling here lets the jump back to the top take effect, so the next scrollToFoot is a
            // fresh arrival at the foot.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // With no emptying action the refresh itself fails. Otherwise emptying changes the server
        // data; for example, unliking the only collected picture makes the refresh come back with
        // no rows.
        if (emptying == null) BackendServer.sFailNext = api; else emptying.run();
        load(() -> pull(srl));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(srl.isRefreshing());
        // Either way the adapter ends with zero items, not even a head or foot, and the
        // no_data_text view of the fragment is shown.
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(f.getView().findViewById(R.id.no_data_text).isShown());
    }

    /** A next page that failed comes on the next scroll to the foot: {@code rows} become {@code more}. */
    private static void again(RecyclerView list, String api, int rows, int more) throws Exception {
        // again starts once the first page's rows items are in the adapter.
        waitFor(() -> list.getAdapter().getItemCount() == rows);
        // The first request from the foot will fail.
        BackendServer.sFailNext = api;
        load(() -> scrollToFoot(list));
        // This second scroll, made outside load, is the retry; the wait below shows that it
        // fetched page two. For the service tab, 11 items become 13.
        scrollToFoot(list);
        waitFor(() -> list.getAdapter().getItemCount() == more);
    }

    /**
     * Stores the token first (null means logged out), builds MainActivity, then checks a bottom
     * radio button to switch tabs. The idle lets the tab's fragment and its children be created.
     */
    private static MainActivity main(String token, int button) {
        SpUtil.putString(RuntimeEnvironment.getApplication(), ContentUtil.TOKEN_VALUE, token);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) a.findViewById(button)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /**
     * Tab fragments are found by a tag equal to the tab index as a string. The method returns the
     * first child fragment of the requested type and throws AssertionError if none exists.
     */
    private static <T extends Fragment> T child(MainActivity a, int tab, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().findFragmentByTag("" + tab).getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static RecyclerView list(Fragment f, int id) {
        return (RecyclerView) f.getView().findViewById(id);
    }

    @Test
    public void theServiceTabsWorks() throws Exception {
        // Logged out, the korea bottom button shows tab 0, where ServiceShowFragment's first page
        // comes to 11 items.
        ServiceShowFragment f = child(main(null, R.id.rb_bottom_korea), 0, ServiceShowFragment.class);
        pages(f, list(f, R.id.rv_recycler_layout), "getIndexCollection.do", 11, null);
    }

    @Test
    public void aFailedSecondPageOfTheServiceTabsWorksComesAgain() throws Exception {
        again(list(child(main(null, R.id.rb_bottom_korea), 0, ServiceShowFragment.class), R.id.rv_recycler_layout), "getIndexCollection.do", 11, 13);
    }

    @Test
    public void theMessagesTab() throws Exception {
        // The messages tab loads only with a token, so ContentUtil.ACCESS_TOKEN is stored.
        MessageFragment f = child(main(ContentUtil.ACCESS_TOKEN, R.id.rb_bottom_message), 2, MessageFragment.class);
        pages(f, list(f, R.id.rv_recycler_layout), "getCmKfigureMessage.do", 4, null);
    }

    @Test
    public void theKoreaTabsNews() throws Exception {
        ProjectFragment f = child(main(null, R.id.rb_bottom_koreamania), 3, ProjectFragment.class);
        pages(f, list(f, R.id.rv_recycler_layout), "queryKoreaNews.do", 3, null);
    }

    @Test
    public void aFailedSecondPageOfTheKoreaTabsFashionNewsComesAgain() throws Exception {
        MainActivity a = main(null, R.id.rb_bottom_koreamania);
        ((ViewPager) a.findViewById(R.id.koreamania_vp_content)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        again(list(child(a, 3, InformationFragment.class), R.id.rv_recycler_layout), "queryKoreaNews.do", 11, 12);
    }

    /** Likes (or with quitWorks.do unlikes) the pictures numbered first to last. */
    private static void pictures(String token, String action, int first, int last) {
        // The like form is ckcwType 3 with a worksId. One map is reused and only worksId changes
        // in each round.
        Map<String, String> like = new HashMap<>();
        like.put("ckcwType", "3");
        // The range is inclusive: 1002..1002 posts once, and 1001..1011 posts eleven times.
        for (int id = first; id <= last; id++) {
            like.put("worksId", "" + id);
            LoadData.getInstance().postBeanData(ContentUtil.BASE_URL + action, null, like, token);
        }
    }

    @Test
    public void collectedPicturesUntilTheLastIsUnliked() throws Exception {
        // A new user starts with nothing collected, so the single liked picture yields a 2-item
        // list.
        String token = MainActivityTest.newUser("13600000091");
        pictures(token, "saveWorks.do", 1002, 1002);
        ProductFragment f = child(main(token, R.id.rb_bottom_collec), 1, ProductFragment.class);
        // emptying unlikes that picture before the last refresh, so the refresh returns an empty
        // page instead of failing.
        pages(f, list(f, R.id.rv_recycler_layout), "getWorksList.do", 2, () -> pictures(token, "quitWorks.do", 1002, 1002));
    }

    @Test
    public void aFailedSecondPageOfPicturesComesAgain() throws Exception {
        String token = MainActivityTest.newUser("13600000092");
        // Eleven liked pictures give 11 items on the first page; page two brings the total to 12.
        pictures(token, "saveWorks.do", 1001, 1011);
        ProductFragment f = child(main(token, R.id.rb_bottom_collec), 1, ProductFragment.class);
        again(list(f, R.id.rv_recycler_layout), "getWorksList.do", 11, 12);
    }

    private static Fragment designerWorks() {
        // The works screen is opened for designer id "11", passed as a string extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StylistProductActivity.class).putExtra("id", "11");
        StylistProductActivity a = Robolectric.buildActivity(StylistProductActivity.class, intent).setup().get();
        Fragment f = a.getSupportFragmentManager().getFragments().get(0);
        // The activity's first fragment must be the works list; the assertion guards the casts
        // that follow.
        assertTrue(f instanceof StylistProductFragment);
        return f;
    }

    @Test
    public void aDesignersWorks() throws Exception {
        Fragment f = designerWorks();
        pages(f, list(f, R.id.rv_stylist_product), "getDesignerCollection.do", 12, null);
    }

    @Test
    public void aFailedSecondPageOfADesignersWorksComesAgain() throws Exception {
        again(list(designerWorks(), R.id.rv_stylist_product), "getDesignerCollection.do", 12, 13);
    }

    @Test
    public void theKoreaPictures() throws Exception {
        FragmentActivity a = Robolectric.setupActivity(FragmentActivity.class);
        KoreaPicFragment f = new KoreaPicFragment();
        // KoreaPicFragment is hosted in a plain FragmentActivity. commitNow makes its view exist
        // before list looks it up.
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        pages(f, list(f, R.id.rv_korea_layout), "getIndexCollection.do", 12, null);
    }
}
