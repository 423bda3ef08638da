/*
 * Profile editing (issue 8): save and prefill, the city picker, the device-location city and the
 * avatar upload, against the backend stand-in.
 */
package com.jalnevio.lighten.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnevio.lighten.R;
import com.jalnevio.lighten.bean.UserBean;
import com.jalnevio.lighten.cachemanager.LoadData;
import com.jalnevio.lighten.utils.ContentUtil;
import com.jalnevio.lighten.utils.SpUtil;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import lighten.server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditMyDataActivityTest {
    static {
        BackendServer.startShared();
    }

    /**
     * Checks done every 20 ms, idling the main looper after each false result so posted callbacks
     * can run. It fails with timed out once five seconds have passed; a condition already true
     * returns at once without idling.
     */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (!done.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Clicks, then lets ButterKnife's debouncing listener enable clicks again. */
    public static void click(android.view.View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private EditMyDataActivity open(String token) throws Exception {
        // The token must be in SpUtil before the activity is built, because the profile request
        // starts during creation, as the closed-screen test below relies on.
        SpUtil.putString(RuntimeEnvironment.getApplication(), ContentUtil.TOKEN_VALUE, token);
        final EditMyDataActivity activity = Robolectric.buildActivity(EditMyDataActivity.class).setup().get();
        // A non-empty phone field shows the profile reply has arrived and been applied.
        waitFor(() -> ((TextView) activity.findViewById(R.id.editmydata_phone)).length() > 0);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities(); // the permission request
        return activity;
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void savedProfileIsPrefilledOnReopening() throws Exception {
        final EditMyDataActivity activity = open("token-user-2");
        // The stored phone is shown with its middle four digits replaced by stars.
        assertEquals("139****0001", text(activity, R.id.editmydata_phone));
        ((EditText) activity.findViewById(R.id.data_username)).setText("王女士");
        ((EditText) activity.findViewById(R.id.editdata_areas)).setText("95");
        click(activity.findViewById(R.id.editdata_save));
        // The screen finishes only after the save is answered; reopening with the same token then
        // reads the saved values back, and the city comes from the server.
        waitFor(activity::isFinishing);

        EditMyDataActivity reopened = open("token-user-2");
        assertEquals("王女士", text(reopened, R.id.data_username));
        assertEquals("95", text(reopened, R.id.editdata_areas));
        assertEquals("北京", text(reopened, R.id.editdata_cityname));
    }

    @Test
    public void cityPickedInCityDataComesBackToTheProfile() throws Exception {
        EditMyDataActivity activity = open(ContentUtil.ACCESS_TOKEN);
        click(activity.findViewById(R.id.editdata_city_layout));
        // Replaying the started intent into a real picker keeps the request code matching when the
        // result is delivered back.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();

        CityDataActivity city = Robolectric.buildActivity(CityDataActivity.class, started.intent).setup().get();
        ListView list = (ListView) city.findViewById(R.id.city_listview);
        // The first click replaces the list with that province's cities; the second picks a city
        // and finishes the picker with it as the result.
        list.performItemClick(null, 2, 2); // 广东
        list.performItemClick(null, 0, 0); // 广州
        assertTrue(city.isFinishing());

        shadowOf(activity).receiveResult(started.intent, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
        assertEquals("广州", text(activity, R.id.editdata_cityname));
    }

    /** In a city picker: back from a province's cities shows the provinces, back again leaves. */
    static void backShowsTheProvincesThenLeaves(android.app.Activity city) {
        // Shared with FormsTest for CityActivity, which uses the same list id and the same back
        // behaviour.
        ListView list = (ListView) city.findViewById(R.id.city_listview);
        // The provinces adapter is kept so that assertSame proves back restores this very adapter
        // rather than a new one.
        Object provinces = list.getAdapter();
        list.performItemClick(null, 2, 2); // 广东
        city.onBackPressed();
        assertSame(provinces, list.getAdapter());
        assertFalse(city.isFinishing());
        // Only the second back, pressed while the provinces are shown, may finish the picker.
        city.onBackPressed();
        assertTrue(city.isFinishing());
    }

    @Test
    public void backInCityDataLeavesFromTheProvinces() throws Exception {
        EditMyDataActivity activity = open(ContentUtil.ACCESS_TOKEN);
        click(activity.findViewById(R.id.editdata_city_layout));
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        backShowsTheProvincesThenLeaves(Robolectric.buildActivity(CityDataActivity.class, intent).setup().get());
    }

    @Test
    public void withoutProvinceTheLocatedCityIsShown() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granting fine location lets the screen read the last known GPS fix, which it uses
        // because this user has no saved province.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.91);
        fix.setLongitude(116.39);
        shadowOf((LocationManager) app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        final EditMyDataActivity activity = open("token-user-3");
        // The last known fix is geocoded into the city name, which appears once the reply comes.
        waitFor(() -> text(activity, R.id.editdata_cityname).equals("北京"));

        LocationManager locations = (LocationManager) app.getSystemService(LocationManager.class);
        fix.setLatitude(23.13);
        fix.setLongitude(113.26);
        shadowOf(locations).simulateLocation(fix); // the first GPS update ends the subscription
        waitFor(() -> text(activity, R.id.editdata_cityname).equals("广州"));
        // After that update no GPS listener may remain registered.
        assertTrue(shadowOf(locations).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty());
    }

    @Test
    public void aGeocodingReplyWithoutResultsShowsTheDefaultCity() throws Exception {
        // The geocoding URL is read from this system property; it is saved here and put back in
        // finally so later tests geocode as before.
        String geocode = System.getProperty("lighten.geocode.url");
        System.setProperty("lighten.geocode.url", ContentUtil.BASE_URL + "getUserInfo.do"); // a JSON error reply
        try {
            Application app = RuntimeEnvironment.getApplication();
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
            shadowOf((LocationManager) app.getSystemService(LocationManager.class))
                    .setLastKnownLocation(LocationManager.GPS_PROVIDER, new Location(LocationManager.GPS_PROVIDER));
            final EditMyDataActivity activity = open("token-user-3");
            // The fix has zero latitude and longitude, and an error reply without results must
            // leave the default city in the field.
            waitFor(() -> text(activity, R.id.editdata_cityname).equals("上海"));
        } finally {
            System.setProperty("lighten.geocode.url", geocode);
        }
    }

    @Test
    public void aScreenClosedBeforeItsProfileComesLeavesTheBusAndLoadsNothing() throws Exception {
        SpUtil.putString(RuntimeEnvironment.getApplication(), ContentUtil.TOKEN_VALUE, ContentUtil.ACCESS_TOKEN);
        // Only create runs, so the profile request is still open when the screen is finished and
        // destroyed; destroy must unregister it from EventBus.
        ActivityController<EditMyDataActivity> screen = Robolectric.buildActivity(EditMyDataActivity.class).create();
        screen.get().finish();
        screen.destroy();
        assertFalse(EventBus.getDefault().isRegistered(screen.get()));
        // About a second of idling lets the late reply be delivered, and the test fails if
        // handling it against the destroyed screen throws.
        for (int i = 0; i < 50; i++) { // the profile reply comes meanwhile
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aCancelledCameraStartsNoCrop() throws Exception {
        EditMyDataActivity activity = open(ContentUtil.ACCESS_TOKEN);
        click(activity.findViewById(R.id.mydata_pic));
        // The avatar click opens a popup window, whose buttons are found through the latest popup
        // Robolectric recorded.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.takePhotoBtn).performClick();
        ShadowActivity.IntentForResult take = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, take.intent.getAction());
        shadowOf(activity).receiveResult(take.intent, Activity.RESULT_CANCELED, null);
        // A cancelled capture must start no crop, so nothing further is recorded as started for a
        // result.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void uploadedAvatarShowsTheServedImage() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        EditMyDataActivity activity = open(ContentUtil.ACCESS_TOKEN);
        click(activity.findViewById(R.id.mydata_pic));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.pickPhotoBtn).performClick();

        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // -1 is Activity.RESULT_OK; the picked image Uri makes the screen start a crop, whose
        // result carries the cropped bitmap in the data extra.
        shadowOf(activity).receiveResult(pick.intent, -1, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        Bitmap cropped = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        shadowOf(activity).receiveResult(crop.intent, -1, new Intent().putExtra("data", cropped));
        // The success toast marks the end of the upload.
        waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));

        String served = LoadData.getInstance().postBeanData(ContentUtil.BASE_URL + "getUserInfo.do", UserBean.class, null, ContentUtil.ACCESS_TOKEN).getObj().getFile_url();
        assertTrue(served.startsWith(ContentUtil.BASE_URL + "upload/"));
        // Glide keeps its request as the view's tag; the private model field, read by reflection,
        // is the URL that was loaded and must equal the one the server now serves.
        Object request = activity.findViewById(R.id.mydata_pic).getTag();
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        assertEquals(served, model.get(request));
    }
}
