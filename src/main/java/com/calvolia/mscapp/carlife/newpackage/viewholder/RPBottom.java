/*
 * Footer row for the red-packet list: it ignores the bound Tracks and always shows a fixed
 * end-of-list text.
 */
package com.calvolia.mscapp.carlife.newpackage.viewholder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.basebean.redpacket.Tracks;

public class RPBottom extends BaseViewHolder<Tracks> {
    private TextView tvContent;

    public static ViewHolderCreator HOLDER_CREATOR = new ViewHolderCreator() {
        @Override
        public BaseViewHolder createByViewGroupAndType(ViewGroup root, int viewType) {
            return new RPBottom(root);
        }
    };


    private RPBottom(ViewGroup root) {
        super(root.getContext(), root, R.layout.vh_rp_bottom);
    }

    @Override
    protected void initView() {
        tvContent = (TextView) itemView.findViewById(R.id.tv_content);
    }

    @Override
    public void bindData(Tracks s, int position) {
        // Neither the bean nor the position is read, so every bind writes the same text.
        tvContent.setText("没有更多啦～");
    }
}
