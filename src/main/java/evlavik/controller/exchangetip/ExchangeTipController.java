/*
 * Serves path /3432, returning one text entry from the dictionary table chosen by the flag
 * parameter. A blank flag gets a failure message. Otherwise exchangeTipShow maps the flag to a
 * dictionary code, with five recognised flags and CHAT_WITH_US as the fallback, and sends that
 * entry's val as success text. Exceptions are turned into a fixed error string.
 */
package evlavik.controller.exchangetip;

import com.base.web.BaseAction;

import evlavik.dao.dictionary.TbDictionaryDao;
import evlavik.entity.dictionary.TbDictionary;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 奖品兑换须知/联系我们接口
 *
 */
@Controller
public class ExchangeTipController  extends BaseAction{
	
	private static final Logger log = Logger.getLogger(ExchangeTipController.class);
	
	@Autowired(required= false)
	private TbDictionaryDao<TbDictionary> dictionaryDao;
	

	@Override
	protected String getClassDesc() {
		return "奖品兑换须知/联系我们接口";
	}
	
	@RequestMapping(params={"flag"},value = "/3432")
	public void exchangeTip(@RequestParam(value = "flag") String flag, HttpServletRequest request, HttpServletResponse response) throws Exception {
		// flags gates the lookup so it runs only when flag is non-blank.
		boolean flags = true;
		try {
			if(StringUtils.isBlank(flag)){
	    		log.debug("id为空");
	    		flags = false;
	    		sendFailureMessage(response, "编码为空。"); 
	    	}
			if (flags) {
				exchangeTipShow(flag, request,response);				
			}
		}catch (Exception e) {
			e.printStackTrace();
			log.debug(e);
			sendSuccessStrMessage(response, "系统出现异常。");
		}
	}
	
	public void exchangeTipShow(String flag,HttpServletRequest request, HttpServletResponse response) throws Exception{
		TbDictionary tbdic = new TbDictionary();
		// Each branch loads an entry by code and copies its val into code, but only val is sent.
		// If queryByCode returns null, getVal throws and the catch in exchangeTip sends the error
		// string.
		if(TbDictionary.STATUS_DHXZ.equals(flag)){
			tbdic = dictionaryDao.queryByCode("LUCK_MUST_KNOW");
			tbdic.setCode(tbdic.getVal());
		}else if(TbDictionary.STATUS_LXWM.equals(flag)){
			tbdic = dictionaryDao.queryByCode("CHAT_WITH_US");
			tbdic.setCode(tbdic.getVal());
		}else if(TbDictionary.STATUS_HYFX.equals(flag)){
			tbdic = dictionaryDao.queryByCode("MEMBER_FX");
			tbdic.setCode(tbdic.getVal());
		}else if(TbDictionary.STATUS_YSTL.equals(flag)){
			tbdic = dictionaryDao.queryByCode("PRIVACY");
			tbdic.setCode(tbdic.getVal());
		}else if(TbDictionary.STATUS_JFGZ.equals(flag)){
			tbdic = dictionaryDao.queryByCode("POINT_PRODUCE");
			tbdic.setCode(tbdic.getVal());
		}else{
			tbdic = dictionaryDao.queryByCode("CHAT_WITH_US");
			tbdic.setCode(tbdic.getVal());
		}
		sendSuccessStrMessage(response,tbdic.getVal());
	}
}
