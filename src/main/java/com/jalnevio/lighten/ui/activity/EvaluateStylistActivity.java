/*
 * Collects a star rating and a comment and posts them, with the stored access token as the
 * Authorization header, to saveDesignerEvaluation.do through OkHttpUtils; the reply body is turned
 * into a JSONObject, and its status decides between closing with a success toast and showing the
 * server's message.
 */
package com.jalnevio.lighten.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.jalnevio.lighten.R;
import com.jalnevio.lighten.utils.ContentUtil;
import com.jalnevio.lighten.utils.SpUtil;
import com.jalnevio.lighten.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 我要评价: stars and a comment for the designer whose id comes in the "id" extra. A stored
 * evaluation closes the screen, and the designer page lists it when it resumes.
 */
public class EvaluateStylistActivity extends AppCompatActivity {
    private String mEvaluateURL = ContentUtil.BASE_URL + "saveDesignerEvaluation.do";
    private RatingBar mEvaluateRbStar;
    private EditText mEvaluateEtContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate_stylist);
        mEvaluateRbStar = (RatingBar) findViewById(R.id.evaluate_rb_star);
        mEvaluateEtContent = (EditText) findViewById(R.id.evaluate_et_content);
        findViewById(R.id.evaluate_iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.evaluate_tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        Map<String, String> head = new HashMap<>();
        head.put("Authorization", SpUtil.getString(this, ContentUtil.TOKEN_VALUE));
        Map<String, String> params = new HashMap<>();
        // The designer id travels as the "id" string extra; the value is null if the caller set no
        // such extra.
        params.put("cku_id", getIntent().getStringExtra("id"));
        // The cast drops any fraction, so a rating of 3.5 is sent as "3".
        params.put("eval", String.valueOf((int) mEvaluateRbStar.getRating()));
        params.put("cke_comments", mEvaluateEtContent.getText().toString());
        OkHttpUtils.post().url(mEvaluateURL).headers(head).params(params).build().execute(new Callback<JSONObject>() {
            @Override
            public JSONObject parseNetworkResponse(Response response, int id) throws Exception {
                // The body can be read only once, so it is read here and parsed straight into the
                // object handed to onResponse; a body that is not JSON throws.
                return new JSONObject(response.body().string());
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Any failure of the request shows the same network hint; the screen stays open so
                // the user can submit again.
                ToastUtil.showToast("请检查网络连接");
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                // optString gives "" for a missing key, so a reply without status falls to the
                // else branch and shows its msg, possibly empty.
                if ("200".equals(response.optString("status"))) {
                    ToastUtil.showToast("评价成功");
                    finish();
                } else {
                    ToastUtil.showToast(response.optString("msg"));
                }
            }
        });
    }
}
