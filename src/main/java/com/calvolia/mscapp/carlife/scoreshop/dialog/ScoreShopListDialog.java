/*
 * Lets the user pick one ScoreShopAddAddressListItem from a list inside a titleless Dialog and
 * reports the choice to a listDialogListener. The constructor builds everything through
 * initDialogView, and show displays the dialog. Tapping a row stores it as the selection, reports
 * it with its position and closes the dialog. The confirm button reports the stored selection with
 * position 0, or shows a toast when nothing has been picked; cancel only closes the dialog.
 */
package com.calvolia.mscapp.carlife.scoreshop.dialog;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.adapter.ScoreShopListItemAdapter;
import com.calvolia.mscapp.carlife.scoreshop.beans.ScoreShopAddAddressListItem;

import java.util.List;

public class ScoreShopListDialog {
	private Context context;
	private Dialog dialog;
	private View contentView;
	private TextView dialogTitle;
	private ListView showList;
	private TextView cancel;
	private TextView sure;
	private ActionBar.LayoutParams params;
	private List<ScoreShopAddAddressListItem> listItems;
	/**
	 * The last tapped row; it is null until a row is tapped and stays set across later shows,
	 * because the same dialog object is reused.
	 */
	private ScoreShopAddAddressListItem item;
	private ScoreShopListItemAdapter adapter;
	private LinearLayout doubleButton_ll;
	private listDialogListener listener;

	public ScoreShopListDialog(Context contexts, List<ScoreShopAddAddressListItem> listItemss,listDialogListener listeners) {
		this.context = contexts;
		listener = listeners;
		listItems = listItemss;
		initDialogView(listItems);
	}

	// 初始化控件
	private void initDialogView(final List<ScoreShopAddAddressListItem> listItems) {
		contentView = LayoutInflater.from(context).inflate(
				R.layout.activity_pamcedit_car_insurance_popwindow, null);
		dialogTitle = (TextView) contentView
				.findViewById(R.id.home_person_mycar_myeditinsurance_popwindow_title_tv);// 对话框的标题
		// The layout's title is hidden and its second list is shown, so this dialog uses only the
		// list part of that layout.
		dialogTitle.setVisibility(View.GONE);
		showList = (ListView) contentView
				.findViewById(R.id.home_person_mycar_myeditinsurance_popwindowtwo_lv);// listview
		showList.setVisibility(View.VISIBLE);
		cancel = (TextView) contentView
				.findViewById(R.id.home_person_mycar_myeditinsurance_popwindow_cancle_tv);// 取消按钮
		sure = (TextView) contentView
				.findViewById(R.id.home_person_mycar_myeditinsurance_popwindow_determine_tv);// 确定按钮
		doubleButton_ll = (LinearLayout) contentView
				.findViewById(R.id.home_person_mycar_myeditinsurance_popwindow_doublebutton_ll);

		// Fills the window in both directions; used when the content view is added to the dialog
		// below.
		params = new ActionBar.LayoutParams(ActionBar.LayoutParams.FILL_PARENT,
				ActionBar.LayoutParams.FILL_PARENT);
		dialog = new Dialog(context);
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});
		sure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (item != null) {
					// The position is passed as 0 here whichever row was chosen, because the
					// tapped index is not stored.
					listener.setSelectData(item, 0);
					dialog.dismiss();
				} else {
					Toast.makeText(context, "请先选择", Toast.LENGTH_SHORT).show();
				}
			}
		});
		adapter = new ScoreShopListItemAdapter(context, listItems);
		showList.setAdapter(adapter);
		showList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// arg2 is the tapped position; the lookup reads the same list the adapter shows,
				// so the indexes line up.
				item = listItems.get(arg2);
				if (item != null) {
					listener.setSelectData(item, arg2);
					dialog.dismiss();
				} else {
					Toast.makeText(context, "请先选择", Toast.LENGTH_SHORT).show();
				}
			}
		});
		// Window features must be requested before any content is added, so this call has to stay
		// ahead of addContentView.
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.addContentView(contentView, params);
		dialog.setCanceledOnTouchOutside(false);//设置在外面不能点击取消
	}

	/**
	 * 显示dialog
	 */
	public void show() {
		dialog.show();
	}

	/**
	 * 隐藏最下面由两个按钮组成的LinearLayout
	 */
	public void setDoublieButtonGone() {
		// Hides both cancel and confirm, which leaves tapping a row as the only way to choose.
		doubleButton_ll.setVisibility(View.GONE);
	}

	public interface listDialogListener {
		public void setSelectData(ScoreShopAddAddressListItem item, int number);
	}
}
