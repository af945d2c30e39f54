/*
 * Holds the state behind a region choice and a submission, and passes HTTP results on to a
 * SupplementInsuranceView. The city tree comes from the greenDAO row with id 1, whose name column
 * holds JSON, and stays cached in a field that getShengShiQu returns. The chosen region is stored
 * as one dash-separated string that getLocal slices per level. Both posts use action id 0, so
 * onOkHttpSuccess tells them apart only by the action name string.
 */
package com.calvolia.mscapp.carlife.newpackage.ui.supplementInsurance.presenter;

import android.text.TextUtils;

import com.calvolia.mscapp.carlife.base.BaseApplication;
import com.calvolia.mscapp.carlife.basebean.CityGreenDaoBean;
import com.calvolia.mscapp.carlife.greendao.gen.CityGreenDaoBeanDao;
import com.calvolia.mscapp.carlife.http.OkHttpUtils;
import com.calvolia.mscapp.carlife.newpackage.bean.ShengShiQu;
import com.calvolia.mscapp.carlife.newpackage.bean.base.ResultInnerBean;
import com.calvolia.mscapp.carlife.newpackage.ui.supplementInsurance.view.SupplementInsuranceView;
import com.calvolia.mscapp.carlife.utils.TimeCityUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class SupplementInsurancePresenterImpl implements SupplementInsurancePresenter {
	private SupplementInsuranceView view;

	public SupplementInsurancePresenterImpl(SupplementInsuranceView view) {
		this.view = view;
	}

	private ShengShiQu shengShiQu;
	private String local;

	@Override
	public ShengShiQu getShengShiQu() {
		return shengShiQu;
	}

	@Override
	public void initShengShiQu() {
		CityGreenDaoBeanDao mCityGreenDaoBeanDao = BaseApplication.getInstance().getDaoSession().getCityGreenDaoBeanDao();
		CityGreenDaoBean cityGreenDaoBeen = mCityGreenDaoBeanDao.queryBuilder().where
				(CityGreenDaoBeanDao.Properties.Id.eq(1)).unique();
		// When no row has id 1, shengShiQu keeps its previous value, which is null before any
		// successful load.
		if (cityGreenDaoBeen != null) {
			shengShiQu = new Gson().fromJson(cityGreenDaoBeen.getName(), ShengShiQu.class);
		}
	}

	@Override
	public void getSetting(OkHttpUtils mOkHttpUtils) {
		mOkHttpUtils.okHttpPost(0, "http://api.example:18686/rest/carlive/searchSettingDepts", "获取机构", new HashMap<String, String>());
	}

	@Override
	public void setLocal(String local) {
		this.local = local;
	}

	@Override
	public String getLocal(TimeCityUtils.ReginLevel state) {
		if (!TextUtils.isEmpty(local)) {
			String[] locals = local.split("-");
			// Example: with local set to "A-B-C", a level of 1 returns "B"; the level must be
			// below the segment count or the index throws.
			return locals[state.getLevel()];
		}
		return "";
	}

	@Override
	public void submission(OkHttpUtils mOkHttpUtils, Map<String, String> submission) {
		mOkHttpUtils.okHttpPost(0, "http://api.example:18686/rest/appointment/insertAppointment", "保单派送", submission);
	}

	@Override
	public void onOkHttpError(String actionName, Exception e) {
		view.onHttpError(actionName, e);
	}

	@Override
	public void onOkHttpSuccess(String actionName, String jsonResult) {
		if ("保单派送".equals(actionName)) {
			// The anonymous TypeToken subclass keeps the generic argument, so Gson builds a
			// ResultInnerBean<String> rather than a raw type.
			Type type = new TypeToken<ResultInnerBean<String>>() {
			}.getType();
			ResultInnerBean<String> result = new Gson().fromJson(jsonResult, type);
			view.onHttpSuccess(jsonResult, result.getRet(), actionName);
		} else {
			// Other actions, such as the settings post, report ret as 0 without parsing the body.
			view.onHttpSuccess(jsonResult, 0, actionName);
		}
	}
}
