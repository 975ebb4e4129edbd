/*
 * Runs ApiManager calls against the server from AppTestBase. With that server stopped,
 * getSystemConfig must report ERROR_NETWORK along with that code's message from the app's context.
 * await runs the main looper by hand until the callback has run.
 */
package com.library.base.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.com.torrolio.umeet.AppTestBase;

import com.library.base.net.ApiErrorCode;
import com.library.base.net.Callback;

import org.junit.Test;

import java.util.function.Consumer;

/**
 * ApiManager and ApiClient against the REST server stand-in, reached through the loginIp setting.
 */
public class ApiManagerTest extends AppTestBase {
    @Test
    public void serverDownIsANetworkError() {
        server.stop();
        Result<String> config = await(cb -> ApiManager.getInstance(app).getSystemConfig(cb));
        assertEquals("ERROR_NETWORK", config.errorCode);
        assertEquals(ApiErrorCode.ERROR_NETWORK.getMessage(app), config.message);
    }

    /**
     * Runs the call and the main looper until its callback has run.
     */
    private static <T> Result<T> await(Consumer<Callback<T>> call) {
        // Result is itself the callback, and its fields record the outcome.
        Result<T> result = new Result<>();
        call.accept(result);
        // Waits at most 10 seconds of wall time. Each turn idles the main looper so posted
        // callbacks run, then yields to other threads.
        long deadline = System.currentTimeMillis() + 10000;
        while (!result.done && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue("no callback", result.done);
        return result;
    }

    static class Result<T> implements Callback<T> {
        /**
         * Volatile, since a callback may set it on another thread while the loop polls it.
         */
        volatile boolean done;
        T data;
        String errorCode;
        String message;

        @Override
        public void onSuccess(T data) {
            this.data = data;
            // Set after data, so a reader that sees done also sees the result.
            done = true;
        }

        @Override
        public void onError(String errorCode, String message) {
            this.errorCode = errorCode;
            this.message = message;
            // Set after the error fields for the same reason as in onSuccess.
            done = true;
        }
    }
}
