/*
 * Runs a subscription screen: onCreate inflates the layout, sets click listeners on the cancel
 * icon, cancel text and try button, builds a BillingClient around the purchase-update listener and
 * starts its connection. onBackPressed later either ends that connection and opens
 * ChooseModActivity, or returns a result to the caller. findCachedView remembers view lookups so
 * repeated calls skip findViewById.
 */
package com.alnorix.multi.noirladybug.subscription;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.alnorix.multi.noirladybug.R;
import com.alnorix.multi.noirladybug.choose.ChooseModActivity;

import kotlin.jvm.internal.Intrinsics;

import base.BaseModActivity;

import o5.BillingSetupListener;
import o5.CancelIconClickListener;
import o5.CancelTextClickListener;
import o5.PurchaseUpdateListener;
import o5.TryButtonClickListener;

import x1.BillingClient;
import x1.PurchaseListener;

import java.util.LinkedHashMap;

public final class SubsribeActivity extends BaseModActivity {

    public static final int DEFAULT_CODE = 0;
    public final PurchaseUpdateListener purchaseUpdateListener = new PurchaseUpdateListener(this);
    public BillingClient billingClient;
    public PurchaseListener purchaseListener;

    /**
     * Maps view ids to views already found; findCachedView fills it as lookups succeed, and
     * nothing clears it.
     */
    public LinkedHashMap<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public void onBackPressed() {
        Intent intent = getIntent();
        boolean launch;
        if (intent != null) {
            // A missing extra or a null intent both count as true, so only an explicit false
            // returns a result to the caller.
            launch = intent.getBooleanExtra("com.goodmeatpockets.educate.splash_launch", true);
        } else {
            launch = true;
        }
        if (launch) {
            if (billingClient != null) {
                billingClient.endConnection();
            } else {
                // Reached if back is pressed before initListeners has set billingClient; the
                // helper throws, so the following throw null never runs.
                Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                throw null;
            }

            startActivity(new Intent(this, ChooseModActivity.class));
            finish();
        } else {
            Intent result = new Intent();
            // The caller gets RESULT_OK with the literal "false" as its data URI.
            result.setData(Uri.parse("false"));
            setResult(RESULT_OK, result);
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub);
        // Must come after setContentView, because the listeners are set on views looked up in the
        // inflated layout.
        initListeners();
    }


    private void initListeners() {
        ((AppCompatImageView) findCachedView(R.id.icon_cancel)).setOnClickListener(new CancelIconClickListener(this));
        ((AppCompatTextView) findCachedView(R.id.tvCancel)).setOnClickListener(new CancelTextClickListener(this));
        ((AppCompatButton) findCachedView(R.id.tryButton)).setOnClickListener(new TryButtonClickListener(this));
        PurchaseUpdateListener purchaseUpdateListener = this.purchaseUpdateListener;
        if (purchaseUpdateListener == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
        BillingClient billingClient;
        if (purchaseUpdateListener != null) {
            billingClient = new BillingClient(true, this, purchaseUpdateListener);
        } else {
            billingClient = new BillingClient(true, this);
        }
        // Stored before startConnection so onBackPressed can call endConnection on this same
        // client.
        this.billingClient = billingClient;
        billingClient.startConnection(new BillingSetupListener(this));
    }

    public final View findCachedView(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            // A null lookup is not stored, so a missing id is searched again on every call.
            if (view != null) {
                viewCache.put(id, view);
            }
        }

        return view;
    }
}
