package com.calvolia.mscapp.carlife.newpackage.ui.gestureLock;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.http.HomeHttp;
import com.calvolia.mscapp.carlife.newpackage.utils.gesture.LockPatternUtil;
import com.calvolia.mscapp.carlife.newpackage.view.gesture.LockPatternView;
import com.calvolia.mscapp.carlife.net.interfaces.HttpActionHandle;
import com.calvolia.mscapp.carlife.utils.PreferenceUtil;

import java.util.List;

/**
 * Draws a new gesture password twice. When both drawings match, it is saved on the server and
 * "GestureState" becomes "yes"; the caller gets 2002. Leaving without saving gives 1002.
 */
public class CreateGestureActivity extends Activity implements HttpActionHandle {
    /** A gesture must join at least this many points. */
    public static final int MIN_POINTS = 4;
    static final int RESULT_CREATED = 2002;
    static final int RESULT_CANCELLED = 1002;

    private LockPatternView lockPatternView;
    private TextView messageTv;
    private HomeHttp mHomeHttp;
    /** The first drawing, kept until the second one is checked against it. */
    private String firstPattern;
    private String savingPattern;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_gesture);
        lockPatternView = (LockPatternView) findViewById(R.id.lockPatternView);
        messageTv = (TextView) findViewById(R.id.messageTv);
        mHomeHttp = new HomeHttp(this, this);
        setResult(RESULT_CANCELLED);
        findViewById(R.id.personal_ceter_back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.resetBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firstPattern = null;
                lockPatternView.clearPattern();
                messageTv.setText("请绘制手势密码");
            }
        });
        lockPatternView.setOnPatternListener(new LockPatternView.OnPatternListener() {
            @Override
            public void onPatternStart() {
                lockPatternView.removePostClearPatternRunnable();
            }

            @Override
            public void onPatternComplete(List<LockPatternView.Cell> pattern) {
                onPatternDrawn(LockPatternUtil.patternToString(pattern));
            }
        });
    }

    /**
     * Checks one drawing: too short, first of two, not matching the first, or confirmed (then
     * saved).
     */
    void onPatternDrawn(String pattern) {
        if (pattern.length() < MIN_POINTS) {
            showError("至少连接" + MIN_POINTS + "个点，请重新绘制");
        } else if (firstPattern == null) {
            firstPattern = pattern;
            messageTv.setText("请再次绘制手势密码");
            lockPatternView.clearPattern();
        } else if (!firstPattern.equals(pattern)) {
            showError("与上次绘制不一致，请重新绘制");
        } else {
            savingPattern = pattern;
            mHomeHttp.insertGesturePassword("insertGesturePassword", pattern, "yes");
        }
    }

    private void showError(String text) {
        messageTv.setText(text);
        lockPatternView.setPattern(LockPatternView.DisplayMode.ERROR);
        lockPatternView.postClearPatternRunnable(600L);
    }

    @Override
    public void handleActionStart(String actionName, Object object) {
    }

    @Override
    public void handleActionFinish(String actionName, Object object) {
    }

    @Override
    public void handleActionSuccess(String actionName, Object object) {
        if ("insertGesturePassword".equals(actionName) && savingPattern != null) {
            PreferenceUtil.getInstance(this).setString("GestureState", "yes");
            setResult(RESULT_CREATED);
            finish();
        }
    }

    @Override
    public void handleActionError(String actionName, Object object) {
        savingPattern = null;
        showError("网络繁忙，请稍后再试");
    }
}
