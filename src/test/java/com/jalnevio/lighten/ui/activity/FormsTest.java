/*
 * The quote, call-back and message forms and the name dialog (issue 8): each save reaches the
 * backend stand-in and the form shows it on reopening; an empty required field only toasts.
 */
package com.jalnevio.lighten.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jalnevio.lighten.R;
import com.jalnevio.lighten.bean.CallBackBean;
import com.jalnevio.lighten.bean.DataTransferEvent;
import com.jalnevio.lighten.bean.UserBean;
import com.jalnevio.lighten.cachemanager.LoadData;
import com.jalnevio.lighten.utils.ContentUtil;
import com.jalnevio.lighten.utils.SpUtil;
import com.jalnevio.lighten.view.ChangeNameDialog;

import com.sun.net.httpserver.HttpServer;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import lighten.server.BackendServer;

import static com.jalnevio.lighten.ui.activity.EditMyDataActivityTest.click;
import static com.jalnevio.lighten.ui.activity.EditMyDataActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FormsTest {
    static {
        BackendServer.startShared();
    }

    private DataTransferEvent mEvent;

    /**
     * The token is stored before the activity is built so that its first request uses that user;
     * clearing the started activities leaves only those the test triggers.
     */
    private static <T extends Activity> T open(Class<T> cls, String token) {
        SpUtil.putString(RuntimeEnvironment.getApplication(), ContentUtil.TOKEN_VALUE, token);
        T activity = Robolectric.buildActivity(cls).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities(); // the permission request
        return activity;
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Returns the view's text as a String; a view with no TextView type here would fail with
     * ClassCastException.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void quoteIsSavedShownAndPrefilled() throws Exception {
        // The quote is saved with all four fields filled; once the server answers, save starts
        // GetQuotesActivity with the quote.
        ObtainOfferActivity offer = open(ObtainOfferActivity.class, "token-user-2");
        type(offer, R.id.obtain_edittext_type, "国贸中心");
        type(offer, R.id.obtain_et_phone, "13900000001");
        type(offer, R.id.obtain_et_areas, "100");
        type(offer, R.id.obtain_et_username, "李女士");
        click(offer.findViewById(R.id.obtain_save));
        Intent[] quote = new Intent[1];
        // A one-element array lets the lambda keep the intent it polled, because a lambda cannot
        // assign a local variable.
        waitFor(() -> (quote[0] = shadowOf(offer).getNextStartedActivity()) != null);

        assertEquals(GetQuotesActivity.class.getName(), quote[0].getComponent().getClassName());
        GetQuotesActivity quotes = Robolectric.buildActivity(GetQuotesActivity.class, quote[0]).setup().get();
        // The estimate and design price are compared as the exact strings the quote screen shows
        // for this form.
        assertEquals("135000", text(quotes, R.id.text_evaluate));
        assertEquals("15000", text(quotes, R.id.text_designprice));
        click(quotes.findViewById(R.id.text_freeplan));
        // 0 is View.VISIBLE, so the free-plan tap must reveal the service panel.
        assertEquals(0, quotes.findViewById(R.id.rl_service).getVisibility());
        click(quotes.findViewById(R.id.text_callback));
        assertEquals(CallBackActivity.class.getName(), shadowOf(quotes).getNextStartedActivity().getComponent().getClassName());

        ObtainOfferActivity reopened = open(ObtainOfferActivity.class, "token-user-2");
        // The reopened form is prefilled from the server asynchronously, so the phone is polled
        // before the area is read.
        waitFor(() -> text(reopened, R.id.obtain_et_phone).equals("13900000001"));
        assertEquals("100", text(reopened, R.id.obtain_et_areas));
    }

    @Test
    public void provinceWithoutCitiesPickedInCityComesBackToTheQuote() {
        ObtainOfferActivity offer = open(ObtainOfferActivity.class, "token-user-3");
        click(offer.findViewById(R.id.obtain_city_layout));
        ShadowActivity.IntentForResult started = shadowOf(offer).getNextStartedActivityForResult();
        CityActivity city = Robolectric.buildActivity(CityActivity.class, started.intent).setup().get();
        ((ListView) city.findViewById(R.id.city_listview)).performItemClick(null, 5, 5); // 香港
        // A province with no cities ends the picker on its first click, and its name becomes the
        // quote's city.
        shadowOf(offer).receiveResult(started.intent, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
        assertEquals("香港", text(offer, R.id.obtain_tv_city));
    }

    @Test
    public void backInCityLeavesFromTheProvinces() {
        ObtainOfferActivity offer = open(ObtainOfferActivity.class, "token-user-3");
        click(offer.findViewById(R.id.obtain_city_layout));
        Intent intent = shadowOf(offer).getNextStartedActivityForResult().intent;
        // Reuses the back-navigation check from EditMyDataActivityTest, since CityActivity keeps
        // the same list and back behaviour.
        EditMyDataActivityTest.backShowsTheProvincesThenLeaves(Robolectric.buildActivity(CityActivity.class, intent).setup().get());
    }

    @Test
    public void quoteWithEmptyFieldsToastsAndSendsNothing() throws Exception {
        ObtainOfferActivity offer = open(ObtainOfferActivity.class, "token-user-3");
        type(offer, R.id.obtain_edittext_type, "静安大厦");
        type(offer, R.id.obtain_et_areas, "80");
        click(offer.findViewById(R.id.obtain_save));
        // Phone and name are left empty, so save only toasts and no quote screen is started.
        waitFor(() -> "请输入您的手机号称呼".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(offer).getNextStartedActivity());
    }

    @Test
    public void callBackIsSavedAndPrefilled() throws Exception {
        CallBackActivity callBack = open(CallBackActivity.class, ContentUtil.ACCESS_TOKEN);
        type(callBack, R.id.callback_phone, "13800000000");
        type(callBack, R.id.callback_username, "张先生");
        // click idles after each tap, so the debounced save button is clickable again after the
        // radio button.
        click(callBack.findViewById(R.id.callback_women));
        click(callBack.findViewById(R.id.callback_save));
        waitFor(callBack::isFinishing);
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast());

        CallBackActivity reopened = open(CallBackActivity.class, ContentUtil.ACCESS_TOKEN);
        waitFor(() -> text(reopened, R.id.callback_username).equals("张先生"));
        // The radio group must restore the sex chosen in the saved reservation.
        assertEquals(R.id.callback_women, ((android.widget.RadioGroup) reopened.findViewById(R.id.callback_sex)).getCheckedRadioButtonId());
    }

    @Test
    public void callBackWithoutPhoneToastsAndSendsNothing() throws Exception {
        CallBackActivity callBack = open(CallBackActivity.class, "token-user-3");
        type(callBack, R.id.callback_username, "赵先生");
        click(callBack.findViewById(R.id.callback_save));
        waitFor(() -> "请输入您的手机号".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(callBack.isFinishing());
        // Nothing was sent, so the server still has no reservation for this token and getObj
        // returns null.
        assertNull(LoadData.getInstance().postBeanData(ContentUtil.BASE_URL + "getxxddUserRvInfo.do", CallBackBean.class, null, "token-user-3").getObj());
    }

    @Test
    public void messageIsSavedAndPrefilled() throws Exception {
        CallbackMessageActivity message = open(CallbackMessageActivity.class, ContentUtil.ACCESS_TOKEN);
        type(message, R.id.callbackmessage_message, "想了解咖啡店设计");
        type(message, R.id.callbackmessage_tell, "13800000000");
        type(message, R.id.callbackmessage_username, "张先生");
        click(message.findViewById(R.id.callbackmessage_save));
        // The screen finishes only after the server accepts the message, and the success toast is
        // checked after that.
        waitFor(message::isFinishing);
        assertEquals("留言成功", ShadowToast.getTextOfLatestToast());

        CallbackMessageActivity reopened = open(CallbackMessageActivity.class, ContentUtil.ACCESS_TOKEN);
        waitFor(() -> text(reopened, R.id.callbackmessage_message).equals("想了解咖啡店设计"));
    }

    @Test
    public void messageWithoutTextToastsAndStaysOpen() throws Exception {
        CallbackMessageActivity message = open(CallbackMessageActivity.class, "token-user-3");
        type(message, R.id.callbackmessage_tell, "13700000002");
        type(message, R.id.callbackmessage_username, "赵先生");
        click(message.findViewById(R.id.callbackmessage_save));
        waitFor(() -> "请输入您的留言".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(message.isFinishing());
    }

    @Test
    public void formsSavedWithoutASexArePrefilledWithMen() throws Exception {
        // A user registered here from a new phone number has no earlier saves that could affect
        // the prefill.
        String token = MainActivityTest.newUser("13600000091");
        Map<String, String> form = new HashMap<>();
        form.put("ckr_phone", "13600000091");
        form.put("ckr_user_name", "孙先生");
        // Neither form is posted with a sex field; the same map, now also holding the advice
        // content, is posted again as the advice.
        LoadData.getInstance().postBeanData(ContentUtil.BASE_URL + "saveKfigureReservation.do", null, form, token);
        form.put("cka_content", "想了解餐厅设计");
        LoadData.getInstance().postBeanData(ContentUtil.BASE_URL + "saveKfigureAdvice.do", null, form, token);

        CallBackActivity callBack = open(CallBackActivity.class, token);
        waitFor(() -> text(callBack, R.id.callback_phone).equals("13600000091"));
        // With no sex stored, both screens must check their men button.
        assertEquals(R.id.callback_men, ((RadioGroup) callBack.findViewById(R.id.callback_sex)).getCheckedRadioButtonId());
        CallbackMessageActivity message = open(CallbackMessageActivity.class, token);
        waitFor(() -> text(message, R.id.callbackmessage_message).equals("想了解餐厅设计"));
        assertEquals(R.id.rb_editmydata_men, ((RadioGroup) message.findViewById(R.id.rg_editmydata_sex)).getCheckedRadioButtonId());
    }

    @Test
    public void aSaveAnsweredWithoutAStatusToastsAndStaysOpen() throws Exception {
        // A local HttpServer on a free port answers every path with 200 and a JSON body holding
        // msg but no status.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            byte[] body = "{\"msg\":\"服务器忙\"}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        String busy = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        CallbackMessageActivity message = open(CallbackMessageActivity.class, ContentUtil.ACCESS_TOKEN);
        // The save URL field is replaced by reflection so this screen's request goes to the local
        // server.
        ReflectionHelpers.setField(message, "MessageUrl", busy + "saveKfigureAdvice.do");
        type(message, R.id.callbackmessage_message, "想了解咖啡店设计");
        type(message, R.id.callbackmessage_tell, "13800000000");
        type(message, R.id.callbackmessage_username, "张先生");
        click(message.findViewById(R.id.callbackmessage_save));
        // A reply without a status must produce the network toast and leave the form open, as a
        // failed request does.
        waitFor(() -> "请检查网络设置".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(message.isFinishing());

        // Clearing the toasts makes the second wait see a toast from the call-back save, not the
        // one left by the message save.
        ShadowToast.reset();
        CallBackActivity callBack = open(CallBackActivity.class, ContentUtil.ACCESS_TOKEN);
        ReflectionHelpers.setField(callBack, "CallBackUrl", busy + "saveKfigureReservation.do");
        type(callBack, R.id.callback_phone, "13800000000");
        type(callBack, R.id.callback_username, "张先生");
        click(callBack.findViewById(R.id.callback_save));
        waitFor(() -> "请检查网络设置".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(callBack.isFinishing());
        server.stop(0);
    }

    @Subscribe
    public void onEvent(DataTransferEvent event) {
        mEvent = event;
    }

    @Test
    public void changeNameDialogStoresTheNameAndTellsOtherScreens() throws Exception {
        SpUtil.putString(RuntimeEnvironment.getApplication(), ContentUtil.TOKEN_VALUE, "token-user-3");
        // Registration must happen before the click, or the event posted on save would not reach
        // onEvent.
        EventBus.getDefault().register(this);
        // The dialog is attached to a plain Activity taken through setup.
        ChangeNameDialog dialog = new ChangeNameDialog(Robolectric.buildActivity(Activity.class).setup().get());
        dialog.show();
        ((EditText) dialog.findViewById(R.id.et_changename)).setText("赵先生");
        dialog.findViewById(R.id.chang_tv_ok).performClick();
        // The dialog closes once the name is saved, so its hiding marks the end of the request.
        waitFor(() -> !dialog.isShowing());
        EventBus.getDefault().unregister(this);
        assertEquals("赵先生", mEvent.value);
        // Reading the profile back with the same token shows the name reached the server as well
        // as other screens.
        assertEquals("赵先生", LoadData.getInstance().postBeanData(ContentUtil.BASE_URL + "getUserInfo.do", UserBean.class, null, "token-user-3").getObj().getCm_Name());
    }
}
