/*
 * Shows a user's points history in a paged, pull-to-refresh list, filtered by category: all,
 * expenses, income or referral rebates. A drop-down panel slides in to pick the category. The
 * picked label's text selects the type, resets every page counter to 1 and asks PersonHttp for
 * page 1. Replies arrive as messages on the handler, which closes the loading dialog and then
 * either shows the returned page or, on the fail code, steps the page counter back. TYPE and the
 * pages array are the shared state that the selector, the list listener and the handler all read
 * to decide which request to repeat.
 */
package com.calvolia.mscapp.carlife.personalview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.adapter.lIntegralDetailAdapter;
import com.calvolia.mscapp.carlife.baseutil.ActivityUtil;
import com.calvolia.mscapp.carlife.baseutil.DialogUtils;
import com.calvolia.mscapp.carlife.baseutil.Macro;
import com.calvolia.mscapp.carlife.basewidget.XListView;
import com.calvolia.mscapp.carlife.http.PersonHttp;
import com.calvolia.mscapp.carlife.personal.bean.DetailModel;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

/**
 * 积分明细页面
 */
@ContentView(R.layout.activity_personal_integral_detail)
public class PersonalIntegralDetailActivity extends Activity {

	@ViewInject(R.id.personal_detail_back_iv)
	ImageView backView;

	@ViewInject(R.id.personal_detail_all_tv)
	TextView alltv;
	@ViewInject(R.id.personal_detail_exchange_tv)
	TextView exchangetv;
	@ViewInject(R.id.personal_detail_income_tv)
	TextView incometv;

	@ViewInject(R.id.personal_detail_selecttitle_fl)
	FrameLayout selectfl;
	@ViewInject(R.id.personal_detail_select_all_fl)
	FrameLayout allfl;
	@ViewInject(R.id.personal_detail_select_exchange_fl)
	FrameLayout exchangefl;
	@ViewInject(R.id.personal_detail_select_income_fl)
	FrameLayout incomefl;
	@ViewInject(R.id.layout_recommend)
	FrameLayout layout_recommend;
	@ViewInject(R.id.tv_recommend)
	TextView tv_recommend;
	
	/**
	 * Full-screen container of the category panel: while it is VISIBLE the panel is open, and a
	 * tap on it outside the choices closes the panel.
	 */
	@ViewInject(R.id.personal_detail_select_ll)
	LinearLayout selectll;
	/**
	 * Inner part of the panel that actually slides; the two animations move this view, not
	 * selectll.
	 */
	@ViewInject(R.id.personal_detail_select_anim_ll)
	LinearLayout selectAnimll;
	
	@ViewInject(R.id.personal_detail_titletext_tv)
	TextView title_tv;

	@ViewInject(R.id.personal_detail_selecttitle_iv)
	ImageView selectiv;

	@ViewInject(R.id.personal_detail_selecttitle_tv)
	TextView selecttv;

	@ViewInject(R.id.personal_detail_show_lv)
	XListView listView;

	@ViewInject(R.id.personal_detail_shownodata_tv)
	TextView noData_tv;

	private lIntegralDetailAdapter integralDetailAdapter;

	private ArrayList<DetailModel> detailModelsAll;
	private ArrayList<DetailModel> detailModelsIncome;
	private ArrayList<DetailModel> detailModelsExpend;
	private ArrayList<DetailModel> recommendList;
	
	
	private Dialog dialogC;

	private PersonHttp personHttp;

	private String tempstr;
	
	//获取数据的类型：字符串，加载时切换
	private String[] types = { "all", "expend", "income" ,"other"};
	//每种类型当前的页码，加载时+1
	private int[] pages = { 1, 1, 1 ,1};
	// 默认为全部，即第一项 0，
	private String TYPE = types[0];
	/**
	 * Slides the panel down into place when it opens; animationback slides it up and hides
	 * selectll when it ends.
	 */
	private TranslateAnimation animation ;
	private TranslateAnimation animationback ;
	
	Intent intent;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Injection runs before super.onCreate so the @ContentView layout is set and every
		// @ViewInject field is bound before init touches them.
		ViewUtils.inject(this);
		super.onCreate(savedInstanceState);
		ActivityUtil.pushActivtity(this);

		// init must run before setListener, because the animations that the listeners start are
		// created in init.
		init();
		setListener();
	}

	/**
	 * Puts the screen in its empty state: the no-data text is shown and the list hidden until the
	 * first successful reply. It then starts the first "all" request at page 1.
	 */
	private void init() {
		setInitAnimation();
		
		noData_tv.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
		
		selectll.setVisibility(View.GONE);
		selectfl.setVisibility(View.VISIBLE);

		detailModelsAll = new ArrayList<DetailModel>();
		detailModelsIncome = new ArrayList<DetailModel>();
		detailModelsExpend = new ArrayList<DetailModel>();
		recommendList = new ArrayList<DetailModel>();
		integralDetailAdapter = new lIntegralDetailAdapter(this);

		// Each page is a separate request: pull-up means next page and pull-down means previous
		// page, both handled by listener.
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(listener);

		personHttp = new PersonHttp(this);
		//默认显示选择条目是第一项，全部
		personHttp.getIntegralDetails(handler, pages[0], TYPE);

		
		// 正在加载
		DialogUtils.createLoadingDialog(PersonalIntegralDetailActivity.this,
				"正在加载");
	}

	/**
	 * 设置动画
	 */
	private void setInitAnimation() {
		// Y moves from -1 to 0 times the view's own height, so the panel starts exactly one
		// panel-height above its place and decelerates into it over 500 ms.
		animation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, -1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f); 
		
		animation.setInterpolator(new DecelerateInterpolator());
		animation.setDuration(500);
		

		// Reverse of the opening move: from 0 to -1 times its own height, so the panel slides back
		// up out of sight.
		animationback = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, -1.0f); 
		
		animationback.setInterpolator(new DecelerateInterpolator());
		animationback.setDuration(500);
		animationback.setAnimationListener(new AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation arg0) {
			}
			
			@Override
			public void onAnimationRepeat(Animation arg0) {
			}
			
			@Override
			public void onAnimationEnd(Animation arg0) {
				// selectll stays visible during the slide and is hidden only here, so the closing
				// motion can be seen; selectfl's click handler treats GONE as "closed".
				selectll.setVisibility(View.GONE);
			}
		});
		
	}

	/**
	 * 设置监听器
	 */
	private void setListener() {
		
		//返回按钮
		backView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		
		//切换数据按钮
		selectfl.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				//如果没有显示下方内容
				if (selectll.getVisibility() == View.GONE) {
					selectiv.setImageResource(R.drawable.jifen_arrow_);
					selectll.setVisibility(View.VISIBLE);
					selectAnimll.startAnimation(animation);
				}  
				//如果已经显示下方内容
				else {
					selectiv.setImageResource(R.drawable.jifen_arrow);
					selectAnimll.startAnimation(animationback);
				}
			}
		});
		
		selectll.setOnClickListener(new  OnClickListener() {	
			@Override
			public void onClick(View v) {
				selectiv.setImageResource(R.drawable.jifen_arrow);
				selectAnimll.startAnimation(animationback);
			}
		});
		
		//选择全部
		alltv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				refreshAdapter(alltv);
			}
		});

		//选择支出
		exchangetv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				refreshAdapter(exchangetv);
			}
		});

		//选择收入
		incometv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				refreshAdapter(incometv);
			}
		});

		//选择推荐返利收入
		layout_recommend.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				refreshAdapter(tv_recommend);
			}
		});
		
	}

	/**
	 * 根据点击条目，重新刷新数据
	 * 
	 * @param textView
	 */
	private void refreshAdapter(TextView textView) {
		selectiv.setImageResource(R.drawable.jifen_arrow);

		allfl.setBackgroundColor(Color.WHITE);
		exchangefl.setBackgroundColor(Color.WHITE);
		incomefl.setBackgroundColor(Color.WHITE);
		alltv.setTextColor(Color.BLACK);
		exchangetv.setTextColor(Color.BLACK);
		incometv.setTextColor(Color.BLACK);
		layout_recommend.setBackgroundColor(Color.WHITE);
		tv_recommend.setTextColor(Color.BLACK);

		noData_tv.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
		selectll.setVisibility(View.GONE);

		// The category is chosen by the label's displayed text, so the strings in the cases below
		// must match the layout's label text exactly.
		tempstr = textView.getText().toString();
		selecttv.setText(tempstr);
		
		Log.i("tag", tempstr+"===1==");
		
		//针对不同条目的数据，分别处理
		switch (tempstr) {
		
		case "全部":
			title_tv.setText("积分明细");
			allfl.setBackgroundColor(0xffececec);
			alltv.setTextColor(0xff208ed0);
			TYPE = types[0];
			// Called before each request so that the request uses page 1 and old rows are not
			// mixed with the new category.
			doRemove();
			personHttp.getIntegralDetails(handler, pages[0], TYPE);
			break;

		case "支出":
			title_tv.setText("支出");
			exchangefl.setBackgroundColor(0xffececec);
			exchangetv.setTextColor(0xff208ed0);
			TYPE = types[1];
			doRemove();
			personHttp.getIntegralDetails(handler, pages[1], TYPE);
			break;

		case "收入":
			title_tv.setText("收入");
			incomefl.setBackgroundColor(0xffececec);
			incometv.setTextColor(0xff208ed0);
			TYPE = types[2];
			doRemove();
			personHttp.getIntegralDetails(handler, pages[2], TYPE);
			break;

		case "推荐返利收入":
			title_tv.setText("推荐返利收入");
			layout_recommend.setBackgroundColor(0xffececec);
			tv_recommend.setTextColor(0xff208ed0);
			TYPE = types[3];
			doRemove();
			personHttp.getRecommend(handler, pages[3], TYPE);
			break;
		}
		// 正在加载
		DialogUtils.createLoadingDialog(PersonalIntegralDetailActivity.this,
				"正在加载");
	}

	/**
	 *  删除集合中的数据，适配器刷新
	 */
	private void doRemove() {
		// The four lists are emptied together.
		if (detailModelsAll != null && detailModelsIncome != null
				&& detailModelsExpend != null&&recommendList!=null) {
			detailModelsAll.clear();
			detailModelsIncome.clear();
			detailModelsExpend.clear();
			recommendList.clear();
		}

		pages[0] = 1;
		pages[1] = 1;
		pages[2] = 1;
		pages[3] = 1;

		// Refreshes the adapter after the reset; the next successful reply sets its content
		// through setList.
		integralDetailAdapter.notifyDataSetChanged();

	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		//释放动画资源
		animation = null;
	}

	/**
	 * Paging callbacks of the list. The adapter only ever holds one page, so pull-down loads the
	 * previous page rather than reloading the current one. Pull-up loads the next page.
	 */
	XListView.IXListViewListener listener = new XListView.IXListViewListener() {

		@Override
		public void onRefresh() {
			if (TYPE.equals(types[0])) {
				// Example: on page 3 a pull-down sets pages[0] to 2 and requests page 2; on page 1
				// there is no earlier page, so it only shows a toast and ends the refresh
				// animation.
				if (pages[0] > 1) {
					pages[0] = pages[0] - 1;
					Log.i("tag",pages[0]+"onRefresh");
					personHttp.getIntegralDetails(handler, pages[0], TYPE);
				} else {
					Toast.makeText(PersonalIntegralDetailActivity.this,
							"已经全部加载完毕", Toast.LENGTH_SHORT).show();
					listView.stopRefresh();
				}
			} else if (TYPE.equals(types[1])) {
				if (pages[1] > 1) {
					pages[1] = pages[1] - 1;
					Log.i("tag",pages[1]+"onRefresh");
					personHttp.getIntegralDetails(handler, pages[1], TYPE);
				} else {
					Toast.makeText(PersonalIntegralDetailActivity.this,
							"已经全部加载完毕", Toast.LENGTH_SHORT).show();
					listView.stopRefresh();
				}
			} else if (TYPE.equals(types[2])) {
				if (pages[2] > 1) {
					pages[2] = pages[2] - 1;
					Log.i("tag",pages[2]+"onRefresh");
					personHttp.getIntegralDetails(handler, pages[2], TYPE);
				} else {
					Toast.makeText(PersonalIntegralDetailActivity.this,
							"已经全部加载完毕", Toast.LENGTH_SHORT).show();
					listView.stopRefresh();
				}
			}else if (TYPE.equals(types[3])) {
				if (pages[3] > 1) {
					pages[3] = pages[3] - 1;
					Log.i("tag",pages[3]+"onRefresh");
					personHttp.getRecommend(handler, pages[3], TYPE);
				} else {
					Toast.makeText(PersonalIntegralDetailActivity.this,
							"已经全部加载完毕", Toast.LENGTH_SHORT).show();
					listView.stopRefresh();
				}
			}
		}
		
		// Increments the counter before the request is sent. If the server answers with the fail
		// code, the handler subtracts 1 again, so the counter goes back to the last page that
		// loaded.
		@Override
		public void onLoadMore() {
			if (TYPE.equals(types[0])) {
				pages[0] = pages[0] + 1;
				Log.i("tag",pages[0]+"onRefresh");
				// After an increment from a counter of 1 or more this test always passes; the else
				// branch shows a page error toast.
				if (pages[0] > 0) {
					personHttp.getIntegralDetails(handler, pages[0], TYPE);
				} else {
					Toast.makeText(PersonalIntegralDetailActivity.this, "页错误",
							Toast.LENGTH_SHORT).show();
				}
			} else if (TYPE.equals(types[1])) {
				pages[1] = pages[1] + 1;
				Log.i("tag",pages[1]+"onRefresh");
				if (pages[1] > 0) {
					personHttp.getIntegralDetails(handler, pages[1], TYPE);
				} else {
					Toast.makeText(PersonalIntegralDetailActivity.this, "页错误",
							Toast.LENGTH_SHORT).show();
				}
			} else if (TYPE.equals(types[2])) {
				pages[2] = pages[2] + 1;
				Log.i("tag",pages[2]+"onRefresh");
				if (pages[2] > 0) {
					personHttp.getIntegralDetails(handler, pages[2], TYPE);
				} else {
					Toast.makeText(PersonalIntegralDetailActivity.this, "页错误",
							Toast.LENGTH_SHORT).show();
				}
			}else if (TYPE.equals(types[3])) {
				pages[3] = pages[3] + 1;
				Log.i("tag",pages[3]+"onRefresh");
				if (pages[3] > 0) {
					personHttp.getRecommend(handler, pages[3], TYPE);
				} else {
					Toast.makeText(PersonalIntegralDetailActivity.this, "页错误",
							Toast.LENGTH_SHORT).show();
				}
			}
		}
	};

	/**
	 * Receives PersonHttp's replies on the main thread; msg.what is one of the Macro result codes.
	 */
	Handler handler = new Handler() {

		@Override
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case Macro.PERSONALSCOREDETAILSUC: // 请求成功
				noData_tv.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
				// 取消加载中
				DialogUtils.closeLoadingDialog(PersonalIntegralDetailActivity.this);

				// On the success code, msg.obj is expected to be an ArrayList of DetailModel; any
				// other type fails this cast.
				ArrayList<DetailModel> tempDetailModels = (ArrayList<DetailModel>) msg.obj;

				Log.i("tag", tempDetailModels + "tempDetailModels");
				setAdapter(tempDetailModels);

				break;
			// The fail code is treated as "no more pages". Both the refresh and load-more
			// animations are stopped, because either gesture may have started the request.
			case Macro.PERSONALSCOREDETAILFAL://已经加载完毕
				// 取消加载中
				DialogUtils.closeLoadingDialog(PersonalIntegralDetailActivity.this);
				listView.stopRefresh();
				listView.stopLoadMore();
				listView.setRefreshTime("");
				Toast.makeText(PersonalIntegralDetailActivity.this,
						"已经全部加载完毕", Toast.LENGTH_SHORT).show();
				// Undoes the increment made in onLoadMore for the current category. Example: on
				// page 4, a pull-up sets the counter to 5; the fail reply sets it back to 4.
				if(TYPE.equals(types[0])){
					pages[0] = pages[0] - 1;
				}else if(TYPE.equals(types[1])){
					pages[1] = pages[1] - 1;
				}else if(TYPE.equals(types[2])){
					pages[2] = pages[2] - 1;
				}else if(TYPE.equals(types[3])){
					pages[3] = pages[3] - 1;
				}
				break;

			// The session is no longer valid: the loading dialog is closed and a relogin dialog is
			// shown instead.
			case Macro.RELOGIN: // 失效
				DialogUtils.closeLoadingDialog(PersonalIntegralDetailActivity.this);
				DialogUtils.showReLoginDialog(PersonalIntegralDetailActivity.this);
				break;
			default:
				break;
			}
		}

		/**
		 * 设置适配器
		 * @param tempDetailModels
		 */
		private void setAdapter(ArrayList<DetailModel> tempDetailModels) {
			if (TYPE.equals(types[0])) {
				if (tempDetailModels != null&& tempDetailModels.size() > 0) {
					if (tempDetailModels != null && tempDetailModels.size() > 0) {
					
						// setList is given only this page, so rows from earlier pages are not
						// kept.
						integralDetailAdapter.setList(tempDetailModels, TYPE);
						listView.setAdapter(integralDetailAdapter);
						listView.stopRefresh();
						listView.stopLoadMore();
						
					} else {
						listView.stopRefresh();
						listView.stopLoadMore();
						Toast.makeText(PersonalIntegralDetailActivity.this,
								"detailModels数据错误", Toast.LENGTH_SHORT).show();
					}
				} else {
					listView.stopRefresh();
					listView.stopLoadMore();
					Toast.makeText(PersonalIntegralDetailActivity.this,
							"已经全部加载完毕", Toast.LENGTH_SHORT).show();
				}
			} else if (TYPE.equals(types[1])) {
				if (tempDetailModels != null && tempDetailModels.size() > 0) {
					if (tempDetailModels != null && tempDetailModels.size() > 0) {
						
						integralDetailAdapter.setList(tempDetailModels, TYPE);
						listView.setAdapter(integralDetailAdapter);
						listView.stopRefresh();
						listView.stopLoadMore();
					} else {
						listView.stopRefresh();
						listView.stopLoadMore();
						Toast.makeText(PersonalIntegralDetailActivity.this,
								"detailModels数据错误", Toast.LENGTH_SHORT).show();
					}
				} else {
					listView.stopRefresh();
					listView.stopLoadMore();
					Toast.makeText(PersonalIntegralDetailActivity.this,
							"已经全部加载完毕", Toast.LENGTH_SHORT).show();
				}
			} else if (TYPE.equals(types[2])) {
				if (tempDetailModels != null && tempDetailModels.size() > 0) {
					if (tempDetailModels != null && tempDetailModels.size() > 0) {
					
						integralDetailAdapter.setList(tempDetailModels, TYPE);
						listView.setAdapter(integralDetailAdapter);
						listView.stopRefresh();
						listView.stopLoadMore();
					} else {
						listView.stopRefresh();
						listView.stopLoadMore();
						Toast.makeText(PersonalIntegralDetailActivity.this,
								"detailModels数据错误", Toast.LENGTH_SHORT).show();
					}
				} else {
					listView.stopRefresh();
					listView.stopLoadMore();
					Toast.makeText(PersonalIntegralDetailActivity.this,
							"已经全部加载完毕", Toast.LENGTH_SHORT).show();
				}
			}else if (TYPE.equals(types[3])) {
				if (tempDetailModels != null && tempDetailModels.size() > 0) {
					if (tempDetailModels != null && tempDetailModels.size() > 0) {
						
						integralDetailAdapter.setList(tempDetailModels, TYPE);
						listView.setAdapter(integralDetailAdapter);
						listView.stopRefresh();
						listView.stopLoadMore();
					} else {
						listView.stopRefresh();
						listView.stopLoadMore();
						Toast.makeText(PersonalIntegralDetailActivity.this,
								"detailModels数据错误", Toast.LENGTH_SHORT).show();
					}
				} else {
					listView.stopRefresh();
					listView.stopLoadMore();
					Toast.makeText(PersonalIntegralDetailActivity.this,
							"已经全部加载完毕", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(PersonalIntegralDetailActivity.this, "没有此数据类型",
						Toast.LENGTH_SHORT).show();
			}

		}
	};
	/**
	 * 加载框
	 * @param context
	 */
	public void loadingDialog(Context context){  

		ProgressBar bar = new ProgressBar(context);  

		dialogC = new Dialog(context);  
		dialogC.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogC.setCancelable(false);  
		dialogC.setCanceledOnTouchOutside(false);

		dialogC.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

		dialogC.setContentView(bar);     
	}  

	/**
	 * dialogC is created only in loadingDialog, so that method has to run first.
	 */
	public void loadingDialogShow() {

		dialogC.show();
	}

	/**
	 * Unlike loadingDialogShow, this checks for null, so it can be called even if loadingDialog
	 * never ran.
	 */
	public void loadingDialogCancel() {  
		if (dialogC != null) {  
			dialogC.dismiss();  
		}  
	}
}
