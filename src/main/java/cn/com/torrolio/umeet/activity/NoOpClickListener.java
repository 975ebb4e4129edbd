/*
 * Click handler that does nothing. DownloadClickListener gives it to the update confirm dialog, so
 * tapping that dialog's button has no further effect.
 */
package cn.com.torrolio.umeet.activity;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final DownloadClickListener downloadListener;

    NoOpClickListener(DownloadClickListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    @Override
    public void onClick(View view) {
    }
}
