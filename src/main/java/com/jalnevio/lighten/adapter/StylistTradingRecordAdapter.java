/*
 * Lists a designer's closed deals, showing each deal's type, count and price prefixed with a
 * currency string resource. The flag given at construction selects a style for every row. When it
 * is "2", all three texts are recoloured and an icon is drawn to the right of the price; any other
 * value leaves the layout's defaults.
 */
package com.jalnevio.lighten.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnevio.lighten.R;
import com.jalnevio.lighten.bean.StylistDetailBean;
import com.jalnevio.lighten.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class StylistTradingRecordAdapter extends RecyclerView.Adapter<StylistTradingRecordAdapter.MyViewHolder> {


    private List<StylistDetailBean.ObjBean.ClinchBean> mDatas = new ArrayList<>();
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Compared with "2" in a String switch on every bind, so it must be non-null; a switch on a
     * null String throws NullPointerException.
     */
    private String FLAG;

    public StylistTradingRecordAdapter(Context context, List<StylistDetailBean.ObjBean.ClinchBean> datas,String flag) {
        mContext = context;
        mDatas = datas;
        inflater = LayoutInflater.from(mContext);
        FLAG = flag;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.item_deal_layout, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        holder.mTvDealProgram.setText(mDatas.get(position).getCkc_type());
        // The count is converted to text first, because setText with a plain int would be treated
        // as a string resource id.
        holder.mTvDealNumber.setText(String.valueOf(mDatas.get(position).getTypeNum()));
        holder.mTvDealPrice.setText(Utils.getResources().getString(R.string.stylist_renmingbi) + String.valueOf(mDatas.get(position).getCkc_price()));

        // The flag is the same for every row, so recycled holders never mix styles.
        switch (FLAG){
            case "2":
                holder.mTvDealProgram.setTextColor(Utils.getResources().getColor(R.color.colorservicergbg));
                holder.mTvDealNumber.setTextColor(Utils.getResources().getColor(R.color.colorservicergbg));
                holder.mTvDealPrice.setTextColor(Utils.getResources().getColor(R.color.colorservicergbg));
                Drawable nav_up= Utils.getResources(). getDrawable(R.mipmap.groupbiacks);
                // setCompoundDrawables draws using the drawable's bounds, so the bounds must be
                // set first or the icon would have zero size.
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                holder.mTvDealPrice.setCompoundDrawables(null, null, nav_up, null);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView mTvDealProgram,mTvDealNumber,mTvDealPrice;

        public MyViewHolder(View view) {
            super(view);
            mTvDealProgram = (TextView) view.findViewById(R.id.tv_deal_program);
            mTvDealNumber = (TextView) view.findViewById(R.id.tv_deal_number);
            mTvDealPrice = (TextView) view.findViewById(R.id.tv_deal_price);
        }
    }
}
