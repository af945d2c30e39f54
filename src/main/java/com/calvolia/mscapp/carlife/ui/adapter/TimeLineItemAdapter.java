/*
 * Shows an insurance claim's assessment timeline as one flat RecyclerView list built from three
 * lists of a TimeLineBean.DataBean: vehicle loss, then property loss, then injury entries. setData
 * stores the three lists, getItemCount caches their sizes, and onBindViewHolder uses those cached
 * sizes to map a flat position to one list and an index in it. Each row shows the estimate time
 * and a sentence naming the item and the assessor. The telephone number in that sentence is a
 * blue, non-underlined tappable span that opens callPhone's confirmation dialog.
 */
package com.calvolia.mscapp.carlife.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.newpackage.bean.TimeLineBean;
import com.calvolia.mscapp.carlife.ui.activity.InsuranceAssistant.TimeLineActivity;
import com.calvolia.mscapp.carlife.view.MyDialog;

import java.util.List;

public class TimeLineItemAdapter extends RecyclerView.Adapter<TimeLineItemAdapter.MyHolder> {


    private Context mContext;
    private TimeLineActivity mActivity;
    /**
     * Cached list sizes, written only by getItemCount. onBindViewHolder reads them to split
     * positions, so after setData they hold old values until RecyclerView calls getItemCount
     * again.
     */
    private int mCarinfos_size;
    private int mPropertyInfos_size;
    private int mPeopleInfos_size;


    public TimeLineItemAdapter(Context context, TimeLineActivity activity) {
        this.mContext = context;
        this.mActivity = activity;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No parent is passed, so this call does not apply the item root's layout parameters from
        // XML.
        View itemView = View.inflate(mContext, R.layout.item_my_timeline_itme, null);
        return new MyHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {

        // Positions are split into three ranges: cars [0, c), properties [c, c+p) and people [c+p,
        // c+p+q). For example, with c=2, p=1 and q=3, position 2 is property 0 and position 4 is
        // person 1.
        if (position < mCarinfos_size) {
            //车损
            final TimeLineBean.DataBean.CarInfosBean carInfosBean = mCarInfos.get(position);
            final String estimateTime = carInfosBean.getEstimateTime();
            String estimateName = carInfosBean.getEstimateName();
            final String licenseNo = carInfosBean.getLicenseNo();
            final String telephone = carInfosBean.getTelephone();

            holder.tv_time.setText(estimateTime);
            String str = licenseNo + "由查勘员" + estimateName + telephone + "负责定损";

            // If the telephone is null or empty, both bounds stay 0, so the spans cover no
            // characters and nothing in the text is clickable.
            int startIndex = 0;
            int endIndex = 0;
            if (!TextUtils.isEmpty(telephone)) {
                // The first occurrence of the number is used. For licenseNo "A", estimateName "B"
                // and telephone "123", the string is "A由查勘员B123负责定损", so startIndex is 6 and
                // endIndex is 9.
                startIndex = str.indexOf(telephone);
                endIndex = startIndex + telephone.length();
            }
            SpannableString clickedSpan = new SpannableString(str);
            clickedSpan.setSpan(new Clickable(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callPhone(telephone);
                }
            }), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            clickedSpan.setSpan(new NoUnderlineSpan(), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tv_desc.setText(clickedSpan);
            // Without LinkMovementMethod the TextView does not route taps to the ClickableSpan,
            // and the number would not react.
            holder.tv_desc.setMovementMethod(LinkMovementMethod.getInstance());

        } else if (position >= mCarinfos_size && position < mCarinfos_size + mPropertyInfos_size) {
            //财损
            final TimeLineBean.DataBean.PropertyInfosBean propertyInfosBean = mPropertyInfos.get(position - mCarinfos_size);
            final String estimateTime = propertyInfosBean.getEstimateTime();
            String estimateName = propertyInfosBean.getEstimateName();
            final String licenseNo = propertyInfosBean.getPropertyName();
            final String telephone = propertyInfosBean.getTelephone();

            holder.tv_time.setText(estimateTime);
            String str = licenseNo + "由查勘员" + estimateName + telephone + "负责定损";

            int startIndex = 0;
            int endIndex = 0;
            if (!TextUtils.isEmpty(telephone)) {
                startIndex = str.indexOf(telephone);
                endIndex = startIndex + telephone.length();
            }
            SpannableString clickedSpan = new SpannableString(str);
            clickedSpan.setSpan(new Clickable(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callPhone(telephone);
                }
            }), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            clickedSpan.setSpan(new NoUnderlineSpan(), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tv_desc.setText(clickedSpan);
            holder.tv_desc.setMovementMethod(LinkMovementMethod.getInstance());

        } else if (position >= mCarinfos_size + mPropertyInfos_size && position < mCarinfos_size + mPropertyInfos_size + mPeopleInfos_size) {
            //人损
            final TimeLineBean.DataBean.PeopleInfosBean peopleInfosBean = mPeopleInfos.get(position - mPropertyInfos_size - mCarinfos_size);
            final String estimateTime = peopleInfosBean.getEstimateTime();
            String estimateName = peopleInfosBean.getEstimateName();
            final String licenseNo = peopleInfosBean.getPeopleName();
            final String telephone = peopleInfosBean.getTelephone();

            holder.tv_time.setText(estimateTime);
            String str = licenseNo + "由查勘员" + estimateName + telephone + "负责定损";

            int startIndex = 0;
            int endIndex = 0;
            if (!TextUtils.isEmpty(telephone)) {
                startIndex = str.indexOf(telephone);
                endIndex = startIndex + telephone.length();
            }
            SpannableString clickedSpan = new SpannableString(str);
            clickedSpan.setSpan(new Clickable(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callPhone(telephone);
                }
            }), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            clickedSpan.setSpan(new NoUnderlineSpan(), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tv_desc.setText(clickedSpan);
            holder.tv_desc.setMovementMethod(LinkMovementMethod.getInstance());
        }

    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both count as 0 rows, so a missing section is skipped
        // without error.
        if (mCarInfos != null && mCarInfos.size()!=0) {
            mCarinfos_size = mCarInfos.size();
        } else {
            mCarinfos_size = 0;
        }

        if (mPropertyInfos != null && mPropertyInfos.size()!=0) {
            mPropertyInfos_size = mPropertyInfos.size();
        } else {
            mPropertyInfos_size = 0;
        }

        if (mPeopleInfos != null && mPeopleInfos.size()!=0) {
            mPeopleInfos_size = mPeopleInfos.size();
        } else {
            mPeopleInfos_size = 0;
        }

        // The total decides the range of positions RecyclerView passes to onBindViewHolder. Each
        // one falls into exactly one of the three branches there.
        return mCarinfos_size + mPropertyInfos_size + mPeopleInfos_size;
    }

    private List<TimeLineBean.DataBean.CarInfosBean> mCarInfos;
    private List<TimeLineBean.DataBean.PropertyInfosBean> mPropertyInfos;
    private List<TimeLineBean.DataBean.PeopleInfosBean> mPeopleInfos;

    /**
     * dataBean must be non-null, but any of its three lists may be null. This method does not
     * notify RecyclerView, so the caller has to trigger a refresh for the new data to show.
     */
    public void setData(TimeLineBean.DataBean dataBean) {
        mCarInfos = dataBean.getCarInfos();
        mPropertyInfos = dataBean.getPropertyInfos();
        mPeopleInfos = dataBean.getPeopleInfos();
    }


    /**
     * Looks up the row's views once at creation, so onBindViewHolder only sets text on them.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        public MyHolder(View itemView) {
            super(itemView);

            tv_desc = (TextView) itemView.findViewById(R.id.tv_desc);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            mLl_item = itemView.findViewById(R.id.ll_item);
        }

        private final TextView tv_desc;
        private final TextView tv_time;
        private final View mLl_item;
    }


    /**
     * 弹出确认对话框,确认后打开拨号界面
     *
     * @param phone 要拨打的电话号码
     */
    public void callPhone(final String phone) {

        try {
            // Dialog whose title is the number. "取消" only closes it, and "拨打" opens the dialer.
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
                    // ACTION_VIEW on a tel: URI opens the dialer with the number filled in. It
                    // does not place the call itself.
                    Uri uri = Uri.parse("tel:" + phone);
                    Intent sendIntent = new Intent(Intent.ACTION_VIEW, uri);
                    mContext.startActivity(sendIntent);
                    dialog.dismiss();
                }
            });
            MyDialog myDialog = builder.create();
            // With both cancel options off, neither a touch outside nor Back closes the dialog, so
            // only its two buttons do.
            myDialog.setCanceledOnTouchOutside(false);
            myDialog.setCancelable(false);
            myDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Adapts a View.OnClickListener into a text span. ClickableSpan's click callback is forwarded
     * to the wrapped listener, which here calls callPhone.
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

    @SuppressLint("ParcelCreator")
    public class NoUnderlineSpan extends UnderlineSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            // Reads the color through the adapter's context each time the span is drawn, and turns
            // off the underline that ClickableSpan normally adds.
            ds.setColor(mContext.getResources().getColor(R.color.common_blue));
            ds.setUnderlineText(false);
        }
    }
}
