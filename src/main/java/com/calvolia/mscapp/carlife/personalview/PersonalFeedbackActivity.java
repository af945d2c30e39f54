/*
 * Shows a feedback form where the user can tick suggestion types, parsed from the JSON string
 * extra "result", and type up to 120 characters of text. onCreate binds the views and sets up the
 * editor and the list. It then parses the extra into mList, and the same list is handed to the
 * adapter. Submitting sends the comma-joined checked ids and the text through HomeHttp. The reply
 * arrives in handleActionSuccess or handleActionError, keyed by action name; both close the
 * loading dialog and set mTemp to 1. While mTemp is 0 and there is content, leaving the screen
 * asks for confirmation first.
 */
package com.calvolia.mscapp.carlife.personalview;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.adapter.FeedbackListAdapter;
import com.calvolia.mscapp.carlife.base.BaseActivity;
import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.baseutil.DialogUtils;
import com.calvolia.mscapp.carlife.http.HomeHttp;
import com.calvolia.mscapp.carlife.newpackage.utils.CCHUtil;
import com.calvolia.mscapp.carlife.personal.bean.FeedbackBean;
import com.calvolia.mscapp.carlife.utils.ToastUtils;
import com.calvolia.mscapp.carlife.view.FullyLinearLayoutManager;
import com.calvolia.mscapp.carlife.view.MyDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class PersonalFeedbackActivity extends BaseActivity {


    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.feedback_recyclerView)
    RecyclerView mFeedbackRecyclerView;
    @Bind(R.id.feedback_edittext)
    EditText mFeedbackEdittext;
    @Bind(R.id.feedback_et_num)
    TextView mFeedbackEtNum;
    @Bind(R.id.feedback_submit)
    ImageView mFeedbackSubmit;


    private String mSuggestion;
    /**
     * Set to 0 in initData and to 1 once a reply for action 10065, 10066 or 10067 arrives. Only
     * while it is 0 does leaving with content open the exit dialog.
     */
    private  int mTemp;
    private FeedbackListAdapter mAdapter;
    /**
     * Starts empty and is replaced in initData by the parsed list. getSuggestId, getCCHMsg and
     * hasMsg read the isChecked flag of its items.
     */
    private List<FeedbackBean.DataBean> mList = new ArrayList<>();
    private Intent mIntent;
    private HomeHttp mHomeHttp;
    private   Gson mGson;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        // initView runs first, so the list already has its layout manager when initData attaches
        // the adapter.
        initView();
        initData();
    }

    private void initData() {
        mTemp =0;
        mHomeHttp = new HomeHttp(this);
        String result =getIntent().getStringExtra("result");
        if(mGson==null){
            mGson = new Gson();
        }
        FeedbackBean feedbackBean = mGson.fromJson(result,FeedbackBean.class);

        mList = feedbackBean.getData();
        mAdapter = new FeedbackListAdapter(this,mList,this);
        mFeedbackRecyclerView.setAdapter(mAdapter);

    }

    private void initView() {
        mTitle.setText("意见反馈");
        initEditText();
        initRecyclerView();

    }
    //初始化RecyclerView
    private void initRecyclerView() {

        FullyLinearLayoutManager mLayoutManager = new FullyLinearLayoutManager(this);

        mFeedbackRecyclerView.setLayoutManager(mLayoutManager);
    }

    private void initEditText() {
        // LengthFilter caps typed and pasted input at 120 characters, so the counter below never
        // goes past 120/120.
        mFeedbackEdittext.setFilters(new InputFilter[]{new InputFilter.LengthFilter(120)});
        mFeedbackEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                mFeedbackEtNum.setText(editable.length() + "/" + "120");
                // The icon looks active when there is any text or at least one checked type.
                // Unlike hasMsg this uses the untrimmed length, so spaces alone make it active.
                if(editable.length()==0&& TextUtils.isEmpty(getSuggestId()))
                mFeedbackSubmit.setImageResource(R.drawable.icon_feedback_unsubmit);
                else
                    mFeedbackSubmit.setImageResource(R.drawable.icon_feedback_submit);
            }
        });
    }






     //提交意见
    private void submit(){

            String text = mFeedbackEdittext.getText().toString();
            // Newlines become spaces before the length check, so each line break counts as one
            // character and the text is sent on a single line.
            text=text.replaceAll("\n", " ");
            int length=text.length();
            mSuggestion=text;
        String suggestId=getSuggestId();
        if(TextUtils.isEmpty(suggestId)&&length==0) {
            return;
        }
        // The text must be empty or at least 5 characters long. For example, "abcd" (4) shows the
        // minimum-length toast, while empty text with a type checked is sent with only the ids.
        if(length==0||length>=5) {
            if(mHomeHttp==null){
                mHomeHttp = new HomeHttp(this);
            }
            // The loading dialog opens before the request and is closed in handleActionSuccess or
            // handleActionError.
            showMyDialog();
            mHomeHttp.InsertUserSuggest(Contant.userCode, suggestId, mSuggestion,this);
        }else{
            ToastUtils.showMessage(this,"意见描述最少5个字");
        }

    }

    @NonNull
    private String getSuggestId() {
        String suggestId="";
        int temp = 0;
        // Joins the suggestId of every item whose isChecked is 1, comma-separated in list order,
        // and temp marks that the first id is already in. For example, checked ids 3 and 7 give
        // "3,7", and none checked gives "".
        for(int i =0;i<mList.size();i++){
            if(mList.get(i).getIsChecked()==1){
                if(temp==0) suggestId+=mList.get(i).getSuggestId();
                else suggestId +=","+ mList.get(i).getSuggestId();
                temp=1;
            }
        }
        return suggestId;
    }



    //拼接已选意见类型的编号与描述
    @NonNull
    private String getCCHMsg() {
        String cchMsg="";
        int temp = 0;
        String result;
        FeedbackBean.DataBean dataBean;
        try {

            // Walks the list the same way as getSuggestId, but each entry is the suggestId
            // followed directly by its description. For example, 3 with "Noise" and 7 with "Price"
            // give "3Noise,7Price".
            for (int i = 0; i < mList.size(); i++) {
                dataBean = mList.get(i);
                if (dataBean.getIsChecked() == 1) {
                    result = dataBean.getSuggestId() + dataBean.getDescriptions();
                    if (temp == 0) cchMsg += result;
                    else cchMsg += "," + result;
                    temp = 1;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return cchMsg;
    }


    @Override
    public void handleActionSuccess(String actionName,Object result){
        super.handleActionSuccess(actionName, result);
       // Only action "10065" is handled here. The report joins the checked types, the text and
       // "NULL" with "§", and then the screen closes.
       if(actionName!=null&&actionName.equals("10065")){
            mTemp=1;
            closeMyDialog();
           if(mGson==null)
             mGson = new Gson();
            Toast.makeText(this,"提交成功,感谢您的参与",Toast.LENGTH_SHORT).show();
           CCHUtil.instance.cch(mOkHttpUtils, "PA012032", "", getCCHMsg()+"§"+mSuggestion+"§NULL");
           finish();

        }
    }
    /**
     * 根据内容填充改变提交按钮状态
     */
    public void setImageState(){
        // Relies on hasMsg, which trims the text, so whitespace-only text with nothing checked
        // shows the unsubmit image.
        if(!hasMsg()){
            mFeedbackSubmit.setImageResource(R.drawable.icon_feedback_unsubmit);
        }else {
            mFeedbackSubmit.setImageResource(R.drawable.icon_feedback_submit);
        }
    }
    private boolean hasMsg() {
        if(TextUtils.isEmpty(mFeedbackEdittext.getText().toString().trim())&&TextUtils.isEmpty(getSuggestId()))
            return false;
        else
            return true;
    }
    @Override
    public void handleActionError(String actionName,Object result){
        super.handleActionError(actionName, result);
        // For "10066" only a fixed busy toast is shown. For "10067" the result is cast to a String
        // message, shown, and placed in the last "§" field of the report. If the cast throws, the
        // catch absorbs it after the dialog has already been closed.
        if(actionName!=null&&actionName.equals("10066")){
            mTemp=1;
            closeMyDialog();
            Toast.makeText(this,"网络繁忙,请稍后再试",Toast.LENGTH_SHORT).show();
        }else if(actionName!=null&&actionName.equals("10067")){
            try{
                mTemp=1;
                closeMyDialog();
                String msg=(String)result;
                ToastUtils.showMessage(this,msg);
                CCHUtil.instance.cch(mOkHttpUtils, "PA012032", "失败", getCCHMsg()+"§"+mSuggestion+"§"+msg);

            }catch(Exception e){
                e.printStackTrace();
            }

        }
    }
    @Override
    public void    showMyDialog(){
        DialogUtils.createLoadingDialog(this, "正在加载");
    }
    @Override
    public void    closeMyDialog(){
        DialogUtils.closeLoadingDialog(this);
    }



    @OnClick({R.id.feedback_submit, R.id.personal_ceter_back_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.feedback_submit:
                submit();
               break;
            case R.id.personal_ceter_back_iv://点击返回键
                // Before any reply mTemp is 0, so leaving with text or a checked type asks first;
                // after a reply the screen just finishes.
                if( mTemp==0&&hasMsg()){
                    showExitDialog();
                }else{
                    finish();
                }
                break;

        }
    }

    private void showExitDialog() {
        MyDialog.Builder builder=new MyDialog.Builder(this);
        builder.setTitleVisibility(View.GONE);
        builder.setMessage("您的反馈对我们很重要,确\n定不提交就退出吗");

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });

        MyDialog myDialog = builder.create();
        myDialog.setCanceledOnTouchOutside(false);
        // The dialog cannot be dismissed by touch or by the back key, so only its two buttons
        // close it. Confirm finishes the activity, and cancel keeps the form.
        myDialog.setCancelable(false);
        myDialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key follows the same rule as the back icon. The method returns true for every
        // key code, marking each one as handled.
        if(keyCode==KeyEvent.KEYCODE_BACK) {
            if( mTemp==0&&hasMsg()){
                showExitDialog();
            }else{
                finish();
            }
        }
        return true;
    }

}
