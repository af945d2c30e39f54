/*
 * Fills the points-shop list with rows of two products each, all taken from one flat goods list
 * whose first goodGoods entries form the 特色好货 section and whose remaining entries form the 心动卡券
 * section. The constructor keeps only the sizes of the two section lists, and getView compares row
 * indexes against goodGoods to choose each row's header text and whether the header shows. Each
 * row binds items 2i and 2i+1, loads their images through ScoreShopLoadImageUtil and wires taps
 * that open ScoreShopProductDetailsActivity with pid, type and the user's score as string extras.
 */
package com.calvolia.mscapp.carlife.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.scoreshop.ScoreShopProductDetailsActivity;
import com.calvolia.mscapp.carlife.scoreshop.beans.ScoreShopGoods;
import com.calvolia.mscapp.carlife.scoreshop.dialog.ScoreShopKnowDialog;
import com.calvolia.mscapp.carlife.scoreshop.utils.ScoreShopLoadImageUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

//积分商城 Listview 的适配器
@SuppressWarnings("ALL")
public class ScoreShopAdapter extends BaseAdapter {

    private Context context;

    /**
     * Sizes of the two section lists handed to the constructor; goodGoods is also the index in
     * goods where the card section starts.
     */
    private int goodGoods,cardGoods;

    /**
     * Flat list rendered two entries per row; entry 2i is the left slot of row i and 2i+1 the
     * right slot.
     */
    private List<ScoreShopGoods> goods;

    private ScoreShopLoadImageUtil imageUtil;

    private ScoreShopKnowDialog knowDialog;

    /**
     * User's points as parsed from the constructor's score string; passed on as the myscore extra
     * on every detail tap.
     */
    private int myScore;

    public ScoreShopAdapter(Context scoreShopActivity, String score, List<ScoreShopGoods> goodlist, List<ScoreShopGoods> goodsGoods, List<ScoreShopGoods> goodsCards) {
        this.context=scoreShopActivity;
        try {
            // A non-numeric or null score makes Integer.valueOf throw NumberFormatException, which
            // is caught so the adapter is still built and myScore stays 0.
            myScore = Integer.valueOf(score);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        this.goods =goodlist;
        // Only the counts are kept, so goodGoods decides the section split for whatever list goods
        // later holds.
        this.goodGoods =goodsGoods.size();
        this.cardGoods =goodsCards.size();
        // Dialog set up with its image hidden and the text 积分不足.
        knowDialog=new ScoreShopKnowDialog(context);
        knowDialog.setKnowImgGone();
        knowDialog.setKnowTvContent("积分不足");
        imageUtil=new ScoreShopLoadImageUtil(context);
    }

    /**
     * Swaps the list only; goodGoods keeps the constructor's count and no redraw is requested
     * here.
     */
    public void setData(List<ScoreShopGoods> goodslist){
        this.goods=goodslist;
    }


    @Override
    public int getCount() {
        Log.i("tag",(goodGoods /2+ cardGoods /2)+"all");
            // 每行显示两件商品
            return goods.size()/2;

    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Views are inflated once per row view and cached in a ViewHolder tag, so a recycled row skips
     * the findViewById calls and only rebinds its data.
     */
    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        if(view==null){
            view= LayoutInflater.from(context).inflate(R.layout.activity_score_shop_listview_body,null);
            holder=new ViewHolder();
            holder.setGoodsHeadll((LinearLayout) view.findViewById(R.id.activity_scoreshop_listview_itme_head_ll));
            holder.setGoodsHeadtv((TextView) view.findViewById(R.id.activity_scoreshop_listview_itme_head_tv));

            holder.setGoodsLiftfl((FrameLayout) view.findViewById(R.id.scoreshop_listview_item_goods_lift_fl));
            holder.setGoodsRightfl((FrameLayout) view.findViewById(R.id.scoreshop_listview_item_goods_right_fl));
            holder.setGoodsNameLifttv((TextView) view.findViewById(R.id.scoreshop_listview_item_goods_name_lift_tv));
            holder.setGoodsScoreLifttv((TextView) view.findViewById(R.id.scoreshop_listview_item_goods_score_lift_tv));
            holder.setGoodsImgLiftiv((ImageView) view.findViewById(R.id.scoreshop_listview_item_goods_lift_iv));
            holder.setGoodsNameRighttv((TextView) view.findViewById(R.id.scoreshop_listview_item_goods_name_right_tv));
            holder.setGoodsScoreRighttv((TextView) view.findViewById(R.id.scoreshop_listview_item_goods_score_right_tv));
            holder.setGoodsImgRightiv((ImageView) view.findViewById(R.id.scoreshop_listview_item_goods_right_iv));
            view.setTag(holder);

        }else {
            holder= (ViewHolder) view.getTag();
        }


            // Row i belongs to the goods section only when both its slots lie below goodGoods;
            // with goodGoods 4, rows 0 and 1 qualify and row 2 (indexes 4 and 5) falls to the card
            // branch.
            if(i*2<goodGoods &&i*2+1<goodGoods ){
                // The header shows only on the first goods row and is hidden on the others, which
                // a recycled header row needs so it does not keep a stale VISIBLE state.
                if(i*2==0){
                    holder.getGoodsHeadll().setVisibility(View.VISIBLE);
                }else {
                    holder.getGoodsHeadll().setVisibility(View.GONE);
                }
                holder.getGoodsHeadtv().setText("特色好货");

                holder.getGoodsNameLifttv().setText(goods.get(2*i).getGoodsName());
                goods.get(2*i).getGoodsScore();
                holder.getGoodsScoreLifttv().setText(goods.get(2*i).getGoodsScore()+"积分");
                imageUtil.getUrlImageView(goods.get(2*i).getGoodsImgUrl(),holder.getGoodsImgLiftiv());
                // Values are copied into final locals so the click listener captures this row's
                // product rather than reading the list when tapped.
                final  String pid=goods.get(2*i).getPid();
                 	final String type=goods.get(2*i).getType();
                // The listener is set on every bind because recycled rows would otherwise keep the
                // previous row's pid and type.
                holder.getGoodsLiftfl().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MobclickAgent.onEvent(context,"mall_list");
                        Intent intent=new Intent(context, ScoreShopProductDetailsActivity.class);
                        intent.putExtra("pid",pid);
                        intent.putExtra("type",type);
                        intent.putExtra("myscore",String.valueOf(myScore));
                        context.startActivity(intent);
                    }
                });

                holder.getGoodsNameRighttv().setText(goods.get(2*i+1).getGoodsName());
                String gao =goods.get(2*i+1).getGoodsScore();
                // An empty score is shown as-is without the 积分 suffix.
                if (gao.equals("")) {
                    holder.getGoodsScoreRighttv().setText(goods.get(2 * i + 1).getGoodsScore() + "");
                } else {
                    holder.getGoodsScoreRighttv().setText(goods.get(2*i+1).getGoodsScore()+"积分");
                }
                // An empty image URL clears the bitmap so a recycled row does not keep the
                // previous product's picture.
                if (goods.get(2*i+1).getGoodsImgUrl().equals("")) {
                    holder.getGoodsImgRightiv().setImageBitmap(null);
                } else {
                    imageUtil.getUrlImageView(goods.get(2 * i + 1).getGoodsImgUrl(), holder.getGoodsImgRightiv());
                }
                final  String pidr=goods.get(2*i+1).getPid();
                	final  String typer=goods.get(2*i+1).getType();
                holder.getGoodsRightfl().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A right slot whose pid is "-1" ignores taps; with the empty score and
                        // image checks this lets the slot render blank.
                        if (!pidr.equals("-1")) {
                            MobclickAgent.onEvent(context, "mall_list");
                            Intent intent = new Intent(context, ScoreShopProductDetailsActivity.class);
                            intent.putExtra("pid", pidr);
                            intent.putExtra("type", typer);
                            intent.putExtra("myscore", String.valueOf(myScore));
                            context.startActivity(intent);
                        }
                    }
                });

            }else {
                // The card header shows on the row whose first index equals goodGoods; with
                // goodGoods 4 that is row 2.
                if(i*2==goodGoods){
                    holder.getGoodsHeadll().setVisibility(View.VISIBLE);
                }else {
                    holder.getGoodsHeadll().setVisibility(View.GONE);
                }
                holder.getGoodsHeadtv().setText("心动卡券");

                holder.getGoodsNameLifttv().setText(goods.get(2*i).getGoodsName());
                goods.get(2*i).getGoodsScore();

                holder.getGoodsScoreLifttv().setText(goods.get(2*i).getGoodsScore()+"积分");

                	/*********加载图片*****************/
                imageUtil.getUrlImageView(goods.get(2*i).getGoodsImgUrl(),holder.getGoodsImgLiftiv());
                // Same capture as in the goods branch, so the card row's listener opens the card's
                // own details.
                final  String pid=goods.get(2*i).getPid();
              final  String type=goods.get(2*i).getType();
                holder.getGoodsLiftfl().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MobclickAgent.onEvent(context,"mall_list");
                        Intent intent=new Intent(context, ScoreShopProductDetailsActivity.class);
                        intent.putExtra("pid",pid);
                        intent.putExtra("type",type);
                        intent.putExtra("myscore",String.valueOf(myScore));
                        context.startActivity(intent);
                    }
                });

                holder.getGoodsNameRighttv().setText(goods.get(2 * i + 1).getGoodsName());
                String gao =goods.get(2 * i + 1).getGoodsScore();
                // Right card slot repeats the goods branch rules: no suffix for an empty score, a
                // cleared image for an empty URL, and no action for pid "-1".
                if (gao.equals("")) {
                    holder.getGoodsScoreRighttv().setText(goods.get(2 * i + 1).getGoodsScore() + "");
                } else {
                    holder.getGoodsScoreRighttv().setText(goods.get(2 * i + 1).getGoodsScore() + "积分");
                }


                if (goods.get(2*i+1).getGoodsImgUrl().equals("")) {
                    holder.getGoodsImgRightiv().setImageBitmap(null);
                } else {
                    imageUtil.getUrlImageView(goods.get(2 * i + 1).getGoodsImgUrl(), holder.getGoodsImgRightiv());
                }
                final  String pidr=goods.get(2*i+1).getPid();
                	final  String typer=goods.get(2*i+1).getType();
                holder.getGoodsRightfl().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!pidr.equals("-1")) {
                            MobclickAgent.onEvent(context, "mall_list");
                            Intent intent = new Intent(context, ScoreShopProductDetailsActivity.class);
                            intent.putExtra("pid", pidr);
                            intent.putExtra("type",typer);
                            intent.putExtra("myscore", String.valueOf(myScore));
                            context.startActivity(intent);
                        }
                    }
                });

            }

        return view;
    }

    /**
     * Holds the header and both product slots' views found once at inflation, reached through the
     * getters during each bind.
     */
    private class ViewHolder{
        private LinearLayout goodsHeadll;
        private TextView goodsHeadtv;

        private FrameLayout goodsLiftfl;
        private FrameLayout goodsRightfl;

        private TextView goodsNameLifttv;
        private TextView goodsScoreLifttv;
        private ImageView goodsImgLiftiv;

        private TextView goodsNameRighttv;
        private TextView goodsScoreRighttv;
        private ImageView goodsImgRightiv;

        public LinearLayout getGoodsHeadll() {
            return goodsHeadll;
        }

        public void setGoodsHeadll(LinearLayout goodsHeadll) {
            this.goodsHeadll = goodsHeadll;
        }

        public TextView getGoodsHeadtv() {
            return goodsHeadtv;
        }

        public void setGoodsHeadtv(TextView goodsHeadtv) {
            this.goodsHeadtv = goodsHeadtv;
        }

        public FrameLayout getGoodsLiftfl() {
            return goodsLiftfl;
        }

        public void setGoodsLiftfl(FrameLayout goodsLiftfl) {
            this.goodsLiftfl = goodsLiftfl;
        }

        public FrameLayout getGoodsRightfl() {
            return goodsRightfl;
        }

        public void setGoodsRightfl(FrameLayout goodsRightfl) {
            this.goodsRightfl = goodsRightfl;
        }

        public TextView getGoodsNameLifttv() {
            return goodsNameLifttv;
        }

        public void setGoodsNameLifttv(TextView goodsNameLifttv) {
            this.goodsNameLifttv = goodsNameLifttv;
        }

        public TextView getGoodsScoreLifttv() {
            return goodsScoreLifttv;
        }

        public void setGoodsScoreLifttv(TextView goodsScoreLifttv) {
            this.goodsScoreLifttv = goodsScoreLifttv;
        }

        public ImageView getGoodsImgLiftiv() {
            return goodsImgLiftiv;
        }

        public void setGoodsImgLiftiv(ImageView goodsImgLiftiv) {
            this.goodsImgLiftiv = goodsImgLiftiv;
        }

        public TextView getGoodsNameRighttv() {
            return goodsNameRighttv;
        }

        public void setGoodsNameRighttv(TextView goodsNameRighttv) {
            this.goodsNameRighttv = goodsNameRighttv;
        }

        public TextView getGoodsScoreRighttv() {
            return goodsScoreRighttv;
        }

        public void setGoodsScoreRighttv(TextView goodsScoreRighttv) {
            this.goodsScoreRighttv = goodsScoreRighttv;
        }

        public ImageView getGoodsImgRightiv() {
            return goodsImgRightiv;
        }

        public void setGoodsImgRightiv(ImageView goodsImgRightiv) {
            this.goodsImgRightiv = goodsImgRightiv;
        }
    }
}
