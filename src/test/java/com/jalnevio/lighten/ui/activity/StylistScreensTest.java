/*
 * The designer screens (issue 7): the designer card, the full profile with its follow, deals and
 * evaluations, the works list and the consult rows, against the backend stand-in.
 */
package com.jalnevio.lighten.ui.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalnevio.lighten.R;
import com.jalnevio.lighten.bean.EvaluateBean;
import com.jalnevio.lighten.bean.LoginBean;
import com.jalnevio.lighten.bean.StylistCollectBean;
import com.jalnevio.lighten.cachemanager.LoadData;
import com.jalnevio.lighten.ui.fragment.collect_fragment.StylistFragment;
import com.jalnevio.lighten.utils.ContentUtil;
import com.jalnevio.lighten.utils.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import lighten.server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StylistScreensTest {
    static {
        BackendServer.startShared();
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private String token;

    private static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (!done.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private <T> T post(String api, Class<T> cls, String... kv) {
        Map<String, String> form = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) form.put(kv[i], kv[i + 1]);
        return LoadData.getInstance().postBeanData(ContentUtil.BASE_URL + api, cls, form, token);
    }

    /** Logs a new user in on the device; they follow the designers given. */
    private void newUser(String phone, String... follows) {
        token = null;
        String code = post("getVfCode.do", JsonObject.class, "phone", phone).get("obj").getAsString().split(":")[1];
        token = post("login.do", LoginBean.class, "phone", phone, "vFcode", code).getObj().getAccess_token();
        SpUtil.putString(app, ContentUtil.TOKEN_VALUE, token);
        for (String id : follows) post("saveWorks.do", null, "ckcwType", "2", "worksId", id);
    }

    private List<Integer> followed() {
        List<Integer> ids = new ArrayList<>();
        for (StylistCollectBean.ObjBean d : post("getWorksList.do", StylistCollectBean.class, "worksType", "2").getObj()) ids.add(d.getCku_id());
        return ids;
    }

    private int evaluations(String designer) {
        return post("queryDesignerEvaluation.do", EvaluateBean.class, "cku_id", designer, "pageCount", "100").getObj().size();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int rows(Activity a, int id) {
        RecyclerView list = a.findViewById(id);
        return list.getAdapter() == null ? -1 : list.getChildCount();
    }

    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /** The collections tab's designer list, loaded. */
    private RecyclerView collectedDesigners() throws Exception {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        StylistFragment fragment = new StylistFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.getView().findViewById(R.id.rv_recycler_layout);
        waitFor(() -> list.getChildCount() > 1);
        return list;
    }

    private StylistMoreActivity profile(Intent intent) throws Exception {
        StylistMoreActivity a = Robolectric.buildActivity(StylistMoreActivity.class, intent).setup().get();
        waitFor(() -> rows(a, R.id.rv_evaluate) >= 0 && rows(a, R.id.tradingrecordrecyclerview) > 0 && rows(a, R.id.more_recyclerview) > 0);
        return a;
    }

    private static Intent designer(Application app, Class<?> cls, String id, String type) {
        return new Intent(app, cls).putExtra("id", id).putExtra("type", type);
    }

    @Test
    public void aDesignerFromTheCollectionsShowsTheProfileAndFollowTogglesTheFocus() throws Exception {
        newUser("13600000071", "11");
        row(collectedDesigners(), 0).findViewById(R.id.service_stylist_click_layout).performClick();
        StylistMoreActivity a = profile(nextStarted());

        assertEquals("金敏秀", text(a, R.id.tv_stylist_name));
        assertEquals("8年经验", text(a, R.id.tv_stylist_year));
        assertEquals("我在 韩国  首尔", text(a, R.id.tv_stylist_city));
        RecyclerView prices = a.findViewById(R.id.more_recyclerview);
        assertEquals("办公空间", text(row(prices, 0), R.id.prices_type));
        assertEquals("¥  300~800", text(row(prices, 0), R.id.tv_office_space_price));
        View deal = row(a.findViewById(R.id.tradingrecordrecyclerview), 0);
        assertEquals("办公空间 5 ¥420000", text(deal, R.id.tv_deal_program) + " " + text(deal, R.id.tv_deal_number) + " " + text(deal, R.id.tv_deal_price));
        RecyclerView evaluations = a.findViewById(R.id.rv_evaluate);
        assertEquals(2, evaluations.getChildCount());
        assertEquals("沟通顺畅，办公室很漂亮。", text(row(evaluations, 0), R.id.evaluat_tv_content));

        assertEquals("已关注", text(a, R.id.stylist_tv_collect));
        EditMyDataActivityTest.click(a.findViewById(R.id.stylist_layout_collect));
        assertEquals("关注", text(a, R.id.stylist_tv_collect));
        waitFor(() -> (int) ReflectionHelpers.getField(a, "ckwStatus") == 0);
        assertTrue(followed().isEmpty());
        EditMyDataActivityTest.click(a.findViewById(R.id.stylist_layout_collect));
        assertEquals("已关注", text(a, R.id.stylist_tv_collect));
        waitFor(() -> (int) ReflectionHelpers.getField(a, "ckwStatus") == 1);
        assertEquals(List.of(11), followed());
    }
}
