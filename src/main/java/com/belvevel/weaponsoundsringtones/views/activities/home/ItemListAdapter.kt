/*
 * Binds a flat list of header and ringtone rows to a RecyclerView. Each item's itemType ordinal
 * serves as the view type, so onCreateViewHolder inflates the header layout for header items and
 * the ringtone layout for everything else. onBindViewHolder then casts the item at the same
 * position to the matching class. Ringtone rows pass their item to the ItemClickListener given at
 * construction. The adapter holds only a reference to the caller's list, so edits to it show only
 * after the caller notifies the adapter.
 */
package com.belvevel.weaponsoundsringtones.views.activities.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belvevel.weaponsoundsringtones.databinding.ListHeaderItemBinding
import com.belvevel.weaponsoundsringtones.databinding.ListRingtoneItemBinding
import com.belvevel.weaponsoundsringtones.server.data.model.items.HeaderItem
import com.belvevel.weaponsoundsringtones.server.data.model.items.ListItem
import com.belvevel.weaponsoundsringtones.server.data.model.items.ListItemType
import com.belvevel.weaponsoundsringtones.server.data.model.items.RingtoneItem
import com.belvevel.weaponsoundsringtones.utils.formatDuration
import com.belvevel.weaponsoundsringtones.utils.setSafeClickListener

class ItemListAdapter(private val itemClickListener: ItemClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Implemented by the screen that hosts the list; it receives the RingtoneItem of the row that
     * was tapped.
     */
    interface ItemClickListener {
        fun onRingtoneClick(ringtoneItem: RingtoneItem)
    }

    /**
     * The very list handed in is kept, so HomeFragment can change it in place and then call
     * notifyDataSetChanged.
     */
    private var itemList: ArrayList<ListItem> = arrayListOf()

    /**
     * Swaps the reference only and notifies nothing, so the caller must still trigger a redraw for
     * the new rows to appear.
     */
    fun setItemList(itemList: ArrayList<ListItem>) {
        this.itemList = itemList
    }

    override fun getItemCount(): Int = itemList.size

    /**
     * Both this method and onCreateViewHolder use the enum ordinal, so they stay consistent with
     * each other whatever the constants' order.
     */
    override fun getItemViewType(position: Int): Int = itemList[position].itemType.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Only the header ordinal is tested, and every other type gets a ringtone row whose item
        // onBindViewHolder casts to RingtoneItem.
        return if (viewType == ListItemType.HEADER_ITEM.ordinal)
            HeaderViewHolder(ListHeaderItemBinding.inflate(inflater, parent, false))
        else RingtoneViewHolder(ListRingtoneItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder class was chosen from this position's item type, so each cast below matches
        // the item at this position.
        when (holder) {
            is HeaderViewHolder -> holder.binding.headerTextView.text = (itemList[position] as HeaderItem).content
            is RingtoneViewHolder -> {
                val ringtoneItem = itemList[position] as RingtoneItem
                holder.binding.titleTextView.text = ringtoneItem.ringtoneName
                // Seconds as mm:ss, as on the detail screen; -1 means the duration is unknown.
                val duration = ringtoneItem.ringtoneDuration
                // For a 6-second sound the row reads 00:06. Writing an empty string for -1 also
                // clears text a recycled row showed for another item.
                holder.binding.durationTextView.text =
                    if (duration != -1) formatDuration(duration) else ""
                // The lambda captures this bind's item, so a tap reports the ringtone the row
                // currently shows.
                holder.binding.root.setSafeClickListener { itemClickListener.onRingtoneClick(ringtoneItem) }
            }
        }
    }

    /**
     * The holders keep the generated binding so that binding a row reaches its views directly.
     */
    class HeaderViewHolder(val binding: ListHeaderItemBinding) : RecyclerView.ViewHolder(binding.root)

    class RingtoneViewHolder(val binding: ListRingtoneItemBinding) : RecyclerView.ViewHolder(binding.root)
}
