/*
 * Test screen whose buttons each run one experiment: opening another screen, sending an upload
 * request, loading web pages, logging analytics events, and setting a launcher badge count either
 * by broadcast or through ShortcutBadger. Static helpers animate a round progress view and a
 * dotted text view from background threads and post each change back to the UI thread. These
 * helpers share static counters and the startRun flag, which onCreate sets and onDestroy clears to
 * end their loops. onCreate must run before any helper or the progress handler, because it stores
 * the static view references they write to. A centered dialog builder and two network callbacks
 * show or log results.
 */
package com.calvolia.mscapp.carlife.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.UBI.util.UBIHttp;
import com.calvolia.mscapp.carlife.base.BaseActivity;
import com.calvolia.mscapp.carlife.base.BaseApplication;
import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.basebean.CityGreenDaoBean;
import com.calvolia.mscapp.carlife.basebean.OcrScanBean;
import com.calvolia.mscapp.carlife.greendao.gen.CityGreenDaoBeanDao;
import com.calvolia.mscapp.carlife.newpackage.localization.ui.view.LocalizationHomeActivity;
import com.calvolia.mscapp.carlife.newpackage.view.CommonX5WebViewActivity;
import com.calvolia.mscapp.carlife.newpackage.view.RoundProgress;
import com.calvolia.mscapp.carlife.newpackage.view.moji.DisplayUtil;
import com.calvolia.mscapp.carlife.web.WebViewActivity;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import me.leolin.shortcutbadger.ShortcutBadger;

public class Test2Activity extends BaseActivity {

    /**
     * ButterKnife.bind fills these in onCreate from the id in each annotation. test4 is an
     * EditText, but it still gets the shared click handler.
     */
    @Bind(R.id.test1)
    Button      mTest1;
    @Bind(R.id.test2)
    Button      mTest2;
    @Bind(R.id.test3)
    Button      mTest3;
    @Bind(R.id.test4)
    EditText    mTest4;
    @Bind(R.id.test5)
    Button      mTest5;
    @Bind(R.id.test6)
    Button      mTest6;
    @Bind(R.id.test7)
    Button      mTest7;
    @Bind(R.id.test8)
    Button      mTest8;
    @Bind(R.id.test9)
    Button      mTest9;
    @Bind(R.id.test10)
    Button      mTest10;
    @Bind(R.id.tv_load_name)
    TextView    mTvLoadName;
    @Bind(R.id.test11)
    ImageView   mTest11;
    private NotificationManager mNotificationManager;

    /**
     * Badge number shared by two buttons. test5 sends the value and then increments it, while
     * test7 increments first and then applies. Starting from 0, a test5 tap sends 0, and a
     * following test7 tap sets 2.
     */
    private int mBadgeCount;
    @Bind(R.id.test13)
    Button mTest13;

    //文字组合
    public static String mString = "...";//文字组合
    /**
     * Static index shared by startTv, where it holds the next prefix length, and test66, where it
     * cycles through 0 to 3 to choose how many dots to show.
     */
    private static int nn; //索引
    private        int              n    = 0;            //索引

    /**
     * Kept as a field and reused by the test3 case to start the web view screen.
     */
    private Intent          mIntent;
    private Dialog          mDialog;
    //加载进度条
    private                        int                  ProgresssN                      ;
    /**
     * Current progress used by mProgressHandler, test00, test88 and test99. Because it is static,
     * its value carries over between instances.
     */
    private static                 int                  ProgresssNN                     ;
    /**
     * Peak value reached by test88's rising loop, which test99 then counts down from.
     */
    private static                 int                  ProgresssNNN;
    /**
     * Direction flag for mProgressHandler and test00. It starts false, so the first tick with
     * ProgresssNN at 0 flips it to rising; that tick still steps the counter to -1, and the next
     * tick clamps it back to 0.
     */
    private boolean                mIsIncrease                     ;
    /**
     * Static so that the static thread helpers can reach it. onCreate assigns it.
     */
    private static RoundProgress   mPProgresss                     ;//加载进度条
    /**
     * Loop guard for test66 and test88. It is true when the class loads, set true again in each
     * onCreate and false in onDestroy, so a running loop exits after its current sleep.
     */
    private static boolean startRun = true;
    /**
     * Static text view written by startTv, test66 and mProgressHandler. onCreate assigns it.
     */
    private static TextView mText12;//文字组合
    private CityGreenDaoBeanDao mCityGreenDaoBeanDao;
    private CityGreenDaoBean mCityGreenDaoBean;

    public Test2Activity() {}

    // 进度条来回变化，同时按进度显示点数
    private Handler mProgressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each message 0 moves the ring one step and schedules the next message, so once one
            // message is sent the ring keeps bouncing between 0 and 100.
            if (msg.what == 0) {
                // The clamp is needed because each branch steps past its end once before the
                // direction flips: the rising branch shows 100 and leaves 101, and the falling
                // branch shows 0 and leaves -1.
                if (ProgresssNN > 100) {
                    ProgresssNN = 100;
                } else if (ProgresssNN < 0) {
                    ProgresssNN = 0;
                }
                // Going up, the text shows one, two and three dots at 25, 50 and 75, then clears
                // at 100. Going down it shows one dot at 75, two at 50 and three at 25, then
                // clears at 0.
                if (mIsIncrease) {
                    if (ProgresssNN == 100) {
                        mIsIncrease = false;
                        mText12.setText("");
                    } else if (ProgresssNN == 75) {
                        mText12.setText("...");
                    } else if (ProgresssNN == 50) {
                        mText12.setText("..");
                    } else if (ProgresssNN == 25) {
                        mText12.setText(".");
                    }
                    mPProgresss.setProgress(ProgresssNN);
                    ProgresssNN++;
                } else {
                    if (ProgresssNN == 0) {
                        mIsIncrease = true;
                        mText12.setText("");
                    } else if (ProgresssNN == 25) {
                        mText12.setText("...");
                    } else if (ProgresssNN == 50) {
                        mText12.setText("..");
                    } else if (ProgresssNN == 75) {
                        mText12.setText(".");
                    }
                    mPProgresss.setProgress(ProgresssNN);
                    ProgresssNN--;
                }
                // With a 5 ms delay per step, a full 0 to 100 sweep takes at least about half a
                // second.
                mProgressHandler.sendMessageDelayed(mProgressHandler.obtainMessage(0), 5);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test2);
        ButterKnife.bind(this);
        // The DAO comes from the application's shared DAO session.
        mCityGreenDaoBeanDao = BaseApplication.getInstance().getDaoSession().getCityGreenDaoBeanDao();

        // These static references are replaced on every onCreate, so helpers write to the views of
        // the most recently created instance.
        mText12 = (TextView) findViewById(R.id.text12);
        mPProgresss = (RoundProgress) findViewById(R.id.p_progresss);
        // Sets the flag again after an earlier instance's onDestroy cleared it, so new loops can
        // run.
        startRun = true;
    }

    @Override
    protected void onDestroy() {
        // The flag is static, so clearing it stops the test66 and test88 loops started by any
        // instance.
        startRun = false;
        super.onDestroy();
    }

    //将资源转为Uri  图片可以显示
    public Uri resourceIdToUri(int resourceId) {

        // Builds an android.resource URI from this package name and the numeric resource id, so
        // the result ends in /42 for id 42.
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + getPackageName() + "/" + resourceId);

    }

    @OnClick({R.id.test1, R.id.test2, R.id.test3, R.id.test4, R.id.test5, R.id.test6, R.id.test7, R.id.test8, R.id.test9, R.id.test10, R.id.test13})
    public void onViewClicked(View view) {

        Intent intent;
        String s = null;
        // Switches on the clicked view's id. test8 and test9 have empty cases, so taps on them do
        // nothing.
        switch (view.getId()) {
            case R.id.test13:
                startActivity(new Intent(this,LocalizationHomeActivity.class));
                break;
            case R.id.test1:
                s.substring(0,1);
                break;
            case R.id.test2:
                UBIHttp ubiHttp = new UBIHttp(this);
                // The first argument is the current time in milliseconds as a string. Replies go
                // to newUbiHandler, which only calls the default handler.
                ubiHttp.getUBIInsert(newUbiHandler, "" + System.currentTimeMillis(), "4", "5", "6", "95", "95", "7", Contant.userName);
                break;
            case R.id.test3:
                //微信支付
                mIntent = new Intent(this, CommonX5WebViewActivity.class);
                mIntent.putExtra("url", "http://wxpay.wxutil.com/mch/pay/h5.v2.php");
                startActivity(mIntent);

                break;
            case R.id.test4:
                // Logs one analytics event per tap.
                MobclickAgent.onEvent(Test2Activity.this, "TestButton");

                break;
            case R.id.test5:
                // Builds a broadcast carrying this package name. The copy made below adds the
                // class name of the package's launch activity and the badge number.
                Intent intent1 = new Intent("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM");
                intent1.putExtra("packageName", getPackageName());
                ComponentName launchComponent = getPackageManager().getLaunchIntentForPackage(getPackageName()).getComponent();
                String str = null;
                str = launchComponent.getClassName();
                // The copy keeps intent1's action and its packageName extra.
                Intent badgeIntent = new Intent(intent1);
                badgeIntent.putExtra("className", str);
                badgeIntent.putExtra("notificationNum", mBadgeCount++);
                sendBroadcast(badgeIntent);

                break;
            case R.id.test6:

                // All four barrage events are logged together on a single tap.
                MobclickAgent.onEvent(Test2Activity.this, "Home_AviationAccidentBarrage_Open");
                MobclickAgent.onEvent(Test2Activity.this, "Home_AviationAccidentBarrage_Close");
                MobclickAgent.onEvent(Test2Activity.this, "Home_AviationAccidentBarrage_3days");
                MobclickAgent.onEvent(Test2Activity.this, "Home_AviationAccidentBarrage_Popup");
                break;
            case R.id.test7:
                mBadgeCount++;
                // applyCount returns whether the badge was set. The toast shows that result along
                // with the count.
                boolean success = ShortcutBadger.applyCount(this, mBadgeCount); //数字角标
                Toast.makeText(getApplicationContext(), "Set count=" + mBadgeCount + ", success=" + success, Toast.LENGTH_SHORT).show();

                break;
            case R.id.test8:
                break;
            case R.id.test9:
                break;
            case R.id.test10:
                // Opens the plain web view screen, passing the page address in the url extra.
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", "http://203.0.113.10:8888/webchat/clientMobileChat.do?sourceCode=16&platform=android");

                startActivity(intent);
                break;
        }

    }

    //test0 显示  加载进度条
    private void test00() {

        // 此方法若是在上一个线程中有问题（若进度条值超过100）
        if (ProgresssNN > 100) {
            ProgresssNN = 100;
        } else if (ProgresssNN < 0) {
            ProgresssNN = 0;
        }
        // Follows the same bounce as the handler but shows no dots. Each step sleeps 15 ms on the
        // calling thread and then calls test00 again.
        if (mIsIncrease) {
            if (ProgresssNN == 100) {
                mIsIncrease = false;
            }
            ProgresssNN++;
        } else {
            if (ProgresssNN == 0) {
                mIsIncrease = true;
            }
            ProgresssNN--;
        }
        // Progress is set after the counter steps here, whereas the handler sets it before
        // stepping.
        mPProgresss.setProgress(ProgresssNN);

        try {

            Thread.sleep(15);

        } catch (InterruptedException e) {

            e.printStackTrace();

        }
        test00();
    }

    //加载语音翻译文字 测试方法
    public static void startTv(int n) {
        // Each call posts the first n characters of mString to the UI thread, waits 200 ms, then
        // starts a new thread for n+1. It stops once n+1 exceeds the length, so a three-character
        // string started at 0 shows 0, 1, 2 and then 3 characters. An n past the length makes
        // substring throw, and the exception is only printed.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String stv = mString.substring(0, n);
                    mText12.post(new Runnable() {
                        @Override
                        public void run() {
                            mText12.setText(stv);
                        }
                    });
                    Thread.sleep(200);
                    // Writes the static nn, which test66's dot cycle also uses.
                    nn = n + 1;
                    if (nn <= mString.length()) {
                        startTv(nn);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    //加载语音翻译文字 方法二
    public static void startTv2() {
        // Runs test66 on a new thread so that its sleeps never block the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                test66();
            }
        }).start();
    }

    private static void test66() {
        try {
            // Every 375 ms, posts one step of a four-state cycle in which nn values 0 to 3 show
            // zero to three dots before nn resets to 0, so a full cycle takes 1.5 s. nn only
            // changes inside the posted runnable, on the UI thread. If nn is above 3, no case
            // matches and nn stays the same.
            while (startRun) {
                mText12.post(new Runnable() {
                    @Override
                    public void run() {
                        switch (nn) {
                            case 0:
                                mText12.setText("");
                                nn++;
                                break;
                            case 1:
                                mText12.setText(".");
                                nn++;
                                break;
                            case 2:
                                mText12.setText("..");
                                nn++;
                                break;
                            case 3:
                                mText12.setText("...");
                                nn = 0;
                                break;
                        }
                    }
                });
                Thread.sleep(375);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //加载进度条  方法二
    public static void startProgresss(Activity activity, int n) {
        // Copies the arguments into final locals so the runnable can capture them, then runs
        // test88 on a new thread.
        final int start = n;
        final Activity activitys = activity;
        new Thread(new Runnable() {
            @Override
            public void run() {
                test88(activitys, start);
            }
        }).start();
    }

    private static void test88(Activity droidplanner, int n) {

        try {
            final Activity ds = droidplanner;

            // Rising loop: it posts the current value to the ring, waits 15 ms and advances by
            // one. Past 100 it hands off to test99, which counts back down and returns, and the
            // loop then rises again.
            while (startRun) {
                final int ns = n;
                ds.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mPProgresss.setProgress(ns);
                    }
                });
                Thread.sleep(15);
                // At n = 100 this produces 101, which fails the check. test99 then receives the
                // stored peak of 100.
                ProgresssNN = n + 1;
                if (ProgresssNN <= 100) {
                    ProgresssNNN = ProgresssNN;
                } else {
                    test99(ds, ProgresssNNN);
                }
                // After test99 returns, ProgresssNN holds 1, so the next rise starts from 1 rather
                // than 0.
                n = ProgresssNN;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void test99(Activity droidplanner, int n) {
        try {
            final Activity ds = droidplanner;
            while (true) {
                final int ns = n;
                ds.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mPProgresss.setProgress(ns);
                    }
                });
                Thread.sleep(15);
                // Returns when the next value would be 0, so the lowest value shown is 1. A
                // starting n of 1 or less is shown once before the method returns. The loop does
                // not check startRun, so a falling pass started before onDestroy still runs to its
                // end.
                ProgresssNNN = n - 1;
                if (ProgresssNNN > 0) {
                    // Keeps ProgresssNN in step with the value shown, so test88 resumes from the
                    // last value.
                    ProgresssNN = ProgresssNNN;
                    n = ProgresssNNN;
                } else {
                    return;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showDialog(int backgroundImageView, int btn_invite_backgroundImageView) {
        try {
            // Creates the themed dialog with its layout. IsOutside then sizes, shows and wires it,
            // and any exception on this path is only printed.
            mDialog = new Dialog(this, R.style.Theme_dialog);
            mDialog.setContentView(R.layout.show_dialog_activity_test2);
            IsOutside(backgroundImageView, btn_invite_backgroundImageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //外部点击是否关闭弹窗
    private void IsOutside(int backgroundImageView, int btn_invite_backgroundImageView) {
        try {
            // A touch outside the dialog dismisses it.
            mDialog.setCanceledOnTouchOutside(true);
            Window dialogWindow = mDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.CENTER);

            DisplayMetrics d = new DisplayMetrics();  //调整对话框宽度
            getWindowManager().getDefaultDisplay().getMetrics(d);
            // The dialog is 80% of the screen width in pixels, so a 1080 px screen gives 864 px.
            lp.width = (int) (d.widthPixels * 0.8);

            dialogWindow.setAttributes(lp);
            // The layout attributes are applied before show. The dialog's views are looked up
            // after it. Both int arguments are drawable resource ids.
            mDialog.show();

            ImageView banner_activity_imageView = (ImageView) mDialog.findViewById(R.id.banner_activity_imageView);
            banner_activity_imageView.setBackground(getResources().getDrawable(backgroundImageView));

            //继续邀请好友
            Button mInviteFriendsButton = (Button) mDialog.findViewById(R.id.btn_invite);
            // -1 means no drawable for the invite button. In that case it keeps its layout
            // background and is sized to 260 by 60 dp, converted to pixels by DisplayUtil.dip2px.
            if (btn_invite_backgroundImageView != -1) {
                mInviteFriendsButton.setBackground(getResources().getDrawable(btn_invite_backgroundImageView));
            } else {
                mInviteFriendsButton.setWidth(DisplayUtil.dip2px(this, 260));
                mInviteFriendsButton.setHeight(DisplayUtil.dip2px(this, 60));
            }
            // The invite and close buttons both just dismiss the dialog.
            mInviteFriendsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });

            Button close = (Button) mDialog.findViewById(R.id.close);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mDialog.dismiss();
                }
            });

            ImageView iv_threeshow = (ImageView) mDialog.findViewById(R.id.iv_threeshow);
            // Even an empty listener makes the image clickable.
            iv_threeshow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * UBI数据上传 回调Handler
     */
    Handler newUbiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    public void onOkHttpSuccess(String tag, String response) {
        super.onOkHttpSuccess(tag, response);
        // Switches on the request tag after the base class has handled the response first.
        switch (tag) {
            case "ocr相册扫描":
                Logger.e("ocr相册扫描 " + response);
                try {
                    // mOkHttpGson comes from the base class. Gson returns null for an empty
                    // response, so the getter calls below would throw, and the catch then shows
                    // the toast.
                    OcrScanBean mOcrScanBean = mOkHttpGson.fromJson(response, OcrScanBean.class);
                    //分别获取按键的值
                    String mPlateNum = mOcrScanBean.getVehicle_license_main_plate_num();//车牌号
                    String mPlateMachine = mOcrScanBean.getVehicle_license_main_engine_no();//发送机号
                    String mCarJiaNum = mOcrScanBean.getVehicle_license_main_vin();//车架号
                    Logger.e("车牌号 : " + mPlateNum + " 发送机号 : " + mPlateMachine + " 车架号 : " + mCarJiaNum);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, "扫描或识别异常", Toast.LENGTH_SHORT).show();
                }
                // 继续执行下一个分支
            case "测试斑马送积分":
                // Reached for the second tag and also by falling through from the OCR case, so an
                // OCR response is logged a second time here.
                Logger.e("测试斑马送积分 " + response);
                break;
        }
    }

    public void test11111()
    {

        // 1000*120 gives 120000 ms, the timeout passed to the xUtils client.
        HttpUtils httpUtils = new HttpUtils(1000*120);
        // Both callbacks only log: the failure message or the response body.
        httpUtils.send(HttpRequest.HttpMethod.GET,"", new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String string) {
                Log.e("---测试-----",string);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.e("----测试----",responseInfo.result);
            }
        });
    }

}
