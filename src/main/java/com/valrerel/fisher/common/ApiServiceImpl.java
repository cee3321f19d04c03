/*
 * Wraps each server endpoint the app calls in a method that fills a fresh form-field map and hands
 * it, with an endpoint path, to one private helper that posts it through the application's shared
 * request queue. Replies come back through HttpResponseInterface: the body is parsed with the
 * shared Gson into the caller's Type and reaches onResponce only when that yields a ResultDO,
 * while transport errors and replies that do not parse go to onFailure. The Context given to the
 * constructor serves only the connectivity check and the offline toast in that helper. Image files
 * take the one other path: upload sends them as a multipart request, queued without the
 * connectivity check.
 */
package com.valrerel.fisher.common;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.valrerel.common.model.ResultDO;
import com.valrerel.common.utils.Constants;
import com.valrerel.common.utils.NetworkUtils;
import com.valrerel.common.utils.ToastUtils;
import com.valrerel.common.volley.AuthFailureError;
import com.valrerel.common.volley.DefaultRetryPolicy;
import com.valrerel.common.volley.Request;
import com.valrerel.common.volley.Response;
import com.valrerel.common.volley.VolleyError;
import com.valrerel.common.volley.toolbox.MultipartParams;
import com.valrerel.common.volley.toolbox.MultipartRequest;
import com.valrerel.common.volley.toolbox.StringRequest;
import com.valrerel.fisher.base.MyApplication;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each instance keeps its own Context, but the Gson used to parse replies is static and shared by
 * every instance.
 */
public class ApiServiceImpl implements ApiService {
	private Context mContext;
	/**
	 * Null until the first constructor runs; each constructor call replaces it, so every instance
	 * parses with the Gson made by the most recent construction.
	 */
	private static Gson gson=null;
	public ApiServiceImpl(Context mContext) {
        gson=new Gson();
		this.mContext = mContext;
	}

	/**
	 * Callback pair for one request; a caller gets at most one of the two calls per request, and
	 * none while offline.
	 */
	public interface HttpResponseInterface {

		/**
		 * The tag is the url string handed to the response listener, not a label chosen by the
		 * caller; result is always a ResultDO instance when called from this class, so it can be
		 * cast to the concrete type passed as Type.
		 */
		void onResponce(String tag, Object result);
		
		/**
		 * Carries no detail: a network or server error looks the same here as a reply that did not
		 * parse.
		 */
		void onFailure();

	}

	/**
	 * Returns a new, empty map on each call, so fields put by one wrapper never reach another
	 * request; the map is handed to the request and read later by getParams, so a wrapper must not
	 * change it after executeApi.
	 */
	private HashMap<String, String> getDeviceInfo() {
		HashMap<String, String> maps = new HashMap<String, String>();

		return maps;
	}

	/**
	 * Builds the POST and adds it to the queue only when the device is online. Offline, the user
	 * sees a toast, nothing is queued and neither callback ever runs, but the unqueued request is
	 * still returned. With a null type, a successful reply reaches no callback at all. A reply
	 * that does not parse to a ResultDO, such as one deserialised to another class or a body that
	 * is not JSON, is reported through onFailure.
	 */
	private Request executeApi(final String url,
			final HashMap<String, String> params, ProgressDialog dialog,
			final HttpResponseInterface response,final Type type) {
		// request method 1 = POST
		StringRequest request = new StringRequest(1, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String url, String responseTxt) {
						// With a null type the reply is dropped here, which is what keeps
						// saveToken, passing null for both callback and type, from dereferencing
						// its null callback on success.
						if(type!=null){
							Object result=null;
							try {
								// Example: a JSON object body with type ResultDO.class yields a
								// ResultDO and goes to onResponce; an empty body makes Gson return
								// null, which the instanceof test below sends to onFailure.
								result=gson.fromJson(responseTxt, type);
							} catch (JsonParseException e) {
								// Not JSON, such as an error page: reported as a failure below.
							}
							// instanceof is false for null, so a failed parse and a parse into
							// some other class both take the failure branch, while any subclass of
							// ResultDO passes.
							if(result instanceof ResultDO ){
								response.onResponce(url, result);
							}else{
								response.onFailure();
							}
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(String url, VolleyError error) {
						// Only the error path checks for a null callback, so a request sent with
						// no callback fails without effect.
						if (response != null)
							response.onFailure();
					}
				}) {
			@Override
			protected Map<String, String> getParams()
					throws AuthFailureError {
				// The caller's map is sent as it stands; a null value put by a caller is left out
				// of the request body.
				return params;
			}
		};
		if (!NetworkUtils.isConnectInternet(mContext)) {
			ToastUtils.showToast(mContext, "网络不给力");
		}else{
			// Applied only to requests that are actually queued: a 30 000 ms timeout and 0
			// retries, so a POST that times out is not sent a second time.
			request.setRetryPolicy(new DefaultRetryPolicy(30 * 1000, 0, 1.0f));
			// The queue is the single one held by the application object, also used by upload.
			MyApplication.getInstance().getRequestQueue().add(request);
		}
		return request;
	}
	
	/**
	 * imgUrls are local file paths. Unlike executeApi this neither checks connectivity nor sets a
	 * retry policy, and it returns nothing, so the caller keeps no handle on the request; an empty
	 * list still queues a request with no file parts.
	 */
	public void upload(List<String> imgUrls ,final HttpResponseInterface httpResponseInterface , final Type type){
		MultipartParams maps=new MultipartParams();
		for(String ss:imgUrls){
			File f=new File(ss);
			// Parts are keyed by bare file name, so two paths in different folders that end in the
			// same name produce the same key.
			maps.put(f.getName(), f);
		}
		// Differs from photoUpload, which posts an image string as an ordinary form field to
		// saveImage; this one posts the files themselves to saveImages.
		MultipartRequest request=new MultipartRequest("core/mobi/imageUpload/saveImages",maps,new Response.Listener<String>() {
			@Override
			public void onResponse(String url, String response) {
				// Same rule as executeApi: a null type drops the reply, a ResultDO goes to
				// onResponce, and anything else, including a body that is not JSON, goes to
				// onFailure.
				if(type!=null){
					Object result=null;
					try {
						result=gson.fromJson(response, type);
					} catch (JsonParseException e) {
						// Not JSON, such as an error page: reported as a failure below.
					}
					if(result instanceof ResultDO ){
						httpResponseInterface.onResponce(url, result);
					}else{
						httpResponseInterface.onFailure();
					}
				}
			}
		}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(String url, VolleyError error) {
					if (httpResponseInterface != null)
						httpResponseInterface.onFailure();
				}
		});				
		// Queued without the network check and toast that executeApi applies.
		MyApplication.getInstance().getRequestQueue().add(request);
	}
	
	// 登录
	public void login(String userName, String password, String nickname,String sex,
			String logo,int loginType, ProgressDialog dialog,
			HttpResponseInterface response,Type type) {
		// Every wrapper below follows this pattern: take the empty map from getDeviceInfo, put its
		// fields, and pass an endpoint path to executeApi.
		HashMap<String, String> maps = getDeviceInfo();
		maps.put("userName", userName);
		// Empty or null optional fields are left out rather than sent blank; example: password "",
		// nickname "nick", sex and logo null, loginType 2 sends userName, type=1, nickname=nick
		// and loginType=2.
		if (!TextUtils.isEmpty(password))
			maps.put("password", password);
		// type is the fixed text "1" for every login, whatever loginType says; loginType travels
		// as its own field.
		maps.put("type", "1");
		if (!TextUtils.isEmpty(nickname))
			maps.put("nickname", nickname);
		if (!TextUtils.isEmpty(sex))
			maps.put("sex", sex);
		if (!TextUtils.isEmpty(logo))
			maps.put("logo", logo);
		// A loginType of 0 means the field is not sent at all.
		if(loginType!=0)
			maps.put("loginType", String.valueOf(loginType));
		// The only wrapper that passes a ProgressDialog through; all the others pass null.
		executeApi("core/mobi/member/login", maps, dialog, response,type);
	}

	// 动态列表
	public void getDynamic(String memberId, int kind, int flag, int pageNo,
			int pageSize, String fieldName,HttpResponseInterface response,Type type1) {
		HashMap<String, String> maps = getDeviceInfo();
		// The member id sent is the static MyApplication.memberId, the kind argument goes out as
		// type, pageNo as page, rows follows Constants.PAGE_SIZE and sortField is always
		// createTime.
		maps.put("memberId", MyApplication.memberId);
		maps.put("type", String.valueOf(kind));
		maps.put("page", String.valueOf(pageNo));
		maps.put("rows", String.valueOf(Constants.PAGE_SIZE));
		maps.put("sortField", "createTime");
		maps.put("flag", String.valueOf(flag));
		executeApi("core/mobi/dynamic/list", maps, null, response,type1);
	}

	// 发现-钓点详情
	public void pointDetail(String spotId, String memberId,
			HttpResponseInterface response,Type type) {
		HashMap<String, String> maps = getDeviceInfo();
		maps.put("spotId", spotId);
		maps.put("memberId", memberId);
		executeApi("mobi/fishSpot/spotDetail", maps, null, response,type);
	}

	// 发现-收藏钓点
	public void collectPoint(String spotId, String memberId,
			HttpResponseInterface response,Type type) {
		HashMap<String, String> maps = getDeviceInfo();
		maps.put("spotId", spotId);
		maps.put("memberId", memberId);
		executeApi("mobi/fishSpot/collect", maps, null, response,type);
	}

	// 合作
	public void cooperation(String latitude, String longitude,
			HttpResponseInterface response,Type type) {
		HashMap<String, String> maps = getDeviceInfo();
		maps.put("latitude", latitude);
		maps.put("longitude", longitude);
		// Same endpoint as pointList, but with only the coordinates and no page or page-size
		// field.
		executeApi("mobi/fishSpot/list", maps, null, response,type);
	}

	// 活动列表
	public void moreActivitys(String page, String row,
			HttpResponseInterface response,Type type) {
		HashMap<String, String> maps = getDeviceInfo();
		maps.put("page", page);
		maps.put("rows", row);
		executeApi("core/mobi/active/moreActive", maps, null, response,type);
	}

	// 活动详情
	public void activityDetails(String id, HttpResponseInterface response,Type type) {
		HashMap<String, String> maps = getDeviceInfo();
		maps.put("id", id);
		executeApi("core/mobi/active/activeDetail", maps, null, response,type);
	}

	// 活动签到
	public void activeSign(String activeId, String memberId, String name,
			String phone, String type, HttpResponseInterface response ,Type types) {
		HashMap<String, String> maps = getDeviceInfo();
		maps.put("activeId", activeId);
		maps.put("memberId", memberId);
		maps.put("name", name);
		maps.put("phone", phone);
		// The String type is a form field; the Type used to parse the reply is the parameter named
		// types.
		maps.put("type", type);
		executeApi("core/mobi/activeRel/joinActive", maps, null, response,types);
	}

	// 动态详情
	public void dynamicDetail(String memberId, String dynamicId,
			HttpResponseInterface response,Type type) {
		HashMap<String, String> maps = getDeviceInfo();
		maps.put("memberId", memberId);
		maps.put("dynamicId", dynamicId);
		executeApi("core/mobi/dynamic/dynamicDetail", maps, null, response,type);
	}

	// /我的消息
	public void myNews(String memberId, String type, String page, String row,
			HttpResponseInterface response,Type type2) {
		HashMap<String, String> maps = getDeviceInfo();
		maps.put("memberId", memberId);
		// The String argument named type goes out as isNew, while type2 is the parse Type.
		maps.put("isNew", type);
		maps.put("page", page);
		maps.put("rows", row);
		executeApi("core/mobi/dynamicComment/myDynamic", maps, null, response,type2);
	}

	// 我的消息 数量
	public void myNewNumber(String memberId, HttpResponseInterface response,Type type) {
		HashMap<String, String> maps = getDeviceInfo();
		maps.put("memberId", memberId);
		executeApi("core/mobi/dynamicComment/myDynamicCount", maps, null, response,type);
	}

	// 注册
	public void memberRegistered(int type, String mobile, String password,
			String activeCode, HttpResponseInterface responses,Type types) {
		HashMap<String, String> maps = getDeviceInfo();
		// The int type is sent as its decimal text, for example 2 becomes "2".
		maps.put("type", String.valueOf(type));
		maps.put("mobile", mobile);
		maps.put("password", password);
		maps.put("activeCode", activeCode);
		executeApi("core/mobi/member/regist", maps, null, responses,types);
	}

	// 手机发送验证码
	public void getCode(String mobile, HttpResponseInterface responses,Type type) {
		HashMap<String, String> maps = getDeviceInfo();
		maps.put("mobile", mobile);
		executeApi("core/mobi/member/sendActiveCode", maps, null, responses,type);
	}

	// 验证唯一
	public void onlyVerification(String mobile, String response,
			HttpResponseInterface responses,Type type) {
		HashMap<String, String> maps = getDeviceInfo();
		maps.put("mobile", mobile);
		// The String response is posted as a form field named response; the callback is the
		// parameter responses.
		maps.put("response", response);
		executeApi("core/mobi/member/uniqueCheck", maps, null, responses,type);
	}

	// 上传图片
	public void photoUpload(String image, HttpResponseInterface response,Type type) {
		HashMap<String, String> maps = getDeviceInfo();
		// image is a string form field, not a file; local files go through upload instead.
		maps.put("image", image);
		executeApi("core/mobi/imageUpload/saveImage", maps, null, response,type);
	}

	// 修改信息
	public void modifydata(String id, HttpResponseInterface response,Type type) {
		HashMap<String, String> maps = getDeviceInfo();
		maps.put("id", id);
		executeApi("core/mobi/member/modify", maps, null, response,type);
	}

	// 查询个人信息
	public void obtain(String id, String memberId,
			HttpResponseInterface response,Type type) {
		HashMap<String, String> maps = getDeviceInfo();
		maps.put("id", id);
		// memberId is optional here and is left out when null or empty, so a lookup may carry only
		// id.
		if (!TextUtils.isEmpty(memberId))
			maps.put("memberId", memberId);
		executeApi("core/mobi/member/view", maps, null, response,type);
	}

	// 活动列表
	public void activitylist(HttpResponseInterface response,Type type) {
		HashMap<String, String> maps = getDeviceInfo();
		// Sends an empty form body; the endpoint path alone selects the data.
		executeApi("core/mobi/active/activeIndex", maps, null, response , type);
	}

	// 我的收藏钓点列表
	public void collection(String memberId, int page, int rows,
			HttpResponseInterface response,Type type) {
		HashMap<String, String> maps = getDeviceInfo();
		maps.put("memberId", memberId);
		maps.put("page", String.valueOf(page));
		maps.put("rows", String.valueOf(rows));
		executeApi("mobi/fishSpot/myCollect", maps, null, response,type);
	}

	// 我的动态列表
	public void mydynamic(String memberId, HttpResponseInterface response,Type type) {
		HashMap<String, String> maps = getDeviceInfo();
		maps.put("memberId", memberId);
		executeApi("core/mobi/dynamic/userDynamic", maps, null, response,type);
	}

	// 创建活动 我的活动列表
	public void myActiveList(int typeStr, String memberId,
			int pageSize, HttpResponseInterface response,Type type2) {
		HashMap<String, String> maps = getDeviceInfo();
		// memberId goes out as creator, the pageSize argument as page, and pageNo is the fixed
		// text "20".
		maps.put("type", String.valueOf(typeStr));
		maps.put("creator", memberId);
		maps.put("page", String.valueOf(pageSize));
		maps.put("pageNo", "20");
		executeApi("core/mobi/active/userActive", maps, null, response,type2);
	}

	// 精选列表
	public void selection(int page, HttpResponseInterface response,Type type) {
		HashMap<String, String> maps = getDeviceInfo();
		maps.put("page", String.valueOf(page));
		// Page size is fixed at 20 rows.
		maps.put("rows", "20");
		executeApi("mobi/refine/list", maps, null, response,type);
	}

	// 商城列表
	public void shop(int page, int rows, HttpResponseInterface response,Type type) {
		HashMap<String, String> maps = getDeviceInfo();
		maps.put("page", String.valueOf(page));
		// rows follows Constants.PAGE_SIZE, and maxCount is the fixed text "20".
		maps.put("rows", String.valueOf(Constants.PAGE_SIZE));
		maps.put("maxCount", "20");
		executeApi("core/mobi/product/productIndex", maps, null, response,type);
	}

	// 钓点海水淡水
	public void water(HttpResponseInterface response,Type type) {
		HashMap<String, String> maps = getDeviceInfo();
		executeApi("mobi/dict/list", maps, null, response,type);
	}

	// 商城商品详情信息
	public void shopdetail(String productId, String memberId,
			HttpResponseInterface response,Type type) {
		HashMap<String, String> maps = getDeviceInfo();
		maps.put("productId", productId);
		// The member id sent is the static MyApplication.memberId.
		maps.put("memberId", MyApplication.memberId);
		executeApi("core/mobi/product/productDetail", maps, null, response,type);
	}

	// 商品列表
	public Request productList(int sort, int page, Long catId, Long tagId,
			String keyword, HttpResponseInterface response,Type type) {
		HashMap<String, String> maps = getDeviceInfo();
		maps.put("sort", String.valueOf(sort));
		maps.put("page", String.valueOf(page));
		// catId and tagId are unboxed here, so a null Long throws NullPointerException; 0 leaves
		// that filter out. Example: sort 2, page 1, catId 0, tagId 5, keyword "" sends sort=2,
		// page=1, tagId=5 and rows.
		if (catId.longValue() != 0L)
			maps.put("catId", String.valueOf(catId));
		if (tagId.longValue() != 0L)
			maps.put("tagId", String.valueOf(tagId));
		if (!TextUtils.isEmpty(keyword))
			maps.put("keyword", keyword);
		if (!TextUtils.isEmpty(String.valueOf(sort)))
			maps.put("sort", String.valueOf(sort));
		maps.put("rows", String.valueOf(Constants.PAGE_SIZE));
		// The one wrapper that hands executeApi's Request back to its caller.
		return executeApi("core/mobi/product/productList", maps, null, response,type);
	}

	// 加入购物车
	public void addToCart(String productId, String memberId, String num,
			String normalIdString, HttpResponseInterface response,Type type) {
		HashMap<String, String> maps = getDeviceInfo();
		maps.put("productId", productId);
		maps.put("memberId", memberId);
		maps.put("num", num);
		maps.put("normalIdString", normalIdString);
		executeApi("core/mobi/car/addToCar", maps, null, response,type);
	}

	// 根据商品ID获取显示所有规格组合的库存、价格
	public void getProductAllStore(String productId,
			HttpResponseInterface response,Type type) {
		HashMap<String, String> maps = getDeviceInfo();
		// productId is already a String; String.valueOf turns a null id into the text "null"
		// instead of leaving the field out.
		maps.put("productId", String.valueOf(productId));
		executeApi("core/mobi/product/getAllNormalStockAndPrice", maps, null, response,type);
	}

	// 获取购物车列表
	public void cartList(String memberId, HttpResponseInterface response,Type type) {
		HashMap<String, String> maps = getDeviceInfo();
		maps.put("memberId", memberId);
		executeApi("core/mobi/car/myCar", maps, null, response,type);
	}

	// 根据商品id获取商品规格参数
	public void getProductParams(String productId,
			HttpResponseInterface response,Type type) {
		HashMap<String, String> maps = getDeviceInfo();
		maps.put("productId", productId);
		executeApi("core/mobi/product/getNormalsByProductId", maps, null, response,type);
	}

	// 删除单个购物车
	public void deletecart(String carId, String memberId,
			HttpResponseInterface response,Type type) {
		HashMap<String, String> maps = getDeviceInfo();
		maps.put("carId", carId);
		maps.put("memberId", memberId);
		executeApi("core/mobi/car/deleteByCarId", maps, null, response,type);
	}

	// 修改单个购物车商品数量
	public void updateCartNum(String carId, String memberId, int num, HttpResponseInterface response,Type type) {
		HashMap<String, String> maps = getDeviceInfo();
		maps.put("carId", carId);
		maps.put("memberId", memberId);
		maps.put("num", String.valueOf(num));
		executeApi("core/mobi/car/updateNum", maps, null, response,type);
	}

	// 购物车生成订单
	public void cartToOrder(String carIds, String memberId, String addressId,
			String integral, HttpResponseInterface response,Type type2) {
		HashMap<String, String> maps = getDeviceInfo();
		maps.put("carIds", carIds);
		maps.put("memberId", memberId);
		maps.put("addressId", addressId);
		// shopId is always "0", and integral is sent only when non-empty.
		maps.put("shopId", "0");
		if (!TextUtils.isEmpty(integral))
			maps.put("integral", integral);
		executeApi("core/mobi/order/carToOrder", maps, null, response,type2);
	}

	// 新增/修改地址
	public void updateaddress(String id, String memberId, String name,
			String mobile, String address, String provinceId,
			String districtId, String cityId, HttpResponseInterface response,Type type2) {
		HashMap<String, String> maps = getDeviceInfo();
		// All eight fields are put whether or not they are set.
		maps.put("id", id);
		maps.put("memberId", memberId);
		maps.put("name", name);
		maps.put("mobile", mobile);
		maps.put("address", address);
		maps.put("provinceId", provinceId);
		maps.put("districtId", districtId);
		maps.put("cityId", cityId);
		executeApi("core/mobi/address/save", maps, null, response,type2);
	}

	// 获取省份信息
	public void getprovinces(HttpResponseInterface response,Type type) {
		HashMap<String, String> maps = getDeviceInfo();
		executeApi("common/city/getProvinces", maps, null, response,type);
	}

	// 根据省份id获取下级地区
	public void getdistricts(String provinceId, HttpResponseInterface response, Type type) {
		HashMap<String, String> maps = getDeviceInfo();
		maps.put("provinceId", provinceId);
		executeApi("common/city/getDistricts", maps, null, response,type);
	}

	// 根据上一级地区id获取下级地区
	public void getcitys(String districtId, HttpResponseInterface response,Type type) {
		HashMap<String, String> maps = getDeviceInfo();
		maps.put("districtId", districtId);
		executeApi("common/city/getCitys", maps, null, response,type);
	}

	// 获取购物车商品信息，生成订单第一步
	public void getconfirmOrder(String carIds, String memberId,
			HttpResponseInterface response,Type type) {
		HashMap<String, String> maps = getDeviceInfo();
		maps.put("carIds", carIds);
		maps.put("memberId", memberId);
		executeApi("core/mobi/car/confirmOrder", maps, null, response,type);
	}

	// 商品收藏
	public void doCollectProduct(String productId, String memberId,
			HttpResponseInterface response,Type type) {
		HashMap<String, String> maps = getDeviceInfo();
		maps.put("productId", productId);
		maps.put("memberId", memberId);
		executeApi("core/mobi/product/doCollectProduct", maps, null, response,type);
	}

	// 查询收藏列表
	public void carllist(String productId, String memberId,
			HttpResponseInterface response,Type type) {
		HashMap<String, String> maps = getDeviceInfo();
		maps.put("productId", productId);
		maps.put("memberId", memberId);
		executeApi("core/mobi/product/carList", maps, null, response,type);
	}

	// 商品评价
	public void doComment(String orderId, String memberId, String commentStr ,HttpResponseInterface response,Type type) {
		HashMap<String, String> maps = getDeviceInfo();
		maps.put("orderId", orderId);
		maps.put("memberId", memberId);
		maps.put("commentStr", commentStr);
		executeApi("core/mobi/productComment/doComment", maps, null, response,type);
	}

	// 查询评价列表
	public void getCommentList(String productId, String page, String rows , HttpResponseInterface response,Type type) {
		HashMap<String, String> maps = getDeviceInfo();
		maps.put("productId", productId);
		maps.put("page", page);
		maps.put("rows", rows);
		executeApi("core/mobi/productComment/getCommentList", maps, null, response,type);
	}

	// 删除@多个购物车
	public void deleteByCarIds(String carIds, String memberId,
			HttpResponseInterface response,Type type) {
		HashMap<String, String> maps = getDeviceInfo();
		maps.put("carIds", carIds);
		maps.put("memberId", memberId);
		executeApi("core/mobi/car/deleteByCarIds", maps, null, response,type);
	}

	// @地址列表
	public void addresslist(String memberId, HttpResponseInterface response,Type type) {
		HashMap<String, String> maps = getDeviceInfo();
		maps.put("memberId", memberId);
		executeApi("core/mobi/address/list", maps, null, response,type);
	}

	// @修改地址默认
	public void setDefaultAddress(String addressId, String memberId,
			HttpResponseInterface response,Type type) {
		HashMap<String, String> maps = getDeviceInfo();
		maps.put("addressId", addressId);
		maps.put("memberId", memberId);
		executeApi("core/mobi/address/setDefaultAddress", maps, null, response,type);
	}

	// 商品订单列表
	public void myOrder(String memberId, String status, int page,
			HttpResponseInterface response,Type type) {
		HashMap<String, String> maps = getDeviceInfo();
		maps.put("memberId", memberId);
		// A status of "-1" leaves the status filter out and any other value is sent as is; a null
		// status throws NullPointerException here.
		if (!status.equals("-1")) {

			maps.put("status", status);
		}
		// Page size is fixed at 20 rows.
		maps.put("rows", "20");
		maps.put("page", String.valueOf(page));
		executeApi("core/mobi/order/myOrder", maps, null, response,type);
	}

	// 商品订单详情
	public void orderDetail(String orderId, HttpResponseInterface response,Type type) {
		HashMap<String, String> maps = getDeviceInfo();
		maps.put("orderId", orderId);
		executeApi("core/mobi/order/orderDetail", maps, null, response,type);

	}

	// 取消订单
	public void doCancelOrder(String orderId, String cancelReason,
			HttpResponseInterface response,Type type) {
		HashMap<String, String> maps = getDeviceInfo();
		maps.put("orderId", orderId);
		maps.put("cancelReason", cancelReason);
		executeApi("core/mobi/order/doCancelOrder", maps, null, response,type);
	}

	// 直接购买
	public void buyNow(String productId, String normalIds, String num,
			String memberId, HttpResponseInterface response,Type type) {
		HashMap<String, String> maps = getDeviceInfo();
		maps.put("productId", productId);
		maps.put("normalIds", normalIds);
		maps.put("num", num);
		maps.put("memberId", memberId);
		executeApi("core/mobi/order/buyNow", maps, null, response,type);
	}

	// 直接支付生成订单
	public void buyNowOrder(String productId, String normalIds, String num,
			String memberId, String address, String integral,
			HttpResponseInterface response,Type type) {
		HashMap<String, String> maps = getDeviceInfo();
		maps.put("productId", productId);
		maps.put("normalIds", normalIds);
		maps.put("num", num);
		maps.put("memberId", memberId);
		maps.put("addressId", address);
		if (!TextUtils.isEmpty(integral))
			maps.put("integral", integral);
		executeApi("core/mobi/order/buyNowOrder", maps, null, response,type);
	}

	// 根据商品ID和规格ID获取规格库存、价格
	public void getNormalStockAndPrice(String productId,
			String normalIdString, HttpResponseInterface response,Type type) {
		HashMap<String, String> maps = getDeviceInfo();
		maps.put("productId", productId);
		maps.put("normalIdString", normalIdString);
		executeApi("core/mobi/product/getNormalStockAndPrice", maps, null, response,type);
	}

	// 删除动态
	public void deleteDynamic(String memberId, String dynamicId,
			HttpResponseInterface response,Type type) {
		HashMap<String, String> maps = getDeviceInfo();
		maps.put("memberId", memberId);
		maps.put("dynamicId", dynamicId);
		executeApi("core/mobi/dynamic/delete", maps, null, response,type);
	}

	// 动态评论
	public void commentDynamic(String dynamicId, String parentCommentId,
			String memberId, String content, HttpResponseInterface response,Type type) {
		HashMap<String, String> maps = getDeviceInfo();
		maps.put("dynamicId", dynamicId);
		// An empty or null parent id becomes "0", so a top-level comment sends parentCommentId=0
		// and a reply sends its parent's id.
		if (!TextUtils.isEmpty(parentCommentId))
			maps.put("parentCommentId", parentCommentId);
		else
			maps.put("parentCommentId", "0");
		maps.put("content", content);
		maps.put("memberId", memberId);
		executeApi("core/mobi/dynamicComment/doComment", maps, null, response,type);
	}

	// 删除动态评论
	public void deleteComment(String commentId,HttpResponseInterface response,Type type) {
		HashMap<String, String> maps = getDeviceInfo();
		maps.put("commentId", commentId);
		executeApi("core/mobi/dynamicComment/deleteComment", maps, null, response,type);
	}

	// 点赞动态
	public void doPraise(String dynamicId, String memberId,
			HttpResponseInterface response,Type type) {
		HashMap<String, String> maps = getDeviceInfo();
		maps.put("dynamicId", dynamicId);
		maps.put("memberId", memberId);
		executeApi("core/mobi/dynamicComment/doGood", maps, null, response,type);
	}

	// 我的发布 钓点
	public void myRelease(String memberId, int page,
			HttpResponseInterface response,Type type) {
		HashMap<String, String> maps = getDeviceInfo();
		maps.put("creator", memberId);
		maps.put("page", String.valueOf(page));
		maps.put("rows", "20");
		executeApi("mobi/fishSpot/myspot", maps, null,response,type);
	}

	// / 商城首页广告
	public void shopIndexAds(int indexType, HttpResponseInterface response,Type type) {
		HashMap<String, String> maps = getDeviceInfo();
		maps.put("indexType", String.valueOf(indexType));
		executeApi("mobi/adver/shopIndex", maps, null, response,type);
	}

	// 发表评论
	public void makePointComment(String images, String memberId,
			String content, String spotId,
			HttpResponseInterface httpResponseInterface, Type type) {
		HashMap<String, String> maps = getDeviceInfo();
		maps.put("memberId", memberId);
		maps.put("images", images);
		maps.put("content", content);
		maps.put("spotId", spotId);
		executeApi("mobi/fishSpot/doComment", maps, null,
				httpResponseInterface,type);
	}

	// "mobi/fishSpot/moreComments"
	public void pointCommentList(String spotId, int page,
			HttpResponseInterface httpResponseInterface, Type type) {
		HashMap<String, String> maps = getDeviceInfo();
		maps.put("spotId", spotId);
		maps.put("page", String.valueOf(page));
		maps.put("rows", "20");
		executeApi("mobi/fishSpot/moreComments", maps, null,
				httpResponseInterface,type);

	}

	// "mobi/fishSpot/list"钓点列表
	public void pointList(String latitude, String longitude, int page,
			HttpResponseInterface httpResponseInterface, Type type) {
		HashMap<String, String> maps = getDeviceInfo();
		maps.put("latitude", latitude);
		maps.put("longitude", longitude);
		maps.put("page", String.valueOf(page));
		// The page size goes out under the key rowd, as in fishTicketRecord and scoreList, while
		// most other list calls use rows.
		maps.put("rowd", "20");
		executeApi("mobi/fishSpot/list", maps, null,
				httpResponseInterface,type);

	}

	// /fish点记录
	public void fishTicketRecord(String memberId, int page,
			HttpResponseInterface httpResponseInterface, Type type) {
		HashMap<String, String> maps = getDeviceInfo();
		maps.put("memberId", memberId);
		maps.put("page", String.valueOf(page));
		// Page size is sent as rowd with the fixed text "20".
		maps.put("rowd", "20");
		executeApi("core/mobi/member/ecoinList", maps, null, httpResponseInterface,type);
	}

	// /商品分类
	public void getAllCategory(HttpResponseInterface httpResponseInterface, Type type) {
		HashMap<String, String> maps = getDeviceInfo();
		// Posts an empty body to the same carList endpoint that carllist calls with productId and
		// memberId.
		executeApi("core/mobi/product/carList", maps, null, httpResponseInterface,type);
	}

	// "core/mobi/active/moreActive" 活动列表
	public void moreActiveList(int typeStr, int page, String orderBy,
			String activityArea, HttpResponseInterface httpResponseInterface,
			Type type) {
		HashMap<String, String> maps = getDeviceInfo();
		maps.put("type", String.valueOf(typeStr));
		maps.put("page", String.valueOf(page));
		maps.put("rows", "20");
		if (!TextUtils.isEmpty(orderBy))
			maps.put("sortField", orderBy);
		if (!TextUtils.isEmpty(activityArea))
			maps.put("area", activityArea);
		executeApi("core/mobi/active/moreActive", maps, null, httpResponseInterface,type);
	}

	// /"core/mobi/member/scoreList" 积分列表
	public void scoreList(String page, String rows,
			HttpResponseInterface httpResponseInterface, Type type) {
		HashMap<String, String> maps = getDeviceInfo();
		// The member id is the static MyApplication.memberId; page is already a String, so
		// String.valueOf sends a null page as the text "null".
		maps.put("memberId", MyApplication.memberId);
		maps.put("page", String.valueOf(page));
		maps.put("rowd", "20");
		executeApi("core/mobi/member/scoreList", maps, null, httpResponseInterface,type);
	}

	// "core/mobi/friend/apply/add" 添加好友
	public void addFriends(String respondent, String applicant,
			HttpResponseInterface httpResponseInterface, Type type) {
		HashMap<String, String> maps = getDeviceInfo();
		maps.put("respondent", respondent);
		maps.put("applicant", applicant);
		executeApi("core/mobi/friend/apply/add", maps, null, httpResponseInterface,type);
	}

	// "core/mobi/friend/apply/list" 申请好友列表
	public void applyFriendList(String memberId,
			HttpResponseInterface httpResponseInterface, Type type) {
		HashMap<String, String> maps = getDeviceInfo();
		maps.put("memberId", memberId);
		executeApi("core/mobi/friend/apply/list", maps, null,
				httpResponseInterface,type);
	}

	// "core/mobi/friend/apply/modify" 同意好友申请
	public void friendModify(String id, String status,
			HttpResponseInterface httpResponseInterface, Type type) {
		HashMap<String, String> maps = getDeviceInfo();
		maps.put("id", id);
		// The status travels under the key statuts, exactly as spelled here.
		maps.put("statuts", status);
		executeApi("core/mobi/friend/apply/modify", maps, null, httpResponseInterface,type);
	}

	// "core/mobi/friendship/list" 我的好友列表
	public void myFriend(String memberId,
			HttpResponseInterface httpResponseInterface, Type type) {
		HashMap<String, String> maps = getDeviceInfo();
		maps.put("memberId", memberId);
		executeApi("core/mobi/friendship/list", maps, null, httpResponseInterface,type);
	}

	// "core/mobi/friend/apply/remove" (删除/移除)好友申请
	public void deleteRemove(String id, HttpResponseInterface httpResponseInterface, Type type) {
		HashMap<String, String> maps = getDeviceInfo();
		maps.put("id", id);
		executeApi("core/mobi/friend/apply/remove", maps, null, httpResponseInterface,type);
	}

	// "core/mobi/friendship/delete" 解除好友关系
	public void friendDelete(String myId, String friendId,
			HttpResponseInterface httpResponseInterface, Type type) {
		HashMap<String, String> maps = getDeviceInfo();
		maps.put("myId", myId);
		maps.put("friendId", friendId);
		executeApi("core/mobi/friendship/delete", maps, null, httpResponseInterface,type);
	}

	// 保存个推id
	public void saveToken(final String userId, final String clientId) {
		// Neither a success nor a failure reaches any caller: executeApi gets a null callback and
		// a null type. clientId is sent as token and uutype is the fixed text Android.
		HashMap<String, String> maps = getDeviceInfo();
		maps.put("userId", userId);
		maps.put("token", clientId);
		maps.put("uutype", "Android");
		executeApi("core/mobi/getui/saveToken", maps, null, null,null);
	}

	// "mobi/member/dailog/list"最近聊天信息
	public void recentChatList(String acceptor, int page,
			HttpResponseInterface httpResponseInterface, Type type) {
		HashMap<String, String> maps = getDeviceInfo();
		maps.put("acceptor", acceptor);
		maps.put("page", String.valueOf(page));
		// Page size is fixed at 20 rows.
		maps.put("rows", "20");
		executeApi("mobi/member/dailog/list", maps, null,
				httpResponseInterface,type);
	}

	// "mobi/member/message/add" 发送消息
	public void sendMsg(String acceptor, String sender, String contentStr,
			String imagesStr, HttpResponseInterface httpResponseInterface, Type type) {
		HashMap<String, String> maps = getDeviceInfo();
		maps.put("acceptor", acceptor);
		maps.put("sender", sender);
		// content and images are each left out when null or empty; with both empty only acceptor
		// and sender are posted.
		if (!TextUtils.isEmpty(contentStr))
			maps.put("content", contentStr);
		if (!TextUtils.isEmpty(imagesStr))
			maps.put("images", imagesStr);
		executeApi("mobi/member/message/add", maps, null, httpResponseInterface,type);
	}

	// "mobi/member/message/list" 获取消息列表
	public void messageList(String acceptor, String sender, int page,
			HttpResponseInterface httpResponseInterface, Type type) {
		HashMap<String, String> maps = getDeviceInfo();
		maps.put("acceptor", acceptor);
		maps.put("sender", sender);
		maps.put("page", String.valueOf(page));
		// Page size is fixed at 20 rows.
		maps.put("rows", "20");
		executeApi("mobi/member/message/list", maps, null, httpResponseInterface,type);
	}

	// "core/mobi/order/confirmGet" 确认收货
	public void receiveConfirm(String orderId, String memberId,
			HttpResponseInterface httpResponseInterface, Type type) {
		HashMap<String, String> maps = getDeviceInfo();
		maps.put("orderId", orderId);
		maps.put("memberId", memberId);
		executeApi("core/mobi/order/confirmGet", maps, null,
				httpResponseInterface,type);
	}

	// "mobi/member/message/getByIds" 根据ids获取消息
	public void getMsgsById(String ids, String sender,
			HttpResponseInterface httpResponseInterface, Type type) {
		HashMap<String, String> maps = getDeviceInfo();
		// ids is passed as one string and sent as a single field.
		maps.put("ids", ids);
		maps.put("sender", sender);
		executeApi("mobi/member/message/getByIds", maps, null, httpResponseInterface,type);
	}

}
