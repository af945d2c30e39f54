/*
 * Declares two parameterless actions a main view must implement.
 */
package com.calvolia.mscapp.carlife.newpackage.ui.supplementInsurance.view;

public interface SupplementInsuranceMainView {

	//查看我的保单
	void selectMyInsurance();

	//查看他人保单
	void selectOtherInsurance();
}
