/*
 * Lists plain strings as rows in the city row layout, hiding the trailing arrow image so that each
 * row shows text only.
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

public class OfferProgramAdapter extends ArrayAdapter<String> {

    LayoutInflater inflater;

    public OfferProgramAdapter(Context context) {
        super(context, 0);
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new row on every call and ignores convertView, so the arrow is hidden again
        // on each fresh row.
        convertView = inflater.inflate(R.layout.item_city, null);
        TextView tv_city = (TextView) convertView.findViewById(R.id.tv_city);
        ImageView ivCityNext = (ImageView) convertView.findViewById(R.id.iv_city_next);
        ivCityNext.setVisibility(View.GONE);
        // The string at this position is shown as-is.
        tv_city.setText(this.getItem(position));
        return convertView;
    }
}
