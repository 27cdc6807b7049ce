/*
 * Serves path /3420, returning one shop with its images. The entry method rejects a blank id;
 * otherwise it calls the business method and turns any exception into a failure message. The
 * business method loads the shop by id and formats its creation date. It then lists the shop's
 * Shopimg rows by the loaded shop's id, prefixes each non-blank picurl with the SHOP_IMG photo
 * address, and sends the shop in a Result through sendSuccessOdMessage.
 */
package evlavik.controller.convenientshopinfo;

import com.base.web.BaseAction;

import evlavik.controller.member.MemberUtil;
import evlavik.entity.convenientshop.Convenientshop;
import evlavik.entity.dictionary.Result;
import evlavik.entity.dictionary.TbDictionary;
import evlavik.entity.shopimg.Shopimg;
import evlavik.service.convenientshop.ConvenientshopService;
import evlavik.service.dictionary.TbDictionaryService;
import evlavik.service.shopimg.ShopimgService;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@Controller /* 3.4.1.18 根据便民商家编码获取商家信息和详情 */
public class ConvenientShopInfoController extends BaseAction {
	private static final Logger log = Logger
			.getLogger(ConvenientShopInfoController.class);
	@Autowired(required = false)
	private ConvenientshopService<Convenientshop> convenientshopService;
	@Autowired(required = false)
	private TbDictionaryService<TbDictionary> dictionaryService;
	@Autowired(required = false)
	private ShopimgService<Shopimg> shopimgService;

	@Override
	protected String getClassDesc() {
		return "便民商家详情接口";
	}

	@RequestMapping(value = "/3420", params = { "id" })
	public void findConvenientShopInfo(@RequestParam("id") String id,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		try {
			/* 字段校验 */
			if (StringUtils.isBlank(id)) {
				log.debug("id为空");
				sendFailureMessage(response, "编码为空。");
			} else {
				findConvenientShopInfoShow(id, request, response);
			}
		} catch (Exception e) {
			e.printStackTrace();
			log.debug(e);
			sendFailureMessage(response, "系统出现异常请联系管理员");
		}
	}

	/* 业务层实现 */
	public void findConvenientShopInfoShow(String id,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		Convenientshop convenientshop = new Convenientshop();
		convenientshop.setId(id);
		convenientshop = convenientshopService.queryById(convenientshop);
		if (!StringUtils.isBlank(convenientshop.getCreatedate())) {
			convenientshop.setCreatedate(MemberUtil.getFormatString(convenientshop.getCreatedate()));
		}
		Shopimg shop = new Shopimg();
		// The image query uses the id of the loaded shop rather than the request id, so it has to
		// run after queryById.
		shop.setConvenientshopid(convenientshop.getId());
		List<Shopimg> shopList = shopimgService.queryList(shop);
		// shopList is attached only when it is non-empty; with no images, the shop's own shopList
		// value stays as loaded.
		if (!shopList.isEmpty()) {
			for (Shopimg shopimg : shopList) {
				if (StringUtils.isNotBlank(shopimg.getPicurl())) {
					// The SHOP_IMG address is fetched again for each image that has a picurl, and
					// the stored picurl is appended to it as the tail of the path.
					shopimg.setPicurl(dictionaryService.getPhotoAddress("SHOP_IMG") + shopimg.getPicurl());
				}
			}
			convenientshop.setShopList(shopList);
		}
		Result result = new Result();
		result.setRows(convenientshop);
		sendSuccessOdMessage(response, result);

	}
}
