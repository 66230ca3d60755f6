<%@ include file="top.jsp" %><%
	Email email = new Email();
	String id = param(request, "id");
	if (id == null) id = "01";
	if ("POST".equals(request.getMethod())) email.update(id, request.getParameter("subject"), request.getParameter("content"));
	String[] template = email.getDetail(id);
	if (template.length == 0) throw new IllegalArgumentException("没有这个邮件模板：" + id);
%>
<p><a href="email.jsp?id=01">订单确认</a> | <a href="email.jsp?id=02">密码提示</a></p>
<h3>邮件模板 <%= id %></h3>
<form action="email.jsp" method="post"><input type="hidden" name="id" value="<%= id %>">
主题 <input name="subject" value="<%= template[1] %>" size="60"><br><textarea name="content" rows="10" cols="60"><%= template[2] %></textarea><br><input type="submit" value="保存"></form>
<p>%name%、%order%、%due%、%password% 在寄出时换成实际内容。</p>
</body></html>
