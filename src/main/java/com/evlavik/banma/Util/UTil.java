/*
 * Static helpers shared across the app: toasts, local storage of login, community, area and
 * location data, input checks, relative times, FTP upload, rounded bitmaps, and dialog and view
 * helpers. Member and community data live in the "person" preferences file, the area in "config1"
 * and coordinates in "point", and the getters return fixed defaults when nothing was saved.
 * ftpupload blocks on the network and belongs on a worker thread, while the dialog and window
 * helpers touch views and so need the UI thread.
 */
package com.evlavik.banma.Util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.evlavik.banma.Adapter.MyListView;
import com.evlavik.banma.R;
import com.evlavik.banma.application.MyApplication;

import evlavik.entity.activityreply.Activityreply;
import evlavik.entity.member.Member;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

/**
 * 工具类：提示、登录信息与小区的本地保存、校验、时间、FTP上传、评论对话框
 */
public class UTil {

	/**登录信息保存的配置文件**/
	private static final String PERSON = "person";

	public static void ShowToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 会员id; 未登录时为一个空格 " "
	 */
	public static String getPersonid(Context context) {
		// Same single-space default as getPersonMessage, so both give the same id when nobody is
		// saved.
		return context.getSharedPreferences(PERSON, Context.MODE_PRIVATE).getString("id", " ");
	}

	/**是否已登录**/
	public static boolean getPersonSumbit(Context context) {
		return context.getSharedPreferences(PERSON, Context.MODE_PRIVATE).getBoolean("issumbit", false);
	}

	/**小区id; 未选择时为 ""**/
	public static String getcellid(Context context) {
		return context.getSharedPreferences(PERSON, Context.MODE_PRIVATE).getString("cellid", "");
	}

	public static String getcelltitle(Context context) {
		return context.getSharedPreferences(PERSON, Context.MODE_PRIVATE).getString("cellTitle", "");
	}

	/**保存小区**/
	public static void baocuncell(Context context, String cellTitle, String cellId) {
		// commit writes to disk synchronously on the calling thread before returning.
		context.getSharedPreferences(PERSON, Context.MODE_PRIVATE).edit()
				.putString("cellTitle", cellTitle).putString("cellid", cellId).commit();
	}

	/**保存登录会员的信息**/
	public static void BaoCunPerson(Context context, Member member) {
		// Also sets issumbit, which getPersonSumbit reads, and replaces any saved community with
		// the member's.
		context.getSharedPreferences(PERSON, Context.MODE_PRIVATE).edit()
				.putString("id", member.getId())
				.putBoolean("issumbit", true)
				.putString("name", member.getName())
				.putString("sex", member.getSex())
				.putString("birthday", member.getBirthday())
				.putString("education", member.getEducation())
				.putString("marital", member.getMarital())
				.putString("phone", member.getPhone())
				.putString("link", member.getLink())
				.putString("address", member.getAddress())
				.putString("photo", member.getPhoto())
				.putString("cellid", member.getCellid())
				.putString("cellTitle", member.getCellTitle())
				.commit();
	}

	/**读取保存的会员信息**/
	public static Member getPersonMessage(Context context) {
		// Reads back only the personal fields; the community and login flag come from their own
		// getters, and missing keys take the defaults shown.
		SharedPreferences sp = context.getSharedPreferences(PERSON, Context.MODE_PRIVATE);
		Member member = new Member();
		member.setId(sp.getString("id", " "));
		member.setName(sp.getString("name", ""));
		member.setSex(sp.getString("sex", ""));
		member.setBirthday(sp.getString("birthday", ""));
		member.setEducation(sp.getString("education", ""));
		member.setMarital(sp.getString("marital", ""));
		member.setPhone(sp.getString("phone", ""));
		member.setLink(sp.getString("link", ""));
		member.setAddress(sp.getString("address", ""));
		member.setPhoto(sp.getString("photo", ""));
		return member;
	}

	/**
	 * 校验手机号(isMobile)或邮箱, 不合格时提示并返回false
	 */
	public static boolean checkmobile(Context context, EditText editText, boolean isMobile) {
		String text = (editText.getText() + "").trim();
		if (isMobile) {
			if (!text.matches("^1\\d{10}$")) {
				ShowToast(context, "请输入正确的手机号码");
				return false;
			}
		} else if (!text.matches("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$")) {
			ShowToast(context, "请输入正确的邮箱");
			return false;
		}
		return true;
	}

	/**
	 * 再按一次退出: 两秒内第二次按返回时结束界面
	 */
	public static long TwiceBack(Context context, long lastTime) {
		// Returns this press time for the caller to pass back next time. With lastTime 0 the first
		// press only toasts, and a second press 1500 ms later finishes an Activity context; other
		// contexts never finish.
		long now = System.currentTimeMillis();
		if (now - lastTime > 2000) {
			ShowToast(context, "再按一次退出程序");
		} else if (context instanceof Activity) {
			((Activity) context).finish();
		}
		return now;
	}

	/**null, "" 和 "null" 都算空**/
	public static boolean checkEmpty(String s) {
		return s == null || s.equals("") || s.equals("null");
	}

	/**当前时间 yyyyMMddHHmmss**/
	public static String getCurrentTime() {
		// Uses the device's default time zone and a 24-hour clock.
		return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
	}

	/**
	 * 把 "yyyy-MM-dd HH:mm:ss" 显示为 刚刚/N分钟前/N小时前/N天前, 更早的显示日期; 解析不了时原样返回
	 */
	public static String changeTime(String time) {
		try {
			// Parsed in the device's time zone; null or malformed text throws and is returned
			// unchanged by the catch.
			Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
			// Whole minutes, truncated: 90 minutes gives 1小时前 and 3000 minutes gives 2天前. A week
			// or more shows the date, and a future time is negative and shows 刚刚.
			long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
			if (minutes < 1) {
				return "刚刚";
			} else if (minutes < 60) {
				return minutes + "分钟前";
			} else if (minutes < 24 * 60) {
				return minutes / 60 + "小时前";
			} else if (minutes < 7 * 24 * 60) {
				return minutes / (24 * 60) + "天前";
			}
			return new SimpleDateFormat("yyyy-MM-dd").format(date);
		} catch (Exception e) {
			return time;
		}
	}

	/**
	 * FTP上传(须在子线程调用). 每个文件在remoteDir下以新的唯一文件名保存(保留扩展名),
	 * 返回保存的文件名; 失败返回null
	 */
	public static ArrayList<String> ftpupload(ArrayList<File> files, String remoteDir) {
		// An empty list returns an empty result without connecting, so only failures give null.
		if (files.isEmpty()) {
			return new ArrayList<String>();
		}
		FTPClient ftp = new FTPClient();
		try {
			ftp.setControlEncoding("UTF-8");
			ftp.connect(MyApplication.FTPURL, MyApplication.FTPPORT);
			// Connecting can succeed while the server refuses service; only a 2xx greeting goes
			// on.
			if (!FTPReply.isPositiveCompletion(ftp.getReplyCode())) {
				return null;
			}
			if (!ftp.login(MyApplication.FTPNAME, MyApplication.FTPPWD)) {
				return null;
			}
			// Passive mode has the client open each data connection; binary type stops line-ending
			// conversion from changing file bytes.
			ftp.enterLocalPassiveMode();
			ftp.setFileType(FTP.BINARY_FILE_TYPE);
			// An absolute path starts at the root; a relative one starts at the login directory.
			if (remoteDir.startsWith("/")) {
				ftp.changeWorkingDirectory("/");
			}
			// Walks one segment at a time, creating any that is missing; "/a//b" splits into "",
			// "a", "", "b" and the empty ones are skipped.
			for (String dir : remoteDir.split("/")) {
				if (dir.equals("")) {
					continue;
				}
				if (!ftp.changeWorkingDirectory(dir)) {
					// The second change decides, so a make that fails because the directory
					// already exists still passes.
					ftp.makeDirectory(dir);
					if (!ftp.changeWorkingDirectory(dir)) {
						return null;
					}
				}
			}
			ArrayList<String> names = new ArrayList<String>();
			for (File file : files) {
				String name = file.getName();
				int dot = name.lastIndexOf('.');
				// photo.jpg becomes 32 hex characters plus .jpg, and a name without a dot gets no
				// extension; random names keep uploads in one directory from overwriting each
				// other.
				String newName = UUID.randomUUID().toString().replace("-", "")
						+ (dot >= 0 ? name.substring(dot) : "");
				InputStream in = new FileInputStream(file);
				boolean stored;
				try {
					stored = ftp.storeFile(newName, in);
				} finally {
					in.close();
				}
				// One failed store ends the batch with null; files already stored remain on the
				// server.
				if (!stored) {
					return null;
				}
				names.add(newName);
			}
			ftp.logout();
			return names;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			// Runs on every exit, early null returns included, so disconnect is attempted whenever
			// the client is still connected; its errors are ignored.
			if (ftp.isConnected()) {
				try {
					ftp.disconnect();
				} catch (Exception e) {
				}
			}
		}
	}

	/**圆角图片, pixels为圆角半径**/
	public static Bitmap toRoundCorner(Bitmap bitmap, int pixels) {
		// Output matches the source size, starts fully transparent, and receives an opaque rounded
		// rectangle as a mask.
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		canvas.drawRoundRect(new RectF(rect), pixels, pixels, paint);
		// SRC_IN keeps source pixels only where the mask already has alpha, so the corners outside
		// the rounded rectangle stay transparent.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}

	/**应用的versionName(3447比较的版本号)**/
	public static String getVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/**保存所选区域(周边读取)**/
	public static void areacell(Context context, String areaId) {
		context.getSharedPreferences("config1", Context.MODE_PRIVATE).edit().putString("areaId", areaId).commit();
	}

	/**保存定位坐标**/
	public static void storepoint(Context context, double lat, double lon) {
		context.getSharedPreferences("point", Context.MODE_PRIVATE).edit()
				.putString("lat", String.valueOf(lat)).putString("lon", String.valueOf(lon)).commit();
	}

	/**纬度; 未定位时为 ""**/
	public static String getlat(Context context) {
		return context.getSharedPreferences("point", Context.MODE_PRIVATE).getString("lat", "");
	}

	/**经度; 未定位时为 ""**/
	public static String getlon(Context context) {
		return context.getSharedPreferences("point", Context.MODE_PRIVATE).getString("lon", "");
	}

	/**列表无数据时显示一行提示(同HttpSendUtil)**/
	public static void showlistnodata(Context context, MyListView listView) {
		// Swaps in a one-row placeholder adapter; the divider is removed and the list disabled,
		// along with setIshefoot(false).
		listView.setAdapter(new ArrayAdapter<String>(context, R.layout.nodata, R.id.nodatatext,
				new String[] { "咦？暂时没有内容哦，稍后再来试试吧~~" }));
		listView.setDividerHeight(0);
		listView.setIshefoot(false);
		listView.setEnabled(false);
	}

	/**
	 * 显示等待提示(悬浮窗), 返回该View, 由调用者windowManager.removeView移除
	 */
	public static View showProcessDialog(Context context, WindowManager windowManager, String text) {
		// Null parent because the view is added straight to the window manager, not to a layout.
		View v = LayoutInflater.from(context).inflate(R.layout.photo_diaglog, null);
		((TextView) v.findViewById(R.id.processtext)).setText(text);
		WindowManager.LayoutParams p = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_SYSTEM_ERROR, WindowManager.LayoutParams.FLAG_BLUR_BEHIND,
				PixelFormat.TRANSLUCENT);
		p.gravity = Gravity.CENTER;
		windowManager.addView(v, p);
		return v;
	}

	/**
	 * 评论对话框. 评论活动时reply为null; 回复评论时activity为null, isSubReply表示reply是楼中回复.
	 * 发送时经httpSendUtil请求3436, 结果由其handler处理
	 */
	public static void showAlertdialog(final Activity context, final HttpSendUtil httpSendUtil,
			final Activityreply reply, final evlavik.entity.activity.Activity activity, final boolean isSubReply) {
		final EditText editText = new EditText(context);
		editText.setHint(reply == null ? "说点什么吧" : "回复" + reply.getFrom());
		new AlertDialog.Builder(context).setTitle(reply == null ? "评论" : "回复").setView(editText)
				.setPositiveButton("发送", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String content;
						try {
							// The text is URL-encoded as UTF-8 for the query string; if encoding
							// throws, the raw text is used.
							content = URLEncoder.encode(editText.getText() + "", "UTF-8");
						} catch (Exception e) {
							content = editText.getText() + "";
						}
						// The activity id comes from activity for a new comment and from the reply
						// otherwise.
						String url = MyApplication.BaseUrl + "/banma_interface/3436.do?activityId="
								+ (reply == null ? activity.getId() : reply.getActivityid())
								+ "&memberId=" + getPersonid(context) + "&content=" + content;
						if (reply != null) {
							// 楼中回复挂在同一条评论下; 回复评论时挂在该评论下
							url += "&activityReplayId=" + (isSubReply ? reply.getActivityreplyid() : reply.getId())
									+ "&rmemberId=" + reply.getMemberid();
						}
						httpSendUtil.sendrequest(url);
					}
				}).setNegativeButton("取消", null).show();
	}
}
