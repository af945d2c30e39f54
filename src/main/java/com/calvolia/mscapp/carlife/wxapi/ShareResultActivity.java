/*
 * Screen that shows the points earned from a share and the list of people reached by it. onCreate
 * reads the "shareFlag" extra ("tuijian" or "ecode"), sets the title and asks ShareResultHttp for
 * the score under that flag's code. The handler shows the score or a failure text, then requests
 * page `pages` of the share list with type "2". Each list page is appended to models and rebound
 * through a new adapter. Pulling to refresh increments pages and fetches the next page, and an
 * empty or failed page ends the refresh with a notice.
 */
package com.calvolia.mscapp.carlife.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.baseutil.ActivityUtil;
import com.calvolia.mscapp.carlife.baseutil.Macro;
import com.calvolia.mscapp.carlife.basewidget.XListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_share_result)
public class ShareResultActivity extends Activity {

	@ViewInject(R.id.activity_share_titleback_iv)
	ImageView back;
	@ViewInject(R.id.activity_share_titlename_tv)
	TextView titleName;
	@ViewInject(R.id.activity_share_title_getscore_tv)
	TextView getscore_tv;
	@ViewInject(R.id.activity_share_title_getscore_fl)
	FrameLayout getScore_fl;
	@ViewInject(R.id.activity_share_content_lv)
	XListView content_lv;

	private String flag;
	private ShareResultHttp shareResultHttp;
	private ShareResultAdapter resultAdapter;
	private List<ShareResultModel> tempmodels;
	private List<ShareResultModel> models;
	/**
	 * Next page to request; it starts at 1 and only grows, because each refresh asks for the
	 * following page.
	 */
	private int pages = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Injection must run before any view is used below; @ContentView makes it set the layout
		// as well as fill the @ViewInject fields.
		ViewUtils.inject(this); // 注解到IOC容器
		super.onCreate(savedInstanceState);
		ActivityUtil.pushActivtity(this);
		// Paging is driven only by pull-to-refresh; the load-more footer is turned off.
		content_lv.setPullLoadEnable(false);

		flag = getIntent().getStringExtra("shareFlag");
		Log.i("tag", flag + "flag");

		models = new ArrayList<ShareResultModel>();
		shareResultHttp = new ShareResultHttp(this);

		// Any other flag, or none, sends no score request, so no list page is ever fetched.
		if (flag != null && flag.equals("tuijian")) {
			titleName.setText("推荐阳光车生活");
			shareResultHttp.getReportScore(handler, "IGL0003");
		} else if (flag != null && flag.equals("ecode")) {
			titleName.setText("e码传播");
			shareResultHttp.getReportScore(handler, "IGL0006");
		}

		setListener();

	}

	/**
	 * 设置相关监听
	 */
	private void setListener() {

		content_lv.setXListViewListener(listener);

		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}



XListView.IXListViewListener listener = new XListView.IXListViewListener() {

	@Override
	public void onRefresh() {
		// Incremented before the request, so the first refresh asks for page 2 and the next one
		// for page 3.
		pages++;
		Log.i("tag", pages + "onRefresh");
		Log.i("tag", flag + "onRefresh--flag");
		content_lv
				.setRefreshTime("");
		if (flag != null && flag.equals("tuijian")) {
			shareResultHttp.getWXReport(handler, pages, "2");
		} else if (flag != null && flag.equals("ecode")) {
			shareResultHttp.getWXReport(handler, pages, "2");
		}
	}

	@Override
	public void onLoadMore() {
	}
};

Handler handler = new Handler() {

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case Macro.SHAREREPORTSCORESUC:
			String score = (String) msg.obj;
			
			if (flag != null && flag.equals("tuijian")) {
				if (score == null || score.equals("")) {
					getscore_tv.setText("您分享推荐车生活获得0积分");
				} else {
					getscore_tv.setText("您分享推荐车生活获得" + score + "积分");
				}
				// The list is fetched only after the score reply, whether it succeeded or failed,
				// so the two requests never run at the same time.
				shareResultHttp.getWXReport(handler, pages, "2");
			} else if (flag != null && flag.equals("ecode")) {
				if (score == null || score.equals("")) {
					getscore_tv.setText("您分享e码获得0积分");
				} else {
					getscore_tv.setText("您分享e码获得" + score + "积分");
				}
				shareResultHttp.getWXReport(handler, pages, "2");
			} else {
				getscore_tv.setText("未选择分享类型");
			}
			break;
		case Macro.SHAREREPORTSCOREFAL:
			getscore_tv.setText("未获得分享积分内容");
			
			if (flag != null && flag.equals("tuijian")) {
				shareResultHttp.getWXReport(handler, pages, "2");
			} else if (flag != null && flag.equals("ecode")) {
				shareResultHttp.getWXReport(handler, pages, "2");
			}
			break;

		case Macro.SHAREREPORTSUC:
			tempmodels = (List<ShareResultModel>) msg.obj;
			Log.i("tag", tempmodels.size() + "tempmodels.size()");
			if (tempmodels != null && tempmodels.size() > 0) {
				
				// Pages accumulate: with 6 rows each, models holds 12 entries after the first
				// refresh, and the new adapter shows all of them.
				models.addAll(tempmodels);
				Log.i("tag", models.size() + "models.size()");
				if (models != null && models.size() > 0) {
					Log.i("tag", "resultAdapter");
					resultAdapter = new ShareResultAdapter(ShareResultActivity.this, models);
					content_lv.setAdapter(resultAdapter);
				}else{
					Toast.makeText(ShareResultActivity.this, "models数据错误", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(ShareResultActivity.this, "已经全部加载完毕", Toast.LENGTH_SHORT).show();
			}
			
			// Closes the pull indicator opened by onRefresh; it also runs after the first load,
			// which had no pull.
			content_lv.stopRefresh();

			break;
		case Macro.SHAREREPORTFAL:
			
			// A failed or empty page is reported as everything loaded; pages has still moved
			// forward, so the next refresh asks for the page after it.
			Toast.makeText(ShareResultActivity.this, "已经全部加载完毕", Toast.LENGTH_SHORT).show();
			
			content_lv.stopRefresh();

			break;

		default:
			break;
		}

	}

};

}
