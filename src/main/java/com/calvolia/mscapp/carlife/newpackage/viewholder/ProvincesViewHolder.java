/*
 * Shows one string in a list row and, on tap, posts it over EventBus in an ItemOnClickEvent
 * together with 0.
 */
package com.calvolia.mscapp.carlife.newpackage.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.newpackage.utils.eventbus.ItemOnClickEvent;

import org.greenrobot.eventbus.EventBus;

public class ProvincesViewHolder extends BaseViewHolder<String> {
    private TextView tvContent;

    /**
     * Builds a holder for the parent; viewType is not used.
     */
    public static BaseViewHolder.ViewHolderCreator HOLDER_CREATOR = new ViewHolderCreator() {
        @Override
        public BaseViewHolder createByViewGroupAndType(ViewGroup root,
                                                            int viewType) {
            return new ProvincesViewHolder(root);
        }
    };

    private ProvincesViewHolder(ViewGroup root) {
        super(root.getContext(), root, R.layout.item_province);
    }


    @Override
    protected void initView() {
        tvContent = (TextView) itemView.findViewById(R.id.tv_content);
    }

    @Override
    public void bindData(final String s, int position) {
        tvContent.setText(s);
        // The listener is replaced on each bind and captures the string bound this time, so a
        // recycled row never posts an older value.
        tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ItemOnClickEvent<>(0, s));
            }
        });
    }
}
