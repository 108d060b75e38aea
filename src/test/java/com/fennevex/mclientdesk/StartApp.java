package com.fennevex.mclientdesk;

import android.app.Activity;

import org.junit.Test;

/**
 * The start: mvn -B -ntp test -Dtest=StartApp [-Dlogin=ID -Dpassword=PW]
 * runs the launcher activity against the stand-in server and prints the screen it lands on
 * (with a login id and password, the screen after logging in).
 */
public class StartApp extends AppTest {

    @Test
    public void start() {
        String login = System.getProperty("login");
        // Without a login id it only launches. A missing password counts as empty.
        Activity screen = login == null ? AppHost.launch() : AppHost.login(login, System.getProperty("password", ""));
        System.out.println(screen == null ? "no screen was started" : AppHost.screen(screen));
    }
}
