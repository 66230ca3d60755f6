<%@ include file="top.jsp" %><%
	UserAccount account = new UserAccount();
	String message = "";
	if ("pay".equals(request.getParameter("action"))) {
		new PaymentManager().faFang(request);
		message = "已发放。";
	}
	boolean one = request.getParameter("one") != null;
	String[] found = one ? account.getAccountByUserid(request) : account.getAccountList(request);
%>
<p><%= message %></p>
<h3>会员账户</h3>
<form action="accounts.jsp">用户名（可填多个，空格分开） <input name="uid" value="<%= request.getParameter("uid") == null ? "" : request.getParameter("uid") %>"> 余额不少于 <input name="money"> <input type="submit" value="查询">
<input type="submit" name="one" value="按用户名查一个账户"></form>
<% if (one) { %>
<table border="1"><tr><th>会员编号</th><th>余额</th><th>有效</th></tr><%= rows(found, 3, new int[] { 0, 1, 2 }, null) %></table>
<% } else { %>
<form action="accounts.jsp" method="post"><input type="hidden" name="action" value="pay">
<table border="1"><tr><th>发放</th><th>会员编号</th><th>姓名</th><th>余额</th><th>开户银行</th><th>户名</th><th>账号</th></tr>
<% for (int i = 0; i < found.length; i += 6) { %><tr><td><input type="checkbox" name="uno" value="<%= found[i] %>"></td><% for (int j = 0; j < 6; j++) { %><td><%= found[i + j] %></td><% } %></tr>
<% } %></table><input type="submit" value="发放选中账户的余额"></form>
<% } %>
</body></html>
