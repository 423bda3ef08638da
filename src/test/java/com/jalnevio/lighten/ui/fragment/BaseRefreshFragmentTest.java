/*
 * Checks BaseRefreshFragment's paging through Pages, a subclass that serves up to ten rows per
 * load, logs each LoadState it is asked for, and returns null when total is negative. Each test
 * hosts the fragment in a FragmentActivity with show and polls with waitFor, which advances the
 * main looper so background loads post back. Because the foot view is on, every expected adapter
 * count is the row count plus one.
 */
package com.jalnevio.lighten.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnevio.lighten.R;
import com.jalnevio.lighten.bean.BodyBean;
import com.jalnevio.lighten.holder.MyViewHolder;
import com.jalnevio.lighten.inteface.ItemType;
import com.jalnevio.lighten.view.FootViewLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class BaseRefreshFragmentTest {

    /** A list of {@code total} rows served ten to a page; null when {@code total} is negative. */
    public static class Pages extends BaseRefreshFragment {
        /**
         * 13 rows gives a full first page of 10 and a second page of 3.
         */
        int total = 13;
        final List<LoadState> requests = new ArrayList<>();

        @Override
        protected Collection<? extends ItemType> setNetData(LoadState state) {
            // Every load is logged, so a test can check that the second request was MORELOAD.
            requests.add(state);
            // A negative total acts as a failed load, which must show the no-data view.
            if (total < 0) return null;
            List<ItemType> page = new ArrayList<>();
            // MORELOAD starts at row 10 and any other state at 0, each capped at ten rows: with
            // total 13, the first load gives rows 0–9 and MORELOAD gives rows 10–12, three rows.
            for (int i = state == LoadState.MORELOAD ? 10 : 0; i < total && page.size() < 10; i++) page.add(new BodyBean());
            return page;
        }

        @Override
        protected int setBodyView() {
            return R.layout.item_service_showreel;
        }

        @Override
        public void bindBodyView(MyViewHolder holder, int position, List<ItemType> items) {
        }

        @Override
        protected boolean isShowFootView() {
            // With the foot shown, the adapter count is rows plus one: 10 rows give 11.
            return true;
        }

        @Override
        protected View loadNoData(LayoutInflater inflater, ViewGroup container) {
            // This view is what mLoaderPager shows when a load returns null.
            TextView view = new TextView(inflater.getContext());
            view.setText("empty");
            return view;
        }
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        // Up to 100 rounds, each sleeping 20 ms and advancing the main looper 100 ms; the final
        // assertTrue fails the test if the condition never held.
        for (int i = 0; i < 100 && !done.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.call());
    }

    private static Pages show(Pages pages) {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        // commitNow attaches the fragment synchronously, so its views exist when show returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, pages).commitNow();
        return pages;
    }

    @Test
    public void aFullPageKeepsTheFootLoadingAndScrollingToItAppendsTheNextPage() throws Exception {
        final Pages pages = show(new Pages());
        // 11 is ten rows plus the foot; a full page keeps the foot LOADING because more may
        // follow.
        waitFor(() -> pages.mFinalAdapter.getItemCount() == 11);
        assertEquals(FootViewLayout.FOOTSTAUTS.LOADING, pages.currentFootState);

        // Scrolling to position 10, the foot row, triggers the next-page load.
        pages.mRvContentLayout.smoothScrollToPosition(10);
        // 14 is 13 rows plus the foot; the short second page of three turns the foot to NOMORE.
        waitFor(() -> pages.mFinalAdapter.getItemCount() == 14);
        assertEquals(FootViewLayout.FOOTSTAUTS.NOMORE, pages.currentFootState);
        // Index 1 is the second load, the one made by scrolling.
        assertEquals(BaseRefreshFragment.LoadState.MORELOAD, pages.requests.get(1));
    }

    @Test
    public void aRefreshReplacesTheList() throws Exception {
        final Pages pages = show(new Pages());
        waitFor(() -> pages.mFinalAdapter.getItemCount() == 11);
        pages.total = 3;
        // The refresh must replace the list: 3 rows plus the foot gives 4, not 14 plus 3.
        pages.refreshUpdate();
        waitFor(() -> pages.mFinalAdapter.getItemCount() == 4);
        assertEquals(FootViewLayout.FOOTSTAUTS.NOMORE, pages.currentFootState);
    }

    @Test
    public void aFailedLoadShowsTheNoDataView() throws Exception {
        Pages failing = new Pages();
        // total -1 makes setNetData return null on the first load.
        failing.total = -1;
        final Pages pages = show(failing);
        waitFor(() -> pages.mLoaderPager.getChildAt(0).getVisibility() == View.VISIBLE);
        // On a failed load the refresh layout is hidden, so only the no-data view remains.
        assertEquals(View.GONE, pages.mSrlRecycleLayout.getVisibility());
    }
}
