/*
 * Opens a link either in the app's own WebViewActivity or in an outside viewer. open() makes a
 * launcher that holds only the link and calls launch(). launch() picks a host activity, rewrites
 * the URL and starts the chosen screen. Most links go through buildUrl, which fills in the page
 * style and the external flag from the link's query parameters when those fields are still null.
 * launch reads both fields after that rewrite, so the rewrite has to come first.
 */
package com.renmeto.videochat.app.mvp.webview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renmeto.videochat.app.CCApplication;
import com.renmeto.videochat.app.helper.CurrentUserHelper;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.util.ApiClient2;
import com.renmeto.videochat.app.util.AppInfo;
import com.renmeto.videochat.app.util.ToastUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class WebLauncher {

  private static final Logger LOG = LoggerFactory.getLogger("WebLauncher");

  private String rawUrl;
  private WebViewActivity.PageStyle style;
  private int requestCode;
  private Activity activity;
  private Boolean external;
  private String title;
  private HashMap<String, String> headers;

  private WebLauncher(@NonNull String rawUrl) {
    this.rawUrl = rawUrl;
  }

  public static void open(String link) {
    new WebLauncher(link).launch();
  }

  /** Whether the link is on the app's own server (its host or a subdomain, or the server the API is set to). */
  static boolean isAppServer(String link) {
    // Uri.getHost returns null for a link with no host, such as a relative path, and such a link
    // never counts as the app server.
    String host = Uri.parse(link).getHost();
    // The first test is an exact, case-insensitive match against the host of the current base URL.
    // The second puts a dot in front of the lower-cased host and checks that it ends with a dot
    // plus the default host. That accepts the host itself and any subdomain, but rejects a host
    // that only ends in the same letters without a dot boundary.
    return host != null && (host.equalsIgnoreCase(Uri.parse(ApiClient2.getBaseUrl()).getHost())
        || ("." + host).toLowerCase(Locale.ROOT).endsWith("." + Uri.parse(ApiClient2.DEFAULT_BASE_URL).getHost()));
  }

  public String buildUrl(@NonNull String rawUrl, @Nullable HashMap<String, String> headers) {
    Uri parsedUrl = Uri.parse(rawUrl);
    HashMap<String, String> extraParams = new HashMap<>();
    // getQueryParameter keeps only the first value of a name that repeats, so duplicate parameters
    // shrink to a single entry.
    Set<String> queryParameterNames = parsedUrl.getQueryParameterNames();
    if (queryParameterNames != null) {
      for (String key : queryParameterNames) {
        extraParams.put(key, parsedUrl.getQueryParameter(key));
      }
    }
    if (style == null) {
      // An absent or empty actdialog, or the value "fullScreen", gives the Normal style. Any other
      // value gives Trans.
      if (TextUtils.isEmpty(extraParams.get("actdialog")) || "fullScreen".equals(extraParams
          .get("actdialog"))) {
        style = WebViewActivity.PageStyle.Normal;
      } else {
        style = WebViewActivity.PageStyle.Trans;
      }
    }
    if (external == null) {
      external = "1".equals(extraParams.get("hg_app_external"));
    }
    // The marker is removed so it is not sent on to the page. The headers merge after it, so a
    // header can override a query parameter of the same name.
    extraParams.remove("hg_app_external");
    if (headers != null) {
      extraParams.putAll(headers);
    }
    String loginToken = CurrentUserHelper.getInstance().getCurrentUserToken();
    // The token goes only to app-server links that are not opened outside the app. The lang
    // parameter below is always written and replaces any lang already in the link.
    if (!TextUtils.isEmpty(loginToken) && !external && isAppServer(rawUrl)) {
      extraParams.put("token", loginToken);
    }
    extraParams.put("lang", AppInfo.getLanguageCode());

    // clearQuery keeps the path and fragment, then every pair is appended again. Pairs with an
    // empty key or value, such as a=, are dropped. The order follows HashMap iteration, so it can
    // differ from the input.
    Uri.Builder builder = parsedUrl.buildUpon().clearQuery();
    for (Map.Entry<String, String> entry : extraParams.entrySet()) {
      if (!TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
        builder.appendQueryParameter(entry.getKey(), entry.getValue());
      }
    }
    Uri newUri = builder.build();
    return newUri.toString();
  }

  public void launch() {
    Activity activity = this.activity;
    if (activity == null) {
      // With no activity given, the app's top activity hosts the launch. The launch quietly does
      // nothing if there is none or it is no longer valid.
      activity = CCApplication.getInstance().getTopActivity();
    }
    if (activity == null || ActivityNavigator.isActivityInvalid(activity)) {
      return;
    }

    if (TextUtils.isEmpty(rawUrl)) {
      LOG.error("empty rawUrl = {}", rawUrl, new IllegalArgumentException());
      return;
    }
    String url;
    // Hash-route links skip buildUrl and get their query added by string concatenation, and only
    // when neither token= nor lang= is present already. Here style and external are not derived
    // from the link.
    if (rawUrl.contains("/#/")) {
      FirebaseCrashlytics.getInstance().recordException(new IllegalArgumentException("contain # url: " + rawUrl));
      if (!rawUrl.contains("token=") && !rawUrl.contains("lang=")) {
        url = rawUrl + "?" + (isAppServer(rawUrl) ? "token=" + CurrentUserHelper.getInstance().getCurrentUserToken() + "&" : "") + "lang=" + AppInfo.getLanguageCode();
      } else {
        url = rawUrl;
      }
    } else {
      url = buildUrl(rawUrl, headers);
    }

    // Comparing references works because buildUrl autoboxes through Boolean.valueOf, which yields
    // Boolean.TRUE. A null external also passes this test as false.
    if (Boolean.TRUE == external) {
      try {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        activity.startActivity(intent);
      } catch (Exception e) {
        LOG.error("open external error: url = {}", url, e);
        ToastUtils.showTextShort("launch failed");
      }
      return;
    }

    // The check on the prefix http also accepts https. Other schemes are reported to Crashlytics
    // and dropped.
    if(!url.startsWith("http")){
      FirebaseCrashlytics.getInstance().recordException(new IllegalArgumentException("webview不接受非http链接:" + url));
      return;
    }
    Intent intent = new Intent(activity, WebViewActivity.class);
    Bundle bundle = new Bundle();
    bundle.putString("LOAD_URL", url);
    bundle.putString("TITLE_TEXT", title);
    bundle.putSerializable("style", this.style);
    intent.putExtras(bundle);
    // A requestCode of zero or less starts the page without waiting for a result.
    if (requestCode > 0) {
      activity.startActivityForResult(intent, requestCode);
    } else {
      activity.startActivity(intent);
    }
  }

}
