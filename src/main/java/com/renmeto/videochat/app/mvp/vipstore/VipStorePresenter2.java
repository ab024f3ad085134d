/*
 * Runs the VIP store's purchase logic between a VipStoreView, which must also be an Activity, and
 * the shared PrimeHelper and CurrentUserHelper singletons. onCreate loads the current user and
 * only then registers as a PrimeListener, and onDestroy unregisters. purchaseProduct turns the
 * store parameters into a JSON payload and hands it with the product to the purchase flow. Its
 * callback then either refreshes the user and reports success or shows the subscription state with
 * a scaled price. Each callback returns early when isActivityGone, so no view method runs on a
 * null view or an invalid activity.
 */
package com.renmeto.videochat.app.mvp.vipstore;

import android.app.Activity;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.BackendStoreParamsBean;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.helper.CurrentUserHelper;
import com.renmeto.videochat.app.helper.prime.PrimeHelper;
import com.renmeto.videochat.app.helper.prime.PrimeListener;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.app.util.StringUtils;

import callback.PurchaseCallback;
import callback.UserCallbacks;

import store.product.PrimeProduct;
import store.product.SubsPayInfo;

import com.google.gson.Gson;

import java.text.DecimalFormat;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VipStorePresenter2 implements VipStorePresenter, PrimeListener {

  private Logger logger = LoggerFactory.getLogger(getClass());
  private VipStoreView view;
  /**
   * Stays null until a load returns a non-null user, and is replaced on each later refresh.
   */
  private OldUser currentUser;

  public VipStorePresenter2(VipStoreView v) {
    this.view = v;
  }

  // Divides the number found in the price text and puts it back with one decimal.
  private String scalePriceText(String priceText, int divider) {
    // Commas are stripped first so a grouped figure such as 1,200.00 is read as one number rather
    // than being cut at the comma.
    if (priceText != null && priceText.length() > 0 && priceText.contains(",")) {
      priceText = priceText.replace(",", "");
    }
    if (priceText != null && priceText.length() > 0) {
      String priceNumStr = StringUtils.extractNumber(priceText);
      // Example: if the extracted number is 59.99 and divider is 12, then 59.99 / 12 = 4.999,
      // which the 0.0 pattern rounds to 5.0 and writes back in place of 59.99; null, empty or
      // non-numeric text gives an empty string.
      if (StringUtils.isFloat(priceNumStr)) {
        float priceNum = Float.parseFloat(priceNumStr);
        float priceScaled = priceNum / divider;
        DecimalFormat df = new DecimalFormat("0.0");
        return priceText.replace(priceNumStr, df.format(priceScaled));
      }
    }
    return "";
  }

  @Override
  public void onCreate() {
    CurrentUserHelper.getInstance()
        .get(
            new UserCallbacks.UserCallback() {
              @Override
              public void onUserLoaded(OldUser user) {
                // With a null user the presenter is never registered, so it gets no PrimeHelper
                // events for this screen.
                if (user == null) {
                  return;
                }
                currentUser = user;
                PrimeHelper.getInstance().addListener(VipStorePresenter2.this);
              }
            });
  }

  @Override
  public void onStart() {}

  @Override
  public void onDestroy() {
    PrimeHelper.getInstance().removeListener(this);
  }

  public void refreshCurrentUser() {
    CurrentUserHelper.getInstance()
        .get(
            new UserCallbacks.UserCallback() {
              @Override
              public void onUserLoaded(OldUser user) {
                if (user != null) {
                  currentUser = user;
                  // The field is updated even after the screen is gone; only the view call is
                  // skipped.
                  if (!isActivityGone()) {
                    view.updateUserInfo(currentUser);
                  }
                }
              }
            });
  }

  @Override
  public void startPurchase() {
    PrimeHelper.getInstance()
        .restorePurchases(
            new PurchaseCallback() {
              @Override
              public void onSuccess() {
                if (isActivityGone()) {
                  return;
                }
                refreshCurrentUser();
                view.onPurchaseFailed();
              }

              @Override
              public void onError(String msg) {
                if (isActivityGone()) {
                  return;
                }
                view.hideLoading();
              }
            });
  }

  @Override
  public void purchaseProduct(
      final String productId, final PrimeProduct product, String storeEnterArg) {
    // store_enter carries the product id while from carries the caller's entry argument; the JSON
    // string becomes the purchase payload.
    BackendStoreParamsBean backendStoreParamsBean = new BackendStoreParamsBean();
    backendStoreParamsBean.setFrom(storeEnterArg);
    backendStoreParamsBean.setRecharge_reason("vip");
    backendStoreParamsBean.setStore_type("vip_page");
    backendStoreParamsBean.setStore_enter(productId);
    Gson parser = new Gson();
    String queryParameter = parser.toJson(backendStoreParamsBean);
    String payload = queryParameter;
    logger.debug("StartStoreActivityUtils params : {}", payload);
    SubsPayInfo payInfo =
        new SubsPayInfo(product, "vip_page", productId, payload);
    payInfo.setStoreType("vip_page");
    // The cast requires the view to be an Activity; any other VipStoreView fails with
    // ClassCastException here and in isActivityGone.
    PrimeHelper.getInstance()
        .launchPurchaseFlow(
            (Activity) view,
            payInfo,
            new PurchaseCallback() {
              @Override
              public void onSuccess() {
                if (isActivityGone()) {
                  return;
                }
                refreshCurrentUser();
                CurrentUserHelper.getInstance().refresh();
                StringBuffer strSuccess = new StringBuffer();
                String priceStr = scalePriceText(product.getFormattedPrice(), product.getPeriod());
                strSuccess.append(ResourceUtils.getString(R.string.purchase_success, priceStr));
                // The view receives the product's day count as a string, after both user refreshes
                // have been started.
                view.onPurchaseSuccess(String.valueOf(product.getDays()));
              }

              @Override
              public void onError(String msg) {
                // Logging comes before the gone check, so errors are recorded even after the
                // screen has closed.
                logger.debug("launchPurchaseFlow onError:{}", msg);
                if (isActivityGone()) {
                  return;
                }
                // The error path scales the store price, not the formatted price, by the product
                // period.
                String priceStr = scalePriceText(product.getStorePrice(), product.getPeriod());
                view.showSubscriptionState(priceStr, msg);
              }
            });
  }

  public boolean isActivityGone() {
    // The null check comes first, so the cast never runs on a null view.
    return view == null || ActivityNavigator.isActivityInvalid((Activity) view);
  }
}
