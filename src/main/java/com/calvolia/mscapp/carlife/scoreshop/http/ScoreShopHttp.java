/*
 * Issues the points-shop HTTP requests of the app and turns each JSON reply into a bean or a list,
 * which is posted to a caller-supplied Handler as a Message whose what field is a Macro code.
 * Every public method builds a URL or a PCRequestParams body, sends it asynchronously through one
 * shared HttpUtils, and handles the reply in an anonymous RequestCallBack. Network failures, most
 * non-zero ret values and JSON errors all end in a failure code, and five of the methods map a
 * reply carrying the login prompt message to Macro.RELOGIN. Requests to the through endpoints
 * first attach the session cookie store held in Contant, and several of them pass parameters
 * through DES or decrypt the reply with it.
 */
package com.calvolia.mscapp.carlife.scoreshop.http;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.base.PCRequestParams;
import com.calvolia.mscapp.carlife.baseutil.Macro;
import com.calvolia.mscapp.carlife.newpackage.utils.SystemUtil;
import com.calvolia.mscapp.carlife.scoreshop.beans.ProductDetails;
import com.calvolia.mscapp.carlife.scoreshop.beans.ProductOrder;
import com.calvolia.mscapp.carlife.scoreshop.beans.ProductSelectOrder;
import com.calvolia.mscapp.carlife.scoreshop.beans.ScoreShopAddAddressListItem;
import com.calvolia.mscapp.carlife.scoreshop.beans.ScoreShopGoods;
import com.calvolia.mscapp.carlife.scoreshop.beans.ScoreShopMyAddress;
import com.calvolia.mscapp.carlife.utils.DES;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no per-request state beyond the shared client, so several requests may be in flight at
 * once, each reporting only to the Handler passed with it.
 */
public class ScoreShopHttp {
	
	/**
	 * Used only to build the PCRequestParams for the POST bodies of setOrder, saveMessage and
	 * saveChangeMessage.
	 */
	private Activity context;
	
	/**
	 * Shared by every request this instance sends, so its timeout, its cache setting and any
	 * cookie store set by an earlier call apply to later calls as well.
	 */
	private HttpUtils httpUtils;
	
	/**
	 * The constructor fixes the timeout and cache settings once for the lifetime of the instance.
	 */
	public ScoreShopHttp( Activity context) {
		super();
		this.context = context;
		// 12*1000 gives the client a 12000 ms timeout.
		httpUtils = new HttpUtils(12*1000);
		// A cache expiry of zero keeps GET replies from being served from the client cache, so
		// repeated list or detail queries go back to the server.
		httpUtils.configCurrentHttpCacheExpiry(0);
	}
	
	/**
	 * 查询所有商品
	 */
	public void getAllGoods(final Handler handler,int startRowNum,String minPointNum,String maxPointNum){
		// Asks for a page of ten rows: endRowNum is startRowNum plus nine, so startRowNum 0 asks
		// for rows 0 to 9 and 10 asks for rows 10 to 19. The point bounds are appended as given
		// without URL encoding, so a null argument becomes the text null in the query.
		String url="http://shop.service.example:18686/rest/shop/list?startRowNum="+startRowNum+"&endRowNum="+(startRowNum+9)+
				"&minPointNum="+minPointNum+"&maxPointNum="+maxPointNum;
		
		Log.i("tag",url+"--url--");
		
		httpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				LogUtils.e(arg1, arg0);
				Log.i("tag",arg0+"--e-"+arg1+"--m-");
				
				// A transport failure is reported as SCORESHOPGETGOODSFAI with no payload.
				Message msg=handler.obtainMessage();
				msg.what=Macro.SCORESHOPGETGOODSFAI;
				handler.sendMessage(msg);
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				Log.i("tag","--积分商城列表展示--"+arg0.result+"--m-");
				try {
					// The login prompt is tested before ret, so a session-expired reply yields
					// RELOGIN whatever its ret value is.
					JSONObject jsonObject=new JSONObject(arg0.result);
					//不登陆
					if(jsonObject.optString("message") != null && jsonObject.optString("message").equals("请登录!")){
						
						Message msg=handler.obtainMessage();
						msg.what=Macro.RELOGIN;
						handler.sendMessage(msg);
						
						
					}else {
					
						// getInt throws if ret is missing or not numeric, and the catch then sends
						// FAI; a zero ret whose data is the literal text null, or any non-zero
						// ret, gives SCORESHOPGETGOODSNULL instead.
						if(jsonObject.getInt("ret")==0 && jsonObject.getString("data") != null && (!jsonObject.getString("data").equals("null"))){
							
							JSONObject dataobj = jsonObject.getJSONObject("data");
							// These reads keep nothing; each one throws JSONException when its key
							// is absent, which sends the whole reply to the FAI branch.
							dataobj.getString("ret");
							dataobj.getString("startRowNum");
							dataobj.getString("endRowNum");
							dataobj.getString("sumRowNum");
							// The products come nested as data.products.product, an array of
							// objects.
							JSONObject productsobj = dataobj.getJSONObject("products");
							JSONArray productarray = productsobj.getJSONArray("product");
								
							// An empty product array is treated as a failure rather than as an
							// empty page, so a page with no rows yields FAI, not SUC with an empty
							// list.
							if(productarray!=null && productarray.length()>0){
								
								ScoreShopGoods goods;
								List<ScoreShopGoods> goodslist = new ArrayList<ScoreShopGoods>();
								for(int i=0;i<productarray.length();i++){
									goods = new ScoreShopGoods();
									
									// Every field is read with getString, so one missing key in
									// any product aborts the whole page through the catch.
									String pType=productarray.getJSONObject(i).getString("pType");
									String pno=productarray.getJSONObject(i).getString("pno");
									String name=productarray.getJSONObject(i).getString("name");
									String shopPrice=productarray.getJSONObject(i).getString("shopPrice");
									String image=productarray.getJSONObject(i).getString("image");
									String pid =productarray.getJSONObject(i).getString("pid");
									String storage=productarray.getJSONObject(i).getString("storage");
									String type=productarray.getJSONObject(i).getString("type");
									
									goods.setpType(pType);
									goods.setPno(pno);
									goods.setGoodsName(name);
									// The reply's shopPrice is stored as the goods score, kept as
									// text.
									goods.setGoodsScore(shopPrice);
									goods.setGoodsImgUrl(image);
									goods.setPid(pid);
									goods.setStorage(storage);
									goods.setType(type);
									
									goodslist.add(goods);
								}
								
								// On success msg.obj carries the List of ScoreShopGoods in reply
								// order.
								Message msg=handler.obtainMessage();
								msg.what=Macro.SCORESHOPGETGOODSSUC;
								msg.obj=goodslist;
								handler.sendMessage(msg);
								
							}else {
								Message msg=handler.obtainMessage();
								msg.what=Macro.SCORESHOPGETGOODSFAI;
								handler.sendMessage(msg);
							}
							
						}else {
							Message msg=handler.obtainMessage();
							msg.what=Macro.SCORESHOPGETGOODSNULL;
							handler.sendMessage(msg);
						}
						
					}
					
					
				} catch (JSONException e) {
					// Parse errors, including missing keys, produce the same FAI code as a network
					// failure, so the handler cannot tell them apart.
					e.printStackTrace();
					Message msg=handler.obtainMessage();
					msg.what=Macro.SCORESHOPGETGOODSFAI;
					handler.sendMessage(msg);
				}
				
			}
		});
		
	}
	/**
	 * 商品详情
	 */
	public void getProductDetails(final Handler handler,String pid){
		// pid is appended unencoded, and no cookie store is set here, unlike the through
		// endpoints.
		String url="http://shop.service.example:18686/rest/shop/giftDetail?pid="+pid;
		httpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				LogUtils.e(arg1, arg0);
				Message msg=handler.obtainMessage();
				msg.what=Macro.SCORESHOPGETPRODUCTDETAILFAI;
				handler.sendMessage(msg);
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				Log.i("tag","商品详情页面(商品详情)--------"+arg0.result);
				try {
					JSONObject jsonObject=new JSONObject(arg0.result);
					
					//没登陆
					if(jsonObject.optString("message") != null && jsonObject.optString("message").equals("请登录!")){
						
						Message msg=handler.obtainMessage();
						msg.what=Macro.RELOGIN;
						handler.sendMessage(msg);
						
					}else {
						// optInt returns 0 when ret is absent, so a reply without ret is handled
						// as a success and then stands or falls on the data keys below.
						if(jsonObject.optInt("ret")==0){
							
							// getJSONObject throws when data or product is missing, so those cases
							// reach FAI through the catch.
							JSONObject dataobj=jsonObject.getJSONObject("data");
							dataobj.getString("ret");
							JSONObject productsobj = dataobj.getJSONObject("product");
							if(productsobj!=null){
								
								ProductDetails detail=new ProductDetails();
								
								// All eight fields are read with getString, so any missing one
								// sends the reply to the catch.
								String name=productsobj.getString("name");
								String shopPrice=productsobj.getString("shopPrice");
								String image =productsobj.getString("image");
								String pDesc=productsobj.getString("pDesc");
								String pid =productsobj.getString("pid");
								String pno =productsobj.getString("pno");
								String storage=productsobj.getString("storage");
								String pType = productsobj.getString("pType");
								
								detail.setName(name);
								detail.setShopPrice(shopPrice);
								detail.setImage(image);
								detail.setpDesc(pDesc);
								detail.setPid(pid);
								detail.setPno(pno);
								detail.setStorage(storage);
								detail.setpType(pType);
								
								// On success msg.obj is a single ProductDetails.
								Message msg=handler.obtainMessage();
								msg.what=Macro.SCORESHOPGETPRODUCTDETAILSUC;
								msg.obj=detail;
								handler.sendMessage(msg);
								
							}else {
								
								Message msg=handler.obtainMessage();
								msg.what=Macro.SCORESHOPGETPRODUCTDETAILFAI;
								handler.sendMessage(msg);
							}
							
						}else {
							
							Message msg=handler.obtainMessage();
							msg.what=Macro.SCORESHOPGETPRODUCTDETAILFAI;
							handler.sendMessage(msg);
						}
						
					}
					
					
				} catch (JSONException e) {
					e.printStackTrace();
					Message msg=handler.obtainMessage();
					msg.what=Macro.SCORESHOPGETPRODUCTDETAILFAI;
					handler.sendMessage(msg);
				}
				
			}
			
		});
		
	}
	
	/**
	 * Fetches the receiver addresses for the session in Contant.cookieStore; the whole reply body
	 * is DES-decrypted before parsing and its data field is decrypted a second time.
	 */
	public void getAddress(final Handler handler){
		
		httpUtils.configCookieStore(Contant.cookieStore);
		// Here versionNo is sent as plain text, while deleteAddress encrypts it.
		String url="http://shop.service.example:18686/rest/shop/through/getReceivers?versionNo="+SystemUtil.getAppVersion();
		httpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				Message msg=handler.obtainMessage();
				msg.what=Macro.SCORESHOPGETADDRESSFAI;
				handler.sendMessage(msg);
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				String result = arg0.result;
				// DES.urlDecrypt runs on the raw body first, so the JSON, including the login
				// prompt check, is read from the decrypted text.
				result = DES.urlDecrypt(result);
				
				Log.i("tag","收货地址页面(查询收货地址)--------"+result);
				try {
					JSONObject jsonObject = new JSONObject(result);	//明文 明文 明文 明文
					//没登陆
					if(jsonObject.optString("message") != null && jsonObject.optString("message").equals("请登录!")){
						
						Message msg=handler.obtainMessage();
						msg.what=Macro.RELOGIN;
						handler.sendMessage(msg);
						
					}else {
						// The list is created before ret is tested so that both branches can send
						// it.
						List<ScoreShopMyAddress> list=new ArrayList<ScoreShopMyAddress>();
						ScoreShopMyAddress address;
						if(jsonObject.optInt("ret")==0){
							
							/**数据解密*/
							String data = jsonObject.getString("data");
							// data is itself an encrypted string; once decrypted it has to parse
							// as a JSON array of address objects, or the catch sends FAI.
							data = DES.urlDecrypt(data);
							
							JSONArray dataarray = new JSONArray(data);
							for(int i=0;i<dataarray.length();i++){
								address=new ScoreShopMyAddress();
								
								// The server's country fields fill the bean's district fields, and
								// zipCode fills youZhengBianMa, so the keys differ from the setter
								// names.
								String districtName=dataarray.getJSONObject(i).getString("countryName");
								String phone =dataarray.getJSONObject(i).getString("linkPhone");
								String remark = dataarray.getJSONObject(i).getString("remark");
								String cityName = dataarray.getJSONObject(i).getString("cityName");
								
								String provinceCode = dataarray.getJSONObject(i).getString("provinceCode");
								String cityCode = dataarray.getJSONObject(i).getString("cityCode");
								String districtCode = dataarray.getJSONObject(i).getString("countryCode");
								String provinceName=dataarray.getJSONObject(i).getString("provinceName");
								String id = dataarray.getJSONObject(i).getString("id");
								String emailAddress=dataarray.getJSONObject(i).getString("email");
								String AddressInfo=dataarray.getJSONObject(i).getString("addressInfo");
								String youZhengBianMa = dataarray.getJSONObject(i).getString("zipCode");
								String name=dataarray.getJSONObject(i).getString("linkName");
								String carownerName = dataarray.getJSONObject(i).getString("carownerName");
								
								address.setDistrictName(districtName);
								address.setPhone(phone);
								address.setRemark(remark);
								address.setCityName(cityName);
								
								address.setProvinceCode(provinceCode);
								address.setCityCode(cityCode);
								address.setDistrictCode(districtCode);
								address.setProvinceName(provinceName);
								
								address.setId(id);
								address.setEmainAddress(emailAddress);
								address.setAddress(AddressInfo);
								address.setYouZhengBianMa(youZhengBianMa);
								address.setName(name);
								address.setCarownerName(carownerName);
								
								list.add(address);
							}
							
							Message msg=handler.obtainMessage();
							msg.what=Macro.SCORESHOPGETADDRESSSUC;
							msg.obj=list;
							handler.sendMessage(msg);
						
						}else {
							// A non-zero ret is reported with the success code and an empty list,
							// so the caller shows no addresses rather than an error; only
							// transport and JSON errors give SCORESHOPGETADDRESSFAI.
							Message msg=handler.obtainMessage();
							msg.what=Macro.SCORESHOPGETADDRESSSUC;
							msg.obj=list;
							handler.sendMessage(msg);
						}
						
					}
					
				} catch (JSONException e) {
					e.printStackTrace();
					Message msg=handler.obtainMessage();
					msg.what=Macro.SCORESHOPGETADDRESSFAI;
					handler.sendMessage(msg);
				}
				
			}
			
		});
		
	}
	/**
	 * 删除收货地址
	 * @param handler
	 * @param id 
	 */
	public void deleteAddress(final Handler handler ,String id){
		
		// Deletes one receiver address by id. Unlike the other calls, id and versionNo go through
		// DES.encrypt rather than urlEncrypt and are placed into the query string as returned.
		httpUtils.configCookieStore(Contant.cookieStore);
		String url="http://shop.service.example:18686/rest/shop/through/deleteReceiver?id="+
				DES.encrypt(id)+"&versionNo="+DES.encrypt(SystemUtil.getAppVersion());
		
		httpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				Message msg=handler.obtainMessage();
				msg.what=Macro.SCORESHOPDELETEADDRESSFAI;
				handler.sendMessage(msg);
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				Log.i("tag","货地址页面(删除地址)--------"+arg0.result);
				try {
					// The reply is parsed as plain JSON with no login check; the outcome rests on
					// ret alone, and optInt yields 0 for a missing ret, which counts as deleted.
					JSONObject jsonObject=new JSONObject(arg0.result);
					if(jsonObject.optInt("ret")==0){
						Message msg=handler.obtainMessage();
						msg.what=Macro.SCORESHOPDELETEADDRESSSUC;
						handler.sendMessage(msg);
					}else {
						Message msg=handler.obtainMessage();
						msg.what=Macro.SCORESHOPDELETEADDRESSFAI;
						handler.sendMessage(msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					
					Message msg=handler.obtainMessage();
					msg.what=Macro.SCORESHOPDELETEADDRESSFAI;
					handler.sendMessage(msg);
				}
			}
		});
	}
	/**
	 * 下单
	 */
	public void setOrder(final Handler handler,String pid,String selectName,String selectAddress,
			String selectPhone,String selectEmainAddress,String shopPrice,String postCode,
			String selectProvinceCode,String selectProvinceName,
			String selectCityCode,String selectCityName,
			String selectDistrictCode,String selectDistrictName,
			String proDuctName,String pno,String selectId,String ptype){
		
		// Places an order for product pid with the chosen address; the fields go in a POST body
		// built by PCRequestParams, in plain text apart from sign.
		httpUtils.configCookieStore(Contant.cookieStore);
		String url="http://shop.service.example:18686/rest/shop/through/doOrder";
		Log.i("tag",url+"====url");
		Log.i("tag",Contant.userCode+"====Contant.userCode");
		Log.i("tag",selectProvinceCode+"====selectProvinceCode");
		Log.i("tag",selectProvinceName+"====selectProvinceName");
		
		
		PCRequestParams params = new PCRequestParams(context) ;
		
		// hid is the user code held in Contant, so that value must be set before ordering.
		params.addBodyParameter("hid", Contant.userCode);
		params.addBodyParameter("pid", pid);
		// The quantity is fixed at one; this method offers no way to order more.
		params.addBodyParameter("buyNum", "1");
		// selectPhone fills both mobile and contactMobile.
		params.addBodyParameter("mobile", selectPhone);
		
		params.addBodyParameter("provinceCode", selectProvinceCode);
		params.addBodyParameter("provinceName", selectProvinceName);
		params.addBodyParameter("cityCode", selectCityCode);
		params.addBodyParameter("cityName", selectCityName);
		params.addBodyParameter("districtCode", selectDistrictCode);
		params.addBodyParameter("districtName", selectDistrictName);
		
		params.addBodyParameter("address", selectAddress);
		params.addBodyParameter("name", selectName);
		params.addBodyParameter("contactMobile", selectPhone);
		params.addBodyParameter("emailAddress", selectEmainAddress);
		// The price is sent negated by prefixing a minus sign, so a shopPrice of 200 is sent as
		// -200.
		params.addBodyParameter("shopPrice", "-"+shopPrice);
		params.addBodyParameter("postcode", postCode);
		
		params.addBodyParameter("productName", proDuctName);
		params.addBodyParameter("pno", pno);
		// The remark field carries selectId, not a free-text note.
		params.addBodyParameter("remark", selectId);
		params.addBodyParameter("ptype", ptype);
		
		// sign is the DES encryption of the fixed text doOrder; if encryption throws, the
		// exception is only printed and the request is sent without sign.
		try {
			params.addBodyParameter("sign", DES.encrypt("doOrder"));
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		
		Log.i("tag",ptype+"====ptype");
		
		// The outcome is reported only from this callback; the method returns before the server
		// answers.
		httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				Log.i("tag",arg0+"e"+arg1+"msg");
				Message msg=handler.obtainMessage();
				msg.what=Macro.SCORESHOPORDERFAI;
				handler.sendMessage(msg);
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				Log.i("tag",arg0.result);
				try {
					JSONObject jsonObject=new JSONObject(arg0.result);
					
					//没登陆
					if(jsonObject.optString("message") != null && jsonObject.optString("message").equals("请登录!")){
						
						Message msg=handler.obtainMessage();
						msg.what=Macro.RELOGIN;
						handler.sendMessage(msg);
						
					}else {
						// optInt gives 0 for a missing ret, so such a reply is handled as accepted
						// and then depends on the data keys.
						if(jsonObject.optInt("ret")==0){
							
							// Missing data, or any of its four keys, throws and ends in
							// SCORESHOPORDERFAI through the catch.
							JSONObject dataobj=jsonObject.getJSONObject("data");
							if(dataobj!=null){
								
								ProductOrder order=new ProductOrder();
								// The inner ret and errMsg are passed on unchanged in the
								// ProductOrder and are not tested here, so the handler receives
								// SCORESHOPORDERSUC whatever they contain.
								String ret=dataobj.getString("ret");
								String orderno=dataobj.getString("orderno");
								String totalIntegral =dataobj.getString("totalIntegral");
								String errMsg=dataobj.getString("errMsg");
								
								order.setRet(ret);
								order.setOrderno(orderno);
								order.setTotalIntegral(totalIntegral);
								order.setErrMsg(errMsg);
								
								Message msg=handler.obtainMessage();
								msg.what=Macro.SCORESHOPORDERSUC;
								msg.obj=order;
								handler.sendMessage(msg);
								
							}else {
								Log.i("tag","null==");
								Message msg=handler.obtainMessage();
								msg.what=Macro.SCORESHOPORDERFAI;
								handler.sendMessage(msg);
							}
							
						}else {
							
							Log.i("tag","ret===!=0");
							// For the out-of-stock message the text itself is put in msg.obj so
							// the handler can show it; other non-zero replies send FAI with obj
							// left null.
							if(jsonObject.optString("message") != null && jsonObject.optString("message").equals("库存不足")){
								Message msg=handler.obtainMessage();
								msg.what=Macro.SCORESHOPORDERFAI;
								msg.obj="库存不足";
								handler.sendMessage(msg);
								
							}else {
								Message msg=handler.obtainMessage();
								msg.what=Macro.SCORESHOPORDERFAI;
								handler.sendMessage(msg);
								
							}
						}
					}
					
					
				} catch (JSONException e) {
					e.printStackTrace();
					Log.i("tag","e==="+"e"+e);
					
					Message msg=handler.obtainMessage();
					msg.what=Macro.SCORESHOPORDERFAI;
					handler.sendMessage(msg);
				}
				
			}
			
		});
		
	}
	/**
	 * 选择地址(市\区)
	 */
	public void getSelectMessage(final Handler handler,String code){
		
		// Fetches region entries for the given code, each with name, code and parentCode; the code
		// goes unencoded into agenCyCode and no cookie store is set.
		String url="http://shop.service.example:18686/rest/shop/getProvince?agenCyCode="+code;
		Log.i("tag","选择城市(添加地址页面)--------http://shop.service.example:18686/rest/shop/getProvince?agenCyCode="+code);
		
		httpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				Log.i("tag","选择城市(添加地址页面)---arg0-----"+arg0+"-arg1--"+arg1);
				
				Message msg=handler.obtainMessage();
				msg.what=Macro.SCORESHOPGETSELECTMESSAGEFAI;
				handler.sendMessage(msg);
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				try {
					JSONObject jsonObject=new JSONObject(arg0.result);
					
					// No login check is made; a missing ret counts as 0, and the reply then
					// depends on data being an array.
					if(jsonObject.optInt("ret")==0){
						
						// getJSONArray throws if data is missing or not an array, which reaches
						// FAI through the catch; an empty array gives SUC with an empty list,
						// unlike getAllGoods.
						JSONArray dataarray=jsonObject.getJSONArray("data");
						if(dataarray!=null){
							
							ScoreShopAddAddressListItem item;
							List<ScoreShopAddAddressListItem> list=new ArrayList<ScoreShopAddAddressListItem>();
							for(int i=0;i<dataarray.length();i++){
								item=new ScoreShopAddAddressListItem();
								String name=dataarray.getJSONObject(i).getString("name");
								// This local code shadows the method parameter of the same name
								// inside the callback.
								String code=dataarray.getJSONObject(i).getString("code");
								String parentCode=dataarray.getJSONObject(i).getString("parentCode");
								
								item.setName(name);
								item.setCode(code);
								item.setParentCode(parentCode);
								
								list.add(item);
							}
							
							Log.i("tag","选择城市(添加地址页面)---dataarray-suc----");
							// msg.obj is the list of ScoreShopAddAddressListItem in reply order.
							Message msg=handler.obtainMessage();
							msg.what=Macro.SCORESHOPGETSELECTMESSAGESUC;
							msg.obj=list;
							handler.sendMessage(msg);
							
						}else {
							Log.i("tag","选择城市(添加地址页面)---dataarray-null----");
							Message msg=handler.obtainMessage();
							msg.what=Macro.SCORESHOPGETSELECTMESSAGEFAI;
							handler.sendMessage(msg);
						}
						
					}else {
						Log.i("tag","选择城市(添加地址页面)---ret-00----");
						Message msg=handler.obtainMessage();
						msg.what=Macro.SCORESHOPGETSELECTMESSAGEFAI;
						handler.sendMessage(msg);
					}
					
					
				} catch (JSONException e) {
					e.printStackTrace();
					Log.i("tag","选择城市(添加地址页面)---e-----"+e);
					
					Message msg=handler.obtainMessage();
					msg.what=Macro.SCORESHOPGETSELECTMESSAGEFAI;
					handler.sendMessage(msg);
					
				}
			}
				
		});
	
		
	}
	/**
	 * 保存信息
	 */
	public void saveMessage(final Handler handler,String address,String cityCode,String cityName,
			String countryCode,String countryName,String mail,String name,String phoneNum,String provinceCode,String provinceName,
			String youZhengNum){
		
		// Creates a receiver address; every body field, the version included, is passed through
		// DES.urlEncrypt before it is added.
		httpUtils.configCookieStore(Contant.cookieStore);
		String url="http://shop.service.example:18686/rest/shop/through/insertReceivers";		
		PCRequestParams params = new PCRequestParams(context) ;
		
		
		params.addBodyParameter("addressInfo", DES.urlEncrypt(address));
		// carownerName comes from Contant.userName, not from a parameter, so that value must be
		// set before this call.
		params.addBodyParameter("carownerName", DES.urlEncrypt(Contant.userName));
		Log.i("tag",Contant.userName+"Contant.userName");
		params.addBodyParameter("cityCode", DES.urlEncrypt(cityCode));
		params.addBodyParameter("cityName", DES.urlEncrypt(cityName));
		// The district is sent under the countryCode and countryName keys, the same keys
		// getAddress reads back into the district fields.
		params.addBodyParameter("countryCode", DES.urlEncrypt(countryCode));
		params.addBodyParameter("countryName", DES.urlEncrypt(countryName));
		params.addBodyParameter("email", DES.urlEncrypt(mail));
		params.addBodyParameter("linkName", DES.urlEncrypt(name));
		params.addBodyParameter("linkPhone", DES.urlEncrypt(phoneNum));
		params.addBodyParameter("provinceCode", DES.urlEncrypt(provinceCode));
		params.addBodyParameter("provinceName", DES.urlEncrypt(provinceName));
		params.addBodyParameter("zipCode", DES.urlEncrypt(youZhengNum));
		params.addBodyParameter("versionNo", DES.urlEncrypt(SystemUtil.getAppVersion()));
		
		Log.i("tag",params.toString()+";;;;");
		
		httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				Message msg=handler.obtainMessage();
				msg.what=Macro.SCORESHOPADDADDRESSSAVEFAI;
				handler.sendMessage(msg);
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				try {
					JSONObject jsonObject=new JSONObject(arg0.result);
					// Only ret decides the result; there is no login check, and a missing ret
					// counts as 0 and so as saved.
					if(jsonObject.optInt("ret")==0){
						
						Message msg=handler.obtainMessage();
						msg.what=Macro.SCORESHOPADDADDRESSSAVESUC;
						handler.sendMessage(msg);
						
					}else {
						
						Message msg=handler.obtainMessage();
						msg.what=Macro.SCORESHOPADDADDRESSSAVEFAI;
						handler.sendMessage(msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					
					Message msg=handler.obtainMessage();
					msg.what=Macro.SCORESHOPADDADDRESSSAVEFAI;
					handler.sendMessage(msg);
				}
			}
			
		});
		
	}
	/**
	 * 保存修改
	 */
	public void saveChangeMessage(final Handler handler,String typeId,String address,String cityCode,String cityName,
			String countryCode,String countryName,String mail,String name,String phoneNum,String provinceCode,String provinceName,
			String youZhengNum){
		
		// Updates an existing receiver address; the body matches saveMessage field for field plus
		// typeId sent as id, all passed through DES.urlEncrypt, and the result uses the CHANGESAVE
		// codes.
		httpUtils.configCookieStore(Contant.cookieStore);
		String url="http://shop.service.example:18686/rest/shop/through/updateReceivers";		
		
		PCRequestParams params = new PCRequestParams(context);
		
		params.addBodyParameter("id", DES.urlEncrypt(typeId));
		params.addBodyParameter("addressInfo", DES.urlEncrypt(address));
		params.addBodyParameter("carownerName", DES.urlEncrypt(Contant.userName));
		Log.i("tag",Contant.userName+"Contant.userName");
		params.addBodyParameter("cityCode", DES.urlEncrypt(cityCode));
		params.addBodyParameter("cityName", DES.urlEncrypt(cityName));
		params.addBodyParameter("countryCode", DES.urlEncrypt(countryCode));
		params.addBodyParameter("countryName", DES.urlEncrypt(countryName));
		params.addBodyParameter("email", DES.urlEncrypt(mail));
		params.addBodyParameter("linkName", DES.urlEncrypt(name));
		params.addBodyParameter("linkPhone", DES.urlEncrypt(phoneNum));
		params.addBodyParameter("provinceCode", DES.urlEncrypt(provinceCode));
		params.addBodyParameter("provinceName", DES.urlEncrypt(provinceName));
		params.addBodyParameter("zipCode", DES.urlEncrypt(youZhengNum));
		params.addBodyParameter("versionNo", DES.urlEncrypt(SystemUtil.getAppVersion()));
		
		Log.i("tag",params.toString()+";;;;");
		
		httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				Message msg=handler.obtainMessage();
				msg.what=Macro.SCORESHOPADDADDRESSCHANGESAVEFAI;
				handler.sendMessage(msg);
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {	
				try {
					JSONObject jsonObject=new JSONObject(arg0.result);
					// As in saveMessage, a missing ret is read as 0 and reported as
					// SCORESHOPADDADDRESSCHANGESAVESUC.
					if(jsonObject.optInt("ret")==0){
						
						Message msg=handler.obtainMessage();
						msg.what=Macro.SCORESHOPADDADDRESSCHANGESAVESUC;
						handler.sendMessage(msg);
						
					}else {
						
						Message msg=handler.obtainMessage();
						msg.what=Macro.SCORESHOPADDADDRESSCHANGESAVEFAI;
						handler.sendMessage(msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Message msg=handler.obtainMessage();
					msg.what=Macro.SCORESHOPADDADDRESSCHANGESAVEFAI;
					handler.sendMessage(msg);
				}
			}
			
		});
		
	}
	
	/**
	 * 查询订单
	 */
	public void selectOrder(final Handler handler){
		
		// Lists the orders for Contant.userCode; the range is fixed to startRowNum 0 and endRowNum
		// 10, so there is no paging.
		httpUtils.configCookieStore(Contant.cookieStore);		
		// hid goes through DES.urlEncrypt but versionNo through DES.encrypt, and both are placed
		// into the query as returned.
		String url="http://shop.service.example:18686/rest/shop/through/getOrder?endRowNum=10&hid="+
				DES.urlEncrypt(Contant.userCode)+"&versionNo="+
				DES.encrypt(SystemUtil.getAppVersion())+"&startRowNum=0";
		
		Log.i("tag",Contant.userCode+"====Contant.userCode");
		Log.i("tag",url+"==url");
		
		httpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				Log.i("tag",arg1+"==url"+arg0);
				
				Message msg=handler.obtainMessage();
				msg.what=Macro.SCORESHOPSELECTORDERFAI;
				handler.sendMessage(msg);
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				try {
					Log.i("tag",arg0.result);
					JSONObject jsonObject=new JSONObject(arg0.result);
					//没登陆
					if(jsonObject.optString("message") != null && jsonObject.optString("message").equals("请登录!")){
						
						Message msg=handler.obtainMessage();
						msg.what=Macro.RELOGIN;
						handler.sendMessage(msg);
						
					}else {
						if(jsonObject.optInt("ret")==0){
							
							/**数据解密*/
							String data = jsonObject.getString("data");
							// As in getAddress, data is an encrypted string, and here it must
							// decrypt to a JSON object that holds the row counts and orders.order.
							data = DES.urlDecrypt(data);
							
							JSONObject dataobj = new JSONObject(data);
							// These results are discarded; a missing key throws and the reply ends
							// in FAI.
							dataobj.getString("ret");
							dataobj.getString("startRowNum");
							dataobj.getString("endRowNum");
							dataobj.getString("sumRowNum");
							JSONObject ordersobj = dataobj.getJSONObject("orders");
							JSONArray orderarray = ordersobj.getJSONArray("order");
							if(orderarray!=null && orderarray.length()>0){
								ProductSelectOrder order;
								List<ProductSelectOrder> productSelectOrders=new ArrayList<ProductSelectOrder>();
								for(int i=0;i<orderarray.length();i++){
									order=new ProductSelectOrder();
									
									// get(...).toString() accepts numbers or strings, so a numeric
									// points or time value becomes its decimal text and a JSON
									// null becomes the text null.
									String type=orderarray.getJSONObject(i).get("type").toString();
									String time=orderarray.getJSONObject(i).get("time").toString();
									String pname=orderarray.getJSONObject(i).get("pname").toString();
									String points=orderarray.getJSONObject(i).get("points").toString();
									String orderno=orderarray.getJSONObject(i).get("orderno").toString();
									String pid=orderarray.getJSONObject(i).get("pid").toString();
									String image=orderarray.getJSONObject(i).get("image").toString();
									
									order.setType(type);
									order.setTime(time);
									order.setPname(pname);
									order.setPoints(points);
									order.setOrderno(orderno);
									order.setPid(pid);
									order.setImage(image);
									
									productSelectOrders.add(order);
									
								}
								Log.i("tag","setAdapter(adapter)+hander");
								Message msg=handler.obtainMessage();
								msg.what=Macro.SCORESHOPSELECTORDERSUC;
								msg.obj=productSelectOrders;
								handler.sendMessage(msg);
							}else {
								Log.i("tag","setAdapter(adapter)+hander--");
								Message msg=handler.obtainMessage();
								msg.what=Macro.SCORESHOPSELECTORDERFAI;
								handler.sendMessage(msg);
							}
						}else {
							Log.i("tag","setAdapter(adapter)+hander==");
							
							Message msg=handler.obtainMessage();
							msg.what=Macro.SCORESHOPSELECTORDERFAI;
							handler.sendMessage(msg);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Log.i("tag","setAdapter(adapter)+hander mbd"+e);
					
					Message msg=handler.obtainMessage();
					msg.what=Macro.SCORESHOPSELECTORDERFAI;
					handler.sendMessage(msg);
				}
				
			}
			
		});
				
	}

}
