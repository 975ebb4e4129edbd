/*
 * Decides from a fetched version record whether to offer an update. A missing version or URL, or a
 * version equal to the current one, ends quietly. Otherwise both versions are compared as numbers,
 * only a newer server version opens the update dialog, and parse errors are logged.
 */
package cn.com.torrolio.umeet.activity

import com.library.base.bean.VersionInfo
import com.library.base.mvpDemo.model.ResultListener
import com.library.base.utils.Logger

class VersionCheckCallback(private val activity: IndexActivity) :
    ResultListener<VersionInfo> {
    override fun onSuccess(versionInfo: VersionInfo) {
        if (versionInfo.version.isNullOrEmpty()) return
        if (versionInfo.url.isNullOrEmpty()) return
        try {
            if ("3.5.0" == versionInfo.version) return
            // Text after "-" is dropped, so "3.6.1-beta" gives 3, 6 and 1, and versions without
            // exactly three parts are skipped.
            val httpVerArr = versionInfo.version!!.split("-").toTypedArray()
                .get(0).split(".").toTypedArray()
            val currentVerArr = "3.5.0"
                .split("-").toTypedArray().get(0)
                .split(".").toTypedArray()
            if (httpVerArr.size == 3 && currentVerArr.size == 3) {
                // Each part weighs 1000 times the next: 3.5.0 becomes 3005000 and 3.10.2 becomes
                // 3010002, so 3.10.2 counts as newer.
                val currentVer: Int = (currentVerArr.get(0).toInt() * 1000000
                        + currentVerArr.get(1).toInt() * 1000
                        + currentVerArr.get(2).toInt())
                val httpVer: Int = (httpVerArr.get(0).toInt() * 1000000
                        + httpVerArr.get(1).toInt() * 1000
                        + httpVerArr.get(2).toInt())
                if (httpVer > currentVer) {
                    activity.showUpdateDialog(versionInfo)
                }
            }
        } catch (e: Exception) {
            Logger.error(e.message)
        }
    }

    override fun onFailure(errorCode: String, message: String?) {}

}
