/*
 * Settings screen that turns the gesture lock on or off. The switch starts checked only when the
 * stored "GestureState" is "yes". Turning it on opens CreateGestureActivity with request 1001, and
 * onActivityResult syncs the switch to the outcome. Turning it off asks for confirmation and then
 * sends a clear request through HomeHttp, whose success callback hides the edit row and stores
 * "no", while any error re-checks the switch. Two flags, mOpenListener and mIsDialogCancel, let
 * the code change the switch programmatically without its listener opening screens or dialogs.
 */
package com.calvolia.mscapp.carlife.newpackage.ui.gestureLock;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseActivity;
import com.calvolia.mscapp.carlife.baseutil.DialogUtils;
import com.calvolia.mscapp.carlife.http.HomeHttp;
import com.calvolia.mscapp.carlife.newpackage.listener.DialogListener;
import com.calvolia.mscapp.carlife.newpackage.utils.CCHUtil;
import com.calvolia.mscapp.carlife.utils.PreferenceUtil;
import com.suke.widget.SwitchButton;

public class GestureSettingsActivity extends BaseActivity {
    @Bind(R.id.personal_ceter_back_iv)
    ImageView mPersonalCeterBackIv;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.iv_money)
    ImageView mIvMoney;
    @Bind(R.id.switch_button)
    SwitchButton switchButton;
    @Bind(R.id.rl_switch_button)
    RelativeLayout mRlSwitchButton;
    @Bind(R.id.rl_edit_password)
    RelativeLayout mRlEditPassword;
    /**
     * When false, the next checked-change callback is swallowed and the flag is reset to true; it
     * is set false just before a setChecked that only syncs the UI.
     */
    private boolean mOpenListener;
    private String gesture_state;
    private HomeHttp mHomeHttp;
    /**
     * Set when the turn-off dialog is cancelled; the re-check that follows consumes it instead of
     * opening gesture creation.
     */
    private boolean mIsDialogCancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture_settings);
        ButterKnife.bind(this);
        initView();
        initData();
        // Enables the listener only after initView, whose initial setChecked runs before the
        // listener is attached.
        mOpenListener = true;
        CCHUtil.instance.cch(mOkHttpUtils,"PA013006","","手势密码管理§NULL");
    }

    private void initData() {
        mHomeHttp = new HomeHttp(this, this);
    }

    private void initView() {
        mTitle.setText("手势密码管理");
        gesture_state = PreferenceUtil.getInstance(this).getString("GestureState", "");
        // Any stored value other than exactly "yes", including none, starts the switch off.
        switchButton.setChecked(!TextUtils.isEmpty(gesture_state) && gesture_state.equals("yes"));
        setEditPasswordState(switchButton.isChecked());
        switchButton.setShadowEffect(true);
        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (!mOpenListener) {
                    mOpenListener = true;
                    return;
                }
                if (isChecked) {
                    setEditPasswordState(true);
                    // Trace for cancel: leftBtn sets mIsDialogCancel, re-checks the switch, and
                    // this branch resets the flag without launching creation.
                    if (!mIsDialogCancel) {
                        startActivityForResult(new Intent(GestureSettingsActivity.this, CreateGestureActivity.class), 1001);
                    } else {
                        mIsDialogCancel = false;
                    }
                } else {
                    DialogUtils.showCommonDialog(GestureSettingsActivity.this, "提示", 0, "关闭后会清除手势密码，确认关闭吗？", "确认", 0, "取消", 0, new DialogListener() {
                        @Override
                        public void rightBtn() {
                            DialogUtils.createLoadingDialog(GestureSettingsActivity.this, "正在加载");
                            // The action name "clearGesturePassword" is what handleActionSuccess
                            // matches to apply the cleared state.
                            mHomeHttp.insertGesturePassword("clearGesturePassword", "", "no");
                        }

                        @Override
                        public void leftBtn() {
                            mOpenListener = true;
                            mIsDialogCancel = true;
                            switchButton.setChecked(true);
                            setEditPasswordState(true);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void handleActionSuccess(String actionName, Object object) {
        super.handleActionSuccess(actionName, object);
        DialogUtils.closeLoadingDialog(this);
        // Other action names only close the loading dialog.
        if (actionName.equals("clearGesturePassword")) {
            mOpenListener = true;
            setEditPasswordState(false);
            PreferenceUtil.getInstance(this).setString("GestureState", "no");
        }
    }

    @Override
    public void handleActionError(String actionName, Object object) {
        DialogUtils.closeLoadingDialog(this);
        super.handleActionError(actionName, object);
        // Suppresses the callback from the setChecked(true) below, so restoring the switch after a
        // failed clear does not launch gesture creation.
        mOpenListener = false;
        setEditPasswordState(true);
        switchButton.setChecked(true);
        Toast.makeText(this, "网络繁忙，请稍后再试", Toast.LENGTH_SHORT).show();
    }

    private void setEditPasswordState(boolean isChecked) {
        if (isChecked) {
            mRlEditPassword.setVisibility(View.VISIBLE);
        } else {
            mRlEditPassword.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick({R.id.personal_ceter_back_iv, R.id.rl_edit_password, R.id.rl_switch_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.personal_ceter_back_iv:
                finish();
                break;
            case R.id.rl_switch_button:
                // Toggling from the row runs the same checked-change listener as touching the
                // switch.
                switchButton.setChecked(!switchButton.isChecked());
                break;
            case R.id.rl_edit_password:
                // onActivityResult acts only on request 1001, so this result does not change the
                // switch.
                startActivityForResult(new Intent(this, CreateGestureActivity.class), 10003);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == CreateGestureActivity.RESULT_CANCELLED) {
            // Suppresses the callback for the uncheck below, so a cancelled creation does not open
            // the turn-off confirmation.
            mOpenListener = false;
            switchButton.setChecked(false);
            setEditPasswordState(false);
        } else if (requestCode == 1001 && resultCode == CreateGestureActivity.RESULT_CREATED) {
            mOpenListener = true;
            switchButton.setChecked(true);
            setEditPasswordState(true);
        }
    }
}
