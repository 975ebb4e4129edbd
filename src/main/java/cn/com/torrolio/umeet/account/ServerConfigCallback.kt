/*
 * Parses the server configuration reply during splash auto-login, using the same key/value scan as
 * manual login, and saves the feedback address, auth type and server address. Every outcome,
 * including request failure, ends in requestStoragePermission. Only a non-empty MOBILE_DOMAIN sets
 * autoLoginSucceeded to true, and StoragePermissionCallback reads that flag afterwards.
 */
package cn.com.torrolio.umeet.account

import com.library.base.mvpDemo.model.ResultListener
import com.library.base.utils.SdkSecuredPreference
import org.json.JSONArray

class ServerConfigCallback(private val presenter: SplashPresenter) : ResultListener<String> {

    override fun onSuccess(data: String) {
        var serverAddress = ""
        var feedbackAddress = ""
        var authType = "DEFAULT"

        try {
            val jsonArray = JSONArray(data)
            var i = 0
            while (i < jsonArray.length()) {
                try {
                    val nameObject = jsonArray.getJSONObject(i).get("key")
                    val valueObject = jsonArray.getJSONObject(i).get("value")

                    if (nameObject.toString() == "MOBILE_DOMAIN" && valueObject.toString().isNotEmpty()) {
                        serverAddress = valueObject.toString()
                    }
                    if (nameObject.toString() == "FEEDBACK_ADDRESS" && valueObject.toString().isNotEmpty()) {
                        feedbackAddress = valueObject.toString()
                    }
                    if (nameObject.toString() == "AUTH_TYPE" && valueObject.toString().isNotEmpty()) {
                        authType = valueObject.toString()
                    }
                    i++
                } catch (e: Exception) {
                    // A bad item ends the scan early, so later items are never read, even one
                    // holding MOBILE_DOMAIN.
                    break
                }

            }
        } catch (e: Exception) {
            serverAddress = ""
        }


        if (feedbackAddress.isNotEmpty()) {
            SdkSecuredPreference.getInstance().feedbackUrl = feedbackAddress
        }

        SdkSecuredPreference.getInstance().setAuthType(authType)

        if (serverAddress.isEmpty()) {
            // The flag is set before the permission request because the permission callback
            // decides what to show from it.
            presenter.autoLoginSucceeded = false
            presenter.requestStoragePermission()
        } else {
            SdkSecuredPreference.getInstance().umeetUrl = serverAddress
            presenter.autoLoginSucceeded = true
            presenter.requestStoragePermission()
        }
    }

    /**
     * A failed request is treated the same as a missing server address.
     */
    override fun onFailure(errorCode: String, message: String?) {
        presenter.autoLoginSucceeded = false
        presenter.requestStoragePermission()
    }
}
