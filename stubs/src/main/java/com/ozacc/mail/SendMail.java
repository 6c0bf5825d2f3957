// Stand-in for ozacc-mail's SendMail (com.ozacc.mail.SendMail): sends a Mail over SMTP.
package com.ozacc.mail;

public interface SendMail {

    void send(Mail mail);
}
