/*
 * Timer tick that, while the activity lives and autoPlay is set, sends the handler a scroll or a
 * re-arm message; otherwise it sends nothing and the chain stops.
 */
package com.library.base.viewPageCycle;

class AutoScrollRunnable implements Runnable {

    final BannerFragment fragment;

    AutoScrollRunnable(BannerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if(fragment.getActivity() != null && !fragment.getActivity().isFinishing() && fragment.autoPlay) {
            // With time 5000, a swipe 2000 ms ago is under 4500, so the tick only re-arms.
            if(System.currentTimeMillis() - fragment.lastScrollTime > fragment.time - 500){
                fragment.handler.sendEmptyMessage(fragment.scrollMessage);
            }else {
                fragment.handler.sendEmptyMessage(fragment.resetMessage);
            }
        }
    }
}
