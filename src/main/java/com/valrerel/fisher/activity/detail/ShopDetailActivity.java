/*
 * Shows a shop product's price, market price and comment list. onCreate reads the product id from
 * the intent and requests the detail. onResponce fills the two price views when the answer's code
 * is 0.
 */
package com.valrerel.fisher.activity.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.valrerel.common.base.BaseActivity;
import com.valrerel.common.model.ResultDO;
import com.valrerel.common.widgets.NoScrollListview;
import com.valrerel.fisher.R;
import com.valrerel.fisher.adapter.ShopingAdapter;
import com.valrerel.fisher.base.MyApplication;
import com.valrerel.fisher.common.ApiClient;
import com.valrerel.fisher.common.ApiServiceImpl;
import com.valrerel.fisher.model.Product;

public class ShopDetailActivity extends BaseActivity implements ApiServiceImpl.HttpResponseInterface {
    @Bind(R.id.monday)
    TextView price;
    @Bind(R.id.marketprice)
    TextView marketPrice;
    @Bind(R.id.commentcount)
    TextView commentCount;
    @Bind(R.id.list_view)
    NoScrollListview noScrollListview;
    private ShopingAdapter shopingAdapter;

    private Long id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity_details);
        ButterKnife.bind(this);


        // The id defaults to 0 when the intent has no "id" extra, so the request then asks for
        // "0".
        id=getIntent().getLongExtra("id",0);
        ApiClient.getApiService().shopdetail(String.valueOf(id), MyApplication.memberId,this, new TypeToken<ResultDO<Product>>() {
        }.getType());

    }
    @Override
    public void onResponce(String key, Object result) {
        // The key is not checked, so every response is cast to ResultDO<Product>. That holds only
        // while shopdetail is the one request this screen sends.
        ResultDO<Product> resultDO = (ResultDO<Product>) result;
        if (resultDO.getCode() == 0) {
            // A null or empty price leaves its text as it is.
            if (!TextUtils.isEmpty(resultDO.getResult().getPrice())) {
                price.setText(resultDO.getResult().getPrice().toString());
            }
            // As with price, an empty market price keeps the existing text.
            if (!TextUtils.isEmpty(resultDO.getResult().getMarketPrice())){
                marketPrice.setText(resultDO.getResult().getMarketPrice().toString());
            }

        }

    }
    /**
     * Left empty, so a failed request leaves the views as the layout set them.
     */
    @Override
    public void onFailure() {

    }


}
