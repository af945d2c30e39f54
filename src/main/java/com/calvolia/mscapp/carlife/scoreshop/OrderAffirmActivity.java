/*
 * Collects a bank card for an order that spends a score amount passed in as the "sScore" extra.
 * Each onStart shows a loading dialog and asks for the user's card list, and handleActionSuccess
 * fills the card fields and views from the first card. It skips this once a card has come back
 * from MyBankActivity through onActivityResult. Confirming sends the card fields through
 * personHttp.updateUserInfo1, and the shared handler chains that into getIntegral with the score
 * once Macro.UPDATEINFOSUCCESS arrives. Macro.INTEGRALSUCCESS then opens a completion dialog that
 * leads back to ScoreShopActivity.
 */
package com.calvolia.mscapp.carlife.scoreshop;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseActivity;
import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.baseutil.Cost;
import com.calvolia.mscapp.carlife.baseutil.DateUtil;
import com.calvolia.mscapp.carlife.baseutil.DialogUtils;
import com.calvolia.mscapp.carlife.baseutil.Macro;
import com.calvolia.mscapp.carlife.http.HomeHttp;
import com.calvolia.mscapp.carlife.http.PersonHttp;
import com.calvolia.mscapp.carlife.personal.bean.BankCardList;
import com.calvolia.mscapp.carlife.personalview.MyBankActivity;
import com.calvolia.mscapp.carlife.personalview.MyBankEmptyActivity;
import com.calvolia.mscapp.carlife.utils.ImageManager;
import com.calvolia.mscapp.carlife.utils.MyGsonBuilder;
import com.calvolia.mscapp.carlife.utils.ToastUtils;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderAffirmActivity extends BaseActivity {
    private TextView title;
    private ImageManager mManager = null;
    private ImageView my_bank_zhaoshang;
    private ImageView personal_ceter_back_iv;
    private ImageView iv_affirm;
    private ImageView iv_bank_list;
    private TextView tv_bank_name;
    private TextView tv_bank_number;
    private TextView tv_bank_user_name;
    private TextView tv_bank_user_phone;
    private TextView number;
    private LinearLayout bank_empty;
    private LinearLayout bank;
    /**
     * Stays null until a card list reply with ret 0 and message "success" is parsed, and the
     * confirm button refuses to send while it is null.
     */
    private List<BankCardList.DataBean> bankCardData = null;
    /**
     * Fields of the chosen card, set from the first listed card or from MyBankActivity's result
     * extras, and sent as they stand by updateUserInfo1. onActivityResult does not set bankCode,
     * bankBackGround, bankId or isDefault, so these keep their values from the list reply.
     */
    private String accountName;
    private String bankName;
    private String bankCode;
    private String bankAccount;
    private String bankBackGround;
    private String bankId;
    private String bankLogo;
    private String isDefault;
    private String mobile;
    private String cityName;
    private String provinceCode;
    private String cityCode;
    private String identityCard;
    private String bankDetail;
    private String provinceName;
    PersonHttp personHttp;
    /**
     * Score amount read from the launching intent's "sScore" extra. It is shown in number and
     * passed to getIntegral, and is null if the extra is absent.
     */
    private String sScore;
    private String accountName1;
    private Intent intent;
    /**
     * Set when a card comes back from MyBankActivity and never cleared. Later list replies to this
     * activity instance therefore leave the picked card in place.
     */
    private boolean cardPicked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_affirm);
        title = (TextView) findViewById(R.id.title);
        title.setText("订单确认");
        my_bank_zhaoshang = (ImageView) findViewById(R.id.iv_bank_logo);
        personal_ceter_back_iv = (ImageView) findViewById(R.id.personal_ceter_back_iv);
        iv_affirm = (ImageView) findViewById(R.id.iv_affirm);
        iv_bank_list = (ImageView) findViewById(R.id.iv_bank_list);
        tv_bank_name = (TextView) findViewById(R.id.tv_bank_name);
        tv_bank_number = (TextView) findViewById(R.id.tv_bank_number);
        tv_bank_user_name = (TextView) findViewById(R.id.tv_bank_user_name);
        tv_bank_user_phone = (TextView) findViewById(R.id.tv_bank_user_phone);
        number = (TextView) findViewById(R.id.number);
        bank_empty = (LinearLayout) findViewById(R.id.bank_empty);
        bank = (LinearLayout) findViewById(R.id.bank);
        sScore = getIntent().getStringExtra("sScore");
        mManager = new ImageManager(this);
        // personHttp reports through the handler below, not through handleActionSuccess.
        personHttp = new PersonHttp(this);
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs on first show and again on each return to this screen, for example from
        // MyBankActivity or MyBankEmptyActivity, so the list is reloaded every time. The loading
        // dialog is closed in handleActionSuccess or handleActionError.
        DialogUtils.createLoadingDialog(OrderAffirmActivity.this, "正在加载");
        homeHttp.bankCardList(Contant.userCode, HomeHttp.ACTION_bankCardList);
    }


    private void initData() {
//<========================set click method==================
        personal_ceter_back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Visible only when the list reply reports no cards. After a card is added here, the list
        // is reloaded by onStart on return.
        bank_empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OrderAffirmActivity.this, MyBankEmptyActivity.class);
                intent.putExtra("type","fromShop");
                startActivity(intent);
            }
        });
        // Request code 10036 must match the check in onActivityResult, or the picked card is
        // ignored.
        iv_bank_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OrderAffirmActivity.this, MyBankActivity.class);
                intent.putExtra("tag", "OrderAffirm");
                startActivityForResult(intent, 10036);
            }
        });
        iv_affirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(bankCardData == null){
                    ToastUtils.showMessage(OrderAffirmActivity.this,"请先选择银行卡");
                }else{
                    // The progress dialog stays open across both chained requests. The handler
                    // closes it on INTEGRALSUCCESS, INTEGRALFAILED or UPDATEINFOFAILED, but not on
                    // UPDATEINFOSUCCESS, which starts the second request.
                    showMyDialog();
                    // The empty string fills the parameter slot between accountName and mobile, so
                    // the argument order must keep matching updateUserInfo1's parameters.
                    personHttp.updateUserInfo1(handler,cityName,provinceCode,cityCode,identityCard,bankName,provinceName,bankCode,accountName,"",mobile,bankDetail,bankAccount);
                }
            }
        });
    }

    /**
     * 请求接口返回的响应数据
     */
    @Override
    public void handleActionSuccess(String action, Object obj) {
        // The loading dialog is closed for any action, before the action is checked.
        DialogUtils.closeLoadingDialog(this);
        if (action.equals(HomeHttp.ACTION_bankCardList)) {
            closeMyDialog();
            String back = (String) obj;
            try {
                JSONObject jsonObject = new JSONObject(back);
                // ret is read from the raw JSON first, so the empty-result text can be told apart
                // from a card array before Gson parsing. A missing "ret" or "data" key throws
                // JSONException, and the reply is then only logged. A JSON null in data reads back
                // as the text "null".
                if (jsonObject.getInt("ret") == 0) {
                    if (jsonObject.getString("data") != null && !jsonObject.getString("data").equals("null")) {

                        // A data value equal to this text counts as no cards: only the empty view
                        // is shown, and bank keeps whatever visibility it already had.
                        if (jsonObject.getString("data").equals("查询结果为空")) {
                            bank_empty.setVisibility(View.VISIBLE);
                        } else {
                            bank_empty.setVisibility(View.GONE);
                            bank.setVisibility(View.VISIBLE);
                            Gson gson = new MyGsonBuilder().createGson();
                            // The whole reply is parsed again into BankCardList with
                            // MyGsonBuilder's Gson, and ret and message are checked once more on
                            // the typed object.
                            BankCardList bankCardList = gson.fromJson(back, BankCardList.class);
                            if (bankCardList.getRet() == 0) {
                                if (bankCardList.getMessage().equals("success")) {
                                    bankCardData = bankCardList.getData();
                                    // Every pass reads index 0, so only the first card in the list
                                    // is shown and kept for the confirm request; an empty list
                                    // leaves the fields and views as they were.
                                    // A card already chosen in MyBankActivity is kept as it is.
                                    for (int i = 0; !cardPicked && i < bankCardData.size(); i++) {
                                        accountName = bankCardData.get(0).getAccountName(); //账户名称
                                        bankName = bankCardData.get(0).getBankName();  //银行名称
                                        bankCode = bankCardData.get(0).getBankCode(); //银行编码
                                        bankAccount = bankCardData.get(0).getBankAccount(); //银行账号
                                        bankBackGround = bankCardData.get(0).getBankBackGround(); //银行背景
                                        bankId = bankCardData.get(0).getBankId();  //银行Id
                                        bankLogo = bankCardData.get(0).getBankLogo(); //银行LOGO
                                        isDefault = bankCardData.get(0).getIsDefault();  //是否为默认银行卡
                                        mobile = bankCardData.get(0).getMobile();  //手机号
                                        cityName = bankCardData.get(0).getCityName();
                                        provinceCode = bankCardData.get(0).getProvinceCode();
                                        cityCode = bankCardData.get(0).getCityCode();
                                        identityCard = bankCardData.get(0).getIdentityCard();
                                        provinceName = bankCardData.get(0).getProvinceName();
                                        bankDetail = bankCardData.get(0).getBankDetail();
                                        mManager.loadUrlImage3(bankLogo, my_bank_zhaoshang, R.drawable.bank_logo);
                                        tv_bank_name.setText(bankName);
                                        tv_bank_number.setText(bankAccount);
                                        // The score text is set only here, when the first card is
                                        // applied.
                                        number.setText(sScore);
                                        //处理用户名
                                        accountName1 = accountName.substring(accountName.length()-1);
                                        if (accountName.length() == 2){
                                            tv_bank_user_name.setText("*" + accountName1);
                                        }else if (accountName.length() == 3){
                                            tv_bank_user_name.setText("**" + accountName1);
                                        }else {
                                            tv_bank_user_name.setText("***" + accountName1);
                                        }
                                        tv_bank_user_phone.setText(mobile);
                                    }
                                }
                            }
                        }
                    }

                }
            } catch (JSONException e) {
                // A malformed reply is only logged. Both dialogs were already closed, and the
                // views keep their earlier state.
                e.printStackTrace();


            }
        }
    }

    @Override
    public void handleActionStart(String action, Object obj) {

    }

    @Override
    public void handleActionFinish(String action, Object obj) {

    }

    @Override
    public void handleActionError(String action, Object obj) {
        // Closes both dialogs and shows a generic failure toast, whatever the action.
        DialogUtils.closeLoadingDialog(this);
        closeMyDialog();
        ToastUtils.showMessage(OrderAffirmActivity.this, "请求失败");
    }

    /**
     * 选择银行卡后返回时调用此方法
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result whose code is also 10036 is applied. Any other result, including a cancel,
        // leaves the current card as it is.
        if (requestCode == 10036 && resultCode == 10036) {
            cardPicked = true;
            // Each field is replaced directly from the result extras, and an absent extra becomes
            // null.
            bankLogo=data.getStringExtra("bankLogo");
            bankName=data.getStringExtra("bankName");
            bankAccount=data.getStringExtra("bankAccount");
            accountName=data.getStringExtra("accountName");
            mobile=data.getStringExtra("mobile");
            cityName=data.getStringExtra("cityName");
            provinceCode=data.getStringExtra("provinceCode");
            cityCode=data.getStringExtra("cityCode");
            identityCard=data.getStringExtra("identityCard");
            provinceName=data.getStringExtra("provinceName");
            bankDetail = data.getStringExtra("bankDetail");
            mManager.loadUrlImage3(bankLogo, my_bank_zhaoshang, R.drawable.bank_logo);
            tv_bank_name.setText(bankName);
            tv_bank_number.setText(bankAccount);
            //处理用户名，只显示最后一个字
            accountName1 = accountName.substring(accountName.length()-1);
            if (accountName.length() == 2){
                tv_bank_user_name.setText("*" + accountName1);
            }else if (accountName.length() == 3){
                tv_bank_user_name.setText("**" + accountName1);
            }else {
                tv_bank_user_name.setText("***" + accountName1);
            }
            tv_bank_user_phone.setText(mobile);
        }
    }
    //完成提现弹出框
    public void showFinishDialog() {

        // Completion dialog shown after the score request succeeds.
        final Dialog dialog = new Dialog(OrderAffirmActivity.this,
                R.style.Theme_dialog);
        dialog.setContentView(R.layout.dialog_recommend);
        dialog.setCanceledOnTouchOutside(true);
        // Calling setCancelable(false) after setCanceledOnTouchOutside(true) turns off cancelling
        // by touch as well. Neither back nor a touch outside closes the dialog, so btn_done is the
        // only way out.
        dialog.setCancelable(false);
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels;
        // Only the width is changed, to WRAP_CONTENT, and the attributes are applied after show.
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        TextView mTime = (TextView) dialog.findViewById(R.id.tv_time);
        // The time shown is the current time from DateUtil.getCurrentDateTime2, shifted by
        // DateUtil.getChangedDateTime2 with a count of 7.
        mTime.setText("预计最晚到账时间: " + DateUtil.getChangedDateTime2(DateUtil.getCurrentDateTime2(), 7));   //预计最晚到账时间
        TextView btnDone = (TextView) dialog.findViewById(R.id.btn_done);
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Returns to ScoreShopActivity and finishes this screen, so the confirmed order
                // screen is not left on the back stack.
                intent = new Intent(OrderAffirmActivity.this,ScoreShopActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }
    /**
     * Created while the activity is constructed, so its messages are handled on that thread.
     * personHttp posts the results of both requests here. getIntegral is sent only from the
     * UPDATEINFOSUCCESS case, so it always follows a successful updateUserInfo1.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case Macro.INTEGRALSUCCESS:
                    closeMyDialog();
                    showFinishDialog();
                    break;
                case Macro.INTEGRALFAILED:
                    closeMyDialog();
                    Cost.mtoast(OrderAffirmActivity.this);
                    break;
                case Macro.UPDATEINFOFAILED:
                    closeMyDialog();
                    ToastUtils.showMessage(OrderAffirmActivity.this, "网络连接异常 , 请检查网络");
                    break;
                // Code 97 only shows Cost.mtoast and, unlike the other failure cases, does not
                // close the progress dialog.
                case 97:
                    Cost.mtoast(OrderAffirmActivity.this);
                    break;
                case Macro.UPDATEINFOSUCCESS:
                    personHttp.getIntegral(handler,sScore);
                    break;
            }
        }
    };
}
