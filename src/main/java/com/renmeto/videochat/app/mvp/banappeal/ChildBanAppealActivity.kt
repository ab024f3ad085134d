/*
 * Collects camera photos for an age ban appeal, crops them, uploads them and then submits their
 * remote URLs. Tapping a placeholder in the three-column grid checks camera permission and opens
 * the camera into a temp file. The result goes through UCrop, and the cropped JPEG is added to the
 * adapter. Sending hands the adapter's deletedImages to a PictureUploader, which asks the server
 * for one upload slot per local JPEG or PNG and posts each file. It swaps each item's URI for its
 * remote URL and, once the shared pendingUploads counter reaches zero, submits the appeal only if
 * every item is then a network URL. Network callbacks skip activity calls once it is finishing or
 * destroyed, and outcomes end in onAppealResult, onSubmitFailed or showUploadError, each of which
 * dismisses the progress dialog.
 */
package com.renmeto.videochat.app.mvp.banappeal

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import android.util.SparseArray
import android.view.KeyEvent
import android.view.MotionEvent
import android.webkit.URLUtil
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.GridLayoutManager
import app.analytics.setDebouncedClickListener
import com.renmeto.videochat.R
import com.renmeto.videochat.app.CCApplication
import com.renmeto.videochat.app.data.photoselector.MediaItem
import com.renmeto.videochat.app.data.photoselector.MimeType
import com.renmeto.videochat.app.data.request.AgeBanAppealRequest
import com.renmeto.videochat.app.data.request.GetMultiPicturesRequest
import com.renmeto.videochat.app.data.response.AgeBanAppealResponse
import com.renmeto.videochat.app.data.response.HttpResponse
import com.renmeto.videochat.app.data.response.MultiPicturesUploadResponse
import com.renmeto.videochat.app.helper.CurrentUserHelper
import com.renmeto.videochat.app.mvp.common.BaseActivity
import com.renmeto.videochat.app.util.ActivityNavigator
import com.renmeto.videochat.app.util.ApiClient2
import com.renmeto.videochat.app.util.PermissionUtils
import com.renmeto.videochat.app.util.PreferenceStore
import com.renmeto.videochat.app.util.ResourceUtils
import com.renmeto.videochat.app.util.ResponseUtils
import com.renmeto.videochat.app.util.ScreenshotUploader
import com.renmeto.videochat.app.util.ToastUtils
import com.renmeto.videochat.app.util.UriFileResolver
import com.renmeto.videochat.app.widget.dialog.BaseCommonDialog
import com.renmeto.videochat.databinding.ActivityChildBanAppealBinding
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.yalantis.ucrop.UCrop
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File
import java.io.IOException

@NBSInstrumented
class ChildBanAppealActivity : BaseActivity() {

    lateinit var binding : ActivityChildBanAppealBinding
    private var imgAdapter: ChildAppealImgAdapter? = null
    private var dataExtra: String? = null
    private var defaultType: Int = 0
    private var type: Int = defaultType
    private val logger: Logger = LoggerFactory.getLogger("ChildBanAppealActivity")
    /**
     * Holds the camera output file between checkCameraAndCapture and the request 106 result, where
     * it becomes the crop source; it is replaced on every new capture.
     */
    private var tempImageFile: File? = null
    private val appealType = 1
    private var statusText: String = ""
    private var messageText: String = ""

    /**
     * Creates a uniquely named empty .jpeg in the app's external Pictures directory; it is used
     * both as the camera target and as the crop destination.
     */
    @Throws(IOException::class)
    private fun createTempImageFile(): File =
        File.createTempFile("child_ban_appeal_", ".jpeg",
            CCApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES))


    /**
     * Must run after the binding is set in onCreate, since it wires the grid, the adapter listener
     * and both buttons.
     */
    private fun initViews() {
        imgAdapter = ChildAppealImgAdapter()

        // Seeds the adapter with three empty MediaItems so that the grid shows three tappable
        // slots before any photo exists.
        for (i in 0 until 3) {
            val placeHolder = MediaItem().apply {
                // add a place holder here
            }
            pictures.add(placeHolder)
        }
        imgAdapter?.setImages(pictures)

        binding.recyclerView.layoutManager = GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = imgAdapter
        imgAdapter?.setListener(object : ChildAppealImgAdapter.AppealImageListener{
            override fun onPlaceholderTapped() {
                checkCameraAndCapture()
            }

            // The send button is enabled only while the adapter reports at least one image in
            // deletedImages, which is also the list that gets uploaded.
            override fun onImagesChanged() {
                val size = imgAdapter?.deletedImages?.size ?: 0
                binding.btnSendAppeal.isEnabled = size >= 1
            }
        })

        // Each click builds a fresh PictureUploader over the current deletedImages and shows the
        // progress dialog; the dialog is dismissed later by one of the result or error handlers.
        binding.btnSendAppeal.setDebouncedClickListener{
            imgAdapter?.let {
                val pictureUploader = PictureUploader(this, it.deletedImages)
                pictureUploader.start()
                showDialog()
                imgAdapter?.deletedImages?.size
            }
        }
        binding.ivBack.setDebouncedClickListener {
            finish()
        }
    }

    private var pictures: MutableList<MediaItem> = ArrayList()

    private val isDestroyedOrFinishing: Boolean
        get() = isDestroyed || isFinishing

    /**
     * Disables sending so that a second appeal cannot be started after a server answer, whatever
     * its state.
     */
    private fun onAppealResult(result: Int) {
        binding.btnSendAppeal.isEnabled = false
        dismissDialog()
        logAppealStatus("succeed", null)
        // Only state 1 shows the success dialog, whose confirm button restarts at login with a
        // cleared task; any other state leaves the user on this screen with the button disabled.
        if (result == 1) {
            val dialog = ChildAppealSuccessDialog()
            dialog.setListener(object : ChildAppealSuccessDialog.AppealSuccessListener {
                override fun onConfirmed() {
                    ActivityNavigator.openLoginClearTask(this@ChildBanAppealActivity)
                }
            })
            dialog.showDialog(supportFragmentManager)
        }
    }

    fun showErrorToast() {
        ToastUtils.showStringShort(R.string.appeal_submit_failed)
    }

    /**
     * Used by the uploader for local failures such as a slot count mismatch or an item left with a
     * non-network URI.
     */
    fun showUploadError() {
        dismissDialog()
        showErrorToast()
    }

    fun onSubmitFailed(msg: String?) {
        dismissDialog()
        showErrorToast()
        logAppealStatus("fail", msg)
    }

    /**
     * Request 109 is checked before the result code, while the other requests are handled only on
     * RESULT_OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // Request 109 is handled whatever the result code is. If camera permission is now
            // held, the flag is stored and the camera opens with a new tempImageFile.
            109 -> {
                if (PermissionUtils.hasPermission(Manifest.permission.CAMERA)) {
                    PreferenceStore.getDefaultInstance().putBoolean("CAMERA_PERMISSION_NEVER_ASK", true)
                    checkCameraAndCapture()
                }
            }
        }

        logger.debug("onActivityResult:$resultCode")
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // The crop output is always treated as JPEG; any exception, including a null data
                // intent, is logged and no image is added.
                UCrop.REQUEST_CROP -> {
                    try {
                        val resultUri = UCrop.getOutput(data!!)
                        val newImg = MediaItem().apply {
                            mimeType = MimeType.JPEG.toString()
                            uri = resultUri
                        }
                        imgAdapter?.addImage(newImg)
                    } catch (e: Exception) {
                        logger.warn("failed to upload image", e)
                    }
                }
                // Handled as the camera capture result: the photo in tempImageFile is sent to
                // UCrop with a new temp file as destination, so its REQUEST_CROP result above adds
                // the image.
                106 -> {
                    logger.debug("REQUEST_CAMERA_IMG")
                    try {
                        tempImageFile?.let { tempfileName ->
                            val dstFile = createTempImageFile()
                            ActivityNavigator.cropImage(this, Uri.fromFile(tempfileName), Uri.fromFile(dstFile))
                        }
                    } catch (failed: Throwable) {
                        logger.warn("failed to REQUEST_CAMERA_IMG", failed)
                        failed.printStackTrace()
                    }
                }
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this@ChildBanAppealActivity)
        super.onCreate(savedInstanceState)
        binding = ActivityChildBanAppealBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyDefaultInsets()

        dataExtra = intent.getStringExtra("data")
        type = intent.getIntExtra("type", type)

        initViews()
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun exitPage() {
        finish()
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
    }


    /**
     * Shown when camera permission was refused and the system will not ask again; the positive
     * button opens the app's settings page.
     */
    private fun showPermissionDialog() {
        val builder = BaseCommonDialog.Builder()
        builder.setTitle(ResourceUtils.getString(R.string.open_camera_to_continue))
            .setPositiveButton(ResourceUtils.getString(R.string.open_setting)) {
                ActivityNavigator.openAppSettings(this)
            }
            .setNegativeButton(ResourceUtils.getString(R.string.cancel)) {}
            .setDismissible(false)
            .build()
        BaseCommonDialog(builder).showDialog(supportFragmentManager)
    }

    private fun logAppealStatus(status: String, message: String?) {
        imgAdapter?.deletedImages?.size
    }

    /**
     * With permission already held, capture starts at once; otherwise the permission request uses
     * code 3, which onRequestPermissionsResult matches.
     */
    fun checkCameraAndCapture() {
        if (PermissionUtils.hasPermission(Manifest.permission.CAMERA)) {
            try {
                tempImageFile = createTempImageFile()
                ActivityNavigator.openCamera(this, tempImageFile)
            } catch (e: IOException) {
                ToastUtils.showFormattedLong(e.message)
            }

        } else {
            ActivityCompat.requestPermissions(this,
                arrayOf(Manifest.permission.CAMERA),
                3)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != 3) return
        // A missing permission together with no rationale to show means the system dialog will not
        // appear again, so the user is pointed to settings instead.
        if (!PermissionUtils.hasPermission(Manifest.permission.CAMERA) &&
            !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            showPermissionDialog()
        }
    }

    /**
     * Called by the uploader just before it requests upload slots; the dialog covers the whole
     * upload and submit sequence.
     */
    fun onPicturesPrepared(items: List<MediaItem?>) {
        showDialog()
    }

    fun onPictureItemDone(
        item: MediaItem?,
        index: Int,
        items: List<MediaItem?>,
    ) {
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    /**
     * One instance runs one send attempt: request slots, upload files, then submit. Its
     * pendingUploads counter is shared with the nested callbacks that finish each file.
     */
    inner class PictureUploader(private val banActivity: ChildBanAppealActivity, private val mItems: List<MediaItem>) {

        fun start() {
            uploadPictures(banActivity, mItems)
        }

        /**
         * Number of file uploads still outstanding; each finished upload or unresolvable file
         * decrements it, and the one that reaches zero triggers checkAndSubmit.
         */
        private var pendingUploads = 0
        private fun uploadPictures(context: Context, items: List<MediaItem>) {
            Log.d("uploadUserPictures", items.toString())
            // An empty list returns silently, leaving the dialog shown by the click handler in
            // place.
            if (items.size == 0) return

            val extensions = mutableListOf<String>()
            val oldItems = ArrayList(items)
            val tempItems = mutableListOf<MediaItem>()
            val tempArray = SparseArray<MediaItem>()

            // Items already holding an http or https URI are skipped, as is any item whose mime
            // type is neither JPEG nor PNG. Only the rest get a slot.
            for (item in oldItems) {
                val oldUrl = item.uri.toString()
                if (URLUtil.isHttpsUrl(oldUrl) || URLUtil.isHttpUrl(oldUrl)) {
                    continue
                }
                if (MimeType.JPEG.toString() == item.mimeType) {
                    extensions.add("jpeg")
                    tempItems.add(item)
                    // The key is the item's position in the full list, so the upload result can
                    // later be written back to the same position in allItems.
                    tempArray.put(oldItems.indexOf(item), item)
                } else if (MimeType.PNG.toString() == item.mimeType) {
                    extensions.add("png")
                    tempItems.add(item)
                    tempArray.put(oldItems.indexOf(item), item)
                }
            }

            // Nothing local to upload, so the list goes straight to the URL check and submit.
            if (tempItems.isEmpty() || extensions.isEmpty()) {
                checkAndSubmit(items)
                return
            }
            banActivity.onPicturesPrepared(tempItems)

            logger.debug("update picture start temp array:{}", tempArray)
            if (extensions.size > 0) {
                // The server is expected to return one upload request per extension, in the same
                // order as the extensions list.
                val requestBody = GetMultiPicturesRequest().apply {
                    token = CurrentUserHelper.getInstance().currentUserToken
                    setExtensions(extensions)
                }

                ApiClient2.getApiService().getChildAgeAppealRequest(requestBody).enqueue(
                    ChildUploadRequestCallback(tempArray, this, this@ChildBanAppealActivity, context, tempItems, oldItems))
            } else {
                checkAndSubmit(oldItems)
            }
        }

        /**
         * Runs once every upload has finished. It submits only when every item now has a network
         * URI; any item still local, such as a failed upload or a file that could not be resolved,
         * shows the upload error instead.
         */
        private fun checkAndSubmit(items: List<MediaItem>) {
            logger.debug("update picture for remote:{}", items)
            if (banActivity.isDestroyedOrFinishing) return
            if (items.isEmpty()) return

            // Resets the counter so that a later start on the same uploader begins from zero.
            pendingUploads = 0
            var hasLocalFile = false
            for (item in items) {
                val uri = item.uri
                if (uri != null && URLUtil.isNetworkUrl(uri.toString())) continue
                hasLocalFile = true
                banActivity.showUploadError()
                break
            }

            if (hasLocalFile) return
            submitAppeal(items)
        }

        /**
         * Sends the user token and the list of image URLs to the appeal endpoint; the response
         * state decides between the success dialog and the failure toast.
         */
        private fun submitAppeal(items: List<MediaItem>) {
            val uris = ArrayList<String>(items.size)
            val request = AgeBanAppealRequest().apply {
                token = CurrentUserHelper.getInstance().currentUserToken
                for (mediaItem in items) {
                    val url = mediaItem.uri.toString()
                    // A non-http item is reported to Crashlytics and left out of the request
                    // instead of failing the whole submit.
                    if (!URLUtil.isHttpsUrl(url) && !URLUtil.isHttpUrl(url)) {
                        FirebaseCrashlytics.getInstance().recordException(
                                IllegalStateException("not a url:$url")
                            )
                        continue
                    }
                    uris.add(url)
                }
                images = uris
            }


            ApiClient2.getApiService().childBanAppeal(request).enqueue(object : Callback<HttpResponse<AgeBanAppealResponse>?> {
                override fun onResponse(call: Call<HttpResponse<AgeBanAppealResponse>?>,
                                        response: Response<HttpResponse<AgeBanAppealResponse>?>) {
                    // A successful response body is dereferenced with !!, so a null body would
                    // throw inside the callback.
                    if (ResponseUtils.isSuccessful(response)) {
                        val result = response.body()!!.data
                        if (!banActivity.isDestroyedOrFinishing) banActivity.onAppealResult(result.state)
                    } else {
                        if (!banActivity.isDestroyedOrFinishing) banActivity.onSubmitFailed(response.message())
                    }
                }

                override fun onFailure(call: Call<HttpResponse<AgeBanAppealResponse>?>, t: Throwable) {
                    if (banActivity.isDestroyedOrFinishing) return
                    banActivity.onSubmitFailed(t.message)
                }
            })
        }

        /**
         * Receives the upload slots for the local images, starts one form upload per slot and
         * hands each result to a ChildFileUploadCallback.
         */
        inner class ChildUploadRequestCallback(
            private val array: SparseArray<MediaItem>,
            private val uploader: PictureUploader,
            private val activity: ChildBanAppealActivity,
            private val context: Context,
            private val items: List<MediaItem>,
            private val allItems: MutableList<MediaItem>
        ) : Callback<HttpResponse<MultiPicturesUploadResponse>> {

            override fun onResponse(call: Call<HttpResponse<MultiPicturesUploadResponse>>, response: Response<HttpResponse<MultiPicturesUploadResponse>>) {
                if (ResponseUtils.isSuccessful(response)) {
                    val data = response.body()!!.data
                    val uploadRequests = data.uploadRequestList
                    // Slots are matched to images by position, so a count that differs from the
                    // number of local images aborts the whole send with an upload error.
                    if (uploadRequests.size != array.size()) {
                        if (!uploader.banActivity.isDestroyedOrFinishing) {
                            uploader.banActivity.showUploadError()
                        }
                        return
                    }
                    // The counter is set before any upload starts, so that a quick completion
                    // cannot reach zero early.
                    uploader.pendingUploads = array.size()
                    // SparseArray keys are in ascending order, which matches the order in which
                    // extensions were added. For example, items [https, local JPEG, local PNG]
                    // give extensions [jpeg, png] and keys {1, 2}, so slot 0 goes to key 1 and
                    // slot 1 goes to key 2.
                    for (index in 0 until array.size()) {
                        val uploadRequest = uploadRequests[index]
                        val key = array.keyAt(index)
                        val item = array[key]
                        activity.logger.debug("update picture process item:{}", item)
                        val file = UriFileResolver.getFileFromUri(item.uri, context)
                        // A URI that cannot be turned into a file still counts as finished, so the
                        // remaining uploads can reach zero; the item stays local, and
                        // checkAndSubmit then reports the upload error.
                        if (file == null) {
                            uploader.pendingUploads--
                            if (uploader.pendingUploads == 0) uploader.checkAndSubmit(allItems)
                            continue
                        }
                        // The file is posted with the slot's form fields; completion arrives in a
                        // ChildFileUploadCallback that carries the slot, the item and its list
                        // key.
                        ScreenshotUploader.uploadPictureWithForm(uploadRequest.url, file, uploadRequest.formData,
                            ChildFileUploadCallback(uploadRequest, uploader, item, key, items, allItems))
                    }
                } else {
                    if (!uploader.banActivity.isDestroyedOrFinishing) {
                        uploader.banActivity.showUploadError()
                    }
                }
            }

            override fun onFailure(call: Call<HttpResponse<MultiPicturesUploadResponse>>, t: Throwable) {
                if (uploader.banActivity.isDestroyedOrFinishing) return
                uploader.banActivity.showUploadError()
            }


            /**
             * Finishes one file upload: on success it rewrites the item's URI to the stored URL,
             * and on either outcome it decrements pendingUploads and submits when the count hits
             * zero.
             */
            inner class ChildFileUploadCallback(
                private val uploadRequest: MultiPicturesUploadResponse.UploadRequest,
                private val uploader: PictureUploader,
                private val item: MediaItem,
                private val key: Int,
                private val items: List<MediaItem?>,
                private val allItems: MutableList<MediaItem>
            ) : ScreenshotUploader.UploadCallback {

                override fun onSuccess(response: okhttp3.Response) {
                    // The URL comes from the Location header when it is present; otherwise it is
                    // built as the slot URL plus "/" plus the URI-encoded form field "key", for
                    // example base/a%2Fb.jpeg for a key of a/b.jpeg.
                    var url = response.headers["Location"]
                    if (TextUtils.isEmpty(url))
                        url = uploadRequest.url + "/" + Uri.encode((uploadRequest.formData.get("key")))
                    // Returning here skips the decrement, so once the activity is going away no
                    // submit is attempted.
                    if (uploader.banActivity.isDestroyedOrFinishing) return
                    uploader.banActivity.onPictureItemDone(item, key, items)
                    item.uri = Uri.parse(url)
                    // Writes the updated item back at its original position, so that allItems
                    // becomes the list of URLs that checkAndSubmit validates.
                    allItems[key] = item
                    uploader.pendingUploads--
                    if (uploader.pendingUploads == 0) {
                        uploader.checkAndSubmit(allItems)
                    }
                }

                /**
                 * The item keeps its local URI, so when the count reaches zero checkAndSubmit
                 * shows the upload error instead of submitting.
                 */
                override fun onFailure() {
                    if (uploader.banActivity.isDestroyedOrFinishing) return
                    uploader.banActivity.onPictureItemDone(item, key, items)
                    uploader.pendingUploads--
                    if (uploader.pendingUploads == 0) uploader.checkAndSubmit(allItems)
                }
            }
        }
    }
}
