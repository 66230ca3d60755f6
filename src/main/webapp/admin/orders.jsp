<%@ include file="top.jsp" %><%
	String[] names = { "id", "pid", "pname", "name", "r_name", "t_start", "t_end", "status", "taken" };
	String[] labels = { "订单号", "商品编号", "商品名称", "订货人", "收货人", "下单从", "到", "状态", "已收款(填1)" };
	int[] show = { 0, 1, 3, 4, 5, 11, 20, 24, 26 };
	Order order = new Order();
	String[] f = params(request, names), found, all = new String[0];
	PageControlBean pages = new PageControlBean();
	int pageNo = 1;
	boolean fresh = request.getParameter("new") != null;
	if (fresh) {
		found = Order.autoSearch();
	} else {
		all = new String[Integer.parseInt(order.searchCount(f[0], f[1], f[2], f[3], f[4], f[5], f[6], f[7], f[8]))];
		pageNo = pageOf(request, pages, all, 1);
		found = order.search(null, f[0], f[1], f[2], f[3], f[4], f[5], f[6], f[7], f[8], "" + (pageNo - 1) * pages.rowsPerPage, "" + pages.rowsPerPage);
	}
%>
<h3><%= fresh ? "上次查看以来的新订单" : "订单" %></h3>
<form action="orders.jsp"><%= inputs(request, names, labels) %><input type="submit" value="查询"></form>
<table border="1"><tr><th>订单号</th><th>会员</th><th>应付</th><th>已付</th><th>订货人</th><th>收货人</th><th>下单时间</th><th>状态</th><th>收款时间</th></tr>
<%= rows(found, 29, show, "order.jsp?id=") %></table>
<%= pages.getBar(all, pageNo, 1, request) %>
</body></html>
