/*
 * Lets the user write a post, attach up to eight photos and publish it either as a plain post or
 * as a catch showcase, chosen by the intent's type extra. Chosen photos are compressed on a worker
 * thread, and the handler then redraws the two image rows on the main thread. Publishing first
 * uploads any photos in one multipart request, and only a code-0 reply to that upload leads
 * submitData to send the text, type and uploaded URLs. A successful publish is posted on the
 * EventBus and closes the screen.
 */
package com.valrerel.fisher.activity.center;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.valrerel.fisher.base.MyApplication;
import com.valrerel.fisher.model.Dynamic;
import com.valrerel.fisher.model.Image;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

	/*我要记录和晒鱼获的图片拼接和弹框Activity*/
public class DynamicActivity extends BaseActivity implements Response.ErrorListener, Response.Listener<String>,
		View.OnClickListener {
	private static final int REQUEST_IMAGES = 3;
	private ImageView addImage;
	@Bind(R.id.edit_text)
	EditText editText;
	@Bind(R.id.image_layout)
	LinearLayout linearLayout;
	@Bind(R.id.image_layout1)
	LinearLayout linearLayout1;
	LinearLayout.LayoutParams params;  //LinearLayout参数
	/**
	 * Null until the first pick; each selector result replaces it, and compression then rewrites
	 * its entries in place.
	 */
	private ArrayList<String> mSelectPath; //存放照片的本地路径
	private Gson gson = new Gson();  //请求服务器返回的解析类
	private int width,type=0;  //图片宽度/类型(0发动态，1晒渔获)
	private List<String> netImageList = new ArrayList<>(); //存放上传后照片的网络地址
	@Bind(R.id.title)
	TextView titleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_dynamic);
		ButterKnife.bind(this);
		// A missing extra defaults to 0, so the screen acts as a plain post unless the caller
		// passes a value; any non-zero value gets the catch title.
		type = getIntent().getIntExtra("type",0);
		if (type==0){
			titleView.setText("发动态");
		}else{
			titleView.setText("晒渔获");
		}
		addImage = new ImageView(mContext);//+ImageView
		// The action0 id is what lets onClick recognise this tile; any other view reaching onClick
		// falls to the default branch.
		addImage.setId(R.id.action0);
		// Four tiles share the screen width after 100 px is subtracted. On a 1080 px wide screen
		// this gives (1080 - 100) / 4 = 245 px squares.
		width = (DeviceUtils.getDisplay(mContext).widthPixels - 100) / 4;//根据屏幕宽度计算图片宽度
		params = new LinearLayout.LayoutParams(width, width);
		params.setMargins(20, 10, 0, 0);
		addImage.setImageDrawable(getResources().getDrawable(R.drawable.graph));
		addImage.setLayoutParams(params);
		addImage.setOnClickListener(this);
		linearLayout.addView(addImage);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.action0:
				intent = new Intent(mContext, MultiImageSelectorActivity.class);
				intent.putExtra("show_camera", true);
				// Allows at most eight photos, and any existing selection is handed back as
				// default_list.
				intent.putExtra("max_select_count", 8);
				intent.putExtra("select_count_mode", 1);
				if (mSelectPath != null && mSelectPath.size() > 0) {
					intent.putExtra("default_list", mSelectPath);
				}
				startActivityForResult(intent, REQUEST_IMAGES);//用专门的框架选择图片
				break;
			default:
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case REQUEST_IMAGES:
					mSelectPath = data.getStringArrayListExtra("select_result");//存放照片的本地路径
					showLoadingDialog();
					handleImages();//处理照片
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Both rows are emptied and rebuilt on every call, so a new selection never leaves old tiles
	 * behind.
	 */
	private void showImages() {//拼接图片
		linearLayout.removeAllViews();//View 的一个方法，删除当前View的所有子视图。
		linearLayout1.removeAllViews();
		// The first row holds up to four photos. With 3 photos, row one shows 3 photos plus the
		// add tile. With exactly 4, the tile has no room and opens row two on its own.
		if (mSelectPath.size() < 5) {//5个图片显示区域第一行是显示4张图片，size是照片张数
			for (int i = 0; i < mSelectPath.size(); i++) {
				ImageView imageView = new ImageView(mContext);
				linearLayout.addView(imageView,params);
				File imageFile = new File(mSelectPath.get(i));
				Picasso.with(mContext).load(imageFile).placeholder(R.drawable.default_error).resize(width, width).centerCrop().into(imageView);
			}
			if (mSelectPath.size() < 4) {
				linearLayout.addView(addImage,params);
			} else {
				linearLayout1.setVisibility(View.VISIBLE);
				linearLayout1.addView(addImage,params);
			}
		} else {
			// From five photos on, indexes 0 to 3 fill row one and the rest go to row two. For
			// example, 6 photos put 2 photos plus the add tile on row two.
			linearLayout1.setVisibility(View.VISIBLE);//第一行显示4张图片，其余显示在第二行
			for (int i = 0; i < mSelectPath.size(); i++) {
				ImageView imageView = new ImageView(mContext);
				if (i < 4) {
					linearLayout.addView(imageView,params);
				} else {
					linearLayout1.addView(imageView,params);
				}
				File imageFile = new File(mSelectPath.get(i));
				Picasso.with(mContext).load(imageFile).placeholder(R.drawable.default_error).resize(width, width).centerCrop().into(imageView);
			}
			// With nine or more paths the add tile is left out entirely.
			if (mSelectPath.size() < 9) {
				linearLayout1.addView(addImage,params);
			}
		}
	}

	/**
	 * Created with the activity, so it runs on the main thread. The compression thread signals
	 * here instead of touching views itself, and the message content is ignored.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			showImages();
			dissMissDialog();
		}
	};

	/**
	 * Each path is swapped for the one ImageUtils returns for its compressed copy, so later
	 * display and upload use the compressed files.
	 */
	private void handleImages() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				for (int i = 0; i < mSelectPath.size(); i++) {
					mSelectPath.set(i, ImageUtils.getCompressImagePath(mSelectPath.get(i)));//压缩
				}
				handler.sendEmptyMessage(0);
			}
		}).start();
	}

	@OnClick(R.id.publish)//（butterknife）为发布按钮增加单击的监听器
			void sendDynamic() {
		showLoadingDialog();//弹出请等待的框框
		if (mSelectPath != null && mSelectPath.size() > 0) {//如果有照片就先上传照片
			MultipartParams fileParams = new MultipartParams();
			for (String item : mSelectPath) {
				File mainPic = new File(item);
				fileParams.put(item, mainPic);
			}
			MultipartRequest request = new MultipartRequest("core/mobi/imageUpload/saveImages", fileParams, this, this);
			// A 300 000 ms timeout, zero retries and a backoff multiplier of 1.0, so a slow upload
			// is sent once and may wait up to five minutes.
			RetryPolicy policy = new DefaultRetryPolicy(300 * 1000, 0, 1.0F);
			request.setRetryPolicy(policy);
			MyApplication.getInstance().getRequestQueue().add(request);
		} else {
			submitData();
		}
	}

	void submitData() {//请求服务器，弹框ing
		showLoadingDialog();
		HashMap<String, String> params = new HashMap<>();
		params.put("memberId", MyApplication.memberId);
		params.put("content", editText.getText().toString());//我要记录
		params.put("images", StringUtils.listToString(netImageList));
		params.put("type",String.valueOf(type));//0：发动态，1：晒渔获
		StringRequest request = post("core/mobi/dynamic/publishDynamic", params, this, this);
		MyApplication.getInstance().getRequestQueue().add(request);
	}

	@Override
	public void onErrorResponse(String TAG, VolleyError error) {
		dissMissDialog();
	}

	@Override
	public void onResponse(String TAG, String response) {
		dissMissDialog();
		ResultDO<Dynamic> resultDO;
		// The case labels are the same paths the two requests were built with, which is how each
		// reply is matched to its step.
		switch (TAG) {
			case "core/mobi/dynamic/publishDynamic":
				resultDO = gson.fromJson(response, new TypeToken<ResultDO<Dynamic>>() {
				}.getType());
				// A non-zero code only dismisses the dialog and leaves the screen open for another
				// try.
				if (resultDO.getCode() == 0) {
					ToastUtils.showToast(mContext, "发布成功");
					// The returned item is stamped with this screen's type before it is posted on
					// the EventBus.
					resultDO.getResult().setType(type);
					EventBus.getDefault().post(resultDO.getResult());
					finish();
				}
				break;
			case "core/mobi/imageUpload/saveImages"://Image类：上传后的图片地址
				ResultDO<List<Image>> resultDO1 = gson.fromJson(response, new TypeToken<ResultDO<List<Image>>>() {
				}.getType());
				if (resultDO1.getCode() == 0) {
					netImageList.clear();
					for (Image image : resultDO1.getResult()) {
						netImageList.add(image.getSaveUrl());
					}
					// Publishing is chained here, so the post goes out only after the upload
					// succeeded and its URLs were collected.
					submitData();
				}
				break;
			default:
				break;
		}
	}
}
