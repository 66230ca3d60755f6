<%@ include file="/WEB-INF/common.jspf" %><%@ page errorPage="error.jsp" import="com.lf.eshop.shop.*" %><%
	String userid = (String) session.getAttribute("userid");
%><!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>网上商城</title></head><body>
<p><a href="index.jsp">首页</a> | <a href="products.jsp">商品</a> | <a href="cart.jsp">购物车</a> | <a href="order.jsp">结算</a>
 | <a href="myorders.jsp">我的订单</a> | <a href="news.jsp">新闻</a> | <a href="help.jsp">帮助</a> | <a href="feedback.jsp">意见反馈</a>
 | <a href="member.jsp">会员网络</a> | <%= userid == null ? "<a href=\"singin.jsp\">登录</a>" : "会员 " + userid %></p>
