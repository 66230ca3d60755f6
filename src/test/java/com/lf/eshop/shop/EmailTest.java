/*
 * Checks that Email.send loads a subject and body template by id from the email table and replaces
 * placeholders from token/value pairs. It then delivers the message over SMTP to a GreenMail
 * server on its test port with authentication turned off.
 */
package com.lf.eshop.shop;

import static com.lf.TestData.*;
import static org.junit.jupiter.api.Assertions.*;

import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;

import javax.mail.internet.MimeMessage;

import org.junit.jupiter.api.Test;

class EmailTest {
	@Test
	void sendsTheTemplateToMailHost() throws Exception {
		String id = unique();
		exec("insert into email values (?, 'Your order', '%name%, order %order% is ours.')", id);
		GreenMail server = new GreenMail(ServerSetupTest.SMTP).withConfiguration(GreenMailConfiguration.aConfig().withDisabledAuthentication());
		server.start();
		// The SMTP port is passed through a system property, which must be set before send runs.
		System.setProperty("mail.smtp.port", "" + ServerSetupTest.SMTP.getPort());
		try {
			// The array alternates placeholder and replacement, so "%name%" becomes "Li" and
			// "%order%" becomes "42".
			new Email().send(id, "buyer@shop.example", new String[] { "%name%", "Li", "%order%", "42" });
			assertTrue(server.waitForIncomingEmail(10000, 1));
			MimeMessage mail = server.getReceivedMessagesForDomain("buyer@shop.example")[0];
			assertEquals("Your order", mail.getSubject());
			assertEquals("Li, order 42 is ours.", GreenMailUtil.getBody(mail));
		} finally {
			// Stopped in finally so the port is released even when an assertion fails.
			server.stop();
		}
	}
}
