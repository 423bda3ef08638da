/*
 * Lets the user pick a region (province, then city) or a service program from one list, keyed by
 * the "data" extra: "city" loads provinces from the city.json asset and "type" lists
 * ContentUtil.programTypeList names. Choices go back through the launching intent with result code
 * 3 for a province or city and 4 for a program. The field current tracks which list is shown, so
 * clicks and the back key read positions from the right list, and isProvince decides whether back
 * leaves the screen or returns to provinces.
 */
package com.jalnevio.lighten.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalnevio.lighten.R;
import com.jalnevio.lighten.adapter.CityAdapter;
import com.jalnevio.lighten.adapter.OfferProgramAdapter;
import com.jalnevio.lighten.adapter.ProvinceAdapter;
import com.jalnevio.lighten.bean.CityBean;
import com.jalnevio.lighten.utils.ContentUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 退货地址地区选择(客户服务)
 * 服务层次选择(客户服务)
 */
public class CityDataActivity extends BaseActivity implements View.OnClickListener {

    private TextView mBackButton, mTVTitle;
    private ListView lv_city;
    private List<CityBean.CitylistBean.CBean> mCityList;//三级市
    private ProvinceAdapter mProvinceAdapter;
    private List<CityBean.CitylistBean.CBean> mCBeanList;//市的集合
    private List<CityBean.CitylistBean> mCitylist;//省的实体
    private String mProvince;
    private int PROVINCE = 100;
    private int PROGRAM = 200;
    private int CITY = 101;
    private int current;
    /**
     * True while back should close the screen; false only while a province's cities are listed.
     */
    private boolean isProvince = true;
    private List<String> mProgramList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city);
        initview();
        Intent intent = getIntent();
        String data = intent.getStringExtra("data");
        // Values other than "city" and "type" set no adapter, which leaves current at 0, so clicks
        // are ignored.
        if (data.equals("city")) {
            viewAddress();
        } else if (data.equals("type")) {
            viewProgram();
        }
    }


    /**
     * 初始化控件
     */
    private void initview() {
        mBackButton = (TextView) findViewById(R.id.cancel_city);
        mTVTitle = (TextView) findViewById(R.id.offer_tv_title);
        lv_city = (ListView) findViewById(R.id.city_listview);
    }

    /**
     * 服务层次选项
     */
    private void viewProgram() {
        mTVTitle.setText(getResources().getString(R.string.service_program));
        // Only names are copied, so list position i maps to programTypeList entry i.
        for (int i = 0; i < ContentUtil.programTypeList.size(); i++) {
            mProgramList.add(ContentUtil.programTypeList.get(i).name);
        }
        current = PROGRAM;
        OfferProgramAdapter ProgramAdapter = new OfferProgramAdapter(CityDataActivity.this);
        ProgramAdapter.addAll(mProgramList);
        lv_city.setAdapter(ProgramAdapter);
    }

    /**
     * 开始解析地址
     */
    private void viewAddress() {
        jsonparser();
        mTVTitle.setText(getString(R.string.allcity));
        mProvinceAdapter = new ProvinceAdapter(CityDataActivity.this);
        // mCitylist is filled by jsonparser just above; the adapter is kept in a field so
        // onBackPressed can restore it.
        mProvinceAdapter.addAll(mCitylist);
        lv_city.setAdapter(mProvinceAdapter);
        current = PROVINCE;
    }


    /**
     * 启动ListView监听
     */
    @Override
    protected void onStart() {
        super.onStart();
        // The listeners are attached in onStart, so they are set again each time the activity
        // comes back to the foreground.
        lv_city.setOnItemClickListener(onItemClickListener);
        mBackButton.setOnClickListener(this);
    }

    /**
     * ListView点击监听
     */
    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (current == PROVINCE) {
                mProvince = mCitylist.get(position).getP();
                List<CityBean.CitylistBean.CBean> list = mCitylist.get(position).getC();
                // No city list means the province is final and is returned under "province" with
                // code 3. Otherwise the cities are shown and current becomes CITY; for example,
                // clicking position 0 afterwards reads mCBeanList.get(0), not a province.
                if (list == null) {
                    Intent intent = getIntent();
                    intent.putExtra("province", mProvince);
                    setResult(3, intent);
                    isProvince = true;
                    finish();
                } else {
                    mCBeanList = mCitylist.get(position).getC();
                    CityAdapter cityAdapter = new CityAdapter(CityDataActivity.this);
                    cityAdapter.addAll(mCBeanList);
                    lv_city.setAdapter(cityAdapter);
                    isProvince = false;
                    current = CITY;
                }
            } else if (current == CITY) {
                String city = mCBeanList.get(position).getN();
                Intent intent = getIntent();
                intent.putExtra("city", city);
                // Only the city name is returned; mProvince is not added to the intent.
                setResult(3, intent);
                finish();
            }

            // Checked after the region branches; since those never set PROGRAM, only the program
            // list reaches this branch.
            if (current == PROGRAM) {
                String programType = mProgramList.get(position);
                Intent intent = getIntent();
                intent.putExtra("program", programType);
                setResult(4, intent);
                isProvince = true;
                finish();
            }


        }
    };

    /**
     * 点击监听
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_city:
                finish();
                overridePendingTransition(R.anim.fragment_slide_left_in, R.anim.fragment_slide_right_out);
                break;
        }
    }


    /**
     * 解析JSON数据
     */
    private void jsonparser() {
        Gson gson = new Gson();
        try {
            InputStream inputStream = getAssets().open("city.json");
            InputStreamReader reader = new InputStreamReader(inputStream);
            // Gson reads the asset straight into CityBean; on IOException the stack trace is
            // printed and mCitylist is left unchanged.
            CityBean cityBean = gson.fromJson(reader, CityBean.class);
            mCitylist = cityBean.getCitylist();
            reader.close();
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 重写手机自带返回键
     */
    @Override
    public void onBackPressed() {
        if (isProvince) {
            super.onBackPressed();
            overridePendingTransition(R.anim.fragment_slide_left_in, R.anim.fragment_slide_right_out);
        } else {
            // Back from a city list puts the province adapter and PROVINCE mode back instead of
            // leaving.
            lv_city.setAdapter(mProvinceAdapter);
            current = PROVINCE;
            isProvince = true;
        }
    }
}
