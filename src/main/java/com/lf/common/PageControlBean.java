package com.lf.common;

import javax.servlet.http.HttpServletRequest;

public class PageControlBean
{
    /**
     * Read once per bean; a missing or non-numeric rowsPerPage makes construction throw.
     */
    public int rowsPerPage = Integer.parseInt(Configure.getValue("rowsPerPage"));
    public PageControlBean() {}
	
    /** Functions Segment **/
    public int checkPage(String[] s, int page, int colNum) //Check current page number is right
    {
	if(s==null || s.length==0)
	{
	    return 1;
	}else if ( ( page < 1 ) || page > getMaxPage(s, colNum) ) { return 1; }
	return page;
    }
	
    public String[] getCurrentPage(String[] s, int page, int colNum)    //Get current page String[] according to the index page
    {
	String[] ss,sss;
	page = checkPage(s , page, colNum);
	ss = new String[rowsPerPage * colNum];
	int i = 0;
	// Rows are flattened into one array, colNum cells per row; page 2 with 10 rows and 3 columns
	// starts at cell 30.
	while (i < ss.length && (page - 1) * rowsPerPage * colNum + i < s.length)
	{
	    ss[i] = s[(page - 1) * rowsPerPage * colNum + i];
	    i++;
	}
	sss = new String[i];
	for ( int j = 0; j < i; j++ ) { sss[j] = ss[j]; }
	return sss;
    }
		
    /**
     * Integer division drops a trailing partial row first: 25 cells over 3 columns gives 8 rows,
     * which at 5 rows per page is 2 pages.
     */
    public int getMaxPage(String[] s,int colNum) { return (int)Math.ceil(((float)(s.length / colNum) / rowsPerPage)); }    // Get page number 

    public String getBar(String[] s , int page, int colNum, HttpServletRequest request)    //Get Navigatebale page string
    {
	if(s==null || s.length==0) { return ""; }
	String ss = "<table><tr><td><font size=\"-1\">";
	// The Chinese labels read first, previous, next and last page, followed by a current/total
	// page counter.
	if (page == 1)  { ss += "首页&nbsp;"; }
	else { ss += "<a href=\"" + getLinkString(request, 1) + "\">首页</a>&nbsp;"; }    //first page
	if (page <= 1)  { ss += "上一页&nbsp;"; }
	else { ss += "<a href=\"" + getLinkString(request, page - 1) + "\">上一页</a>&nbsp;"; }    //pre page
	if (page >= getMaxPage(s,colNum)) { ss += "下一页&nbsp;"; }
	else  { ss += "<a href=\"" + getLinkString(request, page + 1) + "\">下一页</a>&nbsp;"; }    //next page
	if(page == getMaxPage(s,colNum)) { ss += "末页&nbsp;"; }
	else { ss += "<a href=\"" + getLinkString(request, getMaxPage(s, colNum)) + "\">末页</a>&nbsp;"; }    //last page
	ss += "当前" + page + "/" + getMaxPage(s,colNum) + "页</font></td></tr></table>";
	return ss;
    }
	
    private String getLinkString(HttpServletRequest request, int page)    //Formatter request parm string for href 
    {
	String url,parm,ss;
	url  = request.getRequestURI();
	parm = request.getQueryString();
	ss = null;
	if ( parm == null )  { return attribute(url + "?page=" + page); }
	// Replaces an existing page parameter in place, keeping the parameters after it, or appends
	// one; a parameter whose name only ends in "page" is left alone.
	int i = ("&" + parm).indexOf("&page=");
	int j = parm.indexOf("&",i);
	if ( i < 0 ) { ss = url + "?" + parm + "&page=" + page ; }
	else if( j < 0 ) { ss = url + "?" + parm.substring(0 , i) + "page=" + page ;}
	else { ss = url + "?" + parm.substring(0,i) + "page=" + page + parm.substring(j); }
	return attribute(ss);
    }

    // s with the characters that would end or break out of a quoted HTML attribute escaped
    private static String attribute(String s)
    {
	return s.replace("&", "&amp;").replace("\"", "&quot;").replace("'", "&#39;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
