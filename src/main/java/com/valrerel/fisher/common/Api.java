package com.valrerel.fisher.common;

/**
 * 文件描述：接口类
 */
public class Api {

	/**
	 * 应用首页 广告图片
	 */
	public static final String API_INDEX_ADS = "mobi/adver/indexAdver";

	/**
	 * 商城首页 广告图片
	 */
	public static final String API_SHOP_ADS = "mobi/adver/shopIndex";

	/**
	 * 活动模块 活动主题
	 */
	public static final String API_ACTIVITY_THEME = "core/mobi/active/save";

	/**
	 * 晒鱼模块 动态详情
	 */
	public static final String API_DYNAMIC_DETAILS = "core/mobi/dynamic/dynamicDetail";

	/**
	 * 晒鱼模块 我的动态
	 */
	public static final String API_MYDYNAMIC = "core/mobi/dynamic/userDynamic";

	/**
	 * 晒鱼模块 查询全部精选&&关注&&附近动态列表
	 */
	public static final String API_DYNAMIC_LIST = "core/mobi/dynamic/list";

    /**
     * 晒鱼模块 删除动态
     */
    public static final String API_DELETE_DYNAMIC = "core/mobi/dynamic/delete";

	/**
	 * 晒鱼模块 动态发表发表
	 */
	public static final String API_RELEASE_DYNAMIC = "core/mobi/dynamic/publishDynamic";

	/**
	 * 晒鱼模块 添加鱼友
	 */
	public static final String API_ADD_FRIENDS = "core/mobi/friend/apply/add";

	/**
	 * 晒鱼模块 鱼友申请列表
	 */
	public static final String API_ADD_FRIENDS_LIST = "core/mobi/friend/apply/list";

	/**
	 * 晒鱼模块 我的新通知数量
	 */
	public static final String API_MY_NEWNUMBERS = "core/mobi/dynamicComment/myDynamicCount";

	/**
	 * 消息模块 申请列表
	 */
	public static final String API_APPLY_LIST= "core/mobi/friend/apply/list";

	/**
	 * 消息模块 好友申请
	 */
	public static final String API_APPLY= "core/mobi/friend/apply/add";

	/**
	 * 晒鱼模块 我的新通知
	 */
	public static final String API_MY_NEWS = "core/mobi/dynamicComment/myDynamic";

	/**
	 * 消息模块 最近聊天列表
	 */
	public static final String API_RECENT_CHAT_LIST = "mobi/member/dailog/list";

	/**
	 * 消息模块 删除好友申请
	 */
	public static final String API_DELETE_REMOVE = "core/mobi/friend/apply/remove";

	/**
	 * 消息模块 我的鱼友列表
	 */
	public static final String API_MY_FISHFRIENDS = "core/mobi/friendship/list";

	/**
	 * 消息模块 消息列表
	 */
	public static final String API_MSG_LIST = "mobi/member/message/list";

	/**
	 * 消息模块 按id获取消息
	 */
	public static final String API_GET_MSG_BY_IDS = "mobi/member/message/getByIds";

	/**
	 * 消息模块 发送消息
	 */
	public static final String API_SEND_MSG = "mobi/member/message/add";

	/**
	 * 消息模块 同意或拒绝好友申请
	 */
	public static final String API_HANDLE_MSG = "core/mobi/friend/apply/modify";

	/**
	 * 消息模块 保存推送token
	 */
	public static final String API_SAVE_TOKEN = "core/mobi/getui/saveToken";

	/**
	 * 字典列表
	 */
	public static final String API_WATER = "mobi/dict/list";

	 /**
     * 精选
     */
    public static final String API_SELECTION = "mobi/refine/list";
    /**
     * 附近
     */
    public static final String API_NEAR_POINT = "mobi/fishSpot/list";
    /**
     * 我的点评
     */
    public static final String API_MY_RELEASE = "mobi/fishSpot/myspot";
    /**
     * 点评明细
     */
    public static final String API_POINT_DETAIL = "mobi/fishSpot/spotDetail";
    /**
     * 我的收藏
     */
    public static final String API_MYCOLLECTION = "mobi/fishSpot/myCollect";
    /**
     * 更多评论
     */
    public static final String API_COMMENT_LIST = "mobi/fishSpot/moreComments";
    /**
     * 评论点评
     */
    public static final String API_COMMENT_POINT = "mobi/fishSpot/doComment";
    /**
     * 添加鱼点
     */
    public static final String API_ADD_POINT = "mobi/fishSpot/save";
    /**
     * 取消和收藏
     */
    public static final String API_COLLECTION_CANCEL = "mobi/fishSpot/collect";
    /**
     * 返回坐标点
     */
    public static final String API_GET_BUSINESS = "mobi/fishSpot/list";
    
    /**
     * 发布的我的活动列表
     */
    public static final String API_MYACTIVITY = "core/mobi/active/userActive";
    /**
     * 活动报名
     */
    public static final String API_REGISTRATION_ACTIVITY = "core/mobi/activeRel/joinActive";
    /**
     * 天气预报
     */
    public static final String API_WEATHER = "http://api.map.baidu.com/telematics/v3/weather";
    

	/**
	 * 动态点赞
	 */
	public static final String API_DO_PRAISE = "core/mobi/dynamicComment/doGood";

	/**
	 * 发布回复评论
	 */
	public static final String API_COMMENT_DYNAMIC = "core/mobi/dynamicComment/doComment";

	/**
	 * 删除评论
	 */
	public static final String API_DELETE_COMMENT = "core/mobi/dynamicComment/deleteComment";

	/**
	 * 活动首页
	 */
	public static final String API_ACTIVE_LIST = "core/mobi/active/activeIndex";

	/**
	 * 更多活动
	 */
	public static final String API_ACTIVE_MORE = "core/mobi/active/moreActive";

	/**
	 * 活动详情
	 */
	public static final String API_ACTIVE_DETAIL = "core/mobi/active/activeDetail";

	/*************** 商城模块  START ****************/
	/**
	 * 商城首页
	 */
	public static final String API_SHOP = "core/mobi/product/productIndex";

	/**
	 * 全部分类
	 */
	public static final String API_ALL_CATEGORY = "core/mobi/product/carList";

	/**
	 * 更多分类
	 */
	public static final String API_MORE_CATEGORY = "core/mobi/active/moreActive";

	/**
	 * 商品详情
	 */
	public static final String API_SHOP_DETAIL = "core/mobi/product/productDetail";

    /**
     * 全部商品
     */
    public static final String API_ALL_PRODUCT = "core/mobi/product/carList";

    /**
     * 获取商品规格
     */
    public static final String API_GETSPECIFICATIONS = "core/mobi/product/getNormalsByProductId";

    /**
     * 获取全部规格库存和价格
     */
    public static final String API_GETALL = "core/mobi/product/getAllNormalStockAndPrice";

    /**
     * 获取规格库存和价格
     */
    public static final String API_GETNORMAL = "core/mobi/product/getNormalStockAndPrice";

    /**
     * 获取规格库存和价格
     */
    public static final String API_GETONEOGTHE = "core/mobi/product/getNormalStockAndPrice";

    /**
     * 收藏商品
     */
    public static final String API_COLLECTION_PRODUCTS = "core/mobi/product/doCollectProduct";

    /**
     * 加入购物车
     */
    public static final String API_ADDTOCAR = "core/mobi/car/addToCar";

    /**
     * 销量
     */
    public static final String API_SALES_VOLUME = "core/mobi/product/productList";

    /**
     * 获取评论列表
     */
    public static final String API_GET_COMMENTLIST = "core/mobi/productComment/getCommentList";

    /**
     * 发布评论
     */
    public static final String API_DOCOMMENT = "core/mobi/productComment/doComment";

    /**
     * 我的订单
     */
    public static final String API_MY_ORDER = "core/mobi/order/myOrder";

    /**
     * 订单确认
     */
    public static final String API_CAR_TO_ORDER = "core/mobi/order/carToOrder";

    /**
     * 直接购买
     */
    public static final String API_BUY_NOW = "core/mobi/order/buyNow";

    /**
     * 直接下单
     */
    public static final String API_BUYNOW_ORDER = "core/mobi/order/buyNowOrder";

    /**
     * 取消订单
     */
    public static final String API_DOCANCEL_ORDER = "core/mobi/order/doCancelOrder";

    /**
     * 购物车列表
     */
    public static final String API_SHOPCART = "core/mobi/car/myCar";

    /**
     * 购物车修改数量
     */
    public static final String API_UPDATECART_NUM = "core/mobi/car/updateNum";

    /**
     * 购物车删除
     */
    public static final String API_DELETE_CART = "core/mobi/car/deleteByCarId";

    /**
     * 购物车下单
     */
    public static final String API_CART_TO_ORDER = "core/mobi/order/carToOrder";

    /**
     * 订单详情
     */
    public static final String API_ORDER_DETAIL = "core/mobi/order/orderDetail";

    /**
     * 确认收货
     */
    public static final String API_CONFIRM_ORDER = "core/mobi/order/confirmGet";

    /**
     * 购物车订单确认
     */
    public static final String API_CONFIRMORDER = "core/mobi/car/confirmOrder";

	/*************** 商城模块  END ****************/

	/*************** 鱼友模块  START ****************/
	/**
	 * 好友列表
	 */
	public static final String API_FISH_LIST = "core/mobi/friendship/list";

	/**
	 * 处理鱼友申请
	 */
	public static final String API_FRIEND_MODIFY = "core/mobi/friend/apply/modify";

	/**
	 * 删除鱼友
	 */
	public static final String API_FRIENDS_DELETE = "core/mobi/friendship/delete";
	/*************** 我的模块  START ****************/
	/**
	 * 我的鱼币记录
	 */
	public static final String API_FISHER_TICKET_RECORD = "core/mobi/member/ecoinList";

	/*************** 我的模块  END ****************/


	/******************************** 通用数据接口  START ***********************************/

	/**
	 * 地址 获取省份列表
	 */
	public static final String API_GET_PROVINCE = "common/city/getProvinces";

	/**
	 * 地址 获取地区列表
	 */
	public static final String API_GET_AREA = "common/city/getCitys";

	/**
	 * 地址 获取区县列表
	 */
	public static final String API_GET_MARKET = "common/city/getDistricts";

	/**
	 * 获取验证码接口
	 */
	public static final String API_GET_VERIFICATION_CODE = "core/mobi/member/sendActiveCode";

	/**
	 * 上传图片
	 */
	public static final String API_PHOTO_UPLOAD = "core/mobi/imageUpload/saveImage";

	/**
	 * 批量上传图片
	 */
	public static final String API_UPLOAD_IMAGE = "core/mobi/imageUpload/saveImages";

	/**
	 * 用户名认证
	 */
	public static final String API_USER_NAME_AUTHENTICATION = "core/mobi/member/uniqueCheck";

	/**
	 * 添加收货地址
	 */
	public static final String API_UPDATE_ADDRESS = "core/mobi/address/save";

	/**
	 * 我的地址
	 */
	public static final String API_MY_ADDRESS = "core/mobi/address/list";

	/**
	 * 用户注册
	 */
	public static final String API_MEMBER_REGISTRATION = "core/mobi/member/regist";

	/**
	 * 查看用户信息
	 */
	public static final String API_OBTAIN = "core/mobi/member/view";

	/**
	 * 登录
	 */
	public static final String API_LAND = "core/mobi/member/login";

    /**
     * 修改资料
     */
    public static final String API_MODIFYING_DATA = "core/mobi/member/modify";

    /**
     * 修改密码
     */
    public static final String API_UPDATE_PWD = "core/mobi/member/modifyPwd";

	/**
	 * 忘记密码
	 */
	public static final String API_GET_VALIDATECODE = "core/mobi/member/forgetPwd";

	/**
	 * 设置新密码
	 */
	public static final String API_CIRCLE_FINDPWD = "core/mobi/member/newPwd";

	/**
	 * 设置默认地址
	 */
	public static final String API_SETDEFAULT_ADDRESS = "core/mobi/address/setDefaultAddress";

    /**
     * 删除鱼友
     */
    public static final String API_DELETE_FISH = "core/mobi/friendship/remove";

    /**
     * 删除好友申请
     */
    public static final String API_DELETE_MSG = "core/mobi/friend/apply/remove";

    /**
     * 批量删除购物车
     */
    public static final String API_DELETE_BYCARIDS = "core/mobi/car/deleteByCarIds";

    /**
     * 积分记录
     */
    public static final String API_SCORELIST = "core/mobi/member/scoreList";

    /******************************** 通用数据接口  END ***********************************/
}
