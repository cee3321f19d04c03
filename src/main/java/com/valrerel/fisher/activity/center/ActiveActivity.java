/*
 * Collects the form for a new activity and publishes it. Photos picked in an image selector are
 * compressed on a worker thread and then drawn as square tiles in two rows of four by the
 * main-thread handler. Publishing first uploads the photos, if there are any, in one multipart
 * request. The upload response fills imageList with server URLs, and only then does submitData
 * check the fields and post the form. A successful save posts an ActiveSuccess event and closes
 * the screen.
 */
package com.valrerel.fisher.activity.center;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.valrerel.common.base.BaseActivity;
import com.valrerel.common.event.EventBus;
import com.valrerel.common.imageselector.MultiImageSelectorActivity;
import com.valrerel.common.model.ResultDO;
import com.valrerel.common.utils.DeviceUtils;
import com.valrerel.common.utils.ImageUtils;
import com.valrerel.common.utils.StringUtils;
import com.valrerel.common.utils.ToastUtils;
import com.valrerel.common.volley.DefaultRetryPolicy;
import com.valrerel.common.volley.Response;
import com.valrerel.common.volley.RetryPolicy;
import com.valrerel.common.volley.VolleyError;
import com.valrerel.common.volley.toolbox.MultipartParams;
import com.valrerel.common.volley.toolbox.MultipartRequest;
import com.valrerel.common.volley.toolbox.StringRequest;
import com.valrerel.fisher.R;
import com.valrerel.fisher.activity.city.SelectCityActivity;
import com.valrerel.fisher.base.MyApplication;
import com.valrerel.fisher.event.ActiveSuccess;
import com.valrerel.fisher.model.Image;
import com.valrerel.fisher.utils.SharePerferenceUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ActiveActivity extends BaseActivity implements Response.ErrorListener,Response.Listener<String>, View.OnClickListener {

	@Bind(R.id.back)
	ImageView back;
	@Bind(R.id.textview1)
	ImageView addition;
    @Bind(R.id.activity_theme)
    EditText activityTheme;
    @Bind(R.id.activity_time)
    TextView startTime;
    @Bind(R.id.end_time)
    TextView endTime;
    @Bind(R.id.activity_address)
    EditText activityAddress;
    @Bind(R.id.the_contact_phone)
    EditText contactPhone;
    @Bind(R.id.activity_details)
    EditText activityDetails;
    @Bind(R.id.image_layout)
    LinearLayout linearLayout;
    @Bind(R.id.image_layout1)
    LinearLayout linearLayout1;
    @Bind(R.id.publish)
    TextView publish;
    @Bind(R.id.city_name)
    TextView cityNameTxt;
    TimePickerView pvTime;
    /**
     * Holds the paths of the selected photos, which handleImages replaces in place with compressed
     * copies. It is null until the first pick, and it is passed back to the selector on the next
     * pick.
     */
    private ArrayList<String> mSelectPath;
    private Gson gson = new Gson();
    private static final int REQUEST_IMAGE = 2;
    private ImageView addImage;
    private int width;
    /**
     * Holds the server URLs of the uploaded photos, refilled by each successful upload response.
     */
    private List<String> imageList = new ArrayList<>();
    /**
     * One shared square layout of width by width pixels, with a 20 px left margin and a 10 px top
     * margin, used for every tile including addImage.
     */
    LinearLayout.LayoutParams params;
    private String localMain;
    private String netMain;
    private String relativeId;
    private String activeId;
    private String cityName;
    /**
     * The handler is created with the activity on the main thread, so handleMessage runs there.
     * Every message, whatever its what value, redraws the tiles from mSelectPath and closes the
     * loading dialog.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            showImages();
            dissMissDialog();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_active);
        ButterKnife.bind(this);
        // A single add tile is reused across redraws. It ends the tile list and opens the image
        // selector through onClick.
        addImage = new ImageView(mContext);
        addImage.setImageResource(R.drawable.graph);
        addImage.setId(R.id.action0);
        addImage.setOnClickListener(this);
        // The picker button and the add tile get the id R.id.action0 so onClick can recognise them
        // among this activity's click sources.
        addition.setId(R.id.action0);
        // Sized so four tiles fit in a row. On a 1080 px wide screen, width is (1080 - 100) / 4 =
        // 245, and four tiles plus their 20 px left margins take 4 × 245 + 80 = 1060 px.
        width = (DeviceUtils.getDisplay(mContext).widthPixels - 100)/4;
        params = new LinearLayout.LayoutParams(width,width);
        params.setMargins(20,10,0,0);
        addImage.setLayoutParams(params);

        addition.setOnClickListener(this);
    }
    @OnClick(R.id.city_name)
    void chooseCity(){
        intent = new Intent(mContext,SelectCityActivity.class);
        startActivityForResult(intent,111);
    }
    @Override
    public void onClick(View v) {
        // The add tile and the picker button both carry the id action0, so either one opens the
        // selector; all other clicks are ignored.
        if(v.getId() == R.id.action0){
            intent = new Intent(mContext,MultiImageSelectorActivity.class);
            intent.putExtra("show_camera", true);
            intent.putExtra("max_select_count",8);
            // 1 = multi-select mode
            intent.putExtra("select_count_mode", 1);
            // The current paths are passed back as "default_list", and the result in
            // onActivityResult replaces mSelectPath as a whole.
            if(mSelectPath != null && mSelectPath.size() > 0){
                intent.putExtra("default_list", mSelectPath);
            }
            startActivityForResult(intent,REQUEST_IMAGE);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled result changes nothing. A city result has "市" appended, so a picked "杭州"
        // becomes "杭州市", the same form as the stored default read in submitData.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_IMAGE:
                    mSelectPath = data.getStringArrayListExtra("select_result");
                    showLoadingDialog();
                    handleImages();
                    break;
                case 111:
                    cityName = data.getStringExtra("cityName").concat("市");
                    cityNameTxt.setText(cityName);
                    break;
            }
        }
    }

    /**
     * Redraws both rows from scratch. Calling removeAllViews first is also required because
     * addImage is added again each time, and a view that still has a parent cannot be added. With
     * 3 photos, the add tile is fourth in the first row. With 4 photos, the add tile moves to the
     * second row. With 6 photos, the rows hold 4 and 2 photos plus the add tile. With 9 or more,
     * no add tile is shown.
     */
    private void showImages() {
        linearLayout.removeAllViews();
        linearLayout1.removeAllViews();
        if(mSelectPath.size() < 5){
            for(int i = 0;i < mSelectPath.size();i++){
                ImageView imageView = new ImageView(mContext);
                linearLayout.addView(imageView,params);
                File imageFile = new File(mSelectPath.get(i));
                // Picasso loads the local file scaled and center-cropped to width × width, showing
                // the placeholder until the image is ready.
                Picasso.with(mContext).load(imageFile).placeholder(R.drawable.default_error).resize(width,width).centerCrop().into(imageView);
            }
            if(mSelectPath.size() < 4){
                linearLayout.addView(addImage,params);
            }else{
                linearLayout1.setVisibility(View.VISIBLE);
                linearLayout1.addView(addImage,params);
            }
        }else{
            linearLayout1.setVisibility(View.VISIBLE);
            for(int i = 0;i < mSelectPath.size();i++){
                ImageView imageView = new ImageView(mContext);
                if(i < 4){
                    linearLayout.addView(imageView, params);
                }else{
                    linearLayout1.addView(imageView,params);
                }
                File imageFile = new File(mSelectPath.get(i));
                Picasso.with(mContext).load(imageFile).placeholder(R.drawable.default_error).resize(width, width).centerCrop().into(imageView);
            }
            if(mSelectPath.size() < 9){
                linearLayout1.addView(addImage,params);
            }
        }
    }

    /**
     * Compression runs off the main thread, and each path is swapped for the path of its
     * compressed copy. The handler message is sent only after the loop ends, so showImages sees
     * the finished list.
     */
    private void handleImages(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                for(int i = 0;i < mSelectPath.size();i++) {
                    mSelectPath.set(i, ImageUtils.getCompressImagePath(mSelectPath.get(i)));
                }
                handler.sendEmptyMessage(0);
            }
        }).start();
    }
    @OnClick(R.id.activity_time)
    void activeStartTime(){
        // Each tap builds a fresh picker preset to the current time. The chosen date is written as
        // text into the field, and that text is what submitData sends as beginTime.
        pvTime = new TimePickerView(this, TimePickerView.Type.ALL);

        pvTime.setTime(new Date());
        pvTime.setCancelable(true);
        pvTime.show();
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                startTime.setText(getTime(date));
            }
        });
    }
    @OnClick(R.id.end_time)
    void endTime(){
        pvTime = new TimePickerView(this, TimePickerView.Type.ALL);
        pvTime.setTime(new Date());
        pvTime.setCancelable(true);
        pvTime.show();
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                endTime.setText(getTime(date));
            }
        });
    }
    public static String getTime(Date date) {//可根据需要自行截取数据显示
        // Uses a 24-hour clock to the minute, so 2:15 pm gives the time part 14:15.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }

    @OnClick(R.id.publish)
    void sendActive(){
        showLoadingDialog();
        // With photos, the form waits for the upload. The upload's onResponse fills imageList and
        // then calls submitData, so the fields are checked only after a successful upload. Without
        // photos, the form is checked and sent at once.
        if(mSelectPath != null && mSelectPath.size() > 0){
            MultipartParams fileParams = new MultipartParams();
            for(String item : mSelectPath){
                File mainPic = new File(item);
                fileParams.put(item,mainPic);
            }
            showLoadingDialog();
            MultipartRequest request = new MultipartRequest("core/mobi/imageUpload/saveImages",fileParams,this,this);
            // Sets a 300000 ms timeout, zero retries and a backoff multiplier of 1.0, so a large
            // upload gets one long attempt instead of being sent again.
            RetryPolicy policy = new DefaultRetryPolicy(300000, 0, 1.0f);
            request.setRetryPolicy(policy);
            MyApplication.getInstance().getRequestQueue().add(request);
        }else{
            submitData();
        }
    }

    /**
     * Checks that both times are set before the text fields, then checks the fields in screen
     * order and shows a toast for the first empty one; the loading dialog shows only while the
     * form is sent.
     */
    void submitData(){
        dissMissDialog();
        HashMap<String, String> maps = new HashMap<>();
        if(!TextUtils.isEmpty(startTime.getText().toString()) && !TextUtils.isEmpty(endTime.getText().toString())){
            if(TextUtils.isEmpty(activityTheme.getText().toString())){
                ToastUtils.showToast(mContext,"请填写活动主题");
            }else if(TextUtils.isEmpty(activityAddress.getText().toString())){
                ToastUtils.showToast(mContext,"请填写活动地址");
            }else if(TextUtils.isEmpty(contactPhone.getText().toString())){
                ToastUtils.showToast(mContext,"请填写活动联系人电话");
            }else if(TextUtils.isEmpty(activityDetails.getText().toString())){
                ToastUtils.showToast(mContext,"请填写活动描述");
            }else {
                showLoadingDialog();
                maps.put("title", activityTheme.getText().toString());
                maps.put("beginTime", startTime.getText().toString());
                maps.put("endTime", endTime.getText().toString());
                maps.put("address", activityAddress.getText().toString());
                maps.put("phone", contactPhone.getText().toString());
                maps.put("desc", activityDetails.getText().toString());
                // The URLs in imageList are joined by StringUtils.listToString. The list stays
                // empty when no upload has succeeded.
                maps.put("images",StringUtils.listToString(imageList));
                maps.put("creator",String.valueOf(MyApplication.getInstance().getMember().getId()));
                if(!TextUtils.isEmpty(relativeId)){
                    maps.put("relativeId",relativeId);
                }
                // The area falls back from the picked city to the city saved under
                // "LOCALTION_CITY", and to "杭州市" when nothing is saved.
                String cityNameStr = SharePerferenceUtils.getIns().getString("LOCALTION_CITY","杭州市");
                if(!TextUtils.isEmpty(cityName)){
                    cityNameStr = cityName;
                }
                maps.put("area",cityNameStr);
                // The request path doubles as the response key, and onResponse switches on it to
                // tell the save request from the upload.
                StringRequest request = post("core/mobi/active/save",maps,this,this);
                MyApplication.getInstance().getRequestQueue().add(request);
            }
        }else{
            ToastUtils.showToast(mContext, "请填写活动开始和结束时间");
        }
    }
    @Override
    public void onErrorResponse(String key, VolleyError error) {
        dissMissDialog();
        ToastUtils.showToast(mContext, "网络不给力");
    }

    @Override
    public void onResponse(String key, String response) {
        dissMissDialog();
        switch (key){
            case "core/mobi/active/save":
                ResultDO resultDO= gson.fromJson(response,ResultDO.class);
                // A non-zero code only closes the dialog; no message is shown and the screen stays
                // open.
                if(resultDO.getCode() == 0){
                    ToastUtils.showToast(mContext, "发布活动成功");
                    // Subscribers to ActiveSuccess are told of the new activity before this screen
                    // finishes.
                    EventBus.getDefault().post(new ActiveSuccess());
                    finish();
                }
                break;
            case "core/mobi/imageUpload/saveImages":
                ResultDO<List<Image>> imagesResult = gson.fromJson(response,new TypeToken<ResultDO<List<Image>>>(){}.getType());
                if(imagesResult.getCode() == 0){
                    // Clearing first keeps URLs from an earlier upload from being sent twice when
                    // publish is tapped again.
                    imageList.clear();
                    for(Image item : imagesResult.getResult()){
                        imageList.add(item.getSaveUrl());
                    }
                    submitData();
                }
                break;
        }
    }
}
