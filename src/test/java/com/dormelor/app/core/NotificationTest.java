/*
 * Checks the push path under Robolectric. A message fed to the app's Firebase messaging service
 * must post exactly one notification on its channel. That notification's tap intent, launched as
 * MainActivity, must start a user page from the message's link. A new registration token must be
 * posted to the backend stub. Each test signs in and starts the app's providers before it creates
 * the service, and @After stops the stub and drops the session through LoginTest.signOut.
 */
package com.dormelor.app.core;

import static com.dormelor.app.core.LoginTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.dormelor.app.AppStart;
import com.dormelor.app.Session;
import com.dormelor.app.core.firebase.AppFirebaseMessagingService;
import com.dormelor.app.main.MainActivity;
import com.google.firebase.messaging.RemoteMessage;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stub.backend.BackendStub;

/** A push message: the messaging service posts a notification whose tap opens its link in MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    @Before public void backend() { BackendStub.INSTANCE.start(); }
    @After public void stop() throws ReflectiveOperationException { BackendStub.INSTANCE.stop(); LoginTest.signOut(); }

    @Test
    public void pushPostsANotificationThatOpensItsLink() throws Exception {
        Session.login();
        AppStart.startProviders();
        AppFirebaseMessagingService service = Robolectric.setupService(AppFirebaseMessagingService.class);
        Bundle push = new Bundle();
        push.putString("gcm.n.e", "1");
        // Notification fields use the gcm.n. keys that RemoteMessage reads the title, body and
        // channel from.
        push.putString("gcm.n.title", "Bruno is live");
        push.putString("gcm.n.body", "Come and watch");
        push.putString("gcm.n.android_channel_id", "live");
        // clickAction travels as a data key; the tap must open the user page it links to.
        push.putString("clickAction", "kakolive://userpage?userId=u2");
        service.onMessageReceived(new RemoteMessage(push));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The test waits for exactly one notification, since the service may post it after
        // onMessageReceived returns.
        waitFor(() -> shadowOf(manager).getAllNotifications().size() == 1, 3000);
        Notification n = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Bruno is live", shadowOf(n).getContentTitle().toString());
        assertEquals("live", n.getChannelId());

        // The saved intent inside the PendingIntent is what a tap would send, so launching it
        // reproduces the tap.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        MainActivity main = (MainActivity) AppStart.launch(tap, 0);
        // The user page is started through the application, so its shadow, not the activity's,
        // records the intent.
        waitFor(() -> shadowOf(main.getApplication()).peekNextStartedActivity() != null, 3000);
        String page = shadowOf(main.getApplication()).getNextStartedActivity().getComponent().getClassName();
        assertTrue(page, page.endsWith("UserPageActivity"));
    }

    @Test
    public void aNewPushTokenIsSentToTheBackend() throws Exception {
        Session.login();
        AppStart.startProviders();
        AppFirebaseMessagingService service = Robolectric.setupService(AppFirebaseMessagingService.class);
        // as Firebase hands a fresh registration token to the app's messaging service
        service.handleIntent(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "fcm-token-1"));
        waitFor(() -> BackendStub.INSTANCE.getPosted().containsKey("client/sync"), 3000);
        // The token reaches the backend as pushToken in the client/sync body.
        assertEquals("fcm-token-1", LoginTest.lastPosted("client/sync").get("pushToken"));
    }
}
