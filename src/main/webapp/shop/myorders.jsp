<%@ include file="top.jsp" %><%
	if (userid == null) {
		response.sendRedirect("singin.jsp?url=" + java.net.URLEncoder.encode(request.getRequestURL().toString(), "UTF-8") + "&qs=" + java.net.URLEncoder.encode(String.valueOf(request.getQueryString()), "UTF-8"));
		return;
	}
	Order order = new Order();
	String id = param(request, "id"), cancel = param(request, "cancel");
	String[] heads = { "订单号", "应付", "收货人", "地址", "省份", "送货方式", "付款方式", "下单时间", "状态" };
	String[] rows;
	String bar = "";
	if (cancel != null && "POST".equals(request.getMethod())) {
		order.cancelOrder(cancel, userid, request.getRemoteAddr());
		rows = order.getOrderListById(cancel);
	} else if (cancel != null) {
		rows = order.getOrderForDelete(cancel, userid);
	} else if (id != null) {
		rows = order.getOrderListById(id);
	} else {
		PageControlBean pages = new PageControlBean();
		String[] all = order.getOrderList(userid);
		int pageNo = pageOf(request, pages, all, 9);
		rows = pages.getCurrentPage(all, pageNo, 9);
		bar = pages.getBar(all, pageNo, 9, request);
	}
%>
<h3>我的订单</h3>
<table>
<tr><% for (String h : heads) { %><th><%= h %></th><% } %><th></th></tr>
<% for (int i = 0; i < rows.length; i += 9) { %>
<tr><td><a href="myorders.jsp?id=<%= rows[i] %>"><%= rows[i] %></a></td><% for (int j = 1; j < 9; j++) { %><td><%= rows[i + j] %></td><% } %>
<td><a href="myorders.jsp?cancel=<%= rows[i] %>">取消</a></td></tr>
<% } %>
</table>
<%= bar %>
<% if (cancel != null && !"POST".equals(request.getMethod()) && rows.length > 0) { %>
<form action="myorders.jsp" method="post"><input type="hidden" name="cancel" value="<%= cancel %>"><input type="submit" value="确认取消此订单"></form>
<% } else if (id != null) { String[] sub = order.getOrderSub(id); %>
<h3>商品</h3>
<table><tr><th>商品</th><th>单价</th><th>数量</th><th>小计</th></tr>
<% for (int i = 0; i < sub.length; i += 6) { %><tr><td><a href="product.jsp?id=<%= sub[i + 1] %>"><%= sub[i + 2] %></a></td><td><%= sub[i + 3] %></td><td><%= sub[i + 4] %></td><td><%= sub[i + 5] %></td></tr>
<% } %></table>
<% } %>
</body></html>
