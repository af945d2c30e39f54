/*
 * Shows one tab of health-check question history, with pageNum 0, 1 or 2 choosing the status
 * requested from the server. onCreateView wires the grid and scroll listener, creates HomeHttp and
 * then calls initPage, which sends the first request. Results come back to handler, which swaps in
 * a new adapter and grows the request size, and scrolling to the end asks again through
 * loadSpareItems. Tapping an item sets result code 1150 on the host activity with the question id
 * and a type string for the tab, then finishes it.
 */
package com.calvolia.mscapp.carlife.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.adapter.HealthCheckAdapter;
import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.basebean.HealthCheckBean;
import com.calvolia.mscapp.carlife.baseutil.DialogUtils;
import com.calvolia.mscapp.carlife.baseutil.Macro;
import com.calvolia.mscapp.carlife.http.HomeHttp;
import com.calvolia.mscapp.carlife.listenter.AutoLoadListener;
import com.calvolia.mscapp.carlife.ui.HealthCheckActivity;
import com.calvolia.mscapp.carlife.utils.DES;
import com.calvolia.mscapp.carlife.utils.ToastUtils;

import java.util.List;

import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class TabFragment extends Fragment {

    private GridView mListView;

    private HealthCheckAdapter healthCheckAdapter;
    HealthCheckActivity activity1;

    //页码 0--ongoing（进行中）；1--to evaluate(待评价)；2--has been completed（已完成）；
    private int pageNum = -1;
    /**
     * True until the first request is sent, so the initial load shows no loading dialog while
     * later ones do.
     */
    private boolean mIsFirst;
    private HealthCheckBean healthCheckBean;
    private List<HealthCheckBean.QuestionListBean> questionList;
    private Intent intent;

    private HomeHttp http;
    private String signs;
    /**
     * Server status filter; initPage sets it equal to pageNum for 0 to 2.
     */
    private int status;

    private int listShow = 5;  //每页显示条数

    private Handler handler = new Handler() {

        private Intent intent;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case Macro.QUESTIONHISTORYNULL:
                    // Every reply closes the loading dialog, whether or not one was opened for
                    // that request.
                    DialogUtils.closeLoadingDialog(getActivity());
                    break;
                case Macro.QUESTIONHISTORYFAI:
                    DialogUtils.closeLoadingDialog(getActivity());
                    ToastUtils.showMessage(getActivity(), "网络异常,请检查网络");
                    break;
                case Macro.QUESTIONHISTORYSUCCESS:
                    DialogUtils.closeLoadingDialog(getActivity());
                    healthCheckBean = (HealthCheckBean) msg.obj;

                    questionList = healthCheckBean.getQuestionList();

                    // An empty reply is reported through new_checke(false) and leaves the counters
                    // and the current adapter as they are.
                    if (questionList.size() == 0) {
                        activity1.new_checke(false);
                    } else {
                        activity1.new_checke(true);
                        // Each non-empty reply raises both counters by 5; after the first reply
                        // countNum goes from 5 to 10 and currentPage from 0 to 5.
                        countNum = countNum + 5;
                        currentPage = currentPage + 5;
                        // The whole list is fetched again from start 0 each time, so the adapter
                        // is rebuilt on the full list rather than appended to.
                        healthCheckAdapter = new HealthCheckAdapter(getActivity(), questionList);
                        mListView.setAdapter(healthCheckAdapter);
                        // Scrolls to ten items before the end of the list; with 15 items it
                        // selects position 5.
                        mListView.setSelection(questionList.size() - listShow * 2);
                        healthCheckAdapter.notifyDataSetChanged();

                    }
                    break;
            }
        }
    };


    @SuppressLint("ValidFragment")
    public TabFragment(int pageNumber, HealthCheckActivity activity) {
        pageNum = pageNumber;
        activity1 = activity;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab, container, false);
        mListView = (GridView) view.findViewById(R.id.id_stickynavlayout_innerscrollview);
        AutoLoadListener autoLoadListener = new AutoLoadListener(callBack);
        mListView.setOnScrollListener(autoLoadListener);
        http = new HomeHttp(getActivity());
        initView();
        initData();
        initPage();
        return view;
    }

    /**
     * Counts how many items should have arrived so far; loadSpareItems compares it with the loaded
     * size to decide whether more exist.
     */
    private int currentPage = 0;
    /**
     * Its initializer reads listShow, which is declared above it, so it starts at 5.
     */
    private int countNum = listShow;

    AutoLoadListener.AutoLoadCallBack callBack = new AutoLoadListener.AutoLoadCallBack() {
        @Override
        public void execute() {
            // Passes how many questions are loaded, so loading more is refused once the server
            // returned fewer than currentPage expects.
            loadSpareItems(questionList.size());
        }
    };

    private void initData() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The position indexes questionList, the same list given to the adapter.
                int problem_id = questionList.get(position).getProblem().getId();
                questionList.get(position).getDoctor().getName();
                questionList.get(position).getDoctor().getTitle();
                questionList.get(position).getDoctor().getImage();
                questionList.get(position).getDoctor().getLeveltitle();
                questionList.get(position).getDoctor().getClinic();
                questionList.get(position).getDoctor().getHospital();

                switch (pageNum) {
                    case 0:
                        //跳转聊天
                        try {
                            intent = new Intent();
                            intent.putExtra("type", "HealthCheck");
                            intent.putExtra("HealthCheckId", problem_id + "");
                            // Hands the id back to the calling activity with result code 1150 and
                            // type "HealthCheck", then closes that activity.
                            getActivity().setResult(1150, intent);
                            getActivity().finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 1:
                        //跳转评分
                        try {
                            intent = new Intent();
                            intent.putExtra("type", "HealthCheckScore");
                            intent.putExtra("HealthCheckId", problem_id + "");
                            getActivity().setResult(1150, intent);
                            getActivity().finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 2:
                        //点击已完成列表跳转
                        try {
                            // Completed items whose problem status is "p" do nothing when tapped.
                            if (!questionList.get(position).getProblem().getStatus().equals("p")) {
                                intent = new Intent();
                                intent.putExtra("type", "HealthCheckScoreOver");
                                intent.putExtra("HealthCheckId", problem_id + "");
                                getActivity().setResult(1150, intent);
                                getActivity().finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        break;
                }

            }
        });

    }

    private void initView() {
        mIsFirst = true;
    }

    private void loadSpareItems(int size) {

        // For example, after one reply of 5 items currentPage is 5, so a scroll with 5 loaded
        // passes (5 <= 5) and asks for 10. If that reply holds 7, currentPage becomes 10, and the
        // next scroll with 7 loaded shows "no more data".
        if (currentPage <= size) {
            JSONObject data = new JSONObject();
            try {

                data.put("user_id", Contant.userName);
                // Every request starts at 0 and asks for countNum items, so each load fetches
                // everything up to the new total.
                data.put("start_num", 0);
                data.put("count", countNum);
                data.put("status", status);

                // The signature covers only user_id and status, not start_num or count. If
                // building the JSON or the signature throws, the request is still sent with
                // whatever was filled in.
                signs = DES.encrypt("user_id=" + Contant.userName + "&status=" + status);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!mIsFirst) {
                DialogUtils.createLoadingDialog(getActivity(), "正在加载");
            } else {
                mIsFirst = false;
            }

            http.questionHistory(handler, data.toString(), signs);
        } else {
            ToastUtils.showMessage(getActivity(), "没有更多数据啦");
        }
    }

    private void initPage() {
        // Any pageNum other than 0 to 2 sets no status and sends no request, leaving the grid
        // empty.
        switch (pageNum) {
            case 0:
                status = 0;
                loadSpareItems(currentPage);
                break;
            case 1:
                status = 1;
                loadSpareItems(currentPage);
                break;
            case 2:
                status = 2;
                loadSpareItems(currentPage);
                break;
            default:
                break;
        }
    }

}
