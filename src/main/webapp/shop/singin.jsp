<%@ include file="top.jsp" %><%
	String url = param(request, "url"), qs = param(request, "qs"), message = "";
	if ("POST".equals(request.getMethod())) {
		String id = request.getParameter("id");
		if (new User().getUserVerifyResult(id, request.getParameter("password"))) {
			session.setAttribute("userid", id);
			session.setAttribute("ismember", Boolean.TRUE);
			session.removeAttribute("pd2");
			response.sendRedirect(url == null ? "index.jsp" : Util.isBlankString(qs) ? url : url + "?" + qs);
			return;
		}
		message = "用户名或密码错误，或会员还没有被激活！";
	}
%>
<h3>会员登录</h3>
<p><%= message %></p>
<form action="singin.jsp" method="post">
<input type="hidden" name="url" value="<%= url == null ? "" : url %>"><input type="hidden" name="qs" value="<%= qs == null ? "" : qs %>">
用户名 <input name="id"><br>密码 <input name="password" type="password"><br><input type="submit" value="登录"></form>
</body></html>
