/*
 * Serves request /3454, which lists shops in one of two modes chosen by flag. With flag "0", six
 * parameters must be non-blank before findShopLstShow builds a filtered ShopPage and queries it.
 * It then fills display fields on each shop and may re-sort the list in memory by sortFlag. Any
 * other flag lists the shops tied to memberId. Both paths prefix image names with the SHOP_IMG
 * photo address, default a blank order count, score and low price to "0", and send a Result with
 * the pager's row count as total and the list as rows.
 */
package evlavik.controller.shop;

import com.base.web.BaseAction;

import evlavik.controller.member.MemberUtil;
import evlavik.entity.dictionary.Result;
import evlavik.entity.dictionary.TbDictionary;
import evlavik.entity.shop.Shop;
import evlavik.page.shop.ShopPage;
import evlavik.service.dictionary.TbDictionaryService;
import evlavik.service.shop.ShopService;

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

/**
 * 店铺信息表 控制类
 */
@Controller
public class ShopController extends BaseAction{
    private static final Logger log = Logger.getLogger(ShopController.class);
    /**
     * Both services are optionally injected; a missing bean leaves its field null.
     */
    @Autowired(required = false)
    private TbDictionaryService<TbDictionary> dictionaryService;
    @Autowired(required = false)
    private ShopService<Shop> shopService;
    @Override
    protected  String getClassDesc() {
        return "shop";
    }

    /**
     * 查询店铺
     * @throws Exception
     */
    @RequestMapping(params = "flag", value = "/3454")
    public void findShopLst(String page, String rows,String categoryId,String sortFlag,String areaId,String filter,String longitude,String latitude,String memberId,String flag, HttpServletRequest request,HttpServletResponse response) throws Exception {
        try {
            // The mapping requires a flag parameter to be present, but any value other than "0",
            // including an empty one, takes the member branch.
            if(StringUtils.equals(flag, "0")) {
                // Checks stop at the first blank parameter, so only that one name is reported;
                // longitude, latitude and memberId are not required here.
                if(StringUtils.isBlank(page)) {
                    log.debug("page为空");
                    sendFailureMessage(response, MemberUtil.getMsg("page"));
                } else if(StringUtils.isBlank(rows)) {
                    log.debug("rows为空");
                    sendFailureMessage(response, MemberUtil.getMsg("rows"));
                } else if(StringUtils.isBlank(areaId)) {
                    log.debug("areaId为空");
                    sendFailureMessage(response, MemberUtil.getMsg("areaId"));
                } else if(StringUtils.isBlank(categoryId)) {
                    log.debug("categoryId为空");
                    sendFailureMessage(response, MemberUtil.getMsg("categoryId"));
                } else if(StringUtils.isBlank(sortFlag)) {
                    log.debug("sortFlag为空");
                    sendFailureMessage(response, MemberUtil.getMsg("sortFlag"));
                } else if(StringUtils.isBlank(filter)) {
                    log.debug("filter为空");
                    sendFailureMessage(response, MemberUtil.getMsg("filter"));
                } else {
                    findShopLstShow(page,rows,categoryId,sortFlag,filter,areaId,longitude,latitude,memberId,request,response);
                }
            } else {
                // In this branch page and rows are not checked, so a blank or non-numeric value
                // makes Integer.valueOf throw, and the outer catch answers with the database
                // message.
                if(StringUtils.isBlank(memberId)) {
                    log.debug("memberId为空");
                    sendFailureMessage(response, MemberUtil.getMsg("memberId"));
                } else {
                    ShopPage shopPage = new ShopPage();
                    shopPage.getPager().setPageId(Integer.valueOf(page));
                    shopPage.getPager().setPageSize(Integer.valueOf(rows));
                    shopPage.setMemberId(memberId);
                    // Unlike the flag "0" path, these rows get no time formatting, distance,
                    // status or sorting.
                    List<Shop> dataList = shopService.queryMemberShop(shopPage);
                    for(int i =0;i<dataList.size();i++) {
                        if(StringUtils.isNotBlank(dataList.get(i).getShopImg())) {
                            // The photo address is looked up again for every shop with an image,
                            // so an image "a.jpg" becomes that address followed by "a.jpg".
                            dataList.get(i).setShopImg(dictionaryService.getPhotoAddress("SHOP_IMG") + dataList.get(i).getShopImg());
                        }
                        if(StringUtils.isBlank(dataList.get(i).getOrderNum())) {
                            dataList.get(i).setOrderNum("0");
                        }
                        if(StringUtils.isBlank(dataList.get(i).getScore())) {
                            dataList.get(i).setScore("0");
                        }
                        if(StringUtils.isBlank(dataList.get(i).getLowPrice())) {
                            dataList.get(i).setLowPrice("0");
                        }
                    }
                    Result result = new Result();
                    // The total is read from the pager after the query, so it reports whatever row
                    // count the query left there.
                    result.setTotal(shopPage.getPager().getRowCount());
                    result.setRows(dataList);
                    sendSuccessMessage(response, result);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            log.debug(e);
            sendSuccessStrMessage(response, MemberUtil.getDbMsg());
        }
    }

    /**
     * 查询所有店铺信息
     * @param page
     * @param rows
     * @param categoryId
     * @param sortFlag
     * @param areaId
     * @param filter
     * @param longitude
     * @param latitude
     * @param memberId
     * @param request
     * @param response
     * @throws Exception
     */
    public void findShopLstShow(String page, String rows,String categoryId,String sortFlag,String filter,String areaId,String longitude,String latitude,String memberId, HttpServletRequest request,HttpServletResponse response) throws Exception {
        // Expects page and rows to hold integers and categoryId to be non-null, as findShopLst
        // ensures; a null memberId is replaced with an empty string.
        ShopPage shopPage = new ShopPage();
        shopPage.getPager().setPageId(Integer.valueOf(page));
        shopPage.getPager().setPageSize(Integer.valueOf(rows));
        shopPage.setMemberId(memberId == null?"":memberId);
        shopPage.setCategoryid(categoryId.trim());
        shopPage.setAreaid(areaId);
        shopPage.setFilter(filter);
        shopPage.setSortFlag(sortFlag);
        // The sorting below reorders only the list this query returns, not rows outside it.
        List<Shop> dataList = shopService.queryByList(shopPage);
        for(Shop shop :dataList) {
            if(StringUtils.isNotBlank(shop.getEndtime())) {
                shop.setEndtime(MemberUtil.getFormatString(shop.getEndtime()));
            }
            if(StringUtils.isNotBlank(shop.getStarttime())) {
                shop.setStarttime(MemberUtil.getFormatString(shop.getStarttime()));
            }
            // Distance is computed only for sortFlag "3" and only when both the caller's and the
            // shop's coordinates are non-blank; other shops keep whatever range the query gave.
            if(StringUtils.equals(sortFlag, "3")) {
                if(StringUtils.isNotBlank(latitude) && StringUtils.isNotBlank(longitude) && StringUtils.isNotBlank(shop.getLongitude()) && StringUtils.isNotBlank(shop.getLatitude())) {
                    shop.setRange(String.valueOf(MemberUtil.Distance(Double.valueOf(longitude), Double.valueOf(latitude), Double.valueOf(shop.getLongitude()), Double.valueOf(shop.getLatitude()))));
                }
            }
            if(StringUtils.isNotBlank(shop.getShopImg())) {
                shop.setShopImg(dictionaryService.getPhotoAddress("SHOP_IMG") + shop.getShopImg());
            }
            // A non-null count becomes status "1" when positive and "0" otherwise, e.g. count 3
            // gives "1" and 0 gives "0"; a null count leaves status untouched.
            if(shop.getCount() != null) {
                shop.setStatus(shop.getCount() >0?"1":"0");
            }
            // These defaults are applied before sorting, so the score comparator never sees a
            // blank score.
            if(StringUtils.isBlank(shop.getOrderNum())) {
                shop.setOrderNum("0");
            }
            if(StringUtils.isBlank(shop.getScore())) {
                shop.setScore("0");
            }
            if(StringUtils.isBlank(shop.getLowPrice())) {
                shop.setLowPrice("0");
            }
        }
        // sortFlag "1" orders by review count ascending: counts 5 and 2 compare as 1, placing 2
        // first. A null or non-numeric review count throws into the caller's catch. A sortFlag
        // other than "1", "2" or "3" keeps the query's order.
        if(StringUtils.equals(sortFlag,"1")) {
            Collections.sort(dataList, new Comparator<Shop>() {
                @Override
                public int compare(Shop o1, Shop o2) {
                    return Integer.valueOf(o1.getReviewCount()) > Integer.valueOf(o2.getReviewCount()) ? 1 : (Integer.valueOf(o1.getReviewCount()).intValue() == Integer.valueOf(o2.getReviewCount()).intValue() ? 0 : -1);                 }
            });
        } else if(StringUtils.equals(sortFlag,"2")) {
            // sortFlag "2" inverts the test, so scores run descending: 4.5 against 3.0 gives -1,
            // putting 4.5 first.
            Collections.sort(dataList, new Comparator<Shop>() {
                @Override
                public int compare(Shop o1, Shop o2) {
                    return Double.valueOf(o1.getScore()) < Double.valueOf(o2.getScore()) ? 1 : (Double.valueOf(o1.getScore()).doubleValue() == Double.valueOf(o2.getScore()).doubleValue() ? 0 : -1);                 }
            });
        } else if(StringUtils.equals(sortFlag,"3")) {
            Collections.sort(dataList, new Comparator<Shop>() {
                @Override
                public int compare(Shop o1, Shop o2) {
                    // The result starts at -1, so parsed ranges order ascending (1.2 against 0.8
                    // gives 1); a null or blank range makes Double.valueOf throw and falls to the
                    // catch.
                    int i = -1;
                    try {
                        if(Double.valueOf(o1.getRange())>Double.valueOf(o2.getRange())) {
                            i = 1;
                        } else if(Double.valueOf(o1.getRange()).doubleValue()==Double.valueOf(o2.getRange()).doubleValue()) {
                            i = 0;
                        }
                    } catch (Exception e) {
                        // Shops without a range sort after those with one.
                        i = (StringUtils.isBlank(o1.getRange()) ? 1 : 0) - (StringUtils.isBlank(o2.getRange()) ? 1 : 0);
                    }
                    return i;
                }
            });
        }
        // The total again comes from the pager, so the in-memory sort does not change it.
        Result result = new Result();
        result.setTotal(shopPage.getPager().getRowCount());
        result.setRows(dataList);
        sendSuccessMessage(response, result);
    }
}
