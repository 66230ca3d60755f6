<%@ include file="top.jsp" %><%
	UserAccount account = new UserAccount();
	String action = request.getParameter("action"), user = param(request, "user"), item = param(request, "item");
	if ("delete".equals(action)) account.deleteUserTransactionItemById(request.getParameter("id"));
	if ("deletes".equals(action)) account.deleteUserTransactionItems(request);
	String[] found = user == null ? account.getAllHistory(request) : account.getUserTransHistory(user, param(request, "begin"), param(request, "end"));
	String[] one = item == null ? new String[0] : account.getTransactionItem(item);
	String[] heads = { "编号", "会员编号", "金额", "时间", "类型(1转入/0发放)", "有效" };
%>
<% if (one.length > 0) { %>
<h3>交易 <%= item %></h3>
<table border="1"><% for (int i = 0; i < 6; i++) { %><tr><td><%= heads[i] %></td><td><%= one[i] %></td></tr><% } %></table>
<% } %>
<h3>交易历史</h3>
<form action="history.jsp">用户名 <input name="user" value="<%= user == null ? "" : user %>"> 时间从 <input name="begin"> 到 <input name="end"> <input type="submit" value="查询"></form>
<form action="history.jsp" method="post"><input type="hidden" name="action" value="deletes">
<table border="1"><tr><th></th><% for (String h : heads) { %><th><%= h %></th><% } %><th></th></tr>
<% for (int i = 0; i < found.length; i += 6) { %><tr><td><input type="checkbox" name="id" value="<%= found[i] %>"></td><td><a href="history.jsp?item=<%= found[i] %>"><%= found[i] %></a></td>
<% for (int j = 1; j < 6; j++) { %><td><%= found[i + j] %></td><% } %><td><a href="history.jsp?action=delete&amp;id=<%= found[i] %>">删除</a></td></tr>
<% } %></table><input type="submit" value="删除选中的"></form>
</body></html>
