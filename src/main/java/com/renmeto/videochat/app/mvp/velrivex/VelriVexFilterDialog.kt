/*
 * Shows a dialog of language tags from RemoteConfigManager, saves the tags the user picks to
 * CardFilterManager and passes them on. onViewCreated logs FILTER_SHOW, starts the fetch and wires
 * the close, commit and clear-all buttons. bindFlow runs only after a successful fetch, and it
 * sets languageAdapter, which the commit and clear-all buttons depend on. Each tag's starting
 * selection is read from CardFilterManager, the same object that commit writes back to through
 * setLanguages. createBinding must assign mBinding before onViewCreated or getSearchConditions
 * reads it.
 */
package com.renmeto.videochat.app.mvp.velrivex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.viewbinding.ViewBinding

import callback.FetchCallback

import com.renmeto.videochat.R
import com.renmeto.videochat.app.CCApplication
import com.renmeto.videochat.app.data.request.FilterInfo
import com.renmeto.videochat.app.helper.CardFilterManager
import com.renmeto.videochat.app.helper.RemoteConfigManager
import com.renmeto.videochat.app.view.flowview.FlowLayout
import com.renmeto.videochat.app.view.flowview.FlowTagAdapter
import com.renmeto.videochat.app.widget.dialog.BaseDialog
import com.renmeto.videochat.databinding.DialogVelriVexFilterBinding

import app.analytics.EventTracker
import app.analytics.setDebouncedClickListener

import java.util.HashMap

class VelriVexFilterDialog : BaseDialog() {
    private lateinit var mBinding: DialogVelriVexFilterBinding

    private var callback: ((List<String>) -> Unit)? = null

    private var languageAdapter: FlowTagAdapter<FilterInfo.LanguageInfo>? = null

    /**
     * Maps the flow layout's selected positions onto the adapter's data and returns their keys.
     * For example, selected positions 0 and 2 return the keys of entries 0 and 2. It returns an
     * empty list before any tags are bound.
     */
    private fun getSearchConditions(): List<String> {
        val adapter = languageAdapter ?: return emptyList()
        val dataSource = adapter.tagDatas
        val selectedPositionList = mBinding.flowLayout.selectedList
        val list = mutableListOf<String>()
        for (position in selectedPositionList) {
            val languageInfo = dataSource[position]
            list.add(languageInfo.key)
        }
        return list
    }

    /**
     * Builds an adapter over the fetched languages, with each tag inflated from item_filter_flow,
     * and attaches it to the flow layout. Storing the adapter in languageAdapter is what makes
     * commit and clear-all take effect.
     */
    private fun bindFlow(params: FilterInfo) {
        val langList = params.language
        val flowTagAdapter = object : FlowTagAdapter<FilterInfo.LanguageInfo>(langList) {
            override fun createTagView(
                parent: FlowLayout,
                position: Int,
                info: FilterInfo.LanguageInfo
            ): View {
                val view = View.inflate(this@VelriVexFilterDialog.context, R.layout.item_filter_flow, null)
                val tvTagText = view.findViewById<TextView>(R.id.tvName)
                tvTagText.text = info.lang
                tvTagText.typeface = ResourcesCompat.getFont(CCApplication.getInstance(), R.font.montserrat_medium)
                return view
            }

            // The tag view's isSelected follows the adapter's add and remove callbacks, so the
            // view always shows its current selection state.
            override fun onTagAdded(position: Int, view: View?) {
                super.onTagAdded(position, view)
                view?.isSelected = true
            }

            override fun onTagRemoved(position: Int, view: View?) {
                super.onTagRemoved(position, view)
                view?.isSelected = false
            }

            // The starting selection is asked of CardFilterManager, which the commit button
            // updates through setLanguages.
            override fun isItemSelected(position: Int, languageInfo: FilterInfo.LanguageInfo): Boolean {
                return CardFilterManager.getInstance().isLanguageSelected(languageInfo)
            }

        }
        mBinding.flowLayout.apply {
            this.adapter = flowTagAdapter
        }
        this.languageAdapter = flowTagAdapter
    }

    /**
     * Both values are sent with FILTER_SHOW. referrer lives in the companion object, so every
     * instance of this dialog shares it.
     */
    private var source = "source"
    companion object {
        private var referrer : String = ""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventTracker.logEventWithParam("FILTER_SHOW", source, referrer)

        // Tags appear only once the fetch returns. A null result leaves the dialog empty with
        // commit inactive, and an error closes the dialog.
        RemoteConfigManager.getInstance().getFlowFilters(object : FetchCallback<FilterInfo> {

            override fun onFetched(result: FilterInfo?) {
                if (result != null) {
                    bindFlow(result)
                }
            }

            override fun onError(reason: String) {
                dismissSafely()
            }
        })

        mBinding.ivClose.setDebouncedClickListener {
            dismissSafely()
        }
        // Commit does nothing until tags are bound. The language parameter is added to the event
        // only when something is selected. An empty selection still goes to setLanguages and
        // callback before the dialog closes.
        mBinding.ivCommit.setDebouncedClickListener {
            if (languageAdapter == null) return@setDebouncedClickListener
            val params: MutableMap<String, String> = HashMap()
            params["source"] = "waterfall"
            val selectedList: List<String> = getSearchConditions()
            if (selectedList.isNotEmpty()) {
                params["language"] = getSearchConditions().toString()
            }
            EventTracker.logEventWithMap("FILTER_SUBMIT", params)
            CardFilterManager.getInstance().setLanguages(getSearchConditions())
            callback?.invoke(getSearchConditions())
            dismissSafely()
        }
        // This only clears the tags on screen; CardFilterManager changes only when commit is
        // pressed.
        mBinding.ivRemoveAll.setDebouncedClickListener {
            languageAdapter?.clearTags()
        }
    }

    /**
     * mBinding is a lateinit field assigned only here, and onViewCreated and getSearchConditions
     * read it, so this call has to run first.
     */
    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        mBinding = DialogVelriVexFilterBinding.inflate(inflater)
        return mBinding
    }
}
