/*
 * Sends a templated email. The template row is read by id, with column 1 used as the subject and
 * column 2 as the body. Each placeholder/value pair in reference is then substituted into the body
 * before an EMailSender is configured and started.
 */
package com.lf.eshop.shop;

import com.lf.common.Configure;
import com.lf.common.EMailSender;
import com.lf.common.SelectProcessBean;
import com.lf.common.Util;

import java.util.regex.Matcher;

public class Email {

	public Email() {
		
	}
	
	public void send(String templateId,String mailTo,String[] reference) 
	throws Exception {
		String[] template =getDetail(templateId);
		String content=template[2];
		System.out.println(content);
		
		// The reference array holds alternating placeholder and value entries; an odd length
		// throws on the last index.
		for(int i=0;i<reference.length;i=i+2){
			// The placeholder is treated as a regular expression, while quoteReplacement makes any
			// $ or \ in the value literal. For example, {"NAME","a$b"} turns every NAME into a$b.
			content=content.replaceAll(reference[i],Matcher.quoteReplacement(reference[i+1]));
			System.out.println(reference[i]);
			System.out.println(reference[i+1]);
		}
		System.out.println(content);

		try {
			EMailSender sender = new EMailSender();
			sender.from = "service@shop.example";
			sender.to = mailTo;
			sender.bcc = "service@shop.example";
			sender.subject=template[1];
			sender.messageText = content;
			sender.host = Configure.getValue("mailHost");
			sender.user = "system@shop.example";
			sender.password = "YOUR_MAIL_PASSWORD";
			sender.start();
		}
		catch (Exception ex) {
			System.out.println(new StringBuffer().append("Email sender error:").append(ex.getMessage()).toString());
			ex.printStackTrace();
		}
	}
	
	private String[] getDetail(String id)
	throws Exception{
		String sql = new StringBuffer().append(
				"select *  ").append("from email ").append(" where id='")
				.append(Util.checkForSql(id)).append("'").toString();
		try {
			String[] result = null;
			SelectProcessBean spb = new SelectProcessBean();
			result = spb.execSelect(sql);
			return result;
		}
		catch (Exception e) {
			throw e;
		}
	}

}
