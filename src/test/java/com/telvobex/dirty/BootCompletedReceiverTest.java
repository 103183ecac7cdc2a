/*
 * Checks under Robolectric that the manifest registers BootCompletedReceiver for the
 * boot-completed broadcast, then sends that broadcast so the receiver really runs.
 */
package com.telvobex.dirty;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BootCompletedReceiverTest {

    @Test
    public void manifestRegistersReceiverForBoot() {
        Application application = RuntimeEnvironment.getApplication();
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);

        boolean registered = false;
        // Any one matching receiver among those listed is enough; the OR keeps an earlier match
        // once found.
        for (BroadcastReceiver receiver : shadowOf(application).getReceiversForIntent(boot)) {
            registered |= receiver instanceof BootCompletedReceiver;
        }
        assertTrue(registered);

        application.sendBroadcast(boot);
        // Idling the main looper delivers the queued broadcast, so an exception in the receiver
        // fails the test.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
