package cn.com.torrolio.umeet.activity;

import android.widget.CompoundButton;

/**
 * Mirrors the switch onto the scan view's flashlight: checked turns it on, unchecked turns it off.
 */
class ScanQrSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final ScanQRCodeActivity activity;

    ScanQrSwitchListener(ScanQRCodeActivity scanqrcodeactivity) {
        activity = scanqrcodeactivity;
    }
	@Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        if(flag) {
            activity.scanView.openFlashlight();
            return;
        } else {
            activity.scanView.closeFlashlight();
            return;
        }
    }
}
