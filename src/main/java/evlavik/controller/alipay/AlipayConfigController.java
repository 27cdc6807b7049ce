/*
 * Answers /3487 with the payment partner and seller values read from the dictionary service. When
 * the request carries orderInfo, it adds an RSA signature over it, made with the private key
 * stored under its own code. val turns missing entries into empty strings, and sign turns an
 * unusable key into an empty string. Any other exception sends MemberUtil.getDbMsg() as the reply
 * instead of the config.
 */
package evlavik.controller.alipay;

import com.base.web.BaseAction;

import evlavik.controller.member.MemberUtil;
import evlavik.entity.dictionary.TbDictionary;
import evlavik.service.dictionary.TbDictionaryService;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 支付宝支付设置接口：客户端下单付款前取合作者身份ID和卖家账号，并请服务端用商户私钥为订单签名；私钥不出服务端
 */
@Controller
public class AlipayConfigController extends BaseAction {
	private static final Logger log = Logger.getLogger(AlipayConfigController.class);

	/**
	 * Optional injection; without this bean, val throws and alipayConfig falls back to the
	 * getDbMsg reply.
	 */
	@Autowired(required = false)
	private TbDictionaryService<TbDictionary> dictionaryService;

	@Override
	protected String getClassDesc() {
		return "支付宝设置接口";
	}

	/**
	 * 客户端读 msg 本身：{"partner":…,"seller":…}；带 orderInfo 时另有 "sign"：对 orderInfo 的签名
	 */
	@RequestMapping(value = "/3487")
	public void alipayConfig(@RequestParam(value = "orderInfo", required = false) String orderInfo,
			HttpServletRequest request, HttpServletResponse response) {
		try {
			Map<String, String> config = new LinkedHashMap<String, String>();
			config.put("partner", val("ALIPAY_PARTNER"));
			config.put("seller", val("ALIPAY_SELLER"));
			// A missing orderInfo leaves sign out; an empty one is still signed.
			if (orderInfo != null) {
				config.put("sign", sign(orderInfo, val("ALIPAY_RSA_PRIVATE")));
			}
			sendSuccessMessage(response, config);
		} catch (Exception e) {
			e.printStackTrace();
			log.debug(e);
			sendSuccessStrMessage(response, MemberUtil.getDbMsg());
		}
	}

	/**
	 * RSA签名(SHA1WithRSA), 私钥为PKCS#8的base64, 结果为base64; 私钥不能签名时为空串
	 */
	private String sign(String content, String privateKey) {
		try {
			// The MIME decoder skips line breaks, so a key stored wrapped over lines still
			// decodes.
			PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64.getMimeDecoder().decode(privateKey));
			PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(keySpec);
			Signature signature = Signature.getInstance("SHA1WithRSA");
			signature.initSign(key);
			// The signature covers the UTF-8 bytes of the order string.
			signature.update(content.getBytes("UTF-8"));
			return Base64.getEncoder().encodeToString(signature.sign());
		} catch (Exception e) {
			log.debug(e);
			return "";
		}
	}

	/** 字典中该编码的值，未配置时为空串 */
	private String val(String code) {
		TbDictionary dic = dictionaryService.queryByCode(code);
		return dic == null || dic.getVal() == null ? "" : dic.getVal();
	}
}
