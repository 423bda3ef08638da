/*
 * Shows a full-width dialog pinned to the top of the window with a three-column grid of program
 * types, which ServiceUpAdapter draws from ContentUtil.programTypeList. The constructor only
 * shapes the window. The views are bound in onCreate, which the platform runs on the first show.
 * The close button dismisses the dialog directly. The look-all label dismisses nothing itself: it
 * posts two EventBus messages and leaves the hiding to whichever subscriber handles them.
 */
package com.jalnevio.lighten.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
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
import com.jalnevio.lighten.adapter.ServiceUpAdapter;
import com.jalnevio.lighten.bean.MessageEvent;
import com.jalnevio.lighten.bean.ProgramType;
import com.jalnevio.lighten.utils.ContentUtil;
import com.jalnevio.lighten.widget.DividerLine;

import de.greenrobot.event.EventBus;

import java.util.List;

public class ServiceUpDialog extends Dialog {
    private Context context;
    private RecyclerView mUpRecyclerView;
    private ServiceUpAdapter mAdapter;

    private ImageView mDialog_Up_Delete;
    private TextView mDialog_Up_lookall;

    public ServiceUpDialog(Context context, List<ProgramType> list) {
        super(context, R.style.locationUpStyle);
        this.context = context;
        Window window = getWindow();

        // The translucent status and navigation flags exist only from API 19, so older releases
        // skip them and keep the bars the style defines.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        // Clearing the decor padding lets the MATCH_PARENT width below reach both screen edges
        // instead of stopping at the theme's inset.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_up_dialog);

        mUpRecyclerView = (RecyclerView) findViewById(R.id.rv_up_dialog);
        mDialog_Up_Delete = (ImageView) findViewById(R.id.dialog_up_delete);
        mDialog_Up_lookall = (TextView) findViewById(R.id.tv_up_lookall);

        // Three cells per row, so seven program types fill rows of 3, 3 and 1.
        mUpRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        // DividerLine is built once vertical and once horizontal, so both decorations are added;
        // each draws a 2-pixel light grey line.
        DividerLine divider1 = new DividerLine(LinearLayoutManager.VERTICAL);
        DividerLine divider2 = new DividerLine(LinearLayoutManager.HORIZONTAL);
        divider1.setSize(2);
        divider1.setColor(Color.rgb(242, 242, 242));
        divider2.setSize(2);
        divider2.setColor(Color.rgb(242, 242, 242));
        mUpRecyclerView.addItemDecoration(divider1);
        mUpRecyclerView.addItemDecoration(divider2);

        // The adapter reads the shared list at the moment onCreate runs, so the list must be
        // filled before the first show; an empty list gives an empty grid.
        mAdapter = new ServiceUpAdapter(context, ContentUtil.programTypeList);
        mUpRecyclerView.setAdapter(mAdapter);

        mDialog_Up_Delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        mDialog_Up_lookall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // LOOKALL is posted before UPDIALOG_HIDE, so subscribers receive the request to
                // show everything before the request to hide this dialog; nothing here calls
                // dismiss.
                EventBus.getDefault().post(new MessageEvent("LOOKALL"));
                EventBus.getDefault().post(new MessageEvent("UPDIALOG_HIDE"));
            }
        });
    }


}
