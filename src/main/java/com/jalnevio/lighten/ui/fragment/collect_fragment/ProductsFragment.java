/*
 * Lists the user's collected works of type "1", ten per page. Each row shows name, type, size,
 * address and image. BaseRefreshFragment drives loading and refresh, and this class supplies the
 * row layout, the page request in setNetData, the row binding and the empty view. Tapping a row
 * opens ImageShowActivity with the item's cid.
 */
package com.jalnevio.lighten.ui.fragment.collect_fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalnevio.lighten.R;
import com.jalnevio.lighten.bean.ProductsCollectBean;
import com.jalnevio.lighten.cachemanager.LoadData;
import com.jalnevio.lighten.holder.MyViewHolder;
import com.jalnevio.lighten.inteface.ItemType;
import com.jalnevio.lighten.ui.activity.ImageShowActivity;
import com.jalnevio.lighten.ui.fragment.BaseRefreshFragment;
import com.jalnevio.lighten.utils.ContentUtil;
import com.jalnevio.lighten.utils.SpUtil;
import com.jalnevio.lighten.utils.StringUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductsFragment extends BaseRefreshFragment {
    /**
     * Page number of the last request; setNetData resets it to 1 on a first load or refresh and
     * steps it by one for each load-more.
     */
    private int currentIndex;
    private TextView mProductsName;
    private TextView mProductsSize;
    private TextView mProductsAddress;
    private TextView mProductsProgram;
    private ImageView mProductsPic;
    private String mToken;
    private Map<String, String> mProductsPost;
    protected String ProductsURL = ContentUtil.BASE_URL + "getWorksList.do";
    private ProductsCollectBean mProductsCollectBean;

    @Override
    public void bindBodyView(MyViewHolder holder, int position, final List<ItemType> showItems) {
        //绑定 item 布局
        mProductsName = (TextView) holder.getViewById(R.id.collect_products_name);
        mProductsAddress = (TextView) holder.getViewById(R.id.collect_products_address);
        mProductsSize = (TextView) holder.getViewById(R.id.collect_products_size);
        mProductsProgram = (TextView) holder.getViewById(R.id.collect_products_program);
        mProductsPic = (ImageView) holder.getViewById(R.id.collect_products_pic);
        LinearLayout mProductsLayout = (LinearLayout) holder.getViewById(R.id.collect_products_layout);
        final ProductsCollectBean.ObjBean itemsBean = (ProductsCollectBean.ObjBean) showItems.get(position);
        mProductsName.setText(itemsBean.getCkc_name());
        mProductsProgram.setText(itemsBean.getCkc_type());
        // The size is shown only when an acreage is present, for example "120" becomes "120m²";
        // a row without acreage is cleared, so a recycled row keeps no text from an earlier row.
        if (!TextUtils.isEmpty(itemsBean.getCkc_acreage()))
            mProductsSize.setText(StringUtils.toIntString(itemsBean.getCkc_acreage())+"m\u00b2");
        else
            mProductsSize.setText("");
        //地址设置
        if (TextUtils.isEmpty(itemsBean.getCkc_countries())) {
            // With no country only the province is shown; otherwise both appear with a space
            // between, for example country A and province B give "A B".
            mProductsAddress.setText(itemsBean.getCkc_province());
        } else {
            mProductsAddress.setText(itemsBean.getCkc_countries()+" "+itemsBean.getCkc_province());
        }
        Glide.with(getContext()).load(itemsBean.getCkf_url()).into(mProductsPic);

        //点击事件
        mProductsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures itemsBean from this bind, so a recycled row opens the item
                // it was last bound to.
                Intent intent = new Intent(getActivity(), ImageShowActivity.class);
                intent.putExtra("id", itemsBean.getCid());
                startActivity(intent);
            }
        });
    }

    @Override
    protected int setBodyView() {
        return R.layout.item_collect_products;
    }

    @Override
    protected Collection<? extends ItemType> setNetData(LoadState currentState) {
        // The token is read on every request, so a token stored after the view was created is
        // still used.
        mToken = SpUtil.getString(getContext(), ContentUtil.TOKEN_VALUE);
        //给服务器发送post请求 数据需要解析
        mProductsPost = new HashMap<>();
        mProductsPost.clear();
        // worksType 1 selects this tab's works from the shared getWorksList.do endpoint; the other
        // collection fragments ask for 2 and 3.
        mProductsPost.put("worksType","1");
        mProductsPost.put("pageCount","10");

        // Example: a first load asks for pageNow 1, and each load-more then asks for 2, 3 and so
        // on until a refresh starts from 1 again.
        if (currentState == LoadState.MORELOAD) {
            //加载更多
            mProductsPost.put("pageNow",""+(++currentIndex));
        } else {
            //第一次加载数据
            currentIndex = 1;
            mProductsPost.put("pageNow",""+currentIndex);
        }
        mProductsCollectBean = LoadData.getInstance().postBeanData(ProductsURL, ProductsCollectBean.class,mProductsPost,mToken);
        // A failed load-more gives its page number back, so the next load-more asks for it again.
        if ((mProductsCollectBean == null || mProductsCollectBean.getObj() == null) && currentState == LoadState.MORELOAD) currentIndex--;

        // Null is returned when the call or parse fails; an empty list passes through as it is.
        return (mProductsCollectBean!=null?mProductsCollectBean.getObj():null);
    }

    @Override
    protected boolean isRefresh() {
        // true enables pull-to-refresh, and isShowFootView below turns on the footer.
        return true;
    }

    @Override
    protected boolean isShowFootView() {
        return true;
    }

    @Override
    protected View loadNoData(LayoutInflater inflater, ViewGroup container) {
        // Empty view from page_no_data with the collection icon and a fixed text literal instead
        // of a string resource.
        View view = inflater.inflate(R.layout.page_no_data, container, false);
        ImageView mNoProductPic = (ImageView) view.findViewById(R.id.no_data_pic);
        TextView mNoProductText = (TextView) view.findViewById(R.id.no_data_text);

        mNoProductPic.setImageResource(R.mipmap.not_collect);
        mNoProductText.setText("无收藏");
        mNoProductText.setTextColor(getResources().getColor(R.color.color_wathet_gray));
        return view;
    }
}
