<%@ include file="/WEB-INF/common.jspf" %><%@ page isErrorPage="true" %><!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>错误</title></head><body>
<p><a href="index.jsp">首页</a></p>
<h3>出错了</h3>
<p><%= request.getAttribute("error") != null ? request.getAttribute("error") : exception == null ? "" : exception.getMessage() != null ? exception.getMessage() : exception.toString() %></p>
</body></html>
