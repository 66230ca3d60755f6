<%@ include file="top.jsp" %><%
	String[] names = { "id", "category", "keywords", "pname", "shelf_start", "shelf_end", "close_start", "close_end", "special1", "special2", "special3", "enabled" };
	String[] labels = { "编号", "分类", "关键字", "名称", "上架从", "到", "下架从", "到", "推荐", "特价", "新品", "启用" };
	String[] f = params(request, names);
	Product product = new Product();
	PageControlBean pages = new PageControlBean();
	String[] all = new String[Integer.parseInt(product.searchCount(f[0], f[1], f[2], f[3], f[4], f[5], f[6], f[7], f[8], f[9], f[10], f[11]))];
	int pageNo = pageOf(request, pages, all, 1);
	String[] found = product.search(f[0], f[1], f[2], f[3], f[4], f[5], f[6], f[7], f[8], f[9], f[10], f[11], "" + (pageNo - 1) * pages.rowsPerPage, "" + pages.rowsPerPage);
%>
<h3>商品 <a href="product.jsp">添加商品</a></h3>
<form action="products.jsp"><%= inputs(request, names, labels) %><input type="submit" value="查询"></form>
<table border="1">
<tr><th>编号</th><th>名称</th><th>分类</th><th>市场价</th><th>会员价</th><th>排序</th><th>推荐</th><th>特价</th><th>新品</th><th>上架</th><th>下架</th><th>点击</th><th>启用</th></tr>
<%= rows(found, 15, new int[] { 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14 }, "product.jsp?id=") %></table>
<%= pages.getBar(all, pageNo, 1, request) %>
</body></html>
