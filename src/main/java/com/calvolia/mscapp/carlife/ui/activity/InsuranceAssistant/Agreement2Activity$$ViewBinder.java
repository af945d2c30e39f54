/*
 * Connects the layout of Agreement2Activity to its fields and its click handler. bind looks up
 * each view by id in source, casts it to the field's type and stores it on target, and hooks four
 * of those views to target.onViewClicked. unbind clears the same 26 fields so the activity stops
 * holding its views. bind must run after the layout is inflated, and every id it asks for must
 * exist there, or binding stops with an error that names the field.
 */
package com.calvolia.mscapp.carlife.ui.activity.InsuranceAssistant;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvolia.mscapp.carlife.R;

/**
 * Writes target's fields directly, so every bound field in the activity must stay visible to this
 * package and cannot be private.
 */
public class Agreement2Activity$$ViewBinder<T extends Agreement2Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each castView and setOnClickListener acts on the
    // view found just before it. Find, cast and listener calls must stay together and in this
    // order.
    View view;
    // findRequiredView throws when the id is missing from the layout. The text argument only feeds
    // that error message, naming the field and the click method that depend on this view.
    view = finder.findRequiredView(source, R.id.personal_ceter_back_iv, "field 'mPersonalCeterBackIv' and method 'onViewClicked'");
    // castView casts to the declared field type, here ImageView. A layout element of another type
    // fails at this point rather than later in the activity.
    target.mPersonalCeterBackIv = finder.castView(view, R.id.personal_ceter_back_iv, "field 'mPersonalCeterBackIv'");
    // DebouncingOnClickListener drops a click that arrives while the previous one is still
    // pending, so a quick double tap on back or on a signature button runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // The clicked view is passed on, and onViewClicked switches on its id to decide what to
        // do.
        target.onViewClicked(p0);
      }
    });
    // From here on, plain fields that the activity only reads or writes, with no listener
    // attached.
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.iv_money, "field 'mIvMoney'");
    target.mIvMoney = finder.castView(view, R.id.iv_money, "field 'mIvMoney'");
    view = finder.findRequiredView(source, R.id.tv_accident_number, "field 'mTvAccidentNumber'");
    target.mTvAccidentNumber = finder.castView(view, R.id.tv_accident_number, "field 'mTvAccidentNumber'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tv_site, "field 'mTvSite'");
    target.mTvSite = finder.castView(view, R.id.tv_site, "field 'mTvSite'");
    view = finder.findRequiredView(source, R.id.tv_out_danger_pass, "field 'mTvOutDangerPass'");
    target.mTvOutDangerPass = finder.castView(view, R.id.tv_out_danger_pass, "field 'mTvOutDangerPass'");
    view = finder.findRequiredView(source, R.id.tv_accident_situation, "field 'mTvAccidentSituation'");
    target.mTvAccidentSituation = finder.castView(view, R.id.tv_accident_situation, "field 'mTvAccidentSituation'");
    view = finder.findRequiredView(source, R.id.tv_a_party_name, "field 'mTvAPartyName'");
    target.mTvAPartyName = finder.castView(view, R.id.tv_a_party_name, "field 'mTvAPartyName'");
    view = finder.findRequiredView(source, R.id.tv_b_party_name, "field 'mTvBPartyName'");
    target.mTvBPartyName = finder.castView(view, R.id.tv_b_party_name, "field 'mTvBPartyName'");
    view = finder.findRequiredView(source, R.id.tv_a_drivingLicence_or_identityCard, "field 'mTvADrivingLicenceOrIdentityCard'");
    target.mTvADrivingLicenceOrIdentityCard = finder.castView(view, R.id.tv_a_drivingLicence_or_identityCard, "field 'mTvADrivingLicenceOrIdentityCard'");
    view = finder.findRequiredView(source, R.id.tv_b_drivingLicence_or_identityCard, "field 'mTvBDrivingLicenceOrIdentityCard'");
    target.mTvBDrivingLicenceOrIdentityCard = finder.castView(view, R.id.tv_b_drivingLicence_or_identityCard, "field 'mTvBDrivingLicenceOrIdentityCard'");
    view = finder.findRequiredView(source, R.id.tv_a_license_plate_number, "field 'mTvALicensePlateNumber'");
    target.mTvALicensePlateNumber = finder.castView(view, R.id.tv_a_license_plate_number, "field 'mTvALicensePlateNumber'");
    view = finder.findRequiredView(source, R.id.tv_b_license_plate_number, "field 'mTvBLicensePlateNumber'");
    target.mTvBLicensePlateNumber = finder.castView(view, R.id.tv_b_license_plate_number, "field 'mTvBLicensePlateNumber'");
    view = finder.findRequiredView(source, R.id.tv_a_contact_number, "field 'mTvAContactNumber'");
    target.mTvAContactNumber = finder.castView(view, R.id.tv_a_contact_number, "field 'mTvAContactNumber'");
    view = finder.findRequiredView(source, R.id.tv_b_contact_number, "field 'mTvBContactNumber'");
    target.mTvBContactNumber = finder.castView(view, R.id.tv_b_contact_number, "field 'mTvBContactNumber'");
    view = finder.findRequiredView(source, R.id.tv_a_party_duty, "field 'mTvAPartyDuty'");
    target.mTvAPartyDuty = finder.castView(view, R.id.tv_a_party_duty, "field 'mTvAPartyDuty'");
    view = finder.findRequiredView(source, R.id.tv_b_party_duty, "field 'mTvBPartyDuty'");
    target.mTvBPartyDuty = finder.castView(view, R.id.tv_b_party_duty, "field 'mTvBPartyDuty'");
    view = finder.findRequiredView(source, R.id.tv_a_loss_situation, "field 'mTvALossSituation'");
    target.mTvALossSituation = finder.castView(view, R.id.tv_a_loss_situation, "field 'mTvALossSituation'");
    view = finder.findRequiredView(source, R.id.tv_b_loss_situation, "field 'mTvBLossSituation'");
    target.mTvBLossSituation = finder.castView(view, R.id.tv_b_loss_situation, "field 'mTvBLossSituation'");
    // The party A signature button gets the same kind of debounced listener as back; its click
    // opens signature capture for party A.
    view = finder.findRequiredView(source, R.id.tv_a_party_signature, "field 'mTvAPartySignature' and method 'onViewClicked'");
    target.mTvAPartySignature = finder.castView(view, R.id.tv_a_party_signature, "field 'mTvAPartySignature'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // Party B's button shares the same handler as party A's; the handler tells the two apart only
    // by view id.
    view = finder.findRequiredView(source, R.id.tv_b_party_signature, "field 'mTvBPartySignature' and method 'onViewClicked'");
    target.mTvBPartySignature = finder.castView(view, R.id.tv_b_party_signature, "field 'mTvBPartySignature'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_a_signature, "field 'mIvASignature'");
    target.mIvASignature = finder.castView(view, R.id.iv_a_signature, "field 'mIvASignature'");
    view = finder.findRequiredView(source, R.id.iv_b_signature, "field 'mIvBSignature'");
    target.mIvBSignature = finder.castView(view, R.id.iv_b_signature, "field 'mIvBSignature'");
    // The upload button's click starts the snapshot-and-upload path in the activity.
    view = finder.findRequiredView(source, R.id.tv_upload_signature, "field 'mTvUploadSignature' and method 'onViewClicked'");
    target.mTvUploadSignature = finder.castView(view, R.id.tv_upload_signature, "field 'mTvUploadSignature'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // Bound last. The activity renders this container's content into a bitmap, so the id must
    // point at the scroll container that holds the agreement.
    view = finder.findRequiredView(source, R.id.scrollview, "field 'mScrollview'");
    target.mScrollview = finder.castView(view, R.id.scrollview, "field 'mScrollview'");
  }

  /**
   * Sets each field bound above back to null. A field added to bind must be added here too, or the
   * activity keeps a reference to the old view after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.mPersonalCeterBackIv = null;
    target.mTitle = null;
    target.mIvMoney = null;
    target.mTvAccidentNumber = null;
    target.mTvTime = null;
    target.mTvSite = null;
    target.mTvOutDangerPass = null;
    target.mTvAccidentSituation = null;
    target.mTvAPartyName = null;
    target.mTvBPartyName = null;
    target.mTvADrivingLicenceOrIdentityCard = null;
    target.mTvBDrivingLicenceOrIdentityCard = null;
    target.mTvALicensePlateNumber = null;
    target.mTvBLicensePlateNumber = null;
    target.mTvAContactNumber = null;
    target.mTvBContactNumber = null;
    target.mTvAPartyDuty = null;
    target.mTvBPartyDuty = null;
    target.mTvALossSituation = null;
    target.mTvBLossSituation = null;
    target.mTvAPartySignature = null;
    target.mTvBPartySignature = null;
    target.mIvASignature = null;
    target.mIvBSignature = null;
    target.mTvUploadSignature = null;
    target.mScrollview = null;
  }
}
