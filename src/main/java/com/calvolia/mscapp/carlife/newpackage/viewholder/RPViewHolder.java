/*
 * Renders one red-packet record and uses its status string to choose which of cash, button or
 * reason is visible. It posts the record over EventBus when its button is tapped. showView is the
 * single place that resets the three optional views.
 */
package com.calvolia.mscapp.carlife.newpackage.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.basebean.redpacket.Tracks;
import com.calvolia.mscapp.carlife.newpackage.utils.eventbus.ItemOnClickEvent;

import org.greenrobot.eventbus.EventBus;

public class RPViewHolder extends BaseViewHolder<Tracks> {

    private TextView tvContent;
    private TextView tvDate;
    private TextView tvCash;
    private TextView tvBtn;
    private TextView tvReason;


    public static BaseViewHolder.ViewHolderCreator HOLDER_CREATOR = new ViewHolderCreator() {
        @Override
        public BaseViewHolder createByViewGroupAndType(ViewGroup root,
                                                            int viewType) {
            return new RPViewHolder(root);
        }
    };

    private RPViewHolder(ViewGroup root) {
        super(root.getContext(), root, R.layout.vh_rp);
    }

    @Override
    protected void initView() {
        tvContent = (TextView) itemView.findViewById(R.id.tv_content);
        tvDate = (TextView) itemView.findViewById(R.id.tv_date);
        tvCash = (TextView) itemView.findViewById(R.id.tv_cash);
        tvBtn = (TextView) itemView.findViewById(R.id.tv_btn);
        tvReason = (TextView) itemView.findViewById(R.id.tv_reason);
    }

    @Override
    public void bindData(final Tracks bean, int position) {
        // The reason is the default text; statuses 3, 4 and 6 overwrite it with the source.
        tvContent.setText(bean.getCannotreason());
        tvDate.setText(bean.getCreatetime());
        // A status outside 1 to 6 calls no showView, so the optional views keep whatever
        // visibility the previous bind left.
        switch (bean.getRedenvelopesstatus()){
            case "1":
                showView(null);
                break;
            case "2":
                showView(tvReason);
                tvReason.setText(bean.getCannotreason());
                break;
            case "3":
                // Status 3 is a credit: the amount gets a '+' unless it already has one, so '5'
                // and '+5' both show '+5'.
                showView(tvCash);
                tvContent.setText(bean.getRedenvelopessource());
                tvCash.setTextColor(getContext().getResources().getColor(R.color.colorFF8A00));
                if (bean.getRedenvelopesamount().startsWith("+")){
                    tvCash.setText(bean.getRedenvelopesamount());
                }else {
                    tvCash.setText("+" + bean.getRedenvelopesamount());
                }
                break;
            case "4":
                tvContent.setText(bean.getRedenvelopessource());
                showView(tvBtn);
                break;
            case "5":
                showView(tvReason);
                tvReason.setText(bean.getCannotreason());
                break;
            case "6":
                // Status 6 mirrors status 3 as a debit, with a '-' prefix and the common text
                // color.
                showView(tvCash);
                tvContent.setText(bean.getRedenvelopessource());
                tvCash.setTextColor(getContext().getResources().getColor(R.color.common_text_color));
                if (bean.getRedenvelopesamount().startsWith("-")){
                    tvCash.setText(bean.getRedenvelopesamount());
                }else {
                    tvCash.setText("-" + bean.getRedenvelopesamount());
                }
                break;
        }

        // Set for every status, but the button is visible only for status 4.
        tvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ItemOnClickEvent(bean));
            }
        });
    }

    /**
     * Hides all three optional views, then shows only the one passed; null leaves all of them
     * hidden.
     */
    private void showView(TextView view) {
        tvCash.setVisibility(View.GONE);
        tvBtn.setVisibility(View.GONE);
        tvReason.setVisibility(View.GONE);
        if (view != null)
            view.setVisibility(View.VISIBLE);
    }

}
