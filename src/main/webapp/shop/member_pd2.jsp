<%@ include file="top.jsp" %><%
	if ("POST".equals(request.getMethod())) {
		new CheckPD2Action().execute(request, response);
		if (response.isCommitted()) return;
	}
%>
<h3>请输入二级密码</h3>
<p><%= request.getAttribute("error") == null ? "" : request.getAttribute("error") %></p>
<form action="member_pd2.jsp" method="post">二级密码 <input name="password" type="password"> <input type="submit" value="确定"></form>
</body></html>
