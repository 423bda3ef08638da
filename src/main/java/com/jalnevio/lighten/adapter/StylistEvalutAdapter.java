/*
 * Binds customer reviews to rows that show an avatar, a name, price, city, style, area, a star
 * rating, the comment, its time, an optional designer reply and a strip of attached photos. Images
 * load through Glide. The photo strip is rebuilt from scratch on every bind, so recycled rows
 * never keep photos from an earlier review. Photo rows come from the inflater passed to the
 * constructor, while the row layout itself comes from one created from the context.
 */
package com.jalnevio.lighten.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalnevio.lighten.R;
import com.jalnevio.lighten.bean.EvaluateBean;
import com.jalnevio.lighten.view.CircleImageView;
import com.jalnevio.lighten.view.RatingBar;

import java.util.List;

public class StylistEvalutAdapter extends RecyclerView.Adapter<StylistEvalutAdapter.MyViewHolder> {

    private Context mContext;
    private List<EvaluateBean.ObjBean> mDatas;
    private LayoutInflater inflater;
    public StylistEvalutAdapter(Context context, List<EvaluateBean.ObjBean> datas, LayoutInflater inflater) {
        mContext = context;
        mDatas = datas;
        this.inflater = inflater;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.item_more_evaluate, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // When the avatar URL fails to load, the default mipmap image is shown instead.
        Glide.with(mContext).load(mDatas.get(position).getCkf_url()).error(R.mipmap.myfragment_deflut)
                .into(holder.mEvaluatCivPic);
        // An empty name falls back to a label built from position + 1, so the first row gets
        // number 1 and the third gets 3.
        if (!mDatas.get(position).getCm_Name().equals("")) {
            holder.mEvaluatTvName.setText(mDatas.get(position).getCm_Name());
        } else {
            holder.mEvaluatTvName.setText("第" + (position + 1) + "楼韩友");
        }
        holder.mEvaluateTvPrice.setText(mDatas.get(position).getCkc_price());
        // City, style and area are set when non-empty and cleared otherwise, so a recycled holder
        // keeps no text from an earlier row.
        if (!mDatas.get(position).getCkc_city().equals("")) {
            holder.mEvaluatTvAddress.setText(mDatas.get(position).getCkc_city());
        } else {
            holder.mEvaluatTvAddress.setText("");
        }
        if (!mDatas.get(position).getDic_Name().equals("")) {
            // Style text is padded with " I " on both sides to act as a separator between the
            // neighbouring fields.
            holder.mEvaluatTvProgram.setText(" I " + mDatas.get(position).getDic_Name() + " I ");
        } else {
            holder.mEvaluatTvProgram.setText("");
        }
        if (!mDatas.get(position).getCkc_acreage().equals("")) {
            // Area gets an "m²" suffix, e.g. "120" shows as "120m²".
            holder.mEvaluatTvSize.setText(mDatas.get(position).getCkc_acreage() + "m²");
        } else {
            holder.mEvaluatTvSize.setText("");
        }

        // getEval must be numeric text, because Float.parseFloat throws NumberFormatException for
        // anything else, including an empty string.
        holder.mEvaluatRbStar.setStar(Float.parseFloat(mDatas.get(position).getEval()));
        holder.mEvaluatTvContent.setText(mDatas.get(position).getCke_comments());
        String ckr_common = mDatas.get(position).getCkr_common();
        // The reply bubble and its corner image are shown together only when reply text exists,
        // and are hidden together otherwise. The text is prefixed with a label and a CRLF line
        // break.
        if (ckr_common.length() != 0 && !ckr_common.equals("")) {
            holder.mEvaluatIvCorner.setVisibility(View.VISIBLE);
            holder.mEvaluatStylistReply.setVisibility(View.VISIBLE);
            holder.mEvaluatStylistReply.setText("设计师回复:\r\n" + ckr_common);
        } else {
            holder.mEvaluatIvCorner.setVisibility(View.GONE);
            holder.mEvaluatStylistReply.setVisibility(View.GONE);
        }
        holder.mEvaluatTvTime.setText(mDatas.get(position).getCke_createTime());
        List<EvaluateBean.ObjBean.EvalFileBean> evalFileBeanList = mDatas.get(position).getEvalFile();
        // Clearing first is required because views are recycled; without it, each bind would
        // append photos to the ones left by the earlier review.
        holder.mEvaluatPic.removeAllViews();
        if (evalFileBeanList.size() != 0) {
            for (int i = 0; i < evalFileBeanList.size(); i++) {
                Log.e("TAG", "" + evalFileBeanList.size());
                // Each attached file gets its own inflated picture view, loaded by Glide and
                // appended in list order.
                View evalutPic = inflater.inflate(R.layout.item_evaluate_pic, null);
                ImageView EvaluatePic = (ImageView) evalutPic.findViewById(R.id.iv_evaluate_pic);
                Glide.with(mContext).load(evalFileBeanList.get(i).getCkf_url()).into(EvaluatePic);
                holder.mEvaluatPic.addView(evalutPic);

            }
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        CircleImageView mEvaluatCivPic;//头像
        TextView mEvaluatTvName;//姓名
        TextView mEvaluateTvPrice;//金额
        TextView mEvaluatTvAddress;//地址
        TextView mEvaluatTvProgram;//风格
        TextView mEvaluatTvSize;//面积
        RatingBar mEvaluatRbStar;//星星
        TextView mEvaluatTvContent;//评论内容
        TextView mEvaluatTvTime;//时间
        ImageView mEvaluatIvCorner;//视觉图形
        TextView mEvaluatStylistReply;//设计师回复
        LinearLayout mEvaluatPic;//显示图片

        public MyViewHolder(View view) {
            super(view);
            mEvaluatCivPic = (CircleImageView) view.findViewById(R.id.evaluat_civ_pic);
            mEvaluatTvName = (TextView) view.findViewById(R.id.evaluat_tv_name);
            mEvaluateTvPrice = (TextView) view.findViewById(R.id.evaluate_tv_price);
            mEvaluatTvAddress = (TextView) view.findViewById(R.id.evaluat_tv_address);
            mEvaluatTvProgram = (TextView) view.findViewById(R.id.evaluat_tv_program);
            mEvaluatTvSize = (TextView) view.findViewById(R.id.evaluat_tv_size);
            mEvaluatRbStar = (RatingBar) view.findViewById(R.id.evaluat_rb_star);
            mEvaluatTvContent = (TextView) view.findViewById(R.id.evaluat_tv_content);
            mEvaluatTvTime = (TextView) view.findViewById(R.id.evaluat_tv_time);
            mEvaluatIvCorner = (ImageView) view.findViewById(R.id.evaluat_reply_corner);
            mEvaluatStylistReply = (TextView) view.findViewById(R.id.evaluat_stylist_reply);
            mEvaluatPic = (LinearLayout) view.findViewById(R.id.ll_evaluate_pic);
        }
    }

}
