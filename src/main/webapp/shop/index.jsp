<%@ include file="top.jsp" %><%
	Countor.click("index");
	Product product = new Product();
	String[] categories = Dictionary.getProductCategoryList();
	String[] first = product.getProductListBySpecial1();
	String[][] lists = { product.getProductListBySpecial2(), product.getProductListBySpecial3(), product.getTopList(), Dictionary.getTopList() };
	int[] widths = { 6, 6, 3, 4 }, names = { 2, 2, 1, 1 }, prices = { 4, 4, 2, 2 };
	String[] titles = { "特价商品 <a href=\"products.jsp?s=2\">更多</a>", "新品上架 <a href=\"products.jsp?s=3\">更多</a>", "人气排行", "销售排行" };
	String[][] market = Dictionary.getMarketNews(), resources = Dictionary.getResourceList();
	String[] newsCategories = Dictionary.getNewsCategoryList();
%>
<form action="products.jsp">商品搜索 <input name="k"> <input type="submit" value="搜索"></form>
<h3>商品分类</h3>
<p><% for (int i = 0; i < categories.length; i += 2) { %><a href="products.jsp?c=<%= categories[i] %>"><%= categories[i + 1] %></a> <% } %></p>
<% if (first.length > 0) { %>
<h3>推荐商品</h3>
<p><a href="product.jsp?id=<%= first[0] %>"><img src="<%= first[6] %>" alt=""> <%= first[2] %></a> <%= first[3] %> ￥<%= first[4] %></p>
<% } %>
<% for (int l = 0; l < lists.length; l++) { %>
<h3><%= titles[l] %></h3>
<table><% for (int i = 0; i < lists[l].length; i += widths[l]) { %>
<tr><td><a href="product.jsp?id=<%= lists[l][i] %>"><%= lists[l][i + names[l]] %></a></td><td>￥<%= lists[l][i + prices[l]] %></td></tr>
<% } %></table>
<% } %>
<h3>市场新闻</h3>
<p><% for (int i = 0; market != null && i < market.length; i++) { %><a href="news.jsp?id=<%= market[i][0] %>"><%= market[i][1] %></a><br><% } %></p>
<h3>新闻分类</h3>
<p><% for (int i = 0; i < newsCategories.length; i += 2) { %><a href="news.jsp?c=<%= newsCategories[i] %>"><%= newsCategories[i + 1] %></a> <% } %></p>
<h3>资源</h3>
<p><% for (int i = 0; resources != null && i < resources.length; i++) { %><a href="news.jsp?c=<%= resources[i][0] %>"><%= resources[i][1] %></a> <% } %></p>
<% for (int p = 1; p <= 2; p++) { String[] ads = Dictionary.getAd("" + p); %>
<p><% for (int i = 0; i < ads.length; i += 3) { %><a href="<%= ads[i + 2] %>"><img src="<%= ads[i + 1] %>" alt="广告"></a> <% } %></p>
<% } %>
<h3>帮助</h3>
<p><% for (int t = 1; t <= 9; t++) { %><a href="help.jsp?type=0<%= t %>">帮助<%= t %></a> <% } %></p>
<p>访问人次：<%= Countor.getClick("index") %></p>
</body></html>
