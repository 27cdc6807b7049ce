/*
 * Holds static helpers and shared string constants for the member controllers. The helpers map
 * sex, marital and education codes to labels, normalise and parse dates in the yyyy-MM-dd HH:mm:ss
 * pattern, check e-mail and mobile numbers, compute a great-circle distance and build messages.
 * The mappers compare input against the USER_CODE_* strings and return one of the label fields.
 * Those public static fields are not final, so they are shared state every caller depends on.
 * MEMBER_IMG is passed to the dictionary service as a key in both controllers.
 */
package evlavik.controller.member;

import evlavik.entity.goods.Goods;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sf.json.JSONArray;

import org.apache.commons.lang.StringUtils;

public class MemberUtil {
	
	public static final String RESOURCE_PATH = "RESOURCE_PATH";//资源路径地址
	public static final String MEMBER_IMG = "MEMBER_IMG"; // 用户图片地址
	public static final String ACTIVITY_IMG = "ACTIVITY_IMG"; // 活动图片地址
	public static final String FAVOURABLE_IMG = "FAVOURABLE_IMG"; // 优惠信息图片地址
	public static final String SHOP_IMG = "SHOP_IMG"; // 店铺图片地址
	public static final String GOODS_IMG = "GOODS_IMG"; // 商品图片地址
	public static final String GIFT_IMG = "GIFT_IMG"; // 优惠券图片地址
	public static final String FULLSCREEN_IMG = "FULLSCREEN_IMG"; // 欢迎页图片地址
	public static final String LUCK_IMG = "LUCK_IMG"; // 抽奖图片地址
	
	/**
	 * Example: "1" gives SEX_NV and "2" gives SEX_NAN, while "0", null or any other value gives
	 * CODE_BM. Null is handled because equals is called on the constant and returns false for a
	 * null argument.
	 */
	public static String reSex(String sex) {
		return MemberUtil.USER_CODE_0.equals(sex) ? MemberUtil.CODE_BM
				: MemberUtil.USER_CODE_1.equals(sex) ? MemberUtil.SEX_NV
						: MemberUtil.USER_CODE_2.equals(sex) ? MemberUtil.SEX_NAN : CODE_BM;
	}

	/**
	 * Codes "0" to "5" follow the order in the comment above XL_*. Any other value, null included,
	 * falls back to XL_QT, the same label as "0".
	 */
	public static String reEducation(String education) {
		return MemberUtil.USER_CODE_0.equals(education) ? MemberUtil.XL_QT
				: MemberUtil.USER_CODE_1.equals(education) ? MemberUtil.XL_GZ
						: MemberUtil.USER_CODE_2.equals(education) ? MemberUtil.XL_DZ
								: MemberUtil.USER_CODE_3.equals(education) ? MemberUtil.XL_BK
										: MemberUtil.USER_CODE_4.equals(education) ? MemberUtil.XL_SS
												: MemberUtil.USER_CODE_5.equals(education) ? MemberUtil.XL_BS : XL_QT;
	}

	/**
	 * "1", "2" and "3" give the married, unmarried and divorced labels; "0" and every unknown or
	 * null value give CODE_BM.
	 */
	public static String reMarital(String marital) {
		return MemberUtil.USER_CODE_0.equals(marital) ? MemberUtil.CODE_BM
				: MemberUtil.USER_CODE_1.equals(marital) ? MemberUtil.HYZK_YH
						: MemberUtil.USER_CODE_2.equals(marital) ? MemberUtil.HYZK_WH
								: MemberUtil.USER_CODE_3.equals(marital) ? MemberUtil.HYZK_LH : MemberUtil.CODE_BM;
	}
	
	/**
	 * 组织信息
	 * */	
	public static String getMsg(String entity){
		// For entity "id" the result is 参数id不能为空.
		StringBuffer sb = new StringBuffer("参数");
		sb.append(entity).append("不能为空");
		
		return sb.toString();
	}
	
	/**
	 * 数据库操作异常信息
	 * */	
	public static String getDbMsg(){
		return "数据库操作异常";
	}
	
	//成功数据库操作信息
	public static String getSuccessMsg(String msg){
		return msg;
	}
	//性别
	public static String SEX_NAN = "男";
	public static String SEX_NV = "女";
	public static String CODE_BM = "保密";

	//婚姻状况  1 已婚  2 未婚  3 离婚
	public static String HYZK_YH = "已婚";
	public static String HYZK_WH = "未婚";
	public static String HYZK_LH = "离婚";

	//学历     1.高中 2.大专 3.本科  4.硕士   5.博士  0.其他
	public static String XL_QT = "其他";
	public static String XL_GZ = "高中";
	public static String XL_DZ = "大专";	
	public static String XL_BK = "本科";
	public static String XL_SS = "硕士";
	public static String XL_BS = "博士";	
	//代码值
	public static String USER_CODE_1 = "1";
	public static String USER_CODE_2 = "2";
	public static String USER_CODE_0 = "0";
	public static String USER_CODE_3 = "3";
	public static String USER_CODE_4 = "4";
	public static String USER_CODE_5 = "5";
	
	
	//删除
	public static String DELETE__STATUS_WSC = "0";
	public static String DELETE__STATUS_YSC = "1";
	//支付状态
	public static String PAY__STATUS_WZF = "0";
	public static String PAY__STATUS_YZF = "1";
	//发货状态
	public static String ORDER__STATUS_WQR = "0";//待确认
	public static String ORDER__STATUS_YQR = "1";//已确认
	public static String ORDER__STATUS_YHQX = "2";//用户取消
	public static String ORDER__STATUS_XTQX = "3";//系统取消
	public static String ORDER__STATUS_YWC = "4";//已完成
	//领取状态 
	public static String JB__STATUS_WJJ = "0";
	public static String JB__STATUS_YJJ = "1";
	
	
	public static String SECTION_IMG = "SECTION_IMG";
	/**
	 * 改变日期格式
	 */
	public static String getFormatString(String obj) throws ParseException {
		// Parsing and then reformatting normalises the text. SimpleDateFormat is lenient by
		// default, so "1990-13-01 00:00:00" rolls over to "1991-01-01 00:00:00", while
		// "1990-05-01" with no time part throws ParseException. A formatter is built per call, so
		// concurrent requests never share one instance.
		SimpleDateFormat sdf = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		return sdf.format(sdf.parse(obj));
	}
	/**
	 * 解析日期
	 */
	public static Date getDatePase(String string) throws ParseException {
		SimpleDateFormat sdf = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		return sdf.parse(string);
	}

	/**
	 * 验证邮箱格式
	 */
	public static boolean isEmail(String email) {
		boolean flag = false;
		if (StringUtils.isBlank(email)) {
			return false;
		}
		Pattern p = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
		Matcher m = p.matcher(email);
		flag = m.matches();
		return flag;
	}

	/**
	 * 验证手机号码
	 */
	public static boolean isMobileNO(String mobiles) {
		boolean flag = false;
		if (StringUtils.isBlank(mobiles)) {
			return false;
		}
		// Accepts exactly 11 digits starting 13, 14, 15 or 18. In the 15 group the class excludes
		// 4, comma and non-digits, so "15412345678" is rejected while "15012345678" passes.
		Pattern p = Pattern.compile("^((13[0-9])|(15[^4,\\D])|(14[0-9])|(18[0-9]))\\d{8}$");
		Matcher m = p.matcher(mobiles);
		flag = m.matches();
		return flag;
	}


	/**
	 * 计算两经纬度之间的距离，单位米
	 * @param long1
	 * @param lat1
	 * @param long2
	 * @param lat2
	 * @return
	 */
	public static double Distance(double long1, double lat1, double long2,
			double lat2) {
		// Haversine formula on a sphere of radius R = 6378137 m, with longitude before latitude in
		// the parameter list. Example: (0,0) to (1,0) gives a = 0, b = π/180, sb2 ≈ 0.0087265, so
		// d = 2R·asin(0.0087265) ≈ 111319 m.
		double a, b, R;
		R = 6378137; // 地球半径
		lat1 = lat1 * Math.PI / 180.0;
		lat2 = lat2 * Math.PI / 180.0;
		a = lat1 - lat2;
		b = (long1 - long2) * Math.PI / 180.0;
		double d;
		double sa2, sb2;
		sa2 = Math.sin(a / 2.0);
		sb2 = Math.sin(b / 2.0);
		d = 2
				* R
				* Math.asin(Math.sqrt(sa2 * sa2 + Math.cos(lat1)
						* Math.cos(lat2) * sb2 * sb2));

		return d;
	}
	
	//测试json转换
	public static void main(String[] args) {
		
		// Round-trips two Goods through json-lib: fromObject serialises the list, toList rebuilds
		// it as Goods.class objects, and each is printed to standard error.
		List<Goods> goodsList = new ArrayList<Goods>();
		Goods g1 = new Goods();
		g1.setPrice("12.12");
		g1.setId("1334333");
		g1.setName("222222");
		Goods g2 = new Goods();
		g2.setPrice("12.12");
		g2.setId("222222");
		g2.setName("333333");
		goodsList.add(g1);
		goodsList.add(g2);
		
	    JSONArray jsonArray = JSONArray.fromObject(goodsList);
	    String jsonArrayString =jsonArray.toString();
	    System.err.println(jsonArrayString);//这里输出字符串验证是否成功。  
	    JSONArray fromObject = JSONArray.fromObject(jsonArrayString);  
	    List<Goods> list= (List<Goods>) JSONArray.toList(fromObject,Goods.class);  
	    for (Goods goods : list) {
	        System.err.println(goods.getName()+","+goods.getId()+","+goods.getPrice());
		}
		
	}
}
