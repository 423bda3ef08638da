/*
 * With a token stored, tapping the online entry of the service dialog must start ChatActivity.
 */
package com.jalnevio.lighten.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.jalnevio.lighten.R;
import com.jalnevio.lighten.ui.activity.ChatActivity;
import com.jalnevio.lighten.utils.ContentUtil;
import com.jalnevio.lighten.utils.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ChatServiceViewTest {

    @Test
    public void onlineEntryOfTheServiceDialogOpensTheChatWhenLoggedIn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The token is stored before the dialog opens, so the entry treats the user as logged in.
        SpUtil.putString(activity, ContentUtil.TOKEN_VALUE, ContentUtil.ACCESS_TOKEN);
        new ChatServiceView(activity).showServiceDialog();

        // The latest dialog is the one showServiceDialog just opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_dialog_chat_service_online).performClick();

        assertEquals(ChatActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
