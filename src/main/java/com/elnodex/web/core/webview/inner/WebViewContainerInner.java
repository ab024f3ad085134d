/*
 * Configures a WebView for the framework's pages and is the base for the touch-handling container.
 * Construction first removes three named script interfaces by reflection, then enables DOM
 * storage, database and JavaScript and turns off caching. Names passed to addJavascriptInterface
 * are recorded so that destroy can remove each one before the view is torn down. callHfJs turns a
 * message into a hfWeb.hfCall script and hands it to evaluateJs, which runs it later on the view's
 * thread.
 */
package com.elnodex.web.core.webview.inner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import app.jsparams.JsCallMessage;

import app.webview.UrlLoader;

import logger.HfLogger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

import com.google.gson.Gson;

/**
 * 框架WebView包装类内部版本
 * 承担核心功能的封装
 * (请勿在本类写其他业务逻辑和方法)
 */
public class WebViewContainerInner extends WebView implements UrlLoader {

    final static String TAG = "WebViewContainerInner";
    private final ArrayList<String> jsInterfaceNames = new ArrayList<>();

    public WebViewContainerInner(@NonNull Context context) {
        super(context);
        initSettings();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initSettings() {
        removeDefaultJsInterfaces();

        WebSettings webSetting = getSettings();
        webSetting.setDomStorageEnabled(true);
        webSetting.setDatabaseEnabled(true);// 开启Database supports
        webSetting.setJavaScriptEnabled(true);// 开启JS支持
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);

    }

    /**
     * 将某个js接口对象移除掉
     */
    private void removeJsInterface(String interfaceName) {
        try {
            Class<?>[] parameterTypes = new Class[]{String.class};
            // Looks the method up on WebView by reflection. Any of the caught failures is printed
            // and leaves that interface in place.
            Method mMethod = WebView.class.getDeclaredMethod("removeJavascriptInterface", parameterTypes);
            mMethod.setAccessible(true);
            mMethod.invoke(this, interfaceName);
        } catch (NoSuchMethodException | IllegalArgumentException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * 将默认的一些js接口对象移除
     */
    private void removeDefaultJsInterfaces() {
        // Each name has its own try, so an unexpected runtime exception for one name still lets
        // the others be removed.
        try {
            removeJsInterface("searchBoxJavaBridge_");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            removeJsInterface("accessibility");

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            removeJsInterface("accessibilityTraversal");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @SuppressLint("JavascriptInterface")
    @Override
    public void addJavascriptInterface(Object object, String name) {
        super.addJavascriptInterface(object, name);
        // Adding the same name again replaces the object in the WebView but keeps one entry here,
        // so destroy removes each name once.
        if (!jsInterfaceNames.contains(name)) {
            jsInterfaceNames.add(name);
        }
    }


    // 在主线程执行js
    public void evaluateJs(String pS) {
        WebViewContainerInner webView = this;
        // post defers the work to the view's message queue, and the empty check runs there, so
        // null or empty input evaluates nothing. For "foo()" the evaluated string is
        // "javascript:window.foo()".
        WebViewContainerInner.this.post(() -> {
            if (!TextUtils.isEmpty(pS)) {
                webView.evaluateJavascript("javascript:window." + pS, new EvaluateCallback(webView));
            }
        });
    }

    /**
     * 帮助我们发js指令给前端
     */
    public void callHfJs(JsCallMessage msg) {
        // The JSON is spliced in as a script literal and turned back into a string in the page.
        // For JSON {"a":1}, evaluateJs finally runs
        // javascript:window.hfWeb.hfCall(JSON.stringify({"a":1})).
        Gson gsonParser = new Gson();
        // 获取json格式的字符串
        String message = gsonParser.toJson(msg);
        // 生成HFWeb框架JS代码
        String hfJs = "hfWeb.hfCall(JSON.stringify(" + message + "))";
        HfLogger.i(TAG, "hfCallJs : " + hfJs);
        evaluateJs(hfJs);
    }

    @Override
    public void destroy() {

        // Removal must come before super.destroy, since a destroyed WebView accepts no further
        // calls.
        for (String jsInterfaceName : jsInterfaceNames) {
            removeJavascriptInterface(jsInterfaceName);
        }
        super.destroy();
    }
}
