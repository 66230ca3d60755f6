<%@ include file="top.jsp" %><%
	String[] names = { "id", "category_id", "title", "content", "picture1", "picture1_title", "picture2", "picture2_title", "author", "reg_ip", "reg_time" };
	String[] labels = { "编号", "分类", "标题", "内容", "图片1", "图片1说明", "图片2", "图片2说明", "作者", "来源", "时间" };
	News news = new News();
	String id = param(request, "id"), action = request.getParameter("action"), message = "";
	if (action != null) {
		String[] v = new String[names.length];
		for (int i = 0; i < names.length; i++) v[i] = request.getParameter(names[i]);
		if ("add".equals(action)) {
			id = Util.getSequence();
			news.insert(id, v[1], v[2], v[8], Util.getDateTime(), v[5], v[7], v[3], v[4], v[6], request.getRemoteAddr());
		} else {
			news.update(id, v[1], v[2], v[8], v[10], v[5], v[7], v[3], v[4], v[6], v[9]);
		}
		message = "已保存。";
	}
	String[] n = id == null ? new String[0] : news.getDetail(id);
%>
<p><%= message %></p>
<h3><%= n.length > 0 ? "修改新闻" : "添加新闻" %></h3>
<form action="news_edit.jsp" method="post"><input type="hidden" name="action" value="<%= n.length > 0 ? "update" : "add" %>"><table>
<% for (int i = 0; i < names.length; i++) { String v = n.length > 0 ? n[i] : ""; if (n.length == 0 && (i == 0 || i >= 9)) continue; %>
<tr><td><%= labels[i] %></td><td><% if (i == 3) { %><textarea name="content" rows="10" cols="60"><%= v %></textarea><% } else { %><input name="<%= names[i] %>" value="<%= v %>"<%= i == 0 ? " readonly" : "" %>><% } %></td></tr>
<% } %></table><input type="submit" value="保存"></form>
</body></html>
