// Stand-in for ozacc-mail's VelocityMailBuilder (com.ozacc.mail.VelocityMailBuilder): builds a Mail
// from an XML mail template on the class path, merged with a Velocity context.
package com.ozacc.mail;

import org.apache.velocity.VelocityContext;

public interface VelocityMailBuilder {

    Mail buildMail(String classPath, VelocityContext context);
}
