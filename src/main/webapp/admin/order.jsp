<%@ include file="top.jsp" %><%
	String[] labels = { "订单号", "会员", "运费", "应付", "已付", "订货人", "电子邮件", "省份", "地址", "邮编", "电话", "收货人", "收货省份", "收货地址", "收货邮编", "收货电话",
			"送货方式", "付款方式", "备注", "下单IP", "下单时间", "取消时间", "取消人", "取消IP", "状态", "处理说明", "收款时间", "经手人", "有效" };
	Order order = new Order();
	String id = request.getParameter("id"), action = request.getParameter("action");
	if ("paid".equals(action)) order.update(id, request.getParameter("paid_amount"), request.getParameter("shipping_pay"), adminid, request.getParameter("comment"), request.getParameter("date"));
	if ("return".equals(action)) order.tuiHuo(id, adminid, request.getParameter("comment"));
	if ("delete".equals(action)) {
		order.delete(id);
		response.sendRedirect("orders.jsp");
		return;
	}
	String[] o = order.getDetail(id), sub = order.getOrderSub(id);
	if (o.length == 0) throw new IllegalArgumentException("没有这个订单：" + id);
%>
<h3>订单 <%= id %></h3>
<table border="1"><% for (int i = 0; i < labels.length; i++) { %><tr><td><%= labels[i] %></td><td><%= o[i] %></td></tr><% } %></table>
<h3>商品</h3>
<table border="1"><tr><th>商品</th><th>名称</th><th>单价</th><th>数量</th><th>小计</th></tr><%= rows(sub, 6, new int[] { 1, 2, 3, 4, 5 }, null) %></table>
<h3>款到</h3>
<form action="order.jsp" method="post"><input type="hidden" name="id" value="<%= id %>"><input type="hidden" name="action" value="paid">
已付 <input name="paid_amount" value="<%= o[3] %>"> 运费 <input name="shipping_pay" value="<%= o[2] %>"> 日期 <input name="date" value="<%= Util.getDate() %>"> 说明 <input name="comment"> <input type="submit" value="款到"></form>
<h3>退货</h3>
<form action="order.jsp" method="post"><input type="hidden" name="id" value="<%= id %>"><input type="hidden" name="action" value="return">说明 <input name="comment"> <input type="submit" value="退货"></form>
<form action="order.jsp" method="post"><input type="hidden" name="id" value="<%= id %>"><input type="hidden" name="action" value="delete"><input type="submit" value="删除订单"></form>
</body></html>
