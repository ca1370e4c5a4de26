package o5;

import com.alnorix.multi.noirladybug.subscription.SubsribeActivity;

import x1.BillingClient;

/** Once the connection is set up, records premium when the user owns the subscription. */
public final class BillingSetupListener implements BillingClient.SetupListener {
    private final SubsribeActivity activity;

    public BillingSetupListener(SubsribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBillingSetupFinished(int responseCode) {
        if (responseCode == BillingClient.OK
                && activity.billingClient.queryPurchases().contains(TryButtonClickListener.PRODUCT_ID)) {
            activity.setPremium(true);
        }
    }
}
