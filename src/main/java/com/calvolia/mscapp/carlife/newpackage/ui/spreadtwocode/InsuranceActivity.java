/*
 * Shows a QR code for an insurance link passed in by the caller and lets the user share that link.
 * onCreate binds the views, sets the title, installs the back listener and starts a looping pulse
 * on the share button. It then reads url, name, idCard, city name and a return flag from the
 * Intent and draws the QR code once the image view is laid out. doClick opens a share dialog. Each
 * of its three options records an analytics event and passes the link to MobShareUtils with its
 * own channel label.
 */
package com.calvolia.mscapp.carlife.newpackage.ui.spreadtwocode;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseActivity;
import com.calvolia.mscapp.carlife.newpackage.utils.ZXingUtils;
import com.calvolia.mscapp.carlife.newpackage.view.dialog.HtmlShareDialog;
import com.calvolia.mscapp.carlife.utils.MobShareUtils;
import com.calvolia.mscapp.carlife.utils.ToastUtils;
import com.zhuge.analysis.stat.ZhugeSDK;

/**
 * 二维码展示页
 */
public class InsuranceActivity extends BaseActivity {
    @Bind(R.id.image_shared)
    ImageView imageShared;
    @Bind(R.id.button_shared)
    Button buttonShared;
    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.title)
    TextView title;

    /**
     * Replaced by the Intent extra, which is null when the extra is absent. TextUtils.isEmpty
     * treats null and empty alike.
     */
    private String sharedUrlLink = "";//分享的的链接地址
    private String name = "";//姓名
    private String idCard = "";//身份证号
    private String currentFinalcityName = "";

    private String mShareMsg = "投保0中介 理赔0等待,服务1条龙"; //分享msg
    private String mShareTitle = "晨曦001车险，重磅福利，就等你来！";
    private String mShareMsgDes = "晨曦001车险，重磅福利，就等你了。快戳这里，进来看看吧，点击链接";

    /**
     * Read at click time by the back listener. The listener is installed before getIntentData
     * runs, but it still sees the values read from the Intent.
     */
    private boolean isJumpSpreadInfoActivity = false;//是否要再跳转回SpreadInfoActivity中去

    private AnimatorSet animatorSet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance);
        ButterKnife.bind(this);
        initTitle();
        initLisenter();
        startAnimation();
        getIntentData();//获取Intent传来的数据
    }


    private void getIntentData() {
        try {
            Intent intent = getIntent();
            sharedUrlLink = intent.getStringExtra("url");
            name = intent.getStringExtra("name");
            idCard = intent.getStringExtra("idCard");
            currentFinalcityName = intent.getStringExtra("currentFinalcityName");
            // Defaults to false, so a launch without this extra just finishes on back.
            isJumpSpreadInfoActivity = intent.getBooleanExtra("isJumpSpreadInfoActivity", false);//是否要再跳转回SpreadInfoActivity中去
            //动态生成二维码
            generateTwoCodePic(sharedUrlLink);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void generateTwoCodePic(final String url) {
        try {
            // post defers the work until the view has been laid out. getWidth and getHeight then
            // return its real size, not the 0 they would give during onCreate.
            imageShared.post(new Runnable() {
                @Override
                public void run() {
                    // A null or empty url shows a toast and leaves the image empty.
                    if (!TextUtils.isEmpty(url)) {
                        Bitmap bitmap =  ZXingUtils.createQRImage(url, imageShared.getWidth(), imageShared.getHeight());
                        // Overlays the logo resource on the QR bitmap. The null check below keeps
                        // the image unchanged when the result is null.
                        bitmap = ZXingUtils.addLogo(bitmap, BitmapFactory.decodeResource(getResources(), R.drawable.logo));
                        if (bitmap != null) {
                            imageShared.setImageBitmap(bitmap);
                        }
                    } else {
                        ToastUtils.showMessage(InsuranceActivity.this, "分享链接地址为空");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // The pulse repeats forever, so it is cancelled before the activity is torn down.
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        super.onDestroy();
    }

    private void initLisenter() {
        try {
            ivTitleBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only when the caller asked for it, the four values it passed in are
                    // forwarded back to SpreadInfoActivity.
                    if (isJumpSpreadInfoActivity) {
                        Intent intent = new Intent(InsuranceActivity.this, SpreadInfoActivity.class);
                        intent.putExtra("name", name);
                        intent.putExtra("idCard", idCard);
                        intent.putExtra("currentFinalcityName", currentFinalcityName);
                        intent.putExtra("url", sharedUrlLink);
                        startActivity(intent);
                    }
                    // Runs in both cases, so this screen always closes on back.
                    finish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initTitle() {
        try {
            title.setText("我的车险二维码");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void startAnimation() {
        try {
            animatorSet = new AnimatorSet();

            // Both axes go from 0.7 to 0.6 of the button's size.
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(buttonShared, "scaleX", 0.7f, 0.6f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(buttonShared, "scaleY", 0.7f, 0.6f);

            // With INFINITE and REVERSE the scale runs 0.7 to 0.6 to 0.7 and so on, without
            // stopping.
            scaleX.setRepeatCount(ObjectAnimator.INFINITE);//-1
            scaleX.setRepeatMode(ObjectAnimator.REVERSE);//2
            scaleY.setRepeatCount(ObjectAnimator.INFINITE);
            scaleY.setRepeatMode(ObjectAnimator.REVERSE);

            // The set's duration applies to both children: each 0.7 to 0.6 leg takes 1000 ms, so
            // one full pulse takes 2000 ms.
            animatorSet.setDuration(1000);
            animatorSet.setInterpolator(new DecelerateInterpolator());
            // Starting X and Y together keeps them equal, so the button shrinks evenly.
            animatorSet.play(scaleX).with(scaleY);//两个动画同时开始
            animatorSet.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Public and taking a View, the signature that an XML onClick attribute requires.
     */
    public void doClick(View view) {
        //添加分享内容
        showShareDialog();
    }

    /**
     * 分享弹框
     */
    private void showShareDialog() {
        try {
            // The event is recorded when the dialog opens, so it is counted even if nothing is
            // then shared.
            ZhugeSDK.getInstance().track(this, "我的_车险推广");
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dispatches on the id of the option tapped in the dialog; any other id does
                    // nothing.
                    switch (v.getId()) {
                        case R.id.ll_wx_share://微信好友
                            wxShare();
                            break;
                        case R.id.ll_msg_share://短信分享
                            msgShare();
                            break;
                        case R.id.ll_friend_share://微信朋友圈
                            wxFriend();
                            break;
                        default:
                            break;
                    }
                }
            };
            HtmlShareDialog dialog = new HtmlShareDialog(this, R.style.choose_dialog, listener);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 微信好友分享
     */
    private void wxShare() {
        try {
            ZhugeSDK.getInstance().track(this, "我的_车险推广_微信好友");
            // Sends the title, the short message, no image, the link and a channel label.
            MobShareUtils.showShare(null, InsuranceActivity.this, mShareTitle, mShareMsg, "", sharedUrlLink, "微信好友");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 微信朋友圈分享
     */
    private void wxFriend() {
        try {
            ZhugeSDK.getInstance().track(this, "我的_车险推广_微信朋友圈");
            // Same arguments as wxShare; only the channel label differs.
            MobShareUtils.showShare(null, InsuranceActivity.this, mShareTitle, mShareMsg, "", sharedUrlLink, "微信朋友圈");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 短信分享
     */
    private void msgShare() {
        try {
            ZhugeSDK.getInstance().track(this, "我的_车险推广_短信");
            // The title and url arguments are empty. The link is appended to the longer
            // description text instead, so the message body itself carries it.
            MobShareUtils.showShare(null, InsuranceActivity.this, "", mShareMsgDes + sharedUrlLink, "", "", "短信");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onOkHttpSuccess(String action, String result) {
        super.onOkHttpSuccess(action, result);
    }

}
