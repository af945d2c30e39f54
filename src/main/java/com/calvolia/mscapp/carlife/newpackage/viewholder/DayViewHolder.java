/*
 * Shows one text item in a day list. A tap posts its position and text as an event on the default
 * EventBus, and the adapter can mark the item selected through setSelected.
 */
package com.calvolia.mscapp.carlife.newpackage.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.newpackage.utils.eventbus.ItemOnClickEvent;

import org.greenrobot.eventbus.EventBus;

public class DayViewHolder extends BaseViewHolder<String> {

    public static ViewHolderCreator HOLDER_CREATOR = new ViewHolderCreator(){
        @Override public BaseViewHolder createByViewGroupAndType(ViewGroup parent, int viewType) {
            return new DayViewHolder(parent);
        }
    };

    private TextView tvContent;

    private DayViewHolder(ViewGroup parent) {
        super(parent.getContext(), parent, R.layout.vh_day);
    }

    @Override protected void initView() {
        tvContent = (TextView) itemView.findViewById(R.id.tv_content);
    }

    /**
     * The click listener is replaced on every bind, so a recycled holder posts the current
     * position and text, not stale ones.
     */
    @Override public void bindData(final String str, final int position) {
        tvContent.setText(str);
        tvContent.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                //这里存在消息传递
                EventBus.getDefault().post(new ItemOnClickEvent<String>(position, str));
            }
        });
    }

    /**
     * Only the text view's selected state changes; any visual change comes from its background or
     * colour selectors.
     */
    @Override
    public void setSelected(boolean flag){
        if(flag){
            tvContent.setSelected(true);
        }else{
            tvContent.setSelected(false);
        }
    }
}
