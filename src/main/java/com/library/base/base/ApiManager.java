/*
 * Builds the calls to a REST backend whose address is the stored login IP. The constructor reads
 * that address and calls init, which resets the shared ApiClient, gives it the handler and
 * rebuilds each endpoint URL by appending a fixed path to it. Each request method then passes one
 * of those URLs, its parameters and a result class to the ApiClient. Most URLs are static, so
 * every ApiManager shares them, and a later init with a new address changes them for all. The
 * single instance is held weakly, so once no caller keeps it, it can be collected and is rebuilt
 * on the next create.
 */
package com.library.base.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.library.base.bean.ChangePwdParams;
import com.library.base.bean.LoginInfo;
import com.library.base.bean.Schedule;
import com.library.base.bean.ScheduleDetail;
import com.library.base.bean.UserInfo;
import com.library.base.bean.VersionInfo;
import com.library.base.net.ApiClient;
import com.library.base.net.ApiRequest;
import com.library.base.net.Callback;
import com.library.base.utils.Logger;
import com.library.base.utils.PrefsManager;
import com.library.base.utils.SecureSessionStore;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class ApiManager {


    private ApiClient apiClient;
    private Handler mHandler;
    /**
     * Weak, so the manager does not keep itself in memory; create builds a new one once the
     * referent has been collected.
     */
    private static WeakReference<ApiManager> instance;

    private final Context mContext;
    /**
     * Set from the login IP in init. Paths are appended with no separator, so this must end with a
     * slash, or the host runs straight into api/.
     */
    private static String baseUrl;
    private static String login;
    private static String logoutUrl;
    private static String schedulesUrl;
    private static String contentUrl;
    private static String systemCode = "examplecorp";
    private static String refreshTokenUrl;
    private static String meetingsUrl;
    private static String meetingByNumberUrl;
    private static String userInfoUrl;
    private static String userUrl;
    private static String configUrl;

    /**
     * Keeps the application context, not the caller's, so no activity is retained through this
     * manager; the handler is stored for init to hand to ApiClient.
     */
    public ApiManager(Context context, Handler handler) {
        mContext = context.getApplicationContext();
        mHandler = handler;
        Logger.INSTANCE.error("SdkSecuredPreference.getInstance().getLoginIP()== " + PrefsManager.getInstance().getLoginIp());
        String loginIp = PrefsManager.getInstance().getLoginIp();
        // Endpoint URLs exist only after this call, and every request method depends on them.
        init(loginIp);
        Logger.INSTANCE.error("new BaseApi initApi  " + this.baseUrl);
    }

    public static synchronized ApiManager create(Context context, Handler handler) {
        // context and handler matter only when a new instance is built; later calls get the
        // existing one, read once into a local so that it stays held until it is returned.
        ApiManager manager;
        if (instance == null || (manager = instance.get()) == null) {
            instance = new WeakReference<>(manager = new ApiManager(context, handler));
        }
        return manager;
    }

    /**
     * Drops the weak reference so the next create builds a fresh manager and runs init again; if
     * the manager was already collected, it does nothing.
     */
    public static void clear() {
        if (instance != null && instance.get() != null) {
            instance.clear();
            instance = null;
        }
    }

    /**
     * Always supplies a main-looper handler, but that handler is used only when create has to
     * build a new manager.
     */
    public static synchronized ApiManager getInstance(Context context) {
        return create(context, new Handler(Looper.getMainLooper()));
    }

    /**
     * Only builds and returns the request without sending it; the caller decides when to execute
     * it.
     */
    public ApiRequest refreshToken(String refreshToken) {
        Map<String, String> params = new HashMap<>();
        params.put("refreshToken", refreshToken);
        return apiClient.createRequest(refreshTokenUrl, params, null);
    }

    /**
     * Resets ApiClient before fetching its instance and giving it this manager's handler. Then it
     * recomputes every URL from loginIP, so calling it again with another address retargets all
     * later requests.
     */
    public void init(String loginIP) {
        ApiClient.reset();
        apiClient = ApiClient.getInstance(mContext);
        apiClient.setHandler(mHandler);
        Logger.INSTANCE.error("initApi " + loginIP);
        ApiManager.baseUrl = loginIP;
        contentUrl = ApiManager.baseUrl + "api/v1/url";
        refreshTokenUrl = ApiManager.baseUrl + "api/v1/url";
        login = ApiManager.baseUrl + "api/v1/login";
        logoutUrl = ApiManager.baseUrl + "api/v1/logout";
        userUrl = ApiManager.baseUrl + "api/v1/system/user/";
        userInfoUrl = ApiManager.baseUrl + "api/v1/users/user";
        // Stored in the instance field declared below rather than a static one, so only this
        // manager holds the version URL.
        versionUrl = loginIP + "api/v1/apphub/app/version/check";
        configUrl = ApiManager.baseUrl + "api/v1/system/config";
        meetingsUrl = baseUrl + "api/v1/umeet/schedules/meeting/";
        meetingByNumberUrl = baseUrl + "api/v1/umeet/schedules/meeting/by-number/";
        schedulesUrl = baseUrl + "api/v1/umeet/schedules/";
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo(Callback<UserInfo> callback) {
        apiClient.get(userInfoUrl, null, UserInfo.class, callback);
    }

    public void getScheduleDetail(String id, Callback<ScheduleDetail> callback) {
        // The id is appended unchanged, so it must already be valid as a path segment.
        String url = meetingByNumberUrl + id;
        apiClient.get(url, null, ScheduleDetail.class, callback);
    }

    public void sendContent(String json, Callback<String> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("content", json);
        apiClient.post(contentUrl, params, String.class, callback);
    }

    public void getSchedule(String id, Callback<Schedule> callback) {
        apiClient.get(meetingsUrl + id, null, Schedule.class, callback);
    }

    private String versionUrl;

    /**
     * Sent as query parameters: a fixed current-version string, platform and device type, and the
     * UUID from the secure session store as the serial number.
     */
    public void checkVersion(Callback<VersionInfo> callback) {
        Map<String, String> map = new HashMap<>();
        map.put("currentVersion", "3.5.0");
        map.put("platformType", "ANDROID");
        map.put("deviceType", "CLIENTS");
        map.put("serialNumber", SecureSessionStore.getInstance().getUuid());
        apiClient.getWithQuery(versionUrl, map, VersionInfo.class, callback);
    }

    /**
     * Form fields: type is always DEFAULT, code is empty, and isEncrypt is true while pwd is
     * passed through unchanged.
     */
    public void login(String username, String pwd, Callback<LoginInfo> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("type", "DEFAULT");
        params.put("code", "");
        params.put("password", pwd);
        params.put("isEncrypt", "true");

        apiClient.post(login, params, LoginInfo.class, callback);
    }

    public void logout(Callback<String> callback) {
        apiClient.post(logoutUrl, null, String.class, callback);
    }

    /**
     * Unlike login, the body is JSON produced by Gson from ChangePwdParams, and the user id goes
     * into the path; uid 42, for example, gives userUrl followed by 42/change/password.
     */
    public void changePassword(String oldPwd, String newPwd, String uid, Callback<String> callback) {
        ChangePwdParams params = new ChangePwdParams();
        params.setNewPassword(newPwd);
        params.setOldPassword(oldPwd);
        Gson gson = new Gson();
        String url = userUrl + uid + "/change/password";
        apiClient.sendJson(url, gson.toJson(params), String.class, callback);
    }

    public void getSystemConfig(Callback<String> callback) {
        apiClient.get(configUrl, null, String.class, callback);
    }

    /**
     * The argument is a suffix under schedulesUrl, such as an id, and not a full URL; it is
     * appended unchanged.
     */
    public void deleteSchedule(String url, Callback<String> callback) {
        apiClient.delete(schedulesUrl + url, null, String.class, callback);
    }
}
