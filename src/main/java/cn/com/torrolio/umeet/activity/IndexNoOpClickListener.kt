/*
 * A shared click listener whose onClick does nothing at all.
 */
package cn.com.torrolio.umeet.activity

import android.view.View

object IndexNoOpClickListener : View.OnClickListener {
    override fun onClick(view: View?) {}
}
