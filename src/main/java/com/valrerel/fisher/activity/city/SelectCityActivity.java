/*
 * Lets the user pick a city in two steps over one ListView. Both server requests use this activity
 * as listener, and onResponse replaces the shown list and sets isCity from the answering url. A
 * click therefore either requests the clicked province's cities or returns the clicked city.
 * dataSet holds the parsed items and names holds their display text; the two are kept in step so
 * row positions match.
 */
package com.valrerel.fisher.activity.city;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrerel.common.base.BaseActivity;
import com.valrerel.common.volley.Response;
import com.valrerel.common.volley.VolleyError;
import com.valrerel.fisher.R;
import com.valrerel.fisher.base.MyApplication;
import com.valrerel.fisher.model.Province;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * City picker: a province, then one of its cities, returned as "cityName" (without 市) and "cityId".
 */
public class SelectCityActivity extends BaseActivity implements Response.ErrorListener, Response.Listener<String> {
    @Bind(R.id.list_view)
    ListView listView;

    /**
     * Kept index-aligned with names: names.get(i) is always dataSet.get(i).getValue(), because the
     * adapter shows names while clicks read dataSet.
     */
    private List<Province> dataSet = new ArrayList<>();
    private List<String> names = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    /**
     * True once the list shows the cities of a province.
     */
    private boolean isCity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city);
        ButterKnife.bind(this);
        mAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, names);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position indexes dataSet directly, which works only because names was
                // filled in the same order.
                Province item = dataSet.get(position);
                if (isCity) {
                    intent = new Intent();
                    // Only a trailing 市 is removed, so "杭州市" becomes "杭州" while "市中区" stays
                    // unchanged.
                    intent.putExtra("cityName", item.getValue().replaceAll("市$", ""));
                    // Integer.parseInt throws NumberFormatException if the id is not a plain
                    // decimal integer.
                    intent.putExtra("cityId", Integer.parseInt(item.getId()));
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // A province click only sends the request; isCity stays false, and the list
                    // keeps showing provinces, until the reply reaches onResponse.
                    HashMap<String, String> maps = new HashMap<>();
                    maps.put("provinceId", item.getId());
                    MyApplication.getInstance().getRequestQueue()
                            .add(post("common/city/getDistricts", maps, SelectCityActivity.this, SelectCityActivity.this));
                }
            }
        });
        // The provinces request starts at creation; onResponse tells its answer apart from the
        // cities answer by url alone.
        MyApplication.getInstance().getRequestQueue()
                .add(post("common/city/getProvinces", new HashMap<String, String>(), this, this));
    }

    @Override
    public void onResponse(String url, String response) {
        // Both answers are bare lists; getDistricts gives the cities of a province.
        List<Province> result = new Gson().fromJson(response, new TypeToken<List<Province>>() {
        }.getType());
        // Any other url, here the provinces request, sets the list back to provinces mode.
        isCity = url.equals("common/city/getDistricts");
        // Both lists are cleared and refilled together, which keeps click positions pointing at
        // the right item.
        dataSet.clear();
        dataSet.addAll(result);
        names.clear();
        for (Province province : result) {
            names.add(province.getValue());
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onErrorResponse(String url, VolleyError error) {

    }
}
