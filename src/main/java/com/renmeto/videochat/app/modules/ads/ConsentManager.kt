package com.renmeto.videochat.app.modules.ads

import android.app.Activity
import android.content.Context
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

/**
 * Manager to handle user consent through the User Messaging Platform.
 */
class ConsentManager private constructor(context: Context) {

    // Use the ConsentInformation instance to query consent status
    private val consentInformation: ConsentInformation = UserMessagingPlatform.getConsentInformation(context)

    private fun loadAndShowConsentForm(activity: Activity, listener: ConsentGatheringListener) {
        // Load the consent form and show it to the user if required.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { formError: FormError? ->
            // Notify the listener once the consent form flow has finished
            notifyFormResult(listener, formError)
        }
    }

    /**
     * Also used after the form flow, so the listener gets the same callback for form and update
     * results and cannot tell which step produced an error.
     */
    private fun notifyFormResult(listener: ConsentGatheringListener, error: FormError?) {
        listener.onConsentGatheringComplete(error)
    }

    private fun notifyUpdateFailure(listener: ConsentGatheringListener, error: FormError?) {
        // If the consent info update fails, notify the listener with the error
        listener.onConsentGatheringComplete(error)
    }

    /**
     * Fire-and-forget refresh. Both the success and failure callbacks are empty, so nothing waits
     * on or learns of the outcome.
     */
    fun requestConsentUpdate(activity: Activity) {
        val params = ConsentRequestParameters.Builder().build()
        // Update and failure results are not handled here
        consentInformation.requestConsentInfoUpdate(
            activity,
            params,
            { }
        ) { }
    }

    /**
     * Gather user consent if required.
     */
    fun gatherConsent(activity: Activity, onConsentGatheringCompleteListener: ConsentGatheringListener) {
        // Debug settings are built but not passed to the request
        val debugSettings = ConsentDebugSettings.Builder(activity)
            .build()

        // Update consent information
        val params = ConsentRequestParameters.Builder()
            .build()
        // Exactly one listener call results. On success the form flow reports through
        // notifyFormResult; on failure the update error goes to notifyUpdateFailure. UMP shows the
        // form only when consent is required.
        consentInformation.requestConsentInfoUpdate(
            activity,
            params,
            {
                // Successfully updated consent information, proceed with loading the consent form
                loadAndShowConsentForm(activity, onConsentGatheringCompleteListener)
            }) { formError: FormError? ->
            // Handle error if consent info update fails
            notifyUpdateFailure(onConsentGatheringCompleteListener, formError)
        }
    }

    /**
     * Get the ConsentInformation instance for querying consent status.
     *
     * @return ConsentInformation instance.
     */
    fun getConsentInformation(): ConsentInformation {
        return consentInformation
    }

    /**
     * The listener is called when the privacy options form is dismissed.
     */
    fun showPrivacyOptionsForm(activity: Activity, onConsentFormDismissedListener: ConsentForm.OnConsentFormDismissedListener) {
        UserMessagingPlatform.showPrivacyOptionsForm(activity, onConsentFormDismissedListener)
    }


    /**
     * Listener for consent gathering completion.
     */
    interface ConsentGatheringListener {

        /**
         * Called when consent gathering is complete.
         *
         * @param error FormError if there's an issue; null if successful.
         */
        fun onConsentGatheringComplete(error: FormError?)
    }

    companion object {

        /**
         * Singleton instance management.
         */
        @Volatile
        private var instance: ConsentManager? = null

        fun getInstance(context: Context): ConsentManager {

            instance?.let { return it }

            synchronized(this) {

                instance?.let { return it }
                return ConsentManager(context).also { instance = it }
            }
        }
    }
}
