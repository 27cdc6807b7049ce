/*
 * Lists the goods of one shop, optionally narrowed to a category. The handler rejects a blank shop
 * id. The show method queries by shop and category and prefixes each image path with the GOODS_IMG
 * address. It also resets each item's number to 0 and sends the list as Result rows.
 */
package evlavik.controller.goods;

import com.base.web.BaseAction;

import evlavik.controller.member.MemberUtil;
import evlavik.entity.dictionary.Result;
import evlavik.entity.dictionary.TbDictionary;
import evlavik.entity.goods.Goods;
import evlavik.service.dictionary.TbDictionaryService;
import evlavik.service.goods.GoodsService;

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
 * 功能描述:商品服务接口
 *
 */
@Controller
public class GoodsController extends BaseAction {
	private static final Logger log=Logger.getLogger(GoodsController.class);
	@Autowired(required = false)
	private TbDictionaryService<TbDictionary> dictionaryService;
	@Autowired(required = false)
	private GoodsService<Goods> goodsService;
	
	@Override
	protected String getClassDesc() {
		return "goods";
	}

	
	/**
	 * 功能描述:查询商品服务列表
	 */
	@RequestMapping(params = { "shopId" }, value = { "/3457" })
	public void findGoodsLst(@RequestParam("shopId") String shopId,String goodsCategoryId,HttpServletRequest request,
					HttpServletResponse response) throws Exception{
		try {
			if (StringUtils.isBlank(shopId)) {
				log.debug("shopId为空");
				sendFailureMessage(response, MemberUtil.getMsg("shopId"));
			}else {
				findGoodsLstShow(shopId, goodsCategoryId, request, response);
			}
		} catch (Exception e) {
			e.printStackTrace();
			log.debug(e);
			// Exceptions from the query are answered with MemberUtil.getDbMsg() through
			// sendSuccessStrMessage.
			sendSuccessStrMessage(response, MemberUtil.getDbMsg());
		}
	}

	/**
	 * 功能描述:查询商品服务列表
	 */
	public void findGoodsLstShow(String shopId,String goodsCategoryId,HttpServletRequest request,
			HttpServletResponse response) throws Exception{
		// num is not changed anywhere below, so the Result total is 0 however many goods are
		// found.
		int num=0;
		Goods goods=new Goods();
		goods.setShopid(shopId);
		// A blank category id leaves categoryid unset, so the query filters by shop alone.
		if (StringUtils.isNotBlank(goodsCategoryId)) {
			goods.setCategoryid(goodsCategoryId);
		}
		List<Goods> dataList = goodsService.queryList(goods);
		for (Goods g : dataList) {
			if(StringUtils.isNotBlank(g.getImg())){
				g.setImg(dictionaryService
						.getPhotoAddress("GOODS_IMG") + g.getImg());
			}
			// Each item's number is set to 0 before sending, whatever the query returned for it.
			g.setNumber(0);
		}
		Result result=new Result();
		result.setRows(dataList);
		result.setTotal(num);
		sendSuccessMessage(response, result);
	}
}
