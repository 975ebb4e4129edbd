/*
 * Binds an array of strings, with an optional parallel array of icon drawable ids, to rows
 * inflated from a caller-given layout inside a RecyclerView. The fields for padding, icon gravity
 * and divider mode are read on every bind. changeData calls notifyDataSetChanged, so all rows
 * redraw with the new state. The padding and divider setters do not notify, so they reach only
 * rows bound afterwards. Each bound row gets a ListItemClickListener that reads the listener field
 * and items at tap time.
 */
package com.library.base.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.NonNull
import androidx.recyclerview.widget.RecyclerView
import com.library.base.R
import com.library.base.dialog.ListDialog

class ListDialogAdapter(private val context: Context, private val layout: Int,  internal var items: Array<String?>,
                   private var icons:Array<Int>?, private val color: Int) : RecyclerView.Adapter<ListDialogAdapter.ListViewHolder>() {
    /**
     * Zero leaves each row with the layout's own padding; any other value is applied to all four
     * sides.
     */
    var padding = 0
    var gravity = ListDialog.gravityStart
    var dividerInside = true
    
    fun setItemPadding(padding: Int) {
        this.padding = padding
    }

    var listener: ItemClickListener? = null
    
    fun setItemClickListener(listener: ItemClickListener) {
        this.listener = listener
    }

    fun updateDividerInside(inside: Boolean) {
        dividerInside = inside
    }

    /**
     * Replaces text, icons and icon gravity together, then redraws every row so the bind-time
     * rules apply to the new data.
     */
    fun changeData(list: Array<String?>, icons: Array<Int>?, gravity:Int) {
        this.items = list
        this.icons = icons
        this.gravity = gravity
        notifyDataSetChanged()
    }


    override fun getItemCount(): Int {
        return items.size
    }

    @NonNull
    override fun onCreateViewHolder(@NonNull parent: ViewGroup, viewType: Int): ListViewHolder {
        val view = LayoutInflater.from(context).inflate(layout, parent, false)
        return ListViewHolder(view)
    }

    override fun onBindViewHolder(@NonNull holder: ListViewHolder, position: Int) {
        if (padding != 0) holder.itemView.setPadding(padding, padding, padding, padding)

        if (dividerInside) {
            // Only the last row hides its divider: with 3 items, rows 0 and 1 show one and row 2
            // does not.
            holder.divider.visibility = if ((items.size - 1 == position)) View.GONE else View.VISIBLE
        } else {
            holder.divider.visibility = View.GONE
        }

        holder.tvContent.text = items[position]?.trim()
        holder.tvContent.setTextColor(context.resources.getColor(color))

        if(icons == null) {
            holder.icon.visibility = View.GONE
        } else {
            // Icons show only when there is exactly one per item; 3 items with 2 icons hide the
            // icon on every row.
            if(icons!!.size == items.size) {
                holder.icon.visibility = View.VISIBLE
                holder.icon.setImageResource(icons!![position])
            } else {
                holder.icon.visibility = View.GONE
            }
        }


        // Gravity places the icon within its RelativeLayout parent, so the item layout must give
        // the icon RelativeLayout params for this cast to succeed.
        val params:RelativeLayout.LayoutParams = holder.icon.layoutParams as RelativeLayout.LayoutParams

        // Rules of an earlier bind are dropped first. Any other gravity value adds no rule.
        params.removeRule(RelativeLayout.CENTER_IN_PARENT)
        params.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        params.removeRule(RelativeLayout.ALIGN_PARENT_LEFT)
        if(gravity ==  ListDialog.gravityCenter) {
            params.addRule(RelativeLayout.CENTER_IN_PARENT)
        } else if(gravity ==  ListDialog.gravityEnd) {
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        } else if(gravity ==  ListDialog.gravityStart) {
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
        }

        // The position is fixed when the row is bound, while the listener and item text are looked
        // up when the row is tapped.
        holder.itemView.setOnClickListener(ListItemClickListener(this, position))
    }


    inner class ListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvContent: TextView
        val divider: View
        val icon:ImageView
        init {
            tvContent = itemView.findViewById(R.id.item_bottom_content)
            divider = itemView.findViewById(R.id.divider)
            icon = itemView.findViewById(R.id.item_bottom_icon)
        }
    }

    interface ItemClickListener {
        fun onItemClick(s: String?, position: Int)
    }
}
