/*
 * Shows a paged feed of Dynamic posts with pull-to-refresh and load-more, and handles praise,
 * delete and navigation taps from the adapter's rows. getData sends one list request using pageNo
 * and the flag argument. onResponce dispatches on the request key: it replaces the list for page
 * 1, appends for later pages and reloads from page 1 after a delete. Refresh and retry reset
 * pageNo, load-more raises it and onFailure lowers it. New posts arriving on the event bus are put
 * at the top.
 */
package com.valrerel.fisher.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.reflect.TypeToken;
import com.valrerel.common.base.BaseFragment;
import com.valrerel.common.event.EventBus;
import com.valrerel.common.model.ResultDO;
import com.valrerel.common.utils.Constants;
import com.valrerel.common.widgets.EmptyLayout;
import com.valrerel.common.widgets.MaterialFavoriteButton;
import com.valrerel.fisher.R;
import com.valrerel.fisher.activity.CommentsActivity;
import com.valrerel.fisher.activity.PersonalDataActivity;
import com.valrerel.fisher.activity.ShowBigImage;
import com.valrerel.fisher.adapter.DynamicAdapter;
import com.valrerel.fisher.base.MyApplication;
import com.valrerel.fisher.common.ApiClient;
import com.valrerel.fisher.common.ApiServiceImpl;
import com.valrerel.fisher.model.Dynamic;
import com.valrerel.fisher.model.Phraise;

import java.util.ArrayList;
import java.util.List;

public class FishResultFragment extends BaseFragment implements ApiServiceImpl.HttpResponseInterface{

    @Bind(R.id.refresh_layout)
    MaterialRefreshLayout materialRefreshLayout;
    @Bind(R.id.list_view)
    ListView listView;
    @Bind(R.id.empty_layout)
    EmptyLayout emptyLayout;

    private DynamicAdapter mAdapter;
    private List<Dynamic> dataSet = new ArrayList<>();
    /**
     * Page to request next; it starts at 1, and on page 1 onResponce replaces dataSet rather than
     * appending.
     */
    private int pageNo = 1;
    /**
     * Set from the tag of the last favorite toggle and sent as the post id of the praise request.
     */
    Long id;
    /**
     * Read from the arguments, stays 0 when none are given, and is sent with every list request.
     */
    private int flag;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_dynamic, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here and unregistered in onDestroyView, so onEvent runs only while the view
        // exists.
        EventBus.getDefault().register(this);
        if(getArguments() != null){
            flag = getArguments().getInt("flag");
        }
        mAdapter = new DynamicAdapter(mContext, dataSet);
        listView.setAdapter(mAdapter);
        materialRefreshLayout.setLoadMore(true);
        materialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                pageNo = 1;
                getData();
            }
            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // The page number goes up before the request and is rolled back when the request
                // fails.
                pageNo ++;
                getData();
            }
        });
        getData();
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageNo = 1;
                emptyLayout.setErrorType(2);
                getData();
            }
        });
        mAdapter.setOnFavoriteChangeListener(new MaterialFavoriteButton.OnFavoriteChangeListener() {
            @Override
            public void onFavoriteChanged(MaterialFavoriteButton buttonView, boolean favorite) {
                // The cast requires the button's tag to be a Long id.
                id = (Long) buttonView.getTag();
                // The reply comes back under the doGood key, where it is parsed but not acted on.
                ApiClient.getApiService().doPraise(String.valueOf(id), MyApplication.memberId, FishResultFragment.this, new TypeToken<ResultDO<List<String>>>(){}.getType());
            }
        });
        mAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()){
                    case R.id.comment://点赞评论
                        // Comment and delete views both keep their tag under the R.id.delete key:
                        // a Long id here and an Integer position below.
                        Long id = (Long) v.getTag(R.id.delete);
                        intent = new Intent(mContext, CommentsActivity.class);
                        intent.putExtra("id", id);
                        startActivity(intent);
                        break;
                    case R.id.delete://删除
                        int position = (Integer) v.getTag(R.id.delete);
                        // The Integer tag is a row position in dataSet, and the id sent for
                        // deletion comes from that row.
                        ApiClient.getApiService().deleteDynamic(MyApplication.memberId, String.valueOf(dataSet.get(position).getId()), FishResultFragment.this, new TypeToken<ResultDO<List<String>>>(){}.getType());
                        break;
                    case R.id.name:
                    case R.id.avater://点击头像
                        // Name and avatar share this branch, and both need their position tag
                        // under R.id.avater.
                        int p = (Integer) v.getTag(R.id.avater);
                        intent = new Intent(mContext, PersonalDataActivity.class);
                        intent.putExtra("memberId",String.valueOf(dataSet.get(p).getMemberId()));
                        startActivity(intent);
                        break;
                    default://点击图片
                        // Any other view is treated as an image and must carry an Integer index
                        // under tag_second and the path list under tag_first.
                        int picPosition = (Integer)v.getTag(R.id.tag_second);
                        ArrayList<String> paths = (ArrayList<String>) v.getTag(R.id.tag_first);
                        Intent intent = new Intent(mContext, ShowBigImage.class);
                        intent.putExtra("data", paths);
                        intent.putExtra("index", picPosition);
                        startActivity(intent);
                        break;
                }

            }
        });
    }

    public void getData(){
        // "createTime" and the other fixed values go with every call; only pageNo and flag vary,
        // and the reply arrives under the core/mobi/dynamic/list key.
        ApiClient.getApiService().getDynamic(MyApplication.memberId,1, flag, pageNo, Constants.PAGE_SIZE, "createTime", this, new TypeToken<ResultDO<List<Dynamic>>>(){}.getType());
    }

    /**
     * Events whose type is 0 are ignored; others are inserted at index 0 so they show first.
     */
    public void onEvent(Dynamic event) {
        if(event.getType() != 0) {
            dataSet.add(0, event);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResponce(String key, Object result) {
        // Guarded against null, since the view binder's unbind clears these fields.
        if(materialRefreshLayout != null) {
            materialRefreshLayout.finishRefresh();
            materialRefreshLayout.finishRefreshLoadMore();
        }
        switch (key){
            case "core/mobi/dynamic/list":
                ResultDO<List<Dynamic>> resultDO = (ResultDO<List<Dynamic>>)result;
                if(resultDO.getCode() == 0){
                    // Page 1 replaces the rows and later pages append. Example: after two pages of
                    // 10 rows, a refresh sets pageNo to 1, and the next success leaves only the
                    // new first page.
                    if(pageNo == 1){
                        dataSet.clear();
                    }
                    dataSet.addAll(resultDO.getResult());
                    if(dataSet.size() == 0){
                        emptyLayout.setErrorType(3);
                    }else{
                        emptyLayout.setErrorType(4);
                    }
                    mAdapter.notifyDataSetChanged();
                }else{
                    // A failed code leaves dataSet and pageNo as they are.
                    emptyLayout.setErrorType(1);
                }
                break;
            case "core/mobi/dynamicComment/doGood":
                ResultDO<Phraise> praiseResult = (ResultDO<Phraise>)result;
                if(praiseResult.getCode() == 0){
                }
                break;
            case "core/mobi/dynamic/delete":
                ResultDO deleteResult = (ResultDO)result;
                if(deleteResult.getCode() == 0){
                    // Reloads from page 1, so the list is rebuilt without the deleted row.
                    pageNo = 1;
                    getData();
                }
                break;
        }
    }

    @Override
    public void onFailure() {
        if(materialRefreshLayout != null) {
            materialRefreshLayout.finishRefresh();
            materialRefreshLayout.finishRefreshLoadMore();
        }
        // pageNo never drops below 1. Example: a failed load of page 3 leaves pageNo at 2, so the
        // next load-more asks for page 3 again.
        if(pageNo > 1){
            pageNo --;
        }
        // A shown empty layout, such as one retrying, turns to the error state for another tap.
        if(emptyLayout.getVisibility() == View.VISIBLE){
            emptyLayout.setErrorType(1);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onActivityCreated.
        EventBus.getDefault().unregister(this);
    }


}
