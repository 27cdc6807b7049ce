/*
 * Serves request /3458 with one shop's detail: the shop row found by id, its start and end times
 * cut to hour and minute, and its image prefixed with the SHOP_IMG photo address. The shop's
 * discounts and reviews are attached as lists. A blank shopId or a missing shop gets a failure
 * message, and any exception gets a fixed text. The shop itself, not a list, is placed in the
 * Result's rows and sent through sendSuccessOdMessage.
 */
package evlavik.controller.shopDetail;

import com.base.web.BaseAction;

import evlavik.controller.member.MemberUtil;
import evlavik.entity.dictionary.Result;
import evlavik.entity.dictionary.TbDictionary;
import evlavik.entity.shop.Shop;
import evlavik.entity.shopdiscount.Shopdiscount;
import evlavik.entity.shopreview.Shopreview;
import evlavik.page.shop.ShopPage;
import evlavik.service.dictionary.TbDictionaryService;
import evlavik.service.shop.ShopService;
import evlavik.service.shopdiscount.ShopdiscountService;
import evlavik.service.shopreview.ShopreviewService;

import java.util.Date;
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
 * 店铺信息表 控制类
 */
@Controller
public class ShopDetailController extends BaseAction{
    private static final Logger log = Logger.getLogger(ShopDetailController.class);
    /**
     * All four services are optionally injected, so a missing bean leaves its field null.
     */
    @Autowired(required = false)
    private TbDictionaryService<TbDictionary> dictionaryService;
    @Autowired(required = false)
    private ShopService<Shop> shopService;
    @Autowired(required = false)
    private ShopdiscountService<Shopdiscount> shopdiscountService;
    @Autowired(required = false)
    private ShopreviewService<Shopreview> shopreviewService;
    @Override
    protected  String getClassDesc() {
        return "shop";
    }

    /**
     * 查询店铺详情
     * @throws Exception
     */
    @RequestMapping(params = "shopId", value = "/3458")
    public void findShopDetail(@RequestParam("shopId") String shopId, HttpServletRequest request,HttpServletResponse response) throws Exception {
        try {
            // Unlike the other checks in these controllers, a blank shopId is answered with a
            // fixed text instead of MemberUtil.getMsg.
            if(StringUtils.isBlank(shopId)) {
                log.debug("shopId为空");
                sendFailureMessage(response,"系统异常请联系管理员。");
            } else {
                findShopDetailShow(shopId,request,response);
            }
        } catch (Exception e) {
            e.printStackTrace();
            log.debug(e);
            // Any exception is answered with this fixed text through sendSuccessStrMessage.
            sendSuccessStrMessage(response,"系统出现异常。");
        }
    }

    /**
     * 查询店铺详情
     * @param shopId
     * @param request
     * @param response
     * @throws Exception
     */
    public void findShopDetailShow(String shopId, HttpServletRequest request,HttpServletResponse response) throws Exception {
        ShopPage shopPage = new ShopPage();
        shopPage.setId(shopId);
        // Only id is set on the page object, and the first row returned is taken as the shop.
        List<Shop> shops = shopService.queryByList(shopPage);
        if(shops.isEmpty()) {
            // Returning here skips the discount and review lookups, so nothing more is written to
            // the response.
            sendFailureMessage(response, "商家不存在。");
            return;
        }
        Shop shop = shops.get(0);
        if(StringUtils.isNotBlank(shop.getEndtime())) {
            Date datePase = MemberUtil.getDatePase(shop.getEndtime());
            // Times are cut to hour and two-digit minute, so 09:05 becomes "9:05". The Date getters
            // use the default time zone.
            shop.setEndtime(datePase.getHours() + ":" + String.format("%02d", datePase.getMinutes()));
        }
        // The start time gets the same hour-and-minute cut; a blank value is left as it is.
        if(StringUtils.isNotBlank(shop.getStarttime())) {
            Date datePase = MemberUtil.getDatePase(shop.getStarttime());
            shop.setStarttime(datePase.getHours() + ":" + String.format("%02d", datePase.getMinutes()));
        }
        if(StringUtils.isNotBlank(shop.getShopImg())) {
            shop.setShopImg(dictionaryService.getPhotoAddress("SHOP_IMG") + shop.getShopImg());
        }
        // Discounts and reviews are queried with only the shop id set on each example object, and
        // both lists are attached even when empty.
        Shopdiscount shopdiscount = new Shopdiscount();
        shopdiscount.setShopid(shopId);
        List<Shopdiscount> shopdiscountList = shopdiscountService.queryList(shopdiscount);
        shop.setLstDiscount(shopdiscountList);
        Shopreview shopreview = new Shopreview();
        shopreview.setShopid(shopId);
        List<Shopreview> shopreviewList = shopreviewService.queryList(shopreview);
        if(!shopreviewList.isEmpty()) {
            for (Shopreview review :shopreviewList) {
                // Review dates go through MemberUtil.getFormatString, the same formatting the shop
                // list applies to its times.
                if(StringUtils.isNotBlank(review.getCreatedate())) {
                    review.setCreatedate(MemberUtil.getFormatString(review.getCreatedate()));
                }
            }
        }
        shop.setLstReview(shopreviewList);
        Result result = new Result();
        // Rows holds the single Shop rather than a list, and no total is set.
        result.setRows(shop);
        sendSuccessOdMessage(response, result);
    }
}
