<%@ include file="top.jsp" %><%
	FeedBack feedBack = new FeedBack();
	String kind = request.getParameter("kind");
	if ("feedback".equals(kind)) feedBack.insertFeedBack(request.getParameter("title"), request.getParameter("content"), request.getRemoteAddr());
	if ("requirement".equals(kind)) feedBack.insertRequirement(request.getParameter("product"), request.getParameter("requirement"), request.getParameter("contact"), request.getRemoteAddr());
%>
<% if (kind != null) { %><p>谢谢，您的意见已收到。</p><% } %>
<h3>意见反馈</h3>
<form action="feedback.jsp" method="post"><input type="hidden" name="kind" value="feedback">
标题 <input name="title"><br><textarea name="content" rows="5" cols="40"></textarea><br><input type="submit" value="提交"></form>
<h3>商品需求</h3>
<form action="feedback.jsp" method="post"><input type="hidden" name="kind" value="requirement">
商品 <input name="product"><br>需求 <textarea name="requirement" rows="5" cols="40"></textarea><br>联系方式 <input name="contact"><br><input type="submit" value="提交"></form>
</body></html>
