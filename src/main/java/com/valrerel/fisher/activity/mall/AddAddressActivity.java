/*
 * Lets the user enter a name, mobile number, street address and a province/city/area region, then
 * posts them to core/mobi/address/save. Tapping the region text opens AddressPopupWindow, an inner
 * popup with three lists. Its constructor fetches provinces, and each region response picks its
 * first entry and fetches the next level, so one pick cascades down to an area. The popup and the
 * responses share the activity's lists, flag lists, ids and display strings. Every request goes to
 * the shared application queue, and answers come back to onResponse or onErrorResponse, which
 * switch on the request path.
 */
package com.valrerel.fisher.activity.mall;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrerel.common.base.BaseActivity;
import com.valrerel.common.model.ResultDO;
import com.valrerel.common.utils.ToastUtils;
import com.valrerel.common.volley.Response;
import com.valrerel.common.volley.VolleyError;
import com.valrerel.common.volley.toolbox.StringRequest;
import com.valrerel.fisher.R;
import com.valrerel.fisher.adapter.MySpinnerAdapter;
import com.valrerel.fisher.base.MyApplication;
import com.valrerel.fisher.model.MyAddress;
import com.valrerel.fisher.model.Province;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddAddressActivity extends BaseActivity implements Response.ErrorListener, Response.Listener<String> {

    /**
     * A new popup replaces this one on every tap of the region text, so the list views and
     * adapters always belong to the most recent popup.
     */
    private AddressPopupWindow addressPopupWindow;
    private View mMenuView;

    /**
     * Assigned by the popup constructor and null until then. Region responses set their adapters
     * on these views, so they rely on a popup having been built first.
     */
    private ListView provinceListView;
    private ListView cityListView;
    private ListView areaListView;
    /**
     * Ids of the current picks. saveAddress sends them, and getRegions uses them as the parent for
     * the next level. They stay null until a region response or a click sets them.
     */
    private String provinceId;
    private String cityId;
    private String areaId;

    /**
     * Display names of the current picks, joined with no separator into the region text: "A", "B"
     * and "C" show as "ABC".
     */
    private String provinceString = "";
    private String cityString = "";
    private String areaString = "";

    /**
     * Entries parsed from the region responses. A position clicked in a list view indexes straight
     * into the matching list here.
     */
    private List<Province> provinceList;
    private List<Province> cityList;
    private List<Province> areaList;
    /**
     * Parallel to the lists above, with one single-entry map per item. markSelected rebuilds them,
     * and they are handed to each adapter to mark the chosen row.
     */
    private List<Map<String, Boolean>> provinceFlags;
    private List<Map<String, Boolean>> cityFlags;
    private List<Map<String, Boolean>> areaFlags;
    private MySpinnerAdapter provinceAdapter;
    private MySpinnerAdapter cityAdapter;
    private MySpinnerAdapter areaAdapter;
    private EditText nameEditText;
    private EditText mobileEditText;
    private EditText addressEditText;
    private TextView province;

    private TextView commit;


    /**
     * Overwritten by each of the three cases in getRegions before it is queued.
     */
    private StringRequest request;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        // Binds only the commit click to commitAddress; the other views are looked up by hand
        // below.
        ButterKnife.bind(this);

        provinceList = new ArrayList<Province>();
        cityList = new ArrayList<Province>();
        areaList = new ArrayList<Province>();
        provinceFlags = new ArrayList<Map<String, Boolean>>();
        cityFlags = new ArrayList<Map<String, Boolean>>();
        areaFlags = new ArrayList<Map<String, Boolean>>();

        province = (TextView) findViewById(R.id.province);
        nameEditText = (EditText) findViewById(R.id.name);
        mobileEditText = (EditText) findViewById(R.id.mobile);
        addressEditText = (EditText) findViewById(R.id.address);


        province.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Hides the keyboard first so that it does not sit over the popup, which is
                // anchored at the bottom of the window.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                boolean isOpen = imm.isActive();
                if (isOpen) { // 如果开启
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0); // 关闭软键盘
                }
                // Each new popup rebinds the list views and starts a new province request. On a
                // non-empty reply, the picks restart from the first province.
                addressPopupWindow = new AddressPopupWindow(AddAddressActivity.this, AddAddressActivity.this, province);
                addressPopupWindow.showAtLocation(province, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
            }
        });
    }

    @OnClick(R.id.commit)
    public void commitAddress() {
        // Saving starts only when check passes; check has already shown a toast for the first
        // missing field.
        if (check()) saveAddress();
    }

    /**
     * Stops at the first empty field, checking name, mobile, street address and region in that
     * order, so at most one toast shows.
     */
    public boolean check() {
        if (TextUtils.isEmpty(nameEditText.getText().toString())) {
            ToastUtils.showToast(mContext, "姓名不能为空");
            return false;
        }
        if (TextUtils.isEmpty(mobileEditText.getText().toString())) {
            ToastUtils.showToast(mContext, "手机号码不能为空");
            return false;
        }
        if (TextUtils.isEmpty(addressEditText.getText().toString())) {
            ToastUtils.showToast(mContext, "地址信息不能为空");
            return false;
        }
        // This only checks the displayed region text. The ids sent in saveAddress come from the
        // fields, which the province response fills in.
        if (TextUtils.isEmpty(province.getText().toString())) {
            ToastUtils.showToast(mContext, "请选择省市区");
            return false;
        }
        return true;
    }


    void saveAddress() {
        // The loading dialog is closed only in the save case of onResponse or in onErrorResponse.
        showLoadingDialog();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("name", nameEditText.getText().toString());
        map.put("address", addressEditText.getText().toString());
        map.put("mobile", mobileEditText.getText().toString());
        // memberId comes from the application-wide static value. The region keys carry the ids
        // chosen in the popup, with areaId sent as districtId.
        map.put("memberId", MyApplication.memberId);
        map.put("provinceId", provinceId);
        map.put("districtId", areaId);
        map.put("cityId", cityId);
        // post builds the request from the form map. The path given here is the url that
        // onResponse later switches on.
        MyApplication.getInstance().getRequestQueue()
                .add(post("core/mobi/address/save", map, this, this));
    }

    @Override
    public void onErrorResponse(String url, VolleyError error) {
        // Runs for any failed request, region lookups included, and shows the same toast for each.
        dissMissDialog();
        ToastUtils.showToast(mContext, "网络不给力");
    }

    @Override
    public void onResponse(String url, String response) {
        // Region paths are parsed as bare JSON arrays of Province, and the save path as a ResultDO
        // wrapper.
        Gson gson = new Gson();
        ResultDO<MyAddress> saveResult;
        switch (url) {
            case "core/mobi/address/save":
                dissMissDialog();
                saveResult = gson.fromJson(response, new TypeToken<ResultDO<MyAddress>>() {
                }.getType());
                // Only code 0 shows the success toast and closes the screen. Any other code leaves
                // the form open, with the dialog already dismissed.
                if (saveResult.getCode() == 0) {
                    ToastUtils.showToast(mContext, "添加收获地址成功");
                    finish();
                }
                break;
            case "common/city/getProvinces":
                List<Province> provinceResult = gson.fromJson(response, new TypeToken<List<Province>>() {
                }.getType());
                // An empty array changes nothing and ends the cascade, so the lower columns keep
                // what they showed before.
                if (provinceResult.size() > 0) {
                    provinceList.clear();
                    provinceList.addAll(provinceResult);
                    // Row 0 becomes the pick, and its id and name are stored before its cities are
                    // requested. This is how a single tap fills all three columns.
                    markSelected(provinceList, provinceFlags, 0);
                    provinceAdapter = new MySpinnerAdapter(mContext, provinceList, provinceFlags);
                    provinceListView.setAdapter(provinceAdapter);
                    provinceId = provinceList.get(0).getId();
                    provinceString = provinceList.get(0).getValue();
                    getRegions(2);
                }
                break;
            // This path fills the city column; common/city/getCitys below fills the area column.
            case "common/city/getDistricts":
                List<Province> cityResult = gson.fromJson(response, new TypeToken<List<Province>>() {
                }.getType());
                if (cityResult.size() > 0) {
                    cityList.clear();
                    cityList.addAll(cityResult);
                    markSelected(cityList, cityFlags, 0);
                    cityAdapter = new MySpinnerAdapter(mContext, cityList, cityFlags);
                    cityListView.setAdapter(cityAdapter);
                    cityId = cityList.get(0).getId();
                    cityString = cityList.get(0).getValue();
                    getRegions(3);
                }
                break;
            case "common/city/getCitys":
                List<Province> areaResult = gson.fromJson(response, new TypeToken<List<Province>>() {
                }.getType());
                // Last step of the cascade: the first area becomes the pick, and no further
                // request is made.
                if (areaResult.size() > 0) {
                    areaList.clear();
                    areaList.addAll(areaResult);
                    markSelected(areaList, areaFlags, 0);
                    areaAdapter = new MySpinnerAdapter(mContext, areaList, areaFlags);
                    areaListView.setAdapter(areaAdapter);
                    areaId = areaList.get(0).getId();
                    areaString = areaList.get(0).getValue();
                }
                break;
        }
    }

    /**
     * Type 1 needs no parent id. Type 2 sends provinceId, and type 3 sends cityId under the key
     * districtId. Each id must be set before the call, and the response cascade does this.
     */
    public void getRegions(int type) {
        HashMap<String, String> maps = new HashMap<String, String>();
        switch (type) {
            case 1:
                request = post("common/city/getProvinces", maps, this, this);
                break;
            case 2:
                maps.put("provinceId", provinceId);
                request = post("common/city/getDistricts", maps, this, this);
                break;
            case 3:
                maps.put("districtId", cityId);
                request = post("common/city/getCitys", maps, this, this);
                break;
        }
        MyApplication.getInstance().getRequestQueue()
                .add(request);
    }

    /**
     * An inner class, so it can write the activity's list views, adapters and picks directly.
     */
    public class AddressPopupWindow extends PopupWindow implements AdapterView.OnItemClickListener {
        private Context context;

        public AddressPopupWindow(Activity activity, Context context, TextView textView) {
            LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Stored in the activity field so that the touch listener can look up R.id.pop in it.
            mMenuView = mLayoutInflater.inflate(R.layout.pop_window_address, null);
            provinceListView = (ListView) mMenuView.findViewById(R.id.province);
            cityListView = (ListView) mMenuView.findViewById(R.id.city);
            areaListView = (ListView) mMenuView.findViewById(R.id.area);

            // One listener serves all three lists; onItemClick tells them apart by view id.
            provinceListView.setOnItemClickListener(this);
            cityListView.setOnItemClickListener(this);
            areaListView.setOnItemClickListener(this);

            setContentView(mMenuView);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // Focusable, so the lists receive touch and key focus while the popup is shown.
            setFocusable(true);
            // Translucent black fill behind the popup content.
            ColorDrawable dw = new ColorDrawable(0xb0000000);
            setBackgroundDrawable(dw);
            mMenuView.setOnTouchListener(new View.OnTouchListener() {

                @Override
                @SuppressLint("ClickableViewAccessibility")
                public boolean onTouch(View v, MotionEvent event) {
                    // A touch released above the top of the R.id.pop view counts as an outside
                    // tap. It commits whatever has been selected so far, then clears the strings.
                    // The strings start empty, so a region left unset shows as nothing.
                    int height = mMenuView.findViewById(R.id.pop).getTop();
                    int y = (int) event.getY();
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (y < height) {
                            textView.setText(provinceString + cityString + areaString);
                            provinceString = "";
                            cityString = "";
                            areaString = "";
                            dismiss();
                        }
                    }
                    // Returning true on ACTION_DOWN is what lets the later ACTION_UP reach this
                    // listener.
                    return true;
                }
            });
            // Called last, after the list views are assigned, because the province response sets
            // its adapter on provinceListView.
            getRegions(1);

        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Each pick stores the row's id and name. For province and city, it also requests the
            // next level, whose response then picks that level's first row.
            switch (parent.getId()) {
                case R.id.province:
                    Log.d("info", provinceList.get(position).getValue());
                    provinceId = provinceList.get(position).getId();
                    provinceString = provinceList.get(position).getValue();
                    // Changing the province resets the lower levels: the response replaces
                    // cityList, picks its first city, then asks for that city's areas.
                    getRegions(2);
                    markSelected(provinceList, provinceFlags, position);
                    provinceAdapter.notifyDataSetChanged();
                    break;
                case R.id.city:
                    Log.d("info", cityList.get(position).getValue());
                    cityId = cityList.get(position).getId();
                    cityString = cityList.get(position).getValue();
                    getRegions(3);
                    markSelected(cityList, cityFlags, position);
                    cityAdapter.notifyDataSetChanged();
                    break;
                case R.id.area:
                    // An area pick completes the region: the popup closes and the joined names
                    // show. Unlike the outside-tap path, the strings are not cleared here.
                    areaId = areaList.get(position).getId();
                    areaString = areaList.get(position).getValue();
                    markSelected(areaList, areaFlags, position);
                    areaAdapter.notifyDataSetChanged();
                    Log.d("info", provinceString + cityString + areaString);
                    dismiss();
                    province.setText(provinceString + cityString + areaString);
                    break;
            }

        }

    }

    /**
     * Rebuilds flags so that only index position is true. For example, size 3 and position 1
     * give [false, true, false]. A position outside the range leaves every entry false.
     */
    public void markSelected(List<Province> list, List<Map<String, Boolean>> flags, int position) {
        // Clearing first keeps exactly one flag per list item, even when the new list is shorter
        // than the old one.
        flags.clear();
        for (int i = 0; i < list.size(); i++) {
            if (i == position) {
                Map<String, Boolean> map = new HashMap<String, Boolean>();
                map.put("boo", true);
                flags.add(map);
            } else {
                Map<String, Boolean> map = new HashMap<String, Boolean>();
                map.put("boo", false);
                flags.add(map);
            }
        }

    }
}
