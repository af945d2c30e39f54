package com.calvolia.mscapp.carlife.personalview;

import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.freshBackend;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.login;
import static com.calvolia.mscapp.carlife.personalview.PersonalTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.BaseApplication;
import com.calvolia.mscapp.carlife.scoreshop.ScoreShopActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.State;

/** The wallet: the daily sign-in adds its points once; "use points" leads to the points shop. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PersonalMyWalletActivityTest {

    @Test
    public void signingInAddsTheDaysPoints() throws Exception {
        freshBackend();
        final State.User user = login("13900000111");
        final PersonalMyWalletActivity wallet = Robolectric.buildActivity(PersonalMyWalletActivity.class).setup().get();
        final TextView sign = (TextView) wallet.findViewById(R.id.personal_wallet_qiandao_tv);
        waitUntil("sign-in state", () -> sign.getText().toString().startsWith("今日签到"));
        sign.performClick();
        waitUntil("signed in", () -> sign.getText().toString().startsWith("明日签到"));
        assertEquals("1", user.data.get("continuousDay"));
        final TextView total = (TextView) wallet.findViewById(R.id.personal_wallet_integralnum_tv);
        assertEquals(String.valueOf(user.data.get("userIntegral")), total.getText().toString());

        wallet.findViewById(R.id.personal_walletintegral_use_ll).performClick();
        assertEquals(ScoreShopActivity.class.getName(),
                shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
    }
}
