/*
 * Lets the user pick a region (province, then city) or a service program from one ListView, and
 * returns the choice in the launching intent through setResult. onCreate reads the "dialog" extra:
 * "address" parses the city.json asset into mCitylist and lists provinces, while "program" lists
 * names copied from ContentUtil.programTypeList. The field current records which list is on
 * screen, and it decides both how a click position is read and what the back key does.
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
 * 退货地址地区选择
 * 服务层次选择
 *
 */
public class CityActivity extends BaseActivity implements View.OnClickListener {

    private TextView mBackButton,mTVTitle;
    private ListView lv_city;
    private List<CityBean.CitylistBean.CBean> mCityList;//三级市
    private ProvinceAdapter mProvinceAdapter;
    private List<CityBean.CitylistBean.CBean> mCBeanList;//市的集合
    private List<CityBean.CitylistBean> mCitylist;//省的实体
    private String mProvince;
    /**
     * These mode values only need to differ from each other; current is compared with them to tell
     * whether a position indexes mCitylist, mCBeanList or mProgramList.
     */
    private int PROVINCE=100;
    private int PROGRAM=200;
    private int CITY=101;
    private int current;
    private boolean isProvince=true;
    private List<String> mProgramList=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city);
        initview();
        Intent intent=getIntent();
        String dialog=intent.getStringExtra("dialog");
        String program=intent.getStringExtra("data");
        // Any other value leaves the list without an adapter and current at 0, so item clicks do
        // nothing.
        if(dialog.equals("address")){
            viewAddress();
        }else if(dialog.equals("program")){
            viewProgram();
        }
    }




    /**
     * 初始化控件
     */
    private void initview() {
        mBackButton=(TextView)findViewById(R.id.cancel_city);
        mTVTitle=(TextView)findViewById(R.id.offer_tv_title);
        lv_city=(ListView)findViewById(R.id.city_listview);
    }

    /**
     * 服务层次选项
     */
    private void viewProgram() {
        mTVTitle.setText(getResources().getString(R.string.service_program));
        for(int i=0;i<ContentUtil.programTypeList.size();i++){
            mProgramList.add(ContentUtil.programTypeList.get(i).name);
        }
        current=PROGRAM;
        OfferProgramAdapter ProgramAdapter=new OfferProgramAdapter(CityActivity.this);
        ProgramAdapter.addAll(mProgramList);
        lv_city.setAdapter(ProgramAdapter);
    }

    /**
     * 开始解析地址
     */
    private void viewAddress() {
        // Must run first, because mCitylist is only filled by jsonparser; if the asset cannot be
        // read, mCitylist stays null.
        jsonparser();
        mTVTitle.setText(R.string.allcity);
        mProvinceAdapter=new ProvinceAdapter(CityActivity.this);
        mProvinceAdapter.addAll(mCitylist);
        lv_city.setAdapter(mProvinceAdapter);
        current=PROVINCE;
    }


    /**
     * 启动ListView监听
     */
    @Override
    protected void onStart() {
        super.onStart();
        lv_city.setOnItemClickListener(onItemClickListener);
        mBackButton.setOnClickListener(this);
    }

    /**
     * ListView点击监听
     */
    AdapterView.OnItemClickListener onItemClickListener=new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if(current==PROVINCE){
                // A province whose city list is null is itself the answer and goes back under
                // "province" with result code 1. Otherwise its cities replace the list and current
                // becomes CITY, so the next click indexes mCBeanList.
                mProvince=mCitylist.get(position).getP();
                List<CityBean.CitylistBean.CBean> list = mCitylist.get(position).getC();
                if(list==null){
                    Intent intent = getIntent();
                    intent.putExtra("province", mProvince);
                    setResult(1, intent);
                    isProvince=true;
                    finish();
                }else {
                mCBeanList=mCitylist.get(position).getC();
                CityAdapter cityAdapter=new CityAdapter(CityActivity.this);
                cityAdapter.addAll(mCBeanList);
                lv_city.setAdapter(cityAdapter);
                isProvince=false;
                current=CITY;}
            }else if(current==CITY){
                // Returns the city name under "city" with result code 1; the province chosen
                // before stays in mProvince and is not added to the intent.
                String city = mCBeanList.get(position).getN();
                Intent intent=getIntent();
                intent.putExtra("city", city);
                setResult(1,intent);
                finish();
            }

            // This is a plain if, not else-if, but only a PROGRAM list can reach it, since neither
            // branch above sets PROGRAM; the name goes back under "program" with result code 3.
            if(current==PROGRAM){
                String programType=mProgramList.get(position);
                Intent intent=getIntent();
                intent.putExtra("program", programType);
                setResult(3,intent);
                isProvince=true;
                finish();
            }



        }
    };

    /**
     * 点击监听
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.cancel_city:
                finish();
                overridePendingTransition(R.anim.fragment_slide_left_in,R.anim.fragment_slide_right_out);
                break;
        }
    }


    /**
     *  解析JSON数据
     */
    private void jsonparser() {
        Gson gson=new Gson();
        try {
            InputStream inputStream = getAssets().open("city.json");
            InputStreamReader reader=new InputStreamReader(inputStream);
            // Gson maps the whole asset onto CityBean; its citylist becomes the province list,
            // where getP gives a province name and getC gives its cities or null.
            CityBean cityBean = gson.fromJson(reader, CityBean.class);
            mCitylist = cityBean.getCitylist();
            reader.close();
            inputStream.close();
        } catch (IOException e) {
            // On IOException only the stack trace is printed, and mCitylist keeps its earlier
            // value.
            e.printStackTrace();
        }
    }

    /**
     * 重写手机自带返回键
     */
    @Override
    public void onBackPressed() {
        if(isProvince){
            super.onBackPressed();
            overridePendingTransition(R.anim.fragment_slide_left_in,R.anim.fragment_slide_right_out);
        }else {
            // While cities are shown, back restores the saved province adapter and mode instead of
            // leaving the screen.
            lv_city.setAdapter(mProvinceAdapter);
            current=PROVINCE;
            isProvince=true;
        }
    }
}
