/*
 * Watches several TextViews and, after any change to any of them, tells an OnCompleteListener
 * whether every tracked view holds non-blank text. Views are held through WeakReferences. The
 * listener must be set before the first edit. After clear no views are tracked, so the check
 * reports true.
 */
package com.library.base.utils

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.TextView
import java.lang.ref.WeakReference

/**
 * 对多个EditText进行内容校验
 */

class TextCheckStatusUtil(vararg textViews: TextView) {
    private val mTextViews = ArrayList<WeakReference<TextView>>()
    private var onCompleteListener: OnCompleteListener? = null


    /**
     * Returns false at the first view whose text is empty after trimming characters up to ' ' from
     * both ends; otherwise it returns true.
     */
    private val isAllHasContent: Boolean
        get() {
            mTextViews.forEach { textView ->
                val content = textView.get()?.text.toString()
                // Trim leading and trailing characters <= ' '
                var st = 0
                var end = content.length - 1
                var head = true
                // Example: for "  ab " (length 5), st advances to 2 at 'a' and head flips. end
                // then moves from 4 to 3, stops at 'b', and the loop breaks.
                while (st <= end) {
                    val value = if (head) content[st] else content[end]
                    if (!head) {
                        if (value > ' ') {
                            break
                        } else {
                            end--
                        }
                    } else {
                        if (value <= ' ') {
                            st++
                        } else {
                            head = false
                        }
                    }
                }
                // end is inclusive inside the loop, so it is raised to an exclusive bound. In the
                // example this gives subSequence(2,4), which is "ab". For all-blank or empty text
                // the slice is empty.
                end++
                val finalContent = content.subSequence(st, end).toString()
                if (TextUtils.isEmpty(finalContent)) {
                    return false
                }
            }
            return true
        }

    init {
        for (editText in textViews) {
            this.mTextViews.add(WeakReference(editText))
        }
        init()
    }

    private fun init() {
        for (cur in mTextViews) {
            val textView = cur.get()
            textView?.addTextChangedListener(MyTextWatcher())
        }
    }

    /**
     * Drops only the references; the watchers stay attached to the views.
     */
    fun clear() {
        for (textViewWeakReference in mTextViews) {
            textViewWeakReference.clear()
        }
        mTextViews.clear()
    }

    fun setOnCompleteListener(listener: OnCompleteListener) {
        onCompleteListener = listener
    }

    private inner class MyTextWatcher : TextWatcher {

        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

        }

        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

        }

        override fun afterTextChanged(editable: Editable) {
            // Throws IllegalStateException if setOnCompleteListener has not been called yet.
            val complete = onCompleteListener
                ?: throw IllegalStateException("未初始化OnCompleteListener监听！！")
            complete.onContentChecked(isAllHasContent)
        }
    }

    interface OnCompleteListener {
        /**
         * 内容已经校验完成
         *
         * @param allHasContent 是否全部EditText都有内容了
         */
        fun onContentChecked(allHasContent: Boolean)
    }
}
