<%@ include file="top.jsp" %><%
	News news = new News();
	String id = param(request, "id"), c = param(request, "c");
	if (id != null) {
		String[] n = news.getDetail(id);
		if (n.length == 0) throw new IllegalArgumentException("没有这条新闻：" + id);
%>
<h3><%= n[2] %></h3>
<p><a href="news.jsp?c=<%= n[1] %>"><%= Dictionary.getNewsCategoryName(n[1]) %></a> <%= n[8] %> <%= n[10] %></p>
<% for (int i = 4; i <= 6; i += 2) if (n[i].length() > 0) { %><p><img src="<%= n[i] %>" alt=""><br><%= n[i + 1] %></p><% } %>
<p><%= Util.getChangeLine(n[3]) %></p>
<%
	} else if (c != null) {
		PageControlBean pages = new PageControlBean();
		String[] all = new String[Integer.parseInt(news.getNewsNumber(c))];
		int pageNo = pageOf(request, pages, all, 1);
		String[] rows = news.getNewsList(c, "" + (pageNo - 1) * pages.rowsPerPage, "" + pages.rowsPerPage);
%>
<h3><%= Dictionary.getNewsCategoryName(c) %></h3>
<table><% for (int i = 0; i < rows.length; i += 3) { %><tr><td><a href="news.jsp?id=<%= rows[i] %>"><%= rows[i + 1] %></a></td><td><%= rows[i + 2] %></td></tr><% } %></table>
<%= pages.getBar(all, pageNo, 1, request) %>
<%
	} else {
		String[] categories = Dictionary.getNewsCategoryList();
%>
<h3>新闻分类</h3>
<p><% for (int i = 0; i < categories.length; i += 2) { %><a href="news.jsp?c=<%= categories[i] %>"><%= categories[i + 1] %></a><br><% } %></p>
<% } %>
</body></html>
