/*
 * Places one member in the position under another. The placed member is named by dtid and must
 * pass a password check. The side comes from f, and the member placed under defaults to the
 * session user. Each check in turn either fails or falls through: on failure it sets the "error"
 * request attribute, forwards to error.jsp and returns, so no later step runs. On success only the
 * "message" attribute is set, with no forward or redirect.
 */
package com.lf.eshop.shop;

import com.lf.common.Util;

import java.net.URLEncoder;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class SetLocalAction 
{	
	public void execute(HttpServletRequest request, HttpServletResponse response) throws Exception 
	{
		User u = new User();
		String uid = (String)request.getSession().getAttribute("userid");
		String qid = request.getParameter("id");
		String local = request.getParameter("f");
		String dtid = request.getParameter("dtid");
		String password = request.getParameter("password");
		qid = Util.checkForSql(qid);
		dtid = Util.checkForSql(dtid);
		password = Util.checkForSql(password);
    	//if there have a request who memberno is blank
    	if(Util.isBlankString(uid))
    	{
    		// Sends users without a session id to the sign-in page, carrying the encoded request
    		// URL and query string. String.valueOf turns a missing query string into the text
    		// "null".
    		response.sendRedirect(new StringBuffer("/shop/singin.jsp").append("?url=").append(URLEncoder.encode(request.getRequestURL().toString(), "UTF-8")).append("&qs=").append(URLEncoder.encode(String.valueOf(request.getQueryString()), "UTF-8")).toString());
    		return;
    	}
    	
    	boolean aSide;
    	// Only "true" or "false", in any letter case, are accepted; any other value, including a
    	// missing f, goes to the error page.
    	if("true".equalsIgnoreCase(local))
    	{
    		aSide = true;
    	}
    	else if("false".equalsIgnoreCase(local))
    	{
    		aSide = false;
    	}
		else
		{
			String message = "非法的位置参数!";
			request.setAttribute("error",message);
			request.getRequestDispatcher("error.jsp").forward(request, response);
			return;
		}
			
    	//if requested number is blank then it is willing to see his achievel.
    	if(Util.isBlankString(qid))
    	{
    		// A blank id means the session user is the target member.
    		qid = uid;
    	}
		
		String qno = u.getNo(qid);
		if(Util.isBlankString(qno))
		{
			//there is an error when get the number of queried user.
			String message = "错误,待查会员编号为空!";
			request.setAttribute("error",message);
			request.getRequestDispatcher("error.jsp").forward(request, response);
			return;
		}
		// The id and password are checked before the temporary member's number is looked up.
		if(!u.checkExistTmpU(dtid, password))
    	{
        	String message = "错误,临时会员用户名或密码不对,或会员还没有被激活!";
			request.setAttribute("error",message);
			request.getRequestDispatcher("error.jsp").forward(request, response);
			return;
    	}
		String dtno = u.getNo(dtid);
		if(Util.isBlankString(dtno))
		{
			String message = "错误,临时会员编号为空!";
			request.setAttribute("error",message);
			request.getRequestDispatcher("error.jsp").forward(request, response);
			return;
		}
		//check power of two members.
    	if(!u.checkPower(uid,qid))
    	{
        	String message = "错误,您没有权利查看该会员资料!";
			request.setAttribute("error",message);
			request.getRequestDispatcher("error.jsp").forward(request, response);
			return;
    	}
    	//begin process.
    	if(u.setLocal(qno,dtno,aSide) == 0)
    	{
			String message = "操作已成功!";
			request.setAttribute("message",message);
		}
		else
		{
			String message = "此位置已经被占用!";
			request.setAttribute("error",message);
			request.getRequestDispatcher("error.jsp").forward(request, response);
			return;
		}
		
	}
}
