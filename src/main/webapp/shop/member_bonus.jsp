<%@ include file="top.jsp" %><%
	new QueryJJAction().execute(request, response);
	if (response.isCommitted()) return;
	float[] bonuses = (float[]) request.getAttribute("result");
	request.removeAttribute("result");
	new QueryXZAction().execute(request, response);
	int[] added = (int[]) request.getAttribute("result");
%>
<h3>昨日所在旬的奖金</h3>
<table border="1"><tr><th>ddj</th><th>dpj</th><th>cdpj</th><th>tqj</th></tr>
<tr><% for (float b : bonuses) { %><td><%= b %></td><% } %></tr></table>
<h3>本旬新增会员</h3>
<% if (added == null) { %><p><%= request.getAttribute("error") %></p><% } else { %>
<table border="1"><tr><th>A 区</th><th>B 区</th></tr><tr><td><%= added[0] %></td><td><%= added[1] %></td></tr></table>
<% } %>
</body></html>
