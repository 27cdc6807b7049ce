/*
 * Answers request path /3451 with the server's current date and time as text; if anything throws,
 * it sends a fixed error string through the same success-text call.
 */
package evlavik.controller.createdate;

import com.base.web.BaseAction;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 获取系统当前时间
 * 
 */
@Controller
public class CreatetimeController extends BaseAction {
	
	private static final Logger log = Logger.getLogger(CreatetimeController.class);

	@Override
	protected String getClassDesc() {
		return "获取系统当前时间";
	}

	@RequestMapping(value = "/3451")
	public void createTime(HttpServletRequest request, HttpServletResponse response) throws Exception {
		try {	
			Date date = new Date();		
			// HH is the 24-hour field, so 3:05:09 PM prints as 15:05:09. A new formatter is built
			// on each call because SimpleDateFormat is not thread-safe.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			sendSuccessStrMessage(response, sdf.format(date));
		} catch (Exception e) {
			e.printStackTrace();
			log.debug(e);
			sendSuccessStrMessage(response, "系统出现异常。");
		}
	}
	
}
