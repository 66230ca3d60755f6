<%@ include file="top.jsp" %><%
	if (!"true".equals(session.getAttribute("pd2"))) {
		response.sendRedirect("member_pd2.jsp");
		return;
	}
	if ("POST".equals(request.getMethod())) {
		new User().updateAccount(userid, request.getParameter("bank_name"), request.getParameter("account_name"), request.getParameter("account_num"));
	}
	String[] u = new com.lf.eshop.admin.User().getDetail(userid);
%>
<h3>银行账户</h3>
<% if ("POST".equals(request.getMethod())) { %><p>已保存。</p><% } %>
<form action="member_editaccount.jsp" method="post">
开户银行 <input name="bank_name" value="<%= u[13] %>"><br>户名 <input name="account_name" value="<%= u[14] %>"><br>账号 <input name="account_num" value="<%= u[15] %>"><br>
<input type="submit" value="保存"></form>
</body></html>
