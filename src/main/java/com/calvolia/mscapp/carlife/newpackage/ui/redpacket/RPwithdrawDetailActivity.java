/*
 * Lets the user enter an amount to withdraw from the red-packet balance. Each onStart fetches the
 * balance; setData sets the allowed maximum to the balance capped at MAXNUM and prefills the field
 * with it. A TextWatcher keeps the input to two decimals, adds a leading 0 and clamps it to that
 * maximum. The withdraw button sends the parsed amount, and a success message opens
 * RPQRCodeActivity.
 */
package com.calvolia.mscapp.carlife.newpackage.ui.redpacket;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.ExtendBaseActivity;
import com.calvolia.mscapp.carlife.basebean.redpacket.Data;
import com.calvolia.mscapp.carlife.baseutil.Macro;
import com.calvolia.mscapp.carlife.http.PersonHttp;
import com.calvolia.mscapp.carlife.newpackage.map.ToastUtil;
import com.calvolia.mscapp.carlife.utils.SoftInputUtil;

import java.lang.ref.WeakReference;

/**
 * 提现金额输入界面
 */

public class RPwithdrawDetailActivity extends ExtendBaseActivity implements View.OnClickListener {

    private ImageView ivBack;
    private TextView tvTitle;
    private EditText etNum;
    private TextView tvContent;
    private TextView tvWithdraw;

    /**
     * Upper limit for a single withdrawal.
     */
    private final Double MAXNUM = 100.0;
    private PersonHttp personHttp;
    /**
     * Number of decimal places the input may keep.
     */
    private int digits = 2;
    /**
     * Stays null until the first balance response or error, and the input is not clamped while it
     * is null.
     */
    private Double max;

    private RPHandler handler   =   new RPHandler(this);

    private static class RPHandler extends Handler{
        private WeakReference<RPwithdrawDetailActivity> weakReference;
        RPHandler(RPwithdrawDetailActivity activity){
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            RPwithdrawDetailActivity activity = weakReference.get();
            if (activity == null)
                return;
            switch (msg.what){
                case Macro.GET_RP_SUCCESS:
                    activity.setData(msg);
                    break;
                case Macro.GET_RP_FAI:
                    activity.setError();
                    break;
                case Macro.QR_DRAW_SUCCESS:
                    activity.withDrawSuccess(msg);
                    break;
                case Macro.QR_DRAW_FAI:
                    activity.withDrawFai(msg);
                    break;
            }
        }

    }

    private void setData(Message msg) {
        Data data = (Data) msg.obj;
        // For example, "250.5" gives 100.0, "37.2" stays 37.2 and "-1" gives 0.0.
        max = Double.valueOf(data.getBalance());
        if (max < 0)
            max = 0.0;
        if (max.compareTo(MAXNUM) > 0)
            max = MAXNUM;
        if (max < 0)
            max = 0.0;
        // Prefills the field with the maximum in Double.toString form, such as "100.0". max is
        // already set, so the watcher this triggers does not reduce it.
        etNum.setText(max.toString());
        // Shows the raw balance next to the capped amount that can be withdrawn.
        tvContent.setText("红包余额¥" + Double.valueOf(data.getBalance()) + "，本次可提现¥" + max);
    }

    private void setError() {
        // With max at 0.0, any positive input is clamped to 0.0.
        max = 0.0;
        tvContent.setText("红包余额¥0，本次可提现¥0");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rp_withdraw_detail;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Created lazily; the balance is refetched on every onStart.
        if (personHttp == null)
            personHttp = new PersonHttp(this);
        personHttp.redEnvelopesServlet(handler);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hides the keyboard whenever the screen is no longer visible.
        SoftInputUtil.INSTANCE.hideSoftInput(this);
    }

    @Override
    protected void initView() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        etNum = (EditText) findViewById(R.id.tv_num);
        tvContent = (TextView) findViewById(R.id.tv_content);
        tvWithdraw = (TextView) findViewById(R.id.tv_withdraw);
        ivBack = (ImageView) findViewById(R.id.iv_back);
    }

    @Override
    protected void init() {
        tvTitle.setText("红包提现");
        // Posted to etNum with a 200 ms delay rather than called directly, so it runs after the
        // layout has been attached.
        etNum.postDelayed(new Runnable() {
            @Override
            public void run() {
                SoftInputUtil.INSTANCE.showSoftInput(RPwithdrawDetailActivity.this,etNum);
            }
        },200);
    }

    @Override
    protected void bindListener() {
        ivBack.setOnClickListener(this);
        tvWithdraw.setOnClickListener(this);

        etNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // For example, ".5" becomes "0.5". setText re-enters this watcher with the new
                    // text, while the rest of this pass goes on with the old s.
                    if (s.toString().startsWith("."))//以.开头时自动在前面添加0
                    {
                        etNum.setText("0" + s);
                        etNum.setSelection(etNum.getText().toString().length());
                    }
                    if (s.toString().contains(".")) {
                        // For example, with "12.345" the length is 6 and the dot is at index 2;
                        // 6-1-2=3 exceeds 2, so the text is cut to "12.34".
                        if (s.length() - 1 - s.toString().indexOf(".") > digits) {
                            s = s.toString().subSequence(0,
                                    s.toString().indexOf(".") + digits + 1);
                            etNum.setText(s);
                            etNum.setSelection(s.length());
                        }
                    }
                    // For example, "150" with max 100.0 becomes "100.0". An empty field or a lone
                    // "." fails to parse, and the NumberFormatException is caught, leaving the
                    // text as typed.
                    if (max != null && Double.valueOf(s.toString()) > max) {
                        s = String.valueOf(max);
                        etNum.setText(s);
                        etNum.setSelection(s.length());
                    }

                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_withdraw:
                withDraw();
                break;
        }
    }

    private void withDraw() {
        try {
            // An empty or unparsable field throws NumberFormatException, which is caught, and
            // nothing is sent.
            personHttp.withdraw(handler, Double.valueOf(etNum.getText().toString()));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    //提现成功
    private void withDrawSuccess(Message msg) {
        ToastUtil.show(this, String.valueOf(msg.obj));

        // On success the QR screen opens on top; this screen stays in the back stack.
        Intent intent = new Intent(this, RPQRCodeActivity.class);
        startActivity(intent);
    }

    //提现失败
    private void withDrawFai(Message msg) {
        String message = String.valueOf(msg.obj);
        ToastUtil.show(this, message);
    }
}
