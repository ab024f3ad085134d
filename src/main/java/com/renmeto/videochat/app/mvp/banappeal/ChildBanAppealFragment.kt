/*
 * Lets a user send a ban appeal with camera photos. A three-slot image grid feeds a
 * camera-then-crop flow, and the send button hands the adapter's deletedImages list to
 * AppealImageUploader. The uploader keeps items that already hold http or https URIs, asks the
 * server for one upload target per local JPEG or PNG item, posts each file to its target and
 * rewrites that item's URI to the remote URL. The uploader's pendingCount tracks outstanding
 * uploads, and the callback that brings it to zero runs checkAndSubmit, which submits the appeal
 * only if every item now holds a network URL. Network callbacks first check that the fragment
 * still has a view and drop the result if it has none, and a response state of 1 shows a success
 * dialog.
 */
package com.renmeto.videochat.app.mvp.banappeal

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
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
import com.renmeto.videochat.app.mvp.common.BaseFragment
import com.renmeto.videochat.app.util.ActivityNavigator
import com.renmeto.videochat.app.util.ApiClient2
import com.renmeto.videochat.app.util.PermissionUtils
import com.renmeto.videochat.app.util.PreferenceStore
import com.renmeto.videochat.app.util.ResponseUtils
import com.renmeto.videochat.app.util.ScreenshotUploader
import com.renmeto.videochat.app.util.ToastUtils
import com.renmeto.videochat.app.util.UriFileResolver
import com.renmeto.videochat.databinding.ActivityChildBanAppealBinding
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.yalantis.ucrop.UCrop
import java.io.File
import java.io.IOException
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@NBSInstrumented
class ChildBanAppealFragment : BaseFragment() {
    private val logger = LoggerFactory.getLogger("ChildBanAppealActivity")
    /**
     * Filled from the "data", "reason" and "status" arguments in onViewCreated, and null when the
     * bundle or key is missing.
     */
    private var appealData: String? = null
    private var mediaItems: MutableList<MediaItem> = ArrayList()
    private var reason: String? = null
    private var status: String? = null
    /**
     * Camera output target, created by requestCamera and read again in onActivityResult, both to
     * reopen the camera on result 109 and as the crop source on result 106, so it must keep its
     * value between those calls.
     */
    private var cameraFile: File? = null

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityChildBanAppealBinding
    /**
     * Created in setupViews and null until then, which is why the listeners and logAppealStatus
     * test it before use.
     */
    private var imageAdapter: ChildAppealImgAdapter? = null

    @Throws(IOException::class)
    private fun createImageFile(): File {
        val storageDir = CCApplication.getInstance()
            .getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        return File.createTempFile("child_ban_appeal_", ".jpeg", storageDir)
    }

    private fun setupViews() {
        imageAdapter = ChildAppealImgAdapter()
        // Seeds three empty MediaItems so the grid starts with three slots, and the adapter is
        // given this same list.
        for (index in 0 until 3) {
            mediaItems.add(MediaItem())
        }

        imageAdapter?.setImages(mediaItems)

        // Three spans match the three seeded slots, so they fill one row.
        binding.recyclerView.layoutManager = GridLayoutManager(context, 3, RecyclerView.VERTICAL, false)

        binding.recyclerView.adapter = imageAdapter
        imageAdapter?.setListener(object : ChildAppealImgAdapter.AppealImageListener {
            override fun onImagesChanged() {
                // Send is enabled only while deletedImages returns at least one item. A null
                // adapter or list counts as zero.
                val items = imageAdapter?.deletedImages
                val itemCount = if (imageAdapter != null && items != null) items.size else 0
                binding.btnSendAppeal.isEnabled = itemCount > 0
            }
            override fun onPlaceholderTapped() {
                requestCamera()
            }
        })

        // The uploader is built and started before showHostLoading runs, and it may already have
        // shown a dialog through onPicturesUploading.
        binding.btnSendAppeal.setDebouncedClickListener {
            if (imageAdapter != null) {
                // uploadLocalPictures copies this list as soon as startUpload runs, so later
                // changes to the adapter's list don't change which items this upload covers.
                val appealImageUploader = AppealImageUploader(this, imageAdapter!!.deletedImages)
                appealImageUploader.startUpload()
                showHostLoading()

                val itemCount = imageAdapter?.deletedImages?.size
            }
        }

        binding.ivBack.setDebouncedClickListener {
            requireActivity().finish()
        }
    }

    /**
     * Forwarders to private members, called from the uploader's nested callback classes.
     */
    companion object {
        private fun isFragmentViewDetached(fragment: ChildBanAppealFragment): Boolean {
            return fragment.hasNoView()
        }

        private fun dispatchAppealResult(fragment: ChildBanAppealFragment, i: Int) {
            fragment.onAppealResult(i)
        }

        private fun getImageAdapter(fragment: ChildBanAppealFragment): ChildAppealImgAdapter? {
            return fragment.imageAdapter
        }

        private fun getLogger(fragment: ChildBanAppealFragment): Logger {
            return fragment.logger
        }
    }

    /**
     * A null view means the view hasn't been created yet or has been destroyed. Callbacks use this
     * to ignore network results that arrive late.
     */
    private fun hasNoView(): Boolean {
        return view == null
    }

    /**
     * Receives the state from the appeal response. The send button is disabled for any state, and
     * only state 1 with an attached activity shows the success dialog.
     */
    private fun onAppealResult(i: Int) {
        binding.btnSendAppeal.isEnabled = false
        hideHostLoading()
        logAppealStatus("succeed", null)
        if (i == 1 && activity != null) {
            val appealSuccessDialog = ChildAppealSuccessDialog()
            appealSuccessDialog.setListener(object : ChildAppealSuccessDialog.AppealSuccessListener {
                override fun onConfirmed() {
                    ActivityNavigator.openLoginClearTask(activity)
                }
            })
            appealSuccessDialog.showDialog(childFragmentManager)
        }
    }

    private fun logAppealStatus(status: String?, errorMessage: String?) {
        val imageCount = if (imageAdapter != null) {
            val items = imageAdapter?.deletedImages
            items?.size ?: 0
        } else {
            0
        }
    }

    /**
     * Reports upload-stage and check failures. Unlike onSubmitFailed, it carries no message.
     */
    fun onSubmitError() {
        hideHostLoading()
        showErrorToast()
    }

    fun onSubmitFailed(errorMessage: String?) {
        hideHostLoading()
        showErrorToast()
        logAppealStatus("fail", errorMessage)
    }

    /**
     * With the permission granted, each call creates a fresh file and replaces cameraFile before
     * opening the camera. Without it, only a permission request with code 3 is sent through the
     * activity, or nothing at all when the activity is null.
     */
    fun requestCamera() {
        val hasPermission = PermissionUtils.hasPermission(Manifest.permission.CAMERA)
        if (hasPermission) {
            try {
                cameraFile = createImageFile()
                ActivityNavigator.openCamera(activity, cameraFile)
                logger.debug("mSourceFile:" + isAdded)
            } catch (e: IOException) {
                ToastUtils.showFormattedLong(e.message)
            }
        } else {
            activity?.let {
                ActivityCompat.requestPermissions(it, arrayOf(Manifest.permission.CAMERA), 3)
            }
        }
    }

    /**
     * BaseActivity's own dialog is preferred, and showHostLoading is used only for other hosts.
     */
    fun onPicturesUploading(selection: List<MediaItem?>?) {
        if (activity is BaseActivity) {
            (activity as BaseActivity).showDialog()
        } else showHostLoading()
    }

    fun onPictureUploaded(mediaItem: MediaItem?, index: Int, selection: List<MediaItem?>?) {

    }

    /**
     * The toast is skipped once the view is gone, so errors that arrive after the screen closed
     * show nothing.
     */
    fun showErrorToast() {
        if (view != null) {
            ToastUtils.showText(R.string.appeal_upload_failed)
        }
    }

    @Suppress("DEPRECATION")
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        intent: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, intent)
        // This check ignores resultCode, so it acts on any result with code 109, including a
        // cancelled one.
        if (requestCode == 109) {
            // Camera permission is granted now: remember it and open the camera
            if (PermissionUtils.hasPermission(Manifest.permission.CAMERA)) {
                PreferenceStore.getDefaultInstance().putBoolean("CAMERA_PERMISSION_NEVER_ASK", true)
                ActivityNavigator.openCamera(activity, cameraFile)
            }
        }
        logger.debug("onActivityResult:$resultCode")
        // Only RESULT_OK continues, so a cancelled camera or crop leaves the grid unchanged.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // The photo is in cameraFile, and it is cropped into a second new file. Only the
                // cropped file's URI reaches the grid.
                106 -> {
                    logger.debug("REQUEST_CAMERA_IMG")
                    try {
                        val file = createImageFile()
                        ActivityNavigator.cropImage(activity, Uri.fromFile(cameraFile), Uri.fromFile(file))
                    } catch (e: IOException) {
                        logger.warn("failed to REQUEST_CAMERA_IMG", e)
                        e.printStackTrace()
                    }
                }

                // UCrop.getOutput reads the cropped image's URI from the result intent. A null
                // intent makes intent!! throw, the catch logs it, and no image is added.
                UCrop.REQUEST_CROP -> try {
                    val resultUri = UCrop.getOutput(intent!!)
                    val selection = MediaItem()
                    // The JPEG type is what lets uploadLocalPictures choose this item for upload.
                    selection.setMimeType(MimeType.JPEG.toString())
                    selection.setUri(resultUri)

                    imageAdapter?.addImage(selection)

                } catch (ex: Exception) {
                    logger.warn("failed to upload image", ex)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Each NBSFragmentSession begin call is paired with its end call around the lifecycle
        // work, for the instrumentation agent.
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container)
        binding = ActivityChildBanAppealBinding.inflate(layoutInflater)
        NBSFragmentSession.fragmentOnCreateViewEnd(this)
        return binding.root
    }

    override fun onResume() {
        NBSFragmentSession.fragmentResumeBegin(this)
        super.onResume()
        NBSFragmentSession.fragmentResumeEnd(this)
    }

    override fun onStart() {
        NBSFragmentSession.fragmentStartBegin(this)
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(this)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The arguments are read before setupViews so the fields are set before any listener can
        // fire.
        appealData = arguments?.getString("data")
        reason = arguments?.getString("reason")
        status = arguments?.getString("status")
        setupViews()
    }

    // Uploads the local pictures first, then submits the appeal with their remote URLs
    inner class AppealImageUploader(
        private val mAppealSheetFragment: ChildBanAppealFragment,
        private val mItems: List<MediaItem>
    ) {
        /**
         * Uploads still outstanding. It is set to the number of targets before any upload starts,
         * decremented by each finished, failed or skipped file, and reset by checkAndSubmit. The
         * decrement that reaches 0 triggers the submit.
         */
        private var pendingCount = 0

        /**
         * Receives the server's upload targets, pairs them by position with the local items and
         * starts one form upload per item.
         */
        private inner class PictureUploadCallback(
            private val array: SparseArray<MediaItem>,
            private val uploader: AppealImageUploader,
            private val fragment: ChildBanAppealFragment,
            private val context: Context?,
            private val pendingItems: List<MediaItem>,
            private val allItems: MutableList<MediaItem>
        ) : Callback<HttpResponse<MultiPicturesUploadResponse?>> {

            override fun onFailure(call: Call<HttpResponse<MultiPicturesUploadResponse?>>, t: Throwable) {
                if (isFragmentViewDetached(uploader.mAppealSheetFragment)) {
                    return
                }
                uploader.mAppealSheetFragment.onSubmitError()
            }

            override fun onResponse(
                call: Call<HttpResponse<MultiPicturesUploadResponse?>>,
                response: Response<HttpResponse<MultiPicturesUploadResponse?>>
            ) {
                if (ResponseUtils.isSuccess(response)) {
                    val uploadRequestList = response.body()!!.getData()!!.getUploadRequestList()
                    // Target i is paired with the i-th local item, which is also the i-th entry of
                    // the extensions list sent in the request, so the counts must match.
                    if (uploadRequestList.size == array.size()) {
                        uploader.pendingCount = array.size()
                        var i = 0
                        val length = array.size()
                        while (i < length) {
                            val uploadRequest = uploadRequestList[i]
                            // SparseArray keeps its keys in ascending order, and the items were
                            // stored under increasing indices. So keyAt(i) is the slot of the i-th
                            // local item. Example: items [remote A, local B, local C] give keys 1
                            // and 2, so target 0 uploads B for slot 1 and target 1 uploads C for
                            // slot 2.
                            val key = array.keyAt(i)
                            val mediaItem = array[key]
                            getLogger(fragment).debug("update picture process item:{}", mediaItem)
                            val uploadFile =
                                UriFileResolver.getFileFromUri(mediaItem.getUri(), context)
                            // A file that can't be resolved counts as done without an upload. Its
                            // URI stays local, so checkAndSubmit later reports an error instead of
                            // submitting.
                            if (uploadFile == null) {
                                if (--uploader.pendingCount == 0) uploader.checkAndSubmit(allItems)
                                i++
                                continue
                            }
                            ScreenshotUploader.uploadPictureWithForm(
                                uploadRequest.getUrl(), uploadFile,
                                uploadRequest.getFormData(),
                                UploadResultListener(
                                    uploadRequest, uploader, mediaItem, key, pendingItems,
                                    allItems
                                )
                            )
                            i++
                        }
                        // Completion is reported by the per-file listeners, not here.
                        return
                    }
                    // 图 片 与URL 数 量 不 相 等
                    if (isFragmentViewDetached(uploader.mAppealSheetFragment)) return
                    uploader.mAppealSheetFragment.onSubmitError()
                    return
                }
                // A response that ResponseUtils rejects is reported the same way as a count
                // mismatch.
                if (isFragmentViewDetached(uploader.mAppealSheetFragment)) return
                uploader.mAppealSheetFragment.onSubmitError()
            }

            /**
             * Handles one file's form upload. On success, it writes the remote URL into that
             * file's slot of allItems.
             */
            private inner class UploadResultListener(
                private val request: MultiPicturesUploadResponse.UploadRequest,
                private val uploader: AppealImageUploader,
                private val item: MediaItem,
                private val index: Int,
                private val pendingItems: List<MediaItem>,
                private val allItems: MutableList<MediaItem>
            ) : ScreenshotUploader.UploadCallback {
                /**
                 * A failed upload still decrements the counter so the batch can finish. The item
                 * keeps its local URI, so checkAndSubmit then calls onSubmitError. A detached view
                 * returns before the decrement, and no submit follows.
                 */
                override fun onFailure() {
                    if (isFragmentViewDetached(uploader.mAppealSheetFragment)) return
                    uploader.mAppealSheetFragment.onPictureUploaded(item, index, pendingItems)
                    if (--uploader.pendingCount == 0) uploader.checkAndSubmit(allItems)
                }

                override fun onSuccess(response: okhttp3.Response) {
                    val url: String?
                    val location = response.headers["Location"]
                    if (TextUtils.isEmpty(location)) {
                        val value = request.getFormData()["key"] as String?
                        url = request.getUrl() + "/" + Uri.encode(value)
                    } else url = response.headers["Location"]
                    if (isFragmentViewDetached(uploader.mAppealSheetFragment)) return
                    uploader.mAppealSheetFragment.onPictureUploaded(item, index, pendingItems)
                    item.setUri(Uri.parse(url))
                    // index is the item's position in the copy built by uploadLocalPictures, so
                    // the remote URL goes back into the slot the item came from.
                    allItems[index] = item
                    if (--uploader.pendingCount == 0) uploader.checkAndSubmit(allItems)
                }
            }
        }

        /**
         * Sends the user token with the http/https URIs. Any other URI is recorded to Crashlytics
         * as a non-fatal exception and left out, and the request is still sent.
         */
        private fun submitAppeal(selection: List<MediaItem>) {
            val body = AgeBanAppealRequest()
            body.setToken(CurrentUserHelper.getInstance().getCurrentUserToken())
            val pictures: MutableList<String> = ArrayList(selection.size)
            for (item in selection) {
                val uri = item.getUri().toString()
                if (!URLUtil.isHttpsUrl(uri) && !URLUtil.isHttpUrl(uri)) {
                    FirebaseCrashlytics.getInstance().recordException(IllegalStateException("not a url:$uri"))
                    continue
                }
                pictures.add(uri)
            }
            body.setImages(pictures)
            val call = ApiClient2.getApiService().childBanAppeal(body)
            call.enqueue(object : Callback<HttpResponse<AgeBanAppealResponse?>> {
                override fun onFailure(
                    call: Call<HttpResponse<AgeBanAppealResponse?>>,
                    t: Throwable
                ) {
                    if (isFragmentViewDetached(mAppealSheetFragment)) return
                    mAppealSheetFragment.onSubmitFailed(t.message)
                }

                override fun onResponse(
                    call: Call<HttpResponse<AgeBanAppealResponse?>>,
                    response: Response<HttpResponse<AgeBanAppealResponse?>>
                ) {
                    if (ResponseUtils.isSuccess(response)) {
                        val result = response.body()!!.getData()
                        if (isFragmentViewDetached(mAppealSheetFragment)) return
                        // The state reaches onAppealResult, which decides whether the success
                        // dialog appears.
                        dispatchAppealResult(mAppealSheetFragment, result!!.getState())
                    } else {
                        if (isFragmentViewDetached(mAppealSheetFragment)) return
                        // A rejected response passes its HTTP status message on as the failure
                        // text.
                        mAppealSheetFragment.onSubmitFailed(response.message())
                    }
                }
            })
        }

        /**
         * The last check before submitting. It returns silently for a detached view or an empty
         * list. If any item lacks an http or https URL, it calls onSubmitError, so one failed or
         * unresolved upload cancels the whole appeal.
         */
        private fun checkAndSubmit(selection: List<MediaItem>) {
            getLogger(this@ChildBanAppealFragment).debug("update picture for remote:{}", selection)
            if (isFragmentViewDetached(mAppealSheetFragment) || selection.isEmpty()) {
                return
            }
            // After the reset, any later decrement goes below zero, so it can't reach 0 and
            // trigger a second check.
            pendingCount = 0
            for (mediaItem in selection) {
                val uri = mediaItem.uri
                if (uri == null || !URLUtil.isNetworkUrl(uri.toString())) {
                    mAppealSheetFragment.onSubmitError()
                    return
                }
            }
            submitAppeal(selection)
        }

        /**
         * Splits the items into remote ones, which stay as they are, and local JPEG or PNG ones,
         * which are queued for upload. Local items of any other type are neither queued nor
         * removed, so checkAndSubmit later rejects them. An empty list returns without calling
         * anything back.
         */
        private fun uploadLocalPictures(context: Context?, pictures: List<MediaItem>) {
            Log.d("uploadUserPictures", pictures.toString())
            if (pictures.isEmpty()) {
                return
            }
            val extensions: MutableList<String> = ArrayList()
            // A new list holding the same items. Its slots receive the remote URLs, and it is the
            // list that is finally checked and submitted.
            val all = ArrayList(pictures)
            val pendingItems: MutableList<MediaItem> = ArrayList()
            val localItems = SparseArray<MediaItem>()
            for (mediaItem in all) {
                val uri = mediaItem.getUri().toString()
                if (URLUtil.isHttpsUrl(uri) || URLUtil.isHttpUrl(uri)) continue

                if (MimeType.JPEG.toString() == mediaItem.getMimeType()) {
                    extensions.add("jpeg")
                    pendingItems.add(mediaItem)
                    // The key is the item's position in all. UploadResultListener later uses it to
                    // write the URL back.
                    localItems.put(all.indexOf(mediaItem), mediaItem)
                } else if (MimeType.PNG.toString() == mediaItem.getMimeType()) {
                    extensions.add("png")
                    pendingItems.add(mediaItem)
                    localItems.put(all.indexOf(mediaItem), mediaItem)
                }
            }
            // With nothing to upload, the list is checked and submitted straight away.
            if (extensions.isEmpty() || pendingItems.isEmpty()) {
                checkAndSubmit(pictures)
                return
            }
            mAppealSheetFragment.onPicturesUploading(pendingItems)
            getLogger(this@ChildBanAppealFragment).debug("update picture start temp array:{}", localItems)
            if (extensions.size > 0) {
                val getMultiPicturesRequest =
                    GetMultiPicturesRequest()
                getMultiPicturesRequest.setToken(CurrentUserHelper.getInstance().getCurrentUserToken())
                getMultiPicturesRequest.setExtensions(extensions)
                // The request carries one extension per local item, in item order, and the
                // callback expects exactly that many targets back.
                val call = ApiClient2.getApiService().getChildAgeAppealRequest(
                    getMultiPicturesRequest
                )
                call.enqueue(
                    PictureUploadCallback(
                        localItems, this, this@ChildBanAppealFragment, context, pendingItems, all
                    )
                )
            } else {
                checkAndSubmit(all)
            }
        }

        fun startUpload() {
            // Uses the fragment's current context to resolve local URIs to files; it may be null
            // if the fragment is detached.
            uploadLocalPictures(mAppealSheetFragment.context, mItems)
        }
    }
}
