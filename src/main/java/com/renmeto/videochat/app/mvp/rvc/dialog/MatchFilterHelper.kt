/*
 * Shows a match filter dialog for choosing a gender and preferences, and keeps the chosen gender
 * index and online option in one shared instance. show stores the option and activity, then runs a
 * chain of asynchronous calls: it loads the current user, then fetches the app config for the
 * filter fee, then builds a new MatchFilterDialog. When the dialog reports a selection, the helper
 * updates its state, calls the caller's callback and saves a changed gender through
 * NewMatchOptionHelper. The select and update methods change the same shared state from outside
 * the dialog, and clear resets that state without closing an open dialog.
 */
package com.renmeto.videochat.app.mvp.rvc.dialog

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.renmeto.videochat.app.data.AppConfigInformation
import com.renmeto.videochat.app.data.OldUser
import com.renmeto.videochat.app.data.OnlineOption
import com.renmeto.videochat.app.data.PreferOption
import com.renmeto.videochat.app.data.vipstore.VCPStatusInfo
import com.renmeto.videochat.app.helper.AppInformationHelper
import com.renmeto.videochat.app.helper.CurrentUserHelper
import com.renmeto.videochat.app.mvp.rvc.helper.NewMatchOptionHelper
import callback.FetchCallback
import callback.ResultCallback
import callback.UserCallbacks
import org.slf4j.LoggerFactory

/**
 * The constructor is private, so the only instance is the one the holder creates when it is first
 * accessed.
 */
class MatchFilterHelper private constructor() {
    private val logger = LoggerFactory.getLogger(MatchFilterHelper::class.java)

    /**
     * 0:BOTH, 1:FEMALE, 2:MALE
     */
    private var genderIndex: Int = -1
    /**
     * Holds the user from the last successful load in fetchUserAndShow, and clear sets it back to
     * null.
     */
    private var user: OldUser? = null
    /**
     * Set by show and cleared either by clear or when the same activity reaches ON_DESTROY.
     */
    private var activity: FragmentActivity? = null
    /**
     * Current option, compared by hasOptionChanged and handed to the dialog; after each dialog
     * selection it is replaced with a new OnlineOption built from the dialog's result.
     */
    private var onlineOption: OnlineOption? = null
    /**
     * When set, it is invoked with "B" by selectBothGender only.
     */
    private var genderListener: ((String) -> Unit)? = null
    /**
     * The most recently created dialog; showFilterDialog dismisses it before creating a
     * replacement.
     */
    private var filterDialog: MatchFilterDialog? = null

    object RvcDialogHolder {
        @JvmStatic
        val sharedInstance = MatchFilterHelper()
        @JvmStatic
        fun getInstance() = sharedInstance
    }

    /**
     * Kotlin and Java callers both get the holder's single instance through these accessors.
     */
    companion object {
        val sharedInstance: MatchFilterHelper
            get() = RvcDialogHolder.getInstance()
        fun getInstance() = sharedInstance
    }

    /**
     * Workflow to show the Dialog
     * 1) Fetch the current user and their money
     * 2) Fetch the match filter fee
     * 3) Show the filter dialog
     */

    fun show(
        mVcpStatusInfo: VCPStatusInfo,
        option: OnlineOption?,
        fragmentActivity: FragmentActivity?,
        onSelect: (genderIndex: Int, optionToApply: OnlineOption?) -> Unit,
        onShowUnBanDialog: () -> Unit
    ) {
        // A null option keeps the previous onlineOption and genderIndex as they were.
        if (option != null) {
            updateOnlineOption(option);
        }
        activity = fragmentActivity;
        if (fragmentActivity != null) {
            // The identity check on source means that destroying an older activity cannot clear a
            // newer one stored by a later show call.
            fragmentActivity.lifecycle.addObserver(LifecycleEventObserver { source, event ->
                if (event == Lifecycle.Event.ON_DESTROY && activity === source) {
                    activity = null
                }
            })
            val fragmentManager = fragmentActivity.supportFragmentManager;
            fetchUserAndShow(mVcpStatusInfo, fragmentManager, onSelect, onShowUnBanDialog);
        } else {
            // No dialog is shown when there is no activity.
            logger.error("MatchFilterHelper.showDialog FragmentManager is null");
        }
    }

    fun updateOnlineOption(onlineOption: OnlineOption) {
        this.onlineOption = onlineOption;
        val gender = onlineOption.gender;
        // Maps "F" to 1 and "M" to 2; every other value, including "B" and null, maps to 0.
        when (gender) {
            "F" -> genderIndex = 1
            "M" -> genderIndex = 2
            else -> genderIndex = 0
        }

        // The dialog is only refreshed while it reports that a show was requested, so a closed
        // dialog is left alone.
        if (filterDialog?.isShowRequested == true) {
            // Dialog is still showing
            logger.debug("updateOnlineOption");
            refreshDialogOption()
        }
    }

    /**
     * Unlike updateOnlineOption, this accepts null, which keeps genderIndex unchanged, and it
     * never refreshes the dialog.
     */
    fun setOnlineOption(onlineOption: OnlineOption?) {
        this.onlineOption = onlineOption;
        onlineOption?.let {
            val gender = onlineOption.gender;
            when (gender) {
                "F" -> genderIndex = 1
                "M" -> genderIndex = 2
                else -> genderIndex = 0
            }
        }
    }


    private fun fetchUserAndShow(
        mVcpStatusInfo: VCPStatusInfo?,
        fragmentManager: FragmentManager,
        onDismiss: (genderIndex: Int, option: OnlineOption?) -> Unit,
        onUnBanDialog: () -> Unit
    ) {
        // Only onLoaded with a non-null user continues the chain; on need-login or error the
        // helper only logs, and no dialog appears.
        val it = CurrentUserHelper.getInstance()
        it.get(object : UserCallbacks {
            override fun onLoaded(u: OldUser?) {
                user = u;
                if (u != null) {
                    // The user's money travels down the chain and becomes availableVipCoins in
                    // showFilterDialog.
                    fetchMatchCoins(mVcpStatusInfo, u, u.money, fragmentManager, onDismiss, onUnBanDialog);
                } else {
                    logger.error("MatchFilterHelper.fetchUserMoney onFetched, User is null");
                }
            }

            override fun onNeedLogin() {
                logger.error("MatchFilterHelper.fetchUserMoney onNeedLogin");
            }

            override fun onError() {
                logger.error("MatchFilterHelper.fetchUserMoney onError");
            }

        });
    }

    private fun fetchMatchCoins(
        mVcpStatusInfo: VCPStatusInfo?,
        user: OldUser,
        money: Int,
        fragmentManager: FragmentManager,
        onDismiss: (genderIndex: Int, option: OnlineOption?) -> Unit,
        onUnBanDialog: () -> Unit
    ) {
        // The matchFilterFee from the app config becomes matchCoins for the dialog.
        AppInformationHelper.getInstance().getAppConfigInformation(object :
            FetchCallback.SimpleFetchCallback<AppConfigInformation?>() {
            override fun onFetched(t: AppConfigInformation?) {
                t?.let {
                    showDialogWithFee(
                        mVcpStatusInfo,
                        user,
                        fragmentManager,
                        money,
                        t.matchFilterFee,
                        onDismiss,
                        onUnBanDialog
                    );
                } ?: run {
                    logger.error("MatchFilterHelper.fetchMatchCoins onFetched, AppConfigInformation is null")
                }
            }

            override fun onError(reason: String) {
                logger.error("MatchFilterHelper.fetchMatchCoins onError, reason={}", reason)
            }
        });
    }

    private fun showDialogWithFee(
        mVcpStatusInfo: VCPStatusInfo?,
        user: OldUser,
        fragmentManager: FragmentManager,
        money: Int,
        matchCoins: Int,
        onDismiss: (genderIndex: Int, option: OnlineOption?) -> Unit,
        onUnBanDialog: () -> Unit
    ) {
        // The source type is always 0 on this path; setDialogTab can change it later.
        showFilterDialog(
            mVcpStatusInfo, user, fragmentManager,
            money, matchCoins, 0, onDismiss, onUnBanDialog
        )
    }


    private fun showFilterDialog(
        mVcpStatusInfo: VCPStatusInfo?,
        user: OldUser,
        fragmentManager: FragmentManager,
        availableVipCoins: Int,
        matchCoins: Int,
        sourceType: Int,
        onDismiss: (genderIndex: Int, option: OnlineOption?) -> Unit,
        onUnBanDialog: () -> Unit
    ) {
        // Dismissing the old dialog first keeps at most one dialog owned by this helper.
        filterDialog?.dismissSafely()
        filterDialog = MatchFilterDialog()

        // Each step is chained with ?., so a null return at any step skips the remaining calls,
        // including showDialog.
        filterDialog!!.setGender(getGenderIndex())
            ?.setup(
                availableVipCoins, matchCoins, sourceType, user, mVcpStatusInfo,
                onlineOption
            )
            ?.setCallbacks(
                { newGenderIndex, option ->
                    val shouldRefresh =
                        hasOptionChanged(
                            when (newGenderIndex) {
                                1 -> "F"
                                2 -> "M"
                                else -> "B"
                            }, option
                        )
                    genderIndex = newGenderIndex
                    resetDialogState();
                    // The caller receives the new index and the dialog's option before the helper
                    // stores its own OnlineOption built from that option.
                    onDismiss.invoke(newGenderIndex, option)
                    val selectedGenderString =
                        when (newGenderIndex) {
                            1 -> "F"
                            2 -> "M"
                            else -> "B"
                        }
                    onlineOption = OnlineOption(option);

                    // applyGender runs only when the gender or preferOption differs from the
                    // previous option.
                    if (shouldRefresh) {
                        // Update online option
                        applyGender(selectedGenderString)
                    }
                    // The selection callback returns true to the dialog.
                    true
                },
                { activity?.let { } },
                onUnBanDialog
            )
            ?.showDialog(fragmentManager)

    }

    fun resetDialogState() {
    }


    /**
     * Returns true when either option is null; otherwise it returns true if the gender string
     * differs or the preferOption values are not equal.
     */
    private fun hasOptionChanged(gender: String, option: OnlineOption?) =
        if (option != null && onlineOption != null) {
            val currentGender = onlineOption?.gender ?: ""
            !TextUtils.equals(gender, currentGender) ||
                    (onlineOption?.preferOption ?: false) != option.preferOption
        } else {
            true
        }

    /**
     * With no stored option, it fetches one, stores it, sets its gender and saves it, and ignores
     * fetch errors; otherwise it saves a new OnlineOption built from the stored one with the new
     * gender.
     */
    private fun applyGender(gender: String) {
        // Fetch existing option
        if (onlineOption == null) {
            NewMatchOptionHelper.getInstance().getOnlineOption(object : FetchCallback<OnlineOption> {
                override fun onFetched(option: OnlineOption?) {
                    option?.let {
                        // The fetched option is stored and then changed in place, so the stored
                        // state also carries the new gender.
                        this@MatchFilterHelper.onlineOption = it
                        it.gender = gender
                        updateOptionOf(it)
                    }
                }

                override fun onError(reason: String) {
                }
            })
        } else {
            onlineOption?.let {
                // The stored onlineOption is not replaced here; only newOption is saved.
                var newOption = OnlineOption(it)
                newOption.gender = gender
                updateOptionOf(newOption)
            }
        }
    }

    private fun updateOptionOf(newOption: OnlineOption) {
        logger.debug("updateOption");
        // The result of the save is dropped by OnlineOptionCallback.
        NewMatchOptionHelper.getInstance().setOnlineOption(newOption, OnlineOptionCallback())
    }

    fun refreshDialogOption() {
        // Passes the current option even when it is null.
        filterDialog?.updateOnlineOption(onlineOption)
    }

    fun updateVipStatus(previousVipStatus: Boolean, vipStatus: Boolean, mVcpStatusInfo: VCPStatusInfo?) {
        filterDialog?.refresh(previousVipStatus, vipStatus, mVcpStatusInfo)
    }

    fun setDialogTab(sourceType: Int) {
        filterDialog?.setSource(sourceType)
    }


    /**
     * Unlike selectBothGender, this always saves and does not check first whether anything
     * changed.
     */
    fun selectFemale() {
        genderIndex = 1
        resetDialogState();
        onlineOption?.gender = "F"
        applyGender("F")
    }

    fun selectBothGender() {
        // The check runs before the gender is changed to "B"; with a null onlineOption it is true,
        // so applyGender then fetches an option.
        val refreshOption = hasOptionChanged("B", onlineOption)
        onlineOption?.let { option ->
            option.gender = "B"
            // Switching to both genders also resets the prefer options to a new default
            // PreferOption.
            option.preferOption = PreferOption()
        }
        genderIndex = 0
        genderListener?.invoke("B")
        if (refreshOption)
            applyGender("B")
    }

    /**
     * The raw index is stored: selectGender(5) sets genderIndex to 5 and saves "B", after which
     * getGenderLabel gives "both" but isBothSelected returns false.
     */
    fun selectGender(index: Int) {
        genderIndex = index
        resetDialogState();
        val gender = when (index) {
            1 -> "F"
            2 -> "M"
            else -> "B"
        }
        onlineOption?.gender = gender
        applyGender(gender);
    }

    /**
     * The open dialog is kept.
     */
    fun clear() {
        // Index -1 means nothing is selected; getGenderLabel and getGenderCode treat it as both,
        // while isBothSelected returns false.
        genderIndex = -1
        activity = null
        user = null
        onlineOption = null
    }

    fun getGenderIndex() = genderIndex

    fun getGenderLabel() = when (genderIndex) {
        1 -> "female"
        2 -> "male"
        else -> "both"
    }

    fun getGenderCode() = when (genderIndex) {
        1 -> "F"
        2 -> "M"
        else -> "B"
    }

    /**
     * Both the stored option and genderIndex are overwritten even when the fetch returns null; in
     * that case genderIndex becomes 0 and onErr is called instead of onSuccess.
     */
    fun fetchOnlineOption(onSuccess: (Int) -> Unit, onErr: () -> Unit) {
        NewMatchOptionHelper.getInstance().getOnlineOption(object : FetchCallback<OnlineOption> {
            override fun onFetched(option: OnlineOption?) {
                this@MatchFilterHelper.onlineOption = option
                val gender = option?.gender
                genderIndex = when (gender) {
                    "F" -> 1
                    "M" -> 2
                    else -> 0
                }

                if (option != null) onSuccess.invoke(genderIndex)
                else onErr.invoke()
            }

            override fun onError(reason: String) {
                onErr.invoke()
            }
        })
    }

    /**
     * True only for index 0, not for -1 or any other index that falls back to "B".
     */
    fun isBothSelected(): Boolean = genderIndex == 0

    /**
     * Both the success and the error results of saving the option are ignored.
     */
    private class OnlineOptionCallback internal constructor() : ResultCallback<OnlineOption?> {
        override fun onFinished(result: OnlineOption?) {

        }

        override fun onError(msg: String?) {
        }

    }
}
