/*
 * Lists activity entries (image, price, name, content) in a RecyclerView and turns a row tap into
 * a web-page launch. On tap, a missing name does nothing and a missing user code opens the login
 * screen. Otherwise the adapter records ZhugeSDK events, builds the final link with the owner code
 * and a timestamp, and reports it through CCHUtil. It then opens NewWebViewActivity with the
 * title, the link and any share extras. The mType from the second constructor selects the event
 * prefixes for click and share tracking, and maidian becomes part of the moreInsurance event
 * names.
 */
package com.calvolia.mscapp.carlife.newpackage.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.http.OkHttpUtils;
import com.calvolia.mscapp.carlife.newpackage.bean.NewFeiCheBean;
import com.calvolia.mscapp.carlife.newpackage.utils.CCHUtil;
import com.calvolia.mscapp.carlife.personalview.PersonalLoginActivity;
import com.calvolia.mscapp.carlife.utils.DES;
import com.calvolia.mscapp.carlife.utils.ImageManager;
import com.calvolia.mscapp.carlife.web.NewWebViewActivity;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.List;

public class NewFeiCheAdapter extends RecyclerView.Adapter<NewFeiCheAdapter.MyHolder> {
    private List<NewFeiCheBean.ActivitiesBean> mList;
    private Context mContext;
    private final ImageManager mImageManager;
    /**
     * Null with the one-argument constructor; popShouldBurying and the share-tracking extras act
     * only when it is "首页" or "优惠".
     */
    private String mType;
    /**
     * Inserted between "V1_" and the product name; if setMaidian is never called, Java string
     * concatenation writes null there.
     */
    private String maidian;

    public void setMaidian(String maidian) {
        this.maidian = maidian;
    }

    public NewFeiCheAdapter(Context context) {
        this.mContext = context;
        mImageManager = new ImageManager(mContext);
    }

    public NewFeiCheAdapter(Context context, String filecheOldNook) {
        this(context);
        mType = filecheOldNook;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_mall_list, null);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // The try covers only the binding. The click handler runs later, outside it, so exceptions
        // thrown on a tap are not caught here. A binding exception is printed and the row keeps
        // whatever was set before it.
        try {


            final NewFeiCheBean.ActivitiesBean activitiesBean = mList.get(position);

            //活动名称---跳转到htmlpage中的title(标题)
            final String name = activitiesBean.getACTIVITY_NAME();

            //每个item对应的路由
            final String url = activitiesBean.getLINK();

            //路由是否加密        0：否   1：是
            final String encryptingType = activitiesBean.getENCRYPTING();
            String isneedshare = activitiesBean.getISNEEDSHARE();


            //埋点的中文名~~~~
            final String buryingcnname = activitiesBean.getBURYINGCNNAME();
            //点击弹窗埋点~~~
            final String popshouldburying = activitiesBean.getPOPSHOULDBURYING();


            initViewHolder(holder, activitiesBean, name);

            holder.mWhole_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A row with no name ignores taps entirely: no login prompt, no events.
                    if (TextUtils.isEmpty(name)) {
                        return;
                    }
                    // Reads the shared Contant.userCode; a null or empty code sends the user to
                    // login. The open animation is applied only when the context is an Activity,
                    // since overridePendingTransition is an Activity method.
                    if (Contant.userCode == null || Contant.userCode.equals("")) {
                        Intent intent = new Intent(mContext, PersonalLoginActivity.class);
                        mContext.startActivity(intent);
                        if (mContext instanceof Activity) {
                            ((Activity) mContext).overridePendingTransition(R.anim.activity_open, 0);
                        }
                    } else {
                        //更多保险的埋点
                        moreInsurance(name);

                        //点击弹窗埋点
                        popShouldBurying(popshouldburying, buryingcnname);

                        //增加页面路由信息
                        String finalUrl = addUrlInfo(encryptingType, url, name);

                        //cch系统
                        cchAction(finalUrl, name);

                        //跳转新页面
                        Intent intent = createIntent(finalUrl, isneedshare, activitiesBean, encryptingType, buryingcnname, name);
                        // finalUrl is built once, so the CCH report and the page get the same
                        // timestamp; the share link in createIntent reads the clock again.
                        mContext.startActivity(intent);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    private Intent createIntent(String finalUrl, String isneedshare, NewFeiCheBean.ActivitiesBean activitiesBean, String encryptingType, String buryingcnname, String name) {
        // Share extras are added only when ISNEEDSHARE is "0". Share-tracking extras also need
        // SHARESHOULDBURYING "0" and a matching mType; e.g. mType "优惠" with buryingcnname "X"
        // gives the WeChat event "优惠_生活保险X_微信好友分享". sharePicUrl is added whenever it is non-empty,
        // even without sharing.
        Intent intent = new Intent(mContext, NewWebViewActivity.class);
        //isNeedShare:1 不需要分享，0需要分享
        if (!TextUtils.isEmpty(isneedshare)) {
            if (isneedshare.equals("0")) {
                intent.putExtra("type", "标题分享");
                //添加 carOwnerCode 和 时间戳
                intent.putExtra("shareUrl", activitiesBean.getSHAREURL() + "carOwnerCode=" + getCarOwnerCode(encryptingType) + "&time=" + System.currentTimeMillis());
                intent.putExtra("shareTitle", activitiesBean.getSHARETITLE());

                intent.putExtra("shareDes", activitiesBean.getSHAREDES());
                intent.putExtra("shareMsgDes", activitiesBean.getSHAREMSGDES());
                //头布局显示分享
                intent.putExtra("headType", 4);
                //分享埋点
                String shareshouldburying = activitiesBean.getSHARESHOULDBURYING();
                if (!TextUtils.isEmpty(shareshouldburying)) {
                    if (shareshouldburying.equals("0") && !TextUtils.isEmpty(mType)) {
                        intent.putExtra("shareBurySpot", "埋点");
                        if (mType.equals("首页")) {
                            intent.putExtra("ZhugeSDKWechat", "首页_智能推送" + buryingcnname + "_微信好友分享");
                            intent.putExtra("ZhugeSDKFriendsRing", "首页_智能推送" + buryingcnname + "_朋友圈分享");
                            intent.putExtra("ZhugeSDKMessage", "首页_智能推送" + buryingcnname + "_短信分享");
                        } else if (mType.equals("优惠")) {
                            intent.putExtra("ZhugeSDKWechat", "优惠_生活保险" + buryingcnname + "_微信好友分享");
                            intent.putExtra("ZhugeSDKFriendsRing", "优惠_生活保险" + buryingcnname + "_朋友圈分享");
                            intent.putExtra("ZhugeSDKMessage", "优惠_生活保险" + buryingcnname + "_短信分享");
                        }
                    }
                }
            }
        }


        //分享使用的图片
        String sharepicurl = activitiesBean.getSHAREPICURL();
        if (!TextUtils.isEmpty(sharepicurl)) {
            intent.putExtra("sharePicUrl", sharepicurl);
        }
        intent.putExtra("title", name);
        intent.putExtra("url", finalUrl);
        return intent;
    }

    /**
     * Sends at most one click event, and only when the flag is "0" and mType is one of the two
     * known values.
     */
    private void popShouldBurying(String popshouldburying, String buryingcnname) {
        if (!TextUtils.isEmpty(popshouldburying)) {
            if (popshouldburying.equals("0") && !TextUtils.isEmpty(mType)) {
                if (mType.equals("首页")) {
                    ZhugeSDK.getInstance().track(mContext, "首页_智能推送" + buryingcnname + "_点击");
                } else if (mType.equals("优惠")) {
                    ZhugeSDK.getInstance().track(mContext, "优惠_生活保险" + buryingcnname + "_点击");
                }
            }
        }
    }

    /**
     * Every branch sets the badge's visibility, so a recycled row never keeps another row's badge;
     * only names containing "美颜" show it. The price reads e.g. "¥9.9元".
     */
    private void initViewHolder(MyHolder holder, NewFeiCheBean.ActivitiesBean activitiesBean, String name) {
        if (!TextUtils.isEmpty(name)) {
            if (name.contains("美颜")) {
                holder.mIv_zeng.setVisibility(View.VISIBLE);
            } else {
                holder.mIv_zeng.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.mIv_zeng.setVisibility(View.INVISIBLE);
        }
        //item对应的图片
        mImageManager.loadUrlImage_common(activitiesBean.getPIC_URL(), holder.mIv_pic, 0);
        //price
        holder.mTv_money.setText("¥" + activitiesBean.getPRICE() + "元");
        //name
        holder.mTv_name_title.setText(name);
        //content
        holder.mTv_name_desc.setText(activitiesBean.getCONTENT());
    }

    private void cchAction(String finalUrl, String name) {
        OkHttpUtils mOkHttpUtils = new OkHttpUtils(mContext);
        // The payload joins the name, the final link and the literal NULL with §, e.g. name A and
        // link L give "A§L§NULL". A new OkHttpUtils is created per tap.
        CCHUtil.instance.cch(mOkHttpUtils, "PA011003", "", name + "§" + finalUrl + "§NULL");
    }

    private String addUrlInfo(String encryptingType, String url, String name) {
        // LINK is used as a prefix with no separator, so a LINK ending in "?" yields
        // "...?carOwnerCode=C&time=T". Names containing "碎屏" also get userMob, the result of
        // DES.encrypt on Contant.userName.
        String finalUrl = url + "carOwnerCode=" + getCarOwnerCode(encryptingType) + "&time=" + System.currentTimeMillis();
        if (name.contains("碎屏")) {
            String encrypt = DES.encrypt(Contant.userName);
            finalUrl += "&userMob=" + encrypt;
        }
        return finalUrl;
    }

    /**
     * ENCRYPTING "1" returns Contant.userCode passed through DES.encrypt; any other value,
     * including null or empty, returns the plain code.
     */
    private String getCarOwnerCode(String encryptingType) {
        String carOwnerCode = Contant.userCode;
        if (!TextUtils.isEmpty(encryptingType)) {
            if (encryptingType.equals("1")) {
                carOwnerCode = DES.encrypt(carOwnerCode);
            }
        }
        return carOwnerCode;
    }

    private void moreInsurance(String name) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        //一元出行宝
        if ("一元出行宝".contains(name)) {
            ZhugeSDK.getInstance().track(mContext, "V1_" + maidian + "_一元出行宝");
        }
        //美颜险
        if ("美颜".contains(name)) {
            ZhugeSDK.getInstance().track(mContext, "V1_" + maidian + "_美颜险");
        }
        //高保额航意险
        if ("高保额航意险".contains(name)) {
            ZhugeSDK.getInstance().track(mContext, "V1_" + maidian + "_高保额航意险");
        }
        //车+意10周年版
        if ("车+意10周年版".contains(name)) {
            ZhugeSDK.getInstance().track(mContext, "V1_" + maidian + "_车+意");
        }
        //美呗
        if (name.contains("美呗")) {
            ZhugeSDK.getInstance().track(mContext, "V1_" + maidian + "_美呗");
        }
        //盗刷脸
        if (name.contains("盗刷脸")) {
            ZhugeSDK.getInstance().track(mContext, "V1_" + maidian + "_盗刷脸");
        }
        //随车安心保
        if (name.contains("随车安心保")) {
            ZhugeSDK.getInstance().track(mContext, "V1_" + maidian + "_随车安心保");
        }
    }


    @Override
    public int getItemCount() {
        // Zero until setList supplies a list, so binding never reads a null list.
        return mList == null ? 0 : mList.size();
    }

    public void setList(List<NewFeiCheBean.ActivitiesBean> list) {
        mList = list;
    }

    class MyHolder extends RecyclerView.ViewHolder {

        private final TextView mTv_name_title;
        private final TextView mTv_name_desc;
        private final TextView mTv_money;
        private final ImageView mIv_zeng;
        private final ImageView mIv_hui;
        private final View mWhole_item;
        private ImageView mIv_pic;

        public MyHolder(View itemView) {
            super(itemView);
            mIv_pic = ((ImageView) itemView.findViewById(R.id.iv_pic));
            mIv_zeng = ((ImageView) itemView.findViewById(R.id.iv_zeng));
            mIv_hui = ((ImageView) itemView.findViewById(R.id.iv_hui));
            mTv_name_title = ((TextView) itemView.findViewById(R.id.tv_name_title));
            mTv_name_desc = ((TextView) itemView.findViewById(R.id.tv_name_desc));
            mTv_money = ((TextView) itemView.findViewById(R.id.tv_money));
            mWhole_item = itemView.findViewById(R.id.pic);
        }
    }
}
