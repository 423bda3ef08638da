package com.jalnevio.lighten.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnevio.lighten.R;
import com.jalnevio.lighten.bean.StylistCollectBean;
import com.jalnevio.lighten.utils.TypenName;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏的风格标签gridView
 */

public class GridTypeAdapter extends RecyclerView.Adapter<GridTypeAdapter.MyViewHolder> {
    /**
     * Style tags of a collected item, one grid cell per tag.
     */
    private List<StylistCollectBean.ObjBean.CkuDicTypesBean> mType = new ArrayList<>();
    private Context mContext;

    public GridTypeAdapter(Context context, List<StylistCollectBean.ObjBean.CkuDicTypesBean> type) {
        mContext = context;
        // Keeps the caller's list, so changes to it show on the next refresh.
        mType = type;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder myViewHolder = new MyViewHolder(LayoutInflater.from(mContext).
                inflate(R.layout.item_gridtype, parent, false));
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // dic_value is a key; TypenName.getValueByKey turns it into the text shown in the cell.
        holder.typeName.setText(TypenName.getValueByKey(mType.get(position).getDic_value()));
    }

    @Override
    public int getItemCount() {
        return mType.size();
    }

    /**
     * Inner, non-static class, so each holder keeps a reference to its adapter.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView typeName;

        public MyViewHolder(View view) {
            super(view);
            typeName = (TextView) view.findViewById(R.id.typename);
        }
    }
}
