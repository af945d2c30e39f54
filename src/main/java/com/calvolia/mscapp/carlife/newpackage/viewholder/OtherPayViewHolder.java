/*
 * Shows one policy row with its number, its risk name, an icon chosen by that name and its end
 * date, and posts the policy over EventBus when the row is tapped.
 */
package com.calvolia.mscapp.carlife.newpackage.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.newpackage.bean.VHBean;
import com.calvolia.mscapp.carlife.newpackage.utils.eventbus.ItemOnClickEvent;
import com.calvolia.mscapp.carlife.personal.bean.OtherPolicysBean;

import org.greenrobot.eventbus.EventBus;

public class OtherPayViewHolder extends BaseViewHolder<VHBean<OtherPolicysBean>> {
    private TextView datetv;
    private TextView danhaotv;
    private TextView xianzhongtv;
    private ImageView imageView;
    private LinearLayout llItem;

    /**
     * Builds a holder for the parent; viewType is ignored.
     */
    public static BaseViewHolder.ViewHolderCreator HOLDER_CREATOR = new ViewHolderCreator<OtherPayViewHolder>() {
        @Override
        public OtherPayViewHolder createByViewGroupAndType(ViewGroup root,
                                                           int viewType) {
            return new OtherPayViewHolder(root);
        }
    };

    private OtherPayViewHolder(ViewGroup root) {
        super(root.getContext(), root, R.layout.item_mypolicy_personal);
    }

    @Override
    protected void initView() {
        danhaotv = (TextView) itemView.findViewById(R.id.mypolicy_number_item);
        xianzhongtv = (TextView) itemView.findViewById(R.id.mypolicy_title_item);
        datetv = (TextView) itemView.findViewById(R.id.mypolicy_enddate_item);
        imageView = (ImageView) itemView.findViewById(R.id.mypolicy_img_item);
        llItem = (LinearLayout) itemView.findViewById(R.id.ll_item);
    }

    @Override
    public void bindData(final VHBean<OtherPolicysBean> bean, int positon) {
        final OtherPolicysBean otherPolicysBean = bean.getContent();
        // With no content the method returns before touching any view or listener.
        if (otherPolicysBean == null)
            return;

        String noStr = otherPolicysBean.getPolicyNo() ;
        // A null risk name, or any name other than the two listed, gets icon_else.
        switch (otherPolicysBean.getRiskcName() == null ? "" : otherPolicysBean.getRiskcName()){
            case "商业险":
                imageView.setImageResource(R.drawable.icon_sy);
                break;
            case "交强险":
                imageView.setImageResource(R.drawable.icon_jq);
                break;
            default:
                imageView.setImageResource(R.drawable.icon_else);
                break;
        }
        danhaotv.setText(noStr);
        xianzhongtv.setText(otherPolicysBean.getRiskcName());
        // Both dates are needed. When each is longer than 11 characters only the first 10 of the
        // end date are shown, so 'yyyy-MM-dd HH:mm:ss' becomes 'yyyy-MM-dd'; otherwise the end
        // date is shown as stored.
        if (otherPolicysBean.getStartDate() != null && otherPolicysBean.getEndDate() != null) {
            if (otherPolicysBean.getStartDate().length() > 11 && otherPolicysBean.getEndDate().length() >11) {
                datetv.setText(otherPolicysBean.getEndDate().substring(0, 10));
            }else {
                datetv.setText(otherPolicysBean.getEndDate());

            }
        } else {
            // Cleared so a recycled row shows no date from an earlier policy.
            datetv.setText("");
        }

        llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls getContent at click time and posts that policy.
                EventBus.getDefault().post(new ItemOnClickEvent<>(bean.getContent()));
            }
        });

    }

}
