// Stand-in for ozacc-mail's Mail (com.ozacc.mail.Mail): one mail message (addresses, subject, text, headers).
// After SendMail.send, getHeaders() holds the "Message-ID" the mail went out with.
package com.ozacc.mail;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Mail {

    private String from;

    private String returnPath;

    private final List<String> to = new ArrayList<String>();

    private String subject = "";

    private String text = "";

    private final Map<String, String> headers = new LinkedHashMap<String, String>();

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getReturnPath() {
        return returnPath;
    }

    public void setReturnPath(String returnPath) {
        this.returnPath = returnPath;
    }

    /**
     * This stub returns the plain address strings, while ozacc-mail's Mail returns them as an
     * InternetAddress array.
     */
    public List<String> getTo() {
        return to;
    }

    public void addTo(String address) {
        to.add(address);
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    @SuppressWarnings("rawtypes")
    public Map getHeaders() {
        return headers;
    }
}
