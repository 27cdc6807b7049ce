/*
 * Serves path /3419, returning one page of shops for a category, optionally filtered by name.
 * After page, rows and convenientCategory are validated, the business method queries the page. For
 * each shop it computes jl from the caller's longitude and dim and the shop's own, formats the
 * creation date and prefixes the list image with the SHOP_IMG photo address from the dictionary
 * service. The page is then sorted by jl in ascending order with shops lacking jl last, and sent
 * with the pager's row count as the total.
 */
package evlavik.controller.convenientshop;

import com.base.web.BaseAction;

import evlavik.controller.member.MemberUtil;
import evlavik.entity.convenientshop.Convenientshop;
import evlavik.entity.dictionary.Result;
import evlavik.entity.dictionary.TbDictionary;
import evlavik.page.convenientshop.ConvenientshopPage;
import evlavik.service.convenientshop.ConvenientshopService;
import evlavik.service.dictionary.TbDictionaryService;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@Controller
public class ConvenientshopController extends BaseAction {
	private static final Logger log = Logger
			.getLogger(ConvenientshopController.class);
	@Autowired(required = false)
	private ConvenientshopService<Convenientshop> convenientshopService;
	@Autowired(required = false)
	private TbDictionaryService<TbDictionary> dictionaryService;

	@Override
	protected String getClassDesc() {
		return "便民商家分类列表接口";
	}

	@RequestMapping(value = "/3419", params = { "page", "rows",
			"convenientCategory" })
	public void queryConvenientShoplst(@RequestParam("page") String page,
			@RequestParam("rows") String rows, String dim, String longitude,
			@RequestParam("convenientCategory") String convenientCategory,String name,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		// falg turns false on any blank required field, which keeps the query from running.
		boolean falg = true;
		try {
			/* 字段校验 */
			if (StringUtils.isBlank(page)) {
				log.debug("page为空");
				falg = false;
				sendFailureMessage(response, "系统异常请联系管理员。");
			}
			if (StringUtils.isBlank(rows)) {
				log.debug("rows为空");
				falg = false;
				sendFailureMessage(response, "系统异常请联系管理员。");
			}
			if (StringUtils.isBlank(convenientCategory)) {
				log.debug("convenientCategory为空");
				falg = false;
				sendFailureMessage(response, "便民分类为空");
			}
			if (falg) {
				queryConvenientShoplstShow(page, rows, dim, longitude,
						convenientCategory, name, request, response);
			}
		} catch (Exception e) {
			e.printStackTrace();
			log.debug(e);
			// This catch also covers non-numeric page or rows, because Integer.valueOf throws
			// NumberFormatException, and unparsable coordinate strings passed to Double.valueOf.
			sendFailureMessage(response, MemberUtil.getDbMsg());
		}
	}

	/* 业务层实现 */
	public void queryConvenientShoplstShow(String page, String rows,
			String dim, String longitude, String convenientCategory,String name,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		ConvenientshopPage convenientShop = new ConvenientshopPage();
		convenientShop
				.setConvenientcategory(StringUtils.isNotBlank(convenientCategory)&&StringUtils.equals(convenientCategory, "-1")?null:convenientCategory);
		convenientShop.setPage(Integer.valueOf(page));
		convenientShop.setRows(Integer.valueOf(rows));
		convenientShop.setTitle(name);
		List<Convenientshop> dataList = convenientshopService
				.queryByList(convenientShop);
		for (Convenientshop cs : dataList) {
			// jl is set only when both caller coordinates and both shop coordinates are non-blank.
			// Otherwise it keeps its loaded value, and the comparator places shops with a blank jl
			// last. Distance receives the caller's longitude and dim first, then the shop's.
			if (StringUtils.isNotBlank(dim) && StringUtils.isNotBlank(longitude)&&StringUtils.isNotBlank(cs.getDim()) && StringUtils.isNotBlank(cs.getLongitude())) {
				cs.setJl(String.valueOf(MemberUtil.Distance(Double.valueOf(longitude), Double.valueOf(dim), Double.valueOf(cs.getLongitude()), Double.valueOf(cs.getDim()))));
			}
			if (!StringUtils.isBlank(cs.getCreatedate())) {
				cs.setCreatedate(MemberUtil.getFormatString(cs.getCreatedate()));
			}
			if(StringUtils.isNotBlank(cs.getListimg())){
				// The stored listimg is appended to the SHOP_IMG address, so it is treated as the
				// tail of the full image path.
				cs.setListimg(dictionaryService.getPhotoAddress("SHOP_IMG")+cs.getListimg());
			}
		}
		// Sorting covers only the rows of the fetched page, so the order by jl holds within this
		// page, not across all results.
		Collections.sort(dataList,
				new Comparator<Convenientshop>() {

					@Override
					public int compare(Convenientshop o1, Convenientshop o2) {
						// i starts at -1, so o1 sorts first when its jl is smaller. A blank or
						// null jl makes Double.valueOf throw, and the catch then orders by
						// blankness: o1 blank and o2 "3.2" gives 1 - 0 = 1, so o1 goes after o2;
						// two blank values give 0.
						int i=-1;
						try {							
							if (Double.valueOf(o1.getJl()) > Double
									.valueOf(o2.getJl())) {
								i = 1;
							} else if (Double.valueOf(o1.getJl()).equals(Double
									.valueOf(o2.getJl()))) {
								i = 0;
							}
						} catch (Exception e) {
							// 没有距离的排在最后
							i = (StringUtils.isBlank(o1.getJl()) ? 1 : 0) - (StringUtils.isBlank(o2.getJl()) ? 1 : 0);
						}
						return i;
					}

				});
		Result result = new Result();
		// The total is read from the pager of the same page object that was passed to queryByList,
		// not from the size of dataList.
		result.setTotal(convenientShop.getPager().getRowCount());
		result.setRows(dataList);
		sendSuccessMessage(response, result);
	}
}
