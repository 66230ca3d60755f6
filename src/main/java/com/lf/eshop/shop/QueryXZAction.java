/*
 * Finds the signed-in user's member number and stores the array that User.countXZ returns for it
 * in the request attribute result. Without a userid in the session it redirects to sign-in
 * instead.
 */
package com.lf.eshop.shop;

import com.lf.common.Util;

import java.net.URLEncoder;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class QueryXZAction{
    public void execute(HttpServletRequest request,HttpServletResponse response)
        throws Exception {
                // Only a placeholder; it is replaced by whatever countXZ returns.
                int[] achievel = new int[2];
                User u = new User();
                HttpSession session = request.getSession();
                String uid = (String)session.getAttribute("userid");
                if(Util.isBlankString(uid)) {
                 // Uses the same redirect as QueryJJAction, with url and qs URL-encoded.
                 response.sendRedirect(new StringBuffer("/shop/singin.jsp?url=").append(URLEncoder.encode(request.getRequestURL().toString(), "UTF-8")).append("&qs=").append(URLEncoder.encode(String.valueOf(request.getQueryString()), "UTF-8")).toString());
                 return;
                }

                String uno = u.getNo(uid);
                // With no member number it sets error and returns, leaving result unset, so the
                // page has only error to show.
                if(Util.isBlankString(uno)){
                   String error = "错误,会员编号为空!";
                   request.setAttribute("error",error);
                   return;
                }

                achievel = u.countXZ(uno);

	    request.setAttribute("result",achievel);
    }

}
