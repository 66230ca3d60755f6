<%@ include file="top.jsp" %><%
	new DptManageAction().execute(request, response);
	if (response.isCommitted()) return;
	String[] r = (String[]) request.getAttribute("result");
%>
<h3>会员网络：<%= r[5] %>（编号 <%= r[2] %>）</h3>
<table border="1">
<tr><th>A 区</th><th>B 区</th></tr>
<tr><% for (int i = 3; i <= 4; i++) { %><td><%= r[i].length() == 0 ? "空" : "<a href=\"member.jsp?id=" + r[i] + "\">" + r[i] + "</a>" %></td><% } %></tr>
<tr><td>共 <%= r[0] %> 人</td><td>共 <%= r[1] %> 人</td></tr>
</table>
<h3>安置临时会员</h3>
<form action="member_place.jsp" method="post"><input type="hidden" name="id" value="<%= r[5] %>">
位置 <select name="f"><option value="true">A 区</option><option value="false">B 区</option></select><br>
临时会员 <input name="dtid"> 密码 <input name="password" type="password"><br><input type="submit" value="安置"></form>
<p><a href="member_bonus.jsp">我的奖金和新增会员</a> | <a href="member_pd2.jsp">银行账户</a></p>
</body></html>
