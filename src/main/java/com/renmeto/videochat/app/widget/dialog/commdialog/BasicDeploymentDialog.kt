/*
 * Shows a configurable popup whose body is picked from bean.type: banner, icon or web content is
 * inflated from a view stub into the shared content layout. setBean must be called before the view
 * is created, because onViewCreated reads the bean to build the content style and skips that setup
 * if no bean is set. Content styles report close and button taps through clickListener, which logs
 * a click event, routes any button link by its btnType, and then dismisses. dismissSafely hides
 * the current content style before the base dismissal runs.
 */
package com.renmeto.videochat.app.widget.dialog.commdialog

import app.analytics.EventTracker
import app.analytics.setDebouncedClickListener
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toUri
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.renmeto.videochat.R
import com.renmeto.videochat.app.CCApplication
import com.renmeto.videochat.app.util.DeepLinkRouter
import com.renmeto.videochat.app.util.ScreenUtils
import com.renmeto.videochat.app.widget.dialog.BaseDialog
import com.renmeto.videochat.databinding.DialogBasicDeploymentBinding
import com.google.firebase.crashlytics.FirebaseCrashlytics

class BasicDeploymentDialog  : BaseDialog(){
    /**
     * Set in createBinding; setupContentStyle skips all content setup while it is still null.
     */
    private var binding: DialogBasicDeploymentBinding? = null
    private var bean: BasicDeploymentDialogMessage? = null
    private var contentStyle: ContentStyle? = null
    /**
     * Passed to every content style; both callbacks end in dismissSafely, so any close or button
     * tap closes the dialog.
     */
    private val clickListener : DialogActionListener = object : DialogActionListener{
        override fun onClose() {
            EventTracker.logEventMapped("general_popup_click", mapOf("general_popup_id" to "general_popup_id_${bean?.id}", "action" to "close"))
            dismissSafely()
        }

        override fun onButtonClick(bean: BasicDeploymentBtnBean, position: Int) {
            Log.d("BasicDeploymentDialog", "onClickLink: $bean")
            // The link is routed and the click is logged only when the link is non-empty and
            // isLink is 1; otherwise the dialog just closes without a click event.
            if (bean.link.isNotEmpty()&&bean.isLink==1) {
                val source = "general_popup_id_${this@BasicDeploymentDialog.bean?.id}"
                // btnType 1 buys a product, 2 and 3 open the link with a source tag, and 5 opens
                // the store page; any other value routes nothing but still logs the click.
                when (bean.btnType) {
                    1 -> {
                        DeepLinkRouter.purchaseProduct(source, bean.link)
                    }
                    2, 3 -> {
                        openLink(bean.link, source)
                    }
                    5 -> {
                        openPlayStore(bean.link)
                    }
                }
                // position is zero-based, so the first button logs "button_1".
                EventTracker.logEventMapped(
                    "general_popup_click",
                    mapOf(
                        "general_popup_id" to "general_popup_id_${this@BasicDeploymentDialog.bean?.id}",
                        "action" to "button_${position + 1}"
                    )
                )
            }
            dismissSafely()
        }
    }

    // No-op: clicks on the content are swallowed here.
    private fun onContentClicked(view: View) {

    }

    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        binding = DialogBasicDeploymentBinding.inflate(inflater)
        return binding!!
    }

    override fun showDialog(manager: FragmentManager) {
        super.showDialog(manager)
        // The show event is logged after the base show; with no bean the template yields
        // "general_popup_id_null".
        EventTracker.logEventMapped("general_popup_show", mapOf("general_popup_id" to "general_popup_id_${bean?.id}"))

    }

    override fun dismissSafely() {
        // contentStyle is null when the type matched none of the three content kinds, so the hide
        // call is then skipped.
        contentStyle?.hide()
        super.dismissSafely()
    }

    private fun onOverlayTouch(view: View, event: MotionEvent): Boolean {
        // Returning false leaves overlay touches unconsumed, so they fall through to normal
        // handling.
        return false
    }

    /**
     * An empty name falls back to this app's own package; setPackage limits the intent to the
     * store app, so without it the ActivityNotFoundException is caught, the dialog closes and the
     * error is recorded.
     */
    private fun openPlayStore(packageName: String) {
        var pn = packageName
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(
                "https://play.google.com/store/apps/details?id=" + if (pn.isEmpty()) CCApplication.getInstance().packageName else pn
            )
            intent.setPackage("com.android.vending")
            startActivity(intent)
            dismissSafely()
        } catch (anfe: ActivityNotFoundException) {
            dismissSafely()
            FirebaseCrashlytics.getInstance().recordException(anfe)
        }
    }

    private fun openLink(link: String, id: String) {
        try {
            Log.e("BasicDeploymentDialog", "gotoLink =$link")
            val uri = link.toUri()
            val params = uri.queryParameterNames
                .associateWith { uri.getQueryParameter(it) }
                .toMutableMap()
            if (params.isEmpty()) {
                DeepLinkRouter.handleUrl(link)
                return
            }
            params["source"] = id
            val newUri = uri.buildUpon()
                .clearQuery()
                .apply {
                    params.forEach { (k, v) -> appendQueryParameter(k, v) }
                }
                .build()
                .toString()
            DeepLinkRouter.handleUrl(newUri)

        } catch (e: Exception) {
            Log.e("BasicDeploymentDialog", "gotoLink e=${e.localizedMessage}")
            DeepLinkRouter.handleUrl(link)
        }
    }

    fun getBean(): BasicDeploymentDialogMessage? {
        return bean
    }

    fun setBean(bean: BasicDeploymentDialogMessage) {
        this.bean = bean
    }

    /**
     * The window gets the zoom animation and a centered position.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.attributes?.windowAnimations = R.style.ZoomInAnimation
        dialog.window?.attributes?.gravity = Gravity.CENTER
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The transparent root means only the content layout shows as the popup body.
        view.setBackgroundColor(Color.TRANSPARENT)
        view.setOnTouchListener { v, event -> onOverlayTouch(v, event) }
        // Runs after super so the binding's stubs and content layout already exist.
        setupContentStyle()
    }

    private fun setupContentStyle() {
        // With no bean or binding, contentStyle stays null and the close rules below are not
        // applied.
        val data = bean ?: return
        val localBinding = binding ?: return
        contentStyle = when {
            // Each branch inflates its stub before building the style on contentLayout.
            data.type == DialogType.BANNER_DIALOG.type -> {
                localBinding.bannerStub.inflate()
                BannerContentStyle(requireActivity(), localBinding.contentLayout, data,clickListener)
            }
            data.type == DialogType.ICON_DIALOG.type -> {
                localBinding.iconStub.inflate()
                IconContentStyle(requireActivity(), localBinding.contentLayout, data,clickListener)
            }
            data.type == DialogType.WEV_DIALOG.type -> {
                localBinding.webStub.inflate()
                DeploymentWebDialog(requireActivity(), localBinding.contentLayout, data,clickListener)
            }
            else -> {
                null
            }
        }
        applyContentSize(data, localBinding)
        // canClose 1 allows both outside-touch dismissal and back press; any other value blocks
        // both.
        val canClose = data.canClose == 1
        setDismissOnTouchOutside(canClose)
        setBackPressIgnored(!canClose)
        // onContentClicked does nothing, so taps on the content are consumed here with no effect.
        localBinding.contentLayout.setDebouncedClickListener {
            onContentClicked(it)
        }

    }

    /**
     * show runs before resizing. Banner and icon content get full width and 70% of screen height
     * (a 2000 px screen gives 1400 px); web content fills the whole screen; other types keep their
     * layout size.
     */
    private fun applyContentSize(bean: BasicDeploymentDialogMessage, content: DialogBasicDeploymentBinding) {
        contentStyle?.show()
        if (bean.type == DialogType.BANNER_DIALOG.type || bean.type == DialogType.ICON_DIALOG.type) {
            content.contentLayout.let { banner ->
                val lp = banner.layoutParams as ViewGroup.MarginLayoutParams
                lp.height = (ScreenUtils.getScreenHeight() * 0.7).toInt()
                lp.width = ScreenUtils.getScreenWidth()
                banner.layoutParams = lp
            }
        }else if (bean.type == DialogType.WEV_DIALOG.type) {
            content.contentLayout.let { web ->
                val lp = web.layoutParams as ViewGroup.MarginLayoutParams
                lp.height = ScreenUtils.getScreenHeight()
                lp.width = ScreenUtils.getScreenWidth()
                web.layoutParams = lp
            }
        }
    }
}
