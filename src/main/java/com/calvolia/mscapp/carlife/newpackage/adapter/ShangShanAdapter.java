/*
 * Binds a list of news-style items into rows of the item_shangshan layout. Each row shows the
 * title, a view count summed from two numeric strings, a date label and a picture. Tapping a row
 * opens a web page in CommonX5WebViewActivity if Contant.userCode is set; before that it reports
 * the click through CCHUtil, HomeHttp and two analytics SDKs. Without a user code the tap opens
 * the login screen instead. When the location passed in is "home", the list is capped at three
 * rows, and two helpers turn a timestamp string into a relative-time label.
 */
package com.calvolia.mscapp.carlife.newpackage.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.http.HomeHttp;
import com.calvolia.mscapp.carlife.http.OkHttpUtils;
import com.calvolia.mscapp.carlife.newpackage.bean.ShangShan;
import com.calvolia.mscapp.carlife.newpackage.utils.CCHUtil;
import com.calvolia.mscapp.carlife.newpackage.view.CommonX5WebViewActivity;
import com.calvolia.mscapp.carlife.newpackage.view.CustomImageView;
import com.calvolia.mscapp.carlife.personalview.PersonalLoginActivity;
import com.calvolia.mscapp.carlife.utils.ImageManager;
import com.umeng.analytics.MobclickAgent;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ShangShanAdapter extends BaseQuickAdapter<ShangShan.ShangShanBean, BaseViewHolder> {

    private Context mContext;
    /**
     * Created lazily on the first logged-in click and reused for every later click on any row.
     */
    private HomeHttp mHomeHttp;
    private final ImageManager mImageManager;
    /**
     * Only compared against "home" in getItemCount to decide whether the list is capped.
     */
    private String location;
    public ShangShanAdapter(Context context, List<ShangShan.ShangShanBean> data,String location) {
        super(R.layout.item_shangshan, data);
        this.mContext=context;
        mImageManager = new ImageManager(mContext);
        this.location=location;

    }

    @Override
    protected void convert(BaseViewHolder helper, ShangShan.ShangShanBean item) {

        // Catches everything thrown during binding, such as a NumberFormatException from a
        // non-numeric count. The row is then left partly bound, possibly showing values from a
        // recycled item.
        try {

            final String id=item.getID();
            final String url = item.getURL();
            item.getUPLOAD_TIME();
            final String title = item.getTITLE();
            String PIC_URL = item.getPIC_URL();
            String START_NUM = item.getSTART_NUM();
            String REALITY_NUM = item.getREALITY_NUM();
            String DATE_TIME = item.getDATE_TIME();
            // A missing date falls back to the label "刚刚" rather than an empty text view.
            if (DATE_TIME == null) {
                DATE_TIME = "刚刚";
            }
            helper.setText(R.id.tv_shangshan_content,title);
            // The two ints are added before the string is appended because + evaluates left to
            // right, so START_NUM "120" and REALITY_NUM "35" give "155人看过", not "12035人看过".
            helper.setText(R.id.tv_shangshan_num,Integer.parseInt(START_NUM)+Integer.parseInt(REALITY_NUM)+"人看过");
            helper.setText(R.id.tv_shangshan_time,DATE_TIME);
            // The picture view must be a CustomImageView in the layout, or the cast throws and is
            // swallowed by the catch below.
            mImageManager.loadUrlImage_common(PIC_URL, (CustomImageView) helper.getView(R.id.iv_shangshan_pic), 0);

            // A new listener replaces the previous one on every bind, so a recycled view always
            // acts on the item currently shown through the captured id, url and title.
            helper.getView(R.id.ll_shangshan).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A user counts as logged in only when userCode is both non-null and
                    // non-empty.
                    if (Contant.userCode != null && !Contant.userCode.equals("")) {

                        if (null == mHomeHttp) {
                            mHomeHttp = new HomeHttp(mContext);
                        }
                        OkHttpUtils okHttpUtils = new OkHttpUtils(mContext);
                        // Reports the click with a fixed event code and status text, passing the
                        // title joined with the "§NULL" suffix as the detail.
                        CCHUtil.instance.cch(okHttpUtils, "PA014002", "跳转成功", title + "§NULL");
                        mHomeHttp.addShangShan(id);
                        //埋点
                        maiDian();
                        //跳转
                        Intent intent = new Intent(mContext, CommonX5WebViewActivity.class);
                        try {
                            // The article url is URL-encoded as a query value of the share page.
                            // If encoding throws, the activity is not started.
                            intent.putExtra("shareUrl", "http://share.example/WebContent/cams/html5/downloadShare/index.html?lru="+URLEncoder.encode(url, "UTF-8"));
                            intent.putExtra("shareTitle", title);
                            intent.putExtra("shareDes", "用车资讯每日鲜，爱车就用车生活~");
                            intent.putExtra("shareMsgDes", "好友正在畅途APP向您分享精彩资讯，下载戳→ http://download.example/app ");
                            intent.putExtra("url", url);
                            intent.putExtra("type", "标题分享");
                            mContext.startActivity(intent);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }

                    } else {

                        Intent intent = new Intent(mContext, PersonalLoginActivity.class);
                        mContext.startActivity(intent);
                        // overridePendingTransition exists only on Activity, so the slide-in
                        // animation is skipped when the adapter was given a non-Activity context.
                        if(mContext instanceof Activity) {
                            ((Activity) mContext).overridePendingTransition(R.anim.activity_open, 0);
                        }
                    }
                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 统计点击事件
     */
    private void maiDian() {
        // Sends the same click to two analytics services: an event id for one and a Chinese event
        // name for the other.
        MobclickAgent.onEvent(mContext, "click_shangshan");
        ZhugeSDK.getInstance().track(mContext, "首页_精彩资讯\n"
        );
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" in the device's default time zone. It returns 0 when the text
     * does not match, and only ParseException is caught.
     */
    public long getTimeMillis(String timer) {
        long timemillis = 0;
        try {
            Calendar cal = Calendar.getInstance();
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            cal.setTime(formatter.parse(timer));
            timemillis = cal.getTimeInMillis();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timemillis;
    }

    /**
     * timer is the reference "now" and timeNews the item time, both in epoch milliseconds. The
     * label depends first on whether their calendar years differ and otherwise on the gap timeSub.
     */
    public String getTimeSub(long timer, long timeNews) {
        String time = "刚刚";
        long timeSub = timer - timeNews;
        Date mydate1 = new Date(timer);
        Date mydate = new Date(timeNews);
        Calendar c1 = Calendar.getInstance();
        c1.setTime(mydate1);
        int year1 = c1.get(Calendar.YEAR);
        Calendar c = Calendar.getInstance();
        c.setTime(mydate);
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);
        // Different calendar years always give the full date of timeNews, even if the two times
        // are only minutes apart across New Year.
        if (year1 != year) {
            SimpleDateFormat simple = new SimpleDateFormat("yyyy-MM-dd");
            time = simple.format(mydate);
        } else {
            // Gaps of up to one hour, including negative gaps where timeNews lies after timer,
            // show "刚刚".
            if (timeSub <= 60 * 60 * 1000) {
                time = "刚刚";
            } else if (60 * 60 * 1000 < timeSub && timeSub < 24 * 60 * 60 * 1000) {
                // Integer division floors the hours, so a gap of 5,400,000 ms (1.5 h) gives "1小时前"
                // and 23.9 h gives "23小时前".
                int hour = (int) (timeSub / (60 * 60 * 1000));
                time = hour + "小时前";
            } else if (timeSub >= 24 * 60 * 60 * 1000 && timeSub <= 2 * 24 * 60 * 60 * 1000) {
                time = 1 + "天前";
            } else if (timeSub > 2 * 24 * 60 * 60 * 1000) {
                // Longer gaps in the same year show month-day without zero padding, such as "3-7".
                time = month + "-" + day;
            }
        }
        return time;
    }

    @Override
    public int getItemCount() {
        // On the home screen at most three rows appear. With fewer than three items, or any other
        // location, every item is shown.
        if ("home".equals(location)&&getData().size() >=3) {
            return 3;
        } else {
            return super.getItemCount();
        }
    }
}
