/*
 * Stores the signed-in user's bonus figures for the previous day, as returned by User.getBonuses,
 * in the request attribute result. A visitor with no userid in the session is redirected to the
 * sign-in page instead.
 */
package com.lf.eshop.shop;

import com.lf.common.Util;

import java.net.URLEncoder;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class QueryJJAction{

    public void execute(HttpServletRequest request,HttpServletResponse response)
        throws Exception {

            // Only a default; the array returned by getBonuses replaces it.
            float[] result = {0,0,0,0};
	    // Today's year, month and day from Util go to getYesterday, and its first three values are
	    // passed on to getBonuses in the same order.
	    int[] date = Util.getYesterday(Integer.parseInt(Util.getYear()), Integer.parseInt(Util.getMonth()), Integer.parseInt(Util.getDayOfMonth()));
	    User u = new User();
            HttpSession session = request.getSession();
            String uid = (String)session.getAttribute("userid");
            if(Util.isBlankString(uid)) {
              // The current URL and query string are URL-encoded as url and qs so sign-in can send
              // the user back. With no query string, qs carries the text null.
              response.sendRedirect(new StringBuffer("/shop/singin.jsp?url=").append(URLEncoder.encode(request.getRequestURL().toString(), "UTF-8")).append("&qs=").append(URLEncoder.encode(String.valueOf(request.getQueryString()), "UTF-8")).toString());
              return;
            }
	    
	    result = u.getBonuses(date[0],date[1],date[2], uid);
            
            request.setAttribute("result",result);
    }
}
