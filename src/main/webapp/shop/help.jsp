<%@ include file="top.jsp" %><%
	String type = param(request, "type");
	String[] help = Dictionary.getHelp(type == null ? "01" : type);
%>
<p><% for (int t = 1; t <= 9; t++) { %><a href="help.jsp?type=0<%= t %>">帮助<%= t %></a> <% } %></p>
<% for (int i = 0; help != null && i < help.length; i += 3) { %>
<h3><%= help[i + 1] %></h3>
<p><%= Util.getChangeLine(help[i + 2]) %></p>
<% } %>
</body></html>
