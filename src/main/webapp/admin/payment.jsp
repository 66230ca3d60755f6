<%@ include file="top.jsp" %><%
	int[] newest = com.lf.site.acc.v3Report.getZJRQ();
	if (request.getParameter("yy") == null) {
		response.sendRedirect("payment.jsp?yy=" + newest[0] + "&mm=" + newest[1] + "&num=" + newest[2]);
		return;
	}
	PaymentManager payment = new PaymentManager();
	String action = request.getParameter("action"), message = "";
	if ("zhuanCun".equals(action)) {
		payment.zhuanCun(request);
		message = "已转存。";
	} else if ("huiFu".equals(action)) {
		payment.huiFu(request);
		message = "已恢复。";
	}
	String[] period = { param(request, "yy"), param(request, "mm"), param(request, "num") };
	for (int i = 0; i < 3; i++) if (period[i] == null) period[i] = "" + newest[i];
	String[] list = payment.getList(request);
%>
<p><%= message %></p>
<h3>奖金转存</h3>
<form action="payment.jsp" method="post">年 <input name="yy" value="<%= period[0] %>"> 月 <input name="mm" value="<%= period[1] %>"> 旬(1-3) <input name="num" value="<%= period[2] %>">
<button name="action" value="list">查询</button> <button name="action" value="zhuanCun">转存</button> <button name="action" value="huiFu">撤销转存</button></form>
<p>转存：把这一旬的奖金转入会员账户；撤销转存：撤销在这一旬时间内做的转存。</p>
<table border="1"><tr><th>会员编号</th><th>金额</th></tr><%= rows(list, 2, new int[] { 0, 1 }, null) %></table>
</body></html>
