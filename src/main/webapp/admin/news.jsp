<%@ include file="top.jsp" %><%
	String[] names = { "id", "category", "title", "author", "content", "date_start", "date_end" };
	String[] labels = { "编号", "分类", "标题", "作者", "内容", "时间从", "到" };
	News news = new News();
	if ("delete".equals(request.getParameter("action"))) {
		news.delete(request.getParameter("id"));
		response.sendRedirect("news.jsp");
		return;
	}
	String[] f = params(request, names);
	PageControlBean pages = new PageControlBean();
	String[] all = new String[Integer.parseInt(news.searchCount(f[0], f[1], f[2], f[3], f[4], f[5], f[6]))];
	int pageNo = pageOf(request, pages, all, 1);
	String[] found = news.search(f[0], f[1], f[2], f[3], f[4], f[5], f[6], "" + (pageNo - 1) * pages.rowsPerPage, "" + pages.rowsPerPage);
%>
<h3>新闻 <a href="news_edit.jsp">添加新闻</a></h3>
<form action="news.jsp"><%= inputs(request, names, labels) %><input type="submit" value="查询"></form>
<table border="1"><tr><th>编号</th><th>分类</th><th>标题</th><th>作者</th><th>时间</th><th></th></tr>
<% for (int i = 0; i < found.length; i += 5) { %>
<tr><td><a href="news_edit.jsp?id=<%= found[i] %>"><%= found[i] %></a></td><td><%= found[i + 1] %></td><td><%= found[i + 2] %></td><td><%= found[i + 3] %></td><td><%= found[i + 4] %></td>
<td><a href="news.jsp?action=delete&amp;id=<%= found[i] %>">删除</a></td></tr>
<% } %></table>
<%= pages.getBar(all, pageNo, 1, request) %>
</body></html>
