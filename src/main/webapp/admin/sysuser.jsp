<%@ include file="top.jsp" %><%
	SystemUser users = new SystemUser();
	String action = request.getParameter("action"), id = param(request, "id"), message = "";
	if ("password".equals(action)) {
		String old = request.getParameter("old");
		if (users.getUserVerifyResult(adminid, old).length == 0) message = "原密码错误！";
		else {
			users.changePassword(adminid, old, request.getParameter("password"));
			message = "密码已修改。";
		}
	} else if ("add".equals(action)) {
		if (id == null || users.check(id)) message = "用户名为空或已存在！";
		else {
			users.insert(id, request.getParameter("user_name"), request.getParameter("password"), request.getParameter("email"));
			message = "已添加。";
		}
	}
	String[] user = id == null ? new String[0] : users.getDetail(id);
%>
<p><%= message %></p>
<% if (user.length > 0) { %>
<h3>管理员 <%= user[0] %></h3>
<p>姓名 <%= user[1] %> 电子邮件 <%= user[3] %> 启用 <%= user[4] %> 角色 <%= user[5] %></p>
<% } %>
<form action="sysuser.jsp">查看管理员 <input name="id"> <input type="submit" value="查看"></form>
<h3>修改我的密码</h3>
<form action="sysuser.jsp" method="post"><input type="hidden" name="action" value="password">
原密码 <input name="old" type="password"> 新密码 <input name="password" type="password"> <input type="submit" value="修改"></form>
<h3>添加管理员</h3>
<form action="sysuser.jsp" method="post"><input type="hidden" name="action" value="add">
用户名 <input name="id"> 姓名 <input name="user_name"> 密码 <input name="password" type="password"> 电子邮件 <input name="email"> <input type="submit" value="添加"></form>
</body></html>
