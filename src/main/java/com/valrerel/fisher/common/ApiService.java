package com.valrerel.fisher.common;

import android.app.ProgressDialog;

import com.valrerel.common.volley.Request;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 描述：Api接口
 */
public interface ApiService {

    /**
     * 登录
     * @param username
     * @param token
     */
    public void login(String username, String password, String token, String deviceToken, String userType, int b, ProgressDialog progressDialog, ApiServiceImpl.HttpResponseInterface httpResponseInterface, Type resultType);

    /**
     * 验证验证码是否正确
     * @param phone
     * @param code
     * @param callback
     * @param type
     */
    public void onlyVerification(String phone,String code,ApiServiceImpl.HttpResponseInterface callback, Type type);

    /**
     * 获取验证码
     * @param phone
     * @param callback
     * @param type
     */
    public void getCode(String phone, ApiServiceImpl.HttpResponseInterface callback, Type type);

    /**
     * 会员注册接口
     * @param phone
     * @param pwd
     * @param callback
     * @param type
     */
    public void memberRegistered(int flag,String phone, String pwd,String userName,ApiServiceImpl.HttpResponseInterface callback, Type type);

    /**
     * 获取地址省份列接口
     * @param callback
     * @param type
     */
    public void getprovinces(ApiServiceImpl.HttpResponseInterface callback, Type type);

    /**
     * 获取地区列接口
     * @param callback
     * @param type
     */
    public void getcitys(String provinceId,ApiServiceImpl.HttpResponseInterface callback, Type type);

    /**
     * 获取区县列接口
     * @param callback
     * @param type
     */
    public void getdistricts(String cityId,ApiServiceImpl.HttpResponseInterface callback, Type type);

    /**
     * 上传图片
     * @param imagepath
     * @param callback
     * @param type
     */
    public void photoUpload(final String imagepath, ApiServiceImpl.HttpResponseInterface callback, Type type);

    /**
     * 批量上传图片
     * @param imagePaths
     * @param callback
     * @param type
     */
    public void upload(List<String> imagePaths, ApiServiceImpl.HttpResponseInterface callback, Type type);

    /**
     * 添加收货地址
     * @param userId
     * @param orderName
     * @param phone
     * @param callback
     * @param type
     */
    public void updateaddress(String addressId, String userId, String orderName, String phone, String proviceId, String
            city, String districtId, String address, ApiServiceImpl.HttpResponseInterface callback, Type type);

    /**
     * 我的地址
     * @param callback
     * @param type
     */
    public void addresslist(String addressId, ApiServiceImpl.HttpResponseInterface callback, Type type);

    /**
     * 设置默认地址
     * @param userId
     * @param addressId
     * @param callback
     * @param type
     */
    public void setDefaultAddress(String userId, String addressId, ApiServiceImpl.HttpResponseInterface callback, Type type);

    /**
     * 查看用户信息
     * @param userId
     * @param callback
     * @param type
     */
    public void obtain(String userId, String friendId, ApiServiceImpl.HttpResponseInterface callback, Type type);

    /**
     * 编辑用户信息
     * @param userId
     * @param callback
     * @param type
     */
    public void modifydata(String userId, ApiServiceImpl.HttpResponseInterface callback, Type type);

    /**
     * 合作模式
     * @param userId

     * @param callback
     * @param type
     */
    public void cooperation(String userId, String token, ApiServiceImpl.HttpResponseInterface callback, Type type);

    /**
     * 精选
     * @param callback
     * @param type
     */
    public void selection(int page, ApiServiceImpl.HttpResponseInterface callback, Type type);

    /**
     * 附近
     * @param callback
     * @param type
     */
    public void pointList(String userId, String cityId, int page, ApiServiceImpl.HttpResponseInterface callback, Type type);

    /**
     * 我的点评
     * @param callback
     * @param type
     */
    public void myRelease(String userId, int page, ApiServiceImpl.HttpResponseInterface callback, Type type);

    /**
     * 点评明细
     * @param callback
     * @param type
     */
    public void pointDetail(String spotId,String userId, ApiServiceImpl.HttpResponseInterface callback, Type type);

    /**
     * 收藏
     * @param callback
     * @param type
     */
    public void collection(String userId, int page, int limitedNum, ApiServiceImpl.HttpResponseInterface callback, Type type);

    /**
     * 分页查询评论
     * @param callback
     * @param type
     */
    public void pointCommentList(String spotId, int page, ApiServiceImpl.HttpResponseInterface callback, Type type);

    /**
     * 评论点评
     * @param callback
     * @param type
     */
    public void makePointComment(String userId, String spotId, String name, String context, ApiServiceImpl.HttpResponseInterface callback, Type type);

    /**
     * 收藏鱼点
     * @param callback
     * @param type
     */
    public void collectPoint(String userId, String spotId, ApiServiceImpl.HttpResponseInterface callback, Type type);

    /**
     * 获取字典列表
     * @param callback
     * @param type
     */
    public void water( ApiServiceImpl.HttpResponseInterface callback, Type type);

    /**
	 * 查询全部精选&&关注&&附近动态列表
	 * @param callback
	 * @param type
	 */
	public void getDynamic(String userId, int page, int pageSize, int orderType, int showType, String ecoinType, ApiServiceImpl.HttpResponseInterface callback, Type type);

	/**
	 * 动态详情
	 * @param callback
	 * @param type
	 */
	public void dynamicDetail(String dynamicId, String userId, ApiServiceImpl.HttpResponseInterface callback, Type type);

	/**
	 * 删除动态
	 * @param callback
	 * @param type
	 */
	public void deleteDynamic(String dynamicId, String userId, ApiServiceImpl.HttpResponseInterface callback, Type type);

	/**
	 * 我的动态
	 * @param callback
	 * @param type
	 */
	public void mydynamic(String dynamicId, ApiServiceImpl.HttpResponseInterface callback, Type type);

	/**
	 * 我的动态的未读消息数
	 * @param callback
	 * @param type
	 */
	public void myNewNumber(String dynamicId, ApiServiceImpl.HttpResponseInterface callback, Type type);

	/**
	 * Takes a friend id and pairs with the remove endpoint for friend applications; callers pass
	 * the id of the application entry being deleted, with the result parsed into the given type.
	 */
	public void deleteRemove(String friendId, ApiServiceImpl.HttpResponseInterface callback, Type type);

	/**
	 * Page and page size are passed as strings here, unlike most paged calls in this interface, so
	 * callers must convert numbers themselves before calling.
	 */
	public void myNews(String dynamicId, String userId, String page, String page_size, ApiServiceImpl.HttpResponseInterface callback, Type type);

	/**
	 * Handles a pending friend application, accepting or rejecting it; the first parameter carries
	 * the id used by the modify endpoint despite its name.
	 */
	public void friendModify(String dynamicId, String userId, ApiServiceImpl.HttpResponseInterface callback, Type type);

	/**
	 * 删除鱼友
	 * @param callback
	 * @param type
	 */
	public void friendDelete(String userId, String friendId, ApiServiceImpl.HttpResponseInterface callback, Type type);

	/**
	 * 我的活动列表
	 * @param callback
	 * @param type
	 */
	public void myActiveList(int tag, String dynamicId, int page, ApiServiceImpl.HttpResponseInterface callback, Type type);

	/**
	 * 最近聊天列表
	 * @param callback
	 * @param type
	 */
	public void recentChatList( String userId, int type, ApiServiceImpl.HttpResponseInterface callback, Type type1);

	/**
	 * 我的鱼友
	 * @param callback
	 * @param type
	 */
	public void myFriend(String dynamicId, ApiServiceImpl.HttpResponseInterface callback, Type type);

	/**
	 * 申请列表
	 * @param callback
	 * @param type
	 */
	public void applyFriendList(String dynamicId, ApiServiceImpl.HttpResponseInterface callback,Type type);

	/**
	 * 申请
	 * @param callback
	 * @param type
	 */
	public void addFriends(String dynamicId, String friendId, ApiServiceImpl.HttpResponseInterface callback,Type type);

	/**
	 * 消息列表
	 * @param callback
	 * @param type
	 */
	public void messageList(String userId, String openId, int type, ApiServiceImpl.HttpResponseInterface callback, Type type1);

	/**
	 * Fetches the messages whose ids are given (comma-separated) from the given sender.
	 */
	public void getMsgsById(String ids, String sender, ApiServiceImpl.HttpResponseInterface callback, Type type);

	/**
	 * 发送消息
	 * @param callback
	 * @param type
	 */
	public void sendMsg(String userId, String friendId, String token, String content, ApiServiceImpl.HttpResponseInterface callback, Type type);

	/**
	 * 活动首页
	 * @param callback
	 * @param type
	 */
	public void activitylist(ApiServiceImpl.HttpResponseInterface callback, Type type);

    /**
     * 商城首页广告
     * @param callback
     * @param type
     */
    public void shopIndexAds(int tag,ApiServiceImpl.HttpResponseInterface callback, Type type);

	/**
	 * 商城首页 商品列表
	 * @param callback
	 * @param type
	 */
	public Request productList(int page, int pageSize, Long priceFrom, Long priceTo, String sortColumn, ApiServiceImpl.HttpResponseInterface callback, Type type);

	/**
	 * 商城首页 商品列表
	 * @param callback
	 * @param type
	 */
	public void shop(int page, int pageSize, ApiServiceImpl.HttpResponseInterface callback, Type type);

	/**
	 * 商城 全部分类
	 * @param callback
	 * @param type
	 */
	public void getAllCategory(ApiServiceImpl.HttpResponseInterface callback, Type type);

	/**
	 * 商城 商品详情
	 * @param callback
	 * @param type
	 */
	public void shopdetail(String productId, String userId, ApiServiceImpl.HttpResponseInterface callback, Type type);

    /**
     * 获取商品参数
     * @param productId
     * @param callback
     * @param type
     */
    public void getProductParams(String productId, ApiServiceImpl.HttpResponseInterface callback, Type type);

    /**
     * 获取对应商品正常库存
     * @param productId
     * @param type
     * @param callback
     */
    public void getNormalStockAndPrice(String productId, String type, ApiServiceImpl.HttpResponseInterface callback, Type resultType);

    /**
     * 获取一个商品的全部规格库存
     * @param productId
     * @param callback
     * @param type
     */
    public void getProductAllStore(String productId, ApiServiceImpl.HttpResponseInterface callback, Type type);

    /**
     * 收藏产品
     * @param userId
     * @param productId
     * @param callback
     * @param type
     */
    public void doCollectProduct(String userId, String productId, ApiServiceImpl.HttpResponseInterface callback, Type type);

    /**
     * 加入购物车
     * @param userId
     * @param productId
     * @param callback
     * @param type
     */
    public void addToCart(String userId, String productId, String normalId, String productCount, ApiServiceImpl.HttpResponseInterface callback, Type type);

    /**
     * 获取所有订单
     * @param userId
     * @param callback
     * @param type
     */
    public void myOrder(String userId, String status, int page, ApiServiceImpl.HttpResponseInterface callback, Type type);

    /**
     * 购物车订单确认
     * @param userId
     * @param ids
     * @param callback
     * @param type
     */
    public void getconfirmOrder(String userId, String ids, ApiServiceImpl.HttpResponseInterface callback, Type type);

    /**
     * 发表评论
     * @param userId
     * @param productId
     * @param content
     * @param callback
     * @param type
     */
    public void doComment(String userId, String productId, String content, ApiServiceImpl.HttpResponseInterface callback, Type type);

    /**
     * 直接购买
     * @param userId
     * @param productCount
     * @param productId
     * @param normalId
     * @param callback
     * @param type
     */
    public void buyNow(String userId, String productId, String normalId, String productCount, ApiServiceImpl.HttpResponseInterface callback, Type type);

    /**
     * 直接下单
     * @param userId
     * @param productCount
     * @param productId
     * @param normalId
     * @param addressId
     * @param message
     * @param callback
     * @param type
     */
    public void buyNowOrder(String userId, String productId, String normalId, String productCount, String addressId, String message, ApiServiceImpl.HttpResponseInterface callback, Type type);

    /**
     * 获取评论
     * @param productId
     * @param page
     * @param pageSize
     * @param callback
     * @param type
     */
    public void getCommentList(String productId, String page, String pageSize, ApiServiceImpl.HttpResponseInterface callback, Type type);

    /**
     * 订单详情
     * @param orderId
     * @param callback
     * @param type
     */
    public void orderDetail(String orderId, ApiServiceImpl.HttpResponseInterface callback, Type type);

    /**
     * 取消订单
     * @param userId
     * @param orderId
     * @param callback
     * @param type
     */
    public void doCancelOrder(String userId, String orderId, ApiServiceImpl.HttpResponseInterface callback, Type type);

    /**
     * 确认收货
     * @param userId
     * @param orderId
     * @param callback
     * @param type
     */
    public void receiveConfirm(String userId, String orderId, ApiServiceImpl.HttpResponseInterface callback, Type type);

    /**
     * 鱼币记录
     * @param userId
     * @param callback
     * @param type
     */
    public void fishTicketRecord(String userId, int page, ApiServiceImpl.HttpResponseInterface callback, Type type);

    /**
     * 客户端保存token信息
     * @param userId
     * @param token
     */
    public void saveToken(String userId, String token);

    /**
     * 查看某个活动的详细信息
     * @param acticeId
     * @param callback
     * @param type
     */
    public void activityDetails(String acticeId, ApiServiceImpl.HttpResponseInterface callback, Type type);

    /**
     * 更多活动列表
     * @param page
     * @param pageSize
     * @param cityId
     * @param callback
     * @param type
     */
    public void moreActiveList(int page, int pageSize, String cityId, String keyword, ApiServiceImpl.HttpResponseInterface callback, Type type);

    /**
     * 更多活动
     * @param userId
     * @param cityId
     * @param callback
     * @param type
     */
    public void moreActivitys(String userId, String cityId, ApiServiceImpl.HttpResponseInterface callback, Type type);

    /**
     * 活动报名
     * @param userId
     * @param active
     * @param comment
     * @param images
     * @param callback
     * @param type
     */
    public void activeSign(String userId, String active, String comment, String content, String images, ApiServiceImpl.HttpResponseInterface callback, Type type);

    /**
     * 积分的记录
     * @param userId
     * @param page
     * @param callback
     * @param type
     */
    public void scoreList(String userId, String page, ApiServiceImpl.HttpResponseInterface callback, Type type);

    /**
     * 删除购物车
     * @param userId
     * @param callback
     * @param type
     */
    public void deletecart(String userId, String carId, ApiServiceImpl.HttpResponseInterface callback, Type type);

    /**
     * 修改已选产品数量
     * @param userId
     * @param carId
     * @param num
     * @param callback
     * @param type
     */
    public void updateCartNum(String userId, String carId, int num, ApiServiceImpl.HttpResponseInterface callback, Type type);

    /**
     * 批量删除购物车
     * @param userId
     * @param carId
     * @param callback
     * @param type
     */
    public void deleteByCarIds(String userId, String carId, ApiServiceImpl.HttpResponseInterface callback, Type type);


    /**
     * 购物车列表
     * @param userId
     * @param callback
     * @param type
     */
    public void cartList(String userId, ApiServiceImpl.HttpResponseInterface callback, Type type);

    /**
     * 购物车批量下单
     * @param userId
     * @param carIds
     * @param addressId
     * @param remark
     * @param callback
     * @param type
     */
    public void cartToOrder(String userId, String carIds, String addressId, String remark, ApiServiceImpl.HttpResponseInterface callback, Type type);

    /**
     * 确认订单页面调取购物车列表
     * @param userId
     * @param carIds
     * @param callback
     * @param type
     */
    public void carllist(String userId, String carIds, ApiServiceImpl.HttpResponseInterface callback, Type type);

    /**
     * 点赞
     * @param userId
     * @param pointId
     * @param callback
     * @param type
     */
    public void doPraise(String userId, String pointId, ApiServiceImpl.HttpResponseInterface callback, Type type);

    /**
     * 评论
     * @param userId
     * @param pointId
     * @param content
     * @param image
     * @param callback
     * @param type
     */
    public void commentDynamic(String userId, String pointId, String content, String image, ApiServiceImpl.HttpResponseInterface callback, Type type);

    /**
     * 删除回复
     * @param pointId
     * @param callback
     * @param type
     */
    public void deleteComment(String pointId, ApiServiceImpl.HttpResponseInterface callback, Type type);

}
