/*
 * Loads subscription plans and starts purchases for the plan picker. onCreate queries details at
 * once when isLoginBillingClient() is true, and it also registers a BillingCallbackListener, which
 * calls querySubscriptionDetails once setup reports code 0. Results reach the view through onFlush
 * mode 0. purchaseSubscription checks subscription support before launching the purchase flow, and
 * onResume and onPause start and stop the view's shimmer.
 */
package com.mobile.launcher;

import android.content.Intent;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

public class BillingPresenter extends BasePresenter2<PlanPickerView, LauncherApplication> {
    public BillingPresenter(BaseActivity4 activity) {
        super(activity);
    }

    @Override
    public void onCreate() {
        if(appManager.isLoginBillingClient()) {
            querySubscriptionDetails();
        }
        // The registered listener queries once the connection is set up.
        appManager.getBillingClient().a(new BillingCallbackListener(this));
    }

    // Queries the details of the subscription products.
    final void querySubscriptionDetails() {
        try {
            // The three ids are sent in this order, six-month first, together with the "subs" type
            // string.
            List<String> skuList = new ArrayList<>();

            skuList.add("launcher_sub_6_monthly");
            skuList.add("launcher_sub_3_monthly");
            skuList.add("launcher_sub_1_monthly");

            fl.zak params = fl.c();
            params.a(skuList).a("subs");
            appManager.getBillingClient().a(params.a(), this::onSkuDetailsResponse);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Passes the queried product details to the view on success.
    private void onSkuDetailsResponse(fb billingResult, List skuDetailsList) {
        // The view is updated only for a zero code and a non-null view, so a failed query leaves
        // it unchanged.
        if (billingResult.a() == 0 && view != null) {
            view.onFlush(0, skuDetailsList);
        }
    }

    // Starts the purchase flow for the given plan if subscriptions are supported.
    public void purchaseSubscription(fk selectedSubscriptionPlan) {
        // A nonzero result from the "subscriptions" check logs and returns without launching
        // anything.
        if (appManager.getBillingClient().a("subscriptions")
                .a() != 0) {
            DebugLog.log("NOT SUPPORT SUBSCRIPTIONS");
            return;
        }

        ez flowParams = ez.j()
                .a(selectedSubscriptionPlan)
                .a();

        fb responseCode = appManager.getBillingClient().a(getHostActivity(), flowParams);

        // A nonzero launch result is only printed; nothing is retried or shown to the user.
        if (responseCode.a() != 0) {
            System.out.println("BillingResult:" + responseCode.b());
        }
    }

    @Override
    public void onResume() {
        view.startShimmer();
    }

    @Override
    public void onPause() {
        view.stopShimmer();
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void handleMessage(Message msg) {

    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void receiveResult(TaskMark mark, ActionException exception, Object result) {

    }
}
