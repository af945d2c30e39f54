/*
 * Shared logic for the insurance entry fragments. It opens a date-time picker and an insurer
 * wheel, then writes the chosen value into a TextView that the subclass passes in. It also records
 * the chosen insurer code for each insurance kind. Subclasses call setEndTime and setCoverCompany
 * from their click handlers. The host activity must be an AddInsuranceActivity, which supplies the
 * insurer list. Codes collect in strongNos under the key "compulsory" or "commercial" and are read
 * back through getStrongNo.
 */
package com.calvolia.mscapp.carlife.newpackage.fragment.insurance;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.basebean.TypeBean;
import com.calvolia.mscapp.carlife.newpackage.ui.AddInsuranceActivity;
import com.calvolia.mscapp.carlife.newpackage.utils.SystemUtil;
import com.calvolia.mscapp.carlife.utils.TimeCityUtils;
import com.lvfq.pickerview.TimePickerView;

import java.util.ArrayList;
import java.util.HashMap;

public class BaseInsuranceFragment extends Fragment {
    /**
     * Holds the insurer code for each kind. A later pick under the same key replaces the earlier
     * one, and the map stays empty until a pick is made.
     */
    public HashMap<String,String> strongNos = new HashMap<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Fragment's default returns null here, so each subclass inflates and returns its own
        // layout.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void setEndTime(final TextView tvEndTime) {
        try{
            SystemUtil.showAndHideInputMethod(getActivity());
            TimeCityUtils.alertTimerPicker_editCheXian(getActivity(),
                    TimePickerView.Type.YEAR_MONTH_DAY_HOUR,"yyyy-MM-dd HH:mm:ss",
                    new TimeCityUtils.TimerPickerCallBack() {

                        @Override
                        public void onTimeSelect(String date) {
                            try{
                                // Moves the picked time one hour forward. For a time part of
                                // 08:30:00, the hour text between the space and the first colon is
                                // 08. It becomes 9, is padded to 09, and is spliced back in as
                                // 09:30:00.
                                int _index = date.indexOf(" ");
                                int _index_second = date.indexOf(":");
                                int _hour = Integer.valueOf( date.substring(_index+ 1, _index_second));
                                _hour =_hour + 1;
                                String _hourStr = _hour + "";
                                // Padding keeps the hour at two digits, matching the HH of the
                                // picker format.
                                if(_hourStr.length() == 1){
                                    _hourStr = "0" + _hourStr;
                                }
                                date = date.substring(0, _index+ 1) +_hourStr
                                        +date.substring(_index_second,date.length());
                                tvEndTime.setText(date);
                            }catch(Exception ex){
                                ex.printStackTrace();
                            }

                        }

                    });
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

    public void setCoverCompany(final TextView tvCoverCompany, final String insuranceKey) {

        try{
            SystemUtil.showAndHideInputMethod(getActivity());
            // If the host is any other activity type, the cast throws, the outer catch handles it,
            // and no wheel is shown.
            final ArrayList<TypeBean> mList = ((AddInsuranceActivity) getActivity()).getCoverCompanyData();
            // With a null or empty insurer list, the method returns without opening the wheel or
            // touching strongNos.
            if(mList == null || mList.size() ==0) {
                return;
            }
            TimeCityUtils.alertBottomWheelOption(getActivity(),mList,
                    new TimeCityUtils.OnWheelViewClick() {
                        @Override
                        public void onClick(View view, int postion) {
                            // postion indexes straight into mList, so the wheel must list items in
                            // the same order as mList.
                            tvCoverCompany.setText(mList.get(postion).getName());
                            String strongNo = mList.get(postion).getCode();
                            // Only the two known keys are stored; any other insuranceKey updates
                            // the label but records no code.
                            switch (insuranceKey){
                                case "compulsory":
                                    strongNos.put("compulsory",strongNo);
                                    break;
                                case "commercial":
                                    strongNos.put("commercial",strongNo);
                                    break;
                            }
                        }
                    }, 0);
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * 获取strongNo
     */
    public HashMap<String, String> getStrongNo() {
        // Returns the live map, not a copy, so callers see picks made after this call.
        return strongNos;
    }
}
