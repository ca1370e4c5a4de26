// Stand-in for the billing library, which is not served: no store behind it.
package x1;

import java.util.List;

/** Answers a purchase attempt with a response code and the products bought. */
public interface PurchaseListener {
    void onPurchasesUpdated(int responseCode, List<String> purchases);
}
