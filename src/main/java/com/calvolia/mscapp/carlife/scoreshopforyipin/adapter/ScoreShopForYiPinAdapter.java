/*
 * Fills a list in which each row shows two goods side by side, grouped under four section headers.
 * setData stores the user's score, the flat goods list and the size of each of four category
 * lists. getCount halves the flat list's size, and getView maps row p to goods indices 2p and
 * 2p+1, picks the section whose range of running counts holds both, shows that section's header
 * only on its first row, and binds name, points, picture and a tap handler for each side. Points
 * come from points(), which counts 100 points for each unit of price. Tapping a cell opens the
 * product details activity with the good's id, upid and the stored score.
 */
package com.calvolia.mscapp.carlife.scoreshopforyipin.adapter;

import android.app.Activity;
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
import com.calvolia.mscapp.carlife.scoreshop.dialog.ScoreShopKnowDialog;
import com.calvolia.mscapp.carlife.scoreshop.utils.ScoreShopLoadImageUtil;
import com.calvolia.mscapp.carlife.scoreshopforyipin.ScoreShopForYiPinProductDetailsActivity;
import com.calvolia.mscapp.carlife.scoreshopforyipin.beans.ScoreShopYiPinGoods;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * <p/>
 * 积分商城listview 的adapter
 *
 */
public class ScoreShopForYiPinAdapter extends BaseAdapter {

    private ScoreShopKnowDialog knowDialog;
    /**
     * 上下文
     */
    private Context context;
    /**
     * 积分商品的集合list
     */
    private List<ScoreShopYiPinGoods> goods;

    /**
     * 我的总积分
     */
    private int myScore;
    /**
     * Loads a good's thumbnail from its URL into a row's ImageView; getView uses this one instance
     * for every picture.
     */
    private ScoreShopLoadImageUtil imageUtil;

    /**
     * Item counts of the four categories, not the lists. getView uses their running sums as
     * section bounds, so the flat goods list must hold the goodsOil items first, then goodsPhone,
     * goodsLiuliang and goodsCards items, in that order.
     */
    private int goodsOil,//油卡
            goodsPhone,//手机
            goodsLiuliang,//流量
            goodsCards;//各种卡


    /**
     * Starts with score 0, an empty list and zero counts, so getCount returns 0 and no row is
     * bound until setData supplies data.
     */
    public ScoreShopForYiPinAdapter(Activity ScoreShopForYIPinActivity) {
        this.context = ScoreShopForYIPinActivity;
        this.myScore = 0;
        // An empty list rather than null, so getCount can run safely before setData is called.
        goods =  new ArrayList<>();

        goodsOil = 0;//油卡
        goodsPhone = 0;//手机
        goodsLiuliang = 0;//流量
        goodsCards = 0;//各种卡
        // One image loader, made from the same context, serves every row.
        imageUtil = new ScoreShopLoadImageUtil(context);
    }


    /**
     * 设置集合数据
     *
     * @param score      我的总积分
     * @param goodlist   商品的集合list
     * @param goodsOil   油卡
     * @param goodsPhone 手机
     * @param goodsLiu   流量
     * @param goodsCards 各种卡
     */
    public void setData(String score, List<ScoreShopYiPinGoods> goodlist, List<ScoreShopYiPinGoods> goodsOil, List<ScoreShopYiPinGoods> goodsPhone, List<ScoreShopYiPinGoods> goodsLiu, List<ScoreShopYiPinGoods> goodsCards) {
        // Integer.valueOf throws NumberFormatException for a score such as "" or "12.5" before any
        // field is assigned, so a bad score leaves all earlier data in place.
        this.myScore = Integer.valueOf(score);
        // Keeps the caller's list object itself, so later changes the caller makes to it show up
        // in getCount and getView.
        this.goods = goodlist;
        // Only the sizes of the category lists are kept and their items are never read, so
        // goodlist must already contain those items in category order.
        this.goodsOil = goodsOil.size();
        this.goodsPhone = goodsPhone.size();
        this.goodsLiuliang = goodsLiu.size();
        // Nothing here asks the list to redraw; rows change only when the list next calls getCount
        // and getView.
        this.goodsCards = goodsCards.size();
    }


    @Override
    public int getCount() {
        // The flat list's size is the only input to the row count; the category counts play no
        // part in it.
        int sumGoodsType = goods.size();
        // Logs the sum of each category count halved, e.g. counts 4, 2, 3 and 1 log "4all"
        // (2+1+1+0); the int sum is built before the text is appended, and the log has no effect
        // on the returned count.
        Log.i("tag",goodsOil/2+goodsPhone/2+goodsLiuliang/2+goodsCards/2+"all");
        // Integer division: 7 goods give 3 rows, so with an odd total the last good gets no row.
        return (sumGoodsType / 2);//每行显示两个商品
    }


    @Override
    public Object getItem(int i) {
        // Returns no item object; getView reads goods directly, so nothing in this adapter relies
        // on it.
        return null;
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the id; it is not tied to any good's id.
        return i;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        final ViewHolder holder;
        // A null convertView means no row can be recycled, so a row is inflated, its views are
        // looked up once into a ViewHolder and the holder is stored as the view's tag; a recycled
        // row takes that holder back instead of calling findViewById again.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.activity_score_shop_yipin_listitem, null);
            holder = new ViewHolder();
            holder.setGoodsHeadll((LinearLayout) convertView.findViewById(R.id.activity_scoreshop_listview_itme_head_ll));
            holder.setGoodsHeadiv((ImageView) convertView.findViewById(R.id.activity_scoreshop_listview_itme_head_iv));
            holder.setGoodsHeadtv((TextView) convertView.findViewById(R.id.activity_scoreshop_listview_itme_head_tv));
            holder.setGoodsLiftfl((FrameLayout) convertView.findViewById(R.id.scoreshop_listview_item_goods_lift_fl));
            holder.setGoodsRightfl((FrameLayout) convertView.findViewById(R.id.scoreshop_listview_item_goods_right_fl));
            holder.setGoodsNameLifttv((TextView) convertView.findViewById(R.id.scoreshop_listview_item_goods_name_lift_tv));
            holder.setGoodsScoreLiftiv((ImageView) convertView.findViewById(R.id.scoreshop_listview_item_goods_score_lift_iv));
            holder.setGoodsScoreLifttv((TextView) convertView.findViewById(R.id.scoreshop_listview_item_goods_score_lift_tv));
            holder.setGoodsImgLiftiv((ImageView) convertView.findViewById(R.id.scoreshop_listview_item_goods_lift_iv));
            holder.setGoodsNameRighttv((TextView) convertView.findViewById(R.id.scoreshop_listview_item_goods_name_right_tv));
            holder.setGoodsScoreRightiv((ImageView) convertView.findViewById(R.id.scoreshop_listview_item_goods_score_right_iv));
            holder.setGoodsScoreRighttv((TextView) convertView.findViewById(R.id.scoreshop_listview_item_goods_score_right_tv));
            holder.setGoodsImgRightiv((ImageView) convertView.findViewById(R.id.scoreshop_listview_item_goods_right_iv));
            // The tag is what lets the else branch below recover the holder for a recycled row.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Row p shows goods 2p and 2p+1, and a branch is chosen only when both indices fall inside
        // one section's range of running counts. With goodsOil 4 and goodsPhone 2, rows 0 and 1
        // hold indices 0 to 3 and take this branch, while row 2 holds indices 4 and 5, fails here
        // and takes the phone branch.
        if (position * 2 < goodsOil && position * 2 + 1 < goodsOil) {
            // The header shows only on a section's first row; the GONE branch matters because a
            // recycled row may still show the header it had at another position.
            if (position * 2 == 0) {
                holder.getGoodsHeadll().setVisibility(View.VISIBLE);
            } else {
                holder.getGoodsHeadll().setVisibility(View.GONE);
            }
            // Title and icon are written on every row of the section; only the visibility set
            // above decides whether they appear.
            holder.getGoodsHeadtv().setText("中石化油卡");
            holder.getGoodsHeadiv().setImageResource(R.drawable.scoreshop_oilcard);

            holder.getGoodsNameLifttv().setText(goods.get(position * 2)
                    .getName());
            String priceLeft = goods.get(position * 2).getPrice();

            // The shown score is the price times 100. For example, price "50" shows "5000" and
            // "49.9" shows "4990". The left side has no empty check, so an empty or non-numeric
            // price throws NumberFormatException here.
            holder.getGoodsScoreLifttv().setText(points(goods.get(position * 2).getPrice()));
            holder.getGoodsScoreLiftiv().setVisibility(View.VISIBLE);
            imageUtil.getUrlImageView(goods.get(position * 2).getThumb(),
                    holder.getGoodsImgLiftiv());
            // id and upid are copied into final locals at bind time, so the listener below opens
            // the good this row shows now; setting a new listener replaces the one a recycled row
            // carried.
            final String id = goods.get(position * 2).getId(), upid = goods
                    .get(position * 2).getUpid();
            holder.getGoodsLiftfl().setOnClickListener(
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            Intent intent = new Intent(context,
                                    ScoreShopForYiPinProductDetailsActivity.class);
                            intent.putExtra("id", id);
                            intent.putExtra("upid", upid);
                            // The int score goes back out as a String extra, e.g. 1200 is sent as
                            // "1200".
                            intent.putExtra("myscore",
                                    String.valueOf(myScore));
                            // context is the Activity given to the constructor, so starting the
                            // details screen needs no new-task flag.
                            context.startActivity(intent);
                        }
                    });

            holder.getGoodsNameRighttv().setText(goods.get(position * 2 + 1)
                    .getName());
            String priceRight = goods.get(position * 2 + 1).getPrice();
            // An empty right price shows empty text and hides the coin icon, so points() is never
            // called on an empty string here; setting VISIBLE in the else branch undoes a GONE
            // left on a recycled row.
            if (goods.get(position * 2 + 1).getPrice().equals("")) {
                holder.getGoodsScoreRighttv().setText(
                        goods.get(position * 2 + 1).getPrice());
                holder.getGoodsScoreRightiv().setVisibility(View.GONE);
            } else {
                holder.getGoodsScoreRighttv().setText(points(goods.get(position * 2 + 1).getPrice()));
                holder.getGoodsScoreRightiv().setVisibility(View.VISIBLE);
            }

            // An empty thumbnail clears the ImageView so a recycled row does not keep another
            // good's picture.
            if (goods.get(position * 2 + 1).getThumb().equals("")) {
                holder.getGoodsImgRightiv().setImageBitmap(null);
            } else {
                imageUtil.getUrlImageView(
                        goods.get(position * 2 + 1).getThumb(),
                        holder.getGoodsImgRightiv());
            }
            // Captured the same way as the left side, so each cell's listener carries its own
            // good's id and upid.
            final String idr = goods.get(position * 2 + 1).getId(), upidr = goods
                    .get(position * 2 + 1).getUpid();
            holder.getGoodsRightfl().setOnClickListener(
                    new View.OnClickListener() {


                        @Override
                        public void onClick(View view) {
                            // A right good whose id is "-1" does nothing when tapped; the left
                            // cell's listener has no such check.
                            if (!idr.equals("-1")) {
                                Intent intent = new Intent(
                                        context,
                                        ScoreShopForYiPinProductDetailsActivity.class);
                                intent.putExtra("id", idr);
                                intent.putExtra("upid", upidr);
                                intent.putExtra("myscore",
                                        String.valueOf(myScore));
                                context.startActivity(intent);
                            }
                        }
                    });

        } else if (position * 2 < goodsOil + goodsPhone && position * 2 + 1 < goodsOil + goodsPhone) {
            // First row of the phone section: with goodsOil 4 the header shows at row 2, where 2p
            // equals 4.
            if (position * 2 == goodsOil) {
                holder.getGoodsHeadll().setVisibility(View.VISIBLE);
            } else {
                holder.getGoodsHeadll().setVisibility(View.GONE);
            }
            holder.getGoodsHeadtv().setText("手机充值卡");
            holder.getGoodsHeadiv().setImageResource(R.drawable.scoreshop_phonecard);

            holder.getGoodsNameLifttv().setText(goods.get(position * 2)
                    .getName());
            String priceLeft = goods.get(position * 2).getPrice();

            holder.getGoodsScoreLifttv().setText(points(goods.get(position * 2).getPrice()));
            holder.getGoodsScoreLiftiv().setVisibility(View.VISIBLE);
            imageUtil.getUrlImageView(goods.get(position * 2).getThumb(),
                    holder.getGoodsImgLiftiv());
            // Each branch declares its own id, upid, idr and upidr, so every listener captures
            // only the values of the row being bound.
            final String id = goods.get(position * 2).getId(), upid = goods
                    .get(position * 2).getUpid();
            holder.getGoodsLiftfl().setOnClickListener(
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            Intent intent = new Intent(context,
                                    ScoreShopForYiPinProductDetailsActivity.class);
                            intent.putExtra("id", id);
                            intent.putExtra("upid", upid);
                            intent.putExtra("myscore",
                                    String.valueOf(myScore));
                            context.startActivity(intent);
                        }
                    });

            holder.getGoodsNameRighttv().setText(goods.get(position * 2 + 1)
                    .getName());
            String priceRight = goods.get(position * 2 + 1).getPrice();
            // The right cell's empty-price, empty-picture and "-1" id handling follows the oil
            // section's right cell exactly.
            if (goods.get(position * 2 + 1).getPrice().equals("")) {
                holder.getGoodsScoreRighttv().setText(
                        goods.get(position * 2 + 1).getPrice());
                holder.getGoodsScoreRightiv().setVisibility(View.GONE);
            } else {
                holder.getGoodsScoreRighttv().setText(points(goods.get(position * 2 + 1).getPrice()));
                holder.getGoodsScoreRightiv().setVisibility(View.VISIBLE);
            }

            if (goods.get(position * 2 + 1).getThumb().equals("")) {
                holder.getGoodsImgRightiv().setImageBitmap(null);
            } else {
                imageUtil.getUrlImageView(
                        goods.get(position * 2 + 1).getThumb(),
                        holder.getGoodsImgRightiv());
            }
            final String idr = goods.get(position * 2 + 1).getId(), upidr = goods
                    .get(position * 2 + 1).getUpid();
            holder.getGoodsRightfl().setOnClickListener(
                    new View.OnClickListener() {


                        @Override
                        public void onClick(View view) {
                            if (!idr.equals("-1")) {
                                Intent intent = new Intent(
                                        context,
                                        ScoreShopForYiPinProductDetailsActivity.class);
                                intent.putExtra("id", idr);
                                intent.putExtra("upid", upidr);
                                intent.putExtra("myscore",
                                        String.valueOf(myScore));
                                context.startActivity(intent);
                            }
                        }
                    });

        } else if (position * 2 < goodsOil + goodsPhone + goodsLiuliang && position * 2 + 1 < goodsOil + goodsPhone + goodsLiuliang) {
            // The flow section starts after the oil and phone goods; with counts 4 and 2 its
            // header shows on row 3, where 2p is 6.
            if (position * 2 == goodsOil + goodsPhone) {
                holder.getGoodsHeadll().setVisibility(View.VISIBLE);
            } else {
                holder.getGoodsHeadll().setVisibility(View.GONE);
            }
            holder.getGoodsHeadtv().setText("流量包");
            holder.getGoodsHeadiv().setImageResource(R.drawable.scoreshop_flowcard);

            holder.getGoodsNameLifttv().setText(goods.get(position * 2)
                    .getName());
            String priceLeft = goods.get(position * 2).getPrice();

            holder.getGoodsScoreLifttv().setText(points(goods.get(position * 2).getPrice()));
            holder.getGoodsScoreLiftiv().setVisibility(View.VISIBLE);
            imageUtil.getUrlImageView(goods.get(position * 2).getThumb(),
                    holder.getGoodsImgLiftiv());
            final String id = goods.get(position * 2).getId(), upid = goods
                    .get(position * 2).getUpid();
            holder.getGoodsLiftfl().setOnClickListener(
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            Intent intent = new Intent(context,
                                    ScoreShopForYiPinProductDetailsActivity.class);
                            intent.putExtra("id", id);
                            intent.putExtra("upid", upid);
                            intent.putExtra("myscore",
                                    String.valueOf(myScore));
                            context.startActivity(intent);
                        }
                    });

            holder.getGoodsNameRighttv().setText(goods.get(position * 2 + 1)
                    .getName());
            String priceRight = goods.get(position * 2 + 1).getPrice();
            if (goods.get(position * 2 + 1).getPrice().equals("")) {
                holder.getGoodsScoreRighttv().setText(
                        goods.get(position * 2 + 1).getPrice());
                holder.getGoodsScoreRightiv().setVisibility(View.GONE);
            } else {
                holder.getGoodsScoreRighttv().setText(points(goods.get(position * 2 + 1).getPrice()));
                holder.getGoodsScoreRightiv().setVisibility(View.VISIBLE);
            }

            if (goods.get(position * 2 + 1).getThumb().equals("")) {
                holder.getGoodsImgRightiv().setImageBitmap(null);
            } else {
                imageUtil.getUrlImageView(
                        goods.get(position * 2 + 1).getThumb(),
                        holder.getGoodsImgRightiv());
            }
            final String idr = goods.get(position * 2 + 1).getId(), upidr = goods
                    .get(position * 2 + 1).getUpid();
            holder.getGoodsRightfl().setOnClickListener(
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            if (!idr.equals("-1")) {
                                Intent intent = new Intent(
                                        context,
                                        ScoreShopForYiPinProductDetailsActivity.class);
                                intent.putExtra("id", idr);
                                intent.putExtra("upid", upidr);
                                intent.putExtra("myscore",
                                        String.valueOf(myScore));
                                context.startActivity(intent);
                            }
                        }
                    });

        } else if (position * 2 < goodsOil + goodsPhone + goodsLiuliang + goodsCards && position * 2 + 1 < goodsOil + goodsPhone + goodsLiuliang + goodsCards) {
            // The card section starts after the first three sections; with counts 4, 2 and 2 its
            // header shows on row 4, where 2p is 8.
            if (position * 2 == goodsOil + goodsPhone + goodsLiuliang) {
                holder.getGoodsHeadll().setVisibility(View.VISIBLE);
            } else {
                holder.getGoodsHeadll().setVisibility(View.GONE);
            }
            holder.getGoodsHeadtv().setText("京东卡");
            holder.getGoodsHeadiv().setImageResource(R.drawable.scoreshop_jindongcard);

            holder.getGoodsNameLifttv().setText(goods.get(position * 2)
                    .getName());
            String priceLeft = goods.get(position * 2).getPrice();

            holder.getGoodsScoreLifttv().setText(points(goods.get(position * 2).getPrice()));
            holder.getGoodsScoreLiftiv().setVisibility(View.VISIBLE);
            imageUtil.getUrlImageView(goods.get(position * 2).getThumb(),
                    holder.getGoodsImgLiftiv());
            final String id = goods.get(position * 2).getId(), upid = goods
                    .get(position * 2).getUpid();
            holder.getGoodsLiftfl().setOnClickListener(
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            Intent intent = new Intent(context,
                                    ScoreShopForYiPinProductDetailsActivity.class);
                            intent.putExtra("id", id);
                            intent.putExtra("upid", upid);
                            intent.putExtra("myscore",
                                    String.valueOf(myScore));
                            context.startActivity(intent);
                        }
                    });

            holder.getGoodsNameRighttv().setText(goods.get(position * 2 + 1)
                    .getName());
            String priceRight = goods.get(position * 2 + 1).getPrice();
            if (goods.get(position * 2 + 1).getPrice().equals("")) {
                holder.getGoodsScoreRighttv().setText(
                        goods.get(position * 2 + 1).getPrice());
                holder.getGoodsScoreRightiv().setVisibility(View.GONE);
            } else {
                holder.getGoodsScoreRighttv().setText(points(goods.get(position * 2 + 1).getPrice()));
                holder.getGoodsScoreRightiv().setVisibility(View.VISIBLE);
            }

            if (goods.get(position * 2 + 1).getThumb().equals("")) {
                holder.getGoodsImgRightiv().setImageBitmap(null);
            } else {
                imageUtil.getUrlImageView(
                        goods.get(position * 2 + 1).getThumb(),
                        holder.getGoodsImgRightiv());
            }
            final String idr = goods.get(position * 2 + 1).getId(), upidr = goods
                    .get(position * 2 + 1).getUpid();
            holder.getGoodsRightfl().setOnClickListener(
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            if (!idr.equals("-1")) {
                                Intent intent = new Intent(
                                        context,
                                        ScoreShopForYiPinProductDetailsActivity.class);
                                intent.putExtra("id", idr);
                                intent.putExtra("upid", upidr);
                                intent.putExtra("myscore",
                                        String.valueOf(myScore));
                                context.startActivity(intent);
                            }
                        }
                    });
        }


        // A pair that matches no section branch leaves the row's views as they were: a fresh row
        // keeps the layout's defaults and a recycled row its last bound content.
        return convertView;


    }


    /**
     * Holds the 13 views of one row, found once when the row is inflated: the section header's
     * layout, icon and title, and for each side the tappable frame, name, coin icon, points text
     * and picture.
     */
    private class ViewHolder {
        private LinearLayout goodsHeadll;//头布局的ll
        private ImageView goodsHeadiv;//头布局的iv
        private TextView goodsHeadtv;//头布局的tv

        private FrameLayout goodsLiftfl;//item左侧的fl
        private FrameLayout goodsRightfl;//item右侧的fl
        private TextView goodsNameLifttv;//左侧的商品名字
        private ImageView goodsScoreLiftiv;//左侧的币图标
        private TextView goodsScoreLifttv;//左侧需要的积分tv
        private ImageView goodsImgLiftiv;//左侧的商品iv
        private TextView goodsNameRighttv;//右侧的商品名字
        private ImageView goodsScoreRightiv;//右侧的币图标
        private TextView goodsScoreRighttv;//右侧需要的积分tv
        private ImageView goodsImgRightiv;//右侧的商品iv


        /**
         * Plain getter and setter pairs; getView calls each setter once per inflated row and the
         * getters on every bind.
         */
        public LinearLayout getGoodsHeadll() {
            return goodsHeadll;
        }

        public void setGoodsHeadll(LinearLayout goodsHeadll) {
            this.goodsHeadll = goodsHeadll;
        }

        public ImageView getGoodsHeadiv() {
            return goodsHeadiv;
        }

        public void setGoodsHeadiv(ImageView goodsHeadiv) {
            this.goodsHeadiv = goodsHeadiv;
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

        public ImageView getGoodsScoreLiftiv() {
            return goodsScoreLiftiv;
        }

        public void setGoodsScoreLiftiv(ImageView goodsScoreLiftiv) {
            this.goodsScoreLiftiv = goodsScoreLiftiv;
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

        public ImageView getGoodsScoreRightiv() {
            return goodsScoreRightiv;
        }

        public void setGoodsScoreRightiv(ImageView goodsScoreRightiv) {
            this.goodsScoreRightiv = goodsScoreRightiv;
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

    /** The points for a price in yuan, which may have a fractional part: 100 points a yuan. */
    private static String points(String price) {
        // trim drops surrounding spaces, the multiply is exact, and intValue cuts any fraction
        // toward zero: " 12.345" gives 1234.5 and then 1234, and "-0.019" gives -1. An empty or
        // non-numeric string throws NumberFormatException, a null price throws
        // NullPointerException, and a result beyond int range keeps only its low 32 bits.
        return String.valueOf(new BigDecimal(price.trim()).multiply(new BigDecimal(100)).intValue());
    }

}
