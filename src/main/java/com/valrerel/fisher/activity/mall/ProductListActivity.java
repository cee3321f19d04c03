/*
 * Shows a searchable, paged product list. A search submitted from the keyboard, a pull-to-refresh
 * or a load-more each calls setData, which asks the API service for page pageNo with the current
 * keywords and category. The answer comes back through onResponce or onFailure on this activity.
 * Those callbacks stop the refresh spinners, merge the page into dataSet (the list handed to the
 * ShopAdapter) and switch the empty-layout state. pageNo is the state shared between these
 * triggers and callbacks.
 */
package com.valrerel.fisher.activity.mall;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.reflect.TypeToken;
import com.valrerel.common.base.BaseActivity;
import com.valrerel.common.model.ResultDO;
import com.valrerel.common.widgets.EmptyLayout;
import com.valrerel.fisher.R;
import com.valrerel.fisher.adapter.ShopAdapter;
import com.valrerel.fisher.common.ApiClient;
import com.valrerel.fisher.common.ApiServiceImpl;
import com.valrerel.fisher.model.Product;

import java.util.ArrayList;
import java.util.List;

public class ProductListActivity extends BaseActivity implements ApiServiceImpl.HttpResponseInterface {
    @Bind(R.id.query)
    EditText queryTxt;
    @Bind(R.id.refresh_layout)
    MaterialRefreshLayout materialRefreshLayout;
    @Bind(R.id.list_view)
    ListView listView;
    @Bind(R.id.empty_layout)
    EmptyLayout emptyLayout;

    /**
     * The page requested next; 1 means the list is rebuilt from scratch when the response arrives.
     */
    private int pageNo = 1;
    Long catId = 0L;
    private ShopAdapter  productGridAdapter;
    private List<Product> dataSet = new ArrayList<>();
    String keyWords;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);
        ButterKnife.bind(this);
        productGridAdapter = new ShopAdapter(mContext, dataSet);
        listView.setAdapter(productGridAdapter);
        queryTxt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the send action or an Enter key event; event can be null for plain
                // editor actions, hence the check before reading its key code. Returning true
                // consumes the action even when the text is empty, and then nothing is requested.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    keyWords = queryTxt.getText().toString();
                    if (!TextUtils.isEmpty(keyWords)) {
                        // A new search starts again at the first page, so onResponce clears the
                        // old results instead of appending to them.
                        pageNo = 1;
                        setData();
                        emptyLayout.setErrorType(2);
                    }

                    return true;
                }
                return false;
            }
        });
        emptyLayout.setErrorType(3);
        emptyLayout.setErrorMessage("请输入");
        materialRefreshLayout.setLoadMore(true);
        materialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                pageNo = 1;
                setData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // The page is advanced before the request; onFailure steps it back when the
                // load-more fails.
                pageNo += 1;
                setData();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is used directly as an index into dataSet, the same list given to the
                // adapter.
                Product item = dataSet.get(position);
                intent = new Intent(mContext, ProductDetailActivity.class);
                intent.putExtra("id", item.getId());
                startActivity(intent);
            }
        });
    }



    void setData() {
        // The result type is passed as a Gson TypeToken, whose anonymous subclass keeps the
        // generic argument ResultDO<Result> at run time for parsing. catId starts at 0 and this
        // class never changes it.
        ApiClient.getApiService().productList(0, pageNo,catId,0L, keyWords, ProductListActivity.this, new TypeToken<ResultDO<Result>>() {
        }.getType());
    }

    @Override
    public void onResponce(String key, Object result) {
        // Both spinners are stopped whichever kind of request this answers.
        materialRefreshLayout.finishRefresh();
        materialRefreshLayout.finishRefreshLoadMore();
        ResultDO<Result> resultDO = (ResultDO<Result>) result;

        if (resultDO.getCode() == 0) {
            // Page 1 replaces the list and later pages append to it. For example, after a
            // load-more for page 2 returns 10 items to a list of 20, dataSet holds 30.
            if (pageNo == 1) {
                dataSet.clear();
            }
            dataSet.addAll(resultDO.getResult().getProductResults());
            if(dataSet.size() == 0){
                emptyLayout.setErrorType(3);
                emptyLayout.setErrorMessage("沒有该商品");
            }else{
                emptyLayout.setErrorType(4);
            }
            productGridAdapter.notifyDataSetChanged();

        } else {
            emptyLayout.setErrorType(1);
        }

    }

    @Override
    public void onFailure() {
        materialRefreshLayout.finishRefresh();
        materialRefreshLayout.finishRefreshLoadMore();
        emptyLayout.setErrorType(1);
        // Undoes the increment made before a failed load-more, so the next attempt asks for the
        // same page again; page 1 is left as it is.
        if (pageNo > 1) {
            pageNo -= 1;
        }
    }

    /**
     * Gson target for the response payload; only productResults is read.
     */
    class Result {
        private List<Product> productResults;

        public List<Product> getProductResults() {
            return productResults;
        }

        public void setProductResults(List<Product> productResults) {
            this.productResults = productResults;
        }
    }
}
