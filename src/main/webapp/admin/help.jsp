<%@ include file="top.jsp" %><%
	Help help = new Help();
	String type = param(request, "type"), id = param(request, "id"), action = request.getParameter("action");
	if (type == null) type = "01";
	if ("update".equals(action)) help.updateHelp(id, request.getParameter("content"));
	if ("start".equals(action) || "stop".equals(action)) help.changeHelp(id, action);
	String[] list = help.helpList(type);
	String[] one = id == null ? new String[0] : help.getHelpContent(id);
%>
<p><% for (int t = 1; t <= 9; t++) { %><a href="help.jsp?type=0<%= t %>">帮助类型 0<%= t %></a> <% } %></p>
<h3>帮助类型 <%= type %></h3>
<table border="1"><tr><th>编号</th><th>名称</th><th>启用</th><th></th></tr>
<% for (int i = 0; i < list.length; i += 3) { boolean on = "1".equals(list[i + 2]); %>
<tr><td><%= list[i] %></td><td><a href="help.jsp?type=<%= type %>&amp;id=<%= list[i] %>"><%= list[i + 1] %></a></td><td><%= on ? "是" : "否" %></td>
<td><a href="help.jsp?type=<%= type %>&amp;action=<%= on ? "stop" : "start" %>&amp;id=<%= list[i] %>"><%= on ? "停用" : "启用" %></a></td></tr>
<% } %></table>
<% if (one.length > 0) { %>
<h3><%= one[1] %></h3>
<form action="help.jsp" method="post"><input type="hidden" name="type" value="<%= type %>"><input type="hidden" name="id" value="<%= id %>"><input type="hidden" name="action" value="update">
<textarea name="content" rows="10" cols="60"><%= one[2] %></textarea><br><input type="submit" value="保存"></form>
<% } %>
</body></html>
