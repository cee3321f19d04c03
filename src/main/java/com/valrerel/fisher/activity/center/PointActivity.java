/*
 * Lets a user fill in and publish a fishing spot. onCreate requests option lists, which onResponce
 * groups by type into dataSet; the four multi-choice pickers take their items from there. The
 * address comes from the map picker or a LocationSuccess event. Paths from the image selector are
 * compressed on a background thread, and then a Handler redraws the thumbnail rows. Publishing
 * runs in a fixed order: sendpoint checks the input and uploads all images in one multipart
 * request, onResponse turns the returned save URLs into imageList and calls submitData, and the
 * save reply posts a PointSuccess event and finishes the activity. One loading dialog spans the
 * whole chain and is closed on success, on a non-zero code or on a network error.
 */
package com.valrerel.fisher.activity.center;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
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
import com.valrerel.fisher.activity.BaiduMapActivity;
import com.valrerel.fisher.base.MyApplication;
import com.valrerel.fisher.common.ApiClient;
import com.valrerel.fisher.common.ApiServiceImpl;
import com.valrerel.fisher.event.LocationSuccess;
import com.valrerel.fisher.event.PointSuccess;
import com.valrerel.fisher.model.Image;
import com.valrerel.fisher.model.Params;
import com.valrerel.fisher.model.PointDetail;
import com.valrerel.fisher.utils.SharePerferenceUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PointActivity extends BaseActivity implements Response.ErrorListener, Response.Listener<String>,
        View.OnClickListener, ApiServiceImpl.HttpResponseInterface {
    /**
     * Request code for the map picker; onActivityResult tells its result apart from REQUEST_IMAGE
     * (3) by this value.
     */
    private static final int REQUEST_CODE_BAIDU = 0x01;
    // 选择图片
    private static final int REQUEST_IMAGE = 3;
    /**
     * One Gson instance parses both server replies in onResponse.
     */
    private Gson gson = new Gson();
    @Bind(R.id.point_name)
    EditText pointName;
    @Bind(R.id.detail_adddress)
    TextView detailAddress;
    @Bind(R.id.contact_number)
    EditText contactNumber;
    @Bind(R.id.king_fish)
    EditText fishKind;
    @Bind(R.id.water_conditions)
    TextView waterConditions;
    @Bind(R.id.line_set)
    TextView lineSet;
    @Bind(R.id.fishing_pole)
    TextView fishingPole;
    @Bind(R.id.season)
    TextView season;
    @Bind(R.id.details_introduced)
    EditText detailsIntroduced;
    @Bind(R.id.publish)
    TextView publish;
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.addition)
    ImageView addition;
    @Bind(R.id.image_layout)
    LinearLayout linearLayout;
    @Bind(R.id.image_layout1)
    LinearLayout linearLayout1;
    /**
     * Stays null until the map picker returns a position; submitData then falls back to the stored
     * coordinates.
     */
    private LatLng latLng;
    private ImageView addImage;
    /**
     * Paths of the chosen images, replaced in place by compressed copies in handleImages; null
     * until the first selection, which sendpoint treats the same as an empty list.
     */
    private ArrayList<String> mSelectPath;
    private String netMain;
    private String localMain;
    /**
     * Save URLs the server returned for the uploaded images; refilled on each successful upload
     * and joined into the imagess field.
     */
    private List<String> imageList = new ArrayList<>();
    /**
     * Option texts keyed by Params type, as the pickers read them: 1 water conditions, 2 line
     * sets, 3 fishing poles, 4 seasons; each list keeps the order the server sent.
     */
    private HashMap<Integer, ArrayList<String>> dataSet = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_point);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // The TypeToken tells the API service what to parse the reply into; onResponce casts the
        // result back to that same type.
        ApiClient.getApiService().water(this, new TypeToken<ResultDO<List<Params>>>() {
        }.getType());
        // A single add tile is reused by showImages on every redraw and opens the image selector
        // through onClick.
        addImage = new ImageView(mContext);
        addImage.setImageResource(R.drawable.graph);
        addImage.setId(R.id.action0);
        addImage.setOnClickListener(this);
        // The add button and the add tile after the thumbnails are given the id R.id.action0 so
        // that onClick(View) can recognise them. Every other view reaches this activity through
        // ButterKnife bindings rather than this listener.
        addition.setId(R.id.action0);
        // The tile size leaves room for four tiles in a row: on a 1080 px wide screen, (1080 -
        // 100) / 4 = 245 px, and four tiles with their 20 px left margins take 4 × 265 = 1060 px.
        width = (DeviceUtils.getDisplay(mContext).widthPixels - 100) / 4;
        params = new LinearLayout.LayoutParams(width, width);
        params.setMargins(20, 10, 0, 0);
        addition.setOnClickListener(this);
        // Shows the last stored address until the map picker or a LocationSuccess event replaces
        // it.
        detailAddress.setText(SharePerferenceUtils.getIns().getString("LOCATION_ADDRESS", ""));
    }

    @OnClick(R.id.ic_get_location)
    void getLocation() {
        // The map screen's result comes back in onActivityResult under REQUEST_CODE_BAIDU.
        intent = new Intent(mContext, BaiduMapActivity.class);
        startActivityForResult(intent, REQUEST_CODE_BAIDU);
    }

    /**
     * Called through EventBus, which this activity registered with in onCreate; the handler
     * re-reads the stored address rather than reading anything from the event.
     */
    public void onEvent(LocationSuccess locationSuccess) {
        detailAddress.setText(SharePerferenceUtils.getIns().getString("LOCATION_ADDRESS", ""));
    }

    @OnClick(R.id.water_conditions)
    void setWaterConditions() {
        // dataSet.get returns null until the options have loaded; toStringArray then gives no
        // items. The same applies to the three pickers below.
        final String[] multiChoiceItems = toStringArray(dataSet.get(1));
        // A fresh all-false array on each opening, so earlier choices are not pre-checked and the
        // positive button builds the text from scratch.
        final boolean[] defaultSelectedStatus = new boolean[multiChoiceItems.length];
        final StringBuilder sb = new StringBuilder();
        new AlertDialog.Builder(this)
                .setTitle("水况")
                .setMultiChoiceItems(multiChoiceItems, defaultSelectedStatus, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        defaultSelectedStatus[which] = isChecked;
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        for (int i = 0; i < defaultSelectedStatus.length; i++) {
                            if (defaultSelectedStatus[i]) {
                                // Chosen items are joined in list order with no separator, so
                                // choosing the first and third of A, B, C gives "AC"; cancel
                                // leaves the previous text.
                                sb.append(multiChoiceItems[i]);
                            }
                        }
                        waterConditions.setText(sb.toString());
                    }
                }).setNegativeButton("取消", null)
                .show();
    }

    @OnClick(R.id.line_set)
    void setLineSet() {
        // Same flow as setWaterConditions, reading type 2 and writing to lineSet.
        final String[] multiChoiceItems = toStringArray(dataSet.get(2));
        final boolean[] defaultSelectedStatus = new boolean[multiChoiceItems.length];
        final StringBuilder sb = new StringBuilder();
        new AlertDialog.Builder(this)
                .setTitle("线组")
                .setMultiChoiceItems(multiChoiceItems, defaultSelectedStatus, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        defaultSelectedStatus[which] = isChecked;
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        for (int i = 0; i < defaultSelectedStatus.length; i++) {
                            if (defaultSelectedStatus[i]) {
                                sb.append(multiChoiceItems[i]);
                            }
                        }
                        lineSet.setText(sb.toString());
                    }
                }).setNegativeButton("取消", null)
                .show();
    }

    @OnClick(R.id.fishing_pole)
    void setFishingPole() {
        // Same flow again, reading type 3 and writing to fishingPole.
        final String[] multiChoiceItems = toStringArray(dataSet.get(3));
        final boolean[] defaultSelectedStatus = new boolean[multiChoiceItems.length];
        final StringBuilder sb = new StringBuilder();
        new AlertDialog.Builder(this)
                .setTitle("钓竿")
                .setMultiChoiceItems(multiChoiceItems, defaultSelectedStatus, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        defaultSelectedStatus[which] = isChecked;
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        for (int i = 0; i < defaultSelectedStatus.length; i++) {
                            if (defaultSelectedStatus[i]) {
                                sb.append(multiChoiceItems[i]);
                            }
                        }
                        fishingPole.setText(sb.toString());
                    }
                }).setNegativeButton("取消", null)
                .show();
    }

    @OnClick(R.id.season)
    void setSeason() {
        // Same flow again, reading type 4 and writing to season.
        final String[] multiChoiceItems = toStringArray(dataSet.get(4));
        final boolean[] defaultSelectedStatus = new boolean[multiChoiceItems.length];
        final StringBuilder sb = new StringBuilder();
        new AlertDialog.Builder(this)
                .setTitle("季节")
                .setMultiChoiceItems(multiChoiceItems, defaultSelectedStatus, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        defaultSelectedStatus[which] = isChecked;
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        for (int i = 0; i < defaultSelectedStatus.length; i++) {
                            if (defaultSelectedStatus[i]) {
                                sb.append(multiChoiceItems[i]);
                            }
                        }
                        season.setText(sb.toString());
                    }
                }).setNegativeButton("取消", null)
                .show();
    }

    // 注意这里的参数是： new String[strList.size()]
    public static String[] toStringArray(List<String> strList) {
        if (strList == null) {
            return new String[0];
        }
        // The array is sized exactly, so toArray fills it in place and the same array is returned.
        String[] array = new String[strList.size()];
        strList.toArray(array);
        return array;
    }

    // 处理添加图片按钮
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.action0) {
            // 选择图片
            intent = new Intent(mContext, MultiImageSelectorActivity.class);
            // 是否显示调用相机拍照
            intent.putExtra("show_camera", true);
            // 最大图片选择数量
            intent.putExtra("max_select_count", 8);
            // 设置模式
            intent.putExtra("select_count_mode", 1);
            // 默认选择图片,回填选项(支持String ArrayList)
            if (mSelectPath != null && mSelectPath.size() > 0) {
                // Passing the current paths back lets the selector start from them; its result
                // then replaces mSelectPath as a whole.
                intent.putExtra("default_list", mSelectPath);
            }
            startActivityForResult(intent, REQUEST_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_BAIDU:
                    // Missing extras read as 0, and latLng is set even then, so a result without
                    // coordinates gives 0,0 instead of the stored fallback.
                    double latitude = data.getDoubleExtra("latitude", 0);
                    double longitude = data.getDoubleExtra("longitude", 0);
                    String address = data.getStringExtra("address");
                    // An empty address keeps whatever text is already shown.
                    if (!TextUtils.isEmpty(address)) {
                        detailAddress.setText(address);
                    }
                    latLng = new LatLng(latitude, longitude);
                    break;
                case REQUEST_IMAGE:
                    mSelectPath = data.getStringArrayListExtra("select_result");
                    // The dialog opened here is closed by the Handler after the thumbnails are
                    // redrawn.
                    showLoadingDialog();
                    handleImages();
                    break;
            }
        }
    }

    /**
     * Shared by every tile and built once in onCreate from width.
     */
    LinearLayout.LayoutParams params;
    private int width;

    /**
     * Lays the thumbnails out in two rows of at most four. With 3 images, they and the add tile
     * fill the first row. With exactly 4, the add tile moves to the second row, which is made
     * visible. With 6, images 1 to 4 go in row one, and images 5 and 6 plus the add tile go in row
     * two. The add tile is left out only when there are 9 or more paths.
     */
    private void showImages() {
        // Clearing both rows first also detaches the shared add tile; adding a view that still has
        // a parent would throw.
        linearLayout.removeAllViews();
        linearLayout1.removeAllViews();
        if (mSelectPath.size() < 5) {
            for (int i = 0; i < mSelectPath.size(); i++) {
                ImageView imageView = new ImageView(mContext);
                linearLayout.addView(imageView, params);
                File imageFile = new File(mSelectPath.get(i));
                // Each tile decodes its file at tile size with a centre crop and shows the
                // placeholder until the image loads.
                Picasso.with(mContext).load(imageFile).placeholder(R.drawable.default_error).resize(width, width)
                        .centerCrop().into(imageView);
            }
            if (mSelectPath.size() < 4) {
                linearLayout.addView(addImage, params);
            } else {
                linearLayout1.setVisibility(View.VISIBLE);
                linearLayout1.addView(addImage, params);

            }
        } else {
            linearLayout1.setVisibility(View.VISIBLE);
            for (int i = 0; i < mSelectPath.size(); i++) {
                ImageView imageView = new ImageView(mContext);
                if (i < 4) {
                    linearLayout.addView(imageView, params);
                } else {
                    linearLayout1.addView(imageView, params);
                }
                File imageFile = new File(mSelectPath.get(i));
                Picasso.with(mContext).load(imageFile).placeholder(R.drawable.default_error).resize(width, width)
                        .centerCrop().into(imageView);
            }
            if (mSelectPath.size() < 9) {
                linearLayout1.addView(addImage, params);
            }
        }
    }

    /**
     * Created on the main thread with no Looper argument, so messages sent from the compression
     * thread are handled on the main thread, where views may be touched.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            showImages();
            dissMissDialog();
        }
    };

    private void handleImages() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Compression runs on its own thread, and only the Handler message brings control
                // back to the UI, where showImages reads the updated paths.
                for (int i = 0; i < mSelectPath.size(); i++) {
                    mSelectPath.set(i, ImageUtils.getCompressImagePath(mSelectPath.get(i)));
                }
                // The empty message only signals that compression has finished; the Handler does
                // not read its contents.
                handler.sendEmptyMessage(0);
            }
        }).start();
    }

    @OnClick(R.id.publish)
    void sendpoint() {
        // At least one image and the name are required before anything is sent. Because of this
        // check, the else branch calling submitData below is never reached.
        if (mSelectPath == null) {
            ToastUtils.showToast(mContext, "请上传钓点图片");
            return;
        } else if (mSelectPath.size() == 0) {
            ToastUtils.showToast(mContext, "请上传钓点图片");
            return;
        } else if (TextUtils.isEmpty(pointName.getText().toString())) {
            ToastUtils.showToast(mContext, "钓点名称不能为空");
            return;
        }
        showLoadingDialog();
        if (mSelectPath != null && mSelectPath.size() > 0) {
            MultipartParams fileParams = new MultipartParams();
            for (String item : mSelectPath) {
                File mainPic = new File(item);
                fileParams.put(item, mainPic);
            }
            // The request URL is also the key onResponse switches on, so the two strings must stay
            // identical.
            MultipartRequest request = new MultipartRequest("core/mobi/imageUpload/saveImages", fileParams, this, this);
            // A five-minute timeout (300000 ms) for the whole multi-image upload, 0 retries so a
            // failed upload is not sent again, and a backoff multiplier of 1.0.
            RetryPolicy policy = new DefaultRetryPolicy(5 * 60 * 1000,
                    0, 1.0f);
            request.setRetryPolicy(policy);
            MyApplication.getInstance().getRequestQueue().add(request);
        } else {
            submitData();
        }
    }

    /**
     * The name is required. If it is empty, a toast is shown and nothing is sent; sendpoint checks
     * it first, before the upload and the loading dialog.
     */
    void submitData() {
        HashMap<String, String> maps = new HashMap<>();
        if (TextUtils.isEmpty(pointName.getText().toString())) {
            ToastUtils.showToast(mContext, "钓点名称不能为空");
            } else {
            maps.put("name", pointName.getText().toString());
            if (!TextUtils.isEmpty(detailAddress.getText().toString())) {
                maps.put("address", detailAddress.getText().toString());
            }
            if (!TextUtils.isEmpty(contactNumber.getText().toString())) {
                maps.put("phone", contactNumber.getText().toString());
            }
            if (!TextUtils.isEmpty(fishKind.getText().toString())) {
                maps.put("fishCat", fishKind.getText().toString());
            }
            if (!TextUtils.isEmpty(waterConditions.getText().toString())) {
                maps.put("waterCondition", waterConditions.getText().toString());
            }
            if (!TextUtils.isEmpty(lineSet.getText().toString())) {
                maps.put("lineSet", lineSet.getText().toString());
            }
            if (!TextUtils.isEmpty(season.getText().toString())) {
                maps.put("season", season.getText().toString());
            }
            if (latLng != null) {
                maps.put("latitude", String.valueOf(latLng.latitude));
                maps.put("longitude", String.valueOf(latLng.longitude));
            } else {
                // If no position was picked on the map, the stored coordinates are used instead,
                // with the fallbacks latitude "32" and longitude "120".
                maps.put("latitude", SharePerferenceUtils.getIns().getString("LATITUDE", "32"));
                maps.put("longitude", SharePerferenceUtils.getIns().getString("LONGITUDE", "120"));
            }
            // imagess carries the URLs from the upload reply, so submitData must run only after
            // imageList has been filled.
            maps.put("imagess", StringUtils.listToString(imageList));
            // The current member is sent both as creator and as memberId.
            maps.put("creator", MyApplication.getInstance().memberId);
            maps.put("memberId", MyApplication.getInstance().memberId);
            maps.put("field1", "1");
            if (!TextUtils.isEmpty(fishingPole.getText().toString())) {
                maps.put("fishingPole", fishingPole.getText().toString());
            }
            if (!TextUtils.isEmpty(detailsIntroduced.getText().toString())) {
                maps.put("desc", detailsIntroduced.getText().toString());
            }
            // post comes from BaseActivity; the reply arrives in onResponse under this URL.
            StringRequest request = post("mobi/fishSpot/save", maps, this, this);
            MyApplication.getInstance().getRequestQueue().add(request);
        }
    }

    /**
     * Any network failure closes the loading dialog and tells the user.
     */
    @Override
    public void onErrorResponse(String URL, VolleyError error) {
        dissMissDialog();
        ToastUtils.showToast(mContext, "网络不给力");
    }

    @Override
    public void onResponse(String url, String response) {
        // Dispatches on the URL the request was created with; a URL that matches neither case is
        // ignored.
        switch (url) {
            case "core/mobi/imageUpload/saveImages":
                ResultDO<List<Image>> resultDO1 = gson.fromJson(response, new TypeToken<ResultDO<List<Image>>>() {
                }
                        .getType());
                // A code other than 0 stops here without submitting, closes the loading dialog and
                // says so.
                if (resultDO1.getCode() == 0) {
                    // Cleared first so that a second publish does not keep URLs from an earlier
                    // upload.
                    imageList.clear();
                    for (Image item : resultDO1.getResult()) {
                        imageList.add(item.getSaveUrl());
                    }
                    submitData();
                } else {
                    dissMissDialog();
                    ToastUtils.showToast(mContext, "添加失败");
                }
                break;
            case "mobi/fishSpot/save":
                dissMissDialog();
                // The dialog is closed before parsing, so a save with a non-zero code also ends
                // the loading state, without any message.
                ResultDO<Result> resultDO2 = gson.fromJson(response, new TypeToken<ResultDO<Result>>() {
                }
                        .getType());
                // Only code 0 posts PointSuccess with the awarded points, score and level and then
                // finishes; otherwise the form stays open.
                if (resultDO2.getCode() == 0) {
                    ToastUtils.showToast(mContext, resultDO2.getMessage());
                    PointSuccess pointSuccess = new PointSuccess();
                    Result result = resultDO2.getResult();
                    pointSuccess.setAddScore(result.getAddScore());
                    pointSuccess.setScore(result.getScore());
                    pointSuccess.setLevel(result.getLevel());
                    // A second toast follows the server message and reports the points in
                    // addScore.
                    ToastUtils.showToast(mContext, "添加钓点成功,本次获取" + result.getAddScore() + "积分");
                    EventBus.getDefault().post(pointSuccess);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onResponce(String url, Object o) {
        // The cast is unchecked: o must be the ResultDO<List<Params>> described by the type passed
        // in onCreate.
        ResultDO<List<Params>> resultDO1 = (ResultDO<List<Params>>) o;
        // A non-zero code leaves dataSet unchanged, so pickers opened afterwards show whatever was
        // loaded before, or nothing.
        if (resultDO1.getCode() == 0) {
            for (Params item : resultDO1.getResult()) {
                // The first Params of a type starts its list and later ones append, so options (1,
                // A), (2, B), (1, C) give dataSet 1 → [A, C] and 2 → [B].
                if (dataSet.get(item.getType()) == null) {
                    ArrayList<String> labels = new ArrayList<>();
                    labels.add(item.getText());
                    dataSet.put(item.getType(), labels);
                } else {
                    dataSet.get(item.getType()).add(item.getText());
                }
            }
        }

    }

    /**
     * Result of saving a fishing spot.
     */
    class Result {
        /**
         * Filled by Gson from the result of a save reply; fishSpot is parsed but not read in this
         * activity.
         */
        private int score;
        private int addScore;
        private int level;
        private PointDetail fishSpot;


        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public int getAddScore() {
            return addScore;
        }

        public void setAddScore(int addScore) {
            this.addScore = addScore;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public PointDetail getFishSpot() {
            return fishSpot;
        }

        public void setFishSpot(PointDetail fishSpot) {
            this.fishSpot = fishSpot;
        }
    }

}
