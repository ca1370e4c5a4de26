package o5;

import android.content.Intent;

import com.alnorix.multi.noirladybug.choose.ChooseModActivity;
import com.alnorix.multi.noirladybug.subscription.SubsribeActivity;

import java.util.List;

import x1.BillingClient;
import x1.PurchaseListener;

/**
 * A completed purchase records premium and goes on to ChooseModActivity, as back does on a splash
 * launch. Any other answer changes nothing.
 */
public final class PurchaseUpdateListener implements PurchaseListener {
    private final SubsribeActivity activity;

    public PurchaseUpdateListener(SubsribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<String> purchases) {
        if (responseCode != BillingClient.OK || !purchases.contains(TryButtonClickListener.PRODUCT_ID)) {
            return;
        }
        activity.setPremium(true);
        activity.billingClient.endConnection();
        activity.startActivity(new Intent(activity, ChooseModActivity.class));
        activity.finish();
    }
}
