/*
 * Screen for adding a new delivery address or editing an existing one: name, mobile number (typed
 * or picked from the phone's contacts), a province/city/district chosen on three linked wheels, a
 * detailed address, and a default-address switch. init reads the values passed in the Intent to
 * choose add or edit mode and prefill the fields, then starts loading the region list. The region
 * list comes from a JSON row cached in greenDAO (id 2) and from a server request that carries the
 * cached version; handleActionSuccess decides which list to use, refreshes the cache and only then
 * fills the wheels. The wheels keep a live selection in the mCurrent* fields, which is copied into
 * the committed selectOne/Two/Three and *Code fields only when the confirm button is tapped. Save
 * validates the input, sends the add or edit request, and the Handler shows the outcome and closes
 * the screen.
 */
package com.calvolia.mscapp.carlife.scoreshopforyipin;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseActivity;
import com.calvolia.mscapp.carlife.base.BaseApplication;
import com.calvolia.mscapp.carlife.basebean.CityGreenDaoBean;
import com.calvolia.mscapp.carlife.baseutil.ActivityUtil;
import com.calvolia.mscapp.carlife.baseutil.DialogUtils;
import com.calvolia.mscapp.carlife.baseutil.Macro;
import com.calvolia.mscapp.carlife.baseutil.StringUtil;
import com.calvolia.mscapp.carlife.basewidget.DialogShow;
import com.calvolia.mscapp.carlife.greendao.gen.CityGreenDaoBeanDao;
import com.calvolia.mscapp.carlife.http.HomeHttp;
import com.calvolia.mscapp.carlife.net.interfaces.HttpActionHandle;
import com.calvolia.mscapp.carlife.newpackage.bean.NewProvinceAndCityBean;
import com.calvolia.mscapp.carlife.newpackage.utils.CCHUtil;
import com.calvolia.mscapp.carlife.scoreshop.dialog.ScoreShopDialog;
import com.calvolia.mscapp.carlife.scoreshopforyipin.http.ScoreShopForYiPinHttp;
import com.calvolia.mscapp.carlife.scoreshopforyipin.model.CityModel;
import com.calvolia.mscapp.carlife.scoreshopforyipin.model.DistrictModel;
import com.calvolia.mscapp.carlife.scoreshopforyipin.model.ProvinceModel;
import com.calvolia.mscapp.carlife.scoreshopforyipin.widget.OnWheelChangedListener;
import com.calvolia.mscapp.carlife.scoreshopforyipin.widget.WheelView;
import com.calvolia.mscapp.carlife.scoreshopforyipin.widget.adapters.ArrayWheelAdapter;
import com.calvolia.mscapp.carlife.utils.NumberUtils;
import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

/**
 * 新增添加、和修改地址
 */
@ContentView(R.layout.activity_score_shop_add_address_new)
public class ScoreShopAddAddressNewActivity extends BaseActivity implements OnWheelChangedListener, HttpActionHandle {
	//添加的姓名
	@ViewInject(R.id.scoreshop_addaddress_addname_et)
	private EditText addName_et;
	//添加的电话号码
	@ViewInject(R.id.scoreshop_addaddress_addphonenum_et)
	private EditText addPhoneNum_et;
	//添加的电话图片
	@ViewInject(R.id.scoreshop_addaddress_addphonenum_iv)
	private ImageView addPhoneNum_select_iv;
	//更改城市底部
	@ViewInject(R.id.scoreshop_addaddress_address_ll)
	private LinearLayout addCity_select_ll;
	//添加的地址
	@ViewInject(R.id.scoreshop_addaddress_address_tv)
	private TextView addCity_tv;
	//添加地址的详细界面
	@ViewInject(R.id.scoreshop_addaddress_myaddress_et)
	private EditText myaddress_et;


	/**
	 * Root layout; its touch listener hides the soft keyboard when the user taps outside the
	 * inputs.
	 */
	@ViewInject(R.id.LinearLayout1)
	private LinearLayout ScoreShopAddAddressLayout;
	//返回按钮
	@ViewInject(R.id.scoreshop_addaddress_titleback_iv)
	private ImageView back_iv;
	//ismoren按钮
	@ViewInject(R.id.scoreshop_addaddress_ismoren_iv)
	private ImageView ismoren_iv;
	//更改所在地的对话框
	@ViewInject(R.id.scoreshop_local_dialog)
	private LinearLayout choseLocalDialog;
	//更改所在地的大对话框
	@ViewInject(R.id.scoreshop_local_dialog_fl)
	private FrameLayout choseLocalDialog_fl;
	//标题text
	@ViewInject(R.id.scoreshop_addaddress_title_tv)
	private TextView title_tv;
	//保存按钮
	@ViewInject(R.id.scoreshop_addaddress_save_tv)
	private TextView save;
	//初始进入页面时的姓名
	private String old_Name;
	//初始进入页面时的地址
	private String old_place;
	//初始进入页面时的详细信息
	private String old_Address;
	//初始进入页面时的电话号码
	private String old_Phone;
	//页面传来的值（编辑时的地址id）
	private String addTypeId;
	/**
	 * Default flag sent to the server as "1" or "0"; it is kept in step with moren_b by init and
	 * the switch listener.
	 */
	private String isMoren;

	/**
	 * Captured when save is tapped and read again by the Handler for its toasts and tracking
	 * strings, so they must be set before any save result arrives.
	 */
	private String name, phoneNum, address;
	/**
	 * selectOne/Two/Three are the committed province, city and district names that save requires;
	 * they are set either from the Intent prefill or from the picker's confirm button.
	 */
	private String selectOne, selectTwo, selectThree, youZhengNum, mail;
	/**
	 * Committed region codes sent with the save request; they start empty and are overwritten in
	 * init and by the confirm button.
	 */
	private String firstCode = "";
	private String secondCode = "";
	private String thirdCode = "";
	private ScoreShopForYiPinHttp scoreShopHttp;
	private ScoreShopDialog dialog;

	/**
	 * Boolean mirror of isMoren that the switch listener reads to decide which way to flip.
	 */
	private boolean moren_b = false;
	/**
	 * Live wheel selection (names and codes), updated on every wheel change; it reaches the save
	 * request only through the confirm button.
	 */
	protected String mCurrentProviceName;
	protected String mCurrentProviceCode;
	protected String mCurrentCityCode;
	protected String mCurrentCityName;

	private Animation animationback;
	private TextView mLocaltv;
	/**
	 * Province list that drives the wheels; mNewCities holds the cities of the selected province
	 * and mConties holds the districts of the selected city, so wheel indexes line up with these
	 * lists.
	 */
	private List<NewProvinceAndCityBean.DataBean.CommonAddressBean> mCommonAddress;
	private List<NewProvinceAndCityBean.DataBean.CommonAddressBean.CitiesBean> mNewCities;
	private List<NewProvinceAndCityBean.DataBean.CommonAddressBean.CitiesBean.ContiesBean> mConties;
	private Map<String, String> mCchMap;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Injection runs first so the @ViewInject fields are filled before init touches them.
		ViewUtils.inject(this);
		super.onCreate(savedInstanceState);
		ActivityUtil.pushActivtity(this);//将页面放入页面管理器

		// init must run before the listener setup, because the back listener compares against the
		// old_* values that init stores.
		init();
		setEditTextListener();
		setListener();
	}

	/**
	 * Reads the Intent, sets the add/edit title and the default switch, prefills the form, wires
	 * the picker and starts loading the region data.
	 */
	private void init()
	{
		Intent i = getIntent();
		//从上一个页面获取相关信息
		old_Name = i.getStringExtra("name");
		old_Address = i.getStringExtra("address");
		old_Phone = i.getStringExtra("phone");
		i.getStringExtra("YouZhengBianMa");
		i.getStringExtra("mail");
		String selectProvinceName = i.getStringExtra("selectProvinceName");
		String selectCityName = i.getStringExtra("selectCityName");
		String selectDistrictName = i.getStringExtra("selectDistrictName");
		String selectProvinceCode = i.getStringExtra("selectProvinceCode");
		String selectCityCode = i.getStringExtra("selectCityCode");
		String selectDistrictCode = i.getStringExtra("selectDistrictCode");
		// A non-empty "add" extra carries the address id and selects the edit title; with no id
		// the add-page tracking event is sent instead.
		addTypeId = i.getStringExtra("add");
		isMoren = i.getStringExtra("moren");
		//判断是添加地址还是编辑地址
        if ((addTypeId!=null)&&(!addTypeId.equals("")))
        {
            title_tv.setText("编辑地址");//编辑地址
        }
        else
        {
            title_tv.setText("添加地址");//添加地址
            //CCH埋点，特征报文"添加地址"，字段为"NULL"
            CCHUtil.instance.cch(mOkHttpUtils, "PA012026", "", "添加地址§NULL");
        }
        //配置是否默认开关的操作，0关闭1开启
		Log.i("tag", isMoren + "==isMoren");
		// "1" turns the switch on and disables it, "0" turns it off, and any other non-empty value
		// only shows an error toast and leaves moren_b false; a null or empty value is treated as
		// "0".
		if ((isMoren!=null)&&!(isMoren.equals("")))
		{
			switch (isMoren)
			{
				case "1":
					//设为默认地址并且无法取消
					moren_b = true;//是否为默认地址
					// The switch is disabled in this case, so an address that is already the
					// default cannot be turned off here.
					ismoren_iv.setImageResource(R.drawable.switch_open);//默认地址
					//设置不可点击
					ismoren_iv.setEnabled(false);
					break;
				case "0":
					moren_b = false;//是否为默认地址
					ismoren_iv.setImageResource(R.drawable.swifch_close);//非默认地址

					break;
				default:
					Toast.makeText(this, "默认码有误", Toast.LENGTH_SHORT).show();
					break;
			}
		}
		else
		{
			moren_b = false;//是否为默认地址
			isMoren = "0";
			ismoren_iv.setImageResource(R.drawable.swifch_close);//非默认地址
		}


		//解析获取地址相关信息
		if ((old_Name != null) && (!old_Name.equals(""))
				&& (old_Address != null) && (!old_Address.equals(""))
				&& (old_Phone != null) && (!old_Phone.equals(""))
				&& (selectProvinceName != null) && !(selectProvinceName.equals(""))
				&& (selectCityName != null) && !(selectCityName.equals(""))
				&& (selectDistrictName != null) && !(selectDistrictName.equals("")))
		{
			//解析成功，给editText重新赋值
			addName_et.setText(old_Name);
			// The form is prefilled only when all six of name, address, phone and the three region
			// names are non-empty; otherwise the fields stay blank and the select names stay null,
			// so save asks for complete input.
			addPhoneNum_et.setText(old_Phone);
			// Names are joined with no separator, while the confirm button joins them with "-"
			// (for example "A-B-C" versus "ABC"), so the back check sees a change once the picker
			// has been confirmed.
			old_place = selectProvinceName + selectCityName + selectDistrictName;
			addCity_tv.setText(old_place);
			myaddress_et.setText(old_Address);

			selectOne = selectProvinceName;
			selectTwo = selectCityName;
			selectThree = selectDistrictName;
		}

		// setUpViews must come before setUpListener and before mLocaltv is used below, because it
		// looks up the wheels, the confirm button and the label.
		setUpViews();
		setUpListener();
		// Loading finishes asynchronously; the wheels stay empty until handleActionSuccess calls
		// setUpData.
		initNewProvinceAndCitys();
		setInitAnimation();

		if ((selectProvinceName != null) && (!selectProvinceName.equals("")))
		{
			// The wheels' live state is reset to fixed default names and codes, but the committed
			// codes take the passed-in codes, so saving without reopening the picker keeps the
			// original region.
			mLocaltv.setText(selectProvinceName + selectCityName + selectDistrictName);
			mCurrentProviceName = "江西省";
			mCurrentCityName = "鹰潭市";
			mCurrentDistrictName = "贵溪市";
			mCurrentProviceCode = "36";
			mCurrentCityCode = "3606";
			mCurrentDistrictCode = "360681";
			firstCode = selectProvinceCode;
			secondCode = selectCityCode;
			thirdCode = selectDistrictCode;
		}
		else
		{
			// With no preset region, the defaults go into both the live state and the committed
			// codes, while the select names stay unset, so save still requires a region to be
			// confirmed.
			mCurrentProviceName = "江西省";
			mCurrentCityName = "鹰潭市";
			mCurrentDistrictName = "贵溪市";
			mCurrentProviceCode = "36";
			mCurrentCityCode = "3606";
			mCurrentDistrictCode = "360681";
			firstCode = "36";
			secondCode = "3606";
			thirdCode = "360681";
		}

		dialog = new ScoreShopDialog(this);
		// The HTTP helper reports save results to handler.
		scoreShopHttp = new ScoreShopForYiPinHttp(this);

	}


	/**
	 * Wires the back, contact-pick, region-picker, default-switch and save controls, plus keyboard
	 * hiding on the root layout.
	 */
	private void setListener()
	{
		//返回按钮
		back_iv.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				String new_name = addName_et.getText().toString();
				String phone = addPhoneNum_et.getText().toString();
				String place = addCity_tv.getText().toString();
				String address = myaddress_et.getText().toString();
				// In add mode the old_* values are null and String.equals(null) is false, so back
				// always shows the discard dialog; in edit mode it closes directly only when all
				// four fields are unchanged.
				if ((new_name.equals(old_Name)) && (phone.equals(old_Phone)) && (place.equals(old_place)) && (address.equals(old_Address)))
				{
					finish();
				}
				else
				{
					showMyDialog();
				}
			}
		});
		//添加电话号码按钮
		addPhoneNum_select_iv.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
				// Request code 1 is the value onActivityResult matches to route the picked contact
				// to backContact.
				startActivityForResult(intent, 1);
			}
		});
		//更改所在地按钮
		addCity_select_ll.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				choseLocalDialog_fl.setVisibility(View.VISIBLE);
				// The full-screen overlay is made visible first, then the inner panel slides up
				// from the bottom.
				choseLocalDialog.startAnimation(animationback);
			}
		});
		choseLocalDialog_fl.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				// Tapping the overlay closes the picker without committing; the live wheel state
				// is kept, but the select and code fields are untouched.
				choseLocalDialog_fl.setVisibility(View.GONE);
			}
		});
		//是否默认地址开关
		ismoren_iv.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				// Flips the image, the boolean and the string flag together, so the value sent on
				// save matches what is shown.
				if (moren_b == true)
				{
					//当前为默认状态
					ismoren_iv.setImageResource(R.drawable.swifch_close);
					moren_b = false;
					isMoren = "0";

				}
				else
				{
					ismoren_iv.setImageResource(R.drawable.switch_open);
					moren_b = true;
					isMoren = "1";
				}
			}
		});
		//保存按钮按钮
		save.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				name = addName_et.getText().toString();
				phoneNum = addPhoneNum_et.getText().toString();
				address = myaddress_et.getText().toString();
				// All six values must be non-empty; the three region names come from the prefill
				// or from a confirmed picker choice.
				if ((name != null) && (!name.equals(""))
						&& (phoneNum != null) && (!phoneNum.equals(""))
						&& (address != null) && (!address.equals(""))
						&& (selectOne != null) && (!selectOne.equals(""))
						&& (selectTwo != null) && (!selectTwo.equals(""))
						&& (selectThree != null) && (!selectThree.equals("")))
				{
					//判断手机格式是否正确
					boolean judgePhone = NumberUtils.isMobileNum(phoneNum);
					// The mobile-number format check runs before the length, address and name
					// checks, so only the first failing rule is reported.
					if (!judgePhone)
					{
						Toast.makeText(ScoreShopAddAddressNewActivity.this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
						return;
					}

					//判断长度
					int size = phoneNum.length();
					if ((size > 11) && (size < 11))
					{
						Toast.makeText(ScoreShopAddAddressNewActivity.this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
						return;
					}

					// String.length counts UTF-16 characters, so a detailed address of 6 Chinese
					// characters passes and one of 4 is rejected.
					if (address.length() < 5)
					{
						Toast.makeText(ScoreShopAddAddressNewActivity.this, "详细信息不少于5个字", Toast.LENGTH_SHORT).show();
						return;
					}

					// The whole name must match StringUtil.NAME_MATCHER; a partial match is not
					// enough because matches() is used.
					Matcher matcher=StringUtil.NAME_MATCHER.matcher(name);
					if(!matcher.matches())//满足规则，返回为true
					{
						Toast.makeText(ScoreShopAddAddressNewActivity.this, "姓名格式不正确", Toast.LENGTH_SHORT).show();
						return;
					}

					// Any non-null id sends the edit request with that id; otherwise the same
					// fields go to the add request.
					if (addTypeId != null)
					{
						//编辑界面
						Log.i("tag", "saveChangeMessage" + firstCode + " " + secondCode + " " + thirdCode + " " + isMoren);
						scoreShopHttp.saveChangeMessage(handler, addTypeId, address, secondCode, selectTwo, thirdCode, selectThree, mail, name, phoneNum, firstCode, selectOne, youZhengNum, isMoren);
						// Disabling the button blocks repeated submits while the request is
						// pending; every result case in the Handler finishes the screen.
						save.setEnabled(false);
					}
					else
					{
						//添加界面
						Log.i("tag", "saveMessage" + firstCode + " " + secondCode + " " + thirdCode + " " + isMoren);
						scoreShopHttp.saveMessage(handler, address, secondCode, selectTwo, thirdCode, selectThree, mail, name, phoneNum, firstCode, selectOne, youZhengNum, isMoren);
						save.setEnabled(false);
					}
				}
				else
				{
					Toast.makeText(ScoreShopAddAddressNewActivity.this, "请输入完整的信息", Toast.LENGTH_SHORT).show();
				}
			}
		});

		// Returns whether the keyboard was hidden; with no focused view it returns false and the
		// touch is handled normally.
		ScoreShopAddAddressLayout.setOnTouchListener(new OnTouchListener()
		{
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1)
			{
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				View focus = ScoreShopAddAddressNewActivity.this.getCurrentFocus();
				if (focus == null)
				{
					return false;
				}

				return imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful pick made with request code 1 is handled; a cancelled pick or a
		// missing Intent is ignored.
		if (requestCode == 1 && resultCode == Activity.RESULT_OK)
		{
			if (data == null)
			{
				return;
			}
			backContact(data);
		}
	}

	@SuppressWarnings("deprecation")
	private void backContact(Intent intent)
	{
		try
		{

			// Queries the picked contact, then all phone rows for its id, and writes each number
			// into the field with the spaces removed (for example "139 1234 5678" becomes
			// "13912345678"); if the contact has several numbers, the last one written remains.
			final Uri uri = intent.getData();
			ContentResolver cr = getContentResolver();
			Cursor cursor = cr.query(uri, null, null, null, null);
			Log.e("tag", cursor + " cursor");
			while (cursor.moveToNext())
			{

				String ContactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));

				// 查找手机
				Cursor phone = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, "contact_id=" + ContactId, null, null);
				// Any failure in the queries or parsing is caught by the outer handler and only
				// printed, leaving the phone field as it was.
				Log.e("tag", ContactId + " ContactId");
				Log.e("tag", phone + " phone");
				while (phone.moveToNext())
				{
					String PhoneNumber = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

					Log.e("tag", PhoneNumber + " PhoneNumber");
					try
					{
						//去掉号码中的空格
						String[] nums = PhoneNumber.split(" ");
						StringBuffer sb = new StringBuffer();
						for (String num : nums)
						{
							sb.append(num);
						}
						addPhoneNum_et.setText(sb);
					}

					catch (Exception e)
					{
						e.printStackTrace();
					}

				}

			}

			cursor.close();

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	//设置获得焦点不失焦点
	private void setEditTextListener()
	{
		// Only the field being touched shows a cursor; each listener returns false so the EditText
		// still receives the touch and takes focus.
		addName_et.setOnTouchListener(new OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				addName_et.setCursorVisible(true);
				addPhoneNum_et.setCursorVisible(false);
				myaddress_et.setCursorVisible(false);
				return false;
			}
		});
		addPhoneNum_et.setOnTouchListener(new OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				addName_et.setCursorVisible(false);
				addPhoneNum_et.setCursorVisible(true);
				myaddress_et.setCursorVisible(false);
				return false;
			}
		});
		myaddress_et.setOnTouchListener(new OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				addName_et.setCursorVisible(false);
				addPhoneNum_et.setCursorVisible(false);
				myaddress_et.setCursorVisible(true);
				return false;
			}
		});
	}


	protected Map<ProvinceModel, CityModel[]> mCitisDatasMap = new HashMap<ProvinceModel, CityModel[]>();
	protected Map<CityModel, DistrictModel[]> mDistrictDatasMap = new HashMap<CityModel, DistrictModel[]>();


	private WheelView mViewProvince;
	private WheelView mViewCity;
	private WheelView mViewDistrict;

	private TextView mBtnConfirm;
	protected String mCurrentDistrictName = "";
	protected String mCurrentDistrictCode;

	private void setUpViews()
	{
		// These views are looked up directly rather than injected; they must exist before
		// setUpListener and setUpData use them.
		mViewProvince = (WheelView) findViewById(R.id.id_province);
		mViewCity = (WheelView) findViewById(R.id.id_city);
		mViewDistrict = (WheelView) findViewById(R.id.id_district);
		mBtnConfirm = (TextView) findViewById(R.id.btn_confirm);
		mLocaltv = (TextView) findViewById(R.id.local_tv);

	}

	private void setUpListener()
	{
		// 添加change事件
		mViewProvince.addChangingListener(this);
		// 添加change事件
		mViewCity.addChangingListener(this);
		// 添加change事件
		mViewDistrict.addChangingListener(this);
		// 添加onclick事件
		mBtnConfirm.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Copies the live wheel selection into the committed names and codes that save
				// sends, then shows it as "province-city-district".
				selectOne = mCurrentProviceName;
				firstCode = mCurrentProviceCode;
				selectTwo = mCurrentCityName;
				secondCode = mCurrentCityCode;
				selectThree = mCurrentDistrictName;
				thirdCode = mCurrentDistrictCode;
				addCity_tv.setText(selectOne + "-" + selectTwo + "-" + selectThree);
				Log.i("tag", selectOne + "=" + firstCode + "  " + selectTwo + "=" + secondCode + "  " + selectThree + "=" + thirdCode);

				choseLocalDialog_fl.setVisibility(View.GONE);
			}
		});
	}

	private void setUpData()
	{

		// Needs a non-null mCommonAddress and is called only from handleActionSuccess; it fills
		// the province wheel and then cascades through updateCities and updateAreas.
		int size = mCommonAddress.size();
		String[] mProvinceNames = new String[size];
		for (int i = 0; i < size; i++)
		{
			mProvinceNames[i] = mCommonAddress.get(i).getProvinceName();
		}

		mViewProvince.setViewAdapter(new ArrayWheelAdapter<String>(this, mProvinceNames));
		mViewProvince.setVisibleItems(7);
		mViewCity.setVisibleItems(7);
		mViewDistrict.setVisibleItems(7);
		updateCities();
	}

	private CityGreenDaoBeanDao mCityGreenDaoBeanDao;

	private void initNewProvinceAndCitys()
	{
		// Passing this as the action handler routes the region response to handleActionSuccess.
		HomeHttp homeHttp = new HomeHttp(this, this);
		try
		{
			mCityGreenDaoBeanDao = BaseApplication.getInstance().getDaoSession().getCityGreenDaoBeanDao();
			// The region JSON is cached as a single row with id 2; if it is missing, the request
			// is sent with version "v1.0.0".
			CityGreenDaoBean cityGreenDaoBeen = mCityGreenDaoBeanDao.queryBuilder().where(CityGreenDaoBeanDao.Properties.Id.eq(2)).unique();
			if (cityGreenDaoBeen == null)
			{
				homeHttp.serachCommonAddress(this, "NewProvinceAndCity", "v1.0.0", "3", true);
			}
			else
			{
				String name = cityGreenDaoBeen.getName();
				getNewAdressData(name);
				// The cached version is sent with the request and kept in moldVersionNo for
				// comparison in handleActionSuccess.
				moldVersionNo = mNewAddressData.getCacheVersionNo().get(0).getCacheVersionNo();
				homeHttp.serachCommonAddress(this, "NewProvinceAndCity", moldVersionNo, "3", true);
			}
		}
		catch (Exception e)
		{
			// Any failure here is only printed, so the wheels stay empty unless a response still
			// arrives.
			e.printStackTrace();
		}
	}

	private NewProvinceAndCityBean.DataBean mNewAddressData;
	private Gson mGson;
	private String moldVersionNo;

	/**
	 * Parses a region JSON string into mNewAddressData; if parsing throws, mNewAddressData keeps
	 * its previous value.
	 */
	private void getNewAdressData(String s)
	{
		try
		{
			if (mGson == null)
			{
				mGson = new Gson();
			}
			NewProvinceAndCityBean newProvinceAndCityBean = mGson.fromJson(s, NewProvinceAndCityBean.class);
			mNewAddressData = newProvinceAndCityBean.getData();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 根据当前的省，更新市WheelView的信息
	 */
	private void updateCities()
	{
		// Reads the selected province, stores its name, code and cities, resets the city wheel to
		// its first item and cascades to updateAreas.
		int pCurrent = mViewProvince.getCurrentItem();
		mCurrentProviceName = mCommonAddress.get(pCurrent).getProvinceName();
		mCurrentProviceCode = mCommonAddress.get(pCurrent).getProvinceCode();
		mNewCities = mCommonAddress.get(pCurrent).getCities();
		int size = mNewCities.size();
		String[] mCitiesNames = new String[size];
		for (int i = 0; i < size; i++)
		{
			mCitiesNames[i] = mNewCities.get(i).getCityName();
		}
		mViewCity.setViewAdapter(new ArrayWheelAdapter<String>(this, mCitiesNames));
		mViewCity.setCurrentItem(0);
		updateAreas();
	}

	/**
	 * 根据当前的市，更新区WheelView的信息
	 */
	private void updateAreas()
	{
		// Reads the selected city from mNewCities, so mNewCities must belong to the current
		// province before this runs.
		int pCurrent = mViewCity.getCurrentItem();
		NewProvinceAndCityBean.DataBean.CommonAddressBean.CitiesBean citiesBean = mNewCities.get(pCurrent);
		mCurrentCityName = citiesBean.getCityName();
		mCurrentCityCode = citiesBean.getCityCode();
		mConties = citiesBean.getConties();
		int size = mConties.size();
		String[] mAreasNames = new String[size];
		for (int i = 0; i < size; i++)
		{
			mAreasNames[i] = mConties.get(i).getContyName();
		}
		mViewDistrict.setViewAdapter(new ArrayWheelAdapter<String>(this, mAreasNames));
		mViewDistrict.setCurrentItem(0);
		// The district is set to the first entry to match the wheel reset; this assumes every city
		// has at least one district.
		mCurrentDistrictName = mConties.get(0).getContyName();
		mCurrentDistrictCode = mConties.get(0).getContyCode();
	}


	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue)
	{
		// Province and city changes rebuild the lower wheels; a district change only updates the
		// live district name and code.
		if (wheel == mViewProvince)
		{
			updateCities();

		}
		else if (wheel == mViewCity)
		{
			updateAreas();
		}
		else if (wheel == mViewDistrict)
		{
			// newValue indexes mConties, which updateAreas built for the currently selected city.
			mCurrentDistrictName = mConties.get(newValue).getContyName();
			mCurrentDistrictCode = mConties.get(newValue).getContyCode();
		}

		// Shows the live selection without separators; it is not committed until confirm is
		// tapped.
		mLocaltv.setText(mCurrentProviceName + mCurrentCityName + mCurrentDistrictName);
	}

	private void setInitAnimation()
	{
		// Slides the panel from one parent height below its place to its final position over 400
		// ms.
		animationback = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_PARENT, 0.0f);
		animationback.setInterpolator(new DecelerateInterpolator());
		animationback.setDuration(800 / 2);

		animationback.setAnimationListener(new AnimationListener()
		{

			@Override
			public void onAnimationStart(Animation animation)
			{
			}

			@Override
			public void onAnimationRepeat(Animation animation)
			{
			}

			@Override
			public void onAnimationEnd(Animation animation)
			{
			}
		});
	}


	@Override
	public void showMyDialog()
	{
		// Asks whether to discard unsaved edits: dialog_insure_tv only closes the dialog, while
		// dialog_close closes it and finishes the activity.
		View popView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_whether_exchange, null);
		//UI定义
		TextView texttv = (TextView) popView.findViewById(R.id.dialog_info_text);
		TextView insuretv = (TextView) popView.findViewById(R.id.dialog_insure_tv);
		TextView insuretv2 = (TextView) popView.findViewById(R.id.dialog_close);
		final Dialog dialog3 = DialogShow.showDialog(ScoreShopAddAddressNewActivity.this, popView, Gravity.CENTER);
		String text = "修改了信息还未保存，确认现在返回吗";
		texttv.setText(text);
		insuretv.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{

				dialog3.cancel();
			}
		});
		insuretv2.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				dialog3.cancel();
				finish();
			}
		});
		dialog3.show();
	}

	Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			// Handles save results: relogin shows the relogin dialog, and each add or edit success
			// or failure case shows a toast and then finishes.
			switch (msg.what)
			{
				case Macro.RELOGIN:
					DialogUtils.showReLoginDialog(ScoreShopAddAddressNewActivity.this);
					break;
				case Macro.SCORESHOPADDADDRESSSAVESUC:
					//添加
					MobclickAgent.onEvent(ScoreShopAddAddressNewActivity.this, "MyAddress_AddNewAddress");
					save.setEnabled(false);
					try
					{
						// Even after a successful add, a detailed address containing "%" shows the
						// special-character message instead of the success toast; both branches
						// send the tracking event.
						if (address.contains("%"))
						{
							Toast.makeText(ScoreShopAddAddressNewActivity.this, "详细地址不允许有特殊符号", Toast.LENGTH_SHORT).show();
							//CCH埋点，我of保存,我of新增地址指定字符校验
							CCHUtil.instance.cch(mOkHttpUtils, "PA012027", "失败", name + "§" +
									"" + phoneNum + "§" + selectTwo + "§" + address +
									"§" + isMoren + "§详细地址不允许有特殊符号");
						}
						else
						{
							Toast.makeText(ScoreShopAddAddressNewActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
							//CCH埋点，我of保存,我of新增地址指定字符校验
							CCHUtil.instance.cch(mOkHttpUtils, "PA012027", "",  name + "§" +
									"" + phoneNum + "§" + selectTwo + "§" + address +
									"§" + isMoren + "§NULL");
						}
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
					finish();
					break;
				case Macro.SCORESHOPADDADDRESSCHANGESAVESUC:
					MobclickAgent.onEvent(ScoreShopAddAddressNewActivity.this, "MyAddress_EditorAddress");
					save.setEnabled(false);
					if (address.contains("%"))
					{
						Toast.makeText(ScoreShopAddAddressNewActivity.this, "详细地址不允许有特殊符号", Toast.LENGTH_SHORT).show();
					}
					else
					{
						Toast.makeText(ScoreShopAddAddressNewActivity.this, "修改地址成功", Toast.LENGTH_SHORT).show();
					}
					finish();
					break;
				case Macro.SCORESHOPADDADDRESSSAVEFAI:
					save.setEnabled(false);
					try
					{
						if (address.contains("%"))
						{
							//CCH埋点，我of保存,我of地址编辑指定字符校验
							CCHUtil.instance.cch(mOkHttpUtils, "PA012027", name + "§" +
									"" + phoneNum + "§" + selectTwo + "§" + address +
									"§" + isMoren + "§详细地址不允许有特殊符号");
							Toast.makeText(ScoreShopAddAddressNewActivity.this, "详细地址不允许有特殊符号", Toast.LENGTH_SHORT).show();
						}
						else
						{
							Toast.makeText(ScoreShopAddAddressNewActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
						}
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
					// The screen closes after a failed save too, so the user must reopen it to
					// retry.
					finish();
					break;
				case Macro.SCORESHOPADDADDRESSCHANGESAVEFAI:
					save.setEnabled(false);
					if (address.contains("%"))
					{
						Toast.makeText(ScoreShopAddAddressNewActivity.this, "详细地址不允许有特殊符号", Toast.LENGTH_SHORT).show();
					}
					else
					{
						Toast.makeText(ScoreShopAddAddressNewActivity.this, "编辑失败", Toast.LENGTH_SHORT).show();
					}
					finish();
					break;
			}
		}
	};

    /**
     * Uses the cached list first, then parses the response; if the parse gives nothing or an empty
     * version, it returns before setUpData. A missing or different version replaces the list and
     * inserts (first time) or updates row id 2, then the wheels are filled.
     */
    @Override
    public void handleActionSuccess(String actionName, Object object) {
		if ("NewProvinceAndCity".equals(actionName)) {
			String result = (String) object;
			try {
				//取本地数据
				if (mNewAddressData != null) {
					mCommonAddress = mNewAddressData.getCommonAddress();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				getNewAdressData(result);
				if (mNewAddressData == null)
					return;
				String newVersionNo = mNewAddressData.getCacheVersionNo().get(0).getCacheVersionNo();
				if (TextUtils.isEmpty(newVersionNo))
					return;
				if (TextUtils.isEmpty(moldVersionNo) || !moldVersionNo.equals(newVersionNo)) {
					mCommonAddress = mNewAddressData.getCommonAddress();
					CityGreenDaoBean cityGreenDaoBean = new CityGreenDaoBean(2l, result);
					if (TextUtils.isEmpty(moldVersionNo)) {
						mCityGreenDaoBeanDao.insert(cityGreenDaoBean);
					} else {
						mCityGreenDaoBeanDao.update(cityGreenDaoBean);
					}
				}
				setUpData();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }

    /**
     * Errors are ignored, so after a failed request the wheels stay empty.
     */
    @Override
    public void handleActionError(String actionName, Object object) {

    }



    @Override
    public void handleActionStart(String actionName, Object object) {

    }

    @Override
    public void handleActionFinish(String actionName, Object object) {

    }
}
