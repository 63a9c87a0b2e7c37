/*
 * Stand-in for MailSender's Mail (com.teprinciple.mailsender, a library no registry serves): one
 * mail and the SMTP account that sends it. The content is HTML.
 */
package com.teprinciple.mailsender;

import java.util.ArrayList;

public class Mail {

    private String mailServerHost;      // SMTP 服务器
    private String mailServerPort;      // SMTP 端口
    private boolean openSSL;            // 是否使用 SSL
    private String fromAddress;         // 发件人邮箱，同时作为登录账号
    private String password;            // 发件人邮箱密码
    private ArrayList<String> toAddress = new ArrayList<>(); // 收件人
    private String subject;             // 主题
    private String content;             // 正文（HTML）

    public String getMailServerHost() {
        return mailServerHost;
    }

    public void setMailServerHost(String mailServerHost) {
        this.mailServerHost = mailServerHost;
    }

    public String getMailServerPort() {
        return mailServerPort;
    }

    public void setMailServerPort(String mailServerPort) {
        this.mailServerPort = mailServerPort;
    }

    public boolean isOpenSSL() {
        return openSSL;
    }

    public void setOpenSSL(boolean openSSL) {
        this.openSSL = openSSL;
    }

    public String getFromAddress() {
        return fromAddress;
    }

    public void setFromAddress(String fromAddress) {
        this.fromAddress = fromAddress;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public ArrayList<String> getToAddress() {
        return toAddress;
    }

    public void setToAddress(ArrayList<String> toAddress) {
        this.toAddress = toAddress;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
