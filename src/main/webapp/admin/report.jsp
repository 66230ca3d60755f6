<%@ include file="top.jsp" %><%
	new DptManageAction().execute(request, response);
	String[] r = (String[]) request.getAttribute("result");
%>
<h3>会员报表 <%= r[2] %></h3>
<% if (r[2].length() == 0) { %><p>这一期没有此会员的报表。</p><% } else { %>
<table border="1"><tr><th>出局</th><th>出钱</th><th>A 区</th><th>B 区</th></tr>
<tr><td><%= r[0] %></td><td><%= r[1] %></td><% for (int i = 3; i <= 4; i++) { %><td><%= r[i] == null || r[i].length() == 0 ? "空" : "<a href=\"report.jsp?id=" + r[i] + "\">" + r[i] + "</a>" %></td><% } %></tr></table>
<% } %>
<form action="report.jsp">会员 <input name="id"> <input type="submit" value="查询"></form>
</body></html>
