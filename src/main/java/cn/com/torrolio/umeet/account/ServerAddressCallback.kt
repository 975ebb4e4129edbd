/*
 * Parses the server configuration reply after manual login and finishes the login screen's flow.
 * The reply is a JSON array of key/value objects, from which MOBILE_DOMAIN, FEEDBACK_ADDRESS and
 * AUTH_TYPE are picked out and saved to SdkSecuredPreference. Login counts as done only when a
 * server address is found.
 */
package cn.com.torrolio.umeet.account

import cn.com.torrolio.umeet.hsedugroup.R
import com.library.base.mvpDemo.model.ResultListener
import com.library.base.utils.SdkSecuredPreference
import org.json.JSONArray

class ServerAddressCallback(private val presenter: LoginPresenter) : ResultListener<String> {

    override fun onSuccess(data: String) {
        var serverAddress = ""
        var feedbackAddress = ""
        // This default is kept when no non-empty AUTH_TYPE entry arrives, so the success path
        // always saves an auth type.
        var authType = "DEFAULT"

        try {
            val jsonArray = JSONArray(data)
            var i = 0
            while (i < jsonArray.length()) {
                try {
                    val nameObject = jsonArray.getJSONObject(i).get("key")
                    val valueObject = jsonArray.getJSONObject(i).get("value")

                    // Empty values are skipped, and a later entry with the same key overwrites an
                    // earlier one.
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
                    // An item that is not an object, or that lacks key or value, ends the scan;
                    // values already found are kept.
                    break
                }

            }
        } catch (e: Exception) {
            // Reached when the reply is not a JSON array; the address stays empty, so the
            // not-found toast follows.
            serverAddress = ""
        }


        if (feedbackAddress.isNotEmpty()) {
            SdkSecuredPreference.getInstance().feedbackUrl = feedbackAddress
        }

        SdkSecuredPreference.getInstance().setAuthType(authType)


        if (serverAddress.isEmpty()) {
            presenter.view.hideLoading()
            presenter.view.showToast(presenter.presenterContext.getString(R.string.address_does_not_exist))
        } else {

            SdkSecuredPreference.getInstance().umeetUrl = serverAddress
            presenter.view.showLoginSuccess()
            presenter.view.hideLoading()
        }


    }

    override fun onFailure(errorCode: String, message: String?) {
        presenter.view.hideLoading()
        presenter.view.showToast(message)
        presenter.view.requestError(errorCode, message)
    }
}
