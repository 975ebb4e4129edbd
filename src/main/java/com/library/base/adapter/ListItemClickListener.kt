/*
 * Forwards a row tap, only if the adapter has a listener, with that position's item text and the
 * position.
 */
package com.library.base.adapter

import android.view.View

class ListItemClickListener(val adapter:ListDialogAdapter, val position:Int): View.OnClickListener {
    override fun onClick(view: View) {
        if (adapter.listener != null) {
            adapter.listener!!.onItemClick(adapter.items[position], position)
        }
    }
}
