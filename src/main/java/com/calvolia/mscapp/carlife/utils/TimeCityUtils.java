/*
 * Pops up three kinds of pickers and hands each choice back through a callback: a date/time wheel
 * that returns the chosen time as text in a caller-supplied pattern, a single-column wheel that
 * returns the chosen index, and a two- or three-step region list that returns the picked names.
 * The wheel popups live only in local variables. The region pickers share static state: one
 * PopupWindow, one list that is refilled at each step, one adapter, a step counter in type, and
 * the index of the chosen first-level entry. Because that state is static, only one region picker
 * can be in progress at a time. Opening a new one resets the picked strings and replaces the
 * shared popup.
 */
package com.calvolia.mscapp.carlife.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.newpackage.adapter.ShengShiQuAdapter;
import com.calvolia.mscapp.carlife.newpackage.bean.ShengShiQu;
import com.calvolia.mscapp.carlife.newpackage.listener.CityClickLisenter;
import com.calvolia.mscapp.carlife.newpackage.utils.TextUtil;
import com.lvfq.pickerview.TimePickerView;
import com.lvfq.pickerview.adapter.ArrayWheelAdapter;
import com.lvfq.pickerview.lib.WheelView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Holds only static helpers, so every region picker shown through it reuses the same static fields
 * below.
 */
public class TimeCityUtils {
	

	//自定义时间选择器 回调接口
	public interface TimerPickerCallBack{
		/**
		 * Receives the selected Date already formatted with the pattern passed to the alert
		 * method, not the Date itself.
		 */
		void onTimeSelect(String time);
	}

	//省市区分三级选择，共用一个列表数据源
	private static ArrayList<String> shengList;
	private static ArrayList<String> shiList;
	private static ArrayList<String> quList;
	/**
	 * The picked names for each step are reset to "" at the start of showCity and
	 * showCityWithOutlets, so a step the user never reaches stays empty in the final message.
	 */
	private static String shengStr;
	private static String shiStr;
	private static String quStr;
	/**
	 * Shared by both region pickers and cleared to null by dissmissPop after a dismiss; the wheel
	 * pickers use their own local PopupWindow instead.
	 */
	private static PopupWindow popupWindow;
	/**
	 * Built over shengList at each picker start; item clicks read the tapped text back through
	 * getItem before the list is refilled.
	 */
	private static ShengShiQuAdapter adapter;
	/**
	 * Step counter for the region pickers. It starts at ReginLevel.CITY (1), is raised by one
	 * after every list click, and is set back to 1 or 2 when the user taps the first or second
	 * header row.
	 */
	private static int type;//省市区
	/**
	 * Index into getCommonAddress() of the entry picked at step 1; steps 2 and 3 and the second
	 * header row use it to find that entry's cities again.
	 */
	private static int shiPosition;
	
	/**
	 * 弹出自定义的时间选择器
	 * @param type
	 * @param format
	 */
	public static void alertTimerPicker(final Context context, TimePickerView.Type type, final String format, final TimerPickerCallBack callBack) {
		//时间选择器
		TimePickerView pvTime = new TimePickerView(context, type);
		// The wheel opens on the current moment rather than on any earlier value the caller may
		// hold.
		pvTime.setTime(new Date());
		pvTime.setCyclic(false);
		pvTime.setCancelable(true);
		//时间选择后回调
		pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date) {
				// The pattern is applied only when a time is picked, so a malformed format string
				// throws IllegalArgumentException at selection rather than when the picker opens.
				// A pattern such as "yyyy-MM-dd" yields a year-month-day string with no time part.
				SimpleDateFormat sdf = new SimpleDateFormat(format);
				callBack.onTimeSelect(sdf.format(date));
			}
		});
		pvTime.setTextSize(16f);
		pvTime.show();
	}

	/**
	 * Same as alertTimerPicker except that true is passed as the third TimePickerView constructor
	 * argument; the effect of that flag is defined by the picker library.
	 */
	public static void alertTimerPicker_editCheXian(final Context context, TimePickerView.Type type, final String format, final TimerPickerCallBack callBack) {
		//时间选择器

		TimePickerView pvTime = new TimePickerView(context, type, true);
		pvTime.setTime(new Date());
		pvTime.setCyclic(false);
		pvTime.setCancelable(true);
		//时间选择后回调
		pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date) {
				 SimpleDateFormat sdf = new SimpleDateFormat(format);
				callBack.onTimeSelect(sdf.format(date));
			}
		});
		pvTime.setTextSize(16f);
		pvTime.show();
	}


	/**
	 * Callback for the single-column wheels; checkedPos is the wheel's current index at the moment
	 * confirm is tapped.
	 */
	public interface OnWheelViewClick{
		void onClick(View view, int checkedPos);
	}

	/**
	 * Shows a full-screen popup with one wheel over wheelOptsList, starting at index 0. The
	 * context must be an Activity, because it is cast to find the content view used as the anchor.
	 * The inflated layout must provide btnSubmit, wv_option, btnCancel and ll_container.
	 */
	public static void alertBottomWheelOption(Context context, final ArrayList<?> wheelOptsList, final OnWheelViewClick click){
		final PopupWindow popupWindow = new PopupWindow();

		View view = LayoutInflater.from(context).inflate(R.layout.layout_bottom_wheel_option, null);

		TextView tv_confirm = (TextView) view.findViewById(R.id.btnSubmit);
		final WheelView wv_option = (WheelView)view.findViewById(R.id.wv_option);
		// ArrayWheelAdapter shows each list element as a wheel row, so the index returned on
		// confirm maps straight back into wheelOptsList.
		wv_option.setAdapter(new ArrayWheelAdapter<>(wheelOptsList));//设置显示数据
		wv_option.setCyclic(false);//不循环滚动
		wv_option.setTextSize(16f);//设置文字大小
		wv_option.setCurrentItem(0);//初始化时显示的数据
		tv_confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The popup is dismissed before the callback runs, so a callback that opens
				// another popup is not stacked under this one.
				popupWindow.dismiss();
				click.onClick(v, wv_option.getCurrentItem());
			}
		});

		view.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		// The popup fills the whole screen, so this listener decides on finger-up whether the tap
		// fell above ll_container's top edge. For example, with the panel's top at 1200 px, an
		// ACTION_UP at y = 800 closes the popup, while y = 1300 does not.
		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int top = v.findViewById(R.id.ll_container).getTop();
				switch (event.getAction()){
					case MotionEvent.ACTION_UP:
						int y = (int) event.getY();
						if(y<top){
							popupWindow.dismiss();
						}
						break;
				}
				// Returning true consumes every touch on the root view, including ones inside the
				// panel area that no child handles.
				return true;
			}
		});

		popupWindow.setContentView(view);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		// On older platform versions a PopupWindow reacts to outside touches and the back key only
		// when a background drawable is set; this empty drawable also keeps the popup itself
		// transparent.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		// Anchors on the first child of the Activity's content view; Gravity.CENTER with zero
		// offsets plus MATCH_PARENT size makes the popup cover the window.
		popupWindow.showAtLocation(((ViewGroup) ((Activity) context).findViewById(android.R.id.content)).getChildAt(0), Gravity.CENTER, 0, 0);

	}

	/**
	 * Same as the three-argument version, but the wheel starts on checkedPos, for example so that
	 * a previously chosen option is shown again.
	 */
	public static void alertBottomWheelOption(Context context, final ArrayList<?> wheelOptsList, final OnWheelViewClick click, int checkedPos){
		final PopupWindow popupWindow = new PopupWindow();

		View view = LayoutInflater.from(context).inflate(R.layout.layout_bottom_wheel_option, null);

		TextView tv_confirm = (TextView) view.findViewById(R.id.btnSubmit);
		final WheelView wv_option = (WheelView)view.findViewById(R.id.wv_option);
		wv_option.setAdapter(new ArrayWheelAdapter<>(wheelOptsList));//设置显示数据
		wv_option.setCyclic(false);//不循环滚动
		wv_option.setTextSize(16f);//设置文字大小
		// checkedPos is passed straight to the wheel with no bounds check, so callers should pass
		// an index inside wheelOptsList.
		wv_option.setCurrentItem(checkedPos);//初始化时显示的数据
		tv_confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				click.onClick(v, wv_option.getCurrentItem());
			}
		});

		view.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int top = v.findViewById(R.id.ll_container).getTop();
				switch (event.getAction()){
					case MotionEvent.ACTION_UP:
						int y = (int) event.getY();
						if(y<top){
							popupWindow.dismiss();
						}
						break;
				}
				return true;
			}
		});

		popupWindow.setContentView(view);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.showAtLocation(((ViewGroup) ((Activity) context).findViewById(android.R.id.content)).getChildAt(0), Gravity.CENTER, 0, 0);

	}

	/**
	 * Same behaviour as alertBottomWheelOption, but it inflates layout_bottom_wheel_option_new,
	 * which must contain the same view ids.
	 */
	public static void alertBottomWheelOption_new(Context context, final ArrayList<?> wheelOptsList, final OnWheelViewClick click){
		final PopupWindow popupWindow = new PopupWindow();

		View view = LayoutInflater.from(context).inflate(R.layout.layout_bottom_wheel_option_new, null);

		TextView tv_confirm = (TextView) view.findViewById(R.id.btnSubmit);
		final WheelView wv_option = (WheelView)view.findViewById(R.id.wv_option);
		wv_option.setAdapter(new ArrayWheelAdapter<>(wheelOptsList));//设置显示数据
		wv_option.setCyclic(false);//不循环滚动
		wv_option.setTextSize(16f);//设置文字大小
		wv_option.setCurrentItem(0);//初始化时显示的数据
		tv_confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				click.onClick(v, wv_option.getCurrentItem());
			}
		});

		view.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int top = v.findViewById(R.id.ll_container).getTop();
				switch (event.getAction()){
					case MotionEvent.ACTION_UP:
						int y = (int) event.getY();
						if(y<top){
							popupWindow.dismiss();
						}
						break;
				}
				return true;
			}
		});

		popupWindow.setContentView(view);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.showAtLocation(((ViewGroup) ((Activity) context).findViewById(android.R.id.content)).getChildAt(0), Gravity.CENTER, 0, 0);

	}

	/**
	 * The _new layout combined with a caller-chosen starting index.
	 */
	public static void alertBottomWheelOption_new(Context context, final ArrayList<?> wheelOptsList, final OnWheelViewClick click, int checkedPos){
		final PopupWindow popupWindow = new PopupWindow();

		View view = LayoutInflater.from(context).inflate(R.layout.layout_bottom_wheel_option_new, null);

		TextView tv_confirm = (TextView) view.findViewById(R.id.btnSubmit);
		final WheelView wv_option = (WheelView)view.findViewById(R.id.wv_option);
		wv_option.setAdapter(new ArrayWheelAdapter<>(wheelOptsList));//设置显示数据
		wv_option.setCyclic(false);//不循环滚动
		wv_option.setTextSize(16f);//设置文字大小
		wv_option.setCurrentItem(checkedPos);//初始化时显示的数据
		tv_confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				click.onClick(v, wv_option.getCurrentItem());
			}
		});

		view.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int top = v.findViewById(R.id.ll_container).getTop();
				switch (event.getAction()){
					case MotionEvent.ACTION_UP:
						int y = (int) event.getY();
						if(y<top){
							popupWindow.dismiss();
						}
						break;
				}
				return true;
			}
		});

		popupWindow.setContentView(view);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.showAtLocation(((ViewGroup) ((Activity) context).findViewById(android.R.id.content)).getChildAt(0), Gravity.CENTER, 0, 0);

	}




	/**
	 * 自定义三级联动省市区
	 * @param shengShiQu
	 * @param activity
	 * @param height
	 * @param clickLisenter
	 */
	public static void showCity(final ShengShiQu shengShiQu, final Activity activity, int height, final CityClickLisenter clickLisenter){
		// The picked names are cleared so the message for this session never carries names from an
		// earlier one.
		shengStr = "";
		shiStr = "";
		quStr = "";
		// Replaces the shared popup reference; dissmissPop then acts on this instance.
		popupWindow = new PopupWindow();
		View v = LayoutInflater.from(activity).inflate(R.layout.sheng_shi_qu,null);
		final View shengLine = v.findViewById(R.id.shengLine);
		final View shiLine = v.findViewById(R.id.shiLine);
		final View quLine = v.findViewById(R.id.quLine);
		FrameLayout ivClose = (FrameLayout) v.findViewById(R.id.iv_close);
		final LinearLayout llSheng = (LinearLayout) v.findViewById(R.id.ll_sheng);
		final LinearLayout llShi = (LinearLayout) v.findViewById(R.id.ll_shi);
		final LinearLayout llQu = (LinearLayout) v.findViewById(R.id.ll_qu);
		final TextView tvSheng = (TextView) v.findViewById(R.id.tv_sheng);
		final TextView tvShi = (TextView) v.findViewById(R.id.tv_shi);
		final TextView tvQu = (TextView) v.findViewById(R.id.tv_qu);
		final ListView listView = (ListView) v.findViewById(R.id.listView);
		//默认显示省份的列表
		if(shengList == null) {
			// The list is created once and afterwards cleared and reused, so the same ArrayList
			// instance is refilled at each step.
			shengList = new ArrayList<>();
		} else {
			shengList.clear();
		}
		// Items are appended in getCommonAddress() order, so a list position at step 1 equals the
		// index into getCommonAddress() used by the switch below.
		for (int i=0;i<shengShiQu.getData().getCommonAddress().size();i++){
			shengList.add(shengShiQu.getData().getCommonAddress().get(i).getProvinceName());
		}
		adapter = new ShengShiQuAdapter(activity,shengList);
		// Step 1 means the list currently shows getProvinceName values.
		type = ReginLevel.CITY.getLevel();
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The tapped text must be read before the switch below clears and refills
				// shengList with the next level.
				String str = adapter.getItem(position);
				// Step 1: records the first name, shows the second header row as the active prompt
				// and hides the third row. Each chosen header gets the plain text colour and its
				// underline is hidden.
				if (type == ReginLevel.CITY.getLevel()){
					shengStr = str;
					tvSheng.setText(shengStr);
					tvSheng.setTextColor(Color.parseColor("#333333"));

					shengLine.setVisibility(View.GONE);


					llQu.setVisibility(View.GONE);

					llShi.setVisibility(View.VISIBLE);
					tvShi.setText("请选择");
					tvShi.setTextColor(Color.parseColor("#FF8A00"));

					shiLine.setVisibility(View.VISIBLE);
				} else if (type == ReginLevel.AREA.getLevel()){
					shiStr = str;
					tvShi.setText(shiStr);
					tvShi.setTextColor(Color.parseColor("#333333"));
					llQu.setVisibility(View.VISIBLE);
					shiLine.setVisibility(View.GONE);
					tvQu.setText("请选择");
					tvQu.setTextColor(Color.parseColor("#FF8A00"));
				}else if (type == 3){
					// Third step: the last name is stored and the popup is closed before the
					// listener gets the combined result.
					quStr = str;
					tvQu.setText(quStr);
					tvQu.setTextColor(Color.parseColor("#333333"));
					shiLine.setVisibility(View.GONE);
					quLine.setVisibility(View.GONE);
					// dissmissPop nulls the shared popup reference; the dismiss listener set below
					// still runs and restores the window alpha.
					dissmissPop();
					// The first argument concatenates three TextUtil.textIsEmpty results, with
					// false for the first name and true for the other two; the raw names are also
					// passed separately so the caller need not split the text.
					clickLisenter.showMessage(TextUtil.textIsEmpty(shengStr,false)+ TextUtil.textIsEmpty(shiStr,true)+TextUtil.textIsEmpty(quStr,true),shengStr,shiStr,quStr);
				}

				// Loads the next level for the step that was just completed, before type is
				// increased. At step 3 no case matches and the list is left unchanged.
				switch (type) {
					case 1:
						shengList.clear();
						// Example: tapping position 2 at step 1 fills the list with the
						// getCityName values of getCommonAddress().get(2) and stores shiPosition =
						// 2.
						for (int i=0;i<shengShiQu.getData().getCommonAddress().get(position).getCities().size();i++){
							shengList.add(shengShiQu.getData().getCommonAddress().get(position).getCities().get(i).getCityName());
						}
						shiPosition = position;
						break;
					case 2:
						shengList.clear();
						// At step 2 the position indexes that entry's cities, because the list now
						// holds them in order. For example, shiPosition 2 with position 0 lists
						// the getContyName values of city 0 of entry 2.
						for (int i=0;i<shengShiQu.getData().getCommonAddress().get(shiPosition).getCities().get(position).getConties().size();i++){
							shengList.add(shengShiQu.getData().getCommonAddress().get(shiPosition).getCities().get(position).getConties().get(i).getContyName());
						}
						break;
				}
				// Moves to the next step; after the third click type becomes 4, which matches no
				// branch above.
				type++;
				// Tells the list the shared data changed so it redraws with the newly loaded
				// level.
				adapter.notifyDataSetChanged();

			}
		});
		// Closing is left to the listener; this method does not dismiss the popup itself.
		ivClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				clickLisenter.clik(view);
			}
		});
		llSheng.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Tapping the first header row while on a later step rewinds to step 1: it hides
				// both later rows and reloads the first-level names. The stored names are not
				// cleared, but each step overwrites its own name when the user picks again.
				if (type != ReginLevel.CITY.getLevel()){
					type = ReginLevel.CITY.getLevel();

					llQu.setVisibility(View.GONE);

					llShi.setVisibility(View.GONE);

					llSheng.setVisibility(View.VISIBLE);
					tvSheng.setText("请选择");

					shengLine.setVisibility(View.VISIBLE);
					tvSheng.setTextColor(Color.parseColor("#FF8A00"));
					shengList.clear();
					for (int i=0;i<shengShiQu.getData().getCommonAddress().size();i++){
						shengList.add(shengShiQu.getData().getCommonAddress().get(i).getProvinceName());
					}
					adapter.notifyDataSetChanged();
				}

			}
		});
		llShi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Tapping the second header row while on another step returns to step 2 and
				// reloads the cities of the entry stored in shiPosition.
				if (type != ReginLevel.AREA.getLevel()){
					type = ReginLevel.AREA.getLevel();
					llQu.setVisibility(View.GONE);
					llShi.setVisibility(View.VISIBLE);
					tvShi.setText("请选择");
					shiLine.setVisibility(View.VISIBLE);
					tvShi.setTextColor(Color.parseColor("#FF8A00"));
					shengList.clear();
					for (int i=0;i<shengShiQu.getData().getCommonAddress().get(shiPosition).getCities().size();i++){
						shengList.add(shengShiQu.getData().getCommonAddress().get(shiPosition).getCities().get(i).getCityName());
					}
					adapter.notifyDataSetChanged();
				}


			}
		});
		// The third header row and the three header texts only forward the click to the listener.
		llQu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				clickLisenter.clik(view);
			}
		});
		tvSheng.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				clickLisenter.clik(view);
			}
		});
		tvShi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				clickLisenter.clik(view);
			}
		});
		tvQu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				clickLisenter.clik(view);
			}
		});
		//产生背景变暗效果
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		// Dims the Activity window behind the popup to 70% opacity; onDismiss sets it back to 1.
		lp.alpha = 0.7f;
		activity.getWindow().setAttributes(lp);
		popupWindow.setContentView(v);
		//设置允许在外点击消失
		popupWindow.setOutsideTouchable(true);
		//设置能获取焦点
		popupWindow.setFocusable(true);
		//设置背景
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		//设置width
		popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		//设置height
		popupWindow.setHeight(height/2);
		// Slides the panel in and out with the take_photo_anim style. The panel is half the height
		// passed in, so a height of 1920 gives 960 px.
		popupWindow.setAnimationStyle(R.style.take_photo_anim);
		// Gravity.BOTTOM places the half-height panel against the bottom of the Activity window.
		popupWindow.showAtLocation(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0), Gravity.BOTTOM, 0, 0);
		// Set after showing, but it still runs on every later dismiss, including the one from
		// dissmissPop and outside touches.
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
				// Restores full opacity so the Activity is not left dimmed after the picker
				// closes.
				lp.alpha = 1f;
				activity.getWindow().setAttributes(lp);
			}
		});




	}

	/**
	 * Step values used by the region pickers. CITY (1) and AREA (2) mark the first and second list
	 * steps; the third step is the bare number 3, which has no constant here.
	 */
	public enum ReginLevel{
		/**
		 * Only getLevel() is compared with type, so the constant names matter less than their
		 * numbers.
		 */
		ORGANIZATION(0), CITY(1), AREA(2);
		private int level;
		private ReginLevel(int level){
			this.level = level;
		}

		public int getLevel(){
			return level;
		}
	}


	/**
	 * 自定义二级联动省市
	 * @param shengShiQu
	 * @param activity
	 * @param height
	 * @param clickLisenter
	 */
	public static void showCityWithOutlets(final ShengShiQu shengShiQu, final Activity activity, int height, final CityClickLisenter clickLisenter){
		// quStr is reset here as well, so the message built below never carries a district from
		// an earlier picker.
		shengStr = "";
		// Same flow as showCity but with two steps: the second list click finishes the selection.
		shiStr = "";
		quStr = "";
		popupWindow = new PopupWindow();
		View v = LayoutInflater.from(activity).inflate(R.layout.sheng_shi_qu,null);
		final View shengLine = v.findViewById(R.id.shengLine);
		final View shiLine = v.findViewById(R.id.shiLine);
		FrameLayout ivClose = (FrameLayout) v.findViewById(R.id.iv_close);
		final LinearLayout llSheng = (LinearLayout) v.findViewById(R.id.ll_sheng);
		final LinearLayout llShi = (LinearLayout) v.findViewById(R.id.ll_shi);
		final TextView tvSheng = (TextView) v.findViewById(R.id.tv_sheng);
		final TextView tvShi = (TextView) v.findViewById(R.id.tv_shi);
		final ListView listView = (ListView) v.findViewById(R.id.listView);
		//默认显示省份的列表
		if(shengList == null) {
			shengList = new ArrayList<>();
		} else {
			shengList.clear();
		}
		for (int i=0;i<shengShiQu.getData().getCommonAddress().size();i++){
			shengList.add(shengShiQu.getData().getCommonAddress().get(i).getProvinceName());
		}
		adapter = new ShengShiQuAdapter(activity,shengList);
		// Starts at step 1 with the first-level names, exactly as in showCity.
		type = ReginLevel.CITY.getLevel();
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String str = adapter.getItem(position);
				if (type == ReginLevel.CITY.getLevel()){
					shengStr = str;
					tvSheng.setText(shengStr);
					tvSheng.setTextColor(Color.parseColor("#333333"));

					shengLine.setVisibility(View.GONE);


					llShi.setVisibility(View.VISIBLE);
					tvShi.setText("请选择");
					tvShi.setTextColor(Color.parseColor("#FF8A00"));

					shiLine.setVisibility(View.VISIBLE);
				} else if (type == ReginLevel.AREA.getLevel()){
					shiStr = str;
					tvShi.setText(shiStr);
					tvShi.setTextColor(Color.parseColor("#333333"));
					shiLine.setVisibility(View.GONE);
					// The second step finishes this picker. The popup closes and the listener
					// receives a message built from only two picked names plus the empty quStr.
					dissmissPop();
					// Same message format as showCity; the third part is built from the empty
					// string.
					clickLisenter.showMessage(TextUtil.textIsEmpty(shengStr,false)+ TextUtil.textIsEmpty(shiStr,true)+TextUtil.textIsEmpty(quStr,true),shengStr,shiStr,quStr);

				}

				switch (type) {
					case 1:
						shengList.clear();
						for (int i=0;i<shengShiQu.getData().getCommonAddress().get(position).getCities().size();i++){
							shengList.add(shengShiQu.getData().getCommonAddress().get(position).getCities().get(i).getCityName());
						}
						shiPosition = position;
						break;
					// After the final pick the list is emptied rather than loaded with a third
					// level, since this picker has no third step.
					case 2:
						shengList.clear();
						break;
				}
				type++;
				adapter.notifyDataSetChanged();

			}
		});
		ivClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				clickLisenter.clik(view);
			}
		});
		llSheng.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Rewinds to step 1 and reloads the first-level names; only the second row exists
				// to hide here.
				if (type != ReginLevel.CITY.getLevel()){
					type = ReginLevel.CITY.getLevel();


					llShi.setVisibility(View.GONE);

					llSheng.setVisibility(View.VISIBLE);
					tvSheng.setText("请选择");

					shengLine.setVisibility(View.VISIBLE);
					tvSheng.setTextColor(Color.parseColor("#FF8A00"));
					shengList.clear();
					for (int i=0;i<shengShiQu.getData().getCommonAddress().size();i++){
						shengList.add(shengShiQu.getData().getCommonAddress().get(i).getProvinceName());
					}
					adapter.notifyDataSetChanged();
				}

			}
		});
		llShi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Returns to step 2, reloading the cities of the entry stored in shiPosition.
				if (type != ReginLevel.AREA.getLevel()){
					type = ReginLevel.AREA.getLevel();
					llShi.setVisibility(View.VISIBLE);
					tvShi.setText("请选择");
					shiLine.setVisibility(View.VISIBLE);
					tvShi.setTextColor(Color.parseColor("#FF8A00"));
					shengList.clear();
					for (int i=0;i<shengShiQu.getData().getCommonAddress().get(shiPosition).getCities().size();i++){
						shengList.add(shengShiQu.getData().getCommonAddress().get(shiPosition).getCities().get(i).getCityName());
					}
					adapter.notifyDataSetChanged();
				}


			}
		});

		tvSheng.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				clickLisenter.clik(view);
			}
		});
		tvShi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				clickLisenter.clik(view);
			}
		});

		//产生背景变暗效果
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		// Same dimming and restore as showCity; the dismiss listener below sets alpha back to 1.
		lp.alpha = 0.7f;
		activity.getWindow().setAttributes(lp);
		popupWindow.setContentView(v);
		//设置允许在外点击消失
		popupWindow.setOutsideTouchable(true);
		//设置能获取焦点
		popupWindow.setFocusable(true);
		//设置背景
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		//设置width
		popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		//设置height
		popupWindow.setHeight(height/2);
		popupWindow.setAnimationStyle(R.style.take_photo_anim);
		popupWindow.showAtLocation(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0), Gravity.BOTTOM, 0, 0);
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
				lp.alpha = 1f;
				activity.getWindow().setAttributes(lp);
			}
		});




	}


	/**
	 * 手动销毁弹框
	 */
	public static void dissmissPop(){
		// Acts only on the shared region-picker popup and does nothing unless it is showing. After
		// dismissing, the static reference is cleared so a later region picker starts fresh.
		if (popupWindow.isShowing()){
			popupWindow.dismiss();
			// Clearing the reference also releases the dismissed popup's view tree from the static
			// field.
			popupWindow=null;
		}
	}
}
