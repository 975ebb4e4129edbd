/*
 * Delivers a deferred tap on a ZMTextView to that view's link listener, reading the shared
 * LinkState and then clearing it.
 */
package us.zoom.androidlib.widget;

import android.text.TextUtils;

import us.zoom.androidlib.util.StringUtil;

class LinkClickRunnable implements Runnable {
    final ZMTextView.LinkState linkState;

    LinkClickRunnable(ZMTextView.LinkState linkState) {
        this.linkState = linkState;
    }

    @Override
    public void run() {
        // Removes the LinkState's own pending runnable from its handler before acting on the tap.
        if (this.linkState.mRunnable != null) {
            this.linkState.mHandler.removeCallbacks(this.linkState.mRunnable);
        }
        if (!this.linkState.isCanceled) {
            if (!(this.linkState.mTextView == null || this.linkState.mTextView.get() == null)) {
                try {
                    ZMTextView.LinkClickListener clickListener = this.linkState.mTextView.get().getOnClickLinkListener();
                    if (clickListener != null) {
                        // An empty linkUrl, or one equal to the whole view text, is reported as a
                        // plain text tap; otherwise the stored url is preferred, falling back to
                        // linkUrl.
                        if (TextUtils.isEmpty(this.linkState.linkUrl) || TextUtils.equals(this.linkState.mTextView.get().getText(), this.linkState.linkUrl)) {
                            clickListener.onClickText(this.linkState.mTextView.get().getText().toString());
                        } else {
                            clickListener.onClickLink(StringUtil.isEmptyOrNull(this.linkState.url) ? this.linkState.linkUrl.toString() : this.linkState.url);
                        }
                    }
                } catch (Exception e) {
                }
            }
            // Cleared after each non-cancelled run so the state keeps no view or link for the next
            // tap.
            this.linkState.linkUrl = null;
            this.linkState.url = null;
            this.linkState.mTextView = null;
        }
    }
}
