<%@ include file="/WEB-INF/common.jspf" %><%@ page errorPage="/shop/error.jsp" import="com.lf.eshop.admin.*" %><%
	SystemUser users = new SystemUser();
	String action = request.getParameter("action"), message = "";
	if ("signin".equals(action)) {
		String[] user = users.getUserVerifyResult(request.getParameter("id"), request.getParameter("password"));
		if (user.length > 0) {
			session.setAttribute("adminid", user[0]);
			session.setAttribute("role", user[1]);
			response.sendRedirect("products.jsp");
			return;
		}
		message = "用户名或密码错误！";
	} else if (action != null) {
		String to = request.getParameter("email");
		String[] password;
		if ("byid".equals(action)) {
			String[] user = users.getForEmailSending(request.getParameter("id"));
			to = user == null ? null : user[1];
			password = users.getPassword(request.getParameter("id"));
		} else {
			password = users.getPasswordByEmail(to);
		}
		if (password == null || to == null) {
			message = "没有这个管理员！";
		} else {
			new com.lf.eshop.shop.Email().send("02", to, new String[] { "%name%", password[0], "%password%", password[1] });
			message = "密码已寄往 " + to;
		}
	}
%><!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>后台管理</title></head><body>
<h3>后台登录</h3>
<p><%= message %></p>
<form action="index.jsp" method="post"><input type="hidden" name="action" value="signin">
用户名 <input name="id"> 密码 <input name="password" type="password"> <input type="submit" value="登录"></form>
<h3>忘记密码</h3>
<form action="index.jsp" method="post"><input type="hidden" name="action" value="byid">用户名 <input name="id"> <input type="submit" value="寄回密码"></form>
<form action="index.jsp" method="post"><input type="hidden" name="action" value="byemail">电子邮件 <input name="email"> <input type="submit" value="寄回密码"></form>
</body></html>
