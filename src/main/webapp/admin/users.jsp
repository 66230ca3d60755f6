<%@ include file="top.jsp" %><%
	String[] names = { "no", "id", "name", "gender", "email", "province" };
	String[] labels = { "编号", "用户名", "姓名", "性别", "电子邮件", "省份" };
	String[] words = { "", "会员不存在", "会员还有下级，不能删除" };
	User user = new User();
	String action = request.getParameter("action"), id = request.getParameter("id"), message = "";
	if ("enable".equals(action)) message = user.enable(id) > 0 ? "已激活 " + id : "没有激活：会员不存在或已激活";
	if ("delete".equals(action)) {
		int done = user.delete(id);
		if (done == 3) {
			response.sendRedirect("users.jsp");
			return;
		}
		message = words[-done];
	}
	String[] f = params(request, names);
	PageControlBean pages = new PageControlBean();
	String[] all = new String[Integer.parseInt(user.searchCount(f[0], f[1], f[2], f[3], f[4], f[5]))];
	int pageNo = pageOf(request, pages, all, 1);
	String[] found = user.search(f[0], f[1], f[2], f[3], f[4], f[5], "" + (pageNo - 1) * pages.rowsPerPage, "" + pages.rowsPerPage);
	String[] detail = id == null || action != null ? new String[0] : user.getDetail(id);
	String[] heads = { "编号", "用户名", "密码", "二级密码", "姓名", "性别", "电子邮件", "省份", "注册时间", "激活时间", "状态", "A区", "B区", "开户银行", "户名", "账号" };
%>
<p><%= message %></p>
<% if (detail.length > 0) { %>
<h3>会员 <%= id %></h3>
<table border="1"><% for (int i = 0; i < heads.length; i++) if (i < 2 || i > 3) { %><tr><td><%= heads[i] %></td><td><%= detail[i] %></td></tr><% } %></table>
<p><a href="users.jsp?action=enable&amp;id=<%= id %>">激活</a> | <a href="users.jsp?action=delete&amp;id=<%= id %>">删除</a></p>
<% } %>
<h3>会员</h3>
<form action="users.jsp"><%= inputs(request, names, labels) %><input type="submit" value="查询"></form>
<table border="1"><tr><th>用户名</th><th>编号</th><th>姓名</th><th>电子邮件</th><th>注册时间</th><th>激活时间</th><th>状态</th></tr>
<%= rows(found, 16, new int[] { 1, 0, 4, 6, 8, 9, 10 }, "users.jsp?id=") %></table>
<%= pages.getBar(all, pageNo, 1, request) %>
</body></html>
