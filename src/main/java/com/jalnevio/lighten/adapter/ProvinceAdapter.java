/*
 * Lists province entries by their getP text, showing the trailing arrow only on entries whose getC
 * value is non-null.
 */
package com.jalnevio.lighten.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnevio.lighten.R;
import com.jalnevio.lighten.bean.CityBean;

public class ProvinceAdapter extends ArrayAdapter<CityBean.CitylistBean> {
    LayoutInflater inflater;

    public ProvinceAdapter(Context context) {
        super(context, 0);
        inflater = LayoutInflater.from(context);

    }

    @NonNull
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated per call, with no parent and without reusing convertView.
        convertView = inflater.inflate(R.layout.item_city, null);
        TextView tv_city = (TextView) convertView.findViewById(R.id.tv_city);
        ImageView next_city = (ImageView) convertView.findViewById(R.id.iv_city_next);
        tv_city.setText(this.getItem(position).getP());

        // A null getC hides the arrow. Any non-null value shows it, even an empty collection.
        if(getItem(position).getC()==null){
            next_city.setVisibility(View.GONE);
        }else{
            next_city.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
}
