/*
 * Tests of the backend stand-in, reached the way the screens reach it: LoadData.postBeanData and
 * the okhttputils stand-in (OkHttpUtils.post()...execute(Callback)).
 */
package lighten.server;

import android.os.Looper;

import com.jalnevio.lighten.bean.DatailBeans;
import com.jalnevio.lighten.bean.KoreaBean;
import com.jalnevio.lighten.bean.ProductCollectBean;
import com.jalnevio.lighten.bean.UserBean;
import com.jalnevio.lighten.cachemanager.LoadData;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BackendServerTest {
    /**
     * Sent as a known token without logging in first; the tests rely on the backend accepting it.
     */
    private static final String TOKEN = "lighten-test-token";
    private static String sBase;

    @BeforeClass
    public static void startServer() {
        // Read once for all tests; each request appends an endpoint name to it.
        sBase = BackendServer.startShared().baseUrl();
    }

    @Test
    public void loginWithFetchedCodeGivesToken() throws Exception {
        String code = fetchCode("13611112222");
        // The login reply carries the token in obj.access_token, and getUserInfo with that token
        // must return the same phone.
        Map login = post("login.do", Map.class, null, "phone", "13611112222", "vFcode", code);
        String token = (String) ((Map) login.get("obj")).get("access_token");
        assertEquals("13611112222", post("getUserInfo.do", UserBean.class, token).getObj().getPhone());
    }

    @Test
    public void wrongCodeIsRefused() throws Exception {
        String code = fetchCode("13622223333");
        Map login = post("login.do", Map.class, null, "phone", "13622223333", "vFcode", code + "1");
        // A wrong code gives a status other than "200" and no obj.
        assertNotEquals("200", login.get("status"));
        assertNull(login.get("obj"));
    }

    @Test
    public void unknownTokenIsRefused() {
        // An unknown token gives no user, while a missing token gives status "401".
        assertNull(post("getUserInfo.do", UserBean.class, "no-such-token").getObj());
        assertEquals("401", post("getUserInfo.do", UserBean.class, null).getStatus());
    }

    @Test
    public void likeShowsInWorksListAndFlipsCkwStatus() {
        // Likes work 1012 (ckcwType 3); the test expects it to be the second picture of collection
        // 105, so only that entry's ckwStatus turns to 1.
        post("saveWorks.do", null, TOKEN, "ckcwType", "3", "worksId", "1012");
        DatailBeans work = post("getCollectionDetail.do", DatailBeans.class, TOKEN, "collectionId", "105");
        assertEquals(1, work.getObj().getPicInfo().get(1).getCkwStatus());
        assertEquals(0, work.getObj().getPicInfo().get(0).getCkwStatus());
        ProductCollectBean likes = post("getWorksList.do", ProductCollectBean.class, TOKEN, "worksType", "3", "pageNow", "1", "pageCount", "10");
        // The newly liked work must appear as the last entry of the worksType 3 list.
        assertEquals(1012, likes.getObj().get(likes.getObj().size() - 1).getWorks_id());
    }

    @Test
    public void pagingGivesNextPageThenEmpty() {
        // Type 8 holds 12 items here: page 1 gives 10, page 2 gives 2 (all of type 8), and page 3
        // is empty.
        assertEquals(10, post("getIndexCollection.do", KoreaBean.class, null, "ckc_type", "8", "pageNow", "1", "pageCount", "10").getObj().size());
        KoreaBean second = post("getIndexCollection.do", KoreaBean.class, null, "ckc_type", "8", "pageNow", "2", "pageCount", "10");
        assertEquals(2, second.getObj().size());
        assertEquals(8, second.getObj().get(0).getCkc_type());
        assertTrue(post("getIndexCollection.do", KoreaBean.class, null, "ckc_type", "8", "pageNow", "3", "pageCount", "10").getObj().isEmpty());
    }

    @Test
    public void uploadIsServedBack() throws Exception {
        File file = File.createTempFile("avatar", ".png");
        // A few known bytes, compared byte for byte with what the server serves back.
        Files.write(file.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0, 7});
        Map<String, String> header = new HashMap<>();
        // The token travels in the Authorization header, and the suffix header names the file
        // type.
        header.put("Authorization", TOKEN);
        header.put("suffix", "png");
        final AtomicReference<String> url = new AtomicReference<>();
        OkHttpUtils.post().url(sBase + "uploadFilePic.do").headers(header).files("files", Collections.singletonMap("file", file))
                .build().execute(new Callback<String>() {
            @Override
            public String parseNetworkResponse(Response response, int id) throws Exception {
                // The reply's obj is the URL the uploaded file is served from.
                return new JSONObject(response.body().string()).optString("obj");
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                // The callback must run on the main looper, which is why await has to idle that
                // looper.
                assertEquals(Looper.getMainLooper(), Looper.myLooper());
                url.set(response);
            }
        });
        // Fetches the returned URL with a plain OkHttp client, outside the app's request helpers.
        Response served = new OkHttpClient().newCall(new Request.Builder().url(await(url)).build()).execute();
        assertArrayEquals(Files.readAllBytes(file.toPath()), served.body().bytes());
        // The upload must also become the user's file_url.
        assertEquals(url.get(), post("getUserInfo.do", UserBean.class, TOKEN).getObj().getFile_url());
    }

    /**
     * Asks getVfCode.do for a code as TelephoneActivity does; the reply names the phone but not the
     * code, which the user reads from the SMS.
     */
    private static String fetchCode(String phone) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        // Sent with the phone, as the code request form of the app does.
        params.put("oper_type", "1");
        final AtomicReference<String> code = new AtomicReference<>();
        OkHttpUtils.post().url(sBase + "getVfCode.do").params(params).build().execute(new Callback<String>() {
            @Override
            public String parseNetworkResponse(Response response, int id) throws Exception {
                return new JSONObject(response.body().string()).optString("obj");
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                code.set(response);
            }
        });
        // The reply's obj echoes the phone, not the code.
        assertEquals(phone, await(code));
        // The code is read from the server side, since the reply does not carry it.
        return BackendServer.startShared().smsCode(phone);
    }

    /**
     * Runs the main looper until a callback has set the value (at most five seconds).
     */
    private static <T> T await(AtomicReference<T> value) throws InterruptedException {
        // 500 rounds of 10 ms gives about five seconds; idle runs the callbacks posted to the main
        // looper, and null is returned if none set the value.
        for (int i = 0; i < 500 && value.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return value.get();
    }

    private static <T> T post(String name, Class<T> cls, String token, String... keysAndValues) {
        Map<String, String> params = new HashMap<>();
        // Arguments are taken in key and value pairs, so an odd count throws on the last key.
        for (int i = 0; i < keysAndValues.length; i += 2) params.put(keysAndValues[i], keysAndValues[i + 1]);
        // A null token is used for calls that need no login.
        return LoadData.getInstance().postBeanData(sBase + name, cls, params, token);
    }
}
