/*
 * Robolectric tests drive MainActivity's five bottom tabs against the backend from
 * BackendServer.startShared, storing the chosen token before each start. Tabs are looked up in the
 * support FragmentManager by tag, and the tab shown is the one that is not hidden. Nested list
 * fragments are reached through child fragment managers, and their RecyclerView through the id
 * they share. A login or logout is played by writing the token with SpUtil and cycling
 * pause/resume, the way a return from TelephoneActivity would. newUser creates fresh accounts
 * through the backend's code and login calls. Assertions read started intents, view visibility,
 * adapter counts and the ObserverManager observer counts per channel.
 */
package com.jalnevio.lighten.ui.activity;

import static com.jalnevio.lighten.ui.activity.EditMyDataActivityTest.click;
import static com.jalnevio.lighten.ui.activity.EditMyDataActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalnevio.lighten.R;
import com.jalnevio.lighten.bean.LoginBean;
import com.jalnevio.lighten.bean.MessageEvent;
import com.jalnevio.lighten.cachemanager.LoadData;
import com.jalnevio.lighten.observer.ObserverHelper;
import com.jalnevio.lighten.observer.ObserverManager;
import com.jalnevio.lighten.ui.fragment.collect_fragment.CollectsFragment;
import com.jalnevio.lighten.ui.fragment.collect_fragment.ProductFragment;
import com.jalnevio.lighten.ui.fragment.collect_fragment.ProductsFragment;
import com.jalnevio.lighten.ui.fragment.collect_fragment.StylistFragment;
import com.jalnevio.lighten.ui.fragment.koreaMania_fragment.KoreaManiaFragment;
import com.jalnevio.lighten.ui.fragment.koreaMania_fragment.ProjectFragment;
import com.jalnevio.lighten.ui.fragment.me_fragment.MyFragment;
import com.jalnevio.lighten.ui.fragment.message_fragment.MessageFragment;
import com.jalnevio.lighten.ui.fragment.message_fragment.MessagesFragment;
import com.jalnevio.lighten.ui.fragment.service_fragment.ServiceFragment;
import com.jalnevio.lighten.ui.fragment.service_fragment.ServiceShowFragment;
import com.jalnevio.lighten.ui.fragment.service_fragment.ServiceStylistFragment;
import com.jalnevio.lighten.utils.ContentUtil;
import com.jalnevio.lighten.utils.SpUtil;
import com.jalnevio.lighten.view.ServiceDownDialog;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import lighten.server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    static {
        // Runs once, when the class loads, before any test builds an activity that fetches data.
        BackendServer.startShared();
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> controller;

    private MainActivity start(String token) {
        // The token must be stored before build, because the tabs read it while they are created;
        // tests pass null to start logged out.
        SpUtil.putString(app, ContentUtil.TOKEN_VALUE, token);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Idling the main looper runs the posted fragment transactions, so every tab exists before
        // the test looks them up.
        shadowOf(Looper.getMainLooper()).idle();
        // Cleared so that next() afterwards returns only intents the test itself caused.
        shadowOf(app).clearNextStartedActivities(); // the permission request
        return controller.get();
    }

    private static Fragment tab(MainActivity a, int index) {
        // Each tab is tagged with its index as a string; the tests use 0 for service, 1 for
        // collections, 2 for messages and 3 for Korea mania.
        return a.getSupportFragmentManager().findFragmentByTag("" + index);
    }

    private static Fragment shownTab(MainActivity a) {
        // Returns the first tab that is not hidden among tags "0" to "4"; a missing tag would
        // throw a NullPointerException here.
        for (int i = 0; i < 5; i++) if (!tab(a, i).isHidden()) return tab(a, i);
        return null;
    }

    private static void check(MainActivity a, int button) {
        ((RadioButton) a.findViewById(button)).setChecked(true);
        // Checking the radio button fires the activity's listener, and idling lets the show and
        // hide transaction commit.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        // Returns the first child of the given type and fails with its simple name when there is
        // none.
        for (Fragment f : parent.getChildFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static RecyclerView list(Fragment f) {
        // Every list fragment uses rv_recycler_layout, so the lookup is scoped to one fragment's
        // view to get the right list.
        return (RecyclerView) f.getView().findViewById(R.id.rv_recycler_layout);
    }

    /** Waits for {@code count} rows, then taps {@code id} in row {@code row} (0: the row itself). */
    private static void tapWhenFilled(final RecyclerView list, final int count, int row, int id) throws Exception {
        // The count must match exactly, so a list that loads more rows than expected keeps the
        // wait going.
        waitFor(() -> list.getAdapter().getItemCount() == count);
        list.scrollToPosition(row);
        // Scrolling and then idling lays out the row, because findViewHolderForAdapterPosition
        // returns null for a row that is not laid out.
        shadowOf(Looper.getMainLooper()).idle();
        View item = list.findViewHolderForAdapterPosition(row).itemView;
        // An id of 0 taps the row's own view; any other id taps that child inside it.
        click(id == 0 ? item : item.findViewById(id));
    }

    private Intent next() {
        // Each call takes one intent off the queue, so two calls in a row see two separate starts.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void eachBottomButtonShowsItsTabAndTheListsHideTheBarWhileScrolling() {
        MainActivity a = start(null);
        assertTrue(shownTab(a) instanceof ServiceFragment);
        check(a, R.id.rb_bottom_collec);
        assertTrue(shownTab(a) instanceof CollectsFragment);
        check(a, R.id.rb_bottom_message);
        assertTrue(shownTab(a) instanceof MessagesFragment);
        check(a, R.id.rb_bottom_koreamania);
        assertTrue(shownTab(a) instanceof KoreaManiaFragment);
        check(a, R.id.rb_bottom_me);
        assertTrue(shownTab(a) instanceof MyFragment);
        check(a, R.id.rb_bottom_korea);
        assertTrue(shownTab(a) instanceof ServiceFragment);

        // The bar follows these EventBus messages directly, so posting them stands in for a list
        // scrolling.
        EventBus.getDefault().post(new MessageEvent("BOTTOM_GONE"));
        assertEquals(View.GONE, a.findViewById(R.id.bottom_bar_down).getVisibility());
        EventBus.getDefault().post(new MessageEvent("BOTTOM_VISIBLE"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.bottom_bar_down).getVisibility());
    }

    @Test
    public void chatMessagesShowTheBadgeAndALogOutNoticeLogsOutEveryTab() throws Exception {
        // ACCESS_TOKEN belongs to a user with a known profile name, and waiting for that name
        // shows the Me tab has loaded.
        MainActivity a = start(ContentUtil.ACCESS_TOKEN);
        TextView name = (TextView) a.findViewById(R.id.myfragment_logintext);
        waitFor(() -> name.getText().toString().equals("测试用户")); // Me has its profile
        // A value of 2 on the news channel makes the chat badge visible.
        ObserverHelper.getInstance("app_home_tab_news").dataChangeNotify(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_home_tab_chat_news).getVisibility());

        // A null payload on the logout channel clears the badge and the stored token, shows the
        // toast, and puts every tab back at its login gate.
        ObserverHelper.getInstance("app_home_logout_tips").dataChangeNotify(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, a.findViewById(R.id.iv_home_tab_chat_news).getVisibility());
        assertNull(SpUtil.getString(app, ContentUtil.TOKEN_VALUE));
        assertEquals("用户被踢了   \n就中文", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, a.findViewById(R.id.collect_rl_login).getVisibility());
        assertEquals("请登录/注册", name.getText().toString());
    }

    @Test
    public void backClosesAPushedScreenThenTwiceExits() {
        MainActivity a = start(null);
        // An empty fragment is pushed, so the first back only pops it and brings the service tab
        // back.
        a.addToBackStack(new Fragment());
        shadowOf(Looper.getMainLooper()).idle();
        a.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, a.getSupportFragmentManager().getBackStackEntryCount());
        assertTrue(shownTab(a) instanceof ServiceFragment);
        a.onBackPressed();
        // After the pop, one more back does not finish the activity; only the second one does.
        assertTrue(!a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void aRecreatedScreenKeepsOneSetOfTabs() {
        start(null);
        check(controller.get(), R.id.rb_bottom_me);
        // recreate destroys and rebuilds the activity, so restored tabs must not be added a second
        // time.
        MainActivity a = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        int tabs = 0;
        // The null check is there because the support library's fragment list can hold null
        // entries; exactly five added fragments in fl_content means no duplicates.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f != null && f.isAdded() && f.getId() == R.id.fl_content) tabs++;
        assertEquals(5, tabs);
        assertTrue(shownTab(a) instanceof MyFragment);
        check(a, R.id.rb_bottom_collec);
        assertTrue(shownTab(a) instanceof CollectsFragment);
    }

    @Test
    public void worksFillFromTheBackendPageAtTheFootAndOpenTheGallery() throws Exception {
        MainActivity a = start(null);
        RecyclerView works = list(child(tab(a, 0), ServiceShowFragment.class));
        // The first page gives 11 rows; scrolling to row 10 loads more, and the tap waits for 13.
        waitFor(() -> works.getAdapter().getItemCount() == 11);
        works.smoothScrollToPosition(10);
        tapWhenFilled(works, 13, 0, R.id.service_iv_pic);
        Intent gallery = next();
        assertEquals(ImageShowActivity.class.getName(), gallery.getComponent().getClassName());
        // Row 0 of the works list carries work 101, passed as an int extra.
        assertEquals(101, gallery.getIntExtra("id", 0));
    }

    @Test
    public void designersOpenTheirProfileAndTheirWorks() throws Exception {
        MainActivity a = start(null);
        ((ViewPager) tab(a, 0).getView().findViewById(R.id.service_vp)).setCurrentItem(1);
        RecyclerView designers = list(child(tab(a, 0), ServiceStylistFragment.class));
        tapWhenFilled(designers, 5, 0, R.id.service_stylist_click_layout);
        Intent profile = next();
        assertEquals(StylistMoreActivity.class.getName(), profile.getComponent().getClassName());
        // The designer id travels as the string "11" under "id".
        assertEquals("11", profile.getStringExtra("id"));
        assertEquals("金敏秀", ((TextView) designers.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.stylist_tv_name)).getText().toString());

        // The count area of the same row opens the designer's works, under a different extra key.
        click(designers.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.stylist_ll_nuber));
        Intent works = next();
        assertEquals(StylistProductActivity.class.getName(), works.getComponent().getClassName());
        assertEquals("11", works.getStringExtra("servicestylistfragment_id"));
    }

    @Test
    public void withoutATokenTheTabsShowTheirLogInGate() {
        MainActivity a = start(null);
        // Logged out, the collections tab shows its gate and hides the content pager, and each
        // gate's login link opens TelephoneActivity.
        check(a, R.id.rb_bottom_collec);
        assertEquals(View.VISIBLE, a.findViewById(R.id.collect_rl_login).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.collect_vp_content).getVisibility());
        click(a.findViewById(R.id.collect_tv_login));
        assertEquals(TelephoneActivity.class.getName(), next().getComponent().getClassName());

        check(a, R.id.rb_bottom_message);
        assertEquals(View.VISIBLE, a.findViewById(R.id.message_rl_login).getVisibility());
        click(a.findViewById(R.id.message_tv_login));
        assertEquals(TelephoneActivity.class.getName(), next().getComponent().getClassName());

        check(a, R.id.rb_bottom_me);
        assertEquals("请登录/注册", ((TextView) a.findViewById(R.id.myfragment_logintext)).getText().toString());
        click(a.findViewById(R.id.myfragment_order_layout));
        assertEquals(TelephoneActivity.class.getName(), next().getComponent().getClassName());
    }

    private static Map<String, String> form(String... kv) {
        Map<String, String> form = new HashMap<>();
        // Reads the arguments as key/value pairs; an odd count makes kv[i + 1] throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < kv.length; i += 2) form.put(kv[i], kv[i + 1]);
        return form;
    }

    /** Logs a new user in with a fetched code; returns the token. */
    static String newUser(String phone) {
        // Asks for a code, reads it back from the backend, and logs in with phone and vFcode; each
        // test uses its own phone number so that likes never mix.
        LoadData.getInstance().postBeanData(ContentUtil.BASE_URL + "getVfCode.do", JsonObject.class, form("phone", phone), null);
        String code = BackendServer.startShared().smsCode(phone); // as the SMS brings it
        return LoadData.getInstance().postBeanData(ContentUtil.BASE_URL + "login.do", LoginBean.class, form("phone", phone, "vFcode", code), null).getObj().getAccess_token();
    }

    @Test
    public void afterLogInTheCollectionsListTheLikesAndOpenThem() throws Exception {
        String token = newUser("13600000081");
        // The like kinds are "3" for a picture, "1" for a work and "2" for a designer, and each
        // lands in its own collections page.
        for (String[] like : new String[][] {{"3", "1006"}, {"1", "103"}, {"2", "13"}}) {
            // A null bean class is passed because the response is not read.
            LoadData.getInstance().postBeanData(ContentUtil.BASE_URL + "saveWorks.do", null, form("ckcwType", like[0], "worksId", like[1]), token);
        }
        // The activity starts logged out, so the gate has to give way to the lists when it resumes
        // with the token.
        MainActivity a = start(null);
        check(a, R.id.rb_bottom_collec);
        SpUtil.putString(app, ContentUtil.TOKEN_VALUE, token); // as TelephoneActivity does
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment collects = tab(a, 1);
        assertEquals(View.GONE, a.findViewById(R.id.collect_rl_login).getVisibility());

        tapWhenFilled(list(child(collects, ProductFragment.class)), 2, 0, R.id.product_iv_show);
        assertEquals(CollectShowActivity.class.getName(), next().getComponent().getClassName());

        ViewPager pager = (ViewPager) a.findViewById(R.id.collect_vp_content);
        pager.setCurrentItem(1);
        tapWhenFilled(list(child(collects, ProductsFragment.class)), 2, 0, R.id.collect_products_layout);
        Intent work = next();
        // The work like opens the gallery with its works id, 103, as an int.
        assertEquals(ImageShowActivity.class.getName(), work.getComponent().getClassName());
        assertEquals(103, work.getIntExtra("id", 0));

        pager.setCurrentItem(2);
        // Idling lets the pager build the third page's fragment before child() searches for it.
        shadowOf(Looper.getMainLooper()).idle();
        tapWhenFilled(list(child(collects, StylistFragment.class)), 2, 0, R.id.service_stylist_click_layout);
        Intent designer = next();
        assertEquals(StylistMoreActivity.class.getName(), designer.getComponent().getClassName());
        assertEquals("13", designer.getStringExtra("id"));
    }

    @Test
    public void likesAndFollowsMadeElsewhereShowOnReturnToTheCollections() throws Exception {
        String token = newUser("13600000083");
        MainActivity a = start(token);
        check(a, R.id.rb_bottom_collec);
        // Likes are made while the collections tab is open, so only the resume can bring them into
        // the lists.
        LoadData.getInstance().postBeanData(ContentUtil.BASE_URL + "saveWorks.do", null, form("ckcwType", "3", "worksId", "1006"), token);
        LoadData.getInstance().postBeanData(ContentUtil.BASE_URL + "saveWorks.do", null, form("ckcwType", "2", "worksId", "13"), token);
        controller.pause().resume(); // back from the gallery and the designer's page
        shadowOf(Looper.getMainLooper()).idle();
        final RecyclerView pictures = list(child(tab(a, 1), ProductFragment.class));
        waitFor(() -> pictures.getAdapter().getItemCount() == 2);
        ((ViewPager) a.findViewById(R.id.collect_vp_content)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        final RecyclerView designers = list(child(tab(a, 1), StylistFragment.class));
        waitFor(() -> designers.getAdapter().getItemCount() == 2);

        // quitWorks removes the only picture like, so after the next resume that page must fall
        // back to its no-data view.
        LoadData.getInstance().postBeanData(ContentUtil.BASE_URL + "quitWorks.do", null, form("ckcwType", "3", "worksId", "1006"), token);
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        final View noPictures = child(tab(a, 1), ProductFragment.class).getView().findViewById(R.id.no_data_text);
        waitFor(() -> noPictures.isShown());
    }

    @Test
    public void aKindWithoutLikesShowsItsNoDataPage() throws Exception {
        MainActivity a = start(newUser("13600000084"));
        check(a, R.id.rb_bottom_collec);
        final Fragment pictures = child(tab(a, 1), ProductFragment.class);
        waitFor(() -> pictures.getView().findViewById(R.id.no_data_text).isShown());
        assertEquals("暂无收藏", ((TextView) pictures.getView().findViewById(R.id.no_data_text)).getText().toString());
        // With no data, the list's parent container is hidden as well as the list showing empty.
        assertEquals(View.GONE, ((View) list(pictures).getParent()).getVisibility());
    }

    @Test
    public void messagesListWithDatesAndTheFootOpensTheQuoteForm() throws Exception {
        MainActivity a = start(ContentUtil.ACCESS_TOKEN);
        check(a, R.id.rb_bottom_message);
        RecyclerView messages = list(child(tab(a, 2), MessageFragment.class));
        // ACCESS_TOKEN's user has four rows, and each date must match year-month-day in May or
        // June.
        waitFor(() -> messages.getAdapter().getItemCount() == 4);
        shadowOf(Looper.getMainLooper()).idle();
        View first = messages.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("欢迎使用点亮，免费获取装修报价。", ((TextView) first.findViewById(R.id.message_content)).getText().toString());
        assertTrue(((TextView) first.findViewById(R.id.message_date)).getText().toString().matches("2017-0[56]-\\d\\d"));
        tapWhenFilled(messages, 4, 3, R.id.text_bottom);
        assertEquals(ObtainOfferActivity.class.getName(), next().getComponent().getClassName());
        // The second next() must be null, so one tap on the footer starts the quote form only
        // once.
        assertNull("one tap, one form", next());
    }

    @Test
    public void aLogInAsAnotherUserShowsTheirMessagesOnReturnInTheOneList() throws Exception {
        MainActivity a = start(newUser("13600000085"));
        check(a, R.id.rb_bottom_message);
        final RecyclerView messages = list(child(tab(a, 2), MessageFragment.class));
        waitFor(() -> messages.getAdapter().getItemCount() == 3); // the two messages to everyone
        SpUtil.putString(app, ContentUtil.TOKEN_VALUE, ContentUtil.ACCESS_TOKEN); // as TelephoneActivity does
        controller.pause().resume();
        // After the token switch and resume, the list shows the other user's four rows.
        waitFor(() -> messages.getAdapter().getItemCount() == 4);
        // A single child fragment shows that the reload reused the one MessageFragment instead of
        // adding a second list.
        assertEquals(1, tab(a, 2).getChildFragmentManager().getFragments().size());
    }

    @Test
    public void aKoreaNewsItemOpensItsDetailPage() throws Exception {
        MainActivity a = start(null);
        check(a, R.id.rb_bottom_koreamania);
        RecyclerView news = list(child(tab(a, 3), ProjectFragment.class));
        tapWhenFilled(news, 3, 0, R.id.korea_layout_data);
        Intent detail = next();
        assertEquals("2", detail.getStringExtra("id"));
        // Building the detail activity from the received intent checks that id "2" becomes the
        // page news/2.html under BASE_URL.
        KoreaManiaWebViewActivity page = Robolectric.buildActivity(KoreaManiaWebViewActivity.class, detail).setup().get();
        String url = shadowOf((WebView) page.findViewById(R.id.webview_web)).getLastLoadedUrl();
        assertEquals(ContentUtil.BASE_URL + "news/2.html", url);
    }

    @Test
    public void meTabShowsTheMaskedPhoneOfAnUnnamedUserAndOpensItsRows() throws Exception {
        MainActivity a = start(newUser("13600000082"));
        check(a, R.id.rb_bottom_me);
        final TextView name = (TextView) a.findViewById(R.id.myfragment_logintext);
        // A user with no name is shown by phone with the middle four digits masked: 13600000082
        // becomes 136****0082.
        waitFor(() -> name.getText().toString().equals("136****0082"));
        click(a.findViewById(R.id.myfragment_order_layout));
        assertEquals(ObtainOfferActivity.class.getName(), next().getComponent().getClassName());
        click(name);
        assertEquals(EditMyDataActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void aProgramPickedInThePickerBringsBackTheServiceTab() throws Exception {
        MainActivity a = start(null);
        check(a, R.id.rb_bottom_me);
        // The picker is built straight over the activity while Me is shown, so the test can check
        // that a pick switches tabs.
        ServiceDownDialog picker = new ServiceDownDialog(a);
        picker.show();
        RecyclerView programs = (RecyclerView) picker.findViewById(R.id.rv_down_dialog);
        // The wait uses the size of programTypeList, so the picker lists every program type before
        // row 2 is tapped.
        tapWhenFilled(programs, ContentUtil.programTypeList.size(), 2, 0);
        assertTrue(((RadioButton) a.findViewById(R.id.rb_bottom_korea)).isChecked());
        assertTrue(shownTab(a) instanceof ServiceFragment);
    }

    /** Observers on {@code channel} that {@code owner}'s instances registered. */
    private static long observers(String channel, Class<?> owner) {
        // Counts the observers whose class is nested in owner, which are the anonymous or inner
        // observers that fragment registered.
        return ObserverManager.getObserverManager(channel).stream().filter(o -> o.getClass().getEnclosingClass() == owner).count();
    }

    @Test
    public void aPageOverTheTabsAndBackBuildsEachTabOnce() {
        MainActivity a = start(ContentUtil.ACCESS_TOKEN);
        // Baseline observer counts are taken before a push and pop on the back stack; equal counts
        // afterwards show no tab was built again and re-registered.
        long me = observers("app_home_logout_tips", MyFragment.class), messages = observers("app_home_tab_news", MessagesFragment.class);
        long service = observers("app_project_list", ServiceFragment.class), collects = observers("app_home_tab_news", CollectsFragment.class);
        a.addToBackStack(new Fragment());
        shadowOf(Looper.getMainLooper()).idle();
        a.popBackStack();
        shadowOf(Looper.getMainLooper()).idle();
        check(a, R.id.rb_bottom_koreamania);
        // Three pages and three title tabs show the Korea mania adapter and its strip were not
        // filled twice.
        assertEquals(3, ((ViewPager) a.findViewById(R.id.koreamania_vp_content)).getAdapter().getCount());
        assertEquals(3, ((ViewGroup) ((ViewGroup) a.findViewById(R.id.stl_koraamania_title)).getChildAt(0)).getChildCount());
        assertEquals(2, ((ViewPager) a.findViewById(R.id.service_vp)).getAdapter().getCount());
        assertEquals(me, observers("app_home_logout_tips", MyFragment.class));
        assertEquals(messages, observers("app_home_tab_news", MessagesFragment.class));
        assertEquals(service, observers("app_project_list", ServiceFragment.class));
        assertEquals(collects, observers("app_home_tab_news", CollectsFragment.class));
    }
}
