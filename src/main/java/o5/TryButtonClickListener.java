/*
 * A click asks the activity's billing client to buy PRODUCT_ID; the outcome arrives later, on the
 * main looper, through that client's purchase listener.
 */
package o5;

import android.view.View;

import com.alnorix.multi.noirladybug.subscription.SubsribeActivity;

/** The try button starts the purchase of the premium subscription. */
public final class TryButtonClickListener implements View.OnClickListener {
    /**
     * The setup and purchase listeners look for this same id in purchase lists.
     */
    public static final String PRODUCT_ID = "premium_subscription";

    private final SubsribeActivity activity;

    public TryButtonClickListener(SubsribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.billingClient.launchBillingFlow(activity, PRODUCT_ID);
    }
}
