/*
 * Returns one page of gifts. page and rows are checked for blank and parsed into a GiftPage pager.
 * The pager also gets the MemberUtil.DELETE__STATUS_WSC status and an optional city id before the
 * query. Each gift's image path is prefixed with the GIFT_IMG address, and the gifts and the
 * pager's page count go back in a Result.
 */
package evlavik.controller.gift;

import com.base.web.BaseAction;

import evlavik.controller.member.MemberUtil;
import evlavik.entity.dictionary.Result;
import evlavik.entity.dictionary.TbDictionary;
import evlavik.entity.gift.Gift;
import evlavik.page.gift.GiftPage;
import evlavik.service.dictionary.TbDictionaryService;
import evlavik.service.gift.GiftService;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 功能描述:礼品服务接口
 *
 */
@Controller
public class GiftController extends BaseAction {
	private static final Logger log=Logger.getLogger(GiftController.class);
	@Autowired(required = false)
	private TbDictionaryService<TbDictionary> dictionaryService;
	@Autowired(required = false)
	private GiftService<Gift> giftService;
	
	@Override
	protected String getClassDesc() {
		return "gift";
	}

	/**
	 * 功能描述:查询礼品服务
	 * @throws Exception 
	 */
	@RequestMapping(params = { "page", "rows" }, value = { "/3463" })
	public void findGiftLst(@RequestParam("page") String page, @RequestParam("rows") String rows,String cityId,HttpServletRequest request,
				HttpServletResponse response) throws Exception {
		try {
			if (StringUtils.isBlank(page)) {
				log.debug("page为空");
				sendFailureMessage(response,MemberUtil.getMsg("page"));
			}else if(StringUtils.isBlank(rows)) {
				log.debug("rows为空");
				sendFailureMessage(response, MemberUtil.getMsg("rows"));
			}else {
				GiftPage p = new GiftPage();
				// Integer.valueOf throws NumberFormatException on a value such as "abc", which
				// lands in the catch block below.
				p.getPager().setPageId(Integer.valueOf(page));
				p.getPager().setPageSize(Integer.valueOf(rows));
				p.setIsdeleted(MemberUtil.DELETE__STATUS_WSC);
				// cityId is not a required parameter, so it may be null here and is passed to the
				// query unchanged.
				p.setCityId(cityId);
				List<Gift> giftsList=giftService.queryByList(p);
				for (Gift gift : giftsList) {
					// Blank image paths are left untouched instead of becoming a bare address.
					if(StringUtils.isNotBlank(gift.getImgurl())){
						gift.setImgurl(dictionaryService
								.getPhotoAddress("GIFT_IMG")
								+ gift.getImgurl());
					}
				}
				Result result =new Result();
				// The page count is read from the same GiftPage after queryByList has run with it.
				result.setTotal(p.getPager().getPageCount());
				result.setRows(giftsList);
				sendSuccessMessage(response, result);
			}
		} catch (Exception e) {
			e.printStackTrace();
			log.debug(e);
			// Every exception, a bad page number included, is answered with MemberUtil.getDbMsg()
			// through sendSuccessStrMessage.
			sendSuccessStrMessage(response, MemberUtil.getDbMsg());
		}
	}

}
