/*
 * Shows a claim's progress as a fixed five-row timeline in a RecyclerView, built from one
 * TimeLineBean.DataBean plus a license number, case number and case time handed to setData.
 * getItemViewType maps positions in reverse, so position 0 shows the closing stage and position 4
 * the report stage, and onCreateViewHolder inflates one holder class per stage. onBindViewHolder
 * reads each stage's bean from mData and either greys the row (plain point, secondary text colour,
 * hidden details) or highlights it in blue with its time and description. setData must run before
 * any row is bound, because binding dereferences mData and reads the sizes and flags that setData
 * derives. Phone numbers become clickable spans that open a dialog through callPhone, and the
 * upload icon and payment link start other activities with the stored case fields.
 */
package com.calvolia.mscapp.carlife.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.http.OkHttpUtils;
import com.calvolia.mscapp.carlife.newpackage.bean.TimeLineBean;
import com.calvolia.mscapp.carlife.newpackage.utils.CCHUtil;
import com.calvolia.mscapp.carlife.ui.activity.InsuranceAssistant.ConfirmCompensationActivity;
import com.calvolia.mscapp.carlife.ui.activity.InsuranceAssistant.DataUploadActivity;
import com.calvolia.mscapp.carlife.ui.activity.InsuranceAssistant.TimeLineActivity;
import com.calvolia.mscapp.carlife.view.MyDialog;

import java.util.List;

public class TimeLineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder; each names
     * one fixed timeline stage, not a data item, so the values only need to be distinct.
     */
    private int TYPE_FIRST = 1;
    private int TYPE_SECOND = 2;
    private int TYPE_THIERD = 3;
    private int TYPE_FOURTH = 4;
    private int TYPE_FIFTH = 5;

    private TimeLineBean.DataBean mData;
    private TimeLineBean.DataBean.ReportInfoBean mReportInfo;
    private TimeLineBean.DataBean.SurveyInfoBean mSurveyInfo;
    private List<TimeLineBean.DataBean.CarInfosBean> mCarInfos;
    private List<TimeLineBean.DataBean.PropertyInfosBean> mPropertyInfos;
    private List<TimeLineBean.DataBean.PeopleInfosBean> mPeopleInfos;
    /**
     * Total number of car, property and people entries, set by setData through getSize; the third
     * row multiplies it by a per-entry height to size its nested list.
     */
    private int mSize;
    private TimeLineItemAdapter mAdapter;
    private String mReportTime;
    private TimeLineActivity mActivity;
    /**
     * True when the car, property and people lists are all null or empty; the fourth row shows its
     * upload icon only while this is false.
     */
    private boolean mThirdHasNoMes;
    /**
     * True when the outstand info is null; read by the fifth row when it has no payment info.
     */
    private boolean mMFourthHasNoMes;
    /**
     * These three are set by setData and read only inside click listeners, so a tap uses the
     * values from the latest setData call, not those present when the row was bound.
     */
    private String licenseNo;
    private String caseNo;
    private String caseTime;

    /**
     * mContext supplies resources, dialogs and startActivity for every row; the activity is passed
     * on to each nested TimeLineItemAdapter the third row creates.
     */
    public TimeLineAdapter(Context context, TimeLineActivity activity){
        mContext = context;
        mActivity=activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_FIRST) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_timeline_first,parent,false);
            return new MyFirstHolder(view);
        }else if (viewType==TYPE_SECOND){
            // The second stage reuses the first stage's layout; the holder constructors set
            // different titles, which is what tells the two rows apart.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_timeline_first,parent,false);
            return new MySecondHolder(view);
        }else if (viewType==TYPE_THIERD){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_timeline,parent,false);
            return new MyThirdHolder(view);
        }else if (viewType==TYPE_FOURTH){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_timeline_fourth,parent,false);
            return new MyFourthHolder(view);
        }else if (viewType==TYPE_FIFTH){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_timeline_fifth,parent,false);
            return new MyFifthHolder(view);
        }
        // Only reached for a type outside the five; with getItemCount fixed at five,
        // getItemViewType returns one of them for every position.
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyFirstHolder){
            MyFirstHolder myFirstHolder = (MyFirstHolder) holder;
            TimeLineBean.DataBean.ReportInfoBean reportInfo = mData.getReportInfo();
            // A missing stage greys the row and hides its details block; the hidden time and
            // description views keep whatever text they last held.
            if (reportInfo==null){
                myFirstHolder.mIv_point.setImageResource(R.drawable.timeline_poin);
                myFirstHolder.mLl_item.setVisibility(View.GONE);
                myFirstHolder.mTv_type.setTextColor(mContext.getResources().getColor(R.color.txt_font_two_color));
            }else {
                myFirstHolder.mIv_point.setImageResource(R.drawable.timeline_poin_select);
                myFirstHolder.mLl_item.setVisibility(View.VISIBLE);
                myFirstHolder.mTv_type.setTextColor(mContext.getResources().getColor(R.color.common_blue));
                // mReportTime is also filled in setData. The closing row's confirm intent sends it
                // as "damagedate", so it is set even before this row has been bound.
                mReportTime = reportInfo.getReportTime();
                myFirstHolder.tv_time.setText(mReportTime);
                myFirstHolder.tv_desc.setText("您的"+reportInfo.getLicenseNo()+"发生事故。驾驶员:"+reportInfo.getDriverName());
            }
        }else if (holder instanceof MySecondHolder){
            MySecondHolder mySecondHolder = (MySecondHolder) holder;
            TimeLineBean.DataBean.SurveyInfoBean surveyInfo = mData.getSurveyInfo();
            if (surveyInfo==null){
                mySecondHolder.mIv_point.setImageResource(R.drawable.timeline_poin);
                mySecondHolder.mLl_item.setVisibility(View.GONE);
                mySecondHolder.mTv_type.setTextColor(mContext.getResources().getColor(R.color.txt_font_two_color));
            }else {
                mySecondHolder.mIv_point.setImageResource(R.drawable.timeline_poin_select);
                mySecondHolder.mLl_item.setVisibility(View.VISIBLE);
                mySecondHolder.mTv_type.setTextColor(mContext.getResources().getColor(R.color.common_blue));
                mySecondHolder.tv_time.setText(surveyInfo.getSurveyTime());
                final String telephone = surveyInfo.getTelephone();
                // The link range is found by searching content for the telephone string. For
                // example, name "Li" and telephone "138" give content "Li138…", start 2 and end 5.
                // An empty or null telephone leaves start and end at 0, so both spans cover
                // nothing and no text is clickable.
                String content  = surveyInfo.getSurveyName() + telephone + "为您提供查勘服务";
                int start = 0;
                int end = 0;
                if (!TextUtils.isEmpty(telephone)){
                    start = content.indexOf(telephone);
                    end = start + telephone.length();
                }
                SpannableString sp = new SpannableString(content);
                Clickable clickS = new Clickable(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callPhone(telephone);
                    }
                });
                // The clickable span opens the call dialog for this row's telephone; the
                // NoUnderlineSpan on the same range gives it blue, un-underlined styling.
                sp.setSpan(clickS,start,end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sp.setSpan(new NoUnderlineSpan(),start,end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mySecondHolder.tv_desc.setText(sp);
                // Without LinkMovementMethod the TextView would not pass taps to the
                // ClickableSpan.
                mySecondHolder.tv_desc.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }else if (holder instanceof MyThirdHolder){
            MyThirdHolder myThirdHolder = (MyThirdHolder) holder;
            ViewGroup.LayoutParams layoutParams = myThirdHolder.mRecyclerView.getLayoutParams();
            // The nested list is given a fixed height of 75dp per entry so that it shows every
            // entry at once. For example, two cars and one person give mSize 3; at density 1.5
            // that is 112 × 3 = 336 px. When mSize is 0 the height is 0.
            layoutParams.height=dp2px(75)*mSize;//需要更新布局高度
            myThirdHolder.mRecyclerView.setLayoutParams(layoutParams);
            myThirdHolder.mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            // A new nested adapter is created on every bind and given the whole mData, so
            // rebinding this row rebuilds its entries from the current data.
            TimeLineItemAdapter timeLineItemAdapter = new TimeLineItemAdapter(mContext, mActivity);
            // The same all-empty test that setData stores in mThirdHasNoMes, repeated here to
            // choose the point icon and title colour.
            if ((mCarInfos==null||mCarInfos.size()==0)&&(mPropertyInfos==null||mPropertyInfos.size()==0)&&(mPeopleInfos==null||mPeopleInfos.size()==0)){//无
                myThirdHolder.mIv_point.setImageResource(R.drawable.timeline_poin);
                myThirdHolder.mTv_type.setTextColor(mContext.getResources().getColor(R.color.txt_font_two_color));
            }else {//有
                myThirdHolder.mIv_point.setImageResource(R.drawable.timeline_poin_select);
                myThirdHolder.mTv_type.setTextColor(mContext.getResources().getColor(R.color.common_blue));
            }
            //直接添加进入并刷新
            timeLineItemAdapter.setData(mData);
            myThirdHolder.mRecyclerView.setAdapter(timeLineItemAdapter);
        }else if (holder instanceof MyFourthHolder){
            final MyFourthHolder myFourthHolder = (MyFourthHolder) holder;
            TimeLineBean.DataBean.OutstandInfoBean outstandInfo = mData.getOutstandInfo();
            // With no outstand info, the upload icon appears only if the third stage has entries.
            // Tapping it calls CCHUtil.instance.cch with code "PA009013" and the license number,
            // then opens DataUploadActivity with the license and case number.
            if (outstandInfo==null){
                myFourthHolder.mIv_point.setImageResource(R.drawable.timeline_poin);
                myFourthHolder.mTv_type.setTextColor(mContext.getResources().getColor(R.color.txt_font_two_color));
                myFourthHolder.mLl_item.setVisibility(View.GONE);
                if (mThirdHasNoMes){
                    myFourthHolder.mIv_upload.setVisibility(View.GONE);
                }else {
                    myFourthHolder.mIv_upload.setVisibility(View.VISIBLE);
                    myFourthHolder.mIv_upload.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            OkHttpUtils mOkHttpUtils = new OkHttpUtils(mContext);
                            CCHUtil.instance.cch(mOkHttpUtils,"PA009013","",licenseNo,"","NULL");
                            Intent intent = new Intent(mContext,DataUploadActivity.class);
                            intent.putExtra("licenseNo",licenseNo);
                            intent.putExtra("caseNo",caseNo);
                            mContext.startActivity(intent);
                        }
                    });
                }
            }else {
                myFourthHolder.mIv_upload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OkHttpUtils mOkHttpUtils = new OkHttpUtils(mContext);
                        CCHUtil.instance.cch(mOkHttpUtils,"PA009013","",licenseNo,"","NULL");
                        Intent intent = new Intent(mContext,DataUploadActivity.class);
                        intent.putExtra("licenseNo",licenseNo);
                        intent.putExtra("caseNo",caseNo);
                        mContext.startActivity(intent);
                    }
                });
                myFourthHolder.mIv_point.setImageResource(R.drawable.timeline_poin_select);
                myFourthHolder.mTv_type.setTextColor(mContext.getResources().getColor(R.color.common_blue));
                myFourthHolder.mLl_item.setVisibility(View.VISIBLE);
                myFourthHolder.mIv_upload.setVisibility(View.GONE);
                myFourthHolder.tv_time.setText(outstandInfo.getOutstandTime());
                // Builds the reviewer's line with the same telephone-span steps as the survey row:
                // first occurrence of the number, and a zero-length range when it is empty.
                final String telephone = outstandInfo.getTelephone();
                String content  = outstandInfo.getOutstandName() + telephone + "为您提供资料审核服务";
                int start = 0;
                int end = 0;
                if (!TextUtils.isEmpty(telephone)){
                    start = content.indexOf(telephone);
                    end = start + telephone.length();
                }
                SpannableString sp = new SpannableString(content);
                Clickable clickS = new Clickable(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callPhone(telephone);
                    }
                });
                sp.setSpan(clickS,start,end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sp.setSpan(new NoUnderlineSpan(),start,end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                myFourthHolder.tv_desc.setText(sp);
                myFourthHolder.tv_desc.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }else if (holder instanceof MyFifthHolder){
            final MyFifthHolder myFifthHolder = (MyFifthHolder) holder;
            TimeLineBean.DataBean.PayInfoBean payInfo = mData.getPayInfo();
            // With no payment info the details stay hidden. The listener set below opens
            // ConfirmCompensationActivity with the report time as "damagedate" and the case time
            // as "reportdate".
            if (payInfo==null){
                myFifthHolder.mIv_point.setImageResource(R.drawable.timeline_poin);
                myFifthHolder.mTv_type.setTextColor(mContext.getResources().getColor(R.color.txt_font_two_color));
                myFifthHolder.mLl_item.setVisibility(View.GONE);
                if (mMFourthHasNoMes){
                    myFifthHolder.mIv_upload.setVisibility(View.GONE);
                }else {
                    myFifthHolder.mIv_upload.setVisibility(View.GONE);
                    myFifthHolder.mIv_upload.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext,ConfirmCompensationActivity.class);
                            intent.putExtra("licenseNo",licenseNo);
                            intent.putExtra("damagedate",mReportTime);
                            intent.putExtra("caseNo",caseNo);
                            intent.putExtra("reportdate",caseTime);
                            mContext.startActivity(intent);
                        }
                    });
                }
            }else {
                String payTime = payInfo.getPayTime();
                // Payment info whose pay time is empty is drawn the same way as no payment info: a
                // grey point and hidden details.
                if (TextUtils.isEmpty(payTime)){
                    myFifthHolder.mIv_point.setImageResource(R.drawable.timeline_poin);
                    myFifthHolder.mTv_type.setTextColor(mContext.getResources().getColor(R.color.txt_font_two_color));
                    myFifthHolder.mLl_item.setVisibility(View.GONE);
                }else {
                    myFifthHolder.mIv_point.setImageResource(R.drawable.timeline_poin_select);
                    myFifthHolder.mTv_type.setTextColor(mContext.getResources().getColor(R.color.common_blue));
                    myFifthHolder.mLl_item.setVisibility(View.VISIBLE);
                    myFifthHolder.mIv_upload.setVisibility(View.GONE);
                    myFifthHolder.tv_time.setText(payTime);
                    String payAmount = payInfo.getPayAmount();
                    // An empty amount shows a fixed zero text. The exact strings "0" and "0.00"
                    // are shown as plain text without a link, while any other value, including
                    // "0.0", gets the confirmation link.
                    if (TextUtils.isEmpty(payAmount)){
                        myFifthHolder.tv_desc.setText("赔款0元");
                    }else {
                        if (payAmount.equals("0")||payAmount.equals("0.00")){
                            myFifthHolder.tv_desc.setText("赔款"+payAmount+"元");
                        }else {
                            // For amount "1200" the content is "赔款 1200元,未结案请点击赔款确认", 19
                            // characters long. The leading "赔款" is followed by a space, so indexOf
                            // finds "赔款确认" only at the end: start 15, end 19, and only that phrase
                            // is clickable.
                            String content  = "赔款 " + payAmount + "元,未结案请点击赔款确认";
                            int start = content.indexOf("赔款确认");
                            int end = content.length();
                            SpannableString sp = new SpannableString(content);
                            Clickable clickS = new Clickable(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(mContext,ConfirmCompensationActivity.class);
                                    intent.putExtra("licenseNo",licenseNo);
                                    intent.putExtra("damagedate",mReportTime);
                                    intent.putExtra("caseNo",caseNo);
                                    intent.putExtra("reportdate",caseTime);
                                    mContext.startActivity(intent);
                                }
                            });
                            sp.setSpan(clickS,start,end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            sp.setSpan(new NoUnderlineSpan(),start,end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            myFifthHolder.tv_desc.setText(sp);
                            myFifthHolder.tv_desc.setMovementMethod(LinkMovementMethod.getInstance());
                        }
                    }
                }
            }
        }
    }


    @Override
    public int getItemCount() {
        // Always exactly five rows, one per stage, whatever the data; stages without data still
        // appear, greyed.
        return 5;
    }

    /**
     * data must be non-null, because its getters are called directly. No notify call is made here,
     * so rows that are already bound do not refresh until the adapter is told to rebind them.
     */
    public void setData(TimeLineBean.DataBean data, String licenseNo, String caseNo, String caseTime){
        this.licenseNo=licenseNo;
        this.caseNo=caseNo;
        this.caseTime=caseTime;
        mData=data;
        mReportInfo = data.getReportInfo();
        mReportTime = mReportInfo == null ? null : mReportInfo.getReportTime();
        mSurveyInfo = data.getSurveyInfo();
        mCarInfos = data.getCarInfos();
        mPropertyInfos = data.getPropertyInfos();
        mPeopleInfos = data.getPeopleInfos();
        // Must come after the three lists are assigned, because getSize reads the fields rather
        // than data.
        mSize = getSize();
        //判断第三层级是否全部为空
        if (((mCarInfos==null||mCarInfos.size()==0)&&(mPropertyInfos==null||mPropertyInfos.size()==0)&&(mPeopleInfos==null||mPeopleInfos.size()==0))){
            mThirdHasNoMes=true;
        }else {
            mThirdHasNoMes=false;
        }
        //判断第四层是否为空
        TimeLineBean.DataBean.OutstandInfoBean outstandInfo = mData.getOutstandInfo();
        if (outstandInfo==null){
            mMFourthHasNoMes=true;
        }else {
            mMFourthHasNoMes=false;
        }
    }

    /**
     * A null or empty list counts as 0. For example, two cars, an empty property list and null
     * people give 2.
     */
    private int getSize() {
        int car_size=0;
        int property_size=0;
        int people_size=0;
        if (mCarInfos!=null&&mCarInfos.size()!=0){
            car_size = mCarInfos.size();
        }
        if (mPropertyInfos!=null&&mPropertyInfos.size()!=0){
            property_size=mPropertyInfos.size();
        }
        if (mPeopleInfos!=null&&mPeopleInfos.size()!=0){
            people_size = mPeopleInfos.size();
        }
        return car_size+property_size+people_size;
    }

    /**
     * Converts using the display density and truncates toward zero with the cast; 75dp at density
     * 1.5 is 112.5, which becomes 112.
     */
    private int dp2px(int dp){
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dp,mContext.getResources().getDisplayMetrics());
    }

    @Override
    public int getItemViewType(int position) {
        if (position==0){
            return TYPE_FIFTH;
        }else if (position==1){
            return TYPE_FOURTH;
        }else if (position==2){
            return TYPE_THIERD;
        }else if (position==3){
            return TYPE_SECOND;
        }else if (position==4){
            return TYPE_FIRST;
        }
        // Not reached for positions 0 to 4, which are the only ones getItemCount allows.
        return super.getItemViewType(position);
    }

    /**
     * Each holder looks up its views once. The stage title is set in the constructor because it
     * never changes between binds.
     */
    class MyFirstHolder extends RecyclerView.ViewHolder{

        private final TextView mTv_type;
        private final TextView tv_desc;
        private final TextView tv_time;
        private final View mLl_item;
        private final ImageView mIv_point;

        public MyFirstHolder(View itemView) {
            super(itemView);
            mTv_type = (TextView) itemView.findViewById(R.id.tv_type);
            mTv_type.setText("出险报案");
            tv_desc = (TextView) itemView.findViewById(R.id.tv_desc);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            mLl_item = itemView.findViewById(R.id.ll_item);
            mIv_point = (ImageView) itemView.findViewById(R.id.iv_point);
        }
    }

    class MySecondHolder extends RecyclerView.ViewHolder{

        private final TextView mTv_type;
        private final TextView tv_desc;
        private final TextView tv_time;
        private final View mLl_item;
        private final ImageView mIv_point;

        public MySecondHolder(View itemView) {
            super(itemView);
            mTv_type = (TextView) itemView.findViewById(R.id.tv_type);
            mTv_type.setText("查勘现场");
            tv_desc = (TextView) itemView.findViewById(R.id.tv_desc);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            mLl_item = itemView.findViewById(R.id.ll_item);
            mIv_point = (ImageView) itemView.findViewById(R.id.iv_point);
        }
    }

    /**
     * Unlike the other holders, this one sets no title text; it holds the nested list whose height
     * onBindViewHolder recomputes on every bind.
     */
    class MyThirdHolder extends RecyclerView.ViewHolder{

        private final RecyclerView mRecyclerView;
        private final ImageView mIv_point;
        private final TextView mTv_type;

        public MyThirdHolder(View itemView) {
            super(itemView);
            mRecyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
            mIv_point = (ImageView) itemView.findViewById(R.id.iv_point);
            mTv_type = (TextView) itemView.findViewById(R.id.tv_type);
        }
    }

    /**
     * The fourth and fifth holders add an upload icon whose visibility and listener are chosen
     * during binding.
     */
    class MyFourthHolder extends RecyclerView.ViewHolder{

        private final TextView mTv_type;
        private final TextView tv_desc;
        private final TextView tv_time;
        private final View mLl_item;
        private final ImageView mIv_point;
        private final ImageView mIv_upload;

        public MyFourthHolder(View itemView) {
            super(itemView);
            mTv_type = (TextView) itemView.findViewById(R.id.tv_type);
            mTv_type.setText("资料审批");
            tv_desc = (TextView) itemView.findViewById(R.id.tv_desc);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            mLl_item = itemView.findViewById(R.id.ll_item);
            mIv_point = (ImageView) itemView.findViewById(R.id.iv_point);
            mIv_upload = (ImageView) itemView.findViewById(R.id.iv_upload);
        }
    }

    class MyFifthHolder extends RecyclerView.ViewHolder{

        private final TextView mTv_type;
        private final TextView tv_desc;
        private final TextView tv_time;
        private final View mLl_item;
        private final ImageView mIv_point;
        private final ImageView mIv_upload;

        public MyFifthHolder(View itemView) {
            super(itemView);
            mTv_type = (TextView) itemView.findViewById(R.id.tv_type);
            mTv_type.setText("结案");
            tv_desc = (TextView) itemView.findViewById(R.id.tv_desc);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            mLl_item = itemView.findViewById(R.id.ll_item);
            mIv_point = (ImageView) itemView.findViewById(R.id.iv_point);
            mIv_upload = (ImageView) itemView.findViewById(R.id.iv_upload);
        }
    }

    /**
     * 点击事件的处理
     */
    class Clickable extends ClickableSpan implements View.OnClickListener {
        private final View.OnClickListener mListener;

        public Clickable(View.OnClickListener l) {
            mListener = l;
        }
        @Override
        public void onClick(View v) {
            mListener.onClick(v);
        }
    }

    /**
     * UnderlineSpan is Parcelable, so lint expects a CREATOR; the annotation suppresses that
     * check. The class is an inner class because updateDrawState reads mContext.
     */
    @SuppressLint("ParcelCreator")
    public class NoUnderlineSpan extends UnderlineSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            // Paints the span range in common_blue and turns the underline off, so phone numbers
            // and the payment link look like plain coloured text.
            ds.setColor(mContext.getResources().getColor(R.color.common_blue));
            ds.setUnderlineText(false);
        }
    }

    /**
     * Shows a dialog titled with the number. The confirm button starts ACTION_VIEW on a "tel:" URI
     * rather than ACTION_CALL, and either button dismisses the dialog.
     */
    public void callPhone(final String phone) {
        try {
            MyDialog.Builder builder = new MyDialog.Builder(mContext);
            builder.setTitle(phone);
            builder.setMessage("是否拨打电话");
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Uri uri = Uri.parse("tel:" + phone);
                    Intent sendIntent = new Intent(Intent.ACTION_VIEW, uri);
                    mContext.startActivity(sendIntent);
                    dialog.dismiss();
                }
            });
            MyDialog myDialog = builder.create();
            // Both flags are false, so tapping outside or pressing back does not close the dialog;
            // only its two buttons do.
            myDialog.setCanceledOnTouchOutside(false);
            myDialog.setCancelable(false);
            myDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
