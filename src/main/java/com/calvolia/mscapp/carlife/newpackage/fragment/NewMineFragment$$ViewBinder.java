package com.calvolia.mscapp.carlife.newpackage.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvolia.mscapp.carlife.R;

/**
 * Binds the views of the mine tab and its click targets. The click targets keep the raw ids of the
 * fragment's @OnClick (pinned in values/home_public.xml).
 */
public class NewMineFragment$$ViewBinder<T extends com.calvolia.mscapp.carlife.newpackage.fragment.NewMineFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, 2131297154, "field 'ivMoney' and method 'onClick'");
    target.ivMoney = finder.castView(view, 2131297154, "field 'ivMoney'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131297564, "field 'mycenterMycarLl' and method 'onClick'");
    target.mycenterMycarLl = finder.castView(view, 2131297564, "field 'mycenterMycarLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131297567, "field 'mycenterMyorderLl' and method 'onClick'");
    target.mycenterMyorderLl = finder.castView(view, 2131297567, "field 'mycenterMyorderLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131297569, "field 'mycenterScoreinfoLl' and method 'onClick'");
    target.mycenterScoreinfoLl = finder.castView(view, 2131297569, "field 'mycenterScoreinfoLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131297565, "field 'mycenterMymessageLl' and method 'onClick'");
    target.mycenterMymessageLl = finder.castView(view, 2131297565, "field 'mycenterMymessageLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131297570, "field 'mycenterScoreinfoTv' and method 'onClick'");
    target.mycenterScoreinfoTv = finder.castView(view, 2131297570, "field 'mycenterScoreinfoTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131297566, "field 'mycenterMymoneyTv' and method 'onClick'");
    target.mycenterMymoneyTv = finder.castView(view, 2131297566, "field 'mycenterMymoneyTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131297568, "field 'mycenterMypolicyLl' and method 'onClick'");
    target.mycenterMypolicyLl = finder.castView(view, 2131297568, "field 'mycenterMypolicyLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131297563, "field 'mycenterMyaddrLl' and method 'onClick'");
    target.mycenterMyaddrLl = finder.castView(view, 2131297563, "field 'mycenterMyaddrLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131297571, "field 'mycenterSettingLl' and method 'onClick'");
    target.mycenterSettingLl = finder.castView(view, 2131297571, "field 'mycenterSettingLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131297562, "field 'mycenterBangzhufankui' and method 'onClick'");
    target.mycenterBangzhufankui = finder.castView(view, 2131297562, "field 'mycenterBangzhufankui'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131297552, "field 'myBankCard' and method 'onClick'");
    target.myBankCard = finder.castView(view, 2131297552, "field 'myBankCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131297555, "field 'myFriend' and method 'onClick'");
    target.myFriend = finder.castView(view, 2131297555, "field 'myFriend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131297554, "field 'my_coupon' and method 'onClick'");
    target.my_coupon = finder.castView(view, 2131297554, "field 'my_coupon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131298318, "field 'textView7' and method 'onClick'");
    target.textView7 = finder.castView(view, 2131298318, "field 'textView7'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131297723, "field 'personalCenterPhoneTv' and method 'onClick'");
    target.personalCenterPhoneTv = finder.castView(view, 2131297723, "field 'personalCenterPhoneTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131298337, "field 'touxiang' and method 'onClick'");
    target.touxiang = finder.castView(view, 2131298337, "field 'touxiang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131297724, "field 'personalCeterBackIv' and method 'onClick'");
    target.personalCeterBackIv = finder.castView(view, 2131297724, "field 'personalCeterBackIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131298365, "field 'mTvNewsNum' and method 'onClick'");
    target.mTvNewsNum = finder.castView(view, 2131298365, "field 'mTvNewsNum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131296573, "field 'ceshi' and method 'onClick'");
    target.ceshi = finder.castView(view, 2131296573, "field 'ceshi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131296574, "field 'ceshi2' and method 'onClick'");
    target.ceshi2 = finder.castView(view, 2131296574, "field 'ceshi2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131296575, "field 'ceshi3' and method 'onClick'");
    target.ceshi3 = finder.castView(view, 2131296575, "field 'ceshi3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_supernatant, "field 'flSupernatant'");
    target.flSupernatant = finder.castView(view, R.id.fl_supernatant, "field 'flSupernatant'");
    view = finder.findRequiredView(source, 2131297199, "field 'ivRedPaperActivity' and method 'onClick'");
    target.ivRedPaperActivity = finder.castView(view, 2131297199, "field 'ivRedPaperActivity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131297473, "field 'llWarranty' and method 'onClick'");
    target.llWarranty = finder.castView(view, 2131297473, "field 'llWarranty'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131297424, "field 'mLlPolicyCheck' and method 'onClick'");
    target.mLlPolicyCheck = finder.castView(view, 2131297424, "field 'mLlPolicyCheck'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.viewLine = finder.castView(view, R.id.view_line, "field 'viewLine'");
    view = finder.findRequiredView(source, R.id.fl_spread_info, "field 'flSpreadInfo'");
    target.flSpreadInfo = finder.castView(view, R.id.fl_spread_info, "field 'flSpreadInfo'");
    view = finder.findRequiredView(source, 2131297388, "field 'llInsurance' and method 'onClick'");
    target.llInsurance = finder.castView(view, 2131297388, "field 'llInsurance'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_red_packet_supernatant, "field 'flRedPacketSupernatant'");
    target.flRedPacketSupernatant = finder.castView(view, R.id.fl_red_packet_supernatant, "field 'flRedPacketSupernatant'");
    view = finder.findRequiredView(source, 2131297637, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131297404, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.ivMoney = null;
    target.mycenterMycarLl = null;
    target.mycenterMyorderLl = null;
    target.mycenterScoreinfoLl = null;
    target.mycenterMymessageLl = null;
    target.mycenterScoreinfoTv = null;
    target.mycenterMymoneyTv = null;
    target.mycenterMypolicyLl = null;
    target.mycenterMyaddrLl = null;
    target.mycenterSettingLl = null;
    target.mycenterBangzhufankui = null;
    target.myBankCard = null;
    target.myFriend = null;
    target.my_coupon = null;
    target.textView7 = null;
    target.personalCenterPhoneTv = null;
    target.touxiang = null;
    target.personalCeterBackIv = null;
    target.mTvNewsNum = null;
    target.ceshi = null;
    target.ceshi2 = null;
    target.ceshi3 = null;
    target.flSupernatant = null;
    target.ivRedPaperActivity = null;
    target.llWarranty = null;
    target.mLlPolicyCheck = null;
    target.viewLine = null;
    target.flSpreadInfo = null;
    target.llInsurance = null;
    target.flRedPacketSupernatant = null;
  }
}
