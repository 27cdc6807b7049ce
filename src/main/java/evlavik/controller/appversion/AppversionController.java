package evlavik.controller.appversion;

import com.base.web.BaseAction;

import evlavik.entity.appversion.Appversion;
import evlavik.service.appversion.AppversionService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@Controller
public class AppversionController extends BaseAction{
	
	private static final Logger log = Logger.getLogger(AppversionController.class);
	
	@Autowired(required=false)
	private AppversionService<Appversion> appversionService;

	@Override
	protected String getClassDesc() {
		return "检查最新版本接口";
	}
	
	/**
	 * 查询最新版本
	 */
	@RequestMapping(params = {"version","flag"}, value = { "/3447" })
	public void checkVsersion(@RequestParam("version") String version,@RequestParam("flag") String flag,HttpServletRequest request,HttpServletResponse response) throws Exception{
		try {
			if (StringUtils.isBlank(version)) {
				sendFailureMessage(response, "版本号为空。");
			}else{
				if (StringUtils.isBlank(flag)) {
					sendFailureMessage(response, "版本类型为空。");
				}else{
					checkVsersionShow(version, flag, request, response);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			log.debug(e);
			sendSuccessStrMessage(response, "系统出现异常。");
		}
	}
	/**
	 * Offers the update (download URL and its notes) when the client's version differs from the
	 * first row returned for this platform, and a fixed notice when they match. Any difference counts, even an
	 * older stored row, because no ordering comparison is made.
	 */
	public void checkVsersionShow(String version,String flag,HttpServletRequest request,HttpServletResponse response) throws Exception{
		Appversion app = new Appversion();
		app.setAppplatform(flag);
		Map<String, String> apk = new HashMap<String, String>();
		List<Appversion> vers = appversionService.queryList(app);
		// An empty list means no version record for this flag, so that branch replies and returns
		// early.
		if (!vers.isEmpty()) {
			// 客户端（HttpSendUtil2）读 resultCode "0" 的 msg：isNeededUpdate、info、downloadUrl、msg
			boolean latest = StringUtils.equals(version, vers.get(0).getVersioncode());
			apk.put("isNeededUpdate", latest ? "0" : "1");
			apk.put("info", vers.get(0).getUpdatecontent());
			apk.put("downloadUrl", vers.get(0).getDownloadurl());
			apk.put("msg", latest ? "当前已是最新版本" : vers.get(0).getDownloadurl());
		}else{
			sendSuccessStrMessage(response, "系统出现异常,请联系管理员。");
			return;
		}
		sendSuccessMessage(response, apk);
	}
}
