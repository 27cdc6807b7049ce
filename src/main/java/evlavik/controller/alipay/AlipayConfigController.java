package evlavik.controller.alipay;

import com.base.web.BaseAction;

import evlavik.controller.member.MemberUtil;
import evlavik.entity.dictionary.TbDictionary;
import evlavik.service.dictionary.TbDictionaryService;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 支付宝支付设置接口：客户端下单付款前取合作者身份ID、卖家账号和商户私钥
 */
@Controller
public class AlipayConfigController extends BaseAction {
	private static final Logger log = Logger.getLogger(AlipayConfigController.class);

	@Autowired(required = false)
	private TbDictionaryService<TbDictionary> dictionaryService;

	@Override
	protected String getClassDesc() {
		return "支付宝设置接口";
	}

	/**
	 * 客户端读 msg 本身：{"partner":…,"rsaPrivate":…,"seller":…}
	 */
	@RequestMapping(value = "/3487")
	public void alipayConfig(HttpServletRequest request, HttpServletResponse response) {
		try {
			Map<String, String> config = new LinkedHashMap<String, String>();
			config.put("partner", val("ALIPAY_PARTNER"));
			config.put("rsaPrivate", val("ALIPAY_RSA_PRIVATE"));
			config.put("seller", val("ALIPAY_SELLER"));
			sendSuccessMessage(response, config);
		} catch (Exception e) {
			e.printStackTrace();
			log.debug(e);
			sendSuccessStrMessage(response, MemberUtil.getDbMsg());
		}
	}

	/** 字典中该编码的值，未配置时为空串 */
	private String val(String code) {
		TbDictionary dic = dictionaryService.queryByCode(code);
		return dic == null || dic.getVal() == null ? "" : dic.getVal();
	}
}
