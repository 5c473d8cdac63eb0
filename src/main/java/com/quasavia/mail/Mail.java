/*
 * Collects the sender, recipients, subject and body through setters and sends them as one
 * MimeMessage through JavaMail. The setters may be called in any order. send first checks that
 * every part is present and returns false without contacting any server if one is missing.
 * Otherwise it builds a fresh Session whose Authenticator answers with the user and password given
 * to the constructor.
 */
package com.quasavia.mail;

import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Sends a plain-text message over SMTP, authenticated with the user and password. The server is
 * JavaMail's mail.smtp.host and mail.smtp.port, taken from the system properties.
 */
public class Mail {

    private final String mUser;
    private final String mPassword;
    /**
     * The empty default lets the length check in send reject a Mail on which setTo was never
     * called.
     */
    private String[] mTo = {};
    private String mFrom;
    private String mSubject;
    private String mBody;

    public Mail(String user, String password) {
        mUser = user;
        mPassword = password;
    }

    public void setTo(String[] to) {
        mTo = to;
    }

    public void setFrom(String from) {
        mFrom = from;
    }

    public void setSubject(String subject) {
        mSubject = subject;
    }

    public void setBody(String body) {
        mBody = body;
    }

    /**
     * @return false when a recipient, the sender, the subject or the body is missing, true once
     * the message is sent
     * @throws MessagingException when the transport fails
     */
    public boolean send() throws MessagingException {
        if (mTo.length == 0 || mFrom == null || mSubject == null || mBody == null) {
            return false;
        }
        // The system properties become defaults of this new object, so setting mail.smtp.auth here
        // leaves System's own properties unchanged.
        Properties properties = new Properties(System.getProperties());
        properties.setProperty("mail.smtp.auth", "true");
        // getInstance builds a new Session on each call, unlike getDefaultInstance, so each send
        // uses the current user and password.
        Session session = Session.getInstance(properties, new Authenticator() {
            @Override
            protected PasswordAuthentication getPasswordAuthentication() {
                return new PasswordAuthentication(mUser, mPassword);
            }
        });

        MimeMessage message = new MimeMessage(session);
        message.setFrom(new InternetAddress(mFrom));
        for (String to : mTo) {
            // An address that does not parse throws AddressException, which is a
            // MessagingException, before anything is sent.
            message.addRecipient(Message.RecipientType.TO, new InternetAddress(to));
        }
        message.setSubject(mSubject);
        message.setText(mBody);
        // Transport.send connects, delivers to every TO address and closes; with two recipients
        // the server receives two copies.
        Transport.send(message);
        return true;
    }
}
