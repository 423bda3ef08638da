/*
 * The designer screens (issue 7): the designer card, the full profile with its follow, deals and
 * evaluations, the works list and the consult rows, against the backend stand-in.
 */
package com.jalnevio.lighten.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalnevio.lighten.R;
import com.jalnevio.lighten.bean.EvaluateBean;
import com.jalnevio.lighten.bean.StylistCollectBean;
import com.jalnevio.lighten.cachemanager.LoadData;
import com.jalnevio.lighten.ui.fragment.collect_fragment.StylistFragment;
import com.jalnevio.lighten.utils.ContentUtil;
import com.jalnevio.lighten.utils.SpUtil;
import com.zhy.http.okhttp.request.RequestCall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lighten.server.BackendServer;
import okhttp3.OkHttpClient;

import static com.jalnevio.lighten.ui.activity.EditMyDataActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tests the designer card, the profile, the works list and the consult and share actions. The
 * screens talk to the server through OkHttpUtils, which settle waits on. The test reads server
 * state through LoadData with its own token, via post.
 */
@RunWith(RobolectricTestRunner.class)
public class StylistScreensTest {
    static {
        BackendServer.startShared();
    }

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Null until newUser runs, and post sends it as it is, so a test without newUser posts with no
     * token.
     */
    private String token;


    /** Waits until the screens' OkHttpUtils requests are answered and their replies handled. */
    private static void settle() throws Exception {
        // Waiting for the dispatcher to have no running calls comes before idling the main looper.
        // Callbacks those calls posted to the UI thread run only when the looper idles, so idling
        // first would run nothing new.
        OkHttpClient client = ReflectionHelpers.getStaticField(RequestCall.class, "sClient");
        waitFor(() -> client.dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T> T post(String api, Class<T> cls, String... kv) {
        Map<String, String> form = new HashMap<>();
        // kv is read in key-value pairs; for example, "ckcwType", "2", "worksId", "11" gives two
        // entries. An odd length throws on the last key, and a repeated key keeps its last value.
        for (int i = 0; i < kv.length; i += 2) form.put(kv[i], kv[i + 1]);
        return LoadData.getInstance().postBeanData(ContentUtil.BASE_URL + api, cls, form, token);
    }

    /** Logs a new user in on the device; they follow the designers given. */
    private void newUser(String phone, String... follows) {
        token = MainActivityTest.newUser(phone);
        SpUtil.putString(app, ContentUtil.TOKEN_VALUE, token);
        // Following a designer is saveWorks.do with ckcwType 2 and the designer id as worksId.
        for (String id : follows) post("saveWorks.do", null, "ckcwType", "2", "worksId", id);
    }

    private List<Integer> followed() {
        List<Integer> ids = new ArrayList<>();
        // Lists the cku_id of each designer the current user follows, in the order the server
        // returns them; worksType 2 selects designers.
        for (StylistCollectBean.ObjBean d : post("getWorksList.do", StylistCollectBean.class, "worksType", "2").getObj()) ids.add(d.getCku_id());
        return ids;
    }

    private int evaluations(String designer) {
        // pageCount 100 asks for all evaluations in one page, so the size is the designer's full
        // count as long as it stays below 100.
        return post("queryDesignerEvaluation.do", EvaluateBean.class, "cku_id", designer, "pageCount", "100").getObj().size();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        // Searching from the decor view finds a TextView anywhere in the activity's window.
        return text(a.getWindow().getDecorView(), id);
    }

    private static View row(RecyclerView list, int position) {
        // Throws NullPointerException for a position with no laid-out holder, which is why a test
        // scrolls and idles before reading a far row.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private Intent nextStarted() {
        // Each call takes the next activity start recorded by the shadow application, so
        // successive calls return successive starts.
        return shadowOf(app).getNextStartedActivity();
    }

    /** The collections tab's designer list, loaded. */
    private RecyclerView collectedDesigners() throws Exception {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        StylistFragment fragment = new StylistFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.getView().findViewById(R.id.rv_recycler_layout);
        // More than one child means the fetched rows have been laid out, not only a single view.
        waitFor(() -> list.getChildCount() > 1);
        return list;
    }

    private static boolean shown(Activity a, int id) {
        RecyclerView list = a.findViewById(id);
        // True once an adapter is set and every item has a child view, that is, when the whole
        // list is laid out on screen.
        return list.getAdapter() != null && list.getChildCount() == list.getAdapter().getItemCount();
    }

    private static ActivityController<StylistMoreActivity> profile(Intent intent) throws Exception {
        ActivityController<StylistMoreActivity> controller = Robolectric.buildActivity(StylistMoreActivity.class, intent).setup();
        StylistMoreActivity a = controller.get();
        // The profile counts as loaded when its evaluation, deal and price lists are fully laid
        // out and the designer's name is filled in.
        waitFor(() -> shown(a, R.id.rv_evaluate) && shown(a, R.id.tradingrecordrecyclerview) && shown(a, R.id.more_recyclerview)
                && text(a, R.id.tv_stylist_name).length() > 0);
        settle(); // replies still on their way
        return controller;
    }

    private static void touch(Activity a, int action, float x) {
        // Down time and event time are both now, y is always 300, and only x changes; the event
        // goes straight to the activity's onTouchEvent.
        a.onTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, 300, 0));
    }

    /** The extras StylistFragment (collections) and ImageShowActivity (gallery) send. */
    private Intent designer(Class<?> cls, String id, String type) {
        return new Intent(app, cls).putExtra("id", id).putExtra("type", type);
    }

    @Test
    public void aDesignerFromTheCollectionsShowsTheProfileAndFollowTogglesTheFocus() throws Exception {
        // The new user follows designer 11, so that designer is row 0 of the collections list.
        newUser("13600000071", "11");
        row(collectedDesigners(), 0).findViewById(R.id.service_stylist_click_layout).performClick();
        StylistMoreActivity a = profile(nextStarted()).get();

        assertEquals("金敏秀", text(a, R.id.tv_stylist_name));
        assertEquals("8年经验", text(a, R.id.tv_stylist_year));
        assertEquals("我在 韩国  首尔", text(a, R.id.tv_stylist_city));
        assertEquals("金敏秀 8年经验,韩国  首尔", text(a, R.id.stylist_more_name) + " " + text(a, R.id.stylist_more_age));
        RecyclerView prices = a.findViewById(R.id.more_recyclerview);
        assertEquals("办公空间", text(row(prices, 0), R.id.prices_type));
        assertEquals("¥  300~800", text(row(prices, 0), R.id.tv_office_space_price));
        View deal = row(a.findViewById(R.id.tradingrecordrecyclerview), 0);
        assertEquals("办公空间 5 ¥420000", text(deal, R.id.tv_deal_program) + " " + text(deal, R.id.tv_deal_number) + " " + text(deal, R.id.tv_deal_price));
        RecyclerView evaluations = a.findViewById(R.id.rv_evaluate);
        assertEquals(2, evaluations.getChildCount());
        assertEquals("沟通顺畅，办公室很漂亮。", text(row(evaluations, 0), R.id.evaluat_tv_content));

        // The profile opens showing the followed label because the user follows this designer.
        assertEquals("已关注", text(a, R.id.stylist_tv_collect));
        EditMyDataActivityTest.click(a.findViewById(R.id.stylist_layout_collect));
        // The label flips at once on the click. The server round trip is checked separately,
        // through the private ckwStatus field and then followed().
        assertEquals("关注", text(a, R.id.stylist_tv_collect));
        waitFor(() -> (int) ReflectionHelpers.getField(a, "ckwStatus") == 0);
        assertTrue(followed().isEmpty());
        EditMyDataActivityTest.click(a.findViewById(R.id.stylist_layout_collect));
        assertEquals("已关注", text(a, R.id.stylist_tv_collect));
        waitFor(() -> (int) ReflectionHelpers.getField(a, "ckwStatus") == 1);
        // Following again restores the list to exactly [11].
        assertEquals(List.of(11), followed());
    }

    @Test
    public void theWorksScreenFromTheCollectionsPagesAndOpensAWork() throws Exception {
        newUser("13600000072", "11");
        // Clicking this row area opens the works screen instead of the profile.
        row(collectedDesigners(), 0).findViewById(R.id.stylist_ll_nuber).performClick();
        StylistProductActivity a = Robolectric.buildActivity(StylistProductActivity.class, nextStarted()).setup().get();
        RecyclerView works = a.findViewById(R.id.rv_stylist_product);
        waitFor(() -> works.getAdapter().getItemCount() == 12 && works.getChildCount() > 2); // head, ten works, foot
        assertEquals("金敏秀的作品集", text(a, R.id.stylist_product_name));
        assertTrue(text(row(works, 0), R.id.stylist_product_address).startsWith("8年经验   |   收藏 11   |   浏览  "));
        assertEquals("江南创意办公室 #办公空间", text(row(works, 1), R.id.tv_stylist_product_name) + " " + text(row(works, 1), R.id.tv_stylist_product_title));
        row(works, 1).findViewById(R.id.iv_stylist_product_pic).performClick();
        Intent gallery = nextStarted();
        assertEquals(ImageShowActivity.class.getName(), gallery.getComponent().getClassName());
        // The first work sends an int extra id of 101 to the gallery.
        assertEquals(101, gallery.getIntExtra("id", 0));

        // Scrolling toward the foot requests page two.
        works.smoothScrollToPosition(11);
        waitFor(() -> works.getAdapter().getItemCount() == 13); // page 2: the eleventh work
        // Jumping and idling lays out row 11, so row() can find its holder.
        works.scrollToPosition(11);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("乙支路印刷办公", text(row(works, 11), R.id.tv_stylist_product_name));
    }

    @Test
    public void theWorksScreenShowsOneListAfterARotation() throws Exception {
        ActivityController<StylistProductActivity> controller = Robolectric.buildActivity(StylistProductActivity.class, designer(StylistProductActivity.class, "11", "8")).setup();
        // recreate rebuilds the activity, as a rotation does.
        controller.recreate();
        StylistProductActivity a = controller.get();
        RecyclerView works = a.findViewById(R.id.rv_stylist_product);
        waitFor(() -> works.getAdapter() != null && works.getAdapter().getItemCount() == 12);
        // One child in the content container means the restored fragment was not added again next
        // to a new one.
        assertEquals(1, ((ViewGroup) a.findViewById(R.id.stylist_product_content)).getChildCount());
    }

    @Test
    public void theCardFromTheGalleryShowsTheDesignerFollowsAndOpensTheProfile() throws Exception {
        // This user follows no one, so the card starts with the unfollowed label.
        newUser("13600000073");
        StylistIntroduceActivity a = Robolectric.buildActivity(StylistIntroduceActivity.class, designer(StylistIntroduceActivity.class, "12", "8")).setup().get();
        waitFor(() -> text(a, R.id.stylist_detail_name).length() > 0);
        settle();
        assertEquals("朴智勋 5年经验 作品 1", text(a, R.id.stylist_detail_name) + " " + text(a, R.id.stylist_detail_age) + " " + text(a, R.id.stylist_detail_collect));
        assertEquals("釜山的设计师，做过多家连锁店铺。", text(a, R.id.textView));
        // The browse count grows each time the designer is opened, so only its form is checked.
        assertTrue(text(a, R.id.stylist_detail_look).matches("浏览 \\d+"));
        assertEquals("办公空间 ¥  250 ~ 600", text(a, R.id.stylist_tv_typename) + " " + text(a, R.id.stylist_detail_price));

        assertEquals("关注", text(a, R.id.stylist_detail_focus));
        EditMyDataActivityTest.click(a.findViewById(R.id.stylist_detail_focus));
        assertEquals("已关注", text(a, R.id.stylist_detail_focus));
        // The label changes immediately; the wait confirms that the server now lists designer 12
        // among the followed designers.
        waitFor(() -> followed().contains(12));

        EditMyDataActivityTest.click(a.findViewById(R.id.stylist_look_detail));
        Intent more = nextStarted();
        assertEquals(StylistMoreActivity.class.getName(), more.getComponent().getClassName());
        // The profile receives the same id and type extras the card was opened with.
        assertEquals("12 8", more.getStringExtra("id") + " " + more.getStringExtra("type"));
    }

    @Test
    public void onlyASwipeRightClosesTheCard() {
        StylistIntroduceActivity a = Robolectric.buildActivity(StylistIntroduceActivity.class, designer(StylistIntroduceActivity.class, "12", "8")).setup().get();
        // A drag from 200 to 150 goes 50 left, and the tap at 100 does not move; neither may close
        // the card.
        touch(a, MotionEvent.ACTION_DOWN, 200);
        touch(a, MotionEvent.ACTION_MOVE, 150);
        touch(a, MotionEvent.ACTION_UP, 150);
        touch(a, MotionEvent.ACTION_DOWN, 100); // a tap after a drag left
        touch(a, MotionEvent.ACTION_UP, 100);
        assertFalse(a.isFinishing());
        // A drag from 100 to 140 goes 40 right, and the card finishes on the move, without waiting
        // for the up event.
        touch(a, MotionEvent.ACTION_DOWN, 100);
        touch(a, MotionEvent.ACTION_MOVE, 140);
        assertTrue(a.isFinishing());
    }

    private int browsed(String designer) {
        // Reads cku_browse from the detail reply; the server counts this request as a view like
        // any other.
        return post("queryDesignerDetail.do", JsonObject.class, "cku_id", designer).getAsJsonObject("obj").get("cku_browse").getAsInt();
    }

    @Test
    public void theProfileAndTheCardAskForTheDesignerOnceOnOpening() throws Exception {
        int before = browsed("14");
        profile(designer(StylistMoreActivity.class, "14", "3")); // the profile and its deals: two
        StylistIntroduceActivity card = Robolectric.buildActivity(StylistIntroduceActivity.class, designer(StylistIntroduceActivity.class, "14", "3")).setup().get();
        waitFor(() -> text(card, R.id.stylist_detail_name).length() > 0);
        settle();
        // The growth of four is 1 + 2 + 1: two from the profile, one from the card, and one from
        // the test's own detail reads.
        assertEquals(before + 1 + 2 + 1, browsed("14"));
    }

    @Test
    public void aDesignerWithoutDealsShowsTheZeroRow() throws Exception {
        StylistMoreActivity a = profile(designer(StylistMoreActivity.class, "14", "3")).get();
        View deal = row(a.findViewById(R.id.tradingrecordrecyclerview), 0);
        // With no deals, designer 14 still gets a first row, showing zero count and zero price.
        assertEquals("办公空间 0 ¥0", text(deal, R.id.tv_deal_program) + " " + text(deal, R.id.tv_deal_number) + " " + text(deal, R.id.tv_deal_price));
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void lookMoreShowsAllTheEvaluationsAndCollapseTwo() throws Exception {
        StylistMoreActivity a = profile(designer(StylistMoreActivity.class, "11", "1")).get();
        RecyclerView list = a.findViewById(R.id.rv_evaluate);
        assertEquals(2, list.getChildCount());
        EditMyDataActivityTest.click(a.findViewById(R.id.look_more_talk));
        waitFor(() -> list.getChildCount() == evaluations("11"));
        assertTrue(list.getChildCount() > 2);
        // Once expanded, the collapse row is visible; clicking it returns the list to two rows.
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_normal_layout).getVisibility());
        EditMyDataActivityTest.click(a.findViewById(R.id.look_normal_talk));
        waitFor(() -> list.getChildCount() == 2);
    }

    @Test
    public void anEvaluationPostedFromTheProfileAppearsThere() throws Exception {
        // A logged-in user is needed to post an evaluation.
        newUser("13600000074");
        ActivityController<StylistMoreActivity> controller = profile(designer(StylistMoreActivity.class, "13", "2"));
        StylistMoreActivity a = controller.get();
        RecyclerView list = a.findViewById(R.id.rv_evaluate);
        int before = list.getChildCount();
        EditMyDataActivityTest.click(a.findViewById(R.id.more_tv_evaluate));
        Intent intent = nextStarted();
        assertEquals("13", intent.getStringExtra("id"));
        // The profile is paused and stopped while the evaluate screen is in front, as it would be
        // on a device.
        controller.pause().stop();

        EvaluateStylistActivity evaluate = Robolectric.buildActivity(EvaluateStylistActivity.class, intent).setup().get();
        ((RatingBar) evaluate.findViewById(R.id.evaluate_rb_star)).setRating(4);
        ((EditText) evaluate.findViewById(R.id.evaluate_et_content)).setText("报价清楚，施工干净。");
        evaluate.findViewById(R.id.evaluate_tv_submit).performClick();
        // The evaluate screen finishing is the sign that the submit went through.
        waitFor(evaluate::isFinishing);

        // Restarting and resuming the profile makes it reload, and the new evaluation is expected
        // at row 0.
        controller.restart().resume();
        waitFor(() -> list.getChildCount() == before + 1);
        assertEquals("报价清楚，施工干净。", text(row(list, 0), R.id.evaluat_tv_content));
    }

    @Test
    public void theConsultRowsSendAUserWithoutATokenToLogIn() throws Exception {
        // No token is stored in this test, so each consult button must send the user to
        // TelephoneActivity.
        StylistMoreActivity profile = profile(designer(StylistMoreActivity.class, "12", "8")).get();
        EditMyDataActivityTest.click(profile.findViewById(R.id.stylist_layout_consult));
        TipAdvisoryActivity a = Robolectric.buildActivity(TipAdvisoryActivity.class, nextStarted()).setup().get();
        for (int id : new int[]{R.id.rb_bottom_onlineservice, R.id.rb_bottom_callback, R.id.rb_bottom_message, R.id.rb_bottom_demand}) {
            EditMyDataActivityTest.click(a.findViewById(id));
            assertEquals(TelephoneActivity.class.getName(), nextStarted().getComponent().getClassName());
        }
        // The consult screen stays open behind the started screen.
        assertFalse(a.isFinishing());
    }

    @Test
    public void theShareHandsTheDesignersLinkToTheChooser() throws Exception {
        // The share path needs these permissions, so they are granted first.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.INTERNET);
        StylistMoreActivity a = profile(designer(StylistMoreActivity.class, "12", "8")).get();
        EditMyDataActivityTest.click(a.findViewById(R.id.iv_stylist_share));
        ShadowDialog.getLatestDialog().findViewById(R.id.share_weixin).performClick();
        // The chooser intent carries the actual send intent as EXTRA_INTENT. Its text must contain
        // SHARESHEJISHIURL followed by 12, the designer's id.
        Intent send = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(ContentUtil.SHARESHEJISHIURL + 12));
    }
}
