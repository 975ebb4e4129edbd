/*
 * Compares the server's version with the built-in 3.5.0 and shows the update dialog only when the
 * server's version is newer. It does nothing when fields are missing, the versions are equal, the
 * version is not three numeric parts, or the request fails.
 */
package cn.com.torrolio.umeet.activity;

import com.library.base.bean.VersionInfo;
import com.library.base.mvpDemo.model.ResultListener;
import com.library.base.utils.Logger;
import com.library.base.utils.ObjectUtils;

class UpdateCheckCallback implements ResultListener<VersionInfo> {
    final WebBridgeActivity activity;

    UpdateCheckCallback(WebBridgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(VersionInfo info) {
        if (!ObjectUtils.isNull(info.getVersion()) && !ObjectUtils.isNull(info.getUrl())) {
            try {
                if ("3.5.0".equals(info.getVersion())) return;

                // Anything after the first '-' is dropped, so 3.6.0-beta is compared as 3.6.0.
                String currentVersion = info.getVersion().split("-")[0];
                String[] currentVlist = currentVersion.split("\\.");
                String localVersion = "3.5.0".split("-")[0];
                String[] localVlist = localVersion.split("\\.");
                if (currentVlist.length == 3 && localVlist.length == 3) {
                    // major.minor.patch folded into one comparable number
                    int currentVInt = Integer.parseInt(currentVlist[0]) * 1000000 + Integer.parseInt(currentVlist[1]) * 1000 + Integer.parseInt(currentVlist[2]);
                    int localVInt = Integer.parseInt(localVlist[0]) * 1000000 + Integer.parseInt(localVlist[1]) * 1000 + Integer.parseInt(localVlist[2]);
                    // For example, 3.6.1 gives 3006001 against 3005000 for 3.5.0, so the dialog is
                    // shown. Each part must stay below 1000 for this order to hold.
                    if (currentVInt > localVInt) {
                        activity.showUpdateDialog(info);
                    }
                }
            } catch (Exception e) {
                // A part that is not a number makes parseInt throw. The error is logged and no
                // dialog is shown.
                Logger.INSTANCE.error(e.getMessage());
            }
        }
    }

    @Override
    public void onFailure(String code, String message) {

    }
}
