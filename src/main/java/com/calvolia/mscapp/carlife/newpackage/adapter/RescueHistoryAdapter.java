/*
 * Shows one rescue history record per row: rescue number, plate, items, status, creation time and
 * place. The status code is turned into text by getCurrentProgress, and an empty code is shown
 * directly as 未受理. Any exception while binding is printed and swallowed, so one bad record cannot
 * interrupt the list.
 */
package com.calvolia.mscapp.carlife.newpackage.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.newpackage.bean.rescue.RescueHistoryBean;

import java.util.List;

public class RescueHistoryAdapter extends BaseQuickAdapter<RescueHistoryBean.DataBean, BaseViewHolder> {

    private Context mContext;

    public RescueHistoryAdapter(Context context, List<RescueHistoryBean.DataBean> data) {
        super(R.layout.item_rescue_history, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RescueHistoryBean.DataBean dataBean) {
        try {
            helper.setText(R.id.tv_gonghao, dataBean.getRescueno());
            helper.setText(R.id.tv_licenseNO, dataBean.getReslicenseno());
            helper.setText(R.id.tv_xiangmu, dataBean.getItems());//救援项目
            String rescueprogress = dataBean.getRescueprogress();
            // This check has to come first: a switch on a null String throws NullPointerException,
            // so a null progress must not reach getCurrentProgress.
            if (TextUtils.isEmpty(rescueprogress)) {
                helper.setText(R.id.tv_zhuangtai,"未受理");
            } else {
                helper.setText(R.id.tv_zhuangtai, getCurrentProgress(rescueprogress));//救援状态
            }

            helper.setText(R.id.tv_time,dataBean.getCreateDate());//申请时间
            helper.setText(R.id.tv_place,dataBean.getRescueplace());//申请地点

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a progress code to its status text. It is static, so it needs no adapter instance. Any
     * code without a case, such as "5", keeps the starting value 未受理, the same text an empty code
     * gets. For example, "3" gives 救援商发车，正在赶往现场.
     */
    public static String getCurrentProgress(String pro) {
        String rescueprogress = "未受理";
        switch (pro) {
            case "1":
                rescueprogress = "服务已接收，等待处理";
                break;
            case "2":
                rescueprogress = "调度成功，等待救援商发车";
                break;
            case "3":
                rescueprogress = "救援商发车，正在赶往现场";
                break;
            case "4":
                rescueprogress = "救援车到达，作业中";
                break;
            case "6":
                rescueprogress = "拖车开始正在赶往目的地";
                break;
            case "7":
                rescueprogress = "拖车到达目的地";
                break;
            case "8":
                rescueprogress = "服务完成，等待评价";
                break;
            case "9":
                rescueprogress = "评价完成";
                break;
            // 255 is the one code outside the single-digit range that has its own text.
            case "255":
                rescueprogress = "无服务或服务结束";
                break;

        }
        return rescueprogress;
    }
}
