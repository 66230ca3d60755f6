<%@ include file="/WEB-INF/common.jspf" %><%@ page errorPage="/shop/error.jsp" import="com.lf.eshop.admin.*" %><%!
	// labelled text inputs for names, holding the values the request has for them
	static String inputs(HttpServletRequest request, String[] names, String[] labels) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < names.length; i++) {
			String value = request.getParameter(names[i]);
			s.append(labels[i]).append(" <input name=\"").append(names[i]).append("\" value=\"").append(value == null ? "" : value).append("\"> ");
		}
		return s.toString();
	}

	// the request's values for names, null where one is empty
	static String[] params(HttpServletRequest request, String[] names) {
		String[] values = new String[names.length];
		for (int i = 0; i < names.length; i++) values[i] = param(request, names[i]);
		return values;
	}

	// table rows of the columns show out of rows of cols cells, the first shown cell linked to link + that cell
	static String rows(String[] cells, int cols, int[] show, String link) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < cells.length; i += cols) {
			s.append("<tr>");
			for (int j = 0; j < show.length; j++) {
				String cell = cells[i + show[j]];
				s.append("<td>").append(j == 0 && link != null ? "<a href=\"" + link + cell + "\">" + cell + "</a>" : cell).append("</td>");
			}
			s.append("</tr>\n");
		}
		return s.toString();
	}
%><%
	String adminid = (String) session.getAttribute("adminid");
	if (adminid == null) {
		response.sendRedirect("index.jsp");
		return;
	}
%><!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>后台管理</title></head><body>
<p><a href="products.jsp">商品</a> | <a href="categories.jsp?kind=product">商品分类</a> | <a href="categories.jsp?kind=news">新闻分类</a> | <a href="news.jsp">新闻</a>
 | <a href="orders.jsp">订单</a> | <a href="orders.jsp?new=1">新订单</a> | <a href="users.jsp">会员</a> | <a href="accounts.jsp">账户</a> | <a href="payment.jsp">奖金转存</a>
 | <a href="history.jsp">交易历史</a> | <a href="feedback.jsp?kind=feedback">意见反馈</a> | <a href="feedback.jsp?kind=requirement">商品需求</a> | <a href="help.jsp">帮助</a>
 | <a href="email.jsp">邮件模板</a> | <a href="preference.jsp">系统设置</a> | <a href="report.jsp">会员报表</a> | <a href="sysuser.jsp">管理员</a> (<%= adminid %>)</p>
