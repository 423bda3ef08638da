/*
 * Checks that the heart in CollectShowActivity removes the picture on screen from the user's liked
 * works on the BackendServer. A new phone number logs in through the same LoadData calls the app
 * uses, with the code read from the server. The user then likes two works, and the screen opens on
 * the second one. After the click, the test polls the server until a single liked work remains.
 */
package com.jalnevio.lighten.ui.activity;

import static com.jalnevio.lighten.ui.activity.EditMyDataActivityTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.jalnevio.lighten.R;
import com.jalnevio.lighten.bean.LoginBean;
import com.jalnevio.lighten.bean.ProductCollectBean;
import com.jalnevio.lighten.cachemanager.LoadData;
import com.jalnevio.lighten.utils.ContentUtil;
import com.jalnevio.lighten.utils.SpUtil;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lighten.server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class CollectShowActivityTest {
    static {
        BackendServer.startShared();
    }

    private String token;

    private static Map<String, String> form(String... kv) {
        Map<String, String> map = new HashMap<>();
        // Takes the arguments as key and value pairs; an odd count makes kv[i + 1] throw
        // ArrayIndexOutOfBoundsException, and a repeated key keeps its last value.
        for (int i = 0; i < kv.length; i += 2) map.put(kv[i], kv[i + 1]);
        return map;
    }

    private <T> T post(String api, Class<T> cls, String... kv) {
        // token is null until the login result is stored, so the code request and the login itself
        // go out without one.
        return LoadData.getInstance().postBeanData(ContentUtil.BASE_URL + api, cls, form(kv), token);
    }

    private List<ProductCollectBean.ObjBean> likedPictures() {
        // Asks with worksType 3, the same value the saves below pass as ckcwType.
        return post("getWorksList.do", ProductCollectBean.class, "worksType", "3").getObj();
    }

    @Test
    public void theHeartUnlikesThePictureOnScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A new user who likes two pictures.
        post("getVfCode.do", JsonObject.class, "phone", "13600000001");
        String code = BackendServer.startShared().smsCode("13600000001"); // as the SMS brings it
        token = post("login.do", LoginBean.class, "phone", "13600000001", "vFcode", code).getObj().getAccess_token();
        SpUtil.putString(app, ContentUtil.TOKEN_VALUE, token);
        post("saveWorks.do", null, "ckcwType", "3", "worksId", "1014");
        post("saveWorks.do", null, "ckcwType", "3", "worksId", "1015");
        List<ProductCollectBean.ObjBean> liked = likedPictures();
        // As ProductFragment sends them: the liked pictures and the tapped one's index.
        Intent intent = new Intent(app, CollectShowActivity.class)
                .putExtra("lists", (Serializable) liked).putExtra("index", 1);
        CollectShowActivity a = Robolectric.buildActivity(CollectShowActivity.class, intent).setup().get();
        // The page-total label reads /2 for the two liked pictures in the extra.
        assertEquals("/2", ((TextView) a.findViewById(R.id.tv_all_page)).getText().toString());

        a.findViewById(R.id.collectshow_like).performClick();
        waitFor(() -> likedPictures().size() == 1);
        // Index 1 was on screen, so the work still liked must be 1014, the first one saved.
        assertEquals(1014, likedPictures().get(0).getWorks_id());
    }
}
