/*
 * Shows a deployment dialog's web page in the container's WebView and lets that page call back
 * into the app through a JavaScript bridge. show loads data.link only when it is non-empty, after
 * setupWebView has configured the WebView, registered JsBridge under jsInterfaceName and installed
 * a URL-routing client. hide removes the bridge again. The client sends mailto, market, renmeto
 * and off-host http(s) links to native handlers and lets same-host links load in place. Bridge
 * methods run on WebView's bridge thread, so some post to ThreadExecutor.runOnUiThread before
 * touching UI or the listener; results flow to the DialogActionListener, follow, user-lookup and
 * billing callbacks.
 */
package com.renmeto.videochat.app.widget.dialog.commdialog

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.content.Intent
import android.net.MailTo
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView

import androidx.fragment.app.FragmentActivity

import app.analytics.EventTracker
import app.calldialog.PcHelper
import app.config.GiftSelection
import webbridge.FileHelper

import com.renmeto.videochat.app.AppConstants
import com.renmeto.videochat.app.UserRepository
import com.renmeto.videochat.app.data.BackendStoreParamsBean
import com.renmeto.videochat.app.data.OldUser
import com.renmeto.videochat.app.data.PayInfo
import com.renmeto.videochat.app.data.ProductDetailsWrapper
import com.renmeto.videochat.app.data.PurchaseResult
import com.renmeto.videochat.app.data.user.User
import com.renmeto.videochat.app.helper.CurrentUserHelper
import com.renmeto.videochat.app.helper.billing.BillingManager
import com.renmeto.videochat.app.helper.billing.ResultCallback as RequestCallback
import com.renmeto.videochat.app.mvp.common.BaseActivity
import com.renmeto.videochat.app.mvp.common.BaseTwoPInviteActivity
import com.renmeto.videochat.app.util.ActivityNavigator
import com.renmeto.videochat.app.util.JsonUtil
import com.renmeto.videochat.app.util.ScreenUtils
import com.renmeto.videochat.app.util.ThreadExecutor
import com.renmeto.videochat.databinding.DialogDeploymentWebLayoutBinding
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient

import callback.FetchCallback
import callback.ResultCallback
import callback.UserCallbacks

import app.follow.FollowActionManager

import org.greenrobot.eventbus.EventBus
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * 网页请求
 */
internal class DeploymentWebDialog(
	private val activity: FragmentActivity,
	private val container: ViewGroup,
	private val data: BasicDeploymentDialogMessage,
	private val listener: DialogActionListener?,
) : ContentStyle {
	
	val logger: Logger = LoggerFactory.getLogger(DeploymentWebDialog::class.java)
	/**
	 * Binds lazily to the container, so the container must already hold the layout's views; the
	 * first access comes from show through setupWebView.
	 */
	val binding: DialogDeploymentWebLayoutBinding by lazy { createBinding() }
	/**
	 * Set only by the page, through openwebView.
	 */
	private var webOpened = false
	
	private fun createBinding(): DialogDeploymentWebLayoutBinding {
		return DialogDeploymentWebLayoutBinding.bind(container)
	}
	
	/**
	 * Returning true from onShowFileChooser tells WebView the request is handled, so no default
	 * picker appears; here the request is only logged.
	 */
	private val chromeClient = object : WebChromeClient() {
		override fun onShowFileChooser(
			webView: WebView,
			filePathCallback: ValueCallback<Array<Uri>>,
			fileChooserParams: FileChooserParams
		): Boolean {
			logger.debug("onShowFileChooser：()")
			return true
		}
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	private fun setupWebView() {
		// This is a static switch, so it applies to every WebView in the process, not just this
		// one.
		WebView.setWebContentsDebuggingEnabled(false)
		val webView = binding.webView
		val params = webView.layoutParams
		// Sizes the WebView to the full screen, whatever the container's own size is.
		params.width = ScreenUtils.getScreenWidth()
		params.height = ScreenUtils.getScreenHeight()
		
		webView.layoutParams = params
		webView.setInitialScale(25)
		webView.setBackgroundColor(0)
		webView.setBackgroundColor(Color.TRANSPARENT)
		val settings = webView.settings
		// The LOAD_DEFAULT assignment further down overrides this one, so pages follow normal
		// cache rules.
		settings.cacheMode = WebSettings.LOAD_NO_CACHE // 设置 缓存模式
		settings.javaScriptEnabled = true
		settings.domStorageEnabled = true //是否存储html文档到本地
		settings.databaseEnabled = true //启用数据库存储
		settings.allowFileAccess = true //是否支持本地手机File协议访问
		settings.cacheMode = WebSettings.LOAD_DEFAULT
		settings.setSupportZoom(true)
		settings.defaultTextEncodingName = "UTF-8"
		//设置允许打开新窗口
		settings.javaScriptCanOpenWindowsAutomatically = true
		
		//结合使用
		settings.useWideViewPort = true //将图片调整到适合webView的大小
		settings.builtInZoomControls = false
		settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN //支持内容重新布局
		settings.setLoadWithOverviewMode(true) // 缩放至屏幕的大小

		webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
		// Pages reach the bridge as nativeClient, and only methods marked @JavascriptInterface are
		// visible to them.
		webView.addJavascriptInterface(JsBridge(), jsInterfaceName)
		// Installed through NBSWebLoadInstrument so page loads are instrumented; the link routing
		// itself lives in shouldOverrideUrlLoading.
		NBSWebLoadInstrument.setWebViewClient(webView, object : NBSWebViewClient() {
			override fun onPageFinished(view: WebView, url: String) {
				logger.debug("onPageFinished：{}", url)
				super.onPageFinished(view, url)
			}
			
			override fun onPageStarted(view: WebView, url: String, bitmap: Bitmap?) {
				logger.debug("onPageStarted：{}", url)
				super.onPageStarted(view, url, bitmap)
			}
			
			// Returns true when the app takes the URL, and false to let the WebView load it
			// itself.
			override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
				logger.debug("shouldOverrideUrlLoading：{}", url)
				// Builds a send intent from the mailto parts; CC is wrapped in an array only when
				// present. If no app can take the intent, the exception goes to Crashlytics, and
				// the page is reloaded either way.
				if (url.startsWith("mailto:")) {
					val mailTo = MailTo.parse(url)
					val mailIntent = Intent(Intent.ACTION_SEND)
					mailIntent.type = "message/rfc822"
					mailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(mailTo.to))
					mailIntent.putExtra(Intent.EXTRA_SUBJECT, mailTo.subject)
					mailIntent.putExtra(Intent.EXTRA_CC, mailTo.cc?.let { arrayOf(it) })
					mailIntent.putExtra(Intent.EXTRA_TEXT, mailTo.body)
					try {
						activity.startActivity(mailIntent)
					} catch (e: Exception) {
						FirebaseCrashlytics.getInstance().recordException(e)
					}
					view.reload()
					return true
				}
				
				// The URL is consumed even when the activity is finishing and nothing is opened.
				if (url.startsWith("market://")) {
					if (activity != null && !activity.isFinishing) {
						ActivityNavigator.openUrl(activity, url)
					}
					return true
				}

				// The deep link is handled only when the host is a BaseTwoPInviteActivity;
				// otherwise it is still consumed, so the WebView never tries to load it.
				if (url.startsWith("renmeto://")) {
					if (activity is BaseTwoPInviteActivity) {
						(activity as BaseTwoPInviteActivity).handleDeepLink(url)
					}
					return true
				}
				
				if (url.startsWith("http://") || url.startsWith("https://")) {
					val linkHost = Uri.parse(data.link).host
					if (!Uri.parse(url).host.equals(linkHost, ignoreCase = true)) {
						try {
							activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
						} catch (e: Exception) {
							FirebaseCrashlytics.getInstance().recordException(e)
						}
						return true
					}
				}
				
				// Other schemes and same-host links load inside the WebView.
				return false
			}
		})
		webView.webChromeClient = chromeClient
	}
	
	override fun show() {
		val url = data.link
		// An empty link skips setup as well, so the WebView stays unconfigured and blank.
		if (url.isNullOrEmpty()) {
			return
		}
		
		setupWebView()
		NBSWebLoadInstrument.loadUrl(binding.webView, url)
	}
	
	override fun hide() {
		// Only removes the bridge; the WebView is neither stopped nor destroyed here.
		binding.webView.removeJavascriptInterface(jsInterfaceName)
	}
	
	/**
	 * This is initialized during construction, so it is set before show or hide run, even though
	 * it is declared below them.
	 */
	private val jsInterfaceName = "nativeClient"
	
	// JS通信接口
	inner class JsBridge : FileHelper() {
		
		@JavascriptInterface
		fun PcCall(girlUid: String, source: String) {
			logger.debug("PcCall():girlUid = {}, source = {}", girlUid, source)
			// The source argument is only logged; the PC source is built from data.id instead.
			sendPcCall(girlUid, source)
		}
		
		private fun sendPcCall(girlUid: String, source: String) {
			try {
				// For data.id 12 this gives "general_popup_id_12".
				val pcSource = "general_popup_id_" + data.id
				
				// A non-numeric uid, or a current activity that is not a BaseActivity, throws
				// here; the catch below records it to Crashlytics.
				val girlUid = girlUid.toLong()
				val activity = ActivityNavigator.getCurrentActivity() as BaseActivity
				UserRepository.getInstance().getUser(
					girlUid,
					object : RequestCallback<User?> {
						// A null user shows nothing, and lookup errors are ignored.
						override fun onResult(user: User?) {
							if (user != null) {
								val storeChannel = AppConstants.StoreChannel.h5_activity
								PcHelper.newBuilder(user)
									.setAge(33)
									.setStoreChannel(storeChannel)
									.setPcSource(pcSource)
									.setStoreSource(storeChannel.tag)
									.build()
									.show(activity)
							}
						}
						
						override fun onError(error: Throwable) {
						}
					})
			} catch (e: Exception) {
				FirebaseCrashlytics.getInstance().recordException(e)
			}
		}
		
		@JavascriptInterface
		fun closeBrowser() {
			// closeBrowser and closeBrower do the same thing, so the page may call either name.
			ThreadExecutor.runOnUiThread {
				listener?.onClose()
			}
		}
		
		@JavascriptInterface
		fun closeBrower() {
			ThreadExecutor.runOnUiThread {
				listener?.onClose()
			}
		}
		
		@JavascriptInterface
		fun showGiftPage(uid: String, isVideo: Boolean, source: String?) {
			// Posted to the UI thread because the gift dialog is opened from here.
			ThreadExecutor.runOnUiThread {
				openGiftPage(uid, isVideo, source)
			}
		}
		
		private fun openGiftPage(uid: String, isVideo: Boolean, source: String?) {
			val activity = ActivityNavigator.getCurrentActivity()
			// The dialog opens only when a current activity exists and is not finishing.
			if (null != activity && !activity.isFinishing) {
				ActivityNavigator.openGiftDialog(activity, uid.toLong(), isVideo, source)
			}
		}
		
		@JavascriptInterface
		fun followUser(targetUid: String, isPop: Boolean, source: String) {
			// The analytics event carries the source and the receiver_id of the user being
			// followed.
			val map: MutableMap<String, String> = HashMap()
			map["source"] = source
			map["receiver_id"] = targetUid
			EventTracker.logEventMapped("FOLLOW_BUTTON_CLICK", map)
			
			FollowActionManager.getInstance()
				.follow(targetUid.toLong(), null) {
					// The page is notified only after the follow action reports back.
					notifyFollowSuccess(binding, isPop)
				}
		}
		
		private fun notifyFollowSuccess(binding: DialogDeploymentWebLayoutBinding?, isPop: Boolean) {
			if (binding != null && binding.webView != null) {
				if (isPop) {
					// The page's followUserSuccess function runs only when isPop is true;
					// otherwise the page gets no signal.
					binding.webView.loadUrl("javascript:followUserSuccess()")
				}
			}
		}
		
		/**
		 * native页面toNativeUrl加载
		 */
		@JavascriptInterface
		override fun toNativeUrl(url: String) {
			logger.debug("toNativeUrl:{}", url)
			// Posted to the UI thread because the listener may change views.
			ThreadExecutor.runOnUiThread {
				handleNativeUrl(url, this@DeploymentWebDialog)
			}
		}
		
		private fun handleNativeUrl(url: String, dialog: DeploymentWebDialog) {
			if (!TextUtils.isEmpty(url)) {
				try {
					// The url argument is parsed as JSON into a BasicDeploymentBtnBean and passed
					// on as a click on button index 0. Parse failures go to Crashlytics and the
					// log, and no click is sent.
					val data = JsonUtil.fromJson(url, BasicDeploymentBtnBean::class.java)
					dialog.listener?.onButtonClick(data, 0)
				} catch (e: Exception) {
					FirebaseCrashlytics.getInstance().recordException(e)
					dialog.logger.error("web toNativeUrl e = ${e.localizedMessage}")
				}
			}
		}
		
		@JavascriptInterface
		fun openwebView(isOpen: Boolean) {
			logger.debug("openwebView :{}", isOpen)
			// Qualified with this@DeploymentWebDialog to write the outer dialog's flag.
			this@DeploymentWebDialog.webOpened = isOpen
		}
		
		@JavascriptInterface
		fun launchGoogleBuy(source: String, productId: String) {
			logger.debug("launchGoogleBuy :{}", productId)
			try {
				// Purchase chain: product details for productId lead to a PayInfo, the PayInfo to
				// a purchase from the current activity, and the purchase result to an update of
				// the cached user and a GiftSelection event.
				BillingManager.getInstance().queryProductDetails(
					false, object : FetchCallback<List<ProductDetailsWrapper>?> {
						override fun onFetched(productDetailsWrappers: List<ProductDetailsWrapper>?) {
							if (!productDetailsWrappers.isNullOrEmpty()) {
								// Only the first returned product is bought; any others are
								// ignored.
								val productDetailsWrapper = productDetailsWrappers[0]
								productDetailsWrapper?.let {
									val payInfo = PayInfo()
									payInfo.productDetailsWrapper = productDetailsWrapper
									payInfo.productId = productDetailsWrapper.productId
									payInfo.setStoreChannelStr(source)
									// The backend store params carry source as their from value,
									// serialized to JSON.
									val storeParams = BackendStoreParamsBean().apply { setFrom(source) }
									payInfo.setBackendStoreSourceParams(JsonUtil.toJson(storeParams))
									
									BillingManager.getInstance().purchase(
										ActivityNavigator.getCurrentActivity(),
										payInfo, object : ResultCallback<PurchaseResult?> {
											override fun onFinished(result: PurchaseResult?) {
												// A null result ends the chain without updating the
												// user.
												if (result != null) {
													CurrentUserHelper.getInstance().get(object : UserCallbacks.UserCallback() {
														override fun onUserLoaded(user: OldUser) {
															// The cached user's money is replaced with
															// result.money and saved back through
															// CurrentUserHelper.
															user.setMoney(result.money)
															CurrentUserHelper.getInstance().set(
																user,
																ResultCallback.UserSaveCallback()
															)
															
															// The GiftSelection built from result.money is
															// posted through EventBus for any subscribers.
															val gs = GiftSelection()
															gs.setGiftId(result.money)
															gs.isSelected = true
															EventBus.getDefault().post(gs)
														}
													})
												}
											}
											
											override fun onError(error: String) {
												Log.e(
													"BasicDeploymentDialog",
													"GoogleBuy -> buy :error" + error
												)
											}
										})
								}
							}
						}
						
						override fun onError(error: String) {
							Log.e("BasicDeploymentDialog", "GoogleBuy -> querySkuDetails :error" + error)
						}
					}, productId
				)
			} catch (e: Exception) {
				// Catches only what is thrown while starting the query; failures inside the
				// callbacks go to their onError methods.
				FirebaseCrashlytics.getInstance().recordException(e)
			}
		}
	}
}
