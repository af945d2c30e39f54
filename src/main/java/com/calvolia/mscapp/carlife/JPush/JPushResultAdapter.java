/*
 * Binds each stored notification string to a row by splitting it on "〇". Field 0 becomes the
 * message text, field 1 the date through DateUtil.getMessageData, and field 4 the title. Rows are
 * recycled through a ViewHolder kept in the view's tag. Title and date are cleared and hidden
 * before each bind, so a recycled row never keeps an old value. The list belongs to the caller, so
 * changes appear only after notifyDataSetChanged.
 */
package com.calvolia.mscapp.carlife.JPush;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.baseutil.DateUtil;

import java.util.List;

public class JPushResultAdapter extends BaseAdapter{

    /**
     * The caller's list reference; items removed by the activity disappear from here too.
     */
    private List<String> message;
    private Context context;
    private class ViewHolder {

        private TextView title ;
        private TextView data ;
        private TextView message ;

        public TextView getTitle() {
            return title;
        }

        public void setTitle(TextView title) {
            this.title = title;
        }

        public TextView getData() {
            return data;
        }

        public void setData(TextView data) {
            this.data = data;
        }

        public TextView getMessage() {
            return message;
        }

        public void setMessage(TextView message) {
            this.message = message;
        }
    }

    public JPushResultAdapter(Context contexts, List<String> messages) {
        context = contexts;
        message = messages;
    }

    @Override
    public int getCount() {
        return message.size();
    }

    @Override
    public Object getItem(int position) {
        return message.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;

        if (convertView == null) {
            holder = new ViewHolder();

            convertView = LayoutInflater.from(context).inflate(R.layout.activity_jpush_result_item, null);
            holder.setTitle((TextView) convertView.findViewById(R.id.jpush_activity_message_show_item_tv));
            holder.setData((TextView) convertView.findViewById(R.id.jpush_activity_message_show_data_tv));
            holder.setMessage((TextView) convertView.findViewById(R.id.jpush_activity_message_show_content_tv));

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Title and date are reset because a recycled row may hold values from an earlier entry
        // that has fewer fields.
        holder.getTitle().setText("");
        holder.getTitle().setVisibility(View.GONE);
        holder.getData().setText("");
        holder.getData().setVisibility(View.GONE);
        // Without a limit, split drops trailing empty fields, unlike the activity's split with -1.
        // Example: "a〇b〇〇〇" yields ["a", "b"], so that row gets no title.
        String [] allTag = message.get(position).split("〇");
        Log.i("tagk","alll=="+allTag.length);

        for (int j= 0;  j<allTag.length;j++){
            if(j==0){
                Log.i("tagk","alll=="+allTag[0]);
                // split always returns at least one element, so the message text is replaced on
                // every bind and needs no reset.
                holder.getMessage().setText(allTag[0]);
            }else if(j==1){
                Log.i("tagk","alll=="+allTag[1]);
                holder.getData().setText(DateUtil.getMessageData(allTag[1]));
                holder.getData().setVisibility(View.VISIBLE);
            }else if(j==2){
                Log.i("tagk","alll=="+allTag[2]);
            }else if(j==3){
                Log.i("tagk","alll=="+allTag[3]);
            }else {
                String title = allTag[4];
                Log.i("tagk","alll=="+title);
                // An empty field 4 leaves the title hidden, as reset above.
                if(!TextUtils.isEmpty(title)) {

                    // Titles containing "碎屏" show field 5 instead, when it is present and
                    // non-empty.
                    if (title.contains("碎屏")) {
                        if (allTag.length > 5 && !TextUtils.isEmpty(allTag[5])){
                            title = allTag[5];
                        }
                    }
                    holder.getTitle().setText(title);
                    holder.getTitle().setVisibility(View.VISIBLE);
                }


            }
        }

        return convertView;
    }
}
