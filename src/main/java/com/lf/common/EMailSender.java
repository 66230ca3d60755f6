/*
 * Sends one plain-text email over SMTP with username and password authentication. Callers fill the
 * public fields, then either call send directly, which throws on failure, or start the thread,
 * whose run prints any failure instead.
 */
package com.lf.common;

import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message.RecipientType;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

public class EMailSender extends Thread
{
  public EMailSender()
  {
  }

  public String from = "";
  public String to = "";
  public String bcc = "";
  public String subject = "";
  public String messageText = "";
  public String host = ""; // 邮件服务器
  public String user = ""; // 该用户名必须有权使用邮件服务器账号！
  public String password = "";   // 用户口令

  public void run()
  {
	System.out.println("begin to send email.");
	try
	{
		send();
	}catch(Exception e){ e.printStackTrace(); 
		System.out.println("Email send exception: "+to+e.getMessage());}
	  System.out.println("finished to send email.");
  }

  public void send() throws Exception
  {
    Properties props = new Properties(System.getProperties());
    // SMTP authentication is always switched on. The settings go into this sender's own properties,
    // which fall back to the system properties for the rest.
    props.put("mail.smtp.auth", "true");
    props.put("mail.smtp.host", host);

    Authenticator auth = new MyAuthenticator(user, password);
    Session session = Session.getInstance(props, auth);
    MimeMessage message = new MimeMessage(session);
    message.setFrom(new InternetAddress(from));
    message.addRecipient(RecipientType.TO, new InternetAddress(to));

    // The blind copy recipient is added only when bcc is non-empty, while to is always parsed as
    // one address.
    if(bcc!=null && !bcc.equals(""))
      message.addRecipient(RecipientType.BCC, new InternetAddress(bcc));

    message.setSubject(subject);
    message.setText(messageText);

    // Connects, authenticates and delivers in one call, blocking until the server accepts the
    // message or an exception is thrown.
    Transport.send(message);
  }



  /**
   * Hands the stored user and password to the mail session whenever the server asks for
   * authentication.
   */
  static class MyAuthenticator extends Authenticator
  {
    String user = "";
    String pw = "";

    MyAuthenticator (String user, String pw)
    {
      this.user = user;
      this.pw = pw;
    }

    public PasswordAuthentication getPasswordAuthentication()
    {
      return new PasswordAuthentication(user, pw);
    }
  }
}
