package com.calvolia.mscapp.carlife.person.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.personal.bean.CarModelNew;
import com.calvolia.mscapp.carlife.personal.bean.CarModelNewLetterBean;
import com.calvolia.mscapp.carlife.scoreshop.utils.ScoreShopLoadImageUtil;

import java.util.List;

/**
 * The brand list: row 0 is the hot-brands header view, row i + 1 shows letterAndCarName[i], a
 * letter as a grey section header or a brand with its logo.
 */
public class MyAdapterCar extends PersonTextListAdapter<String> {

    private final List<CarModelNewLetterBean> letterBeans;
    private final View remenParent;
    private final List<CarModelNew> carLists;
    private final ScoreShopLoadImageUtil imageUtil;

    public MyAdapterCar(Context context, List<String> letterAndCarName, List<CarModelNewLetterBean> letterBeans,
                        View remenParent, List<CarModelNew> carLists) {
        super(context, letterAndCarName);
        this.letterBeans = letterBeans;
        this.remenParent = remenParent;
        this.carLists = carLists;
        imageUtil = new ScoreShopLoadImageUtil(context);
    }

    @Override
    String text(String item) {
        return item;
    }

    @Override
    public int getCount() {
        return super.getCount() + 1;
    }

    @Override
    public Object getItem(int position) {
        return position == 0 ? remenParent : list.get(position - 1);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position == 0) {
            return remenParent;
        }
        View view = super.getView(position - 1, convertView, parent);
        String name = list.get(position - 1);
        ImageView iv = (ImageView) view.findViewById(R.id.person_car_model_item_iv);
        boolean letter = isLetter(name);
        view.setBackgroundColor(letter ? Color.rgb(0xee, 0xee, 0xee) : Color.WHITE);
        iv.setVisibility(View.GONE);
        if (!letter) {
            for (CarModelNew car : carLists) {
                if (name.equals(car.getCarName())) {
                    iv.setVisibility(View.VISIBLE);
                    imageUtil.getUrlImageView(car.getImgurl(), iv);
                    break;
                }
            }
        }
        return view;
    }

    private boolean isLetter(String name) {
        for (CarModelNewLetterBean bean : letterBeans) {
            if (bean.getName().equals(name)) {
                return true;
            }
        }
        return false;
    }
}
