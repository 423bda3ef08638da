/*
 * Lists a designer's price ranges, one row per classification. Each row shows the type name,
 * looked up in TypenName from the item's value key, and a yuan range built from its start and end
 * prices. Both prices are passed through StringUtils.formateNumString.
 */
package com.jalnevio.lighten.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnevio.lighten.R;
import com.jalnevio.lighten.bean.StylistDetailBean;
import com.jalnevio.lighten.utils.StringUtils;
import com.jalnevio.lighten.utils.TypenName;

import java.util.List;

public class StylistPricesAdapter extends RecyclerView.Adapter<StylistPricesAdapter.MyViewHolder> {

    private Context mContext;
    private List<StylistDetailBean.ObjBean.ClassIfyBean> mDatas;
    private LayoutInflater minflater;

    public StylistPricesAdapter(Context context, List<StylistDetailBean.ObjBean.ClassIfyBean>datas) {
        mContext = context;
        mDatas = datas;
        minflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.item_prices_list, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The stored value is a key; TypenName.getValueByKey turns it into the display text.
        holder.priceType.setText(TypenName.getValueByKey(mDatas.get(position).getCkd_Value()));
        // Text is built as "¥  " + formatted start + "~" + formatted end, so start S and end E
        // read "¥  S~E" after each is formatted.
        holder.officeSpacePrice.setText("¥  " +
                StringUtils.formateNumString(mDatas.get(position).getCkd_startprice())+"~"+
                StringUtils.formateNumString(mDatas.get(position).getCkd_endprice()));
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }


    /**
     * Caches the two text views looked up once per inflated row, so binding does not search the
     * layout again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView priceType;
        private TextView officeSpacePrice;
        public MyViewHolder(View view) {
            super(view);

            priceType = (TextView) view.findViewById(R.id.prices_type);
            officeSpacePrice = (TextView) view.findViewById(R.id.tv_office_space_price);

        }
    }
}
