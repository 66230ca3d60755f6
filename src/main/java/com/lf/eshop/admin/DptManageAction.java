/*
 * Looks up a detail row from v3Report for the date parts returned by getZJRQ and the request's id,
 * then puts five of its values under the request attribute result.
 */
package com.lf.eshop.admin;

import com.lf.common.Util;
import com.lf.site.acc.v3Report;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class DptManageAction {

	public void execute(HttpServletRequest request, HttpServletResponse response) throws Exception {
		
		int [] zjrq = v3Report.getZJRQ();
		String[] result = {"","","","",""};
		com.lf.eshop.shop.User u = new com.lf.eshop.shop.User();
		String id = request.getParameter("id");		//查询代理号
		// A blank id is replaced by the value u.getId returns for a fixed constant.
		if(Util.isBlankString(id) )id = u.getId("00000000000000");
		String[] dlz = v3Report.getDetail(zjrq[0],zjrq[1],zjrq[2],id);	//查询代理账
		// With an empty row, result stays five empty strings; otherwise the row must hold at least
		// 13 elements, since index 12 is read.
		if(dlz.length>0){
			if(dlz[6].length() > 0) dlz[6]=u.getId(dlz[6]);		//二级根据ID查出名称
			if(dlz[7].length() > 0) dlz[7]=u.getId(dlz[7]);
			result[0] = dlz[11];	//出局
			result[1] = dlz[12];	//出钱
			result[2] = id;//代理号
			result[3] = dlz[6];
			result[4] = dlz[7];
		}

		request.setAttribute("result",result);
	}
	
}
