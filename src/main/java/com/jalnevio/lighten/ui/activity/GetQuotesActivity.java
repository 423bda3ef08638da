/*
 * Shows a price quote passed in as a JSON string. onCreate inflates the layout, binds its views
 * through ButterKnife and sets fixed spaced titles. It then reads the "jsonObject" extra, takes
 * its "obj" member and copies named string values into the text views. onViewClicked handles the
 * back button, the free-plan button (which reveals the customer service area) and three contact
 * buttons for chat, dialling and a callback request. A missing key stops filling at that point and
 * is only logged.
 */
package com.jalnevio.lighten.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnevio.lighten.R;
import com.jalnevio.lighten.view.ShangshabanChangeTextSpaceView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取报价页面
 */
public class GetQuotesActivity extends AppCompatActivity {

    @Bind(R.id.text_title)
    ShangshabanChangeTextSpaceView textTitle;//预估总价
    @Bind(R.id.text_evaluate)
    TextView textEvaluate;//预估总价(直接set的数字)
    @Bind(R.id.text_usablearea)
    TextView textUsablearea;//使用面积
    @Bind(R.id.text_designpricetitle)
    ShangshabanChangeTextSpaceView textDesignpricetitle;//设计费
    @Bind(R.id.text_designprice)
    TextView textDesignprice;//设计费价格
    @Bind(R.id.designunitprice)
    TextView designunitprice;//设计费单价
    @Bind(R.id.text_originalprice)
    TextView textOriginalprice;//设计费原价
    @Bind(R.id.text_renovationcoststitle)
    ShangshabanChangeTextSpaceView textRenovationcoststitle;//装修费
    @Bind(R.id.text_renovationcosts)
    TextView textRenovationcosts;//装修费价格
    @Bind(R.id.renovationprice)
    TextView renovationprice;//装修费单价
    @Bind(R.id.text_fitmentcoststitle)
    ShangshabanChangeTextSpaceView textFitmentcoststitle;//家具软装费
    @Bind(R.id.text_fitmentcosts)
    TextView textFitmentcosts;//家具软装费价格
    @Bind(R.id.text_freeplan)
    ShangshabanChangeTextSpaceView textFreeplan;//免费方案
    @Bind(R.id.rl_service)
    RelativeLayout rlService;//客服区域
    @Bind(R.id.activity_get_quotes)
    ScrollView activityGetQuotes;
    @Bind(R.id.text_zongjia)
    TextView textZongjia;
    @Bind(R.id.text_shejifei)
    TextView textShejifei;
    @Bind(R.id.text_yuanjia)
    TextView textYuanjia;
    @Bind(R.id.text_zhuangxiufei)
    TextView textZhuangxiufei;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_quotes);
        // Must follow setContentView. The generated binder fills every @Bind field here and throws
        // if any id is missing from the layout.
        ButterKnife.bind(this);
        // setFlags replaces the paint's whole flag set with strike-through alone.
        textOriginalprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        textFreeplan.setText(R.string.mianfeishejifangan);
        textFreeplan.setSpacing(6);

        textTitle.setText(R.string.yuguzongjia);
        textTitle.setSpacing(6);
        textDesignpricetitle.setText(R.string.shejifei);
        textDesignpricetitle.setSpacing(6);
        textRenovationcoststitle.setText(R.string.zhuangxiufei);
        textRenovationcoststitle.setSpacing(6);
        textFitmentcoststitle.setText(R.string.jiajuruanzhuang);
        textFitmentcoststitle.setSpacing(6);

        Intent intent=getIntent();
        // The extra must hold a JSON object with an object under "obj". Otherwise a JSONException
        // skips every value assignment below.
        String jsonObject = intent.getStringExtra("jsonObject");
        try {
            // getString turns numbers into their text form and throws on a missing key, which ends
            // the block. For example, if "shejifei" is absent, only the total and the area get
            // values.
            JSONObject obj = new JSONObject(jsonObject).getJSONObject("obj");
            textEvaluate.setText(obj.getString("zongjia"));
            textUsablearea.setText(obj.getString("shiyongmianji"));
            textDesignprice.setText(obj.getString("shejifei"));
            textEvaluate.setText(obj.getString("zongjia"));
            // The unit-price lines are the resource text immediately followed by the raw value,
            // with no separator added.
            designunitprice.setText(getString(R.string.pingjundanjia)+obj.getString("sheji_danjia"));
            textOriginalprice.setText(obj.getString("shejifei_yuanjia"));
            renovationprice.setText(getString(R.string.pingjundanjia)+obj.getString("zhuangxiu_danjia"));
            textRenovationcosts.setText(obj.getString("zhuanxiufei"));
            // The *_danwei values fill their own text views, separate from the amounts set above.
            textZongjia.setText(obj.getString("zongjia_danwei"));
            textShejifei.setText(obj.getString("shejifei_danwei"));
            textZhuangxiufei.setText(obj.getString("zhuanxiufei_danwei"));
            textYuanjia.setText(obj.getString("shejifei_yuanjia_danwei"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * One handler serves all five clickable ids. The generated binder attaches it and passes the
     * clicked view, so the switch dispatches on its id.
     */
    @OnClick({ R.id.text_callback, R.id.text_makingacall,
            R.id.text_onlinecustomerservice, R.id.text_back,R.id.text_freeplan })
    public void onViewClicked(View view) {
        switch (view.getId()) {



            //返回
            case R.id.text_back:
                finish();
                break;



            //免费方案查看客服
            case R.id.text_freeplan:
                // Grays the button and shows the service area. Nothing in this class hides the
                // area again, so later taps repeat the same settings.
                textFreeplan.setBackgroundResource(R.drawable.shape_graytext_bg);
                rlService.setVisibility(View.VISIBLE);
                break;
            //在线客服
            case R.id.text_onlinecustomerservice:
                Intent contactServiceIntent=new Intent(GetQuotesActivity.this,ChatActivity.class);
                startActivity(contactServiceIntent);
                break;



                //拨打电话
            case R.id.text_makingacall:
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call. FLAG_ACTIVITY_NEW_TASK starts the dialer in a task of its own.
                Intent phone = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+"10000000000"));
                phone.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(phone);
                break;



                //请求客服回电
            case R.id.text_callback:
                Intent callbackIntent=new Intent(GetQuotesActivity.this,CallBackActivity.class);
                startActivity(callbackIntent);
                break;


        }
    }
}
