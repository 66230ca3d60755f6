<%@ include file="top.jsp" %><%
	boolean news = "news".equals(request.getParameter("kind"));
	String kind = news ? "news" : "product", action = request.getParameter("action"), id = request.getParameter("id"), name = request.getParameter("name");
	ProductCategory products = new ProductCategory();
	NewCategory newsCategories = new NewCategory();
	if ("add".equals(action) && news) newsCategories.addNewCategory(id, name);
	if ("add".equals(action) && !news) products.addProductCategory(id, name);
	if ("rename".equals(action) && news) newsCategories.updateNewCategory(id, name);
	if ("rename".equals(action) && !news) products.updateProductCategory(id, name);
	if (("start".equals(action) || "stop".equals(action)) && news) newsCategories.changeNewCategory(id, action);
	if (("start".equals(action) || "stop".equals(action)) && !news) products.changeProductCategory(id, action);
	String[] list = news ? newsCategories.newsCategoryList() : products.productCategoryList();
%>
<h3><%= news ? "新闻分类" : "商品分类" %></h3>
<table border="1"><tr><th>编号</th><th>名称</th><th>启用</th><th></th></tr>
<% for (int i = 0; i < list.length; i += 3) { boolean on = "1".equals(list[i + 2]); %>
<tr><td><%= list[i] %></td><td><form action="categories.jsp" method="post"><input type="hidden" name="kind" value="<%= kind %>"><input type="hidden" name="action" value="rename"><input type="hidden" name="id" value="<%= list[i] %>">
<input name="name" value="<%= list[i + 1] %>"> <input type="submit" value="改名"></form></td><td><%= on ? "是" : "否" %></td>
<td><a href="categories.jsp?kind=<%= kind %>&amp;action=<%= on ? "stop" : "start" %>&amp;id=<%= list[i] %>"><%= on ? "停用" : "启用" %></a></td></tr>
<% } %></table>
<form action="categories.jsp" method="post"><input type="hidden" name="kind" value="<%= kind %>"><input type="hidden" name="action" value="add">
编号 <input name="id"> 名称 <input name="name"> <input type="submit" value="添加"></form>
</body></html>
