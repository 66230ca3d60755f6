<%@ include file="top.jsp" %><%
	String c = param(request, "c"), k = param(request, "k"), s = param(request, "s");
	Product product = new Product();
	PageControlBean pages = new PageControlBean();
	String[] all = new String[Integer.parseInt(product.getProductNumber(c, k, s))];
	int pageNo = pageOf(request, pages, all, 1);
	String[] rows = product.getProductList(c, k, s, "" + (pageNo - 1) * pages.rowsPerPage, "" + pages.rowsPerPage);
	boolean member = Boolean.TRUE.equals(session.getAttribute("ismember"));
%>
<h3><%= c == null ? "" : Dictionary.getProductCategoryName(c) %> 商品列表</h3>
<form action="products.jsp">关键字 <input name="k" value="<%= k == null ? "" : k %>"><input type="hidden" name="c" value="<%= c == null ? "" : c %>"> <input type="submit" value="搜索"></form>
<table>
<tr><th></th><th>商品</th><th>简介</th><th>价格</th></tr>
<% for (int i = 0; i < rows.length; i += 7) { %>
<tr><td><img src="<%= rows[i + 6] %>" alt=""></td><td><a href="product.jsp?id=<%= rows[i] %>"><%= rows[i + 2] %></a></td><td><%= rows[i + 3] %></td><td>￥<%= member ? rows[i + 5] : rows[i + 4] %></td></tr>
<% } %>
</table>
<%= pages.getBar(all, pageNo, 1, request) %>
</body></html>
