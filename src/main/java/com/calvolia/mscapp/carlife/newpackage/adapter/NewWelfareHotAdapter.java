/*
 * Lists welfare activities with a title and a picture, and routes a tap on each one. setList has
 * to supply the list; until then getItemCount reports no rows. A tap first asks for a stored user
 * code and opens the login screen when it is empty. Otherwise it reports the click through CCHUtil
 * and picks a destination by matching keywords in the activity name. Names that match no keyword
 * fall through to the item's own tracking and encryption flags and to H5Entry.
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
import com.calvolia.mscapp.carlife.newpackage.bean.NewWelfareListBean;
import com.calvolia.mscapp.carlife.newpackage.ui.WelfareActivity;
import com.calvolia.mscapp.carlife.newpackage.utils.CCHUtil;
import com.calvolia.mscapp.carlife.newpackage.utils.SystemUtil;
import com.calvolia.mscapp.carlife.newpackage.view.CommonX5WebViewActivity;
import com.calvolia.mscapp.carlife.personalview.PersonalLoginActivity;
import com.calvolia.mscapp.carlife.ui.RecommendActivity;
import com.calvolia.mscapp.carlife.utils.H5Entry;
import com.calvolia.mscapp.carlife.utils.ImageManager;
import com.calvolia.mscapp.carlife.utils.PreferenceUtil;
import com.calvolia.mscapp.carlife.web.NewWebViewActivity;
import com.calvolia.mscapp.carlife.web.WebTouBaoActivity;
import com.umeng.analytics.MobclickAgent;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.List;

public class NewWelfareHotAdapter extends RecyclerView.Adapter<NewWelfareHotAdapter.MyHolder> {
    private Context mContext;
    private WelfareActivity mActivity;
    /**
     * Replaced as a whole by setList; nothing here notifies the RecyclerView, so the caller has to
     * refresh it after setting a list.
     */
    private List<NewWelfareListBean.DataBean> mList;
    private final ImageManager mImageManager;
    /**
     * Shared by the login, invite and fall-through branches of the click handler; the other
     * branches build a local Intent instead.
     */
    private Intent intent;

    public NewWelfareHotAdapter(Context context, WelfareActivity welfareActivity) {
        this.mContext = context;
        this.mActivity = welfareActivity;
        mImageManager = new ImageManager(mContext);
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = View.inflate(mContext, R.layout.item_welfare_hot, null);
        return new MyHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        NewWelfareListBean.DataBean activitiesBean = mList.get(position);
        // A null name becomes "", so the contains checks in the click handler work on any item.
        final String activity_name = activitiesBean.getActivityname() == null ? "" : activitiesBean.getActivityname();
        holder.mTv_welfare_title.setText(activity_name);
        mImageManager.loadUrlImage_common(
                activitiesBean.getPicurl(),
                holder.mWelfare_picture,
                0);
        final String link = activitiesBean.getLink();
        holder.mRl_hot_activity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty stored code sends the user to the login screen, and the tap goes no
                // further.
                String newUserCode = PreferenceUtil.getInstance(mContext).getString(Contant.newUserCode, "");
                if (TextUtils.isEmpty(newUserCode)) {
                    intent = new Intent(mContext, PersonalLoginActivity.class);
                    mContext.startActivity(intent);
                    // overridePendingTransition exists only on Activity, so the open animation is
                    // applied only when the context is one.
                    if (mContext instanceof Activity) {
                        ((Activity) mContext).overridePendingTransition(R.anim.activity_open, 0);
                    }
                    return;
                }
                OkHttpUtils mOkHttpUtils = new OkHttpUtils(mContext);
                // The last argument is "NULL" for an empty name and otherwise the name followed by
                // "§NULL"; for example, "abc" gives "abc§NULL".
                CCHUtil.instance.cch(mOkHttpUtils, "PA010003", "", (TextUtils.isEmpty(activity_name) ? "NULL" : activity_name + "§NULL"));
                // These tracking checks are separate ifs, so a name holding several keywords fires
                // several events. The routing chain below is else-if, so only the first matching
                // keyword decides where the tap goes.
                if (activity_name.contains("e代驾")) {
                    ZhugeSDK.getInstance().track(mContext, "V1_优惠_福利中心_e代驾活动");
                }
                if (activity_name.contains("感恩节")) {
                    ZhugeSDK.getInstance().track(mContext, "V1_优惠_福利中心_感恩节抽奖");
                }
                //安全驾驶广告
                if (activity_name.contains("安全驾驶")) {
                    MobclickAgent.onEvent(mContext, "safeDriving"); //安全驾驶点击率
                    ZhugeSDK.getInstance().track(mContext, "V1_优惠_福利中心_安全驾驶活动");
                    Intent intent = new Intent(mContext, NewWebViewActivity.class);
                    // Puts the account number after the link as a query parameter: link L and code
                    // C give L?accountNo=C.
                    intent.putExtra("url", link + "?accountNo=" + Contant.userCode);
                    intent.putExtra("headType", 1);
                    intent.putExtra("title", "安全驾驶赚钱");
                    mContext.startActivity(intent);
                } else if (activity_name.contains("买车险")) {
                    MobclickAgent.onEvent(mContext, "butCar12earnings");

                    // Opens the same screen class as the 帮你理财 branch; the two differ only in the
                    // type extra.
                    Intent intent = new Intent(mContext, WebTouBaoActivity.class);
                    intent.putExtra("url", link + "?accountNo=");
                    intent.putExtra("type", "HomeToWebTouBao");
                    mContext.startActivity(intent);
                } else if (activity_name.contains("帮你理财")) {
                    MobclickAgent.onEvent(mContext, "Home_HelpFinancial");

                    Intent intent = new Intent(mContext, WebTouBaoActivity.class);
                    intent.putExtra("url", link + "?accountNo=");
                    intent.putExtra("type", "HelpToWebTouBao");
                    mContext.startActivity(intent);
                } else if (activity_name.contains("邀请好友")) {
                    MobclickAgent.onEvent(mContext, "recommend");
                    intent = new Intent(mContext, RecommendActivity.class);
                    mContext.startActivity(intent);
                } else {
                    // Reads the item at the position captured when the row was bound.
                    NewWelfareListBean.DataBean dataBean = mList.get(position);
                    String buryingcnname = dataBean.getBuryingcnname();
                    String popshouldburying = dataBean.getPopshouldburying();
                    // Tracking happens only when the flag is exactly "0"; a buryingcnname of "X"
                    // is sent as 优惠_福利中心_X_点击.
                    if (!TextUtils.isEmpty(popshouldburying)) {
                        //表示需要埋点
                        if (popshouldburying.equals("0")) {
                            ZhugeSDK.getInstance().track(mContext, "优惠_福利中心_" + buryingcnname + "_点击");
                        }
                    }

                    String encrypting = dataBean.getEncrypting();
                    dataBean.getIsneedshare();
                    SystemUtil.getCarOwnerCode(mContext);
                    if (!TextUtils.isEmpty(encrypting)) {
                        if (encrypting.equals("0")) {
                            SystemUtil.getDesCarOwnerCode(mContext);
                        }
                    }
                    // The screen class depends on whether the link contains the liweixiede=true
                    // marker.
                    if (link.contains("liweixiede=true")) {
                        intent = new Intent(mContext, NewWebViewActivity.class);
                    } else {
                        intent = new Intent(mContext, CommonX5WebViewActivity.class);
                    }

                    if (!TextUtils.isEmpty(activity_name)) {
                        intent.putExtra("title", activity_name);
                    }

                    // H5Entry receives the link, the constant 5 and the whole item, and handles
                    // the navigation for every name that matched no keyword.
                    H5Entry.instance.switchUrl(mContext, link, 5, dataBean);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list means no rows.
        return mList == null ? 0 : mList.size();
    }

    public void setList(List<NewWelfareListBean.DataBean> list) {
        this.mList = list;
    }

    /**
     * Looks up each row's views once per inflated item so that binding can reuse them.
     */
    class MyHolder extends RecyclerView.ViewHolder {

        private final ImageView mWelfare_picture;
        private final TextView mTv_welfare_title;
        private final TextView mTv_welfare_desc;
        private final View mRl_hot_activity;

        public MyHolder(View itemView) {
            super(itemView);
            mWelfare_picture = (ImageView) itemView.findViewById(R.id.welfare_picture);
            mTv_welfare_title = (TextView) itemView.findViewById(R.id.tv_welfare_title);
            mTv_welfare_desc = (TextView) itemView.findViewById(R.id.tv_welfare_desc);
            mRl_hot_activity = itemView.findViewById(R.id.rl_hot_activity);

        }
    }
}
