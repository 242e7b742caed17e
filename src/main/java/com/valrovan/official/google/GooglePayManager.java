/*
 * Runs in-app purchases through the Play Billing client in one process-wide instance. init stores
 * the callback, builds the client with a purchases-updated listener and starts the connection. pay
 * then queries details for one product id and launches a billing flow for each entry returned.
 * Completed purchases reported to that listener are consumed and passed to paySuccess. onResume
 * consumes a completed purchase found by a purchase query. Failures reach payFailure with one of
 * the codes below, and pay and onResume return quietly until init has built the client.
 */
package com.valrovan.official.google;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GooglePayManager
{

    /**
     * Codes passed to payFailure: 1 when the product query fails, 2 when the flow cannot be
     * launched, 3 when the service disconnects, 4 for other purchase errors and 5 when the user
     * cancels.
     */
    private static final int QUERY_SKU_FAIL = 0x01;
    private static final int LAUNCH_BILLING_FAIL = 0x02;
    private static final int CONNECT_FAILED = 0x03;
    private static final int PAY_FAIL = 0x04;
    private static final int PAY_CANCEL = 0x05;


    private static GooglePayManager sInstance;

    private GooglePayCallback mCallBack;

    /**
     * Built by init; launchBilling is reached only from pay's query callback, after pay's own null
     * check.
     */
    private BillingClient mBillingClient;

    /**
     * Holds whatever list the latest query in pay returned, assigned before that query's result
     * code is checked.
     */
    private List<SkuDetails> mSkuDetailsList;

    /**
     * Connect to Google play.
     */
    private void connectGooglePlay()
    {
        // Without a client from init there is nothing to connect.
        if (mBillingClient == null) return;

        mBillingClient.startConnection(new BillingClientStateListener() {

            @Override
            public void onBillingServiceDisconnected()
            {
                // Losing the service connection is reported as CONNECT_FAILED; this listener does
                // not start a new connection.
                if (mCallBack != null)
                {
                    mCallBack.payFailure(CONNECT_FAILED, "Unable to connect Google Play.");
                }
            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult)
            {
                int responseCode = billingResult.getResponseCode();

            }
        });
    }

    public static synchronized GooglePayManager getInstance()
    {
        if (sInstance == null)
            sInstance = new GooglePayManager();
        return sInstance;
    }

    private GooglePayManager(){}

    private void handleConsumePurchase(Purchase purchase)
    {
        if (mBillingClient == null) return;

        // Consume parameters are built from purchase.h(). consumeAsync runs in the background and
        // its listener only reads the response code, so callers learn nothing of the outcome.
        ConsumeParams consumeParams =
                ConsumeParams.newBuilder()
                        .a(purchase.h())
                        .build();

        ConsumeResponseListener listener = new ConsumeResponseListener()
        {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String outToken)
            {
                int responseCode = billingResult.getResponseCode();

            }
        };

        mBillingClient.consumeAsync(consumeParams, listener);
    }

    private void handlePurchase(Purchase purchase)
    {
        if (mBillingClient == null) return;

        // Acknowledges only when purchase.f() equals PURCHASED and purchase.k() is false, using
        // purchase.h() for the parameters; any other purchase is left alone.
        if (purchase.f() == Purchase.PurchaseState.PURCHASED)
        {
            if (!purchase.k())
            {
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .a(purchase.h())
                                .build();

                AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener = new AcknowledgePurchaseResponseListener() {

                    @Override
                    public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
                    }

                };

                mBillingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);
            }
        }
    }


    /**
     * Launch billing flow.
     */
    private void launchBilling(Activity activity, SkuDetails skuDetail)
    {

        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetail)
                .build();

        // launchBillingFlow returns at once and only tells whether the flow could start; the
        // purchase outcome arrives later in the listener set up in init.
        BillingResult billingResult = mBillingClient.launchBillingFlow(activity, flowParams);
        int responseCode = billingResult.getResponseCode();
        if (responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED){
            //已拥有该商品，不报错
        }else if(responseCode != BillingClient.BillingResponseCode.OK){
            // Any code other than OK or ITEM_ALREADY_OWNED goes to payFailure as
            // LAUNCH_BILLING_FAIL with the library's debug message.
            String errorMsg = billingResult.getDebugMessage();
            mCallBack.payFailure(LAUNCH_BILLING_FAIL, errorMsg);
        }

    }

    /**
     * Must run before pay and onResume. Calling it again replaces the callback and builds a new
     * client, which starts its own connection.
     */
    public void init(Context context, GooglePayCallback callBack)
    {
        this.mCallBack = callBack;
        PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener()
        {
            @Override
            public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases)
            {
                // On OK with a list, each purchase whose f() equals PURCHASED is consumed first
                // and then passed to paySuccess. Entries with any other f() value are skipped
                // without a callback.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                        && purchases != null) {
                    for (Purchase purchase : purchases) {
                        if (purchase.f() != Purchase.PurchaseState.PURCHASED) continue;
                        handleConsumePurchase(purchase);
                        if (mCallBack != null)
                        {
                            mCallBack.paySuccess(purchase);
                        }
                    }
                } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                    // A user cancel maps to PAY_CANCEL with the debug message; every other code
                    // maps to PAY_FAIL with text built from the code, such as "code:6".
                    if (mCallBack != null)
                    {
                        mCallBack.payFailure(PAY_CANCEL, billingResult.getDebugMessage());
                    }
                } else {
                    if (mCallBack != null)
                    {
                        mCallBack.payFailure(PAY_FAIL, "code:" + billingResult.getResponseCode());
                    }
                }
            }

        };
        // The listener above receives every purchase update for this client, and
        // enablePendingPurchases is set before build.
        this.mBillingClient =  BillingClient.newBuilder(context).setListener(
                purchasesUpdatedListener).enablePendingPurchases().build();
        connectGooglePlay();
    }

    public void onResume()
    {
        if (mBillingClient == null) return;

        // Queries owned in-app purchases synchronously, so a purchase the update listener never
        // delivered can still be consumed when the activity resumes.
        Purchase.PurchasesResult result = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);

        List<Purchase> purchases = result.getPurchasesList();
        if (purchases != null && !purchases.isEmpty()){
            // only the first completed purchase is consumed here
            Iterator<Purchase> iterator = purchases.iterator();
            while (iterator.hasNext()) {
                Purchase purchase = iterator.next();
                if (purchase.f() == Purchase.PurchaseState.PURCHASED) {
                    handleConsumePurchase(purchase);
                    // Because of this break, with two completed purchases the second is consumed
                    // only on a later onResume.
                    break;
                }
            }
        }
    }

    /**
     *
     * @param sku id of the in-app product to buy
     */
    public void pay(final Activity activity, final String sku)
    {
        // Returns quietly before init; no payFailure is sent in that case.
        if (mBillingClient == null) return;

        List<String> skuList = new ArrayList<>();
        skuList.add(sku);

        SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
        builder.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        mBillingClient.querySkuDetailsAsync(builder.build(), new SkuDetailsResponseListener()
        {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList)
            {
                mSkuDetailsList = skuDetailsList;
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null
                        && !skuDetailsList.isEmpty())
                {
                    // One billing flow is launched for each detail entry returned.
                    for (SkuDetails skuDetails : skuDetailsList) {
                        launchBilling(activity, skuDetails);
                    }
                }
                else
                {
                    // A non-OK code, a null list and an empty list all end as QUERY_SKU_FAIL with
                    // the debug message.
                    String errorMsg = billingResult.getDebugMessage();
                    if (mCallBack != null)
                    {
                        mCallBack.payFailure(QUERY_SKU_FAIL, errorMsg);
                    }
                }
            }

        });
    }

    public interface GooglePayCallback {
        void paySuccess(Purchase purchase);
        void payFailure(int code, String msg);
    }
}
