<%@ include file="top.jsp" %><%
	if (userid == null) {
		response.sendRedirect("singin.jsp?url=" + java.net.URLEncoder.encode(request.getRequestURL().toString(), "UTF-8") + "&qs=" + java.net.URLEncoder.encode(String.valueOf(request.getQueryString()), "UTF-8"));
		return;
	}
	ShoppingCart cart = new ShoppingCart();
	String[] items = cart.getProductList(session);
	float due = 0;
	for (int i = 0; i < items.length; i += 6) due += Float.parseFloat(items[i + 5]);
	String[] fields = { "name", "email", "province", "address", "zip", "telephone", "r_name", "r_province", "r_address", "r_zip", "r_telephone", "shipping_type", "payment_type", "comment" };
	String[] labels = { "姓名", "电子邮件", "省份", "地址", "邮编", "电话", "收货人", "收货省份", "收货地址", "收货邮编", "收货电话", "送货方式", "付款方式", "备注" };
	if ("POST".equals(request.getMethod())) {
		String[] v = new String[fields.length];
		for (int i = 0; i < fields.length; i++) v[i] = request.getParameter(fields[i]);
		String id = new Order().insert(session, "0", "" + due, v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10], v[11], v[12], v[13], request.getRemoteAddr());
		new Email().send("01", v[1], new String[] { "%name%", v[0], "%order%", id, "%due%", "" + due });
		cart.setEmpty(session);
%>
<h3>订单已提交</h3>
<p>订单号：<%= id %>，应付 ￥<%= due %>。确认邮件已发往 <%= v[1] %>。</p>
</body></html>
<%
		return;
	}
%>
<h3>结算</h3>
<p><%= items.length / 6 %> 种商品，应付 ￥<%= due %>（<a href="cart.jsp">修改</a>）</p>
<form action="order.jsp" method="post"><table>
<% for (int i = 0; i < fields.length; i++) { %><tr><td><%= labels[i] %></td><td><input name="<%= fields[i] %>"></td></tr>
<% } %></table>
<input type="submit" value="提交订单"></form>
</body></html>
