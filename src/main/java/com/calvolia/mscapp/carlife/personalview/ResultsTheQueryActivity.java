/*
 * Shows a promotion performance summary and a paged list of records, either for a chosen year and
 * month or for all time. Every load starts with a count request. Its reply fills the summary
 * labels, clears the list and then asks for a list page, and list replies are appended to
 * dataList, which the recycler adapter is built on. Both HomeHttp calls answer through handler.
 * That makes date, date1, pages, rows, mCouldIncreaseNum and mIsShowAll shared state: the click
 * handlers set it before a request, and handler reads it when the reply arrives.
 */
package com.calvolia.mscapp.carlife.personalview;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.adapter.PromotionOfRecordListNewAdapter;
import com.calvolia.mscapp.carlife.base.BaseActivity;
import com.calvolia.mscapp.carlife.basebean.ResultsTheQueryBean1;
import com.calvolia.mscapp.carlife.basebean.ResultsTheQueryBean2;
import com.calvolia.mscapp.carlife.baseutil.DialogUtils;
import com.calvolia.mscapp.carlife.baseutil.Macro;
import com.calvolia.mscapp.carlife.http.HomeHttp;
import com.calvolia.mscapp.carlife.newpackage.utils.CCHUtil;
import com.calvolia.mscapp.carlife.newpackage.view.DatePickerDialog;
import com.calvolia.mscapp.carlife.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ResultsTheQueryActivity extends BaseActivity {
    @Bind(R.id.personal_ceter_back_iv)
    ImageView personalCeterBackIv;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.iv_money)
    ImageView ivMoney;
    @Bind(R.id.tv_nodata)
    TextView tvNodata;
    @Bind(R.id.recycler_view)
    XRecyclerView mRecyclerView;
    @Bind(R.id.tv_choose_start_time)
    TextView tvChooseStartTime;
    @Bind(R.id.tv_to)
    TextView tvTo;
    @Bind(R.id.tv_choose_end_time)
    TextView tvChooseEndTime;
    @Bind(R.id.ll_time)
    LinearLayout llTime;
    @Bind(R.id.effective_promotion)
    TextView effectivePromotion;
    @Bind(R.id.my_friend)
    TextView myFriend;
    @Bind(R.id.not_logged_in)
    TextView notLoggedIn;
    @Bind(R.id.recommend_back_profit)
    TextView recommendBackProfit;
    @Bind(R.id.textView5)
    TextView textView5;
    @Bind(R.id.turn_introduce_friend)
    TextView turnIntroduceFriend;

    /**
     * Created once in onCreate and used only by handler to parse replies into the two bean types.
     */
    private Gson gson;
    /**
     * Rows shown by the list. It is created in initView and changed only by handler, which clears
     * it on a count reply and appends each page. Every change is followed by notifyDataSetChanged,
     * and itemOnClick reads it by position.
     */
    private List<ResultsTheQueryBean2.DataBean> dataList;
    private PromotionOfRecordListNewAdapter mPromotionOfRecordListNewAdapter;
    //当前页数
    int pages = 1;
    //每页显示条数
    String rows = "10";
    //是否增加页数
    private boolean mCouldIncreaseNum;
    /**
     * date holds the four-digit year and date1 the two-digit month (pattern "MM", e.g. "03"), and
     * both are sent as the filter of every request. After a show-all reply both are "", so later
     * pages keep asking without a filter.
     */
    private String date;
    private String date1;
    /**
     * Set only by onViewClicked and consumed by the next successful count reply, which resets it
     * to false.
     */
    private boolean mIsShowAll;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_results_the_query);
        ButterKnife.bind(this);
        this.title.setText("业绩查询");
        mIsShowAll = false;
        this.ivMoney.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.sousuo));
        // The filter defaults to the current year and month. The label shows them joined by "-"
        // until the first count reply rewrites it as year年month月.
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy");
        date = sDateFormat.format(new Date());
        SimpleDateFormat sDateFormat1 = new SimpleDateFormat("MM");
        date1 = sDateFormat1.format(new Date());
        tvChooseStartTime.setText(date+"-"+date1);
        if (gson == null) {
            gson = new Gson();
        }
        // homeHttp is assigned here because initView's count request uses it.
        homeHttp = new HomeHttp(this);
        //加载框
        DialogUtils.createLoadingDialog(this, "正在加载");
        // initView must run before initRecyclerView because it creates dataList, which the adapter
        // is built on.
        initView();
        pages = 1;
        mCouldIncreaseNum = true;
        initRecyclerView();

        CCHUtil.instance.cch(mOkHttpUtils, "PA013003", "", "业绩查询§NULL");
    }

//    获取记录统计
    private void initView() {
        dataList = new ArrayList<>();
        // Only the count is requested here. The first list page is fetched from handler once the
        // count reply succeeds.
        homeHttp.getSerachRecordCount(handler, date, date1);
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ResultsTheQueryActivity.this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setLoadingMoreProgressStyle(25);
        mPromotionOfRecordListNewAdapter = new PromotionOfRecordListNewAdapter(this, this, dataList);
        mRecyclerView.setAdapter(mPromotionOfRecordListNewAdapter);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh only stops the spinner; no request is sent.
                mRecyclerView.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                // After an end-of-data reply, mCouldIncreaseNum is false, so the same page is
                // asked for again instead of skipping ahead. For example, if page 3 returned a
                // message, pages stays 3 and the next scroll requests page 3 again.
                if (mCouldIncreaseNum) {
                    pages ++;
                }
                homeHttp.getSerachRecordList(handler, date, date1, pages + "", rows);
            }
        });
    }

    @OnClick({R.id.personal_ceter_back_iv, R.id.iv_money})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.personal_ceter_back_iv:
                finish();
                break;
            case R.id.iv_money:
                // The day picked is ignored; only the year and month become the filter.
                final DatePickerDialog mChangeBirthDialog1 = new DatePickerDialog(this);
                mChangeBirthDialog1.setDialogMode(1);
                mChangeBirthDialog1.show();
                mChangeBirthDialog1
                        .setDatePickListener(new DatePickerDialog.OnDatePickListener() {
                            @Override
                            public void onClick(String year, String month, String day) {
                                DialogUtils.createLoadingDialog(ResultsTheQueryActivity.this, "正在加载");
                                date = year;
                                date1 = month;
                                // The count reply requests the list using the current pages value
                                // right after clearing the rows. Resetting to 1 here keeps the new
                                // month from starting mid-list at an old page number.
                                pages = 1;
                                rows = "10";
                                homeHttp.getSerachRecordCount(handler,date,date1);
                            }
                        });
                break;
        }
    }

    /**
     * 点击事件 用来跳转
     * @param i
     */
    public void itemOnClick(int i) {
        // i must be a valid index into dataList. The row's values travel as string extras to
        // ResultsTheQueryInfoActivity, and isLogged and isLogged1 both carry getIsLogged.
        String carownerCode = dataList.get(i).getCarownerCode();
        String mobile = dataList.get(i).getMobile();
        String bindCar = dataList.get(i).getBindCar();
        String isLogged = dataList.get(i).getIsLogged();
        String excitationIntegral = dataList.get(i).getExcitationIntegral();
        String singleAmount = dataList.get(i).getSingleAmount();
        String isLogged1 = dataList.get(i).getIsLogged();
        Intent intent = new Intent(this, ResultsTheQueryInfoActivity.class);
        intent.putExtra("carownerCode", carownerCode);
        intent.putExtra("mobile", mobile);
        intent.putExtra("bindCar", bindCar);
        intent.putExtra("isLogged", isLogged);
        intent.putExtra("excitationIntegral", excitationIntegral);
        intent.putExtra("singleAmount", singleAmount);
        intent.putExtra("isLogged1", isLogged1);
        startActivity(intent);
    }


    Handler handler = new Handler() {
        private Intent intent;
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Four codes are handled: the list reply (SUCCESS2), the count reply (SUCCESS), and
            // two failure codes that only close the dialog.
            switch (msg.what) {
                case Macro.RESULTSTHEQUERYSUCCESS2:
                    DialogUtils.closeLoadingDialog(ResultsTheQueryActivity.this);
                    String s = (String) msg.obj;
                    tvNodata.setVisibility(View.GONE);
                    // Reset to true on every list reply so the next scroll moves on a page. The
                    // fallback below sets it back to false when the server sends a message instead
                    // of rows.
                    mCouldIncreaseNum = true;
                    try {
                        ResultsTheQueryBean2 bean = gson.fromJson(s, ResultsTheQueryBean2.class);
                        if (bean.getMessage().equals("success") && bean.getData() != null
                                && !bean.getData().equals("")) {
                            mRecyclerView.loadMoreComplete();
                            List<ResultsTheQueryBean2.DataBean> data = bean.getData();
                                // Rows are appended, never replaced. The count reply cleared the
                                // list before page 1 was requested, so later pages extend it.
                                dataList.addAll(data);
                                mPromotionOfRecordListNewAdapter.notifyDataSetChanged();
                        }

                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int ret = jsonObject.getInt("ret");
                            if (ret == 0 && jsonObject.getString("data") != null && !jsonObject.getString("data").equals("null")) {
                                mCouldIncreaseNum = false;
                                // On page 1 this means the period has no records, so the list is
                                // emptied and the no-data text shown. On later pages the loader is
                                // stopped and the message toasted, and the rows already loaded
                                // stay.
                                if (pages == 1) {
                                    dataList.clear();
                                    mPromotionOfRecordListNewAdapter.notifyDataSetChanged();
                                    tvNodata.setVisibility(View.VISIBLE);
                                } else {
                                    mRecyclerView.loadMoreComplete();
                                    ToastUtils.showMessage(ResultsTheQueryActivity.this, jsonObject.getString("data"));
                                }
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                    break;
                case Macro.RESULTSTHEQUERYFAIL:
                    DialogUtils.closeLoadingDialog(ResultsTheQueryActivity.this);
                    //请求失败显示上一次数据，不进行任何操作
                    break;
                case Macro.RESULTSTHEQUERYSUCCESS:
                    String s1 = (String) msg.obj;
                    try {
                        ResultsTheQueryBean1 bean1 = gson.fromJson(s1, ResultsTheQueryBean1.class);
                        if (bean1.getMessage().equals("success") && bean1.getData() != null
                                && !bean1.getData().equals("")) {
                            tvNodata.setVisibility(View.GONE);
                            // Replaces the initial year-month label with the 年/月 form.
                            tvChooseStartTime.setText(date + "年" + date1 + "月");
                            // An empty value becomes zero with a space before the unit, so ""
                            // gives "0 人", while "5" gives "5人". The same pattern applies to each
                            // label below.
                            effectivePromotion.setText(TextUtils.isEmpty(bean1.getData().getYxrhCount()) ? "0 人" : bean1.getData().getYxrhCount() + "人");
                            notLoggedIn.setText(TextUtils.isEmpty(bean1.getData().getNotLogged()) ? "0 人" : bean1.getData().getNotLogged() + "人");
                            myFriend.setText(TextUtils.isEmpty(bean1.getData().getAlreadyBindCar()) ? "0 人" : bean1.getData().getAlreadyBindCar() + "人");
                            turnIntroduceFriend.setText(TextUtils.isEmpty(bean1.getData().getSingleAmount()) ? "0 分" : bean1.getData().getSingleAmount() + "分");
                            recommendBackProfit.setText(TextUtils.isEmpty(bean1.getData().getExcitationIntegral()) ? "0 元" : bean1.getData().getExcitationIntegral() + "元");

                            // Clearing here, before any list request goes out, is what lets the
                            // list reply simply append.
                            dataList.clear();
                            mPromotionOfRecordListNewAdapter.notifyDataSetChanged();
                            // For show-all, the filter fields are blanked so later load-more pages
                            // also go out unfiltered. Page 1 with 10 rows is requested directly,
                            // regardless of pages and rows.
                            if (mIsShowAll) {
                                tvChooseStartTime.setText(" 全部");
                                mIsShowAll = false;
                                date = "";
                                date1 = "";

                                pages = 1;

                                homeHttp.getSerachRecordList(handler, "", "",  "1", "10");
                            } else {
                                homeHttp.getSerachRecordList(handler, date, date1, pages + "", rows);
                            }

                        } else {
                            // A count reply that is not a success sends no list request, so the
                            // dialog is closed here and the previous rows remain.
                            DialogUtils.closeLoadingDialog(ResultsTheQueryActivity.this);
                        }

                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                        DialogUtils.closeLoadingDialog(ResultsTheQueryActivity.this);
                        try {
                            JSONObject jsonObject = new JSONObject(s1);
                            int ret = jsonObject.getInt("ret");
                            // A count reply carrying only a message empties the list, shows the
                            // no-data text and toasts the message. No list request follows.
                            if (ret == 0 && jsonObject.getString("data") != null && !jsonObject.getString("data").equals("null")) {
                                dataList.clear();
                                mPromotionOfRecordListNewAdapter.notifyDataSetChanged();
                                tvNodata.setVisibility(View.VISIBLE);
                                ToastUtils.showMessage(ResultsTheQueryActivity.this, jsonObject.getString("data"));
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                    break;
                case Macro.RESULTSTHEQUERYNULL:
                    DialogUtils.closeLoadingDialog(ResultsTheQueryActivity.this);
                    //请求失败显示上一次数据，不进行任何操作
                    break;
            }
        }
    };

    @OnClick(R.id.iv_show_all)
    public void onViewClicked() {
        // The count reply reads this flag. It then changes the label to " 全部" and loads the
        // unfiltered list.
        mIsShowAll = true;
        DialogUtils.createLoadingDialog(ResultsTheQueryActivity.this, "正在加载");
        homeHttp.getSerachRecordCount(handler, "", "");
    }
}
