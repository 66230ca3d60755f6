<%@ include file="top.jsp" %><%
	Preference preference = new Preference();
	String id = param(request, "id"), message = "";
	String[] ids = request.getParameterValues("pid"), values = request.getParameterValues("pvalue");
	if (id != null) {
		preference.updateDictionary(id, request.getParameter("value"));
		message = id + " = " + com.lf.eshop.shop.Dictionary.getPreference(id);
	} else if (ids != null) {
		String[] pairs = new String[ids.length * 2];
		for (int i = 0; i < ids.length; i++) {
			pairs[2 * i] = ids[i];
			pairs[2 * i + 1] = values[i];
		}
		preference.updateDictionary(pairs);
		message = "已保存。";
	}
	String[] css = new CSS().getList();
%>
<p><%= message %></p>
<h3>系统设置</h3>
<form action="preference.jsp" method="post">项目 <input name="id"> 值 <input name="value"> <input type="submit" value="保存"></form>
<h3>多项设置</h3>
<form action="preference.jsp" method="post"><% for (int i = 0; i < 3; i++) { %>项目 <input name="pid"> 值 <input name="pvalue"><br><% } %><input type="submit" value="全部保存"></form>
<h3>样式</h3>
<table border="1"><tr><th>编号</th><th>名称</th></tr><%= rows(css, 2, new int[] { 0, 1 }, null) %></table>
</body></html>
