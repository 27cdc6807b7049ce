/*
 * Holds public static string constants: four email-setting keys, each equal to its own name, and a
 * display name.
 */
package evlavik.controller.sms;

/**
 * 短信工具
 *
 */
public class SmsUtil {
	// 邮箱host
	public static String EMAIL_HOST = "EMAIL_HOST";
	// 邮箱用户名
	public static String EMAIL_NAME = "EMAIL_NAME";
	// 邮箱密码
	public static String EMAIL_PASSWORD = "EMAIL_PASSWORD";
	// 邮箱发送者
	public static String EMAIL_SENDER = "EMAIL_SENDER";

	public static String NAME = "示例公司";
}
