/*
 * Robolectric tests drive ImageShowActivity, the gallery of one work, against the backend that
 * BackendServer.startShared brings up before any test runs. Each test opens a work by its int
 * extra "id" and waits for the pager adapter before acting. Like tests check the outcome twice:
 * once in the picture's ckwStatus, and once in the backend's own works list for TOKEN. A
 * pause/stop/restart/resume cycle on the stored controller plays a return from another screen. The
 * test then waits until mImglist or the adapter is a new object, which shows that the reload
 * finished. The last test covers the chat picture viewer's EventBus registration.
 */
package com.jalnevio.lighten.ui.activity;

import static com.jalnevio.lighten.ui.activity.EditMyDataActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.jalnevio.lighten.R;
import com.jalnevio.lighten.bean.DatailBeans;
import com.jalnevio.lighten.bean.ProductCollectBean;
import com.jalnevio.lighten.cachemanager.LoadData;
import com.jalnevio.lighten.utils.ContentUtil;
import com.jalnevio.lighten.utils.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;
import lighten.server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ImageShowActivityTest {
    static {
        // The static block runs once, when the class loads, so the backend can answer before the
        // first activity asks for data.
        BackendServer.startShared();
    }

    /**
     * likedPicture queries with this same token, so it sees the collection of the user who tapped
     * like.
     */
    private static final String TOKEN = "token-user-3";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept as a field so tests can keep driving the lifecycle after open has returned.
     */
    private ActivityController<ImageShowActivity> controller;

    /** Opens a work the way the lists do (int extra "id") and waits for its pictures. */
    private ImageShowActivity open(int id) throws Exception {
        Intent intent = new Intent(app, ImageShowActivity.class).putExtra("id", id);
        controller = Robolectric.buildActivity(ImageShowActivity.class, intent).setup();
        final ImageShowActivity a = controller.get();
        // setup() returns before the detail arrives, and the adapter is set only once the pictures
        // are in.
        waitFor(() -> ((ViewPager) a.findViewById(R.id.vp_picshow)).getAdapter() != null);
        return a;
    }

    private static String text(ImageShowActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Asks for works of type "3" with pageCount "100" and scans them for a works_id equal to
     * pictureId; it returns false when none matches.
     */
    private static boolean likedPicture(int pictureId) {
        Map<String, String> post = new HashMap<>();
        post.put("worksType", "3");
        post.put("pageCount", "100");
        for (ProductCollectBean.ObjBean like : LoadData.getInstance().postBeanData(ContentUtil.BASE_URL + "getWorksList.do",
                ProductCollectBean.class, post, TOKEN).getObj()) {
            if (like.getWorks_id() == pictureId) return true;
        }
        return false;
    }

    @Test
    public void anOpenedWorkShowsItsPicturesAndCounter() throws Exception {
        ImageShowActivity a = open(101);
        ViewPager pager = a.findViewById(R.id.vp_picshow);
        assertEquals(3, pager.getAdapter().getCount());
        // The counter is one-based, so item 2 of work 101 shows "3" of "/ 3".
        assertEquals("1", text(a, R.id.tv_current_page));
        assertEquals("/ 3", text(a, R.id.tv_all_page));
        pager.setCurrentItem(2);
        assertEquals("3", text(a, R.id.tv_current_page));
    }

    @Test
    public void aLikeAppearsInTheCollectionsAndASecondTapRemovesIt() throws Exception {
        // The token is stored before open so that the activity treats the like as coming from a
        // logged-in user.
        SpUtil.putString(app, ContentUtil.TOKEN_VALUE, TOKEN);
        ImageShowActivity a = open(103);
        final DatailBeans.ObjBean.PicInfoBean first = ((List<DatailBeans.ObjBean.PicInfoBean>) ReflectionHelpers.getField(a, "mImglist")).get(0);
        a.findViewById(R.id.picshow_like).performClick();
        // Waiting for ckwStatus to flip ensures the like has gone round trip before the backend
        // list is read.
        waitFor(() -> first.getCkwStatus() == 1);
        assertTrue(likedPicture(first.getId()));

        a.findViewById(R.id.picshow_like).performClick();
        waitFor(() -> first.getCkwStatus() == 0);
        assertFalse(likedPicture(first.getId()));
    }

    @Test
    public void aShareReachesTheChooserWithTheUrl() throws Exception {
        // Both permissions are granted so that the share path is not stopped by a permission
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.INTERNET);
        ImageShowActivity a = open(101);
        a.findViewById(R.id.picshow_share).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.share_weixin).performClick();

        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Picture 1001 is the first picture of work 101, the one shown on page one.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(ContentUtil.SHARETUPIANURL + 1001));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aLikeWithoutATokenOpensTelephoneActivityAndALikeAfterTheLogInCounts() throws Exception {
        ImageShowActivity a = open(101);
        a.findViewById(R.id.picshow_like).performClick();
        // With no token stored in this test, a like starts the login screen instead of reaching
        // the backend.
        assertEquals(TelephoneActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        SpUtil.putString(app, ContentUtil.TOKEN_VALUE, TOKEN); // the log-in
        final Object before = ReflectionHelpers.getField(a, "mImglist");
        // The lifecycle cycle stands in for coming back from TelephoneActivity, and the new
        // mImglist shows the detail was fetched again with the token.
        controller.pause().stop().restart().resume();
        waitFor(() -> ReflectionHelpers.getField(a, "mImglist") != before);
        a.findViewById(R.id.picshow_like).performClick();
        waitFor(() -> likedPicture(1001));
    }

    @Test
    public void theButtonsWaitForThePictures() throws Exception {
        // A work that is gone: no pictures come, as before the detail arrives.
        Intent intent = new Intent(app, ImageShowActivity.class).putExtra("id", 999);
        // This activity is not opened through open, because work 999 sends no pictures and the
        // adapter wait would never end.
        ImageShowActivity a = Robolectric.buildActivity(ImageShowActivity.class, intent).setup().get();
        a.findViewById(R.id.picshow_share).performClick();
        a.findViewById(R.id.picshow_like).performClick();
        // A null start shows that the like tap, without pictures, did not send the user to
        // TelephoneActivity either.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void afterTwoReturnsShareAndTheEdgeDragActOnceOnThePageShown() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.INTERNET);
        ImageShowActivity a = open(101);
        final ViewPager pager = a.findViewById(R.id.vp_picshow);
        // The third page is chosen first so the test can show that the two reloads move the pager
        // back to page one.
        pager.setCurrentItem(2, false);
        for (int i = 0; i < 2; i++) {
            final Object before = pager.getAdapter();
            controller.pause().stop().restart().resume();
            // Each cycle must produce a new adapter before the next cycle begins, or the two
            // reloads could overlap.
            waitFor(() -> pager.getAdapter() != before);
        }
        assertEquals("1", text(a, R.id.tv_current_page));
        a.findViewById(R.id.picshow_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.share_weixin).performClick();
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Share follows the page now shown: 1001, the first picture, not the third.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(ContentUtil.SHARETUPIANURL + 1001));

        pager.setCurrentItem(2, false);
        // A fake drag with no movement on the last page counts as a drag past the end.
        pager.beginFakeDrag(); // a drag past the last picture
        pager.endFakeDrag();
        assertEquals(StylistIntroduceActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The second read is null, so the drag started the designer page once, not once per
        // reload.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void theChatPictureViewerLeavesTheEventBusWhenDestroyed() {
        // List.of is immutable, and putStringArrayListExtra needs an ArrayList, so the list is
        // copied.
        ArrayList<String> list = new ArrayList<>(List.of("a.png"));
        ActivityController<ImageShowAcitivty> viewer = Robolectric.buildActivity(ImageShowAcitivty.class,
                new Intent(app, ImageShowAcitivty.class).putStringArrayListExtra("list", list)).setup();
        viewer.pause().stop().destroy();
        // After destroy, the viewer must no longer be registered on the default EventBus.
        assertFalse(EventBus.getDefault().isRegistered(viewer.get()));
    }
}
