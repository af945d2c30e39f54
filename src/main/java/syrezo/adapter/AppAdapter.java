/*
 * Supplies RecyclerView rows, one image each, for a list of app recommendations. setData replaces
 * the held items and redraws. Each bind uses Picasso to load getImgUrl when Utils.isAvilible
 * returns true for the item's package name and getWatermarkUrl otherwise, and forwards taps on the
 * row container to the registered OnItemClickListener.
 */
package syrezo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import syrezo.bean.RecBean;
import syrezo.util.OnItemClickListener;
import syrezo.util.Utils;

import com.calvolia.mscapp.carlife.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class AppAdapter extends RecyclerView.Adapter<AppAdapter.RecyclerHolder> {
    /**
     * This is the adapter's own list: setData copies entries in, so later changes to the caller's
     * list do not reach it.
     */
    private List<RecBean.AppRecBean> dataList = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public AppAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * A null argument is ignored and the current rows stay, while an empty list clears them.
     */
    public void setData(List<RecBean.AppRecBean> data) {
        if (data != null) {
            dataList.clear();
            dataList.addAll(data);
            notifyDataSetChanged();
        }
    }


    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, the row takes layout params from the parent but leaves
        // attaching the row to RecyclerView.
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_pop_app, parent, false);
        return new RecyclerHolder(v);
    }


    @Override
    public void onBindViewHolder(RecyclerHolder holder, final int position) {

        // Installed apps show the normal image, others the watermarked one
        Picasso.with(mContext)
                .load(Utils.isAvilible(mContext, dataList.get(position).getPacketName())
                        ? dataList.get(position).getImgUrl() : dataList.get(position).getWatermarkUrl()).into(holder.ivApp);


        holder.llAppContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one registered after binding still
                // receives taps, and with none set, taps do nothing.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class RecyclerHolder extends RecyclerView.ViewHolder {
        ImageView ivApp;
        LinearLayout llAppContainer;

        private RecyclerHolder(View itemView) {
            super(itemView);
            ivApp = (ImageView) itemView.findViewById(R.id.iv_item_app);
            llAppContainer = (LinearLayout) itemView.findViewById(R.id.ll_pop_appContainer);
        }
    }
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

}
