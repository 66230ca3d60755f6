<%@ include file="top.jsp" %><%
	if (session.getAttribute("ismember") == null) session.setAttribute("ismember", Boolean.FALSE);
	ShoppingCart cart = new ShoppingCart();
	String action = param(request, "action"), id = param(request, "id");
	if ("add".equals(action) || "update".equals(action)) cart.updateNumber(session, id, request.getParameter("n"));
	else if ("remove".equals(action)) cart.deleteOne(session, id);
	else if ("empty".equals(action)) cart.setEmpty(session);
	String[] items = cart.getProductList(session);
	float sum = 0;
%>
<h3>购物车</h3>
<table>
<tr><th>商品</th><th>单价</th><th>数量</th><th>小计</th><th></th></tr>
<% for (int i = 0; i < items.length; i += 6) { sum += Float.parseFloat(items[i + 5]); %>
<tr><td><a href="product.jsp?id=<%= items[i] %>"><%= items[i + 2] %></a></td><td>￥<%= items[i + 3] %></td>
<td><form action="cart.jsp" method="post"><input type="hidden" name="action" value="update"><input type="hidden" name="id" value="<%= items[i] %>"><input name="n" value="<%= items[i + 4] %>" size="3"> <input type="submit" value="修改"></form></td>
<td>￥<%= items[i + 5] %></td><td><a href="cart.jsp?action=remove&amp;id=<%= items[i] %>">删除</a></td></tr>
<% } %>
</table>
<p>合计 ￥<%= sum %></p>
<p><a href="cart.jsp?action=empty">清空购物车</a> | <a href="order.jsp">去结算</a></p>
</body></html>
