/*
 * Shows insurance product cards from a NewMallLifeBean.DataBean list in a RecyclerView and handles
 * taps on them. onBindViewHolder fills a MyHolder and sets a click listener on the card. That
 * listener reads the item again at tap time and sends MobclickAgent events through youmeng. It
 * then either runs the login-gated '碎屏' flow in CommonX5WebViewActivity, or records a ZhugeSDK
 * event and opens BaoXianWebActivity. The list is shared state swapped in by setList, and the
 * constructor's context is used for inflating, image loading, tracking and starting activities.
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
import com.calvolia.mscapp.carlife.baoxianshop.BaoXianWebActivity;
import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.newpackage.bean.NewMallLifeBean;
import com.calvolia.mscapp.carlife.newpackage.utils.jumpUtil.ActivityJumpUtil;
import com.calvolia.mscapp.carlife.newpackage.view.CommonX5WebViewActivity;
import com.calvolia.mscapp.carlife.utils.DES;
import com.calvolia.mscapp.carlife.utils.ImageManager;
import com.umeng.analytics.MobclickAgent;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.List;

import org.json.JSONObject;

public class MallListAdapter extends RecyclerView.Adapter<MallListAdapter.MyHolder> {


    /**
     * Built once from the constructor's context and reused for every row's image load.
     */
    private final ImageManager mImageManager;
    /**
     * Null until setList is called; getItemCount reports 0 for null, so no row is bound before
     * then.
     */
    private List<NewMallLifeBean.DataBean> mList;

    /**
     * The '碎屏' login check casts this to Activity; if it is not one, the exception is caught and
     * the tap ends with no page opened.
     */
    private Context mContext;

    public MallListAdapter(Context context){
        this.mContext = context;
        mImageManager = new ImageManager(mContext);

    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No parent is passed, so the layout root's layout_ attributes are dropped and
        // RecyclerView gives the card default layout params.
        View view = View.inflate(mContext, R.layout.item_mall_list, null);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        final String name = mList.get(position).getName();
        // The badge shows only when the name is exactly '美颜险'. It is set on every bind so a
        // recycled holder does not keep it, and INVISIBLE keeps its space.
        holder.mIv_zeng.setVisibility(name.equals("美颜险")?View.VISIBLE:View.INVISIBLE);
        mImageManager.loadUrlImage_common(mList.get(position).getImgPath(),holder.mIv_pic,0);
        // For example, a price of 9.9 is shown as '¥9.9元'.
        holder.mTv_money.setText("¥"+mList.get(position).getPrice()+"元");
        holder.mTv_name_title.setText(name);
        holder.mTv_name_desc.setText(mList.get(position).getContent());

        final String url = mList.get(position).getUrl();
        // The listener captures position, not the item, so a tap reads mList at that index when it
        // happens. After setList without a rebind, the tap hits the new list's item at the same
        // index.
        holder.mWhole_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String name = mList.get(position).getName();
                final String url = mList.get(position).getUrl();
                // Runs before any early return below, so every tap is counted.
                youmeng(name);

                if (!TextUtils.isEmpty(name)) {
                    // Names containing '碎屏' return before the generic page. For other names, only
                    // the first matching branch tracks: a name containing both '随车行李险' and '美颜险'
                    // records just '点击_随车行李险'.
                    if (name.contains("碎屏")) {
                        // 碎屏险：需登录，在独立页面打开
                        try {
                            boolean isLogin = ActivityJumpUtil.getInstance().checkLoginState((Activity) mContext);
                            // When not logged in the tap stops here, after setting the open
                            // animation for the activity's pending transition.
                            if (!isLogin) {
                                if (mContext instanceof Activity){
                                    Activity activity = (Activity) mContext;
                                    activity.overridePendingTransition(R.anim.activity_open,0);
                                }
                                return;
                            }
                            Intent dynamicAdsIntent = new Intent(mContext, CommonX5WebViewActivity.class);
                            dynamicAdsIntent.putExtra("dynamicStateTitle", "碎屏险");
                            // The parameters are appended with no separator, so url must already
                            // end in '?' or '&'. The user code and user name are DES-encrypted
                            // before being added.
                            dynamicAdsIntent.putExtra("url", url + "agentCode=W00110117&" +
                                    "carOwnerCode=" + DES.encrypt(Contant.userCode) +
                                    "&requestSource=CSH" +
                                    "&userMob=" + DES.encrypt(Contant.userName));
                            mContext.startActivity(dynamicAdsIntent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Reached after success or a caught failure alike, so this branch never
                        // falls through to BaoXianWebActivity.
                        return;
                    } else if (name.contains("美呗")) {
                        ZhugeSDK.getInstance().track(mContext, "点击_美呗");
                    } else if (name.contains("随车行李险")) {
                        ZhugeSDK.getInstance().track(mContext, "点击_随车行李险");
                    }else if (name.contains("一家亲")) {
                        ZhugeSDK.getInstance().track(mContext, "点击_一家亲");
                    }else if (name.contains("随车安心保")) {
                        ZhugeSDK.getInstance().track(mContext, "点击_随车安心保");
                    } else if (name.contains("车+意10周年版")) {
                        ZhugeSDK.getInstance().track(mContext, "点击_车+意10周年版");
                    } else if (name.contains("一元出行保")) {
                        try {
                            // Sent with no properties, under an event name different from the
                            // '首页_生活保险_一元出行宝' used by HomeListAdapter.
                            ZhugeSDK.getInstance().track(mContext, "优惠_生活保险_一元出行宝");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else if (name.contains("盗刷险家庭版")) {
                        try {
                            JSONObject jsonObject = new JSONObject();
                            // Tagged '位置' = '商城'; HomeListAdapter sends the same event name tagged
                            // '首页'.
                            jsonObject.put("位置", "商城");
                            ZhugeSDK.getInstance().track(mContext, "点击_盗刷险家庭版",jsonObject);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else if (name.contains("美颜险")) {
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("位置", "商城");
                            ZhugeSDK.getInstance().track(mContext, "点击_美颜险",jsonObject);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
                //走h5接口
                Intent baoxianIntent = new Intent(mContext, BaoXianWebActivity.class);
                baoxianIntent.putExtra("name", name);
                baoxianIntent.putExtra("url", url);
                mContext.startActivity(baoxianIntent);
            }
        });

    }

    /**
     * Sends MobclickAgent events by name, and the checks are independent, so one name can send
     * several events. The first eight test whether name is a substring of the literal: '车+意10周年版'
     * fires, '车+意10周年版A' does not, and an empty name fires all eight. A null name throws at the
     * first check and, because the exception is caught, sends nothing. The last three test whether
     * name contains the keyword.
     */
    private void youmeng(String name) {
        try {
            if ("美颜险".contains(name)) {
                MobclickAgent.onEvent(mContext, "NoCarInsurance_SkinCare");
            }
            if ("随车行李险".contains(name)) {
                MobclickAgent.onEvent(mContext, "NoCarInsurance_accessoryBaggage");
            }
            if ("车+意10周年版".contains(name)) {
                MobclickAgent.onEvent(mContext, "NoCarInsurance_Car10th");
            }
            if ("盗刷险家庭版".contains(name)) {
                MobclickAgent.onEvent(mContext, "NoCarInsurance_RisksFamily");
            }
            if ("女性重疾险".contains(name)) {
                MobclickAgent.onEvent(mContext, "NoCarInsurance_FemaleHeavy");
            }
            if ("一元出行保".contains(name)) {
                MobclickAgent.onEvent(mContext, "NoCarInsurance_OneYuanTravel");
            }
            if ("一家亲".contains(name)) {
                MobclickAgent.onEvent(mContext, "NoCarInsurance_Skin");
            }
            if ("出行保交通工具意外险".contains(name)) {
                MobclickAgent.onEvent(mContext, "NoCarInsurance_TravelAccident");
            }
            if (!TextUtils.isEmpty(name) && name.contains("燃气宝")) {
                MobclickAgent.onEvent(mContext, "rqb");
            }
            if (!TextUtils.isEmpty(name) && name.contains("新机碎屏险")) {
                MobclickAgent.onEvent(mContext, "xjsp");
            }
            //友盟统计：老板安心
            if (!TextUtils.isEmpty(name) && name.contains("老板安心")) {
                MobclickAgent.onEvent(mContext, "lban");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Only swaps the reference; the caller must notify the adapter for the RecyclerView to redraw.
     */
    public void setList(List<NewMallLifeBean.DataBean> list) {
        this.mList = list;
    }


    class MyHolder extends RecyclerView.ViewHolder {
        private ImageView mIv_pic;

        private final ImageView mIv_zeng;
        private final ImageView mIv_hui;
        private final TextView mTv_name_title;
        private final TextView mTv_name_desc;
        private final TextView mTv_money;
        private final View mWhole_item;

        public MyHolder(View itemView) {
            super(itemView);
            mIv_pic = itemView.findViewById(R.id.iv_pic);
            mIv_zeng = itemView.findViewById(R.id.iv_zeng);
            mIv_hui = itemView.findViewById(R.id.iv_hui);
            mTv_name_title = itemView.findViewById(R.id.tv_name_title);
            mTv_name_desc = itemView.findViewById(R.id.tv_name_desc);
            mTv_money = itemView.findViewById(R.id.tv_money);
            // Binding attaches the card's click listener to this view with id pic.
            mWhole_item = itemView.findViewById(R.id.pic);

        }
    }


}
