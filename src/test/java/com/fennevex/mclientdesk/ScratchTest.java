package com.fennevex.mclientdesk;

import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScratchTest {
    @Test
    public void login() {
        android.app.Activity a = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
        System.out.println("STARTED " + a);
    }
}
