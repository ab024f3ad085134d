/*
 * Shows a non-cancelable dialog over MainActivity that lists media-related permissions, lets the
 * user ask for camera and audio access, and closes itself once both of those are held.
 * onViewCreated picks the starting layout from stored never-ask flags, the notification state and
 * the SDK level. Every onResume re-checks each permission, repaints the matching rows, and
 * dismisses when camera and audio are both granted. The two action buttons only forward to
 * MainActivity; this class has no result callback and picks up the outcome on its next onResume.
 */
package com.renmeto.videochat.app.mvp.carddiscover.dialog

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import app.analytics.ResourceHelper
import app.analytics.setDebouncedClickListener
import app.analytics.setVisibleOrGone
import com.renmeto.videochat.R
import com.renmeto.videochat.app.mvp.common.MainActivity
import com.renmeto.videochat.app.util.NotificationUtils
import com.renmeto.videochat.app.util.PermissionUtils
import com.renmeto.videochat.app.util.PreferenceStore
import com.renmeto.videochat.app.widget.dialog.BaseManagedDialog
import com.renmeto.videochat.databinding.DialogPermissionBinding
import org.slf4j.LoggerFactory

/**
 * Non-cancelable dialog shown over MainActivity. whenClose runs on every dismissal, after the
 * "already opened" flag has been stored. The activity is the one the dialog is attached to, and
 * whenClose defaults to nothing, so the dialog can be recreated (rotation, process restore).
 */
class PermissionMangerDialog(
    private val whenClose: () -> Unit = {}
) : BaseManagedDialog() {

    // Cast on every read, so it throws if the dialog is attached to any activity other than
    // MainActivity.
    private val mActivity: MainActivity get() = requireActivity() as MainActivity

    private val logger = LoggerFactory.getLogger(PermissionMangerDialog::class.java)
    // Lets onResume tell the first resume after creation apart from later ones, when the user has
    // already had a chance to act.
    private var firstResume = true //是不是第一次onResume
    // Assigned only in createBinding, and every other method reads it, so reading it before
    // createBinding runs throws.
    private lateinit var mBinding: DialogPermissionBinding
    private fun isDialogShowing(): Boolean {
        return dialog != null && dialog!!.isShowing && mBinding != null
    }
    private fun refreshAllGrantedState() {
        // Re-checks the permissions itself, so a caller that has already checked still cannot
        // dismiss the dialog too early.
        if (PermissionUtils.hasCameraAndAudioPermission()) {
            dismissSafely()
        }
    }

    private fun setupClickListeners() {
        // Both buttons do the same thing. Only their visibility differs, which onViewCreated and
        // onResume switch.
        mBinding.tvAllowAllBtn.setDebouncedClickListener {
            handlePermissionRequest()
        }
        mBinding.llGotoSetting.setDebouncedClickListener {
            handlePermissionRequest()
        }
    }

    private fun handlePermissionRequest() {
        // 整体权限的申请
        if (!mActivity.hasAvPermissions()) {
            // Runs only while camera and audio are not both granted, so a tap after they are
            // granted does nothing.
            mActivity.requestMediaPermissions()
        }
    }

    private fun updateCameraStatus() {
        if (isDialogShowing()) {
            mBinding.messageText.setTextColor(ResourceHelper.getColor(android.R.color.white))
            // Each update method follows one pattern. It turns the row's label white and sets the
            // row's leading icon plus the granted icon at the end. It does nothing while the
            // dialog is not showing.
            mBinding.messageText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                ResourceHelper.getDrawable(R.drawable.ic_perm_camera), null, ResourceHelper.getDrawable(
                    R.drawable.ic_perm_granted
                ), null)
        }
    }

    private fun updateMicrophoneStatus() {
        if (isDialogShowing()) {
            mBinding.cancelButton.setTextColor(ResourceHelper.getColor(android.R.color.white))
            mBinding.cancelButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                ResourceHelper.getDrawable(R.drawable.ic_perm_microphone), null, ResourceHelper.getDrawable(
                    R.drawable.ic_perm_granted
                ), null)
        }
    }

    private fun updateNotificationStatus() {
        if (isDialogShowing()) {
            mBinding.confirmButton.setTextColor(ResourceHelper.getColor(android.R.color.white))
            mBinding.confirmButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                ResourceHelper.getDrawable(R.drawable.ic_perm_notification), null, ResourceHelper.getDrawable(
                    R.drawable.ic_perm_granted
                ), null)
        }
    }
    private fun updateLocationStatus() {
        if (isDialogShowing()) {
            mBinding.detailText.setTextColor(ResourceHelper.getColor(android.R.color.white))
            mBinding.detailText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                ResourceHelper.getDrawable(R.drawable.ic_perm_location), null, ResourceHelper.getDrawable(
                    R.drawable.ic_perm_granted
                ), null)
        }
    }

    private fun updateOverlayStatus() {
        if (isDialogShowing()) {
            mBinding.hintText.setTextColor(ResourceHelper.getColor(android.R.color.white))
            mBinding.hintText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                ResourceHelper.getDrawable(R.drawable.ic_perm_overlay), null, ResourceHelper.getDrawable(
                    R.drawable.ic_perm_granted
                ), null)
        }
    }


    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        // Stores the binding before returning it, which is what makes mBinding usable in
        // onViewCreated and onResume.
        mBinding = DialogPermissionBinding.inflate(inflater)
        return mBinding
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        PreferenceStore.getDefaultInstance().putBoolean("SpPermission_IsAlreadyOpenDialog", true)
        whenClose.invoke()
    }





    override fun onResume() {
        super.onResume()
        // From the second resume on, if camera and audio are still not both granted, it swaps
        // "allow all" for "go to settings", the same swap onViewCreated makes for never-ask flags.
        if (!firstResume && !PermissionUtils.hasCameraAndAudioPermission()) {
            mBinding.tvAllowAllBtn.setVisibleOrGone(false)
            mBinding.llGotoSetting.setVisibleOrGone(true)
        }
        // Rows are only ever marked granted here, never unmarked, so a permission revoked while
        // the dialog is open keeps its granted look until the view is recreated.
        if(PermissionUtils.hasCameraPermission()){
            updateMicrophoneStatus()
        }
        if(PermissionUtils.hasRecordAudioPermission()){
            updateLocationStatus()
        }
        // Location marks the hintText row; confirmButton is the notification row (onViewCreated
        // hides it once notifications are on), so only the notification check below marks it.
        if(PermissionUtils.hasLocationPermission()){
            updateOverlayStatus()
        }
        if(PermissionUtils.hasBluetoothConnectPermission()){
            updateCameraStatus()
        }
        if(NotificationUtils.isNotificationsEnabled()){
            updateNotificationStatus()
        }
        // Runs last, so the rows are updated before a possible dismissSafely.
        if (PermissionUtils.hasCameraAndAudioPermission()) {
            if (isDialogShowing()) {
                refreshAllGrantedState()
            }
        }

        // Set at the end so the checks above still see true during the first resume.
        firstResume = false
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set before super, so the dialog is non-cancelable by the time the base class sets it up.
        isCancelable = false
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
        //是否展示蒙层，部分权限已经拒绝,展示蒙层，所有权限默认展示弹窗
        var isShowOverlay = false
        // Either flag alone is enough. For example, audio never-ask true and camera false still
        // gives isShowOverlay true, and only the settings button shows.
        if (PreferenceStore.getDefaultInstance().getBooleanWithDefault("AUDIO_PERMISSION_NEVER_ASK", false)) {
            isShowOverlay = true
        }
        if (PreferenceStore.getDefaultInstance().getBooleanWithDefault("CAMERA_PERMISSION_NEVER_ASK", false)) {
            isShowOverlay = true
        }
        if(isShowOverlay){
            mBinding.tvAllowAllBtn.setVisibleOrGone(false)
            mBinding.llGotoSetting.setVisibleOrGone(true)
        }
        if(NotificationUtils.isNotificationsEnabled()){
            // The notification row is hidden from the start when notifications are already on, so
            // it is shown only while they are off.
            mBinding.confirmButton.setVisibleOrGone(false)
        }

        // messageText is the row that the Bluetooth-connect check marks. That runtime permission
        // exists only from API 31 (Android 12), so the row is hidden below it.
        if(Build.VERSION.SDK_INT < 31){
            mBinding.messageText.setVisibleOrGone(false)

        }
    }
}
