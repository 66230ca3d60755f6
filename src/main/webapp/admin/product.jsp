<%@ include file="top.jsp" %><%
	String[] names = { "id", "category_id", "keywords", "pname", "brief", "detail", "stock_price", "sale_price", "small_picture", "big_picture", "shelf_date", "close_date", "special1", "special2", "special3", "order_weight", "enabled" };
	String[] labels = { "编号", "分类", "关键字", "名称", "简介", "详细介绍", "市场价", "会员价", "小图", "大图", "上架日期", "下架日期", "推荐(1/0)", "特价(1/0)", "新品(1/0)", "排序", "启用(1/0)" };
	int[] columns = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 13, 14, 15, 16, 20 };
	Product product = new Product();
	String id = param(request, "id"), action = request.getParameter("action"), message = "";
	if ("add".equals(action) || "update".equals(action)) {
		String[] v = new String[names.length];
		for (int i = 0; i < names.length; i++) v[i] = request.getParameter(names[i]);
		if ("update".equals(action)) {
			product.update(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10], v[11], v[12], v[13], v[14], v[15], v[16]);
		} else if (id == null || product.checkExist(id)) {
			throw new IllegalArgumentException("商品编号为空或已存在：" + id);
		} else {
			product.insert(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10], v[11], v[12], v[13], v[14], v[15], request.getRemoteAddr());
		}
		message = "已保存。";
	} else if ("refs".equals(action)) {
		String[] refs = request.getParameterValues("ref");
		product.updateReference(id, refs == null ? "" : String.join(",", refs));
		message = "相关商品已保存。";
	}
	String[] p = id == null ? new String[0] : product.getDetail(id);
%>
<p><%= message %></p>
<h3><%= p.length > 0 ? "修改商品 " + p[3] : "添加商品" %></h3>
<form action="product.jsp" method="post"><input type="hidden" name="action" value="<%= p.length > 0 ? "update" : "add" %>"><table>
<% for (int i = 0; i < names.length; i++) { String v = p.length > 0 ? p[columns[i]] : i >= 12 && i <= 14 ? "0" : i == 16 ? "1" : ""; %>
<tr><td><%= labels[i] %></td><td><% if (i == 5) { %><textarea name="detail" rows="6" cols="60"><%= v %></textarea><% } else { %><input name="<%= names[i] %>" value="<%= v %>"<%= i == 0 && p.length > 0 ? " readonly" : "" %>><% } %></td></tr>
<% } %></table><input type="submit" value="保存"></form>
<% if (p.length > 0) { String[] refs = product.getReference(id); %>
<h3>相关商品</h3>
<form action="product.jsp" method="post"><input type="hidden" name="action" value="refs"><input type="hidden" name="id" value="<%= id %>">
<% for (int i = 0; i < refs.length; i += 3) { %><input type="checkbox" name="ref" value="<%= refs[i] %>"<%= refs[i + 2].length() > 0 ? " checked" : "" %>> <%= refs[i + 1] %><br>
<% } %><input type="submit" value="保存相关商品"></form>
<% } %>
</body></html>
