<%@ include file="top.jsp" %><%
	boolean requirements = "requirement".equals(request.getParameter("kind"));
	String kind = requirements ? "requirement" : "feedback", id = request.getParameter("id");
	FeedBack feedBack = new FeedBack();
	Requirement requirement = new Requirement();
	if ("delete".equals(request.getParameter("action")) && requirements) requirement.delete(id);
	if ("delete".equals(request.getParameter("action")) && !requirements) feedBack.delete(id);
	int cols = requirements ? 6 : 5;
	PageControlBean pages = new PageControlBean();
	String[] all = new String[Integer.parseInt(requirements ? requirement.searchCount() : feedBack.searchCount())];
	int pageNo = pageOf(request, pages, all, 1);
	String start = "" + (pageNo - 1) * pages.rowsPerPage, count = "" + pages.rowsPerPage;
	String[] found = requirements ? requirement.search(start, count) : feedBack.search(start, count);
	String[] detail = id == null ? new String[0] : requirements ? requirement.getDetail(id) : feedBack.getDetail(id);
	String[] heads = requirements ? new String[] { "编号", "商品", "需求", "联系方式", "IP", "时间" } : new String[] { "编号", "标题", "内容", "IP", "时间" };
%>
<% if (detail.length > 0) { %>
<table border="1"><% for (int i = 0; i < cols; i++) { %><tr><td><%= heads[i] %></td><td><%= Util.getChangeLine(detail[i]) %></td></tr><% } %></table>
<p><a href="feedback.jsp?kind=<%= kind %>&amp;action=delete&amp;id=<%= id %>">删除</a></p>
<% } %>
<h3><%= requirements ? "商品需求" : "意见反馈" %></h3>
<table border="1"><tr><th><%= heads[0] %></th><th><%= heads[1] %></th><th>时间</th></tr><%= rows(found, cols, new int[] { 0, 1, cols - 1 }, "feedback.jsp?kind=" + kind + "&amp;id=") %></table>
<%= pages.getBar(all, pageNo, 1, request) %>
</body></html>
