/*
 * Shows a full-width dialog pinned to the bottom of the window, listing strings through a
 * ListDialogAdapter in a RecyclerView. The constructor sets the content view, creates the adapter
 * with empty data and wires the views. Because of that, setData, setCancelVisible and
 * setDialogPositionAndHeight act on views that already exist. A row tap runs
 * DialogItemClickListener, which calls the ClickListener set here and closes the dialog. Taps on
 * the container or the cancel text close it without a selection.
 */
package com.library.base.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.library.base.R
import com.library.base.adapter.ListDialogAdapter
import com.library.base.utils.DisplayUtils

/**
 * The position argument only decides whether the animation style is set; listTextColor is a color
 * resource id handed to the adapter.
 */
class ListDialog(context: Context, private val position: Int,listTextColor: Int) : Dialog(context, R.style.dialog), View.OnClickListener {
    private var tvCancel: TextView? = null
    internal var listener: ClickListener? = null
    private var rv_content: RecyclerView? = null
    private var data : Array<String?> = arrayOfNulls(0)
    private var icon: Array<Int>?= emptyArray()

    private val adapter:ListDialogAdapter

    /**
     * setContentView must come first so findViewById finds the views, and adapter must be assigned
     * before initDialog because initRecycleView reads it.
     */
    init {
        setCanceledOnTouchOutside(true)
        setContentView(R.layout.dialog_botton_list)
        adapter = ListDialogAdapter(context, R.layout.item_bottom_dialog, data, icon,listTextColor)
        initDialog()
    }

    private fun initDialog() {
        initViews()
        initState()
    }

   private fun initState() {
        //设置宽度撑满全屏
        val lp = window!!.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        window!!.attributes = lp

        //设置dialog位置在Bottom；底部dialog支持滑动动画
        window!!.setGravity(Gravity.BOTTOM)

        // Any position other than positionBottom keeps the window at the bottom but sets no
        // animation style.
        if (position == positionBottom) {
            window!!.setWindowAnimations(R.style.dialogAnimStyle)
        }

    }

    private fun initViews() {
        val container_dialog = findViewById<RelativeLayout>(R.id.container_dialog)
        tvCancel = findViewById(R.id.tv_cancel)
        rv_content = findViewById(R.id.rv_content)

        container_dialog.setOnClickListener(this)
        tvCancel!!.setOnClickListener(this)

        initRecycleView()
    }

   private fun initRecycleView() {
        rv_content!!.layoutManager = LinearLayoutManager(context)
        adapter.setItemClickListener(DialogItemClickListener(this))
        rv_content!!.adapter = adapter
    }


    fun setCancelVisible(show: Boolean) {
        tvCancel!!.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setDialogPosition(i: Int) {
        setDialogPositionAndHeight(i, null)
    }

    override fun onClick(view: View) {
        dismiss()
    }

    fun setClickListener(list: ClickListener) {
        this.listener = list
    }

    /**
     * Both arrays go straight to the adapter, which shows icons only if their count equals the
     * data count.
     */
    fun setData(data: Array<String?>, icon: Array<Int>?, gravity:Int) {
        this.data = data
        this.icon = icon
        adapter.changeData(this.data, icon,gravity)
    }

    /**
     * Values of i other than positionBottom and positionCenter leave the alignment rules
     * unchanged. A null height keeps the current height; otherwise integer is passed through
     * DisplayUtils.dip2px and the result becomes the height.
     */
    fun setDialogPositionAndHeight(i: Int, integer: Int?) {
        val lp = rv_content!!.layoutParams as RelativeLayout.LayoutParams
        if (i == positionBottom) {
            lp.removeRule(RelativeLayout.CENTER_IN_PARENT)
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        } else if (i == positionCenter) {
            lp.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            lp.addRule(RelativeLayout.CENTER_IN_PARENT)
        }

        if (null != integer) {
            lp.height = DisplayUtils.dip2px(getContext(), integer)
        }

        rv_content!!.layoutParams = lp
    }


    interface ClickListener {
        fun onItemSelected(position: Int)
    }

    companion object {
        /**
         * Gravity values 1 to 3 and position values 4 and 5 do not overlap, and each public getter
         * exposes one private constant.
         */
        private const val GRAVITY_START = 1
        private const val GRAVITY_CENTER = 2
        private const val GRAVITY_END = 3
        private const val POSITION_BOTTOM = 4
        private const val POSITION_CENTER = 5

        val gravityCenter: Int get() { return GRAVITY_CENTER }
        val gravityStart: Int get() { return GRAVITY_START }
        val gravityEnd: Int get() { return GRAVITY_END }
        val positionBottom: Int get() { return POSITION_BOTTOM }
        val positionCenter: Int get() { return POSITION_CENTER }

    }
}
