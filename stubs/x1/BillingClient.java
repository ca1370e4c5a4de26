// Stand-in for the billing library, which is not served: no store behind it, so it answers unpaid.
package x1;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The connection to the store. A purchase attempt ends without a purchase, and the user owns
 * nothing, unless code among the tests sets {@code paid}.
 */
public final class BillingClient {
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;

    /** Never set by the app: only test code makes purchases go through. */
    private static boolean paid;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final PurchaseListener purchaseListener;
    private final List<String> purchases = new ArrayList<>();
    private boolean ready;

    public BillingClient(boolean enablePendingPurchases, Context context, PurchaseListener purchaseListener) {
        this.purchaseListener = purchaseListener;
    }

    public BillingClient(boolean enablePendingPurchases, Context context) {
        this(enablePendingPurchases, context, null);
    }

    public void startConnection(SetupListener listener) {
        ready = true;
        main.post(() -> listener.onBillingSetupFinished(OK));
    }

    public void endConnection() {
        ready = false;
    }

    public boolean isReady() {
        return ready;
    }

    /** Answers the purchase listener on the main looper. */
    public void launchBillingFlow(Activity activity, String productId) {
        main.post(() -> {
            if (paid) {
                purchases.add(productId);
                purchaseListener.onPurchasesUpdated(OK, Collections.singletonList(productId));
            } else {
                purchaseListener.onPurchasesUpdated(USER_CANCELED, Collections.emptyList());
            }
        });
    }

    /** The products that the user owns. */
    public List<String> queryPurchases() {
        return new ArrayList<>(purchases);
    }

    /** Told once the connection is set up. */
    public interface SetupListener {
        void onBillingSetupFinished(int responseCode);
    }
}
