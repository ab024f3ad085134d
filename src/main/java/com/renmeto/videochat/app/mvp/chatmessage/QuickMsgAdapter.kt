/*
 * Shows quick messages stored as string resource ids, turning each id into text when its row is
 * bound and passing that text to the click listener. addMsgs only appends, so ids are never
 * removed and a repeated id appears as a repeated row.
 */
package com.renmeto.videochat.app.mvp.chatmessage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.renmeto.videochat.R
import com.renmeto.videochat.app.util.ResourceUtils
import app.analytics.setDebouncedClickListener

class QuickMsgAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var msgIds: ArrayList<Int> = arrayListOf()
    private var msgClickListener: ((content: String) -> Unit)? = null

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvMsg = itemView.findViewById<TextView>(R.id.tvMsg)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        val contactView = inflater.inflate(R.layout.ut_item_chat_quick_msg, parent, false)
        return MyViewHolder(contactView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as MyViewHolder
        bindMsg(viewHolder, position)
    }

    override fun getItemCount(): Int {
        return msgIds.size
    }

    /**
     * The text is looked up again on every bind, and the click handler captures this resolved text
     * rather than the id.
     */
    fun bindMsg(holder: MyViewHolder, position: Int) {
        val id = msgIds[position]
        val str = ResourceUtils.getString(id)
        holder.tvMsg.text = str
        holder.tvMsg.updateLayoutParams<FrameLayout.LayoutParams> {
            // Uses the holder's current adapter position to give the first row a 12dp leading
            // margin; other rows get 0, so a recycled view loses any earlier margin.
            marginStart = if (holder.absoluteAdapterPosition == 0) SizeUtils.dp2px(12f) else 0
        }
        holder.tvMsg.setDebouncedClickListener {
            msgClickListener?.invoke(str)
        }
    }

    fun addMsgs(msgs: List<Int>) {
        // Appends without clearing: calling this twice with the same two ids yields four rows.
        this.msgIds.addAll(msgs)
        notifyDataSetChanged()
    }

    fun setMsgClickListener(msgOnClick: ((content: String) -> Unit)) {
        msgClickListener = msgOnClick
    }
}
