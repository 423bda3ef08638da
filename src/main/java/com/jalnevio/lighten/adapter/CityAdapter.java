/*
 * Fills a list with city entries, one row per entry, showing the entry's getN text in the shared
 * city row layout.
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

public class CityAdapter extends ArrayAdapter<CityBean.CitylistBean.CBean> {
    LayoutInflater inflater;

    public CityAdapter(Context context) {
        super(context, 0);
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, so the recycled convertView is discarded; with a
        // null root the row's own XML layout params are not applied.
        convertView=inflater.inflate(R.layout.item_city, null);
        TextView tv_city=(TextView) convertView.findViewById(R.id.tv_city);
        ImageView ivCityNext = (ImageView) convertView.findViewById(R.id.iv_city_next);
        // getItem(position) must be non-null here, because its getN value is read directly.
        tv_city.setText(this.getItem(position).getN());

        return convertView;
    }
}
