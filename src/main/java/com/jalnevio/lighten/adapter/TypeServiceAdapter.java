/*
 * Shows a grid of service type names, one cell per dictionary entry, translating each entry's
 * value key into display text through TypenName. Row count follows the given list's size.
 */
package com.jalnevio.lighten.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnevio.lighten.R;
import com.jalnevio.lighten.bean.StylistBean;
import com.jalnevio.lighten.utils.TypenName;

import java.util.ArrayList;
import java.util.List;

public class TypeServiceAdapter extends RecyclerView.Adapter<TypeServiceAdapter.MyViewHolder> {


    private List<StylistBean.ObjBean.CkuDicTypesBean> mType = new ArrayList<>();
    private Context mContext;


    public TypeServiceAdapter( Context context,   List<StylistBean.ObjBean.CkuDicTypesBean> type) {
        this.mType = type;
        mContext = context;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.item_gridtype, parent, false));
        return holder;
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The raw dictionary value is a key; the cell shows the text TypenName maps it to.
        holder.typeName.setText(TypenName.getValueByKey(mType.get(position).getDic_value()));



    }

    @Override
    public int getItemCount() {
        return mType.size();
    }

    /**
     * Holds the single label of a grid cell, looked up once when the cell is inflated.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView typeName;

        public MyViewHolder(View view) {
            super(view);
            typeName = (TextView) view.findViewById(R.id.typename);
        }
    }
}
