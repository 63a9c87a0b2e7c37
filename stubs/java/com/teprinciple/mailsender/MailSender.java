/*
 * Stand-in for MailSender (com.teprinciple.mailsender, a library no registry serves): sends a Mail
 * over SMTP with javax.mail (com.sun.mail android-mail) on a thread of its own, logging in with
 * the sender's address and password, over SSL when openSSL is set. The listener is called from
 * that thread (callers may be waiting on the main thread, as the crash handler does).
 */
package com.teprinciple.mailsender;

import java.util.Date;
import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

public class MailSender {

    private static final String TIMEOUT_MS = "10000";
    private static final MailSender INSTANCE = new MailSender();

    private MailSender() {
    }

    public static MailSender getInstance() {
        return INSTANCE;
    }

    public void sendMail(final Mail mail, final OnMailSendListener listener) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    send(mail);
                } catch (Exception e) {
                    if (listener != null) {
                        listener.onError(e);
                    }
                    return;
                }
                if (listener != null) {
                    listener.onSuccess();
                }
            }
        }, "mail-sender");
        thread.setDaemon(true);
        thread.start();
    }

    private void send(final Mail mail) throws Exception {
        Properties props = new Properties();
        props.put("mail.smtp.host", mail.getMailServerHost());
        props.put("mail.smtp.port", mail.getMailServerPort());
        props.put("mail.smtp.connectiontimeout", TIMEOUT_MS);
        props.put("mail.smtp.timeout", TIMEOUT_MS);
        props.put("mail.smtp.writetimeout", TIMEOUT_MS);
        if (mail.isOpenSSL()) {
            props.put("mail.smtp.ssl.enable", "true");
        }
        Authenticator authenticator = null;
        if (mail.getPassword() != null) {
            props.put("mail.smtp.auth", "true");
            authenticator = new Authenticator() {
                @Override
                protected PasswordAuthentication getPasswordAuthentication() {
                    return new PasswordAuthentication(mail.getFromAddress(), mail.getPassword());
                }
            };
        }
        Session session = Session.getInstance(props, authenticator);

        MimeMessage message = new MimeMessage(session);
        message.setFrom(new InternetAddress(mail.getFromAddress()));
        InternetAddress[] to = new InternetAddress[mail.getToAddress().size()];
        for (int i = 0; i < to.length; i++) {
            to[i] = new InternetAddress(mail.getToAddress().get(i));
        }
        message.setRecipients(Message.RecipientType.TO, to);
        message.setSubject(mail.getSubject(), "UTF-8");
        message.setContent(mail.getContent(), "text/html;charset=UTF-8");
        message.setSentDate(new Date());
        Transport.send(message);
    }

    public interface OnMailSendListener {

        void onSuccess();

        void onError(Throwable error);
    }
}
