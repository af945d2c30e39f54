/*
 * Holds the network addresses that the app's other code requests or opens, mostly as public static
 * String constants, plus a few flags and one method. Most addresses are one of two base hosts plus
 * a fixed path. BASECONFIG is the base for REST calls under /rest, and BASECONFIGCAR is the base
 * for servlets and H5 pages under /WebContent. Moving either base therefore moves every field
 * built on it, while the absolute literals stay where they are. Many values end in '=', '?' or '&'
 * and are only complete once the caller appends a value. Fields are set once when the class is
 * initialized; coupon() alone is rebuilt on each call.
 */
package com.calvolia.mscapp.carlife.base;

import com.calvolia.mscapp.carlife.utils.DES;

/**
 * 功能：获取后台接口
 */
public class UrlConfig {
	/**
	 * Like the two flags after it, this is a compile-time constant false, and Java copies such
	 * values into every class that reads them. Changing it only takes effect once those classes
	 * are recompiled. No address in this class is chosen by these flags; each field gets its value
	 * from its own initializer.
	 */
	public static final boolean isTest = false; // 是否为测试
	public static final boolean isZLSCTest = false;
	public static final boolean isUbiTest = false; // 是否为UBI测试
	/**
	 * An absolute literal with its own host and port, independent of both bases. Callers can add a
	 * path directly after its trailing '/'.
	 */
	public static final String zhugeUrl = "http://zgio.carinsurer.example:8088/APIPOOL/";

	//车险接口
	public static final String CLAIMS_T = "http://pw.carinsurer.example";  //车险理赔产线
	/**
	 * Root of the REST addresses: BASECONFIG and lipei_Test are both set to this string. Editing
	 * it therefore moves the login, address, car, claim, shop and doctor endpoints together. Each
	 * field built from it is a constant expression, so callers hold inlined copies and must be
	 * recompiled to see a change.
	 */
	public static final String Local_Test = "http://carlife.carinsurer.example:18686";  //后台
	/**
	 * The absolute form of the rescue page; its value equals BASECONFIGCAR + accident_rescue. The
	 * two are separate literals, so editing one does not update the other.
	 */
	public static final String emergency_call = "http://ecarowner.carinsurer.example/WebContent/cams/html5/accident_rescue/main/index.html?";  // 事故救援
	/**
	 * A path only, starting with '/', so it needs a host in front: BASECONFIGCAR + accident_rescue
	 * gives exactly emergency_call. Because of the trailing '?', parameters are appended directly,
	 * as in 'a=1&b=2'.
	 */
	public static final String accident_rescue = "/WebContent/cams/html5/accident_rescue/main/index.html?";  // 事故救援

	public static final String lipei_Test = Local_Test;  //理赔
	public static final String audaexpress = "https://apps.audatex.cn/AE/Yangguang/audaexpress/?";  // 理赔
	/**
	 * Since this REST base is a compile-time constant, every BASECONFIG + path field below is one
	 * too and is folded into callers at compile time.
	 */
	public static final String BASECONFIG = Local_Test;
	/**
	 * The base for /WebContent servlets and H5 pages. It is a second host, so the REST group and
	 * the servlet group can be moved independently.
	 */
	public static final String BASECONFIGCAR = "http://ecarowner.carinsurer.example";
	public static final String BASECONFIG_ceshi = "http://203.0.113.5/suncar";  //测试

	/**
	 * The first BASECONFIG-relative field. It joins two constants, so the full string is computed
	 * at compile time rather than when the class is initialized.
	 */
	public static final String LOGIN = BASECONFIG+"/rest/user/login"; //登录
	public static final String GET_TARGET_URL = BASECONFIGCAR + "/WebContent/CalculationpriceServlet"; // 获取目标
	public static final String MY_INSURANCE_LIST = BASECONFIGCAR + "/WebContent/InsuranceInfoServlet"; // 我的保险列表
	/**
	 * The trailing '?' means the caller appends its own query, such as 'x=1'. REdENVELOPSESERVLET
	 * is the same address without the '?', so with that field the caller must supply the '?'
	 * itself.
	 */
	public static final String RECURSION_CODE = BASECONFIGCAR + "/WebContent/RedEnvelopesServlet?"; // 红包
	public static final String URL_RECOMMEND = BASECONFIG + "/rest/user/through/performanceQuery"; // 推荐查询
	/**
	 * The caller appends the ACode value; for example, 'A1' makes the result end in
	 * newRegisterPage.html?ACode=A1.
	 */
	public static final String URL_SHARE_REG = BASECONFIGCAR + "/WebContent/cams/html5/newRegister/newRegisterPage.html?ACode="; // 分享注册
	/**
	 * System.currentTimeMillis() runs once here, when the class is initialized, so the time
	 * parameter is fixed and every use during the process carries the same value. The method call
	 * also keeps this field from being a compile-time constant, so callers read it at run time
	 * rather than holding an inlined copy. The ACode value is appended last, as with
	 * URL_SHARE_REG.
	 */
	public static final String URL_SHARE_REG_TUIJIAN = BASECONFIGCAR + "/WebContent/cams/html5/download/active.html?time="+System.currentTimeMillis()+"&ACode="; // 分享注册
	/**
	 * An absolute literal rather than a BASECONFIGCAR path, so it does not follow a change of the
	 * servlet host.
	 */
	public static final String URL_INVITE_FRIENDS = "http://10.136.122.212:8080/WebContent/cams/html5/CarInsuranceActivities/carInsuranceActivities.html?accountNo="; // 邀请好友
	/**
	 * The timestamp is captured once at class initialization, as with URL_SHARE_REG_TUIJIAN. The
	 * caller appends the accountNo value after it.
	 */
	public static final String URL_BUY_INSURANCE  = BASECONFIGCAR + "/WebContent/cams/html5/insuranceCarIsEmployee/carInsuranceActivities.html?time="+System.currentTimeMillis()+"&accountNo="; // 购买车险
	public static final String URL_SAFE_DRIVE = BASECONFIGCAR + "/WebContent/cams/html5/safeIsEmployee/project/safe_activity.html?accountNo="; // 安心驾驶

	public static final String URL_HELP_FINANCING = "https://www.hfax.com/appnew_promocsh.do?urlparam=DDP-jnh-002-11001"; // 帮助融资
	public static final String URL_HELP_FINANCING_NEW = BASECONFIGCAR + "/WebContent/cams/html5/insuranceCarIsEmployee/car_activity.html?accountNo="; // 融资

	/**
	 * The field stops at 'queryDate=' and carries no date of its own; the caller appends the date
	 * being queried.
	 */
	public static final String LIMITLINE = BASECONFIG+"/rest/car/limitLine?queryDate=";// 限行
	public static final String menShenCount = BASECONFIGCAR + "/WebContent/DoorGodServlet";// 门神

	//车险接口
	public static final String URL_WEB_LOGIN = BASECONFIGCAR+"/WebContent/UnionLoginServlet?actionType=createPreQuickLoginUrl";//web登录
	public static final String URL_LOGIN_MOBILE = BASECONFIG+"/rest/user/unionLogin";//接口请求登录
	public static final String gestureLogin = BASECONFIG+"/rest/user/gesturePasswordLogin";//手势密码登录
	public static final String LOGOUT = BASECONFIG+"/rest/user/through/logout";//登出
	public static final String GETUSERINFO = BASECONFIG+"/rest/user/through/getUserInfo";// 获取用户信息
	public static final String UPDATEUSERINFO = BASECONFIG+"/rest/user/through/updateUserInfo";// 修改用户信息
	public static final String UserSuggest = BASECONFIG+"/rest/user/through/insertUserSuggest";//用户建议
	public static final String ADDNEWADDRESS = BASECONFIG+"/rest/shop/through/insertReceivers";//添加地址
	public static final String ADDNEWADDRESSCHANGE = BASECONFIG+"/rest/shop/through/updateReceivers";//修改地址
	public static final String SELECTADDRESS = BASECONFIG+"/rest/shop/through/getReceivers";//查询地址
	/**
	 * The trailing 'id=' takes the address id; for example, DELETEADDRESS + 42 yields
	 * .../deleteReceiver?id=42.
	 */
	public static final String DELETEADDRESS = BASECONFIG+"/rest/shop/through/deleteReceiver?id=";//删除地址
	public static final String serachCommonAddress = BASECONFIG+"/rest/commonAddress/serachCommonAddress";//常用地址

	/**
	 * The caller appends the owner code after the final '='.
	 */
	public static final String GETUSERSIGNINFO = BASECONFIG+"/rest/user/through/getUserSignInfo?carOnwerCode=";// 获取签到信息
	public static final String USERECHARGE = BASECONFIG+"/rest/user/through/userEcharge";//充值
	public static final String PAYURL= BASECONFIG+"/rest/car/getpayurl";// 查看支付地址

	/**
	 * QUERYPOLICY and GETPAYPOLICYS take a mobile value after '=', while GETPAYPOLICYSOTHER and
	 * MYORDER take a CarownerCode value. For example, QUERYPOLICY plus a number n gives
	 * .../getNopolicys?mobile=n.
	 */
	public static final String QUERYPOLICY = BASECONFIG+"/rest/car/through/getNopolicys?mobile=";// 查看未支付保单
	public static final String GETPAYPOLICYS = BASECONFIG+"/rest/car/through/getPaiedpolicys?mobile=";// 查看已经支付的保单
	public static final String GETPAYPOLICYSOTHER = BASECONFIG+"/rest/NonCar/through/getPaiedpolicys?CarownerCode=";// 查看非车已经支付的保单
	/**
	 * An absolute literal on its own host. Its path matches GETPAYPOLICYS, but it does not move
	 * when BASECONFIG changes.
	 */
	public static final String CarIntegraInsert = "http://10.10.236.66:9090/rest/car/through/getPaiedpolicys";// 查看已经支付的保单
	public static final String BACKINFO= BASECONFIG+"/rest/car/getbackInfo";//获取卡券
	public static final String NOPAYPOLICYSINFO=BASECONFIG+"/rest/car/getPaydetail";//未支付保单详情

	/**
	 * The caller appends the integralCode value.
	 */
	public static final String GETSHARESCORE=BASECONFIG+"/rest/car/through/getscore?integralCode=";//获取分享积分
	public static final String POSTINTEGRAL=BASECONFIG+"/rest/car/through/carIntegraInsert";//分享积分
	/**
	 * Ends in '?pages=', so the page number comes next, and PERSONALSCOREDETAILROW can follow
	 * that; see that field for the combined form.
	 */
	public static final String PERSONALSCOREDETAIL=BASECONFIG+"/rest/car/through/getinsertDetail?pages=";//获取积分详情
	public static final String PAIEDPOLICY=BASECONFIG + "/rest/car/getPaidDetail";//已付款详细
	public static final String PAIEDOTHERPOLICY=BASECONFIG + "/rest/NonCar/through/getPaidPolicyDatail?";//已付款详细
	public static final String CARCERTIFIED= BASECONFIG +"/rest/car/through/carCertified";//车险认证
	public static final String CARCERTIFIEDCOUNT= BASECONFIG +"/rest/car/carCertifiedCount";//车险优惠券
	public static final String CAMSDICCONTENTALL= BASECONFIG +"/rest/car/camsdiccontentAll";//字典内容

    /**
     * Both CarBrandServlet fields already carry actionType, so any further parameters join with
     * '&'.
     */
    public static final String CARINFOLISTNEW = BASECONFIGCAR+"/WebContent/CarBrandServlet?actionType=list";//车型列表
    public static final String INSERTCARINFONEW = BASECONFIGCAR+"/WebContent/CarBrandServlet?actionType=hotCarList";//热门车型列表
	public static final String CARINFOLIST = BASECONFIG + "/rest/car/through/carInfoList";//车型列表
	public static final String CARINFORMATION = BASECONFIGCAR + "/WebContent/cams/html5/carInformation/carInformation.html";//车辆信息页面
	/**
	 * Holds the same string as insertNewCar. They are two separate initializers, so a path change
	 * has to be made in both.
	 */
	public static final String INSERTCARINFO = BASECONFIG + "/rest/car/through/insertCarInfo";//录入车辆信息
	public static final String NEWINSERTCARINFO = BASECONFIG + "/rest/car/through/insertCarInViolation";//违章录入车辆信息
	public static final String EXTENDSION_GRAND_SERVLET = BASECONFIGCAR + "/WebContent/ExtensionGradeServlet";//推广等级接口


	public static final String DELCARINFO = BASECONFIG + "/rest/car/through/delCarInfo";// 删除车辆信息

	/**
	 * An absolute address outside both bases, so it stays the same whatever BASECONFIG is set to.
	 * CITY_LIST_URL_NEW is the BASECONFIG-relative field next to it.
	 */
	public static final String CITY_LIST_URL = "http://chaxun.cx580.com:9008/InputsCondition.aspx"; //车辆违章城市
	public static final String CITY_LIST_URL_NEW = BASECONFIG + "/rest/car/through/netProvincesCity"; //车辆违章城市
	/**
	 * Ends in '?', so query parameters are appended directly without another separator.
	 */
	public static final String GETVIOLATIONPAY = "https://bl.cx580.com/illegal?"; //车辆违章支付
	/**
	 * The caller appends the plate number after 'carlicense='.
	 */
	public static final String CHECKLISWENCENO = "http://chexian.carinsurer.example/GetVehicleInfoServlet?carlicense="; //按车牌查询车辆信息
	public static final String SELECTCARNUMTOSEARCHINSURANCE = BASECONFIG + "/rest/car/searchInsurance";  //车险保单
	public static final String CARUBIINSERT =  BASECONFIG + "/rest/car/through/carUBIinsert";  //车险认证
	/**
	 * The owner code is appended after '='.
	 */
	public static final String CARUBISEARCH =  BASECONFIG + "/rest/car/through/carUBISearch?carOnwerCode=";  //车险认证查询
	/**
	 * Not a full URL but a query fragment starting with '&', so it only works after an address
	 * that already has '?'. Placed after PERSONALSCOREDETAIL and a page, say page 2 with type 1,
	 * it gives .../getinsertDetail?pages=2&rows=10&integralType=1. The row count is fixed at 10 in
	 * the literal, and the integral type value goes last.
	 */
	public static final String PERSONALSCOREDETAILROW = "&rows=10&integralType=";
	public static final String SCOREOPENANDDOWN = BASECONFIG+"/rest/car/integralSwitch";//积分开关
	public static final String CHECKUPDATAAPK = BASECONFIG+"/rest/user/update";	 //自动更新

	/**
	 * A compile-time constant true; like the test flags, its value is inlined into each class that
	 * reads it.
	 */
	public static final boolean addMarketCode = true;
	/**
	 * The caller appends the carownerCode value.
	 */
	public static final String newWeather = BASECONFIGCAR + "/WebContent/cams/html5/weather/weather.html?carownerCode=";

	/**
	 * Holds the same string as CARLIFE_DOWNLOAD, but as a separate literal, so the two can drift
	 * apart if only one is edited.
	 */
	public static final String SHAREURL =  "http://apps.carinsurer.example:8081/downloadCar/download.html";  //分享地址
	public static final String WEB_URL =  "http://mchanxian.carinsurer.example";  //web项目地址
	public static final String WISDOM_DISPATCH =  BASECONFIGCAR + "/WebContent/IntelligentDispatchServlet?actionType=appView";  //智能调度

	/**
	 * Ends at 'actionType=', so the caller names the action. For example, ocr +
	 * "ocrVehicleLicense" produces exactly the value of ocrVehicleLicense on the next line.
	 */
	public static final String ocr = BASECONFIGCAR + "/WebContent/NoCarProductServlet?actionType=";  //OCR地址
	public static final String ocrVehicleLicense = BASECONFIGCAR + "/WebContent/NoCarProductServlet?actionType=ocrVehicleLicense";  //OCR地址
	public static final String sendSmsWithBankCard = BASECONFIG+"/rest/sendMessage/sendSms";  //认证发送短信
	/**
	 * The caller appends the lru value.
	 */
	public static final String shangshanShare = BASECONFIGCAR+"/WebContent/cams/html5/downloadShare/index.html?lru=";  //上善分享活动

	public static final String CARLIFE_DOWNLOAD = "http://apps.carinsurer.example:8081/downloadCar/download.html";  //下载地址
	public static final String CARLIFE_DOWNLOAD_SHORT = "http://t.cn/RCzeryg";  //下载短连接
	public static final String ESHAREURL = BASECONFIGCAR + "/WebContent/cams/html5/share/SharePage.html";  //用于地址分享

	public static final String CompensateUrlServlet = BASECONFIGCAR + "/WebContent/CompensateUrlServlet";  //快速理赔
	public static final String CompensateServletNew = BASECONFIGCAR + "/WebContent/QuicklyClaimServlet";  //快速理赔
	/**
	 * The query already carries actionType=insert, so extra parameters go after '&'.
	 */
	public static final String UserLoginTrackServlet = BASECONFIGCAR + "/WebContent/UserLoginTrackServlet?actionType=insert";  //登录类型

	public static final String ElectronicInsurance = BASECONFIGCAR + "/WebContent/ElectronicInsuranceServlet";  //电子保单
	public static final String InsuranceCarCityServlet = BASECONFIGCAR + "/WebContent/InsuranceCarCityServlet?actionType=cityList";  //城市列表
	/**
	 * The same servlet as MY_INSURANCE_LIST, but with actionType=list preset. If a caller adds its
	 * own actionType here, the query ends up with two of them.
	 */
	public static final String InsuranceInfoServlet = BASECONFIGCAR + "/WebContent/InsuranceInfoServlet?actionType=list";  //保险信息列表
	public static final String TqTrackServlet = BASECONFIGCAR + "/WebContent/TqTrackServlet";  //弹窗检测
	public static final String CxyCityInfoServlet = BASECONFIGCAR + "/WebContent/CxyCityInfoServlet";  //城市定制化
	/**
	 * Shares a servlet with CxyCityInfoServlet and fixes the action: appending
	 * '?actionType=searchCityNameByPefx' to that bare field gives this same string.
	 */
	public static final String carCityInfoServlet = BASECONFIGCAR + "/WebContent/CxyCityInfoServlet?actionType=searchCityNameByPefx";  //城市定制化
	public static final String CCHServlet = BASECONFIGCAR + "/WebContent/CCHServlet";  //城市随心刷
	public static final String PRIZE_DIALOG = BASECONFIGCAR + "/WebContent/ThreegoodMannersServlet";  //提示
	public static final String RedWalletServlet = BASECONFIGCAR+"/WebContent/RedWalletServlet";//我的红包
	public static final String ClaimsRedEnvelopesServlet = BASECONFIGCAR+"/WebContent/ClaimsRedEnvelopesServlet";//理赔红包
	public static final String IDCheckedServlet = BASECONFIGCAR+"/WebContent/IDCheckedServlet";//我的红包验证
	/**
	 * This field and the next two address one servlet and differ only in actionType. Each ends at
	 * 'carOwnerCode=', so the caller appends the owner code; for example, 'C1' gives
	 * ...actionType=carstraight&carOwnerCode=C1.
	 */
	public static final String CarstraightinTgCountServlet = BASECONFIGCAR+"/WebContent/CarstraightinTgCountServlet?actionType=carstraight&carOwnerCode=";//车车券
	public static final String SelectCarstraightinTgCountServlet = BASECONFIGCAR+"/WebContent/CarstraightinTgCountServlet?actionType=selectcarstraight&carOwnerCode=";//车车券查询
	public static final String UpdateCarstraightinTgCountServlet = BASECONFIGCAR+"/WebContent/CarstraightinTgCountServlet?actionType=updatecarstraight&carOwnerCode=";//车车券更新

	/**
	 * The owner code is appended last, as with the CarstraightinTgCountServlet fields.
	 */
	public static final String InvitePromoterServlet = BASECONFIGCAR + "/WebContent/InviteTgStaffServlet?actionType=inviteTgStaff&carOwnerCode=";  //邀请推广员

	//发送验证码
	public static final String LOGIN_VERIFICATION_CODE = BASECONFIG+"/rest/third/sendSms?phone=";
	public static final String CARINFOBANBEN = BASECONFIG+"/rest/third/vehicle";  //车型版本
	public static final String CARINFODANGWEI = BASECONFIG+"/rest/third/gearboxtype";  //车辆档位
	public static final String CARINFOCEHUA = BASECONFIG+"/rest/third/serch";  //车型排量
	public static final String CARINFOPAILIANG = BASECONFIG+"/rest/third/family";  //查询车型配量
	public static final String CAR_MODE = BASECONFIG+"/rest/third/fuzzyQuery";  //查询车型

	/**
	 * The identical string to INSERTCARINFO, built from the same base and path.
	 */
	public static final String insertNewCar = BASECONFIG+"/rest/car/through/insertCarInfo";  //录入车辆信息
	public static final String SETDEFAULTCAR = BASECONFIG+"/rest/car/through/setDefaultCar";  //设置默认车辆
	public static final String editCar = BASECONFIG+"/rest/car/through/updateCarInfo";  //车辆编辑
	public static final String searchCarCalculation = BASECONFIG+"/searchCarCalculation";  //一口价车辆信息查询
	public static final String getNewChoiceBrand = BASECONFIG+"/rest/third/vehicleFrameNo";  //批量查询车型名称品牌
	public static final String getCarToken = BASECONFIG+"/rest/car/getCarToken";  //Token 获取
	public static final String noCarInsuranceInfo = BASECONFIG+"/rest/drivingAccident/through/noCarDrvingInfo";  //非车险信息

	//积分换话费
	public static final String FlowRechargeServlet = BASECONFIGCAR + "/WebContent/FlowRechargeServlet";  //获取流量类型
	/**
	 * actionType is preset, so further parameters join with '&'.
	 */
	public static final String getUserLocation = BASECONFIGCAR + "/WebContent/DistrictLableServlet?actionType=searchUserCityTag"; //用户标签

	public static final String searchEmployeeChannelConfig = BASECONFIG+"/rest/achievement/through/searchEmployeeChannelConfig";//获取用户互动的工具
	public static final String showCode = BASECONFIG+"/rest/commonConfig/serachByConfigName";//获取用户互动的工具

	/**
	 * 查人
	 */
	public static final String serachRecordCount = BASECONFIG+"/rest/achievement/through/serachRecordCount";
	public static final String getUserKey = BASECONFIG+"/rest/getKey/through/getUserKey";//获取密钥
	public static final String serachTmcodeCheck = BASECONFIG+"/rest/achievement/through/serachTmcodeCheck";
	public static final String serachRecordList = BASECONFIG+"/rest/achievement/through/serachRecordList";//查询录单
	public static final String serachRecordDetails = BASECONFIG+"/rest/achievement/through/serachRecordDetails";//查询录单
	public static final String updateVehiclefile = BASECONFIG+"/rest/car/through/updateVehiclefile";//更新车型
	public static final String searchByLicenseNo = BASECONFIG+"/rest/car/through/searchByLicenseNo";//按车牌查询
	public static final String serachVehiclefile = BASECONFIG+"/rest/car/through/serachVehiclefile";//获取车型
	public static final String searchInsuranceTel = BASECONFIG+"/rest/car/through/searchInsuranceTel";//查询保险
	public static final String deleteUserIsEmployee = BASECONFIG+"/rest/achievement/through/deleteUserIsEmployee";//删除

	public static final String getQRcodeUrl = BASECONFIG+"/rest/achievement/through/getQRcodeUrl";//getQRcodeUrl


	public static final String insertVehiclefile = BASECONFIG+"/rest/car/through/insertVehiclefile";//添加车型
	public static final String GetOthePayOrderNo = BASECONFIG+"/rest/NonCar/through/forNoncarPolicysUrl";  //非车已经支付的保单支付地址:传保单号获得订单号
	/**
	 * Ends at 'orderNo=', so an order number appended here, say N1, gives
	 * .../waitPayCar.html?orderNo=N1. PAYOTHERURL_HOST is the same scheme and host with no path.
	 */
	public static final String PAYOTHERURL = "https://mproperty.carinsurer.example/mobile/waitPayCar/waitPayCar.html?orderNo=";  //非车已经支付的保单支付地址:传保单号获得订单号
	public static final String PAYOTHERURL_HOST = "https://mproperty.carinsurer.example";
	/**
	 * The whole query is already written into the literal, so this address is used as it stands,
	 * with nothing appended.
	 */
	public static final String WEBTOUBAO = "http://mchanxian.carinsurer.example/car/baseInformation/baseInformation.jsp?accountType=3&agentCode=&payType=1&accountNo=&userStatus=0&terminalType=unApp3";  //投保地址
	public static final String WEBEXINGXIAO = "http://10.10.236.53:7001/car/baseInformation/baseInformation.jsp?accountType=3&agentCode=W00110005&b=142&s=SLS20150129095355468000006&eSalePhone=13800000000&eSalesServicearea=&accountNo=ECAMS14489428570005386&tmusercode=50029602";  //续保地址
	/**
	 * A plain key string rather than an address; it has no scheme or host.
	 */
	public static final String HOME_IMAGE = "home_image";
	/**
	 * Ends with '&' after actionType, so the caller appends the next 'name=value' pair directly.
	 */
	public static final String PROVINCE_SWITCH = BASECONFIGCAR + "/WebContent/questionnaireServlet?actionType=provinceSwitch&";  // 省份开关


	/**
	 * Both AppLocalServiceServlet fields preset actionType, so added parameters use '&'.
	 */
	public static final String BUSINESS_LIST = BASECONFIGCAR + "/WebContent/AppLocalServiceServlet?actionType=getBusinessListInfoByLocation"; // 运营管理
	public static final String BANNER_LIST = BASECONFIGCAR + "/WebContent/AppLocalServiceServlet?actionType=getBusinessBannerList"; // banner
	public static final String JUDGE_HEAD_TYPE = BASECONFIGCAR + "/WebContent/LocalizationServlet";  //服务主页地方化定制化
	/**
	 * An absolute literal on its own host and port, independent of BASECONFIGCAR.
	 */
	public static final String AdvertisementServlet = "http://10.136.97.206:8081/cams_198/AdvertisementServlet";  //广告推送

	/**
	 * The caller appends the start row number; for example, 0 gives .../list?startRowNum=0.
	 */
	public static final String GETGOODSLIST = BASECONFIG + "/rest/shop/list?startRowNum="; // 商品列表
	public static final String GETPRODUCTORDER = BASECONFIG + "/rest/shop/through/doOrder"; // 商品下单
	public static final String GETPROVINCE = "http://chexian.carinsurer.example/travelCity!getTravelCityForInterface.action?hotSign=2&encoding=utf-8";
	public static final String BANKPROVINCE = BASECONFIG + "/rest/car/getbankprovince";
	/**
	 * The caller appends the id value after 'id='.
	 */
	public static final String BANKCITY = BASECONFIG + "/rest/car/getbankcity?id=";
	public static final String AddBankCard = BASECONFIG + "/rest/userBankInfo/through/insertUserBankInfo";
	public static final String SetDefaultBankCard = BASECONFIG + "/rest/userBankInfo/through/updateUserBankInfo";
	public static final String RemoveBankCard = BASECONFIG + "/rest/userBankInfo/through/deleteUserBankInfo";
	public static final String BankCardList = BASECONFIG + "/rest/userBankInfo/through/serachUserBankInfo";
	public static final String updateUserBankById = BASECONFIG + "/rest/userBankInfo/through/updateUserBankById";



	/**
	 * The caller appends the pid value.
	 */
	public static final String GETPRODUCTDETAILSLIST = BASECONFIG + "/rest/shop/giftDetail?pid=";
	/**
	 * endRowNum is fixed at 10 in the literal; the caller supplies only the hid value at the end.
	 */
	public static final String GETSELECTORDER = BASECONFIG + "/rest/shop/through/getOrder?endRowNum=10&hid=";
	/**
	 * The caller appends the agenCyCode value.
	 */
	public static final String GETSELECTLOCAL = BASECONFIG + "/rest/shop/getProvince?agenCyCode=";


	public static final String GETADDINSURANCE = BASECONFIG+"/rest/car/through/insertOrUpdateInsurance";//提交保险信息

	public static final String FeedbackConfig = BASECONFIG + "/rest/user/through/feedBackConfig";  //反馈配置

	public static final String GET_APPOINTMENT_DETAIL = BASECONFIG + "/rest/appointment/searchAppointmentDetail";  //获取预约详情
	public static final String CHECK_INSURANCE = BASECONFIG + "/rest/appointment/checkAppointment";  //检查预约
	public static final String INSERT_APPOINTMENT = BASECONFIG + "/rest/appointment/insertAppointment";  //新增预约
	public static final String SUPPLEMENT_RECORD_LIST = BASECONFIG + "/rest/appointment/searchAppointment";  //预约记录列表
	public static final String insertClaimReportTrack = BASECONFIG + "/rest/claim/insertClaimReportTrack";  //新增报案轨迹


	public static final String SEARCH_SETTING_DEPTS = BASECONFIG + "/rest/carlive/searchSettingDepts"; //城市列表
	public static final String VEHICLECLEANINGSERVLET = "https://open.chediandian.com/service/shops?id=300006987&ApiKey=YOUR_API_KEY&ApiSt=1529998520&ApiSign=YOUR_API_SIGN";  //洗车跳转H5页面
	public static final String DRIVESET_URL = "https://open.52banma.com/h5/product/drivehistory/driveset_sdk.html"; //驾驶数据分析
	/**
	 * The caller appends the phone value after the final '='.
	 */
	public static final String retrunVisit = BASECONFIGCAR+"/WebContent/cams/html5/retrunVisit/main/second.html?phone=";
	public static final String WEBEDAIJIA = "http://h5.d.edaijia.cn/newapp/index.html?lng=116.65543&lat=39.95762";  //代驾地址
	public static final String WEIXIUBAOYANG = "http://pw.carinsurer.example/WxEngine/mobilePage/ygbx_rob_and_store/ygbx_service_store.html";  //维修商
	public static final String WEBLIPEIJINDU = "http://pw.carinsurer.example/WxEngine/mobilePage/ygbx_payment/payquerry.html";  //理赔进度
	/**
	 * The caller appends the licenseNo value, which is the last parameter in the literal.
	 */
	public static final String WEBLIPEIJIEAN = "http://m.carinsurer.example/mobile/claimreport/comment/car_claim_comment!index.action?serviceTypeSpec=P&WT.ac_id=QD_WX_zizhulipei_peianpingjia&WT.login_type=hsjapp&from=hsjapp&licenseNo=";  //理赔结案

	public static final String coupon_exchange = BASECONFIG + "/rest/carlive/through/welfareExchange";  //兑换
	/**
	 * An absolute external endpoint, independent of both bases.
	 */
	public static final String getWXAdvancePayOrder = "https://api.mch.weixin.qq.com/pay/unifiedorder";  //微信统一下单

	/**
	 * The four CardServlet fields share one servlet and differ by actionType; any added parameters
	 * join with '&'.
	 */
	public static final String getCouponsList = BASECONFIGCAR + "/WebContent/CardServlet?actionType=list";  //卡券列表
	public static final String getNewCouponsList = BASECONFIGCAR + "/WebContent/CardServlet?actionType=newlist";  //卡券列表
	public static final String getCouponDetails = BASECONFIGCAR + "/WebContent/CardServlet?actionType=detail";  //卡券详情
	public static final String getCouponsStoreList = BASECONFIGCAR + "/WebContent/CardServlet?actionType=store";  //卡券门店列表
	/**
	 * Ends in '?', so parameters are appended directly.
	 */
	public static final String use_coupon = BASECONFIGCAR + "/WebContent/cams/html5/verification/verification.html?";  //卡券核销
	/**
	 * The order number is appended after 'orderNo='.
	 */
	public static final String payjiachengxian = BASECONFIGCAR + "/WebContent/cams/html5/drivingrisk/main/confirm.html?orderNo=";  //驾乘险支付

	//====================================================新生活
	public static final String addShangShan = BASECONFIG + "/rest/carlive/addShangShan";  //加入上善俱乐部

	public static final String new_banner = BASECONFIG + "/rest/carlive/imgbanner";  //获取banner
	public static final String imgbannerActivity = BASECONFIG + "/rest/carlive/imgbannerActivity";  //获取banner活动
	public static final String welfare_info = BASECONFIG + "/rest/carlive/through/activities";  //获取福利信息
	/**
	 * The same address as weather_insert_birthday. Nothing in the URL separates reading from
	 * inserting, so that difference has to travel in the request itself.
	 */
	public static final String weather_get_birthday = BASECONFIGCAR + "/WebContent/WeatherInfoServlet";  //获取生日信息
	public static final String weather_insert_birthday = BASECONFIGCAR + "/WebContent/WeatherInfoServlet";  //插入生日信息
	public static final String searchValidatePolicy = BASECONFIGCAR + "/WebContent/questionnaireServlet?actionType=searchValidatePolicy";  //检测有效保单
	public static final String LATTICE_POINT_URL = BASECONFIG + "/rest/bussiness/serachByBussiness";  //获取服务列表
	public static final String weather_constellation = "http://web.juhe.cn:8080/constellation/getAll";  //星座运势接口
	public static final String weather_current = "http://aliv8.data.moji.com/whapi/json/aliweather/condition";  //实时天气接口
	/**
	 * weather_24h and weather_15day hold the same address, so any difference between the two calls
	 * lies in what the caller sends or reads from the reply.
	 */
	public static final String weather_24h = "http://aliv8.data.moji.com/whapi/json/aliweather/forecast15days";  //24小时天气接口
	public static final String weather_15day = "http://aliv8.data.moji.com/whapi/json/aliweather/forecast15days";  //15天天气接口
	public static final String weather_warning = "http://aliv8.data.moji.com/whapi/json/aliweather/alert";  //天气预警接口
	public static final String weather_xianxing = "http://aliv8.data.moji.com/whapi/json/aliweather/forecast24hours";  //限行接口
	public static final String weather_perpetual = "http://v.juhe.cn/calendar/day";  //查询万年历
	public static final String weather_life = "http://aliv8.data.moji.com/whapi/json/aliweather/index";  //生活指数接口
	public static final String searchBindingCar = BASECONFIG + "/rest/claim/searchBindingCar";// 查询绑定车辆
	public static final String gifbig = BASECONFIGCAR + "/WebContent/GifbigServlet";

	public static final String commonProblemsZaiXian = BASECONFIG + "/rest/user/through/getQAurl";  //线上问答

	public static final String insertClaimEvaluation = BASECONFIG + "/rest/claim/insertClaimEvaluation";// 理赔评价
	public static final String uploadImg = BASECONFIG + "/rest/claims/uploadImg";  //上传图片
	//====================================================惠生活
	public static final String get_welfare_list_test = BASECONFIG + "/rest/carlive/through/welfareList";  //福利列表
	public static final String get_user_welfare = BASECONFIG + "/rest/carlive/through/getUserWelfare";  //已领取的福利列表
	public static final String queryCaseList = BASECONFIG + "/rest/claims/queryCaseList";  //报案列表
	public static final String queryPayInfo = BASECONFIG + "/rest/claims/queryPayInfo";  //理赔
	public static final String confirmPayInfo = BASECONFIG + "/rest/claims/confirmPayInfo";  //赔款确认
	public static final String submitInsure = BASECONFIG + "/rest/claims/submitInsure";  //投保信息提交
	public static final String get_welfare_city_test = BASECONFIG + "/rest/carlive/through/welfareCity";  //省市列表
	public static final String get_welfare_province_test = BASECONFIG + "/rest/carlive/through/welfareProvince";  //省市列表
	public static final String get_welfare_detail_test = BASECONFIG + "/rest/carlive/through/welfareMeg";  //福利详情
	public static final String get_store_list_test = BASECONFIG + "/rest/carlive/through/welfareCenter";  //门店列表
	public static final String get_store_detail_test = BASECONFIG + "/rest/carlive/through/welfareShop";  //商户门店详情
	public static final String get_my_welfare_test = BASECONFIG + "/rest/carlive/through/welfareUserMeg";  //获取领取福利后的使用证书
	public static final String get_timeline_test = BASECONFIG + "/rest/claims/queryCaseProgress";  //案件进度
	public static final String insertGesturePassword = BASECONFIG + "/rest/user/through/insertGesturePassword";  //insertGesturePassword
	public static final String searchEstimatedpremium = BASECONFIG + "/rest/claim/searchEstimatedpremium";  //searchEstimatedpremium
	public static final String BAOXIANSHOP = BASECONFIGCAR + "/WebContent/NonCarServlet";  //非车险商店
	public static final String BAOXIANSHOPFORMAIN = BASECONFIGCAR + "/WebContent/NonCarServlet?actionType=list";  //非车险商店

	/**
	 * Because it is a method rather than a field, it is not a compile-time constant, and it relies
	 * on DES and Contant being usable at the moment it is called. The encrypted name goes into the
	 * query exactly as DES.encrypt returns it, with no URL encoding applied here. A fresh
	 * timestamp is read on each call.
	 */
	public static String coupon() { return "http://www.baidu.com?phone="+DES.encrypt(Contant.userName)+"&time="+System.currentTimeMillis(); } // 卡券h5界面, built when asked for, with the user signed in then
	//===========================================================================================================================
	public static final String geoNear = "http://yangguang.tomapto.com:3000/dataSpQuery/geoNear?";  //附近查询
	//===========================================================================================================================

	//健康咨询
	public static final String HealthConsulting = BASECONFIG + "/rest/doctor/cylogin";  //健康咨询登录
	/**
	 * Like HealthConsulting, each of these doctor endpoints is BASECONFIG plus a fixed path with
	 * no preset query, so they all move with the REST host.
	 */
	public static final String cyask = BASECONFIG + "/rest/doctor/cyask";  //提问
	public static final String cyclose = BASECONFIG + "/rest/doctor/cyclose";  //关闭问题
	public static final String cyevaluation = BASECONFIG + "/rest/doctor/cyevaluation";  //评价
	public static final String cyserachFreeAsk = BASECONFIG + "/rest/doctor/cyserachFreeAsk";  //查询免费提问
	public static final String expertsDetails = BASECONFIG + "/rest/doctor/expertsDetails";  //专家详情
	public static final String problemDetails = BASECONFIG + "/rest/doctor/problemDetails";  //问题详情
	public static final String questionHistory = BASECONFIG + "/rest/doctor/questionHistory";  //提问历史

	public static final String sendSMS = "http://172.17.235.1/rest/third/sendSms?phone=13800000002";// 发送手机验证码
	/**
	 * The timestamp is fixed at class initialization, like the other System.currentTimeMillis()
	 * fields; the rest of the query is complete.
	 */
	public static final String AddCarInstructionBook = "http://apps.carinsurer.example:8081/downloadCar/tip3.html?time="+System.currentTimeMillis();// 查看车险说明书

	/**
	 * The time parameter is captured once when the class is initialized, not per request.
	 */
	public static final String edaijia = "https://h5.edaijia.cn/app/index.html?from=01051496&time="+System.currentTimeMillis();  //e代驾
	public static final String CHECKRULE = BASECONFIG + "/rest/third/getViolation";  //违章查询
	/**
	 * Ends in '?', so the caller appends its query directly.
	 */
	public static final String SELECTCARNUMTOSEARCHINSURANCEIDENTIFICATION = BASECONFIG + "/rest/car/checkInsurance?";  //保单校验
	/**
	 * The four OCR fields are absolute literals on one host and differ in port and path; none of
	 * them follows BASECONFIG.
	 */
	public static final String OCRYHK = "http://10.10.120.100:30006/icr/recognize_bank_card";  //银行卡ORC
	public static final String OCRSFZ = "http://10.10.120.100:30008/icr/recognize_id_card";  //绑定身份证OCR
	public static final String OCRJSZ = "http://10.10.120.100:30007/icr/recognize_driving_license";  //绑定驾驶证OCR
	public static final String OCRXSZ = "http://10.10.120.100:30009/icr/recognize_vehicle_license";  //绑定行驶证OCR

	public static final String UPDATAAPK = "http://apk.hiapk.com/appdown/cn.beekun.www.beekun_1";
	public static final String WisdomParking = "https://dsf.etcp.cn/sinosig/login";//智慧停车
	/**
	 * An absolute literal with a complete query; it does not depend on either base.
	 */
	public static final String XUN_FEI_TEST = "http://10.133.30.141:8888/webchat/clientMobileChat.do?sourceCode=16&platform=android";
	public static final String YANGGUANGSUDAI = "http://10.10.236.66:9090/WebContent/XinBaoDaiServlet?carownerCode=CAMS14525990170000275&mobile=13800000001";

	public static final String NEWSIGN = BASECONFIG + "/rest/user/through/newSign";//新签到用户数据
	public static final String SIGN = BASECONFIG + "/rest/user/through/sign";//签到
	public static final String RESCUE = "http://pw.carinsurer.example/WxEngine/mobilePage/ygbx_owners_car/ygbx_fsgjy.html?carOwnerCode=&requestSource=CSH";// 道路救援

	public static final String ENTRUST_ACCREDIT = "http://pw.carinsurer.example/WxEngine/mobilePage/ygbx_insured_information/YgInsuredInformation.html?carOwnerCode=&requestSource=CSH";// 委托授权
	public static final String CLAIMS_INFORMATION = "http://m.carinsurer.example/mobile/claimservice/claim!claimDataList.action?WT.ac_id=QD_ygcshAPP_lipei_Tsuopeiziliaoqingdan ";  //- 索赔资料清单
	public static final String CLAIMS_CALL = "http://m.carinsurer.example/mobile/claimreport/carinsurance/car_claim_report!index.action?WT.ac_id=QD_ygcshAPP_lipei_Tchexianbaoan";  //- 车险报案
	/**
	 * The caller appends the lbType value.
	 */
	public static final String MAINIMAGE = BASECONFIG+"/rest/third/seManage?lbType=";  //获取banner
	public static final String CLAIMS = "http://pw.carinsurer.example/WxEngine/mobilePage/ygbx_onekeycompensation/onekeycompensation.html?carOwnerCode=&requestSource=CSH";// 一键理赔

	public static final String ACCOUNT_MANAGE = "http://pw.carinsurer.example/WxEngine/mobilePage/ygbx_account/insuredAccountQuery.html?carOwnerCode=&requestSource=CSH";// 账户管理

	public static final String bulletin= BASECONFIG+ "/rest/carlive/bulletin";  // 公告

	//活动弹框
	public static final String getActivityPop= BASECONFIG+ "/rest/carlive/homeWindow";

	/**
	 * An absolute literal with its own path, not tied to BASECONFIG the way new_banner is.
	 */
	public static final String new_banner_test = "http://192.168.8.107:8089/suncar/carlive/imgbanner";


	/**
	 * CompensateUrlServlet, CompensateServletNew and this field name three different servlets on
	 * the same BASECONFIGCAR host.
	 */
	public static final String CompensateServlet = BASECONFIGCAR + "/WebContent/CompensateServlet";  //快速理赔
	public static final String KEFUBAODANFUWU = " http://m.carinsurer.example/mobile/wxvipclub/wx_vipclub!index.action?WT.ac_id=QD_APP_kefu_baodanfuwu";

	public static final String ShangShan = BASECONFIG+"/rest/carlive/shangShan";//上善接口

	/**
	 * The caller appends the CarownerCode value.
	 */
	public static final String MYORDER = BASECONFIG+"/rest/NonCar/through/getNopolicys?CarownerCode=";// 查看非车未支付的保单
	public static final String CommonProblems = BASECONFIG+"/rest/user/through/commonProblems";// 常见问题

	public static final String INSURANCEPHONEINFO = BASECONFIG+"/rest/car/through/insurancePhoneInfo";//获取到投保年限

	public static final String rescue                = BASECONFIGCAR+"/WebContent/rescueServlet";// 救援相关

	/**
	 * The bare servlet address; RECURSION_CODE is the same string with a trailing '?'.
	 */
	public static final String REdENVELOPSESERVLET                = BASECONFIGCAR+"/WebContent/RedEnvelopesServlet";// 红包

	public static final String YGBX_SELFCORRECTION_INDEX_NEW = "http://pw.carinsurer.example/WxEngine/mobilePage/ygbx_selfcorrection_change/ygbx_selfcorrection_index_new.html";

	public static final String DOORSTRINGCONTROLLERERVLET = BASECONFIG + "/rest/doorStringController/serachDoorString";

	/**
	 * Has the same path as UPDATEUSERINFO but on a fixed literal host. The two point to different
	 * servers whenever BASECONFIG is set to another host.
	 */
	public static final String UpdateUserInfo = "http://10.10.236.66:9090/rest/user/through/updateUserInfo";// 修改用户信息

	public static final String reportCityServlet = BASECONFIGCAR + "/WebContent/ReportCityServlet";

	/**
	 * Ends in '?', so parameters are appended directly.
	 */
	public static final String BUSSINESSAUTHSERVLET = "https://annualcheck.cx580.com/user/bussinessAuth?";

	//我的好友
	public static final String SerachMyFriendList = BASECONFIG + "/rest/myFriend/serachMyFriendList";
	public static final String SerachHisFriend = BASECONFIG + "/rest/myFriend/serachHisFriend";
	public static final String SerachMyFriendPolicyList = BASECONFIG + "/rest/myFriend/serachMyFriendPolicyList";
	public static final String SerachMyRebateIntegral = BASECONFIG + "/rest/myFriend/serachMyRebateIntegral";

	//UBI
	public static final String UbiNativeServletSunIndex = BASECONFIGCAR + "/WebContent/UbiNativeServlet?actionType=sunIndex";
	/**
	 * The three UbiNativeServlet fields differ only in actionType; added parameters join with '&'.
	 */
	public static final String UbiNativeServletSearchUbiByPage = BASECONFIGCAR + "/WebContent/UbiNativeServlet?actionType=searchUbiByPage";
	public static final String UbiNativeServletDelete = BASECONFIGCAR + "/WebContent/UbiNativeServlet?actionType=delete";

	public static final String ubiIntegraInsert = BASECONFIG + "/rest/car/through/ubiIntegraInsert";

	/**
	 * The caller appends the page value after 'pages='.
	 */
	public static final String SHAREWXPERSON   = BASECONFIG + "/rest/car//through/shareCar?pages=";

	/**
	 * BASECONFIG-relative like most REST fields, with no preset query.
	 */
	public static final String NewFeiChe = BASECONFIG + "/rest/carlive/nonCar";
}
