/*
 * Sends a mail with a caller-given subject and body through MailSender and reports the result to
 * an optional callback. getMailInfo fills a Mail with a fixed server, SSL port, sender, password
 * and one recipient. sendEmailWithMailSender hands that Mail to the MailSender singleton, whose
 * listener logs the outcome and forwards it to the callback.
 */
package com.fm.base.utils;

import android.util.Log;

import com.fm.base.config.AppConfig;
import com.teprinciple.mailsender.Mail;
import com.teprinciple.mailsender.MailSender;

import java.util.ArrayList;

/**
 * 发送邮件
 */
public class MailUtils {

    public static void sendEmailWithMailSender(String subject, String content,MailCallback callback) {
        Mail mail = getMailInfo(subject, content);
        MailSender.getInstance().sendMail(mail, new MailSender.OnMailSendListener() {
            @Override
            public void onSuccess() {
                Log.i("TAG", "崩溃邮件已成功发送");
                if (callback != null) {
                    // The callback's flag means failure, so success passes false and an error
                    // passes true. A null callback is simply skipped.
                    callback.onComplete(false);
                }
            }

            @Override
            public void onError(Throwable error) {
                Log.e("TAG", "崩溃邮件发送失败: " + error.getMessage());
                if (callback != null) {
                    callback.onComplete(true);
                }
            }
        });
    }

    private static Mail getMailInfo(String subject, String content) {
        // 邮件信息
        Mail mail = new Mail();
        mail.setMailServerHost("smtp.exmail.qq.com");
        mail.setMailServerPort("465");
        mail.setOpenSSL(true);

        //发件者邮箱
        mail.setFromAddress("crash-mail@mail.example");
        //发件者邮箱密码
        mail.setPassword(AppConfig.MailPassword);
        //收件者邮箱
        ArrayList<String> toAddress = new ArrayList<>();
        toAddress.add("crash-mail@mail.example");

        mail.setToAddress(toAddress);
        mail.setSubject(subject);
        mail.setContent(content);
        return mail;
    }

    public interface MailCallback{
        void onComplete(boolean failed);
    }
}
