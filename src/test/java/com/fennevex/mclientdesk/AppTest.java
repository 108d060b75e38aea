package com.fennevex.mclientdesk;

import com.fennevex.mclientdesk.standin.StandInServer;
import com.google.firebase.FirebaseApp;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Base of the app's tests: each test gets a new application, so the Firebase apps it registers are let go after it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** The stand-in, started (and BASE_URL pointed at it) before a test can load Constants. */
    protected static final StandInServer SERVER = AppHost.SERVER;

    /**
     * Runs after every test, failed ones too, so the next test's new application can register its
     * Firebase apps afresh.
     */
    @After
    public void releaseFirebase() {
        FirebaseApp.clearInstancesForTest();
    }
}
