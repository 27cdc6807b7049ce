/*
 * Serves the lucky-draw activity of a category at mapping /3427. findLuckActivity rejects a blank
 * id and otherwise hands off to findLuckActivityShow. That method queries activities by category
 * id, prefixes each non-blank image name with the "LUCK_IMG" photo address from the dictionary
 * service, and sends back only the first match. Any exception thrown along the way is logged and
 * answered with a plain message rather than propagated.
 */
package evlavik.controller.luckactivity;

import com.base.web.BaseAction;

import evlavik.entity.dictionary.Result;
import evlavik.entity.dictionary.TbDictionary;
import evlavik.entity.luckactivity.Luckactivity;
import evlavik.service.dictionary.TbDictionaryService;
import evlavik.service.luckactivity.LuckactivityService;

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
 * 抽奖活动接口
 *
 */
@Controller
public class  LuckactivityController extends BaseAction {

    private static final Logger log = Logger.getLogger(LuckactivityController.class);

    /**
     * With required = false, Spring leaves these fields null when no matching bean exists instead
     * of failing at startup.
     */
    @Autowired(required = false)
    private TbDictionaryService<TbDictionary> dictionaryService;
    @Autowired(required = false)
    private LuckactivityService<Luckactivity> luckactivityService;

    @Override
    protected String getClassDesc() {
        return  "抽奖活动接口";
    }

    /**
     * 按抽奖分类查询抽奖活动详情
     *
     * @RequestMapping(value = "/3427")
     * @param request
     * @Param id  抽奖分类编号
     * @param response
     * @throws Exception
     */
    @RequestMapping(value = "/3427",params = {"id"})
    public void findLuckActivity(@RequestParam("id")String id ,HttpServletRequest request, HttpServletResponse response) throws Exception {
        // flag keeps the query from running once a failure message has been sent for a blank id;
        // blank covers null, "" and whitespace-only values.
        boolean flag = true;
        try {
            if(StringUtils.isBlank(id)){
                log.debug("id为空");
                flag = false;
                sendFailureMessage(response, "编码为空。");
            }
            if(flag){
                findLuckActivityShow(id,request, response);
            }
        } catch (Exception e) {
            e.printStackTrace();
            log.debug(e);
            sendSuccessStrMessage(response, "系统出现异常。");
        }
    }


    public void findLuckActivityShow(String id, HttpServletRequest request, HttpServletResponse response) throws Exception {
        Luckactivity luckactivity = new Luckactivity();
        // The filter is the category id, not the activity id, so several activities can match.
        luckactivity.setLuckcategoryid(id);
        List<Luckactivity> list =luckactivityService.queryList(luckactivity);
        for (Luckactivity luckactivity2:list) {
            // Blank image fields are skipped so they stay as they are instead of turning into a
            // bare address; a stored name "a.png" becomes the LUCK_IMG address followed by
            // "a.png". getPhotoAddress is called again for each image.
            if (StringUtils.isNotBlank(luckactivity2.getImg1())) {
                luckactivity2.setImg1(dictionaryService.getPhotoAddress("LUCK_IMG") + luckactivity2.getImg1());
            }
            if (StringUtils.isNotBlank(luckactivity2.getImg2())) {
                luckactivity2.setImg2(dictionaryService.getPhotoAddress("LUCK_IMG") + luckactivity2.getImg2());
            }
            if (StringUtils.isNotBlank(luckactivity2.getImg3())) {
                luckactivity2.setImg3(dictionaryService.getPhotoAddress("LUCK_IMG") + luckactivity2.getImg3());
            }
            if (StringUtils.isNotBlank(luckactivity2.getImg4())) {
                luckactivity2.setImg4(dictionaryService.getPhotoAddress("LUCK_IMG") + luckactivity2.getImg4());
            }
            if (StringUtils.isNotBlank(luckactivity2.getImg5())) {
                luckactivity2.setImg5(dictionaryService.getPhotoAddress("LUCK_IMG") + luckactivity2.getImg5());
            }
            if (StringUtils.isNotBlank(luckactivity2.getImg6())) {
                luckactivity2.setImg6(dictionaryService.getPhotoAddress("LUCK_IMG") + luckactivity2.getImg6());
            }
        }
        Result result = new Result();
        // Only the first activity in query order is returned, and an empty list yields rows of
        // null rather than an error.
        result.setRows(list.size()>0?list.get(0):null);
        sendSuccessOdMessage(response, result);
    }

}
