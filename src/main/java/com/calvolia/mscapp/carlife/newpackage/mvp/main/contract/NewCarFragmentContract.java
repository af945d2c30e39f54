/*
 * Declares the contract between the new car fragment's view, model and presenter; View and Model
 * declare no methods, and Presenter groups insurance purchase, insurance manager lookup, city tag
 * storage and policy list conversion.
 */
package com.calvolia.mscapp.carlife.newpackage.mvp.main.contract;

import android.app.Activity;

import com.calvolia.mscapp.carlife.personal.bean.InstanceInfoBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public interface NewCarFragmentContract {



    interface View {

    }

    interface Model {

    }

    interface Presenter {


        void h5BuyInsurance(Activity mContext);

        boolean responseInsuranceMananger(Activity mContext ,String response );

        void getUserLocation(Activity mContext, String  response);

        ArrayList<InstanceInfoBean> getInstanceInfoBeen(JSONArray dataarray, String vehicleId) throws JSONException;
    }

}
