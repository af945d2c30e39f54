/*
 * Drives one reusable popup that picks an insurance company, a date or a time for two kinds of
 * policy, told apart by wid being STRONG or COMMERCIAL. initDialogView must run first: it inflates
 * the layout, finds the pickers and list, and builds the Dialog, and the show methods use those
 * fields. Each show method replaces the confirm button's listener, so the show call made last
 * decides what confirm does. Values come in pairs: pending temp fields that callers and the
 * company listener fill in, and committed fields that confirm copies the temps into and cancel
 * copies back out of.
 */
package com.calvolia.mscapp.carlife.person.dialog;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.adapter.CompanyAdapter;
import com.calvolia.mscapp.carlife.baseutil.StringUtil;
import com.calvolia.mscapp.carlife.personalview.PAMCEditCarInsuranceActivity;

import java.util.Calendar;
import java.util.Locale;

public class AddInsuranceDialog {
    private DatePicker datePicker;
    private ListView dlv;
    private TextView dcancle;
    private TextView ddetermine;
    private TextView dialogTitletv;
    private TimePicker timePicker;
    private Context context;
    private Calendar calendar;
    private View contentView;
    private Dialog dialog;

    /**
     * Committed company ids. They are static, so every instance shares them, each constructor call
     * overwrites them, and the static getters read them without an instance.
     */
    private static int StrongId;
    private static int CommercialId;

    /**
     * Pending date for the strong kind. Date confirm commits it to year/month/day, and cancel
     * resets it from them. The fields ending in t are the same pair for the commercial kind.
     */
    private int tempyear;
    private int tempmonth;
    private int tempday;
    private String tempweek;

    /**
     * Compared against wid to pick which set of fields a button acts on. Not final, so setSTRONG
     * can change what counts as the strong kind.
     */
    private int STRONG=1;  // 强制险、商业险的标志
    private int COMMERCIAL=2;

    /**
     * Pending company ids. The list marks the matching row as selected, and confirm commits the id
     * to StrongId or CommercialId.
     */
    private int tempStrongId;
    private int tempCommercialId;


    private int year ,yeart ;
    private int month,montht ;
    private int day,dayt ;
    private String week,weekt ;
    private int tempyeart;
    private int tempmontht;
    private int tempdayt;
    private String tempweekt;
    private CompanyAdapter adapter;

    /**
     * Pending company names, written by companySelectListener and copied into the button text on
     * confirm.
     */
    private String tempStrongCompany;
    private String tempCommercialCompany;

    /**
     * Kind the open dialog serves. It starts as the constructor's type, and each company or date
     * show call replaces it; the time dialog leaves it alone.
     */
    private int wid;      //dialog中主要控件的标志
    private ActionBar.LayoutParams params;

    /**
     * Only stores its arguments; no view exists until initDialogView runs.
     */
    public AddInsuranceDialog(PAMCEditCarInsuranceActivity context,CompanyAdapter adapter,int type,int tempStrongId,int strongId,int tempCommercialId,int commercialId,String tempStrongCompany,String tempCommercialCompany) {
        this.context = context;
        this.adapter=adapter;
        this.wid = type;
        this.tempStrongId=tempStrongId;
        StrongId=strongId;
        this.tempCommercialId=tempCommercialId;
        CommercialId=commercialId;
        this.tempStrongCompany=tempStrongCompany;
        this.tempCommercialCompany=tempCommercialCompany;
    }

    //dialog的初始化
    public void initDialogView(){
        contentView = LayoutInflater.from(context).inflate(
                R.layout.activity_pamcedit_car_insurance_popwindow, null);

        //Calendar类是一个抽象类，可以通过getTimeInMillis()获得该Calendar对象的本书时间值 (从1970年1月1日0时起的毫秒数)
        calendar = Calendar.getInstance(Locale.CHINA);
        year=calendar.get(Calendar.YEAR);
        month=calendar.get(Calendar.MONTH);
        day=calendar.get(Calendar.DAY_OF_MONTH);
        week=StringUtil.formatWeek(calendar.get(Calendar.WEEK_OF_MONTH));

        yeart=calendar.get(Calendar.YEAR);
        montht=calendar.get(Calendar.MONTH);
        dayt=calendar.get(Calendar.DAY_OF_MONTH);
        weekt=StringUtil.formatWeek(calendar.get(Calendar.WEEK_OF_MONTH));

        tempyear=calendar.get(Calendar.YEAR);
        tempmonth=calendar.get(Calendar.MONTH);
        tempday=calendar.get(Calendar.DAY_OF_MONTH);
        tempweek=StringUtil.formatWeek(calendar.get(Calendar.WEEK_OF_MONTH));
        tempyeart=calendar.get(Calendar.YEAR);
        tempmontht=calendar.get(Calendar.MONTH);
        tempdayt=calendar.get(Calendar.DAY_OF_MONTH);
        tempweekt=StringUtil.formatWeek(calendar.get(Calendar.WEEK_OF_MONTH));


        dialogTitletv=(TextView) contentView.findViewById(R.id.home_person_mycar_myeditinsurance_popwindow_title_tv);
        timePicker=(TimePicker) contentView.findViewById(R.id.home_person_mycar_myeditinsurance_popwindow_time_timePicker);
        datePicker=(DatePicker) contentView.findViewById(R.id.home_person_mycar_myeditinsurance_popwindow_date_datePicker);
        dlv=(ListView) contentView.findViewById(R.id.home_person_mycar_myeditinsurance_popwindow_lv);
        //设置adapter
        dlv.setAdapter(adapter);

        dcancle=(TextView) contentView.findViewById(R.id.home_person_mycar_myeditinsurance_popwindow_cancle_tv);
        ddetermine=(TextView) contentView.findViewById(R.id.home_person_mycar_myeditinsurance_popwindow_determine_tv);

        params=new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,ActionBar.LayoutParams.MATCH_PARENT);
        dialog = new Dialog(context);
        // Cancel throws away pending edits of the current kind by copying the committed values
        // back. The other kind's pending values stay as they are.
        dcancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击dialog取消按钮的执行事件
                if(wid==STRONG){
                    tempStrongId=StrongId;
                    tempyear=year;
                    tempmonth=month;
                    tempday=day;
                    tempweek=week;
                }else if(wid==COMMERCIAL){
                    tempCommercialId=CommercialId;
                    tempyeart=yeart;
                    tempmontht=montht;
                    tempdayt=dayt;
                    tempweekt=weekt;
                }

                dialog.dismiss();
            }
        });
        // The no-title feature has to be requested before content is added to the window, so this
        // must precede addContentView.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.addContentView(contentView, params);
        // Touching outside no longer closes the dialog. The back key still can, and that path does
        // not run the cancel listener above.
        dialog.setCanceledOnTouchOutside(false);
    }


    //显示选择公司的dialog
    //传入需要选择的是强制险还是商业险、和对应的button的TextView
    public void showAndListenCompanySelectDialog(int type,final TextView Companytv){
        // Setting wid first makes both the list mark and the later confirm act on the requested
        // kind.
        wid=type;
        if(wid==STRONG){
            // The adapter marks the pending id as chosen, and notifyDataSetChanged then redraws
            // the rows so the mark shows.
            adapter.setCompanyId(tempStrongId);
        }else if(wid==COMMERCIAL){
            adapter.setCompanyId(tempCommercialId);
        }
        adapter.notifyDataSetChanged();   //更新adapter动态变化item中的状态
        //公司选择事件


        ddetermine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击dialog确定按钮的执行事件
                //为对应的选择框插入公司名
                if(wid==STRONG){
                    Log.e("选择保险公司",tempStrongCompany+"--2-");
                    // The placeholder "--请选择--" means no real choice was made, so the button gets
                    // the fixed text "示例公司" instead. Any other name is shown as it is. In both
                    // cases the pending id becomes the committed one.
                    if(tempStrongCompany.equals("--请选择--")){
                        Companytv.setText("示例公司");
                    }else{
                        Companytv.setText(tempStrongCompany);
                    }
                    StrongId=tempStrongId;
                    dialog.dismiss();
                }else if(wid==COMMERCIAL){
                    if(tempCommercialCompany.equals("--请选择--")){
                        Companytv.setText("示例公司");
                    }else{
                        Companytv.setText(tempCommercialCompany);
                    }
                    CommercialId=tempCommercialId;
                    dialog.dismiss();
                }

            }
        });

        dialog.show();
    }

    /**
     * Handed to the screen through getCompanySelectListener. Each call files the chosen name under
     * the kind the dialog currently serves, so it must fire after a show call has set wid. A name
     * picked while wid matches neither kind is dropped.
     */
    PAMCEditCarInsuranceActivity.CompanySelectListener companySelectListener=new PAMCEditCarInsuranceActivity.CompanySelectListener() {
        @Override
        public void CompanySelect(String tempCompany) {
            if(wid==STRONG){
                tempStrongCompany=tempCompany;
            }else if(wid==COMMERCIAL){
                tempCommercialCompany=tempCompany;
            }
        }
    };

    //供调用时取得Dialog里面公司选择事件的方法
    public PAMCEditCarInsuranceActivity.CompanySelectListener getCompanySelectListener(){
        return  companySelectListener;
    }

    //显示选择日期的dialog
    public void showAndListenDateDialog(int type,final TextView Datetv){
        // As in the company dialog, wid decides which date fields confirm commits.
        wid=type;

        ddetermine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击dialog确定按钮的执行事件
                //为对应的选择框插入日期
                int setMonth = StringUtil.formatMonth(datePicker.getMonth());
                int setDayOfMonth = StringUtil.formatMonth(datePicker.getDayOfMonth()-1);
                if(setMonth>9&&setDayOfMonth>9){
                    Datetv.setText(datePicker.getYear()+"-"+setMonth+"-"+setDayOfMonth);
                }else if(setMonth>9){
                    Datetv.setText(datePicker.getYear()+"-"+setMonth+"-0"+setDayOfMonth);
                }else if(setDayOfMonth>9){
                    Datetv.setText(datePicker.getYear()+"-0"+setMonth+"-"+setDayOfMonth);
                }else{
                    Datetv.setText(datePicker.getYear()+"-0"+setMonth+"-0"+setDayOfMonth);
                }
                //根据是强制险还是商业险用temp的值更新相对应的日期
                if(wid==STRONG){
                    year=tempyear;
                    month=tempmonth;
                    day=tempday;
                    week=tempweek;
                }else if(wid==COMMERCIAL){
                    yeart=tempyeart;
                    montht=tempmontht;
                    dayt=tempdayt;
                    weekt=tempweekt;
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    //显示选择时间的dialog
    public void showAndListenTimeDialog(final TextView Timetv){

        // Hour and minute are joined without padding, so 9 and 5 read "9:5". wid and the date
        // fields are not touched.
        ddetermine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击dialog确定按钮的执行事件
                //为对应的选择框插入时间
                Timetv.setText(timePicker.getCurrentHour() + ":" + timePicker.getCurrentMinute());
                dialog.dismiss();
            }
        });
        dialog.show();
    }







    /**
     * Expose the inflated views. They are null until initDialogView has run.
     */
    public TextView getDcancle() {
        return dcancle;
    }

    public TextView getDialogTitletv() {
        return dialogTitletv;
    }

    public TimePicker getTimePicker() {
        return timePicker;
    }

    public DatePicker getDatePicker() {
        return datePicker;
    }

    public ListView getDlv() {
        return dlv;
    }


    /**
     * Temp getters return the pending values, and the plain getters from getYear on return the
     * committed ones.
     */
    public int getTempyear() {
        return tempyear;
    }

    public int getTempmonth() {
        return tempmonth;
    }

    public String getTempweek() {
        return tempweek;
    }

    public int getTempday() {
        return tempday;
    }

    public int getTempyeart() {
        return tempyeart;
    }

    public int getTempmontht() {
        return tempmontht;
    }

    public String getTempweekt() {
        return tempweekt;
    }

    public int getTempdayt() {
        return tempdayt;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public String getWeek() {
        return week;
    }

    public int getYeart() {
        return yeart;
    }

    public int getMontht() {
        return montht;
    }

    public int getDayt() {
        return dayt;
    }

    public String getWeekt() {
        return weekt;
    }


    /**
     * Changes the value wid is compared to for the strong kind. If it is set to 2, the strong
     * branch wins every comparison, because it is checked before COMMERCIAL.
     */
    public void setSTRONG(int strong) {
        STRONG = strong;
    }

    /**
     * Pending-date setters. Date confirm commits these rather than the picker, so they must be set
     * before confirm is pressed.
     */
    public void setTempyear(int year) {
        this.tempyear = year;
    }

    public void setTempmonth(int month) {
        this.tempmonth = month;
    }

    public void setTempday(int day) {
        this.tempday = day;
    }

    public void setTempweek(String formatWeekCanlderDate) {
        this.tempweek = formatWeekCanlderDate;
    }

    public void setTempyeart(int yeart) {
        this.tempyeart = yeart;
    }

    public void setTempmontht(int montht) {
        this.tempmontht = montht;
    }

    public void setTempdayt(int dayt) {
        this.tempdayt = dayt;
    }

    public void setTempweekt(String formatWeekCanlderDatet) {
        this.tempweekt = formatWeekCanlderDatet;
    }


    public Calendar getCalendar() {
        return calendar;
    }

    /**
     * initDialogView assigns a new instance, so a calendar set before that call is replaced.
     */
    public void setCalendar(Calendar calendar) {
        this.calendar = calendar;
    }

    public int getTempStrongId() {
        return tempStrongId;
    }

    /**
     * A pending id set before the company dialog is shown decides which row is marked.
     */
    public void setTempStrongId(int tempStrongId) {
        this.tempStrongId = tempStrongId;
    }

    /**
     * Static accessors for the committed ids shared by all instances.
     */
    public static int getCommercialId() {
        return CommercialId;
    }

    public static void setCommercialId(int commercialId) {
        CommercialId = commercialId;
    }

    public static int getStrongId() {
        return StrongId;
    }

    public static void setStrongId(int strongId) {
        StrongId = strongId;
    }

    public int getTempCommercialId() {
        return tempCommercialId;
    }

    public void setTempCommercialId(int tempCommercialId) {
        this.tempCommercialId = tempCommercialId;
    }



}
