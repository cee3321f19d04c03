/*
 * Shows the paged comment list of one spot and loads page 1 on start. Pull-to-refresh resets
 * pageNo to 1 and load-more advances it, and both call getData. pageNo is the shared state that
 * makes onResponce replace the list on page 1 or append to it on later pages, and it is stepped
 * back when a later page fails.
 */
package com.valrerel.fisher.activity.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.reflect.TypeToken;
import com.valrerel.common.base.BaseActivity;
import com.valrerel.common.model.ResultDO;
import com.valrerel.common.widgets.EmptyLayout;
import com.valrerel.fisher.R;
import com.valrerel.fisher.adapter.ShopCommentAdapter;
import com.valrerel.fisher.common.ApiClient;
import com.valrerel.fisher.common.ApiServiceImpl;
import com.valrerel.fisher.model.CommentItem;

import java.util.ArrayList;
import java.util.List;

public class MoreCommentsActivity extends BaseActivity implements ApiServiceImpl.HttpResponseInterface {

	@Bind(R.id.list_view)
	ListView listView;
	private ShopCommentAdapter mAdapter;
	@Bind(R.id.refresh_layout)
	MaterialRefreshLayout materialRefreshLayout;
	@Bind(R.id.empty_layout)
	EmptyLayout emptyLayout;
	private String pointId;
	private int pageNo = 1;
	private List<CommentItem> dataSet = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_list);
		ButterKnife.bind(this);
		// The spot id from the starter's extra is sent with every page request.
		pointId = getIntent().getStringExtra("pointId");
		mAdapter = new ShopCommentAdapter(LayoutInflater.from(mContext), dataSet);
		listView.setAdapter(mAdapter);
		// Sets the empty layout's state before the first request; the response handlers switch it
		// to other codes later.
		emptyLayout.setErrorType(2);
		materialRefreshLayout.setLoadMore(true);
		getData();
		materialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
			@Override
			public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
				pageNo = 1;
				getData();
			}

			@Override
			public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
				super.onRefreshLoadMore(materialRefreshLayout);
				// pageNo moves forward before the request and is moved back on failure, so a
				// failed load-more asks for that page again next time.
				pageNo += 1;
				getData();
			}
		});
	}

	private void getData() {
		ApiClient.getApiService().pointCommentList(pointId, pageNo, this,
			new TypeToken<ResultDO<List<CommentItem>>>() {
			}.getType());
	}

	@Override
	public void onResponce(String key, Object result) {
		// Both indicators are finished whichever gesture started the request.
		materialRefreshLayout.finishRefresh();
		materialRefreshLayout.finishRefreshLoadMore();
		ResultDO<List<CommentItem>> resultDO = (ResultDO<List<CommentItem>>) result;
		if (resultDO.getCode() == 0) {
			// Page 1 replaces the list and later pages append to it. For example, page 1 with 10
			// items followed by page 2 with 10 more leaves 20.
			if (pageNo == 1) {
				dataSet.clear();
			}
			dataSet.addAll(resultDO.getResult());
			// Checks the combined list, so an empty later page keeps the earlier comments shown.
			if (dataSet.size() == 0) {
				emptyLayout.setErrorType(3);
				emptyLayout.setErrorMessage("暂无评论");
			} else {
				emptyLayout.setErrorType(4);
			}
			mAdapter.notifyDataSetChanged();
		} else {
			emptyLayout.setErrorType(1);
			// Only a later page is stepped back, so pageNo never drops below 1 and the failed page
			// is requested again.
			if (pageNo > 1) pageNo -= 1;
		}
	}

	@Override
	public void onFailure() {
		materialRefreshLayout.finishRefresh();
		materialRefreshLayout.finishRefreshLoadMore();
		emptyLayout.setErrorType(1);
		if (pageNo > 1) pageNo -= 1;
	}
}
