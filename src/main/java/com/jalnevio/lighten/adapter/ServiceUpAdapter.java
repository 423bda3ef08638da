/*
 * Lists program types as clickable entries, each showing a name and a background image from
 * ProgramType. A tap posts two EventBus messages: the entry's 1-based number as text, then a hide
 * request, so subscribers receive the selection before the dialog closes.
 */
package com.jalnevio.lighten.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnevio.lighten.R;
import com.jalnevio.lighten.bean.MessageEvent;
import com.jalnevio.lighten.bean.ProgramType;
import com.jalnevio.lighten.holder.MyViewHolder;

import de.greenrobot.event.EventBus;

import java.util.List;

public class ServiceUpAdapter extends RecyclerView.Adapter<MyViewHolder> {
    private Context context;
    private List<ProgramType> programTypeList;

    public ServiceUpAdapter(Context context, List<ProgramType> programTypeList) {
        this.context = context;
        this.programTypeList = programTypeList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the item's own root layout parameters are not applied
        // against the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_up_dialog, null);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        TextView tv_title = (TextView) holder.getViewById(R.id.tv_up_name);
        ImageView iv_pic = (ImageView) holder.getViewById(R.id.iv_up_pic);
        tv_title.setText(programTypeList.get(position).name);
        iv_pic.setBackgroundResource(programTypeList.get(position).imgResId);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured at bind time, plus one, as a string; the first
                // entry posts "1".
                EventBus.getDefault().post(new MessageEvent(position + 1 + ""));
                // Posted after the selection event, so any subscriber that closes the dialog
                // handles it only after the number has been sent.
                EventBus.getDefault().post(new MessageEvent("UPDIALOG_HIDE"));
            }
        });
    }

    @Override
    public int getItemCount() {
        return programTypeList.size();
    }
}
