/*
 * Shows one score-shop product and lets the user redeem it with points. onCreate injects the
 * views, reads the intent extras, builds the dialogs and asks ScoreShopHttp for the product
 * details. The shared Handler receives every network result and fills the fields that the exchange
 * button's click listener reads: details, shopPrice, addresses and isLogin. onResume runs on each
 * return to the screen: it refreshes the phone number shown in the confirm dialog and requests the
 * address list again.
 */
package com.calvolia.mscapp.carlife.scoreshop;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseActivity;
import com.calvolia.mscapp.carlife.baseutil.ActivityUtil;
import com.calvolia.mscapp.carlife.baseutil.DialogUtils;
import com.calvolia.mscapp.carlife.baseutil.Macro;
import com.calvolia.mscapp.carlife.baseutil.SharePreferenceUtil;
import com.calvolia.mscapp.carlife.newpackage.utils.CCHUtil;
import com.calvolia.mscapp.carlife.scoreshop.beans.ProductDetails;
import com.calvolia.mscapp.carlife.scoreshop.beans.ScoreShopMyAddress;
import com.calvolia.mscapp.carlife.scoreshop.dialog.ScoreShopDialogDoubleBtn;
import com.calvolia.mscapp.carlife.scoreshop.dialog.ScoreShopKnowDialog;
import com.calvolia.mscapp.carlife.scoreshop.http.ScoreShopHttp;
import com.calvolia.mscapp.carlife.scoreshop.utils.ScoreShopLoadImageUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

/**
 * 积分商城
 * 商品详情
 */
@ContentView(R.layout.activity_score_shop_product_details)
public class ScoreShopProductDetailsActivity extends BaseActivity {
    @ViewInject(R.id.scoreshop_productdetails_titleback_iv)
    private ImageView backiv;

    @ViewInject(R.id.scoreshop_productdetails_exchange_bt)
    private FrameLayout exchangebt;

    @ViewInject(R.id.scoreshop_productdetails_productscore_tv)
    private TextView productscoretv;

    @ViewInject(R.id.scoreshop_productdetails_product_iv)
    private ImageView producimg;

    @ViewInject(R.id.scoreshop_productdetails_productname_tv)
    private TextView productnametv;
    @ViewInject(R.id.scoreshop_productdetails_details_tv)
    private TextView detailstv;
    private ScoreShopHttp scoreShopHttp;
    private ScoreShopLoadImageUtil imageUtil;
    private ScoreShopDialogDoubleBtn dialogDoubleBtn;
    private ScoreShopKnowDialog knowDialog;
    private ScoreShopKnowDialog  knowDialogScore;
    /**
     * Stays null until the product-details success message reaches the handler; the confirm
     * callback and the exchange click both read from it.
     */
    private ProductDetails details;
    /**
     * Arrives as a string from the intent and is only parsed to an int at the moment the exchange
     * button is clicked.
     */
    private String myscore;//我的积分
    /**
     * Set only when the loaded details carry a non-empty price; until then the exchange click does
     * nothing.
     */
    private String shopPrice;//商品价格
    private String pid;
    private String type;//产品类型
    /**
     * Null until the first address response arrives, and replaced on every later response after
     * onResume.
     */
    private List<ScoreShopMyAddress> addresses;
    /**
     * Starts true and becomes false for good once a RELOGIN message arrives; nothing sets it back.
     */
    private boolean isLogin = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Applies @ContentView and fills the @ViewInject fields; init() below touches those views,
        // so this must run first.
        ViewUtils.inject(this);
        super.onCreate(savedInstanceState);
        ActivityUtil.pushActivtity(this);
        init();
        setListener();
        cch();
    }

    private void cch() {
        // Runs once per creation with the page code, unlike the PA012009 call, which fires on each
        // jump to the address page.
        CCHUtil.instance.cch(mOkHttpUtils, "PA012008", "", "商品详情§NULL");
    }


    private void init() {
        Intent i = getIntent();
        myscore = i.getStringExtra("myscore");//我的积分
        pid = i.getStringExtra("pid");
        type = i.getStringExtra("type");
        Log.i("tag",pid+"pid  ==");
        // Any value for this extra, even an empty string, hides the exchange button; only its
        // absence shows it.
        String visbili = i.getStringExtra("visbili");
        if (visbili != null){
            exchangebt.setVisibility(View.GONE);
        }else{
            exchangebt.setVisibility(View.VISIBLE);
        }
        dialogDoubleBtn = new ScoreShopDialogDoubleBtn(ScoreShopProductDetailsActivity.this,listener);
        dialogDoubleBtn.setDialogDoubleTitleImgOpen();//将图片设为可见
        dialogDoubleBtn.setDialogDoubleTitleDownOpen();//将下划线显示出来
        dialogDoubleBtn.changeDialogDoubleTitleconten(SharePreferenceUtil.getInstance(ScoreShopProductDetailsActivity.this).getMyPhoneNum(),15);
        knowDialog = new ScoreShopKnowDialog(ScoreShopProductDetailsActivity.this);
        knowDialogScore = new ScoreShopKnowDialog(ScoreShopProductDetailsActivity.this);
        knowDialogScore.setKnowImgGone();
        knowDialogScore.setKnowTvContent("对不起,您的积分不足");
        imageUtil = new ScoreShopLoadImageUtil(ScoreShopProductDetailsActivity.this);
        scoreShopHttp = new ScoreShopHttp(ScoreShopProductDetailsActivity.this);
        // Asynchronous; the result comes back to the handler as SCORESHOPGETPRODUCTDETAILSUC and
        // is then passed to setInit.
        scoreShopHttp.getProductDetails(handler,pid);
    }
    ScoreShopDialogDoubleBtn.dialogListener listener = new ScoreShopDialogDoubleBtn.dialogListener() {
        @Override
        public void dialogOk() {
            // The order is placed only when a phone number is stored. It sends pid, that phone
            // number, shopPrice and the product's name, number and type, with every other field as
            // an empty string. The outcome returns as SCORESHOPORDERSUC or SCORESHOPORDERFAI.
            if (SharePreferenceUtil.getInstance(ScoreShopProductDetailsActivity.this).getMyPhoneNum()!= null && !SharePreferenceUtil.getInstance(ScoreShopProductDetailsActivity.this).getMyPhoneNum().equals("")){
                Log.i("tag",SharePreferenceUtil.getInstance(ScoreShopProductDetailsActivity.this).getMyPhoneNum()+"dianhua");
                scoreShopHttp.setOrder(handler, pid,"", "",  SharePreferenceUtil.getInstance(ScoreShopProductDetailsActivity.this).getMyPhoneNum(), "", shopPrice, "", "", "", "", "", "", "", details.getName(),details.getPno(),"",details.getpType());
            }else{
                Toast.makeText(ScoreShopProductDetailsActivity.this,"请先设置电话号码",Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Each view is updated only when its value is present, so missing data leaves the layout's
     * defaults in place.
     */
    private void setInit(ProductDetails details) {
        if (details.getImage() != null){
            imageUtil.getUrlImageView(details.getImage(),producimg);
        }
        if (details.getName()!= null && !details.getName().equals("")){
            productnametv.setText(details.getName());
        }
        if (details.getShopPrice()!= null && !details.getShopPrice().equals("")){
            shopPrice = details.getShopPrice();
            productscoretv.setText(details.getShopPrice());
            // Gives the confirm dialog the same order arguments that the exchange flow passes on.
            dialogDoubleBtn.setChangeNumArg(pid,shopPrice,details.getName(),details.getPno(),details.getpType());
        }
        String text = details.getpDesc();
        if (!TextUtils.isEmpty(text)) {
            try {
                // The description may contain HTML markup. If parsing throws, the raw text is
                // shown instead; if the parsed result is empty, the view is left as it was.
                Spanned sp = Html.fromHtml(text);//带html标签，则需要进行这样的转换
                if (!(TextUtils.isEmpty(sp))) {
                    detailstv.setText(sp);
                }
            } catch (Exception e) {
                e.printStackTrace();
                detailstv.setText(text);
            }
        }
    }

    private void setListener() {
        backiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        exchangebt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored until both the user's score and the product price are known
                // and non-empty.
                if (myscore!= null && !myscore.equals("") && shopPrice!=null && !shopPrice.equals("")) {
                    if (!isLogin) {
                        //请重新登录
                        DialogUtils.showReLoginDialog(ScoreShopProductDetailsActivity.this);
                        return;
                    }
                    // The comparison is numeric. For example, a score of "80" against a price of
                    // "100" gives 80 < 100, so the "insufficient points" dialog opens.
                    if (Integer.valueOf(myscore) < Integer.valueOf(shopPrice)) {
                        Log.i("tag", Integer.valueOf(myscore)+"==m");
                        Log.i("tag", Integer.valueOf(shopPrice)+"==s");
                        knowDialogScore.showKnowDialog();
                    } else {
                        try {
                            // With saved addresses, type "1" opens the address chooser with the
                            // product extras, type "2" asks for confirmation, and any other type
                            // shows a toast. Without addresses, type "2" still asks for
                            // confirmation and everything else goes to the add-address screen.
                            if (addresses != null && addresses.size() > 0) {
                                if (type != null && type.equals("1")) {
                                    Intent i = new Intent(ScoreShopProductDetailsActivity.this, ScoreShopAddressActivity.class);
                                    i.putExtra("pid", pid);
                                    i.putExtra("shopPrice", shopPrice);
                                    i.putExtra("proDuctName", details.getName());
                                    i.putExtra("pno", details.getPno());
                                    i.putExtra("ptype", details.getpType());
                                    startActivity(i);

                                    //点击跳转到填写地址页面的时候统计一次
                                    try {
                                        // Wrapped in its own try so that a failure here cannot
                                        // undo the navigation that has already started.
                                        CCHUtil.instance.cch(mOkHttpUtils, "PA012009", "", details.getName() + "§" + details.getShopPrice() + "§NULL");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                } else if (type != null && type.equals("2")) {
                                    dialogDoubleBtn.show("是否将卡密发送至");
                                } else {
                                    Toast.makeText(ScoreShopProductDetailsActivity.this, "没有此产品类型", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                //看是否有卡密
                                if (type != null && type.equals("2")) {
                                    dialogDoubleBtn.show("是否将卡密发送至");
                                } else {
                                    //跳入添加地址界面
                                    Intent i = new Intent(ScoreShopProductDetailsActivity.this, ScoreShopAddAddressActivity.class);
                                    startActivity(i);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so its
     * callbacks run on the UI thread and may touch the views.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                // An address failure is ignored, so addresses keeps whatever value it had before.
                case Macro.SCORESHOPGETADDRESSFAI:
                    break;
                case  Macro.SCORESHOPGETPRODUCTDETAILSUC:
                    details = (ProductDetails) msg.obj;
                    setInit(details);
                    break;
                case  Macro.SCORESHOPORDERSUC:
                    knowDialog.showKnowDialog();
                    break;
                case  Macro.SCORESHOPORDERFAI:
                    String errorMsg = (String) msg.obj;
                    // Only the exact "库存不足" message is shown word for word; every other error,
                    // null included, shows the generic failure text.
                    if (errorMsg != null && !errorMsg.equals("") && errorMsg.equals("库存不足")){
                        Toast.makeText(ScoreShopProductDetailsActivity.this, errorMsg, Toast.LENGTH_LONG).show();
                    }else{
                        Toast.makeText(ScoreShopProductDetailsActivity.this, "下单失败", Toast.LENGTH_LONG).show();
                    }
                    break;
                case Macro.RELOGIN:
                    // From now on the exchange click shows the re-login dialog instead of going
                    // ahead.
                    isLogin = false;
                    break;
                case Macro.SCORESHOPGETADDRESSSUC:
                    //获取地址返回
                    addresses =  (List<ScoreShopMyAddress>) msg.obj;
                    break;
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Reads the stored phone number again so that the confirm dialog matches the current value
        // after the user returns from another screen.
        dialogDoubleBtn.changeDialogDoubleTitleconten(SharePreferenceUtil.getInstance(ScoreShopProductDetailsActivity.this).getMyPhoneNum(),15);
        // Re-requested on every resume so that the list is current when the user returns from any
        // screen.
        scoreShopHttp.getAddress(handler);
    }
}
