// Stand-in for ozacc-mail's XMLVelocityMailBuilderImpl (com.ozacc.mail.impl.XMLVelocityMailBuilderImpl):
// merges a Velocity template from the class path with the context, then reads the resulting XML
// <mail> (returnPath, from, to..., subject, body) into a Mail.
package com.ozacc.mail.impl;

import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.Velocity;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import com.ozacc.mail.Mail;
import com.ozacc.mail.VelocityMailBuilder;

public class XMLVelocityMailBuilderImpl implements VelocityMailBuilder {

    public Mail buildMail(String classPath, VelocityContext context) {
        String resource = classPath.startsWith("/") ? classPath.substring(1) : classPath;
        try (InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(resource)) {
            if (in == null) {
                throw new IllegalArgumentException("Mail template not found: " + classPath);
            }
            String template = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
            StringWriter merged = new StringWriter();
            Velocity.evaluate(context, merged, classPath, template);
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new InputSource(new StringReader(merged.toString()))).getDocumentElement();
            Mail mail = new Mail();
            NodeList nodes = root.getChildNodes();
            for (int i = 0; i < nodes.getLength(); i++) {
                Node node = nodes.item(i);
                if (!(node instanceof Element)) {
                    continue;
                }
                // Only returnPath, from, to, subject and body are read here; other elements of the
                // template, such as cc or bcc, are skipped, unlike in ozacc-mail's XML builder.
                String name = ((Element) node).getTagName();
                String text = node.getTextContent();
                if ("returnPath".equals(name)) {
                    mail.setReturnPath(text.trim());
                } else if ("from".equals(name)) {
                    mail.setFrom(text.trim());
                } else if ("to".equals(name) && text.trim().length() > 0) {
                    mail.addTo(text.trim());
                } else if ("subject".equals(name)) {
                    mail.setSubject(text.trim());
                } else if ("body".equals(name)) {
                    mail.setText(text);
                }
            }
            return mail;
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException("Cannot build mail from " + classPath, e);
        }
    }
}
