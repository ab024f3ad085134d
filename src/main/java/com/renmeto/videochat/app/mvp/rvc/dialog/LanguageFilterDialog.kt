/*
 * Shows a list of languages and lets the user pick at most one, then hands the choice to a
 * callback when Save is tapped. Call updateLanguages before the view is created, because
 * onViewCreated builds the adapter from a snapshot of remoteLanguages taken at that moment. The
 * current choice lives in selectedLanguages, which the outer dialog and every view holder share.
 * Each tap changes that list and then redraws all rows. Save passes that same list object to the
 * callback.
 */
package com.renmeto.videochat.app.mvp.rvc.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import app.analytics.setDebouncedClickListener
import com.renmeto.videochat.app.data.OnlineOption
import com.renmeto.videochat.app.data.response.GetAllMatchOptionsResponse
import com.renmeto.videochat.app.widget.dialog.BaseDialog
import com.renmeto.videochat.databinding.DialogLanguageFilterBinding
import com.renmeto.videochat.databinding.ItemChooseTextRegionBinding

class LanguageFilterDialog : BaseDialog() {
    
    private var remoteLanguages = ArrayList<GetAllMatchOptionsResponse.Language>()
    private var onSelectionChanged: ((List<GetAllMatchOptionsResponse.Language>) -> Unit)? = null
    
    private var onlineOption: OnlineOption? = null

    private var selectedLanguages = ArrayList<GetAllMatchOptionsResponse.Language>()
    private var adapter: LanguageAdapter? = null

    private var binding: DialogLanguageFilterBinding? = null
    
    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        return DialogLanguageFilterBinding.inflate(inflater).also { binding = it }
    }
    
    fun updateLanguages(remoteList: ArrayList<GetAllMatchOptionsResponse.Language>,_onlineOption:OnlineOption?) {
        this.remoteLanguages = remoteList
        this.onlineOption = _onlineOption

        // Preselect the languages that are already in the user's preferred options
        if (remoteLanguages.isNotEmpty()) {
            // The old selection is cleared only when the new remote list has entries, so an empty
            // list keeps whatever was selected before.
            selectedLanguages.clear()
            onlineOption?.let {
                if (onlineOption?.preferOption != null
                ) {
                    for (index in remoteLanguages) {
                        // Matching is by key. Every remote language whose key appears in the
                        // preferred list is added, so more than one row can start out selected.
                        if (onlineOption!!.preferOption.languagesList.contains(index.key))
                        {
                            selectedLanguages.add(index)
                        }
                    }
                }
            }
        }
    }
    
    fun setOnSelectionChanged(callback: ((List<GetAllMatchOptionsResponse.Language>) -> Unit)?) {
        onSelectionChanged = callback
    }
    

    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set click listeners on buttons
        binding?.apply {
            // Tapping outside the content dismisses without calling onSelectionChanged, so the
            // selection is thrown away.
            root.setDebouncedClickListener { dismissSafely() }
            tvSave.setDebouncedClickListener { 
                // Passes the live selectedLanguages instance, not a copy.
                onSelectionChanged?.invoke(selectedLanguages)
                dismissSafely()
            }
            viewTop.setDebouncedClickListener { dismissSafely() }
        }


        
        // Setup RecyclerView
        binding?.listLanguage?.apply {
            layoutManager = LinearLayoutManager(context)
            // toList() freezes the rows, so a later updateLanguages call does not change what this
            // adapter shows.
            adapter = LanguageAdapter(remoteLanguages.toList()).also {
                // Keeps the dialog's own reference so row clicks can reach notifyDataSetChanged.
                // Inside apply, a bare adapter would mean the RecyclerView's property.
                this@LanguageFilterDialog.adapter = it
            }
        }
    }
    
    inner class LanguageViewHolder(private val binding: ItemChooseTextRegionBinding) :
        RecyclerView.ViewHolder(binding.root) {
        
        fun bind(language: GetAllMatchOptionsResponse.Language,position: Int) {
            
            // Uses Language equality, so a row counts as selected only if an equal object is in
            // selectedLanguages.
            val selected = selectedLanguages.contains(language)

            
            binding.apply {
                regionNameText.text = language.name
                regionFlagImage.isSelected = selected
                regionFlagImage.isEnabled = true

                root.setDebouncedClickListener {

                    // Flips this row's highlight at once, before the full rebind catches up.
                    this.regionFlagImage.isSelected = !selected

                    // Only one language can be selected at a time
                    if (selected ) {
                        selectedLanguages.remove(language)
                    } else {
                        // Clearing first means even a multi-language preselection collapses to the
                        // single tapped language.
                        selectedLanguages.clear()
                        selectedLanguages.add(language)
                    }

                    // Rebinds every row so the row that was selected before loses its highlight
                    // and each listener captures a fresh selected value.
                    adapter?.notifyDataSetChanged()
                }
            }
        }
    }
    
    inner class LanguageAdapter(private val languages: List<GetAllMatchOptionsResponse.Language>) :
        RecyclerView.Adapter<LanguageViewHolder>() {
        
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
            val binding = ItemChooseTextRegionBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return LanguageViewHolder(binding)
        }
        
        override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
            holder.bind(languages[position], position)
        }
        
        override fun getItemCount(): Int = languages.size
    }
}
