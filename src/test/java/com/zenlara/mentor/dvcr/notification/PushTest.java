/*
 * Calls the messaging service directly and posts notifications through MentorNotification, then
 * reads the results from shared preferences, the app's log file and Robolectric's notification
 * manager shadow. The token check first sets the upload flag to false, so only onNewToken can make
 * it true. The notification check posts two notifications, then checks each one's channel, its
 * text and the launcher screen it opens when tapped, and finally hides both.
 */
package com.zenlara.mentor.dvcr.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.preference.PreferenceManager;

import com.google.firebase.messaging.RemoteMessage;
import com.zenlara.mentor.dvcr.MentorNotification;
import com.zenlara.mentor.dvcr.firebaseMessage.MentorFirebaseMessagingService;
import com.zenlara.mentor.dvcr.network.SessionManager;
import com.zenlara.mentor.dvcr.ui.activity.LaunchActivity;
import com.zenlara.mentor.dvcr.util.DataCollectorLogger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Push messages (the messaging service) and the notifications the app posts. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void aNewTokenIsMarkedForUploadAndAMessageIsLogged() throws Exception {
        // commit writes synchronously, so the false flag is stored before the service is created.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean(SessionManager.NEED_TO_UPDATE_FIREBASE_TOKEN, false).commit();
        MentorFirebaseMessagingService service = Robolectric.buildService(MentorFirebaseMessagingService.class).create().get();

        service.onNewToken("new-device-token");
        assertTrue(SessionManager.Companion.getInstance().isFirebaseTokenNeedUpdateInBackend());
        // The effect of a received message is checked only through the line the service writes to
        // mentor_log.log in the logger's folder.
        service.onMessageReceived(new RemoteMessage());
        String log = new String(Files.readAllBytes(new File(DataCollectorLogger.getPathName(), "mentor_log.log").toPath()),
                StandardCharsets.UTF_8);
        assertTrue(log.contains("fire_base_messaging, Ignore FireBase messages"));
    }

    @Test
    public void notificationsOpenTheLauncherOnTheirChannelsAndHide() {
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        MentorNotification.INSTANCE.createLoginNotification();
        MentorNotification.INSTANCE.createFirebaseMessagingNotification("Shift starts at 8", null, null, false, false);
        // Two notifications with different ids (321 for login, 888 for the message) give a count
        // of two; posting two with the same id would leave only one.
        assertEquals(2, notifications.getAllNotifications().size());

        Notification login = notifications.getNotification(321);
        assertEquals("Login Reminder", login.getChannelId());
        // getSavedIntent reads the intent inside the PendingIntent, so the tap target is checked
        // without sending it.
        assertEquals(LaunchActivity.class.getName(),
                shadowOf(login.contentIntent).getSavedIntent().getComponent().getClassName());
        Notification message = notifications.getNotification(888);
        assertEquals("firebase message id", message.getChannelId());
        assertEquals("Shift starts at 8", message.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(LaunchActivity.class.getName(),
                shadowOf(message.contentIntent).getSavedIntent().getComponent().getClassName());

        MentorNotification.INSTANCE.hideLoggingNotification();
        MentorNotification.INSTANCE.hideMessageNotification();
        // A count of zero shows that each hide call removed its own notification.
        assertEquals(0, notifications.getAllNotifications().size());
    }
}
