/*
 * Flashlight switch for the QR scan screen: checking the button turns on the scan view's
 * flashlight and unchecking turns it off, through the owning activity.
 */
package cn.com.torrolio.umeet.activity;

import android.widget.CompoundButton;

class ScanQrSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final ScanQRCodeActivity activity;

    ScanQrSwitchListener(ScanQRCodeActivity activity) {
        this.activity = activity;
    }
	@Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(isChecked) {
            activity.scanView.openFlashlight();
        } else {
            activity.scanView.closeFlashlight();
        }
    }
}
