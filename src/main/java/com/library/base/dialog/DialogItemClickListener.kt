/*
 * Reports the tapped position to the dialog's listener, which must already be set, then dismisses
 * the dialog.
 */
package com.library.base.dialog

import com.library.base.adapter.ListDialogAdapter

class DialogItemClickListener(private val dialog:ListDialog) : ListDialogAdapter.ItemClickListener {
    override fun onItemClick(s: String?, position: Int) {
        dialog.listener!!.onItemSelected(position)
        dialog.dismiss()
    }
}
