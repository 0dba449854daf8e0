/*
 * Checks that starting the Home dashboard sends the device's push token to the app backend, as a
 * guest token or under the logged-in user's id. Each test sets a new token and starts Home. It
 * waits for the backend's answer logged under the "response" tag. Then it repeats the same POST by
 * hand, so the second answer shows that the backend already holds the token.
 */
package com.ixlero.thewestral.Utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixlero.thewestral.ApiClient.RestApiClient;
import com.ixlero.thewestral.AppRun;
import com.ixlero.thewestral.Data.User;
import com.ixlero.thewestral.UI.Dashboard.DashboardActivity;
import com.ixlero.thewestral.UI.Dashboard.Order.ShopRequests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/** The push token the device got from FCM reaches the app backend when Home starts. */
@RunWith(RobolectricTestRunner.class)
public class ConstantsTest {

    /**
     * Kept in a field so the started activity stays referenced while the test waits for the logged
     * answer.
     */
    private DashboardActivity dashboard;

    /** Home starts; the backend's answer to the token call is what the app logs. */
    private String homeSendsTheToken() {
        dashboard = AppRun.dashboard();
        // Lets main-looper work due in the next 200 ms run before the log is polled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // Matching "ush token" catches both "Push token" and "push token" in the logged message.
        AppRun.idleUntil(() -> ShadowLog.getLogsForTag("response").stream().anyMatch(l -> l.msg.contains("ush token")));
        return ShadowLog.getLogsForTag("response").stream().filter(l -> l.msg.contains("ush token")).findFirst().get().msg;
    }

    /** The same call made again by hand: the backend's answer tells whether it holds the token already. */
    private String again(String call, String userId) {
        // The same form fields the app sends. A null userId leaves `user_id` out, which is the
        // guest call's shape.
        String form = "api_key=" + RestApiClient.api_key + "&secret_key=" + RestApiClient.secret_key
                + (userId == null ? "" : "&user_id=" + userId) + "&device_type=android&push_token=" + Constants.push_token;
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(RestApiClient.base_url + call).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.getOutputStream().write(form.getBytes());
            // Only the "msg" field of the JSON answer is returned; status is not checked here.
            return com.google.gson.JsonParser.parseString(new String(c.getInputStream().readAllBytes())).getAsJsonObject().get("msg").getAsString();
        } catch (java.io.IOException e) {
            // A network failure fails the test instead of being treated as a checked exception.
            throw new AssertionError(e);
        }
    }

    @Test
    public void aGuestsTokenIsSentAsAGuestToken() {
        // A token made unique per run keeps the first call from meeting one the backend already
        // saved, so it must answer "saved".
        Constants.push_token = "guest-token-" + System.nanoTime();

        String answer = homeSendsTheToken();

        assertEquals("{\"status\":\"1\",\"msg\":\"Guest push token saved\"}", answer);
        assertEquals("Guest push token already saved", again("guest_push_token", null));
    }

    @Test
    public void aUsersTokenIsSentUnderTheUsersId() {
        Constants.push_token = "user-token-" + System.nanoTime();
        User user = ShopRequests.logIn();

        String answer = homeSendsTheToken();

        assertEquals("{\"status\":\"1\",\"msg\":\"Push token saved\"}", answer);
        // For a user, repeating the call reports an update, not "already saved" as for a guest.
        assertEquals("Push token updated", again("update_push_token", user.getUser_id()));
    }
}
