/*
 * Fills a RecyclerView with hot welfare activities, one row per item, each showing its activity
 * name and picture. setList hands in the list; getItemCount and onBindViewHolder then read it.
 * When a row is clicked, the code first checks for a stored user code. Without one it opens the
 * login screen; with one it sends a tracking call, and the activity name decides which screen
 * opens and what URL and share texts go into the Intent.
 */
package com.calvolia.mscapp.carlife.newpackage.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.http.OkHttpUtils;
import com.calvolia.mscapp.carlife.newpackage.bean.NewActivityListBean;
import com.calvolia.mscapp.carlife.newpackage.ui.WelfareActivity;
import com.calvolia.mscapp.carlife.newpackage.utils.CCHUtil;
import com.calvolia.mscapp.carlife.newpackage.view.CommonX5WebViewActivity;
import com.calvolia.mscapp.carlife.personalview.PersonalLoginActivity;
import com.calvolia.mscapp.carlife.ui.RecommendActivity;
import com.calvolia.mscapp.carlife.utils.DES;
import com.calvolia.mscapp.carlife.utils.ImageManager;
import com.calvolia.mscapp.carlife.utils.PreferenceUtil;
import com.calvolia.mscapp.carlife.web.NewWebViewActivity;
import com.calvolia.mscapp.carlife.web.WebTouBaoActivity;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.List;

/**
 * description: 优惠--热点活动的适配器
 */

public class WelfareHotAdapter extends RecyclerView.Adapter<WelfareHotAdapter.MyHolder>{
    private Context mContext;
    private WelfareActivity mActivity;
    private List<NewActivityListBean.DataBean.ActivitiesBean> mList;
    /**
     * Created once from the constructor's context and reused for every row's picture.
     */
    private final ImageManager mImageManager;
    /**
     * Shared by every row's click listener and reassigned by most branches, so it only ever holds
     * the last Intent built by any row.
     */
    private Intent intent;

    public WelfareHotAdapter(Context context, WelfareActivity activity) {
        this.mContext = context;
        this.mActivity = activity;
        mImageManager = new ImageManager(mContext);
    }

    @Override
    public WelfareHotAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates one row per new holder with no parent; RecyclerView reuses holders, so binding,
        // not creation, runs on each scroll.
        View view=View.inflate(mContext, R.layout.item_welfare_hot,null);
        MyHolder myHolder=new MyHolder(view);
        return myHolder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // position indexes mList directly, so this relies on getItemCount() having been computed
        // from the same list that setList supplied.
        NewActivityListBean.DataBean.ActivitiesBean activitiesBean = mList.get(position);
        // Final so the click listener can still read it after binding; this one value chooses the
        // branch taken on click.
        final String activity_name = activitiesBean.getACTIVITY_NAME();
        holder.mTv_welfare_title.setText(activity_name);
        mImageManager.loadUrlImage_common(activitiesBean.getPIC_URL(), holder.mWelfare_picture, 0);
        // Each branch below builds its target URL from this raw value, appending query text to it
        // with no separator added.
        final String link = activitiesBean.getLINK();
        holder.mRl_hot_activity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing user code and a stored empty string both fall back to "", so either
                // case counts as logged out and opens the login screen instead of the activity.
                if (TextUtils.isEmpty(PreferenceUtil.getInstance(mContext).getString(Contant.newUserCode, ""))) {
                    intent = new Intent(mContext, PersonalLoginActivity.class);
                    mContext.startActivity(intent);
                    // overridePendingTransition exists only on Activity, so the open animation is
                    // applied only when the adapter was built with an Activity context.
                    if (mContext instanceof Activity) {
                        ((Activity) mContext).overridePendingTransition(R.anim.activity_open, 0);
                    }
                } else {
                    OkHttpUtils mOkHttpUtils=new OkHttpUtils(mContext);
                    // The conditional binds tighter than the concatenation, so an empty name sends
                    // "NULL", while a name like "X" sends "X§NULL".
                    CCHUtil.instance.cch(mOkHttpUtils, "PA010003", "", TextUtils.isEmpty(activity_name) ? "NULL" : activity_name + "§" + "NULL");


                    // A separate if, not part of the chain below, so this tracking event fires in
                    // addition to whichever branch opens a screen.
                    if (activity_name.contains("安全驾驶")) {
                        ZhugeSDK.getInstance().track(mContext, "优惠_福利中心_安全驾驶活动");
                    }
                    // The chain is tested in order and the first match wins, so a name containing
                    // two of these substrings goes to the earlier branch; later branches use
                    // equals and need an exact name.
                    if (activity_name.contains("买车险")) {
                        MobclickAgent.onEvent(mContext, "butCar12earnings");
                        Intent intent1 = new Intent(mContext, WebTouBaoActivity.class);
                        Logger.e("轮播图代金券链接 : " +  link + "?accountNo=");
                        // The account parameter is appended with an empty value; for a link L the
                        // page gets "L?accountNo=".
                        intent1.putExtra("url",  link + "?accountNo=");
                        intent1.putExtra("type", "HomeToWebTouBao");
                        mContext.startActivity(intent1);
                    }else if (activity_name.contains("帮你理财")){
                        MobclickAgent.onEvent(mContext, "Home_HelpFinancial");
                        Intent intent1 = new Intent(mContext, WebTouBaoActivity.class);
                        intent1.putExtra("url", link + "?accountNo=");
                        // Same screen and URL shape as the branch above; only the analytics event
                        // and the type extra differ.
                        intent1.putExtra("type", "HelpToWebTouBao");
                        mContext.startActivity(intent1);
                    }else if (activity_name.contains("邀请好友")){
                        MobclickAgent.onEvent(mContext, "recommend");
                        // Opens a native screen; the link is not used on this path.
                        intent=new Intent(mContext,RecommendActivity.class);
                        mContext.startActivity(intent);
                    }else if (activity_name.contains("e代驾")){
                        MobclickAgent.onEvent(mContext, "edj_hot");
                        ZhugeSDK.getInstance().track(mContext, "优惠_福利中心_e代驾活动");
                        intent = new Intent(mContext, NewWebViewActivity.class);

                        // For a link L and an encrypted code E the URL is "L" + "carOwnerCode=" +
                        // "E", so L must already end with its own "?" or "&" for a valid query.
                        String mUrl=link + "carOwnerCode=" + DES.encrypt(Contant.userCode);
                        Logger.e("轮播图代金券链接 : " + mUrl);
                        intent.putExtra("url", mUrl);
                        intent.putExtra("type", "标题分享");
                        intent.putExtra("title", "e代驾");
                        // The share link is the page URL with "&source=share" added, e.g.
                        // "LcarOwnerCode=E&source=share".
                        intent.putExtra("shareUrl", mUrl+"&source=share");
                        intent.putExtra("shareTitle", "专享代金券免费拿");
                        intent.putExtra("shareDes", "阳光车生活携手e代驾，为您和爱车保驾护航");
                        intent.putExtra("shareMsgDes", "好友正在阳光车生活APP向您分享精彩活动，下载请戳→ http://download.example/app ");
                        mContext.startActivity(intent);

                    }else if (activity_name.contains("航意险")){
                        MobclickAgent.onEvent(mContext, "Preference_Welfare_AviationAccident");
                        ZhugeSDK.getInstance().track(mContext, "优惠_福利中心_航意险");
                        intent = new Intent(mContext, NewWebViewActivity.class);
                        // Unlike the branch above, the code comes from the stored preference read
                        // in the login check, passed through DES.encrypt.
                        String mUrl=link + "carOwnerCode=" + DES.encrypt(PreferenceUtil.getInstance(mContext).getString(Contant.newUserCode, ""));
                        Logger.e("轮播图代金券链接 : " + mUrl);
                        intent.putExtra("url", mUrl);
                        intent.putExtra("type", "标题分享");
                        intent.putExtra("title", "航意险");
                        intent.putExtra("shareUrl", mUrl+"&source=share");
                        intent.putExtra("shareTitle", "车生活独享航意险秒杀价，100万保障10元带回家");
                        intent.putExtra("shareDes", "下载并登陆最新版阳光车生活参与活动");
                        intent.putExtra("shareMsgDes", "好友正在阳光车生活APP向您分享航意险双十一秒杀活动，下载请戳→ http://download.example/app ");
                        mContext.startActivity(intent);

                    }else if (activity_name.equals("感恩节抽奖活动")){
                        MobclickAgent.onEvent(mContext, "Preference_Welfare_Thanksgiving");
                        ZhugeSDK.getInstance().track(mContext, "优惠_福利中心_感恩节抽奖");
                        intent = new Intent(mContext, NewWebViewActivity.class);
                        // The current millisecond time is appended, so each click yields a
                        // different URL, e.g. "LcarOwnerCode=E&time=1234".
                        String mUrl=link + "carOwnerCode=" + DES.encrypt(PreferenceUtil.getInstance(mContext).getString(Contant.newUserCode, "")) + "&time=" + System.currentTimeMillis();
                        Logger.e("轮播图链接 : " + mUrl);
                        intent.putExtra("url", mUrl);
                        intent.putExtra("type", "标题分享");
                        intent.putExtra("title", "感恩节");
                        // Rebuilt from link rather than from mUrl, so the shared URL carries
                        // "&source=share" but no time value.
                        intent.putExtra("shareUrl", link + "carOwnerCode=" + DES.encrypt(PreferenceUtil.getInstance(mContext).getString(Contant.newUserCode, "")) + "&source=share");
                        intent.putExtra("shareTitle", "您的好友邀您参与车生活感恩节活动");
                        intent.putExtra("shareDes","抽取千份大奖，赢得新人专属收益，千元加油卡等你拿");
                        intent.putExtra("shareMsgDes", "您的好友邀您下载阳光车生活APP抽取千份大奖，戳 http://download.example/app ，赢得新人专属收益，千元加油卡等你拿");
                        // The extras from here down pass event names in pairs, one for each
                        // analytics library, for the Wechat, friends-ring and message share
                        // channels.
                        intent.putExtra("shareBurySpot", "埋点");
                        intent.putExtra("MobclickAgentWechat", "Thanksgiving_Wechat");
                        intent.putExtra("ZhugeSDKWechat", "感恩节活动页面_微信分享");
                        intent.putExtra("MobclickAgentFriendsRing", "Thanksgiving_Posts");
                        intent.putExtra("ZhugeSDKFriendsRing", "感恩节活动页面_朋友圈分享");
                        intent.putExtra("MobclickAgentMessage", "Thanksgiving_Message");
                        intent.putExtra("ZhugeSDKMessage", "感恩节活动页面_短信分享");
                        mContext.startActivity(intent);
                    }else if (activity_name.equals("6元ETCP代金券免费拿")){
                        MobclickAgent.onEvent(mContext,"Preference_Welfare_ETCP1");
                        ZhugeSDK.getInstance().track(mContext, "优惠_福利中心_ETCP活动抽奖");
                        intent = new Intent(mContext, NewWebViewActivity.class);
                        // Built the same way as the branch above: the encrypted stored code plus a
                        // time stamp, with the share link rebuilt without the time.
                        String mUrl=link + "carOwnerCode=" + DES.encrypt(PreferenceUtil.getInstance(mContext).getString(Contant.newUserCode, "")) + "&time=" + System.currentTimeMillis();
                        Logger.e("轮播图代金券链接 : " + mUrl);
                        intent.putExtra("url", mUrl);
                        intent.putExtra("type", "标题分享");
                        intent.putExtra("title", "代金券");
                        intent.putExtra("shareUrl", link + "carOwnerCode=" + DES.encrypt(PreferenceUtil.getInstance(mContext).getString(Contant.newUserCode, "")) + "&source=share");
                        intent.putExtra("shareTitle", "阳光车生活专享6元ETCP代金券免费拿");
                        intent.putExtra("shareDes","您的好友邀您共享");
                        intent.putExtra("shareMsgDes", "您的好友邀您下载阳光车生活APP，领取ETCP智慧停车专属6元新客礼券，戳 http://download.example/app ");
                        intent.putExtra("shareBurySpot", "埋点");
                        intent.putExtra("MobclickAgentWechat", "ETCP1_Wechat");
                        intent.putExtra("ZhugeSDKWechat", "ETCP活动页面_微信分享");
                        intent.putExtra("MobclickAgentFriendsRing", "ETCP1_Posts");
                        intent.putExtra("ZhugeSDKFriendsRing", "ETCP活动页面_朋友圈分享");
                        intent.putExtra("MobclickAgentMessage", "ETCP1_Message");
                        intent.putExtra("ZhugeSDKMessage", "ETCP活动页面_短信分享");

                        mContext.startActivity(intent);
                    }else {
                        // The fallback for any other name opens the link unchanged, with no user
                        // code or extras added.
                        Logger.e("轮播图代金券链接 : " + link);
                        Intent intent1 = new Intent(mContext, CommonX5WebViewActivity.class);
                        intent1.putExtra("url", link);
                        mContext.startActivity(intent1);
                    }
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // Returns 0 until setList supplies a list, so the RecyclerView binds no rows before then.
        return mList==null?0:mList.size();
    }
    public void setList(List<NewActivityListBean.DataBean.ActivitiesBean> list) {
        // Stores the caller's list by reference; later changes to that list are seen on the next
        // bind.
        this.mList = list;
    }


    /**
     * Looks up each row's views once by id when the holder is created, so binding only sets
     * content and listeners on cached views.
     */
    class MyHolder extends RecyclerView.ViewHolder{
        private final ImageView mWelfare_picture;
        private final TextView mTv_welfare_title;
        private final TextView mTv_welfare_desc;
        private final View mRl_hot_activity;

        public MyHolder(View itemView) {
            super(itemView);
            mWelfare_picture = (ImageView) itemView.findViewById(R.id.welfare_picture);
            mTv_welfare_title = (TextView) itemView.findViewById(R.id.tv_welfare_title);
            mTv_welfare_desc = (TextView) itemView.findViewById(R.id.tv_welfare_desc);
            // Typed as plain View because only a click listener is set on it, and
            // setOnClickListener is available on any View.
            mRl_hot_activity = itemView.findViewById(R.id.rl_hot_activity);
        }
    }
}
