<%@ include file="top.jsp" %><%
	Product product = new Product();
	String id = request.getParameter("id");
	String[] p = product.getProductDetail(id);
	if (p.length == 0) throw new IllegalArgumentException("没有这个商品：" + id);
	String[] related = product.getProductsReference(id);
	boolean member = Boolean.TRUE.equals(session.getAttribute("ismember"));
%>
<h3><%= p[2] %></h3>
<p><a href="products.jsp?c=<%= p[1] %>"><%= Dictionary.getProductCategoryName(p[1]) %></a></p>
<p><img src="<%= p[6] %>" alt=""></p>
<p><%= Util.getChangeLine(p[3]) %></p>
<p>会员价 ￥<%= p[4] %> 市场价 ￥<%= p[7] %><%= member ? "" : "（登录会员享会员价）" %></p>
<form action="cart.jsp" method="post"><input type="hidden" name="action" value="add"><input type="hidden" name="id" value="<%= p[0] %>">
数量 <input name="n" value="1" size="3"> <input type="submit" value="放入购物车"></form>
<h3>相关商品</h3>
<p><% for (int i = 0; i < related.length; i += 4) { %><a href="product.jsp?id=<%= related[i] %>"><%= related[i + 1] %></a> ￥<%= related[i + 2] %><br><% } %></p>
</body></html>
