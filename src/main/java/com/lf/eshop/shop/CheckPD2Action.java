/*
 * Handles a second password check for the signed-in user. With no session userid it redirects to
 * the sign-in page, passing the current URL and query string so the user can come back; otherwise
 * it verifies the submitted password against that user and, on success, sets the session flag pd2
 * and redirects to the account edit page.
 */
package com.lf.eshop.shop;

import com.lf.common.Util;

import java.net.URLEncoder;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class CheckPD2Action {

	public void execute(HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		User user = new User();
		String uid = (String) request.getSession().getAttribute("userid");
		if (Util.isBlankString(uid)) {
			response.sendRedirect(new StringBuffer().append("/shop/singin.jsp")
					.append("?url=").append(URLEncoder.encode(request.getRequestURL().toString(), "UTF-8")).append("&qs=")
					.append(URLEncoder.encode(String.valueOf(request.getQueryString()), "UTF-8")).toString());
			return;
		}
		String pd = request.getParameter("password");
		pd = Util.checkForSql(pd);
		uid = Util.checkForSql(uid);
		if (!user.getUserVerify2Result(uid, pd)) {
			// On failure only the error attribute is set; nothing here redirects or forwards, so
			// the caller must render the response.
			String message="\u7528\u6237\u540d\u6216\u5bc6\u7801\u9519\u8bef\u0021";
			request.setAttribute("error", message);
		}else{
			request.getSession().setAttribute("pd2", "true");
			response.sendRedirect("member_editaccount.jsp");
		}
		
	}

}
