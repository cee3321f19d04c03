/*
 * Lets the user write a comment on a spot, attach images from a selector capped at six, and submit
 * both. Picked paths come back through onActivityResult and are compressed on a worker thread, and
 * then the Handler redraws the grid. dataSet mirrors mSelectPath with the add icon as its last
 * item. Submitting uploads the images first when any are chosen; the upload reply in onResponce
 * fills netImageList before makePointComment posts the text, and with no images the text is posted
 * directly.
 */
package com.valrerel.fisher.activity.detail;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.valrerel.common.base.BaseActivity;
import com.valrerel.common.imageselector.MultiImageSelectorActivity;
import com.valrerel.common.model.ResultDO;
import com.valrerel.common.utils.ImageUtils;
import com.valrerel.common.utils.StringUtils;
import com.valrerel.common.utils.ToastUtils;
import com.valrerel.common.widgets.explosionfield.ExplosionField;
import com.valrerel.common.widgets.gridview.NoScrollGridView;
import com.valrerel.fisher.R;
import com.valrerel.fisher.adapter.MakeCommentImageAdapter;
import com.valrerel.fisher.base.MyApplication;
import com.valrerel.fisher.common.ApiClient;
import com.valrerel.fisher.common.ApiServiceImpl;
import com.valrerel.fisher.model.Image;

import java.util.ArrayList;
import java.util.List;

public class MakeCommentActivity extends BaseActivity implements ApiServiceImpl.HttpResponseInterface {

	@Bind(R.id.images)
	NoScrollGridView noScrollGridView;
	@Bind(R.id.edit_text)
	EditText commentEditText;
	/**
	 * Grid items are selected image paths followed by the R.drawable.ic_add resource id, so the
	 * last position is the add cell.
	 */
	private List<Object> dataSet = new ArrayList<>();
	private final int REQUEST_IMAGE = 1;
	private MakeCommentImageAdapter commentImageAdapter;
	private ExplosionField mExplosionField;
	/**
	 * Null until the first pick; handleImages overwrites each entry in place with its compressed
	 * path.
	 */
	private ArrayList<String> mSelectPath;
	private long spotId;
	/**
	 * Save URLs from the last successful upload, joined into the image field of the comment.
	 */
	private List<String> netImageList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_make_comments);
		ButterKnife.bind(this);
		mExplosionField = ExplosionField.attach2Window(this);
		// The grid starts with only the add cell, so position 0 opens the selector.
		dataSet.add(R.drawable.ic_add);
		commentImageAdapter = new MakeCommentImageAdapter(mContext, dataSet);
		noScrollGridView.setAdapter(commentImageAdapter);
		// Defaults to 0 when the starter sent no "id" extra; the value is sent as the comment's
		// spot id.
		spotId = getIntent().getLongExtra("id", 0);
		commentImageAdapter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Integer position = (Integer) v.getTag();
				if (v.getId() == R.id.delete_image) {
					// intValue() selects List.remove(int); passing the Integer would call
					// remove(Object) and search for an equal element instead of dropping that
					// index.
					dataSet.remove(position.intValue());
					// keep the upload list in step with the displayed images
					if (mSelectPath != null && position < mSelectPath.size()) {
						mSelectPath.remove(position.intValue());
					}
					commentImageAdapter.notifyDataSetChanged();
					// The R.id.action0 tag holds the view to animate; the ExplosionField attached
					// to the window in onCreate plays the effect over it.
					View deleteView = (View) v.getTag(R.id.action0);
					mExplosionField.explode(deleteView);
				} else {
					// Only the last cell opens the selector; taps on image cells do nothing here.
					// For example, with two images dataSet has size 3, so position 2 opens it.
					if (position == dataSet.size() - 1) {
						intent = new Intent(mContext, MultiImageSelectorActivity.class);
						// 是否显示拍摄图片
						intent.putExtra("show_camera", true);
						// 最大可选择图片数量
						intent.putExtra("max_select_count", 6);
						// 选择模式
						intent.putExtra("select_count_mode", 1);
						// 默认选择
						if (mSelectPath != null && mSelectPath.size() > 0) {
							intent.putExtra("default_list", mSelectPath);
						}
						// The selection returns to onActivityResult under REQUEST_IMAGE.
						startActivityForResult(intent, REQUEST_IMAGE);
					}
				}
			}
		});
	}

	@OnClick(R.id.submit_button)
	void submitComment() {
		// The dialog stays open until onFailure, a failed upload or the comment reply closes it.
		showLoadingDialog();
		if (mSelectPath == null || mSelectPath.size() == 0) {
			submitContent();
		} else {
			ApiClient.getApiService().upload(mSelectPath, this, new TypeToken<ResultDO<List<Image>>>() {
			}.getType());
		}
	}

	private void submitContent() {
		String commentStr = commentEditText.getText().toString();
		// Without an upload netImageList stays null and an empty image string is sent.
		String str = netImageList == null ? "" : StringUtils.listToString(netImageList);
		// Arguments are the image URLs, the member id from MyApplication, the typed text and the
		// spot id as a string.
		ApiClient.getApiService().makePointComment(str,
				MyApplication.memberId, commentStr, String.valueOf(spotId), this, new TypeToken<ResultDO>() {
				}.getType());
	}

	@Override
	public void onFailure() {
		// Closes the loading dialog for either request without any message, leaving the typed text
		// in place.
		dissMissDialog();
	}

	@Override
	public void onResponce(String key, Object result) {
		switch (key) {
			// Upload reply: the returned save URLs replace netImageList, then the comment itself is
			// posted. On a nonzero code the loading dialog closes and a toast says so.
			case "core/mobi/imageUpload/saveImages":
				ResultDO<List<Image>> resultDO = (ResultDO<List<Image>>) result;
				if (resultDO.getCode() == 0) {
					netImageList = new ArrayList<>();
					// URLs keep the order in which the server returned the images.
					for (Image item : resultDO.getResult()) {
						netImageList.add(item.getSaveUrl());
					}
					submitContent();
				} else {
					dissMissDialog();
					ToastUtils.showToast(mContext, "评论失败");
				}
				break;
			case "mobi/fishSpot/doComment":
				dissMissDialog();
				ResultDO resultDO1 = (ResultDO) result;
				// Only a zero code shows success and closes the screen; on any other code the
				// dialog is closed and the form stays open.
				if (resultDO1.getCode() == 0) {
					ToastUtils.showToast(mContext, "评论成功");
					finish();
				}
				break;
		}
	}

	/**
	 * 处理图片
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			//获取返回的图片列表
			switch (requestCode) {
				case REQUEST_IMAGE:
					// Replaces the whole previous selection, since earlier picks were passed in as
					// default_list.
					mSelectPath = data.getStringArrayListExtra("select_result");
					// Kept open until the Handler has redrawn the grid after compression.
					showLoadingDialog();
					handleImages();
					break;
			}
		}
	}

	private void showImages() {
		// Rebuilds the grid from mSelectPath with the add cell appended last; for example, three
		// picks give four items.
		dataSet.clear();
		dataSet.addAll(mSelectPath);
		dataSet.add(R.drawable.ic_add);
		commentImageAdapter.notifyDataSetChanged();
	}

	/**
	 * Created during construction on the main thread, so handleMessage runs there and may touch
	 * views after the worker finishes.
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
				// mSelectPath is read again by showImages only after the message below is sent, so
				// the compressed paths are in place by then.
				for (int i = 0; i < mSelectPath.size(); i++) {
					mSelectPath.set(i, ImageUtils.getCompressImagePath(mSelectPath.get(i)));
				}
				// The message carries no data; its arrival alone triggers the redraw.
				handler.sendEmptyMessage(0);
			}
		}).start();
	}
}
