// Stand-in for ozacc-mail's SendMailImpl (com.ozacc.mail.impl.SendMailImpl): sends a Mail through
// javax.mail to the SMTP host and port it is given, and records the sent Message-ID in the Mail's headers.
package com.ozacc.mail.impl;

import java.util.Map;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import com.ozacc.mail.Mail;
import com.ozacc.mail.SendMail;

public class SendMailImpl implements SendMail {

    private String host;

    private int port = 25;

    public void setHost(String host) {
        this.host = host;
    }

    public void setPort(int port) {
        this.port = port;
    }

    @SuppressWarnings("unchecked")
    public void send(Mail mail) {
        Properties props = new Properties();
        props.put("mail.smtp.host", host);
        props.put("mail.smtp.port", String.valueOf(port));
        if (mail.getReturnPath() != null && mail.getReturnPath().length() > 0) {
            props.put("mail.smtp.from", mail.getReturnPath());
        }
        try {
            MimeMessage message = new MimeMessage(Session.getInstance(props));
            message.setFrom(new InternetAddress(mail.getFrom()));
            for (String to : mail.getTo()) {
                message.addRecipient(Message.RecipientType.TO, new InternetAddress(to));
            }
            // The subject and text are always encoded as UTF-8 in this stub, unlike ozacc-mail's
            // SendMailImpl, which uses its configurable charset, ISO-2022-JP by default.
            message.setSubject(mail.getSubject(), "UTF-8");
            message.setText(mail.getText(), "UTF-8");
            for (Map.Entry<String, String> header : ((Map<String, String>) mail.getHeaders()).entrySet()) {
                message.setHeader(header.getKey(), header.getValue());
            }
            message.saveChanges();
            Transport.send(message);
            mail.addHeader("Message-ID", message.getMessageID());
        } catch (MessagingException e) {
            // This stub wraps send failures in IllegalStateException, where ozacc-mail throws its
            // own MailSendException.
            throw new IllegalStateException("Cannot send mail through " + host + ":" + port, e);
        }
    }
}
