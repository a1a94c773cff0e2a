package pushnotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GCMInitializerTest {
    private final List<String> ids = new ArrayList<String>();
    private final GCMInitializer.CallBack callBack = new GCMInitializer.CallBack() {
        public void onRegisterComplete(String registrationId) {
            ids.add(registrationId);
        }

        public void onError(String errorMsg) {
            ids.add("error");
        }
    };

    @Test
    public void handsOnTheMessagingTokenOnceIssuedThenAtOnce() {
        Application app = RuntimeEnvironment.getApplication();
        new GCMInitializer(app, callBack).init();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[]", ids.toString());
        assertEquals(MyFirebaseMessagingService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        Robolectric.buildService(MyFirebaseMessagingService.class).create();   // the messaging service issues its token
        shadowOf(Looper.getMainLooper()).idle();
        String token = MyFirebaseMessagingService.getRegistrationID(app);
        assertFalse(token.isEmpty());
        assertEquals("[" + token + "]", ids.toString());
        new GCMInitializer(app, callBack).init();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[" + token + ", " + token + "]", ids.toString());
    }
}
