/*
 * Shows story entries as video thumbnails in a RecyclerView and passes a tapped entry's position
 * to onItemClick. Each bind loads the thumbnail from the entry URL and installs a click handler
 * that filters repeated taps.
 */
package com.renmeto.videochat.app.mvp.profile

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.setDebouncedClickListener
import com.renmeto.videochat.R
import com.renmeto.videochat.app.data.user.CommUrlBean
import com.renmeto.videochat.app.util.ClickUtils
import com.renmeto.videochat.databinding.LiProfileStoryBinding
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import g5.ImageLoader

@NBSInstrumented
class ProfileStoryAdapter(
    private val items: List<CommUrlBean>,
    private val onItemClick: (position: Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set from the parent in onCreateViewHolder. The holders' bind calls read it for thumbnail
     * loading.
     */
    private lateinit var context: Context

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        val binding = LiProfileStoryBinding.inflate(LayoutInflater.from(context), parent, false)
        // The holder gets the binding for its views and the root view for RecyclerView.
        return ViewHolder(binding, binding.root)
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        NBSActionInstrumentation.setRowTagForList(holder, position)
        bindItem(holder as ViewHolder, position)
    }


    fun bindItem(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item, position)
    }

    inner class ViewHolder(private val binding: LiProfileStoryBinding, v: View) : RecyclerView.ViewHolder(v) {
        fun bind(data: CommUrlBean, position: Int) {
            // The story line drawable is passed in place of the colour placeholder, and stories
            // are never treated as locked.
            ImageLoader.loadVideoThumbnail(context, data.url, binding.ivStory, 0, R.drawable.ic_story_line, false)
            binding.root.setDebouncedClickListener {
                // On top of the debounce, a click is dropped when ClickUtils.isClickDouble()
                // returns true.
                if (ClickUtils.isClickDouble()) return@setDebouncedClickListener
                // Uses the position captured when the holder was bound, not one read at click
                // time.
                onItemClick(position)
            }
        }
    }
}
