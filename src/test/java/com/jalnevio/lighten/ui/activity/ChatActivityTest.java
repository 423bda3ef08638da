/*
 * Exercises ChatActivity against the shared BackendServer and a locally initialized EMClient. Each
 * test starts from a fresh logout, init and account, then opens the chat with setup. The tests
 * drive sends through real views and replayed activity results. Checks read the last message
 * stored in the CHAT_KEFU conversation and the last row the RecyclerView lays out. Since loading
 * is asynchronous, the helpers wait with waitFor from EditMyDataActivityTest, which idles the main
 * looper between tries.
 */
package com.jalnevio.lighten.ui.activity;

import static com.jalnevio.lighten.ui.activity.EditMyDataActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.jalnevio.lighten.R;
import com.jalnevio.lighten.utils.ContentUtil;
import com.jalnevio.lighten.utils.SpUtil;

import lighten.server.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
    static {
        // Runs once when the class loads, so the server is up before the first test opens an
        // activity.
        BackendServer.startShared();
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private ChatActivity chat;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        // Logging out first drops the session an earlier test left behind, before init and
        // createAccount set up the one used here.
        EMClient.getInstance().logout(true);
        EMClient.getInstance().init(app);
        EMClient.getInstance().createAccount(ContentUtil.TEXT_PHONE, ContentUtil.ACCESS_TOKEN);
        // Both values are stored before openChat, so the activity built there already finds them
        // in SpUtil.
        SpUtil.putString(app, ContentUtil.TOKEN_VALUE, ContentUtil.ACCESS_TOKEN);
        SpUtil.putString(app, ContentUtil.PHONE_NUMBER, ContentUtil.TEXT_PHONE);
        openChat();
    }

    private ActivityController<ChatActivity> openChat() throws Exception {
        // setup takes the activity through create, start, postCreate, resume and visible; the
        // adapter can still arrive later, hence the wait for it.
        ActivityController<ChatActivity> opened = Robolectric.buildActivity(ChatActivity.class).setup();
        chat = opened.get();
        list = (RecyclerView) chat.findViewById(R.id.recyclerView);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null;
            }
        });
        return opened;
    }


    private static EMConversation stored() {
        // With the last argument false no conversation is created, so this returns only what the
        // chat has already stored.
        return EMClient.getInstance().chatManager().getConversation(ContentUtil.CHAT_KEFU, EMConversation.EMConversationType.Chat, false);
    }

    private EMMessage lastStored() {
        // Expects at least one stored message; with none, get(-1) throws
        // IndexOutOfBoundsException.
        List<EMMessage> all = stored().getAllMessages();
        return all.get(all.size() - 1);
    }

    private View lastRow() {
        // An explicit measure and layout at 480×800 makes the list bind its rows, because
        // findViewHolderForAdapterPosition returns only holders that are already laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1);
        return holder == null ? null : holder.itemView; // null while an update is not laid out yet
    }

    @Test
    public void sentTextIsStoredAndShownAsSentRow() {
        ((EditText) chat.findViewById(R.id.chat_et_message)).setText("你好，客服");
        chat.findViewById(R.id.chat_send).performClick();

        assertEquals("你好，客服", ((EMTextMessageBody) lastStored().getBody()).getMessage());
        TextView row = (TextView) lastRow().findViewById(R.id.cell_user_text_context_textview);
        assertEquals("你好，客服", row.getText().toString());
    }

    @Test
    public void pickedCollectedPictureIsSent() throws Exception {
        chat.findViewById(R.id.chat_my_collect).performClick();
        // The collect screen is started for a result; its intent is replayed into a real
        // CollectActivity so that activity's result can be handed back.
        Intent toCollect = shadowOf(chat).getNextStartedActivityForResult().intent;
        final CollectActivity collect = Robolectric.buildActivity(CollectActivity.class, toCollect).setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return collect.findViewById(R.id.product_iv_show) != null;
            }
        });
        collect.findViewById(R.id.product_iv_show).performClick();
        assertTrue(collect.isFinishing());

        // Delivering the collect screen's result code and intent to the chat triggers the send;
        // the picture goes out as a text message whose body ends with the picture's file name.
        shadowOf(chat).receiveResult(toCollect, shadowOf(collect).getResultCode(), shadowOf(collect).getResultIntent());

        String sent = ((EMTextMessageBody) lastStored().getBody()).getMessage();
        assertTrue(sent, sent.endsWith("1004.png"));
    }

    @Test
    public void voiceTappedInAChatReopenedWhileAClipPlaysIsPlayed() throws Exception {
        File clip = new File(app.getFilesDir(), "clip.amr");
        new FileOutputStream(clip).close();
        // An empty file is enough, because ShadowMediaPlayer is told the path lasts 60000 ms with
        // no preparation delay, so the clip never ends during the test.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip.getPath()), new ShadowMediaPlayer.MediaInfo(60000, 0));
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createVoiceSendMessage(clip.getPath(), 60, ContentUtil.CHAT_KEFU));
        ActivityController<ChatActivity> left = openChat();
        lastRow().findViewById(R.id.cell_user_voice_level_relativelayout).performClick();
        // The second chat thus meets a clip already playing, and a tap there must still start that
        // row's animation.
        left.pause().stop().destroy(); // the clip goes on playing

        openChat();
        lastRow().findViewById(R.id.cell_user_voice_level_relativelayout).performClick();
        ImageView playing = (ImageView) lastRow().findViewById(R.id.cell_user_voice_aniotion_imageview);
        assertTrue(((AnimationDrawable) playing.getDrawable()).isRunning());
    }

    private static void writePng(File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 40×30 ARGB bitmap compressed at quality 100 gives a small PNG that decoders
            // can read.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Waits until the last row's picture has its click listener and Glide's bitmap. */
    private ImageView shownPictureRow() throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Guards the item count because lastRow would look up position -1 on an empty
                // list; a missing row or picture keeps the wait going.
                View row = list.getAdapter().getItemCount() > 0 ? lastRow() : null;
                ImageView picture = row == null ? null : (ImageView) row.findViewById(R.id.cell_user_image_picture_imageview);
                return picture != null && picture.hasOnClickListeners() && picture.getDrawable() != null;
            }
        });
        return (ImageView) lastRow().findViewById(R.id.cell_user_image_picture_imageview);
    }

    @Test
    public void pickedPictureShowsInItsRowAndInTheViewer() throws Exception {
        File picture = new File(app.getFilesDir(), "room.png");
        writePng(picture);
        chat.findViewById(R.id.chat_photo).performClick();
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        // Both counts are taken before the result is delivered, so the loop below can tell when
        // the send has stored the picture.
        int rows = list.getAdapter().getItemCount(), sent = stored().getAllMsgCount();
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Sleeps up to about five seconds without idling the main looper, so a row update posted
        // there stays pending while the stored count grows.
        for (int i = 0; i < 250 && stored().getAllMsgCount() == sent; i++) Thread.sleep(20);
        Thread.sleep(50);
        assertEquals(rows, list.getAdapter().getItemCount()); // the shown list changes on the main thread only

        // shownPictureRow idles the looper, which lets the new row appear and get its listener and
        // bitmap before it is clicked.
        shownPictureRow().performClick();

        Intent opened = shadowOf(chat).getNextStartedActivity();
        ImageShowAcitivty viewer = Robolectric.buildActivity(ImageShowAcitivty.class, opened).setup().get();
        final ViewPager pager = (ViewPager) viewer.findViewById(R.id.imageshow_vp);
        // The viewer gets the paths in the list extra, and the page shown first must be the tapped
        // picture's path.
        assertEquals(picture.getPath(), opened.getStringArrayListExtra("list").get(pager.getCurrentItem()));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The wait ends only when at least one page exists and every page has a drawable.
                for (int i = 0; i < pager.getChildCount(); i++) if (((ImageView) pager.getChildAt(i)).getDrawable() == null) return false;
                return pager.getChildCount() > 0;
            }
        });
    }

    @Test
    public void aProfileTheServerRefusesStillOpensTheChat() throws Exception {
        // The profile request made with this token fails, yet the chat must still attach its
        // adapter.
        SpUtil.putString(app, ContentUtil.TOKEN_VALUE, "expired-token");
        final ChatActivity refused = Robolectric.buildActivity(ChatActivity.class).setup().get();
        waitFor(() -> ((RecyclerView) refused.findViewById(R.id.recyclerView)).getAdapter() != null);
    }

    @Test
    public void photoTakenWithTheCameraIsSent() throws Exception {
        int sent = stored().getAllMsgCount();
        chat.findViewById(R.id.chat_film).performClick();
        Intent cancelled = shadowOf(chat).getNextStartedActivityForResult().intent;
        writePng(new File(((Uri) cancelled.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())); // left by the camera
        // A PNG already sits at the cancelled capture's output path, so any message sent from it
        // would show up in the final count.
        shadowOf(chat).receiveResult(cancelled, Activity.RESULT_CANCELED, null);
        chat.findViewById(R.id.chat_film).performClick();
        Intent take = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, take.getAction());
        File photo = new File(((Uri) take.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        writePng(photo); // as the camera does
        // The capture result comes with no data intent, so the photo can only be found at the
        // output Uri the chat put in the request.
        shadowOf(chat).receiveResult(take, Activity.RESULT_OK, null);

        shownPictureRow();
        // The stored image body must point at the very file written for the successful capture.
        assertEquals(photo.getPath(), ((EMImageMessageBody) lastStored().getBody()).getLocalUrl());
        assertEquals(sent + 1, stored().getAllMsgCount()); // nothing from the cancelled camera
    }
}
