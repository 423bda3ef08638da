/*
 * Shows a mixed list of header, body and footer rows, picking each row's view type from the
 * interfaces its item implements. The caller passes in the list, the body layout and a listener
 * that fills each row. update() then rebuilds the header and footer entries in that same list from
 * the header layout and footer flag, and refreshes the view. setHeadView() and isShowFoot() only
 * change fields, so their effect appears after the next update().
 */
package com.jalnevio.lighten.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnevio.lighten.bean.FootBean;
import com.jalnevio.lighten.bean.HeadBean;
import com.jalnevio.lighten.holder.MyViewHolder;
import com.jalnevio.lighten.inteface.BodyType;
import com.jalnevio.lighten.inteface.FootType;
import com.jalnevio.lighten.inteface.HeadType;
import com.jalnevio.lighten.inteface.ItemType;
import com.jalnevio.lighten.view.ServiceFootViewLayout;

import java.util.ArrayList;
import java.util.List;

public class ServiceFinalAdapter extends RecyclerView.Adapter {

    /**
     * View type codes returned by getItemViewType and switched on in both onCreateViewHolder and
     * onBindViewHolder.
     */
    public static final int HEADTYPE = 0;
    public static final int BODYTYPE = 1;
    public static final int FOOTTYPE = 2;
    private ItemViewHolderListener mItemViewHolderListener;
    /**
     * Holds the caller's list object itself, so the header and footer entries that update()
     * inserts and removes also appear in the caller's list.
     */
    private List<ItemType> mShowItems = new ArrayList<>();
    /**
     * Set on each footer inflation and handed to bindFootView, so it refers to the footer view
     * created most recently.
     */
    private ServiceFootViewLayout mFootViewLayout;
    /**
     * Layout resource ids where 0 means none: a body row with bodyView 0 throws, and update() adds
     * a header item only when headLayout is above 0.
     */
    private int bodyView = 0;
    private int headLayout = 0;

    private boolean isShowFootView = false;

    public ServiceFinalAdapter(List<ItemType> showItems, ItemViewHolderListener itemViewHolderListener, int bodyView) {
        mShowItems = showItems;
        mItemViewHolderListener = itemViewHolderListener;
        this.bodyView = bodyView;
    }

    @Override
    public int getItemViewType(int position) {
        // Items that implement none of the three interfaces fall back to BODYTYPE, so they are
        // inflated and bound as body rows.
        int type = BODYTYPE;
        // BodyType is tested first, so an item that implements both BodyType and HeadType is shown
        // as a body row.
        if (mShowItems.get(position) instanceof BodyType) {
            type = BODYTYPE;
        } else if (mShowItems.get(position) instanceof HeadType) {
            type = HEADTYPE;
        } else if (mShowItems.get(position) instanceof FootType) {
            type = FOOTTYPE;
        }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = null;
        switch (viewType) {


            case HEADTYPE:
                itemView = LayoutInflater.from(parent.getContext()).inflate(headLayout, parent, false);
                break;
            case BODYTYPE:
                // A body layout is required; without one, creating any body row throws a
                // RuntimeException.
                if (bodyView == 0) {
                    throw new RuntimeException("请传入bodyItem");
                }
                itemView = LayoutInflater.from(parent.getContext()).inflate(bodyView, parent, false);
                break;
            case FOOTTYPE:
                mFootViewLayout = new ServiceFootViewLayout(parent.getContext());
                itemView = mFootViewLayout;
                break;
        }
        MyViewHolder viewHolder = new MyViewHolder(itemView);
        return viewHolder;
    }

    public void setHeadView(int headView) {
        headLayout = headView;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myHolder = (MyViewHolder) holder;
        switch (getItemViewType(position)) {
            case HEADTYPE:
                mItemViewHolderListener.bindHeadView(myHolder, position);
                break;
            case BODYTYPE:
                // The position counts the header row, so with a header present the first body item
                // arrives at position 1.
                mItemViewHolderListener.bindBodyView(myHolder, position, mShowItems);
                break;
            case FOOTTYPE:
                mItemViewHolderListener.bindFootView(mFootViewLayout);
                break;


        }
    }

    @Override
    public int getItemCount() {
        return mShowItems.size();
    }


    public void update() {

        // Keeps at most one header at index 0, e.g. [A, B] with a header layout becomes [Head, A,
        // B], and clearing the layout turns it back into [A, B].
        if (headLayout > 0) {
            if (mShowItems.isEmpty() || !(mShowItems.get(0) instanceof HeadType)) {
                mShowItems.add(0, new HeadBean());
            }
        } else {
            if (!mShowItems.isEmpty() && mShowItems.get(0) instanceof HeadType) {
                mShowItems.remove(0);
            }
        }

        // Scans backwards so that removing index i does not shift items not yet checked; [Head, A,
        // Foot, Foot] drops index 3, then index 2.
        for (int i = mShowItems.size() - 1; i >= 0; i--) {
            if (mShowItems.get(i) instanceof FootType) {
                mShowItems.remove(i);
            }
        }
        // After the scan, at most one footer is added, always as the last item.
        if (isShowFootView) {
            mShowItems.add(new FootBean());
        }
        notifyDataSetChanged();
    }

    public interface ItemViewHolderListener {

        void bindBodyView(MyViewHolder holder, int position, List<ItemType> showITems);

        void bindFootView(ServiceFootViewLayout footView);

        void bindHeadView(MyViewHolder holder, int position);
    }

    public void isShowFoot(boolean isShow) {
        isShowFootView = isShow;
    }


}
