/*
 * Shows the points-shop goods for four card categories, fetched page by page from a server.
 * Startup first requests the user's points into handler, and only that reply (success or failure)
 * triggers the first goods request, so score is set before any goods reach the adapter. Each goods
 * reply either replaces or extends orignGoodsList, which setInitAdapter regroups by upid before
 * handing it to the adapter. The category buttons and end-of-list scrolling issue further requests
 * and stay disabled until a goods reply re-enables them. onResume refreshes only the score,
 * through a second handler that never reloads goods.
 */
package com.calvolia.mscapp.carlife.scoreshopforyipin;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.basebean.UserSignBean;
import com.calvolia.mscapp.carlife.baseutil.ActivityUtil;
import com.calvolia.mscapp.carlife.baseutil.DialogUtils;
import com.calvolia.mscapp.carlife.baseutil.Macro;
import com.calvolia.mscapp.carlife.http.HomeHttp;
import com.calvolia.mscapp.carlife.scoreshopforyipin.adapter.ScoreShopForYiPinAdapter;
import com.calvolia.mscapp.carlife.scoreshopforyipin.beans.ScoreShopYiPinGoods;
import com.calvolia.mscapp.carlife.scoreshopforyipin.http.ScoreShopForYiPinHttp;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分商城对应易品中的4中卡商品显示页面
 */
@ContentView(R.layout.activity_score_shop_foryipin)
public class ScoreShopForYIPinActivity extends Activity {
	@ViewInject(R.id.score_shop_showgoodforyipin_lv)
	private ListView shopShowGoodlv;
	/**
	 * 返回button
	 */
	@ViewInject(R.id.home_scoreshop_titleback_iv)
	private ImageView backiv;
	@ViewInject(R.id.activity_yipinshop_zhongshihua_card)
	private LinearLayout zhongshihua_ll;
	@ViewInject(R.id.activity_yipinshop_shoujichongzhi_card)
	private LinearLayout shoujichongzhi_ll;
	@ViewInject(R.id.activity_yipinshop_liuliang_card)
	private LinearLayout liuliang_ll;
	@ViewInject(R.id.activity_yipinshop_jingdong_card)
	private LinearLayout jingdong_ll;
	/**
	 * 商城数据请求起始位置
	 */
	private int startPage = 0;
	/**
	 * Set in onScroll to first visible position plus visible count; it equals the adapter count
	 * only when the last row is on screen.
	 */
	private int visibleLastIndex;// 最后的可视项索引
	/**
	 * Empty until a category is clicked, so the first request after startup sends an empty type;
	 * clicks set it to one of the codes below.
	 */
	private String type = "";
	private ScoreShopForYiPinAdapter adapter;
	/**
	 * Category codes sent as type; they are also the upid values setInitAdapter groups by (4 oil
	 * card, 1 phone top-up, 2 data pack, 3 JD card).
	 */
	private String ONE = "1";
	private String TWO = "2";
	private String THREE = "3";
	private String FOUR = "4";
	private DialogUtils dialogUtils;
	private HomeHttp homeHttp;
	/**
	 * Passed to the adapter on every setInitAdapter call, so a refreshed value shows only after
	 * the next goods reply.
	 */
	private String score = "0";// 用户积分，初始为0
	private ScoreShopForYiPinHttp scoreShopForYiPinHttp;
	/**
	 * Holds all pages loaded for the current category; null until the first goods reply arrives.
	 */
	private List<ScoreShopYiPinGoods> orignGoodsList;
	private List<ScoreShopYiPinGoods> newGoodsList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Injection must precede init() and setListener(), which use the injected views.
		ViewUtils.inject(this);// 注入view和事件
		super.onCreate(savedInstanceState);
		ActivityUtil.pushActivtity(this);
		init();
		setListener();
	}

	/**
	 * 初始化
	 */
	private void init() {
		// Cancelled only when a goods success message arrives.
		DialogUtils.showLoadingAnim(this);
		homeHttp = new HomeHttp(this);
		scoreShopForYiPinHttp = new ScoreShopForYiPinHttp(this);
		adapter = new ScoreShopForYiPinAdapter(this);
		shopShowGoodlv.setAdapter(adapter);
		//获取当前用户积分信息,联网失败返回0，返回值赋值给score
		homeHttp.userSignInfo(handler);
	}

	/**
	 * 数据拆分，按upid区分中石化油卡，手机充值卡，流量包，京东卡
	 */
	private void setInitAdapter(List<ScoreShopYiPinGoods> goodslist) {
		// Goods whose upid is none of "1" to "4" fall into no group and are dropped.
		List<ScoreShopYiPinGoods> goodsOil = new ArrayList<>();
		List<ScoreShopYiPinGoods> goodsPhone = new ArrayList<>();
		List<ScoreShopYiPinGoods> goodsLiuliang = new ArrayList<>();
		List<ScoreShopYiPinGoods> goodsCards = new ArrayList<>();
		for (int i = 0; i < goodslist.size(); i++) {
			if (goodslist.get(i).getUpid().equals("4")) {
				goodsOil.add(goodslist.get(i));
			} else if (goodslist.get(i).getUpid().equals("1")) {
				goodsPhone.add(goodslist.get(i));
			} else if (goodslist.get(i).getUpid().equals("2")) {
				goodsLiuliang.add(goodslist.get(i));
			} else if (goodslist.get(i).getUpid().equals("3")) {
				goodsCards.add(goodslist.get(i));
			}
		}
		// Placeholder with id "-1" pads any group of odd size to an even count; e.g. 3 oil goods
		// become 4 entries. The same instance may be added to several groups.
		ScoreShopYiPinGoods tempgoods = new ScoreShopYiPinGoods();
		tempgoods.setName("");
		tempgoods.setPrice("");
		tempgoods.setThumb("");
		tempgoods.setId("-1");
		if (goodsOil.size() % 2 == 1) {
			goodsOil.add(tempgoods);
		}
		if (goodsPhone.size() % 2 == 1) {
			goodsPhone.add(tempgoods);
		}
		if (goodsLiuliang.size() % 2 == 1) {
			goodsLiuliang.add(tempgoods);
		}
		if (goodsCards.size() % 2 == 1) {
			goodsCards.add(tempgoods);
		}
		Log.i("tag", goodsOil.size() + "goodsOil");
		Log.i("tag", goodsPhone.size() + "goodsPhone");
		Log.i("tag", goodsLiuliang.size() + "goodsLiuliang");
		Log.i("tag", goodsCards.size() + "goodsCards");
		// Groups are concatenated in the fixed order oil, phone, data pack, JD card.
		newGoodsList = new ArrayList<>();
		for (int i = 0; i < goodsOil.size(); i++) {
			newGoodsList.add(goodsOil.get(i));
		}
		for (int i = 0; i < goodsPhone.size(); i++) {
			newGoodsList.add(goodsPhone.get(i));
		}
		for (int i = 0; i < goodsLiuliang.size(); i++) {
			newGoodsList.add(goodsLiuliang.get(i));
		}
		for (int i = 0; i < goodsCards.size(); i++) {
			newGoodsList.add(goodsCards.get(i));
		}
		Log.i("tag", newGoodsList.size() + "newGoodsList");
		// An empty result skips setData, so the adapter keeps showing its previous data.
		if (newGoodsList != null && newGoodsList.size() > 0) {
			adapter.setData(score, newGoodsList, goodsOil, goodsPhone,
					goodsLiuliang, goodsCards);
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * 设置相关监听事件
	 */
	private void setListener() {
		backiv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		zhongshihua_ll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Resetting to 0 makes the handler replace orignGoodsList instead of appending.
				startPage = 0;
				type = FOUR;
				scoreShopForYiPinHttp.getScoreShopData(handler, "id", "asc",
						type, "10", String.valueOf(startPage));
				DialogUtils.LoadingNoDataForYiPin(
						ScoreShopForYIPinActivity.this, "中石化油卡",
						R.drawable.scoreshop_oilcard);
				DialogUtils.showLoadingAnim(ScoreShopForYIPinActivity.this);
				// Disabling the buttons stops type and startPage from changing while this request
				// is in flight.
				setButtonFalse();
			}
		});
		shoujichongzhi_ll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				startPage = 0;
				type = ONE;
				scoreShopForYiPinHttp.getScoreShopData(handler, "id", "asc",
						type, "10", String.valueOf(startPage));
				DialogUtils.LoadingNoDataForYiPin(
						ScoreShopForYIPinActivity.this, "手机充值卡",
						R.drawable.scoreshop_phonecard);
				DialogUtils.showLoadingAnim(ScoreShopForYIPinActivity.this);
				setButtonFalse();
			}
		});
		liuliang_ll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				startPage = 0;
				type = TWO;
				scoreShopForYiPinHttp.getScoreShopData(handler, "id", "asc",
						type, "10", String.valueOf(startPage));
				DialogUtils.LoadingNoDataForYiPin(
						ScoreShopForYIPinActivity.this, "流量包",
						R.drawable.scoreshop_flowcard);
				DialogUtils.showLoadingAnim(ScoreShopForYIPinActivity.this);
				setButtonFalse();
			}
		});
		jingdong_ll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				startPage = 0;
				type = THREE;
				scoreShopForYiPinHttp.getScoreShopData(handler, "id", "asc",
						type, "10", String.valueOf(startPage));
				DialogUtils.LoadingNoDataForYiPin(
						ScoreShopForYIPinActivity.this, "京东卡",
						R.drawable.scoreshop_jindongcard);
				DialogUtils.showLoadingAnim(ScoreShopForYIPinActivity.this);
				setButtonFalse();
			}
		});
		shopShowGoodlv.setOnScrollListener(new AbsListView.OnScrollListener() {
			// 滚动状态改变的时候调用
			@Override
			public void onScrollStateChanged(AbsListView arg0, int scrollState) {
				Log.i("tag", adapter.getCount() + "adapter.getCount()");
				// Loads the next page only once scrolling stops with the last row visible; e.g.
				// first 5 plus 5 visible gives 10, matching a count of 10, so startPage goes from
				// 0 to 10.
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
						&& visibleLastIndex == adapter.getCount()) {
					//判断，如果最后一个item在可视区域内，就加载下一页商品数据
					startPage = startPage + 10;
					scoreShopForYiPinHttp.getScoreShopData(handler, "id", "asc",
							type, "10", String.valueOf(startPage));
					// Buttons are disabled during a page load too, so a category switch can't mix
					// with the append.
					setButtonFalse();
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// Updated on every scroll callback; onScrollStateChanged reads it when scrolling
				// stops.
				visibleLastIndex = firstVisibleItem + visibleItemCount;
				Log.i("tag", visibleLastIndex + "visibleLastIndex");
			}

		});

	}

	/**
	 * Re-enabled by setButtonTrue in both goods reply cases of handler.
	 */
	private void setButtonFalse() {
		zhongshihua_ll.setEnabled(false);
		shoujichongzhi_ll.setEnabled(false);
		liuliang_ll.setEnabled(false);
		jingdong_ll.setEnabled(false);
	}

	private void setButtonTrue() {
		zhongshihua_ll.setEnabled(true);
		shoujichongzhi_ll.setEnabled(true);
		liuliang_ll.setEnabled(true);
		jingdong_ll.setEnabled(true);
	}

	/**
	 * Receives both the points reply from init() and every goods reply.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case Macro.SCORESHOPGETGOODSYIPINSUC:// 商品数据获取成功
				DialogUtils.cancleLoadingAnim(ScoreShopForYIPinActivity.this);
				@SuppressWarnings("unchecked")
				List<ScoreShopYiPinGoods> goodslist = (List<ScoreShopYiPinGoods>) msg.obj;
				// A positive startPage means the reply is a further page of the current category,
				// so it is appended; 0 means a fresh category, which replaces the list and returns
				// to the top.
				if (startPage > 0) {
					orignGoodsList.addAll(goodslist);
				} else {
					orignGoodsList = goodslist;
					shopShowGoodlv.smoothScrollToPosition(0);
				}
				// The whole accumulated list is regrouped and padded again on every reply.
				setInitAdapter(orignGoodsList);
				setButtonTrue();
				break;
			// Shows the out-of-stock message and re-enables the buttons.
			case Macro.SCORESHOPGETGOODSYIPINFAI:// 没有商品
				DialogUtils.LoadingNoData(ScoreShopForYIPinActivity.this,
						"抱歉，该商品库存不足");
				DialogUtils.setNoCar(ScoreShopForYIPinActivity.this);
				setButtonTrue();
				break;
			case Macro.USERSIGNSUCCESS:// 用户积分信息获取成功
				UserSignBean signBean = (UserSignBean) msg.obj;
				if (signBean != null) {
					// A null bean falls back to "0", the same as a failed request.
					score = signBean.getTotalIntegral();
				} else {
					score = "0";
				}
				// Startup's first goods request, sent with the current type and startPage.
				scoreShopForYiPinHttp.getScoreShopData(handler, "id", "asc",
						type, "10", String.valueOf(startPage));
				break;
			case Macro.USERSIGNTFAILED:// 用户积分信息获取失败
				score = "0";
				scoreShopForYiPinHttp.getScoreShopData(handler, "id", "asc",
						type, "10", String.valueOf(startPage));
				break;
			default:
				break;
			}
		};
	};

	/**
	 * Updates score only; it reloads no goods and does not refresh the adapter.
	 */
	Handler refreshHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case Macro.USERSIGNSUCCESS:// 用户积分信息获取成功
				UserSignBean signBean = (UserSignBean) msg.obj;
				if (signBean != null) {
					score = signBean.getTotalIntegral();
				} else {
					score = "0";
				}
				break;
			case Macro.USERSIGNTFAILED:// 用户积分信息获取失败
				score = "0";
				break;
			default:
				break;
			}
		};
	};

	@Override
	protected void onResume() {
		// onResume also runs right after onCreate, so first launch sends two points requests, one
		// answered through each handler.
		super.onResume();
		//获取当前用户积分信息,联网失败返回0，返回值赋值给score
		homeHttp.userSignInfo(refreshHandler);
	}
}
