/*
 * Hosts a WebFragment whose page address is built from a channel and a brand taken from the
 * launching intent. onCreate sets up the title bar, checks notification access, resolves channel
 * and brand, and adds the fragment only if both are non-blank. Otherwise webFragment stays null,
 * which is why the refresh and back handlers check it. Back presses step through the page history
 * before leaving, and setTitle lets the page set the title text.
 */
package com.belretra.third2zebrasetsdk.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belretra.third2zebrasetsdk.R;
import com.belretra.third2zebrasetsdk.fragments.WebFragment;
import com.belretra.third2zebrasetsdk.schema.handler.WebViewTitleInterface;
import com.belretra.third2zebrasetsdk.utils.NotificationServiceUtil;
import com.belretra.third2zebrasetsdk.utils.ScreenUtils;
import com.belretra.third2zebrasetsdk.utils.StringUtils;
import com.belretra.third2zebrasetsdk.utils.SystemSettingUtils;
import com.belretra.third2zebrasetsdk.view.IconfontTextView;

public class MainWebViewActivity extends BaseActivity  implements WebViewTitleInterface{

    private WebFragment webFragment;
    String channel;
    String brand;
    private IconfontTextView titleRightIcon;
    private String url;
    private RelativeLayout titleLeftLayout;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
        } else {
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            }
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.zebra_layout_main_webview);
        // Both layouts are set before initViews, because it looks up the title views by id and
        // would get null before the content exists.
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.zebra_activity_default_title);
        initViews();
        SystemSettingUtils.toDozeSetting(this);
        checkNotificationService(this);

        // Channel and brand are resolved in this order: the channel extra; otherwise, when a url
        // extra is present, that url's query parameters; then a brand extra overrides any brand
        // found; and an empty brand falls back to Build.BRAND.
        channel = getIntent().getStringExtra("channel");
        // The app's pages pass the page address as "url"; channel and brand are its parameters.
        if (channel == null && getIntent().hasExtra("url")) {
            android.net.Uri page = android.net.Uri.parse(getIntent().getStringExtra("url"));
            channel = page.getQueryParameter("channel");
            brand = page.getQueryParameter("brand");
        }
        if(getIntent().hasExtra("brand")){
            brand = getIntent().getStringExtra("brand");
        }
        if(TextUtils.isEmpty(brand)){
            brand = Build.BRAND;
        }
        // One brand value is rewritten to another, so both send the same brand parameter to the
        // page.
        if(!TextUtils.isEmpty(brand) && brand.equals("HONOR") ){
            brand = "HUAWEI";
        }
        // Example: channel "abc" and brand "X" on SDK 29 give the query
        // ?channel=abc&brand=X&sdk-version=29, with the values appended as they are. If either
        // value is blank, no fragment is added and only a toast is shown.
        if (!StringUtils.isBlank(channel)&&!StringUtils.isBlank(brand)) {
            url = "https://drive.example/h5/product/drivehistory/driveset_sdk.html"+"?channel="+channel+"&brand="+brand+"&sdk-version="+Build.VERSION.SDK_INT;
            Log.e("url",url);
            webFragment = WebFragment.newInstance(url);
            getFragmentManager().beginTransaction()
                    .add(R.id.webveiw_container, webFragment)
                    .commit();
        }else{
            Toast.makeText(this,"参数传入有误",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Wires the title bar: the right icon shows the refresh string and reloads the page, and the
     * left area closes the activity.
     */
    public void initViews() {
        titleLeftLayout = findViewById(R.id.title_left);
        titleRightIcon = findViewById(R.id.title_right_img);
        titleRightIcon.setText(getResources().getString(R.string.refresh));
        titleRightIcon.setTextColor(getResources().getColor(R.color.white));
        titleRightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(webFragment!=null){
                    webFragment.reloadPage();
                }
            }
        });
        titleRightIcon.setVisibility(View.VISIBLE);
        titleLeftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Sizes the dialog to 90% of the screen width, for example 972 px on a 1080 px wide screen.
     * The buttons are looked up only after setContentView installs the inflated view, because
     * before that dialog.findViewById would not find them.
     */
    public static  void showHintDialog(final Activity activity,String hintTitle){
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        final AlertDialog dialog = builder.create();
        View view = View.inflate(activity, R.layout.zebra_check_daemon_dialog, null);
        TextView tv_hint_title = (TextView) view.findViewById(R.id.tv_hint_title);
        tv_hint_title.setText(hintTitle);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (ScreenUtils.getScreenWidth(activity)* 0.9);
        window.setAttributes(params);
        window.setContentView(view);
        Button btn_cancel = (Button) dialog.findViewById(R.id.btn_cancel);
        Button btn_to_set = (Button) dialog.findViewById(R.id.btn_to_set);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_to_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses the dialog before opening the system notification settings, using the
                // application context rather than the activity.
                dialog.dismiss();
                SystemSettingUtils.openNotificationSetting(activity.getApplicationContext());
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
            }
        });
    }

    /**
     * Shows the hint dialog only when notification access is not enabled; otherwise it does
     * nothing.
     */
    public static void checkNotificationService(Activity context) {
        if (NotificationServiceUtil.isEnableNotificationService(context)) {

        } else {
            showHintDialog(context,"请进行应用通知授权，以保证完整记录您的行车记录");
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
            // Consumes the back key by stepping back in the page history when there is any;
            // otherwise the default key handling runs.
            if ((keyCode == KeyEvent.KEYCODE_BACK) && webFragment != null && webFragment.canGoBack()) {  //表示按返回键
                webFragment.goBack();   //后退
                return true;    //已处理
            }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public void onBackPressed() {
        // With no fragment, or when goBackIfPossible returns false, the activity's default back
        // handling runs.
        if (webFragment != null && webFragment.goBackIfPossible())
            return;

        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setTitle(final String titleText) {
       // Posts the update to the UI thread, so this can be called from other threads. The title
       // view is looked up in the window on each call.
       runOnUiThread(new Runnable() {
           @Override
           public void run() {
               TextView textView = getWindow().findViewById(R.id.title_content);
               textView.setText(titleText);
           }
       });
    }
}
