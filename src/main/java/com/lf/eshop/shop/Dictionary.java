/*
 * Keeps a static, in-memory cache of lookup data read from the database: news and product
 * categories, recent market news, a top-seller list, preferences, help entries and ads. The static
 * block fills it once through reLoad when the class is first loaded, and reLoad can be called
 * again later to refresh it. Most getters hand out the cached arrays directly, and the name
 * lookups scan them linearly. If loading fails, the stack trace is printed and any field not yet
 * loaded stays null.
 */
package com.lf.eshop.shop;

import com.lf.common.CommonLog;
import com.lf.common.SelectProcessBean;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.logging.Logger;

public class Dictionary {
	private static Logger log = CommonLog.getLogger();

	/**
	 * Both arrays are read as flat id/name pairs: an even index holds an id and the next index
	 * holds its name, ordered by id; only enabled rows are included.
	 */
	private static String[] newsCategory;
	private static String[] productCategory;

	/**
	 * Keys and values: preference maps id to value; help maps a type code "01" to "09" to flat id,
	 * name, content triples; ad maps position "1" or "2" to flat id, picture, address triples.
	 */
	private static Hashtable preference = new Hashtable();
	private static Hashtable help = new Hashtable();
	private static Hashtable ad = new Hashtable();

	/**
	 * Flat groups of four per product (product_id, pname, sale_price, total quantity), at most ten
	 * products, highest quantity first.
	 */
	private static String[] topList;

	/**
	 * Up to ten [id, title] rows from news category '01', newest first; null when there are none.
	 */
	private static String[][] marketNews;

	static {
		try {
			// The preference table is still empty when the class first loads, so this check always
			// lets reLoad run at that point.
			if (preference.size() == 0) {
				reLoad();
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each field is replaced in sequence, so an exception partway through leaves the earlier
	 * fields refreshed and the later ones unchanged. Preferences are cleared before refilling, but
	 * help and ad entries are only overwritten key by key.
	 */
	public static void reLoad() throws Exception {
		String[] result = null;
		newsCategory = loadNewsCategory();
		marketNews=loadMarketNews();
		productCategory = loadProductCategory();
		topList = loadTopList();
		result = loadPreference();
		preference.clear();
		// Assumes an even-length result; for example {"a","1","b","2"} stores a→1 and b→2. A null
		// result throws here, after the clear.
		for (int i = 0; i < result.length; i = i + 2) {
			preference.put(result[i], result[i + 1]);
		}
		result = loadHelp("01");
		help.put("01",result);
		result = loadHelp("02");
		help.put("02",result);
		result = loadHelp("03");
		help.put("03",result);
		result = loadHelp("04");
		help.put("04",result);
		result = loadHelp("05");
		help.put("05",result);
		result = loadHelp("06");
		help.put("06",result);
		result = loadHelp("07");
		help.put("07",result);
		result = loadHelp("08");
		help.put("08",result);
		result = loadHelp("09");
		help.put("09",result);

		result = loadAd("1");
		ad.put("1",result);
		result = loadAd("2");
		ad.put("2",result);
	}

	public static String getNewsCategoryName(String id) throws Exception {
		// Checks only even indexes, so names are never matched as ids; an unknown id returns "".
		for (int i = 0; i < newsCategory.length; i = i + 2) {
			if (newsCategory[i].equals(id)) {
				return newsCategory[i + 1];
			}
		}
		return "";
	}

	public static String[] getNewsCategoryList() throws Exception {
		return newsCategory;
	}
	
	public static String[][] getMarketNews() {
		return marketNews;
	}
	
	/**
	 * Keeps the categories whose id starts with a character greater than '7'. For example, ids
	 * "01", "80" and "91" give two rows, [["80",name],["91",name]]. Returns null, not an empty
	 * array, when none match; an empty id would throw at charAt.
	 */
	public static String[][] getResourceList(){
		ArrayList resList=new ArrayList();
		for(int i=0;i<newsCategory.length/2;i++){
			if(newsCategory[i*2].charAt(0)>'7'){
				resList.add(newsCategory[i*2]);
				resList.add(newsCategory[i*2+1]);
			}
		}
		
		if (resList.size()==0){
			return null;
		}else{
			// Each pair in resList becomes one two-element row, so the iterator is advanced twice
			// per row.
			String[][] result=new String[resList.size()/2][2];
			Iterator iter=resList.iterator();
			for(int i=0;i<result.length;i++){
				result[i][0]=(String)iter.next();
				result[i][1]=(String)iter.next();
			}
			return result;
		}
	}
	
	public static String[] getTopList() throws Exception {
		return topList;
	}

	public static String getProductCategoryName(String id) throws Exception {
		for (int i = 0; i < productCategory.length; i = i + 2) {
			if (productCategory[i].equals(id)) {
				return productCategory[i + 1];
			}
		}
		return "";
	}

	public static String[] getProductCategoryList() throws Exception {
		return productCategory;
	}

	public static String getPreference(String key) throws Exception {
		// Hashtable.get returns null for an unknown key.
		return (String) preference.get(key);
	}
	
	public static String[] getHelp(String type) throws Exception {
		// Returns null for a type code that reLoad did not load.
		return (String[])help.get(type);
	}

	public static String[] getAd(String position) throws Exception {
		return (String[])ad.get(position);
	}

	
	private static String[] loadNewsCategory() throws Exception{
		String sql ="select id,name from news_category where enabled='1' order by id asc ";
		try {
			String[] result = null;
			SelectProcessBean spb = new SelectProcessBean();
			result = spb.execSelect(sql);
			return result;
		} catch (Exception e) {
			throw e;
		}
	}

	private static String[][] loadMarketNews() throws Exception{
		String sql = "select id, title from news where category_id='01' order by reg_time desc limit 0, 10";
		try {
			String[] tmp = null;
			String[][] result = null;
			SelectProcessBean spb = new SelectProcessBean();
			tmp= spb.execSelect(sql);
			// An empty or null result leaves result null, which callers of getMarketNews must
			// handle.
			if (tmp!=null && tmp.length>0){
				// A trailing odd element would be dropped by the integer division.
				result=new String[tmp.length/2][2];
				for(int i=0;i<result.length;i++){
					result[i]=new String[2];
					result[i][0]=tmp[i*2];
					result[i][1]=tmp[i*2+1];
				}
				return result;
			}else{
				return result;
			}
		} catch (Exception e) {
			throw e;
		}
	}
	
	private static String[] loadProductCategory() throws Exception {
		String sql ="select id,name from product_category where enabled='1' order by id asc ";
		try {
			String[] result = null;
			SelectProcessBean spb = new SelectProcessBean();
			result = spb.execSelect(sql);
			return result;
		} catch (Exception e) {
			throw e;
		}
	}
	
	private static String[] loadPreference() throws Exception {
		String sql ="select id,value from preference order by id asc ";
		try {
			String[] result = null;
			SelectProcessBean spb = new SelectProcessBean();
			result = spb.execSelect(sql);
			return result;
		} catch (Exception e) {
			throw e;
		}
	}
	
	private static String[] loadHelp(String type) throws Exception {
		// The type is placed inside the quoted literal as given; reLoad passes only its fixed
		// codes.
		String sql =new StringBuffer("select id,name,content from help where type='").append(type).append("' and enabled='1' order by id asc ").toString();
		try {
			String[] result = null;
			SelectProcessBean spb = new SelectProcessBean();
			result = spb.execSelect(sql);
			return result;
		} catch (Exception e) {
			throw e;
		}
	}
	
	private static String[] loadAd(String position) throws Exception {
		String sql =new StringBuffer("select id,picture,address from ad where position='").append(position).append("' order by id asc ").toString();
		try {
			String[] result = null;
			SelectProcessBean spb = new SelectProcessBean();
			result = spb.execSelect(sql);
			return result;
		} catch (Exception e) {
			throw e;
		}
	}
	
	
	private static String[] loadTopList() throws Exception{
		// Sums product_number per product as x, sorts by that sum in descending order and keeps
		// ten rows.
		String sql ="select product_id,pname,sale_price,sum(product_number) x from orders_sub group by product_id,pname,sale_price order by x desc limit 10 ";
		try {
			String[] result = null;
			SelectProcessBean spb = new SelectProcessBean();
			result = spb.execSelect(sql);
			return result;
		} catch (Exception e) {
			throw e;
		}
	}

}
