/*
 * Full-screen dialog that sells the single lifetime in-app product "purchase_forever" through a
 * BillingClientImpl created in the constructor. onCreate opens the billing connection; once setup
 * succeeds it queries that product's details, shows the price and stores the product in
 * selectedSku. The subscribe button then checks that SKU, builds a buy-intent Bundle and starts
 * ProxyBillingActivity. Results come back through the PurchasesUpdatedListener. On a completed
 * purchase it saves "isPurchased" through the shared editor, reports "Success" remotely, dismisses
 * PurchaseHelper.dialog and restarts at SplashActivity, then acknowledges any unacknowledged
 * purchase. editor is assigned only in onCreate, so the listener relies on onCreate having run
 * first.
 */
package premium;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import billing.AcknowledgePurchaseParams;
import billing.AcknowledgePurchaseResponseListener;
import billing.AcknowledgeTimeoutTask;
import billing.BillingClientStateListener;
import billing.BillingFlowParams;
import billing.BillingResult;
import billing.BillingResults;
import billing.BillingTask;
import billing.BuyIntentTask;
import billing.PurchaseListenerWrapper;
import billing.PurchasesUpdatedListener;
import billing.SkuDetailsQueryTask;
import billing.SkuDetailsResponseListener;
import billing.SkuDetailsTimeoutTask;
import billing.SkuEntry;

import androidx.core.content.ContextCompat;

import billinglog.BillingHelper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.pelbevan.lightroom.R;
import com.pelbevan.lightroom.activity.SplashActivity;

import core.ActivityHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public class PremiumDialog extends Dialog {

    /**
     * Host activity used for preferences, toasts, starting activities and as the billing client's
     * context; the constructor rejects null.
     */
    public final Activity activity;
    /**
     * Created once per dialog in the constructor; every billing call below casts it to
     * BillingClientImpl before using it.
     */
    public BillingClient billingClient;
    /**
     * Editor for the private "data" preferences; it stays null until onCreate runs, and the
     * purchase listener writes through it.
     */
    public SharedPreferences.Editor editor;

    /**
     * First product returned by the details query; it stays null until a query returns a non-empty
     * list, and while null the subscribe button does nothing.
     */
    public SkuDetails selectedSku = null;

    /**
     * The purchase listener is built before the billing client because the client receives it at
     * construction; the lambda reads billingClient only when it later runs.
     */
    public PremiumDialog(Context context, int themeResId, Activity activity) {
        super(context, themeResId);
        this.activity = activity;
        // Called by the billing client with a result and the purchases it covers; per the branches
        // below, 0 is treated as success, 1 as a user cancel needing no action, and anything else
        // as failure.
        PurchasesUpdatedListener purchasesUpdatedListener =
                (result, purchases) -> {
                    Log.e("onPurchasesUpdated", "Called");

                    // Handle the result: 0 is OK, 1 is user canceled
                    int responseCode = result.responseCode;
                    // A 0 code with a null purchase list is not treated as success: it falls
                    // through to the failure branch at the end.
                    if (responseCode == 0 && purchases != null) {
                        for (Purchase purchase : purchases) {
                            // Logs 2 for a raw state of 4 and 1 otherwise, including when the key
                            // is missing, since the default is 1.
                            Log.e("onPurchasesUpdated", "purchases : " + (purchase.c.optInt("purchaseState", 1) != 4 ? 1 : 2));
                            // A raw purchase state of 4 means pending
                            boolean isPurchased = purchase.c.optInt("purchaseState", 1) != 4;
                            // Any state other than 4 counts as purchased, so a missing
                            // purchaseState (default 1) does too; only the "purchase_forever"
                            // product unlocks premium.
                            if (isPurchased && purchase.c.optString("productId").equals("purchase_forever")) {
                                PurchaseHelper.purchased = true;
                                editor.putBoolean("isPurchased", true);
                                // commit writes synchronously, so the flag is stored before
                                // finishAffinity below closes the activities.
                                editor.commit();
                                // Requires PurchaseHelper.dialog to have been assigned; if it is
                                // null this line throws a NullPointerException.
                                PurchaseHelper.dialog.dismiss();
                                PurchaseHelper.sendTransactionStatus(activity, "Success");
                                Toast.makeText(activity, "Purchased Successfully", Toast.LENGTH_SHORT).show();
                                // Starts the app again from SplashActivity and finishes this
                                // activity and those below it in the task with the same affinity,
                                // so screens reload with the stored premium flag.
                                activity.startActivity(new Intent(activity, SplashActivity.class));
                                activity.finishAffinity();
                            }
                            // Acknowledgement still runs after the restart above, for every
                            // purchased item whose acknowledged field is false; a missing field
                            // defaults to true and skips it.
                            if (isPurchased && !purchase.c.optBoolean("acknowledged", true)) {
                                // Prefers "token" and falls back to "purchaseToken"; when both are
                                // absent the result is an empty string, which the empty-token
                                // check below turns into INVALID_PURCHASE_TOKEN.
                                String purchaseToken = purchase.c.optString("token", purchase.c.optString("purchaseToken"));

                                if (purchaseToken == null) {
                                    throw new IllegalArgumentException("Purchase token must be set");
                                }
                                AcknowledgePurchaseParams params = new AcknowledgePurchaseParams();
                                params.purchaseToken = purchaseToken;

                                // Only logs the acknowledged value read from the same purchase;
                                // the BillingResult it receives is not inspected.
                                AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener = new AcknowledgePurchaseResponseListener() {
                                    @Override
                                    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                                        Log.e("onPurchasesUpdated", "onAcknowledgePurchaseResponse : " + purchase.c.optBoolean("acknowledged", true));
                                    }
                                };
                                // Checks run in order: client not ready, then empty token, then
                                // client.m false. Each yields a fixed error result that is passed
                                // to the listener after the chain.
                                BillingClientImpl client = (BillingClientImpl) billingClient;
                                BillingResult acknowledgeResult;
                                if (!client.isReady()) {
                                    acknowledgeResult = BillingResults.SERVICE_DISCONNECTED;
                                } else if (TextUtils.isEmpty(params.purchaseToken)) {
                                    BillingHelper.logWarn("BillingClient", "Please provide a valid purchase token.");
                                    acknowledgeResult = BillingResults.INVALID_PURCHASE_TOKEN;
                                } else if (!client.m) {
                                    acknowledgeResult = BillingResults.API_VERSION_NOT_V9;
                                } else {
                                    // The task reports to the listener itself once scheduled
                                    if (client.f(new BillingTask(client, params, acknowledgePurchaseResponseListener), 30000L,
                                            new AcknowledgeTimeoutTask(acknowledgePurchaseResponseListener)) != null) {
                                        // A non-null value from f skips the direct listener call
                                        // below and moves on to the next purchase; the 30000 ms
                                        // argument pairs with AcknowledgeTimeoutTask.
                                        continue;
                                    }
                                    // When f returns null, the result from client.c() is reported
                                    // to the listener synchronously instead.
                                    acknowledgeResult = client.c();
                                }
                                acknowledgePurchaseResponseListener.onAcknowledgePurchaseResponse(acknowledgeResult);
                            }

                        }
                    } else if (responseCode == 1) {
                        // User canceled: nothing to do
                    } else {
                        // Any other code, including 0 with a null list, reports "Fail" to the
                        // transaction endpoint and shows a toast.
                        PurchaseHelper.sendTransactionStatus(activity, "Fail");
                        Toast.makeText(activity, "Something went wrong!", Toast.LENGTH_SHORT).show();
                    }
                };

        // Checked after the listener is built but before the client is created, so a null activity
        // makes construction fail.
        if (activity == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        // No connection is opened here; startConnection in onCreate does that.
        billingClient = new BillingClientImpl(null, activity, purchasesUpdatedListener);
    }

    /**
     * Inflates the layout, assigns editor, starts the billing connection and wires the three click
     * handlers; the price text keeps its laid-out value until the SKU query answers.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_primium);
        // Calling setLayout after setContentView makes the dialog fill the screen in both
        // directions.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        // Must run before any purchase update arrives, because the purchase listener writes
        // through editor.
        editor = activity.getSharedPreferences("data", Context.MODE_PRIVATE).edit();

        // The instance is discarded right after construction.
        new ActivityHelper(activity);

        TextView priceText = findViewById(R.id.tvAnPrice);
        TextView tvTC = findViewById(R.id.tvTC);
        ImageView ivBack = findViewById(R.id.ivBack);
        Button btnSubscribe = findViewById(R.id.btnSubscribe);
        RelativeLayout progressLayout = findViewById(R.id.rlProgress);
        // Setup is asynchronous, and the product query runs only inside the success branch; a
        // failed setup leaves the progress overlay visible and selectedSku null.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.responseCode == 0) {

                    // Query the lifetime SKU
                    List<String> skuListToQuery = new ArrayList<>();
                    skuListToQuery.add("purchase_forever");
                    // Copy of the one product id; every entry must be non-empty or the loop below
                    // throws IllegalArgumentException.
                    List<String> skuList = new ArrayList<>(skuListToQuery);
                    SkuDetailsResponseListener skuDetailsResponseListener = new SkuDetailsResponseListener() {
                        @Override
                        public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                            // Hides the progress overlay on every response, including error and
                            // timeout results whose list is null.
                            progressLayout.setVisibility(View.GONE);
                            // Takes only the first product; an empty or null list leaves any
                            // earlier selectedSku unchanged.
                            if (skuDetailsList != null && skuDetailsList.size() != 0) {
                                selectedSku = skuDetailsList.get(0);
                            }
                            if (selectedSku != null) {
                                Log.e("skuDetails", selectedSku.b.optString("price") + "");
                                priceText.setText(selectedSku.b.optString("price") + "for Lifetime");
                            }
                        }
                    };
                    BillingClientImpl client = (BillingClientImpl) billingClient;
                    BillingResult queryResult;
                    // Same ordered checks as acknowledgement. An error result is passed with a
                    // null list to the listener at the end, which hides the overlay without
                    // setting a price.
                    if (!client.isReady()) {
                        queryResult = BillingResults.SERVICE_DISCONNECTED;
                    } else if (TextUtils.isEmpty("inapp")) {
                        BillingHelper.logWarn("BillingClient", "Please fix the input params. SKU type can't be empty.");
                        queryResult = BillingResults.EMPTY_SKU_TYPE;
                    } else {
                        ArrayList<SkuEntry> skuEntries = new ArrayList<>();
                        for (String sku : skuList) {
                            if (TextUtils.isEmpty(sku)) {
                                throw new IllegalArgumentException("SKU must be set.");
                            }
                            skuEntries.add(new SkuEntry(sku));
                        }
                        // A non-null value from f returns here with the listener not yet called,
                        // leaving that call to the submitted SkuDetailsQueryTask or its
                        // SkuDetailsTimeoutTask after 30000 ms.
                        if (client.f(new SkuDetailsQueryTask(client, "inapp", skuEntries, skuDetailsResponseListener), 30000L,
                                new SkuDetailsTimeoutTask(skuDetailsResponseListener)) != null) {
                            return;
                        }
                        // When f returns null, client.c() supplies the result that is reported
                        // with a null list.
                        queryResult = client.c();
                    }
                    skuDetailsResponseListener.onSkuDetailsResponse(queryResult, null);
                }
            }

            // Disconnection is ignored, and no reconnect is attempted here.
            @Override
            public void onBillingServiceDisconnected() {

            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes whichever dialog PurchaseHelper.dialog holds, not necessarily this
                // instance.
                PurchaseHelper.dialog.dismiss();
            }
        });
        tvTC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adding the custom-tabs session extra, even with a null binder, lets a browser
                // that supports custom tabs open the policy page as a tab; other browsers treat it
                // as a plain view intent.
                Intent customTabsIntent = new Intent(Intent.ACTION_VIEW);
                Bundle extras = new Bundle();
                extras.putBinder("android.support.customtabs.extra.SESSION", null);
                customTabsIntent.putExtras(extras);

                // Allows an instant app registered for the link to handle it.
                customTabsIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);

                customTabsIntent.setData(Uri.parse("https://policies.example/privacy-policy.html"));
                ContextCompat.startActivity(activity, customTabsIntent, null);
            }
        });
        // Does nothing until the price query has set selectedSku.
        btnSubscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedSku != null) {
                    // Wraps the single SKU in a list so the multi-SKU checks apply; with one
                    // element, the same-type and same-package checks below are skipped.
                    ArrayList<SkuDetails> skuDetails = new ArrayList<>();
                    skuDetails.add(selectedSku);

                    if (skuDetails.isEmpty()) {
                        throw new IllegalArgumentException("SkuDetails must be provided.");
                    }
                    boolean ok = true;
                    for (SkuDetails skuDetail : skuDetails) {
                        if (skuDetail == null) {
                            ok = false;
                        }
                    }
                    if (!ok) {
                        throw new IllegalArgumentException("SKU cannot be null.");
                    }
                    // Lists of two or more entries are compared against the first entry's type,
                    // and any mismatch throws.
                    if (skuDetails.size() > 1) {
                        String skuType = skuDetails.get(0).getType();
                        boolean ok1 = true;
                        for (int i = 0; i < skuDetails.size(); i++) {
                            if (!skuType.equals(skuDetails.get(i).getType())) {
                                ok1 = false;
                            }
                        }
                        if (!ok1) {
                            throw new IllegalArgumentException("SKUs should have the same type.");
                        }
                    }
                    // Likewise, every entry's c() value must equal the first entry's, otherwise
                    // this throws.
                    if (skuDetails.size() > 1) {
                        String packageName2 = skuDetails.get(0).c();
                        boolean ok2 = true;
                        for (int i2 = 0; i2 < skuDetails.size(); i2++) {
                            if (!packageName2.equals(skuDetails.get(i2).c())) {
                                ok2 = false;
                            }
                        }
                        if (!ok2) {
                            throw new IllegalArgumentException("All SKUs must have the same package name.");
                        }
                    }

                    // Every optional field is cleared, so the only extra parameter left is
                    // skuPackageNameSet, which is true when the SKU's c() value is non-empty.
                    BillingFlowParams result = new BillingFlowParams();
                    result.skuPackageNameSet = !skuDetails.get(0).c().isEmpty();
                    result.obfuscatedAccountId = null;
                    result.obfuscatedProfileId = null;
                    result.oldSku = null;
                    result.oldSkuPurchaseToken = null;
                    result.prorationMode = 0;
                    result.skuDetailsList = skuDetails;
                    result.vrPurchaseFlow = false;

                    // Launch the billing flow
                    BillingClientImpl client = (BillingClientImpl) billingClient;
                    // Holds oldSku, which was set to null above, so the update-support check and
                    // skusToReplace below never apply in this flow.
                    String purchaseToken = result.oldSku;
                    Activity mActivity = activity;
                    String accountId = result.obfuscatedAccountId;
                    String obfuscatedProfileId = result.obfuscatedProfileId;
                    int prorationMode = result.prorationMode;

                    // From here each unsupported case reports an error to the listener reached
                    // through client.d.g and returns without starting the flow.
                    if (!client.isReady()) {
                        ((PurchaseListenerWrapper) client.d.g).listener.onPurchasesUpdated(BillingResults.SERVICE_DISCONNECTED, null);
                        return;
                    }

                    final ArrayList<SkuDetails> skuDetailsList = new ArrayList<>();
                    skuDetailsList.addAll(result.skuDetailsList);
                    SkuDetails skuDetails2 = skuDetailsList.get(0);
                    final String skuType2 = skuDetails2.getType();
                    final String str = skuDetails2.c();
                    // A "subs" SKU is rejected when client.i is false; for an "inapp" SKU this
                    // check is skipped.
                    if (skuType2.equals("subs") && !client.i) {
                        BillingHelper.logWarn("BillingClient", "Current client doesn't support subscriptions.");
                        ((PurchaseListenerWrapper) client.d.g).listener.onPurchasesUpdated(BillingResults.SUBSCRIPTIONS_NOT_SUPPORTED, null);
                        return;
                    }

                    if (purchaseToken != null && !client.j) {
                        BillingHelper.logWarn("BillingClient", "Current client doesn't support subscriptions update.");
                        ((PurchaseListenerWrapper) client.d.g).listener.onPurchasesUpdated(BillingResults.SUBSCRIPTIONS_UPDATE_NOT_SUPPORTED, null);
                        return;
                    }


                    // Example: a non-empty c() value sets skuPackageNameSet, which makes
                    // hasExtraParams true; a client with l false then stops with
                    // EXTRA_PARAMS_NOT_SUPPORTED.
                    boolean hasExtraParams = false;
                    if (result.vrPurchaseFlow || accountId != null || obfuscatedProfileId != null || prorationMode != 0 || result.skuPackageNameSet) {
                        hasExtraParams = true;
                    }

                    if (hasExtraParams && !client.l) {
                        BillingHelper.logWarn("BillingClient", "Current client doesn't support extra params for buy intent.");
                        ((PurchaseListenerWrapper) client.d.g).listener.onPurchasesUpdated(BillingResults.EXTRA_PARAMS_NOT_SUPPORTED, null);
                        return;
                    }

                    if (skuDetailsList.size() > 1 && !client.o) {
                        BillingHelper.logWarn("BillingClient", "Current client doesn't support multi-item purchases.");
                        ((PurchaseListenerWrapper) client.d.g).listener.onPurchasesUpdated(BillingResults.MULTI_ITEM_NOT_SUPPORTED, null);
                        return;
                    }

                    // Builds a label from each SkuDetails' string form, joined by ", "; it is used
                    // only in log messages.
                    String sku = "";
                    for (int i = 0; i < skuDetailsList.size(); i++) {
                        sku = sku + skuDetailsList.get(i);
                        if (i < skuDetailsList.size() - 1) {
                            sku += ", ";
                        }
                    }

                    BillingHelper.logVerbose("BillingClient", "Constructing buy intent for " + sku + ", item type: " + skuType2);
                    Callable callable;
                    // With client.l true the buy intent carries a Bundle of extras; otherwise a
                    // plain BillingTask is chosen according to whether an old SKU exists.
                    if (client.l) {
                        boolean enablePendingPurchases = client.m;
                        boolean enableServiceFallback = client.q;
                        String str5 = client.b;
                        Bundle result2 = new Bundle();
                        // The library version key is always present; each other key is added only
                        // when its value is set.
                        result2.putString("playBillingLibraryVersion", str5);
                        if (prorationMode != 0) {
                            result2.putInt("prorationMode", prorationMode);
                        }
                        if (!TextUtils.isEmpty(accountId)) {
                            result2.putString("accountId", accountId);
                        }
                        if (!TextUtils.isEmpty(obfuscatedProfileId)) {
                            result2.putString("obfuscatedProfileId", obfuscatedProfileId);
                        }
                        if (result.vrPurchaseFlow) {
                            result2.putBoolean("vr", true);
                        }
                        if (!TextUtils.isEmpty(purchaseToken)) {
                            result2.putStringArrayList("skusToReplace", new ArrayList<>(Arrays.asList(purchaseToken)));
                        }
                        if (!TextUtils.isEmpty(result.oldSkuPurchaseToken)) {
                            result2.putString("oldSkuPurchaseToken", result.oldSkuPurchaseToken);
                        }
                        if (!TextUtils.isEmpty(null)) {
                            result2.putString("oldSkuPurchaseId", null);
                        }
                        if (!TextUtils.isEmpty(null)) {
                            result2.putString("paymentsSessionData", null);
                        }
                        // The enablePendingPurchases key is added only when both client.m and
                        // client.q are true.
                        if (enablePendingPurchases && enableServiceFallback) {
                            result2.putBoolean("enablePendingPurchases", true);
                        }
                        // The three offer lists get one entry per SKU, with an empty string or 0
                        // when the value is absent, so they stay index-aligned with
                        // skuDetailsList. skuDetailsTokens gets only non-empty tokens. Each
                        // contains flag decides whether its list is sent.
                        ArrayList<String> skuDetailsTokens = new ArrayList<>();
                        ArrayList<String> skuOfferIdTokenList = new ArrayList<>();
                        ArrayList<String> skuOfferIdList = new ArrayList<>();
                        ArrayList<Integer> skuOfferTypeList = new ArrayList<>();
                        boolean containsTokens = false;
                        boolean containsIds = false;
                        boolean containsOfferTypes = false;
                        int size = skuDetailsList.size();
                        for (int i3 = 0; i3 < size; i3++) {
                            SkuDetails skuDetails3 = skuDetailsList.get(i3);
                            if (!skuDetails3.b.optString("skuDetailsToken").isEmpty()) {
                                skuDetailsTokens.add(skuDetails3.b.optString("skuDetailsToken"));
                            }
                            String originalJson = skuDetails3.a;
                            String offerIdToken = "";
                            // The offer id token is parsed from skuDetails3.a as JSON; a parse
                            // failure leaves it as the empty string.
                            try {
                                offerIdToken = new JSONObject(originalJson).optString("offer_id_token");
                            } catch (JSONException e) {}
                            String offerId = skuDetails3.b.optString("offer_id");
                            int offerType = skuDetails3.b.optInt("offer_type");

                            skuOfferIdTokenList.add(offerIdToken);
                            containsTokens |= !TextUtils.isEmpty(offerIdToken);
                            skuOfferIdList.add(offerId);
                            containsIds |= !TextUtils.isEmpty(offerId);
                            skuOfferTypeList.add(offerType);
                            containsOfferTypes |= offerType != 0;
                        }
                        if (!skuDetailsTokens.isEmpty()) {
                            result2.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                        }
                        // Offer tokens need client.o; without it the flow stops with
                        // OFFER_TOKEN_NOT_SUPPORTED before any intent is built.
                        if (containsTokens) {
                            if (!client.o) {
                                ((PurchaseListenerWrapper) client.d.g).listener.onPurchasesUpdated(BillingResults.OFFER_TOKEN_NOT_SUPPORTED, null);
                                return;
                            }
                            result2.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", skuOfferIdTokenList);
                        }
                        if (containsIds) {
                            result2.putStringArrayList("SKU_OFFER_ID_LIST", skuOfferIdList);
                        }
                        if (containsOfferTypes) {
                            result2.putIntegerArrayList("SKU_OFFER_TYPE_LIST", skuOfferTypeList);
                        }
                        if (!TextUtils.isEmpty(skuDetails2.c())) {
                            result2.putString("skuPackageName", skuDetails2.c());
                        }
                        if (!TextUtils.isEmpty(null)) {
                            result2.putString("accountName", null);
                        }
                        // SKUs after the first are sent as additionalSkus; with the single SKU
                        // used here this list is not added.
                        if (skuDetailsList.size() > 1) {
                            ArrayList<String> skusList = new ArrayList<>(skuDetailsList.size() - 1);
                            for (int i4 = 1; i4 < skuDetailsList.size(); i4++) {
                                skusList.add(skuDetailsList.get(i4).getSku());
                            }
                            result2.putStringArrayList("additionalSkus", skusList);
                        }
                        // When the launching activity's intent names a PROXY_PACKAGE, that
                        // package's version name is added too, or "package not found" if it is not
                        // installed.
                        if (!TextUtils.isEmpty(mActivity.getIntent().getStringExtra("PROXY_PACKAGE"))) {
                            String proxyPackageName = mActivity.getIntent().getStringExtra("PROXY_PACKAGE");
                            result2.putString("proxyPackage", proxyPackageName);
                            try {
                                result2.putString("proxyPackageVersion", client.e.getPackageManager().getPackageInfo(proxyPackageName, 0).versionName);
                            } catch (PackageManager.NameNotFoundException e2) {
                                result2.putString("proxyPackageVersion", "package not found");
                            }
                        }
                        // The first matching rule sets the flag value: 15 when client.p is true
                        // and the SKU's c() value is non-empty, else 9 when client.m is true, else
                        // 7 for a VR flow, else 6. For example, p false and m true gives 9.
                        int billingFlags = 6;
                        if (client.p && !TextUtils.isEmpty(str)) {
                            billingFlags = 15;
                        } else if (client.m) {
                            billingFlags = 9;
                        } else if (result.vrPurchaseFlow) {
                            billingFlags = 7;
                        }

                        callable = new BuyIntentTask(client, billingFlags, skuDetails2, skuType2, result, result2);
                    } else {
                        // A non-null old SKU would select the replacement constructor; here it is
                        // always null, so the form taking the SKU and its type is used.
                        callable = purchaseToken != null ? new BillingTask(client, result, skuDetails2) : new BillingTask(client, skuDetails2, skuType2);
                    }

                    // Waits in the click handler for up to 5000 ms. If f returns null, future.get
                    // throws a NullPointerException, which the generic catch reports as
                    // SERVICE_DISCONNECTED.
                    Future future = client.f(callable, 5000L, null);
                    try {
                        Bundle buyIntentBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                        // A nonzero code from the bundle is wrapped in a BillingResult and passed
                        // to client.e rather than the listener, and the flow stops.
                        int responseCode = BillingHelper.getResponseCode(buyIntentBundle, "BillingClient");
                        BillingHelper.getDebugMessage(buyIntentBundle, "BillingClient");
                        if (responseCode != 0) {
                            BillingHelper.logWarn("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                            BillingResult errorResult = new BillingResult();
                            errorResult.responseCode = responseCode;
                            client.e(errorResult);
                            return;
                        }
                        // On a 0 code, the PendingIntent under BUY_INTENT is handed to
                        // ProxyBillingActivity, which the host activity starts.
                        Intent intent = new Intent(mActivity, ProxyBillingActivity.class);
                        intent.putExtra("BUY_INTENT", (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT"));
                        mActivity.startActivity(intent);
                    } catch (TimeoutException | CancellationException e3) {
                        BillingHelper.logWarn("BillingClient", "Time out while launching billing flow: ; for sku: " + sku + "; try to reconnect");
                        ((PurchaseListenerWrapper) client.d.g).listener.onPurchasesUpdated(BillingResults.TIMEOUT, null);
                    } catch (Exception e4) {
                        BillingHelper.logWarn("BillingClient", "Exception while launching billing flow: ; for sku: " + sku + "; try to reconnect");
                        ((PurchaseListenerWrapper) client.d.g).listener.onPurchasesUpdated(BillingResults.SERVICE_DISCONNECTED, null);
                    }
                }
            }
        });
    }
}
