/*
 * Debug screen for ad and notification testing. It opens two ad-test pages, logs the current ecpm
 * map, and shows which environment is active. Two switches and a spinner save their state under
 * "ads_test_*" keys in the default PreferenceStore; the screen reads those keys again on each
 * create to restore itself. showTestNotification keeps notificationId between clicks, so each new
 * test notification replaces the one before it. The lifecycle and input overrides only surround
 * the superclass calls with instrumentation hooks.
 */
package com.renmeto.videochat.app.mvp.setting

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.media.AudioAttributes
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import com.renmeto.videochat.R
import com.renmeto.videochat.app.helper.AppInformationHelper
import com.renmeto.videochat.app.modules.ads.AdsManager
import com.renmeto.videochat.app.mvp.common.BaseActivity
import com.renmeto.videochat.app.mvp.dispatch.NotificationDispatchActivity
import com.renmeto.videochat.app.util.JsonUtil
import com.renmeto.videochat.app.util.PreferenceStore
import com.renmeto.videochat.app.util.ResourceUtils
import com.renmeto.videochat.app.view.CustomTitleView
import com.renmeto.videochat.databinding.ActDebugTestBinding
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

import java.util.UUID

import navigation.PageNavigator

@NBSInstrumented
class DebugTestActivity : BaseActivity() {

    /**
     * Inflated lazily on first access, which is the setContentView call in onCreate, so every view
     * lookup after that uses the same binding.
     */
    private val binding: ActDebugTestBinding by lazy { ActDebugTestBinding.inflate(layoutInflater) }

    //创建通知后 记录通知id，再点应该取消之前的
    private var notificationId = 0
    /**
     * Wiring must come after setContentView, since each listener and restored value goes through
     * views inflated by the binding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        applyFullscreenInsets()
        // Both rows open test pages by string route through PageNavigator, not by an explicit
        // Intent.
        binding.relativeLayoutC.setOnClickListener {
            NBSActionInstrumentation.onClickEventEnter(it)
            PageNavigator.navigate(this, "adsTestUI")
            NBSActionInstrumentation.onClickEventExit()
        }
        binding.relativeLayoutD.setOnClickListener {
            NBSActionInstrumentation.onClickEventEnter(it)
            PageNavigator.navigate(this, "adsMAXTestUI")
            NBSActionInstrumentation.onClickEventExit()
        }
        // Only the left (back) action does anything; the right action is handled but left empty.
        binding.titleView.setOnNavigationListener(object : CustomTitleView.OnNavigationListener {

            override fun onLeftClick() {
                finish()
            }

            override fun onRightClick() {

            }
        })
        binding.relativeLayoutB.setOnClickListener {
            NBSActionInstrumentation.onClickEventEnter(it)
            showTestNotification()
            NBSActionInstrumentation.onClickEventExit()
        }

        //默认关
        val noRewardOpen = PreferenceStore.getDefaultInstance().getBooleanWithDefault("ads_test_noreward", false)
        // The saved value is applied before the listener is attached, so restoring it does not
        // trigger a write back to the preferences.
        binding.switchButtonB.isChecked = noRewardOpen //默认
        binding.switchButtonB.setOnCheckedChangeListener { buttonView, isChecked ->
            PreferenceStore.getDefaultInstance().putBoolean("ads_test_noreward", isChecked)
        }

        //默认关
        val doubleNoRewardOpen = PreferenceStore.getDefaultInstance().getBooleanWithDefault("ads_test_double_noreward", false)
        binding.switchButtonA.isChecked = doubleNoRewardOpen //默认
        binding.switchButtonA.setOnCheckedChangeListener { buttonView, isChecked ->
            PreferenceStore.getDefaultInstance().putBoolean("ads_test_double_noreward", isChecked)
        }

        //查看anythink ecpm
        binding.relativeLayoutA.setOnClickListener {
            NBSActionInstrumentation.onClickEventEnter(it)
            // The whole map returned by getEcpmMap is serialized to JSON and sent to the debug log
            // in a single line.
            AdsManager.logDebug("anythink_holla ecpm: " + JsonUtil.toJson(AdsManager.getEcpmMap()))
            NBSActionInstrumentation.onClickEventExit()
        }

        var envStr = ""
        // UGC mode is checked first, so if both checks are true the label is "UGC" and not "UGC
        // TP"; if neither is true it falls back to "PGC".
        if(AppInformationHelper.getInstance().isUgcMode()){
            envStr = "UGC"
        }else if (AppInformationHelper.getInstance().isNewTpMode()){
            envStr = "UGC TP"
        }else{
            envStr = "PGC"
        }

        binding.textView.text = envStr

        // Called last so the spinner is built after the rest of the screen is set up.
        setupNetworkSpinner()
        NBSAppInstrumentation.activityCreateEndIns()

    }

    /**
     * Fills the spinner with fixed network names and saves the selected name, not its index. It
     * then restores the saved name by matching it against the array.
     */
    fun setupNetworkSpinner(){
        val ADS_TEST_NETWORK = "ads_test_network"
        // Returns "" when nothing has been saved yet, and in that case the restore step below is
        // skipped.
        val key = PreferenceStore.getDefaultInstance().getStringWithDefault(ADS_TEST_NETWORK, "")
        var networkNames = arrayOf(
            "none", "TopOn", "Vungle", "Pangle",
            "Mintegral", "Tapjoy","Admob","ironSource",
            "Digital Turbine(Fyber)", "Unity Ads", "Applovin")
        var adapter = ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, networkNames)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinner.adapter = adapter
        binding.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
                NBSActionInstrumentation.onItemSelectedEnter(view, position)
                // Stores networkNames[position], for example position 2 saves "Vungle", so that
                // other code reading the key sees a name.
                PreferenceStore.getDefaultInstance().putString(ADS_TEST_NETWORK, networkNames[position])
                NBSActionInstrumentation.onItemSelectedExit()
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }
        // The listener is already attached here, so setSelection can fire onItemSelected and save
        // the same name again.
        if(!TextUtils.isEmpty(key)){
            // 0..10 covers exactly the eleven entries of networkNames. A saved name that matches
            // none of them leaves the default selection in place.
            for (i in 0..10){
                if(TextUtils.equals(key, networkNames[i])){
                    binding.spinner.setSelection(i)
                }
            }

        }

    }

    /**
     * Shows one test notification that opens NotificationDispatchActivity. Any earlier test
     * notification is removed first, so at most one stays visible.
     */
    private fun showTestNotification(){
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        val lastId = notificationId
        // notificationId starts at 0, meaning nothing has been shown yet, so the first click has
        // nothing to cancel.
        if(lastId != 0){
            notificationManager.cancel(lastId)
        }
        // A random id is used for the notification id, the PendingIntent request code and the
        // channel id, so each click gets fresh values for all three.
        notificationId = UUID.randomUUID().hashCode()

        val data = HashMap<String, String>()
        // The payload is sent as a JSON string under "data", with "type" beside it in the same
        // extras bundle.
        data.put("fromuser_id","1111")

        val bundle = Bundle()

        bundle.putString("type", "1")
        bundle.putString("data", JsonUtil.toJson(data))

        val intent = Intent(this, NotificationDispatchActivity::class.java)
        intent.putExtras(bundle)

        // CLEAR_TOP reuses the dispatch activity if it is already in the task, instead of stacking
        // a new copy on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("NOTIFICATION_LAUNCH_TO_WELCOME", true)

        // The request code differs on each click, so earlier PendingIntents are not reused.
        // ONE_SHOT lets this one be sent only once.
        val pintent = PendingIntent.getActivity(
            this, notificationId, intent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)

        // The collapsed layout gets its text set here, while the expanded layout is used as
        // inflated.
        val rm = RemoteViews(packageName, R.layout.notification_layout)
        rm.setTextViewText(R.id.nicknme_notification, ResourceUtils.getString(R.string.onvideo_success))
        var remoteViewsBig = RemoteViews(packageName, R.layout.notification_layout_big)
        val builder = NotificationCompat.Builder(this, notificationId.toString())
            .setSmallIcon(R.drawable.icon_notification_small_png)
            .setAutoCancel(true)
            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
            .setCustomContentView(rm)
            .setCustomBigContentView(remoteViewsBig)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(pintent)
            .setDefaults(NotificationCompat.DEFAULT_VIBRATE)

        val audioAttributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_NOTIFICATION) // 设置使用场景
            .build()

        // A channel is created for each notification under the same random id, since on Android 8+
        // notify needs the channel to exist already.
        val channel = NotificationChannel(
            notificationId.toString(),
            "notification",
            NotificationManager.IMPORTANCE_DEFAULT
        )
        channel.description = ("")
        channel.enableLights(true)
        channel.enableVibration(true)
        notificationManager.createNotificationChannel(channel)
        builder.setChannelId(notificationId.toString())
        // The same id is used here and in the cancel call on the next click.
        notificationManager.notify(notificationId, builder.build())
    }

    /**
     * Records the touch for instrumentation, then hands normal dispatch to the superclass.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Each lifecycle override surrounds the superclass call with begin/end instrumentation hooks
     * and adds no other behavior.
     */
    public override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    public override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    public override fun onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    /**
     * Stop has a single hook, called before super instead of around it.
     */
    public override fun onStop() {
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
    }
}
