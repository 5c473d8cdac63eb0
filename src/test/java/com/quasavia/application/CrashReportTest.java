/*
 * Robolectric test of crash reporting, with GreenMail as a local SMTP server on a free port. A
 * default uncaught-exception handler installed before the Application is created plays the part of
 * Android's own handler and records what reaches it, so the test can check that the app mails a
 * crash and then forwards it. System properties point JavaMail at GreenMail. The test first makes
 * sure Mail refuses to send without recipients, then crashes a thread and inspects the message.
 * Finally it calls the handler directly under a StrictMode policy.
 */
package com.quasavia.application;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.StrictMode;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;
import com.quasavia.mail.Mail;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import javax.mail.Address;
import javax.mail.Message;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {

    // Stands for the handler that Android installs before the app starts.
    private static final Throwable[] sPassedOn = new Throwable[1];

    /**
     * The dynamic port keeps runs from clashing over a fixed port; stopServer shuts the server
     * down after every test, even one that fails.
     */
    private final GreenMail mGreenMail = new GreenMail(ServerSetupTest.SMTP.dynamicPort());

    @BeforeClass
    public static void installPreviousHandler() {
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> sPassedOn[0] = e);
    }

    @After
    public void stopServer() {
        mGreenMail.stop();
    }

    @Test
    public void uncaughtExceptionIsMailedThenPassedOn() throws Exception {
        mGreenMail.start();
        // The same string is then set as mail.smtp.password, so a reporter that takes its password
        // from that property can log in to this account.
        mGreenMail.setUser("crashes@mail.example", "password from the setting");
        System.setProperty("mail.smtp.password", "password from the setting");
        // Mail finds its server only through these system properties.
        System.setProperty("mail.smtp.host", "127.0.0.1");
        System.setProperty("mail.smtp.port", "" + mGreenMail.getSmtp().getPort());

        // The password never matters here, because send returns false before connecting; the count
        // below confirms that nothing arrived.
        Mail noRecipients = new Mail("crashes@mail.example", "YOUR_EMAIL_PASSWORD");
        noRecipients.setFrom("reports@mail.example");
        noRecipients.setSubject("subject");
        noRecipients.setBody("body");
        assertFalse(noRecipients.send());
        assertEquals(0, mGreenMail.getReceivedMessages().length);

        IllegalStateException crash = new IllegalStateException("boom");
        // The handler runs on the crashing thread before that thread ends, so join returns only
        // after the handler has returned.
        Thread thread = new Thread(() -> {
            throw crash;
        });
        thread.start();
        thread.join();

        // assertSame shows that the very same throwable, not a copy, reached the earlier handler.
        assertSame(crash, sPassedOn[0]);
        MimeMessage[] received = mGreenMail.getReceivedMessages();
        // One message, one copy for each of its two recipients.
        assertEquals(2, received.length);
        MimeMessage message = received[0];
        // The subject shown here consists of #crash, the version, the package and, after a colon,
        // the exception's message.
        assertEquals("#crash v.1.0 com.quasavia.template: boom", message.getSubject());
        assertArrayEquals(new Address[]{new InternetAddress("reports@mail.example")},
                message.getFrom());
        assertArrayEquals(new Address[]{new InternetAddress("reports@mail.example"),
                        new InternetAddress("developer@mail.example")},
                message.getRecipients(Message.RecipientType.TO));
        // The body carries the exception's text, whose start is its class name followed by its
        // message.
        assertTrue(GreenMailUtil.getBody(message).contains("IllegalStateException: boom"));

        // The mail goes out on a thread of its own, so the caller's StrictMode policy stays.
        StrictMode.ThreadPolicy strict =
                new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyLog().build();
        // penaltyLog only logs a violation, so the check below is whether the policy is the same,
        // not whether a violation occurred.
        StrictMode.setThreadPolicy(strict);
        ((AnalyticsExceptionApplication) RuntimeEnvironment.getApplication())
                .handleUncaughtException(Thread.currentThread(), crash);
        // The policies are compared by their toString, since ThreadPolicy defines no equals.
        assertEquals(strict.toString(), StrictMode.getThreadPolicy().toString());
        // Four messages: the two copies from the thread crash plus two copies of this second
        // report.
        assertEquals(4, mGreenMail.getReceivedMessages().length);
    }
}
