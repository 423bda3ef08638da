/*
 * Lists program types as rows with a name and an icon. Tapping a row posts two EventBus events in
 * order: first the row's 1-based position as text, then the fixed "CLICK_DIALOG" text.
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

public class ServiceDownAdapter extends RecyclerView.Adapter<MyViewHolder> {
    private final List<ProgramType> programTypeList;
    private Context context;

    public ServiceDownAdapter(Context context, List<ProgramType> programTypeList) {
        this.context = context;
        this.programTypeList = programTypeList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the item layout's root layout params are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.item_down_dialog, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        TextView tv_title = (TextView) holder.getViewById(R.id.tv_down_name);
        ImageView iv_pic = (ImageView) holder.getViewById(R.id.iv_down_pic);
        tv_title.setText(programTypeList.get(position).name);
        // imgResId is applied as the background drawable, not as the image source.
        iv_pic.setBackgroundResource(programTypeList.get(position).imgResId);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Positions are sent 1-based as strings, so tapping position 0 posts "1".
                EventBus.getDefault().post(new MessageEvent("" + (position + 1)));
                // Posted after the position event, so subscribers get the choice before the click
                // marker.
                EventBus.getDefault().post(new MessageEvent("CLICK_DIALOG"));
            }
        });
    }

    @Override
    public int getItemCount() {
        return programTypeList.size();
    }

}
