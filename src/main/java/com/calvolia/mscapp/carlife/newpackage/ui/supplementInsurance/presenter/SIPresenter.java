/*
 * Declares an empty interface visible only inside this presenter package.
 */
package com.calvolia.mscapp.carlife.newpackage.ui.supplementInsurance.presenter;

interface SIPresenter {
}
