/*
 * Shows a member's downline summary. The requested member id defaults to the signed-in user and is
 * resolved to a member number. If the user has power over that member, the two child numbers are
 * mapped back to ids and totals are counted by the number; the six values are then placed in the
 * request as result. Any failure forwards to error.jsp with a message.
 */
package com.lf.eshop.shop;

import com.lf.common.Util;

import java.net.URLEncoder;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class DptManageAction {
	public void execute(HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		// These defaults remain if the member has no children: both totals are 0 and both child
		// ids are "".
		int[] totalAchievel = new int[] { 0, 0 };
		String[] cid = new String[] { "", "" };
		String[] result = new String[6];
		User user = new User();

		String uid = (String) request.getSession().getAttribute("userid");
		if (Util.isBlankString(uid)) {
			response.sendRedirect(new StringBuffer().append("/shop/singin.jsp")
					.append("?url=").append(URLEncoder.encode(request.getRequestURL().toString(), "UTF-8")).append("&qs=")
					.append(URLEncoder.encode(String.valueOf(request.getQueryString()), "UTF-8")).toString());
			return;
		}

		String qid = request.getParameter("id");
		if (Util.isBlankString(qid)) {
			qid = uid;
		}
		String qno = user.getNo(qid);
		if (Util.isBlankString(qno)) {
			String message="\u9519\u8bef,\u5f85\u67e5\u4f1a\u5458\u7f16\u53f7\u4e3a\u7a7a!";
			request.setAttribute("error", message);
			request.getRequestDispatcher("error.jsp").forward(request,
					response);
			return;
		}

		if (user.checkPower(uid, qid)) {
			cid = user.getChild(qid);
			// A non-empty result is expected to hold two entries; only the non-blank ones are
			// converted from number to id.
			if (cid.length > 0) {
				if (!Util.isBlankString(cid[0])) {
					cid[0] = user.getId(cid[0]);
				}
				if (!Util.isBlankString(cid[1])) {
					cid[1] = user.getId(cid[1]);
				}
				totalAchievel = user.countTotal(qno);
			}

			// Layout of result: [0] and [1] are the totals, [2] the member number, [3] and [4] the
			// child ids, [5] the queried id.
			result[0] = Integer.toString(totalAchievel[0]);
			result[1] = Integer.toString(totalAchievel[1]);
			result[2] = qno;
			result[3] = cid[0];
			result[4] = cid[1];
			result[5] = qid;

			request.setAttribute("result", result);
		}
		else {
			String message ="\u5BF9\u4E0D\u8D77,\u60A8\u6CA1\u6709\u8BBF\u95EE\u6B64\u4F1A\u5458\u7684\u6743\u5229!";
			request.setAttribute("error", message);
			request.getRequestDispatcher("error.jsp").forward(request,
					response);
			return;
		}
	}
}
