/*
 * Lets a user fill in or edit a delivery address: contact fields, a cascading province, city and
 * district picker, and a save button. onCreate injects the layout and views first, then init reads
 * intent extras to prefill an edit, initNewProvinceAndCitys loads the region tree from a local
 * greenDAO row with id 2 and asks the server for newer data, and handleActionSuccess turns the
 * reply into the province list. The three pickers share tag, the position fields and the list
 * fields, so a lower level only opens after the level above has been chosen. Save checks the form
 * and sends it through ScoreShopHttp, whose result comes back as a message on handler.
 */
package com.calvolia.mscapp.carlife.scoreshop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseApplication;
import com.calvolia.mscapp.carlife.basebean.CityGreenDaoBean;
import com.calvolia.mscapp.carlife.baseutil.ActivityUtil;
import com.calvolia.mscapp.carlife.baseutil.DialogUtils;
import com.calvolia.mscapp.carlife.baseutil.Macro;
import com.calvolia.mscapp.carlife.baseutil.StringUtil;
import com.calvolia.mscapp.carlife.greendao.gen.CityGreenDaoBeanDao;
import com.calvolia.mscapp.carlife.http.HomeHttp;
import com.calvolia.mscapp.carlife.net.interfaces.HttpActionHandle;
import com.calvolia.mscapp.carlife.newpackage.bean.NewProvinceAndCityBean;
import com.calvolia.mscapp.carlife.scoreshop.beans.ScoreShopAddAddressListItem;
import com.calvolia.mscapp.carlife.scoreshop.dialog.ScoreShopDialog;
import com.calvolia.mscapp.carlife.scoreshop.dialog.ScoreShopListDialog;
import com.calvolia.mscapp.carlife.scoreshop.http.ScoreShopHttp;
import com.calvolia.mscapp.carlife.scoreshop.utils.ScoreShopProvinceCodeUtil;
import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_score_shop_add_address)
public class ScoreShopAddAddressActivity extends Activity implements HttpActionHandle {

    /**
     * Values for tag, naming which picker level is open so the shared listener knows which label
     * and code to fill.
     */
    private int PROVINCE = 1;
    private int CITY = 2;
    private int DISTRICT = 3;
    /**
     * Shows the outcome text of a save or edit; created in init.
     */
    private ScoreShopDialog dialog;

    /**
     * Current picker level, set by each select click just before its dialog opens; it stays 0
     * until the first click.
     */
    private int tag;
    private ScoreShopHttp scoreShopHttp;
    /**
     * Region codes passed to the save calls; each stays "0" until a pick or the edit prefill sets
     * it.
     */
    private String firstCode = "0";
    private String secondCode = "0";
    private String thirdCode = "0";
    private String name;
    private String phoneNum;
    private String youZhengNum;
    private String address;
    private String mail;
    private String selectOne;
    private String selectTwo;
    private String selectThree;
    /**
     * Id of the address being edited, from the "add" extra; non-null makes save call
     * saveChangeMessage instead of saveMessage.
     */
    private String addTypeId;

    @ViewInject(R.id.scoreshop_addaddress_titleback_iv)
    private ImageView backiv;

    @ViewInject(R.id.scoreshop_addaddress_addname_et)
    private EditText addNameet;

    @ViewInject(R.id.scoreshop_addaddress_addphonenum_et)
    private EditText addPhoneNumet;

    @ViewInject(R.id.scoreshop_addaddress_addyouzhengnum_et)
    private EditText addYouZhengNumet;

    @ViewInject(R.id.scoreshop_addaddress_addaddress_et)
    private EditText addAddresset;

    @ViewInject(R.id.scoreshop_addaddress_addmail_et)
    private EditText addMailet;

    @ViewInject(R.id.scoreshop_addaddress_selectone_fl)
    private FrameLayout selectOnefl;
    @ViewInject(R.id.scoreshop_addaddress_selectone_tv)
    private TextView selectOnetv;

    @ViewInject(R.id.scoreshop_addaddress_selecttwo_fl)
    private FrameLayout selectTwofl;
    @ViewInject(R.id.scoreshop_addaddress_selecttwo_tv)
    private TextView selectTwotv;

    @ViewInject(R.id.scoreshop_addaddress_selectthree_fl)
    private FrameLayout selectThreefl;
    @ViewInject(R.id.scoreshop_addaddress_selectthree_tv)
    private TextView selectThreetv;

    @ViewInject(R.id.scoreshop_addaddress_save_ib)
    private ImageButton save;

    @ViewInject(R.id.LinearLayout1)
    private LinearLayout ScoreShopAddAddressLayout;

    @ViewInject(R.id.tv_title)
    private TextView tv_title;

    /**
     * Picker shown last; every open replaces it with a new dialog over that level's list.
     */
    private ScoreShopListDialog listDialog;
    /**
     * Items for the province, city and district pickers; the city and district lists are rebuilt
     * from the chosen parent item each time their picker opens.
     */
    private List<ScoreShopAddAddressListItem> listItems;
    private List<ScoreShopAddAddressListItem> listItems2;
    private List<ScoreShopAddAddressListItem> listItems3;
    /**
     * Version number of the cached region data, read in initNewProvinceAndCitys; it stays null
     * without a cached row, which makes handleActionSuccess insert instead of update.
     */
    private String moldVersionNo;
    private Gson mGson;
    private CityGreenDaoBeanDao mCityGreenDaoBeanDao;
    /**
     * Last region data that parsed, from the cache or from the server reply.
     */
    private NewProvinceAndCityBean.DataBean mNewAddressData;
    private List<NewProvinceAndCityBean.DataBean.CommonAddressBean> mCommonAddress;
    /**
     * Index of the chosen province in listItems and of the chosen city in listItems2, used to find
     * the children for the next level.
     */
    private int mProvincePosition;
    private int mCityPosition;
    /**
     * True while a prefilled address is shown and its province has not been picked again; no
     * positions exist for prefilled names, so the city and district pickers stay blocked.
     */
    private boolean mIsEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // xUtils sets the layout from @ContentView and fills the @ViewInject fields here, so this
        // must come before init, which writes to those views.
        ViewUtils.inject(this);
        super.onCreate(savedInstanceState);
        ActivityUtil.pushActivtity(this);
        // init must run before setListener because it creates the lists, dialog and scoreShopHttp
        // that the click handlers use.
        init();
        initData();
        setEditTextListener();
        setListener();
    }

    private void initData() {
        initNewProvinceAndCitys();
    }

    private void initNewProvinceAndCitys() {
        HomeHttp homeHttp = new HomeHttp(this, this);
        try {
            mCityGreenDaoBeanDao = BaseApplication.getInstance().getDaoSession().getCityGreenDaoBeanDao();
            // Row id 2 holds the whole region JSON in its name column, as written by
            // handleActionSuccess.
            CityGreenDaoBean cityGreenDaoBeen = mCityGreenDaoBeanDao.
                    queryBuilder().
                    where(CityGreenDaoBeanDao.Properties.Id.eq(2)).
                    unique();

            // Without a cached copy request the initial version, otherwise send the cached version number
            if (cityGreenDaoBeen == null) {
                // moldVersionNo stays null on this path, which later makes the reply an insert.
                homeHttp.serachCommonAddress(this, "NewProvinceAndCity", "v1.0.0", "3", true);
            } else {
                String name = cityGreenDaoBeen.getName();
                // Parsing the cache fills mNewAddressData, which handleActionSuccess reads to keep
                // the cached province list.
                getNewAdressData(name);
                // Only the first version entry counts. If the cached JSON did not parse,
                // mNewAddressData is null here, the exception is printed below and no request is
                // sent.
                moldVersionNo = mNewAddressData.getCacheVersionNo().get(0).getCacheVersionNo();
                homeHttp.serachCommonAddress(this, "NewProvinceAndCity", moldVersionNo, "3", true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses region JSON into mNewAddressData, creating the shared Gson on first use. On any
     * failure the old value is kept, because the field is assigned only after parsing and
     * unwrapping both succeed.
     */
    private void getNewAdressData(String json) {
        try {
            if (mGson == null) {
                mGson = new Gson();
            }

            NewProvinceAndCityBean newProvinceAndCityBean = mGson.fromJson(json, NewProvinceAndCityBean.class);
            mNewAddressData = newProvinceAndCityBean.getData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the launching intent. The form is prefilled and edit mode turned on only when name,
     * address, phone and all three region names are non-empty; postal code and mail are copied
     * then but are not required.
     */
    private void init() {

        mIsEdit = false;
        Intent intent = getIntent();

        String name = intent.getStringExtra("name");
        String address = intent.getStringExtra("address");
        String phone = intent.getStringExtra("phone");
        String YouZhengBianMa = intent.getStringExtra("YouZhengBianMa");
        String mail = intent.getStringExtra("mail");
        String selectProvinceName = intent.getStringExtra("selectProvinceName");
        String selectCityName = intent.getStringExtra("selectCityName");
        String selectDistrictName = intent.getStringExtra("selectDistrictName");
        String title = intent.getStringExtra("title");

        try {
            // Without a title extra the label keeps its layout text.
            if (!TextUtils.isEmpty(title)) {
                tv_title.setText(title);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        addTypeId = intent.getStringExtra("add");

        if (name != null && !name.equals("") && address != null && !address.equals("") && phone != null && !phone.equals("")
                && selectProvinceName != null && !selectProvinceName.equals("") && selectCityName != null && !selectCityName.equals("")
                && selectDistrictName != null && !selectDistrictName.equals("")) {
            mIsEdit = true;
            addNameet.setText(name);
            addPhoneNumet.setText(phone);
            addAddresset.setText(address);
            addYouZhengNumet.setText(YouZhengBianMa);
            addMailet.setText(mail);
            selectOnetv.setText(selectProvinceName);
            selectTwotv.setText(selectCityName);
            selectThreetv.setText(selectDistrictName);

            // Only the province code is rebuilt from its name; secondCode and thirdCode stay "0"
            // until the city and district are picked again.
            firstCode = ScoreShopProvinceCodeUtil.choiceCode(selectProvinceName);
        }

        // The lists start empty, so the province picker does nothing until handleActionSuccess or
        // a select message fills listItems.
        listItems = new ArrayList<ScoreShopAddAddressListItem>();
        listItems2 = new ArrayList<ScoreShopAddAddressListItem>();
        listItems3 = new ArrayList<ScoreShopAddAddressListItem>();
        dialog = new ScoreShopDialog(this);
        scoreShopHttp = new ScoreShopHttp(this);
    }

    private void setListener() {
        backiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScoreShopAddAddressActivity.this.finish();
            }
        });

        selectOnefl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picking a province again invalidates the lower levels, so their labels go back
                // to the placeholder that save and the lower pickers check for.
                tag = PROVINCE;
                selectTwotv.setText("请选择");
                selectThreetv.setText("请选择");
                if (listItems != null && listItems.size() > 0) {
                    listDialog = new ScoreShopListDialog(ScoreShopAddAddressActivity.this, listItems, listeners);
                    listDialog.setDoublieButtonGone();
                    listDialog.show();
                }
            }
        });

        selectTwofl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A prefilled address has no mProvincePosition, so a toast asks for the province
                // first; the province pick clears mIsEdit.
                if (mIsEdit) {
                    Toast.makeText(ScoreShopAddAddressActivity.this, "请先选择省份", Toast.LENGTH_SHORT).show();
                    return;
                }

                // A province label still showing the placeholder means no province was picked, and
                // the click is ignored.
                if (selectOnetv.getText() != null && !selectOnetv.getText().equals("请选择")) {
                    tag = CITY;
                    selectThreetv.setText("请选择");

                    // Children come from the province picked last; for example, with
                    // mProvincePosition 4 the cities of listItems.get(4) become listItems2, each
                    // keeping its counties for the district level.
                    if (listItems != null && listItems.size() >= mProvincePosition) {
                        List<NewProvinceAndCityBean.DataBean.CommonAddressBean.CitiesBean> cities =
                                listItems.get(mProvincePosition).getCities();
                        listItems2.clear();
                        for (int i = 0; i < cities.size(); i++) {
                            ScoreShopAddAddressListItem scoreShopAddAddressListItem = new ScoreShopAddAddressListItem();
                            scoreShopAddAddressListItem.setName(cities.get(i).getCityName());
                            scoreShopAddAddressListItem.setCode(cities.get(i).getCityCode());
                            scoreShopAddAddressListItem.setConties(cities.get(i).getConties());
                            listItems2.add(scoreShopAddAddressListItem);
                        }

                        if (listItems2 != null && listItems2.size() > 0) {
                            listDialog = new ScoreShopListDialog(ScoreShopAddAddressActivity.this, listItems2, listeners);
                            listDialog.setDoublieButtonGone();
                            listDialog.show();
                        }
                    }
                }
            }
        });

        selectThreefl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsEdit) {
                    Toast.makeText(ScoreShopAddAddressActivity.this, "请先选择省份", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (selectTwotv.getText() != null && !selectTwotv.getText().equals("请选择")) {
                    // listDialog is null until some picker has been created in this session; until
                    // then the click does nothing.
                    if (listDialog != null) {
                        tag = DISTRICT;
                        if (listItems2 != null && listItems2.size() >= mCityPosition) {
                            List<NewProvinceAndCityBean.DataBean.CommonAddressBean.CitiesBean.ContiesBean> conties;
                            // Same pattern one level down: the counties of the city at
                            // mCityPosition become listItems3.
                            conties = listItems2.get(mCityPosition).getConties();
                            listItems3.clear();
                            for (int i = 0; i < conties.size(); i++) {
                                ScoreShopAddAddressListItem scoreShopAddAddressListItem = new ScoreShopAddAddressListItem();
                                scoreShopAddAddressListItem.setName(conties.get(i).getContyName());
                                scoreShopAddAddressListItem.setCode(conties.get(i).getContyCode());
                                listItems3.add(scoreShopAddAddressListItem);
                            }

                            if (listItems3 != null && listItems3.size() > 0) {
                                listDialog = new ScoreShopListDialog(ScoreShopAddAddressActivity.this, listItems3, listeners);
                                listDialog.setDoublieButtonGone();
                                listDialog.show();
                            }
                        }
                    }
                }
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every field is read into the shared fields right before the checks, so the
                // values sent are those on screen at the click.
                name = addNameet.getText().toString();
                phoneNum = addPhoneNumet.getText().toString();
                youZhengNum = addYouZhengNumet.getText().toString();
                address = addAddresset.getText().toString();
                mail = addMailet.getText().toString();
                selectOne = selectOnetv.getText().toString();
                selectTwo = selectTwotv.getText().toString();
                selectThree = selectThreetv.getText().toString();

                // All five text fields must be non-empty and none of the three region labels may
                // show the placeholder; one toast covers any gap.
                if (name == null || name.equals("") ||
                        phoneNum == null || phoneNum.equals("") ||
                        youZhengNum == null || youZhengNum.equals("") ||
                        address == null || address.equals("") ||
                        mail == null || mail.equals("") ||
                        (selectOne == null || selectOne.equals("请选择")) ||
                        (selectTwo == null || selectTwo.equals("请选择")) ||
                        (selectThree == null || selectThree.equals("请选择"))) {
                    Toast.makeText(ScoreShopAddAddressActivity.this, "请输入完整的信息", Toast.LENGTH_SHORT).show();
                } else {
                    // The checks run in order mobile number, postal code, mail, then name; the
                    // first one that fails shows its toast and stops the save.
                    if (!StringUtil.validMobileNumber(phoneNum)) {
                        Toast.makeText(ScoreShopAddAddressActivity.this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (phoneNum.length() > 11 && phoneNum.length() < 11) {
                        Toast.makeText(ScoreShopAddAddressActivity.this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // The postal code must be exactly six characters long; for example "10001" has
                    // length 5 and is rejected.
                    if (youZhengNum.length() != 6) {
                        Toast.makeText(ScoreShopAddAddressActivity.this, "请输入6位的邮政编码", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (!StringUtil.EMAIL.matcher(mail).matches()) {
                        Toast.makeText(ScoreShopAddAddressActivity.this, "邮箱格式不正确", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (!StringUtil.NAME_MATCHER.matcher(name).matches()) {
                        Toast.makeText(ScoreShopAddAddressActivity.this, "姓名格式不正确", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // An existing address id means editing, otherwise a new address is saved
                    if (addTypeId != null)
                        scoreShopHttp.saveChangeMessage(handler, addTypeId, address, secondCode, selectTwo, thirdCode, selectThree, mail, name, phoneNum, firstCode, selectOne, youZhengNum);
                    else
                        scoreShopHttp.saveMessage(handler, address, secondCode, selectTwo, thirdCode, selectThree, mail, name, phoneNum, firstCode, selectOne, youZhengNum);
                }
            }
        });


        // Touching the background hides the keyboard of the focused view; the touch is consumed
        // only when hideSoftInputFromWindow reports the keyboard was hidden.
        ScoreShopAddAddressLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                View focused = getCurrentFocus();
                if (focused == null) {
                    return false;
                }
                return imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
            }
        });

    }

    /**
     * Touching a field shows its own cursor and hides the other four, so one caret shows at a
     * time; returning false lets normal focus and typing go on.
     */
    private void setEditTextListener() {
        addNameet.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                addNameet.setCursorVisible(true);
                addPhoneNumet.setCursorVisible(false);
                addYouZhengNumet.setCursorVisible(false);
                addAddresset.setCursorVisible(false);
                addMailet.setCursorVisible(false);
                return false;
            }
        });
        addPhoneNumet.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                addNameet.setCursorVisible(false);
                addPhoneNumet.setCursorVisible(true);
                addYouZhengNumet.setCursorVisible(false);
                addAddresset.setCursorVisible(false);
                addMailet.setCursorVisible(false);
                return false;
            }
        });
        addYouZhengNumet.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                addNameet.setCursorVisible(false);
                addPhoneNumet.setCursorVisible(false);
                addYouZhengNumet.setCursorVisible(true);
                addAddresset.setCursorVisible(false);
                addMailet.setCursorVisible(false);
                return false;
            }
        });
        addAddresset.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                addNameet.setCursorVisible(false);
                addPhoneNumet.setCursorVisible(false);
                addYouZhengNumet.setCursorVisible(false);
                addAddresset.setCursorVisible(true);
                addMailet.setCursorVisible(false);
                return false;
            }
        });
        addMailet.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                addNameet.setCursorVisible(false);
                addPhoneNumet.setCursorVisible(false);
                addYouZhengNumet.setCursorVisible(false);
                addAddresset.setCursorVisible(false);
                addMailet.setCursorVisible(true);
                return false;
            }
        });
    }

    /**
     * Receives ScoreShopHttp results by Macro code on the thread that created the activity. Save
     * results only show text in dialog and leave the activity open.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Macro.RELOGIN:
                    DialogUtils.showReLoginDialog(ScoreShopAddAddressActivity.this);
                    break;
                // A select-data reply replaces the province list with the message object and opens
                // the province picker at once; both select replies re-enable the three picker
                // frames.
                case Macro.SCORESHOPGETSELECTMESSAGESUC:
                    selectOnefl.setEnabled(true);
                    selectTwofl.setEnabled(true);
                    selectThreefl.setEnabled(true);
                    listItems = (List<ScoreShopAddAddressListItem>) msg.obj;
                    if (listItems != null && listItems.size() > 0) {
                        listDialog = new ScoreShopListDialog(ScoreShopAddAddressActivity.this, listItems, listeners);
                        listDialog.setDoublieButtonGone();
                        listDialog.show();
                    }
                    break;
                case Macro.SCORESHOPGETSELECTMESSAGEFAI:
                    selectOnefl.setEnabled(true);
                    selectTwofl.setEnabled(true);
                    selectThreefl.setEnabled(true);
                    break;
                case Macro.SCORESHOPADDADDRESSSAVESUC:
                    dialog.show("保存成功");
                    break;
                case Macro.SCORESHOPADDADDRESSSAVEFAI:
                    dialog.show("保存失败");
                    break;
                case Macro.SCORESHOPADDADDRESSCHANGESAVESUC:
                    dialog.show("修改地址成功");
                    break;
                case Macro.SCORESHOPADDADDRESSCHANGESAVEFAI:
                    dialog.show("编辑失败");
                    break;
            }
        }
    };

    /**
     * tag decides which label takes the picked name and which region code the save sends. The
     * position is kept as the index into the list for the next level; for example, picking the
     * third province stores 2, and the city picker then reads listItems.get(2). A province pick
     * clears mIsEdit, which lets the city and district pickers open.
     */
    ScoreShopListDialog.listDialogListener listeners = new ScoreShopListDialog.listDialogListener() {
        @Override
        public void setSelectData(ScoreShopAddAddressListItem item, int position) {
            if (tag == PROVINCE) {
                selectOnetv.setText(item.getName());
                firstCode = item.getCode();
                mProvincePosition = position;
                mIsEdit = false;
            } else if (tag == CITY) {
                selectTwotv.setText(item.getName());
                secondCode = item.getCode();
                mCityPosition = position;
            } else if (tag == DISTRICT) {
                // No position is kept for a district because there is no level below it.
                selectThreetv.setText(item.getName());
                thirdCode = item.getCode();
            }
        }
    };

    /**
     * Handles replies from HomeHttp; only the "NewProvinceAndCity" action is acted on.
     */
    @Override
    public void handleActionSuccess(String name, Object result) {
        if ("NewProvinceAndCity".equals(name)) {
            String data = (String) result;
            try {
                // Takes the province list from the cached parse before the reply overwrites
                // mNewAddressData, so that list is still used when the version has not changed.
                if (mNewAddressData != null) {
                    mCommonAddress = mNewAddressData.getCommonAddress();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // If the reply does not parse, mNewAddressData still holds the cached parse, and
                // the checks below run on cached data.
                getNewAdressData(data);
                if (null == mNewAddressData) {
                    return;
                }

                List<NewProvinceAndCityBean.DataBean.CacheVersionNoBean> cacheVersionNo = mNewAddressData.getCacheVersionNo();
                String newVersionNo = cacheVersionNo.get(0).getCacheVersionNo();

                // An empty version number in the reply leaves listItems unbuilt, so the province
                // picker stays closed.
                if (TextUtils.isEmpty(newVersionNo)) {
                    return;
                }

                // Store the new data only when the version differs from the cached one
                if (!TextUtils.isEmpty(moldVersionNo) && moldVersionNo.equals(newVersionNo)) {

                } else {
                    // A new version replaces the province list and is written to row 2: insert
                    // when there was no cache, update otherwise. For example, cached version A and
                    // reply version B make an update.
                    mCommonAddress = mNewAddressData.getCommonAddress();
                    CityGreenDaoBean cityGreenDaoBean = new CityGreenDaoBean(2l, data);

                    if (TextUtils.isEmpty(moldVersionNo)) {
                        mCityGreenDaoBeanDao.insert(cityGreenDaoBean);
                    } else {
                        mCityGreenDaoBeanDao.update(cityGreenDaoBean);
                    }
                }

                if (mCommonAddress != null) {
                    // listItems is cleared first so repeated replies do not duplicate provinces;
                    // each item carries its cities for the city picker.
                    listItems.clear();
                    for (int i = 0; i < mCommonAddress.size(); i++) {
                        ScoreShopAddAddressListItem scoreShopAddAddressListItem = new ScoreShopAddAddressListItem();
                        scoreShopAddAddressListItem.setName(mCommonAddress.get(i).getProvinceName());
                        scoreShopAddAddressListItem.setCode(mCommonAddress.get(i).getProvinceCode());
                        scoreShopAddAddressListItem.setCities(mCommonAddress.get(i).getCities());
                        listItems.add(scoreShopAddAddressListItem);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Errors, start and finish of the region request are ignored, so after a failed request
     * listItems stays empty unless a select message filled it, and the province picker does not
     * open.
     */
    @Override
    public void handleActionError(String s, Object o) {

    }

    @Override
    public void handleActionStart(String s, Object o) {

    }

    @Override
    public void handleActionFinish(String s, Object o) {

    }
}
