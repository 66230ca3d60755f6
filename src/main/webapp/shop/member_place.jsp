<%@ include file="top.jsp" %><%
	new SetLocalAction().execute(request, response);
	if (response.isCommitted()) return;
%>
<p><%= request.getAttribute("message") %></p>
<p><a href="member.jsp?id=<%= request.getParameter("id") %>">返回会员网络</a></p>
</body></html>
