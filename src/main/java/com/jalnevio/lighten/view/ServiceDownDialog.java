/*
 * Dialog anchored at the bottom of the screen that shows program types in a three-column grid,
 * with a close icon and a look-all link. The constructor pins the window to the bottom at full
 * width. onCreate inflates dialog_show_down, sets up the grid with light gray dividers and feeds
 * the adapter ContentUtil.programTypeList. The look-all link posts LOOKALL and then CLICK_DIALOG
 * MessageEvents, in that order, and does not close the dialog itself.
 */
package com.jalnevio.lighten.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnevio.lighten.R;
import com.jalnevio.lighten.adapter.ServiceDownAdapter;
import com.jalnevio.lighten.bean.MessageEvent;
import com.jalnevio.lighten.utils.ContentUtil;
import com.jalnevio.lighten.widget.DividerLine;

import de.greenrobot.event.EventBus;

public class ServiceDownDialog extends Dialog {
    private Context context;
    private RecyclerView mDownRecyclerView;
    private ImageView mDialog_Down_Delete;
    private ServiceDownAdapter mAdapter;
    private TextView mDialog_Down_lookall;

    public ServiceDownDialog(Context context) {
        super(context, R.style.locationStyle);
        this.context = context;
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = window.getAttributes();
        // The window sits at the bottom, centered horizontally, and MATCH_PARENT width makes it
        // span the screen.
        lp.gravity = Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;

        window.setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_show_down);
        mDownRecyclerView = (RecyclerView) this.findViewById(R.id.rv_down_dialog);
        mDialog_Down_Delete = (ImageView) this.findViewById(R.id.dialog_down_delete);
        mDialog_Down_lookall = (TextView) this.findViewById(R.id.tv_down_lookall);

        // The grid has three columns, so nine types fill three rows.
        mDownRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        // One decoration per direction, both set to size 2 and rgb(242,242,242), draws the grid
        // lines.
        DividerLine divider_vertical = new DividerLine(LinearLayoutManager.VERTICAL);
        DividerLine divider_horizontal = new DividerLine(LinearLayoutManager.HORIZONTAL);
        divider_vertical.setSize(2);
        divider_vertical.setColor(Color.rgb(242,242,242));
        divider_horizontal.setSize(2);
        divider_horizontal.setColor(Color.rgb(242,242,242));
        mDownRecyclerView.addItemDecoration(divider_vertical);
        mDownRecyclerView.addItemDecoration(divider_horizontal);
        // The adapter receives the shared static list as it stands when onCreate runs, which is at
        // the first show.
        mAdapter = new ServiceDownAdapter(context, ContentUtil.programTypeList);
        mDownRecyclerView.setAdapter(mAdapter);

        mDialog_Down_Delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hide() keeps the dialog's window and views, so a later show() redisplays them
                // without running onCreate again.
                hide();
            }
        });
        mDialog_Down_lookall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Subscribers receive LOOKALL before CLICK_DIALOG.
                EventBus.getDefault().post(new MessageEvent("LOOKALL"));
                EventBus.getDefault().post(new MessageEvent("CLICK_DIALOG"));

            }
        });

    }
}
