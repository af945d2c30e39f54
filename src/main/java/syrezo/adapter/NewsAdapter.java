/*
 * Supplies RecyclerView rows for a list of information recommendations, each showing one image
 * that Picasso loads from the item's getImgUrl. setData replaces the held items and redraws. Taps
 * on each row's container reach the registered OnItemClickListener with the position the row was
 * bound at.
 */
package syrezo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import syrezo.bean.RecBean;
import syrezo.util.OnItemClickListener;

import com.calvolia.mscapp.carlife.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.RecyclerHolder> {
    private List<RecBean.InformationRecBean> dataList = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public NewsAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Copies entries into the adapter's own list. A null argument is ignored and leaves the
     * current rows, while an empty list clears them.
     */
    public void setData(List<RecBean.InformationRecBean> data) {
        if (data != null) {
            dataList.clear();
            dataList.addAll(data);
            notifyDataSetChanged();
        }
    }


    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_pop_news, parent, false);
        return new RecyclerHolder(v);
    }


    @Override
    public void onBindViewHolder(RecyclerHolder holder, final int position) {

        Picasso.with(mContext).load(dataList.get(position).getImgUrl()).into(holder.ivNews);

        // A new listener replaces the old one on every bind, so a recycled row reports its latest
        // position and not an earlier one.
        holder.llContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

    /**
     * Caches the views looked up once per inflated row, so binding makes no findViewById calls.
     */
    class RecyclerHolder extends RecyclerView.ViewHolder {
        ImageView ivNews;
        TextView tvTitle, tvSubTitle;
        LinearLayout llContainer;

        private RecyclerHolder(View itemView) {
            super(itemView);
            llContainer = (LinearLayout) itemView.findViewById(R.id.ll_pop_container);
            ivNews = (ImageView) itemView.findViewById(R.id.iv_item_news);
        }
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

}
