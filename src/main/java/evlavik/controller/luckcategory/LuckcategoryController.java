/*
 * Serves a paged list of draw categories at mapping /3426. queryLuckCategorylst checks that page
 * and rows are present, then queryLuckCategorylstShow builds a LuckcategoryPage and runs the list
 * query. It prefixes each category's list image with the "LUCK_IMG" photo address and returns the
 * rows together with the row count held by the pager.
 */
package evlavik.controller.luckcategory;

import com.base.web.BaseAction;

import evlavik.entity.dictionary.Result;
import evlavik.entity.dictionary.TbDictionary;
import evlavik.entity.luckcategory.Luckcategory;
import evlavik.page.luckcategory.LuckcategoryPage;
import evlavik.service.dictionary.TbDictionaryService;
import evlavik.service.luckcategory.LuckcategoryService;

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
 * 抽奖分类接口
 *
 */
@Controller
public class LuckcategoryController extends BaseAction {

    private static final Logger log = Logger.getLogger(LuckcategoryController.class);

    @Autowired(required = false)
    private TbDictionaryService<TbDictionary> dictionaryService;
    @Autowired(required = false)
    private LuckcategoryService<Luckcategory> luckcategoryService;

    @Override
    protected String getClassDesc() {
        return "抽奖分类接口";
    }

    /**
     * 分页查询抽奖分类列表
     *
     * @param request
     * @param response
     * @throws Exception
     * @RequestMapping(value = "/3426")
     * @Param page
     * @Param rows
     */
    @RequestMapping(value = "/3426", params = {"page","rows"})
    public void queryLuckCategorylst(@RequestParam("page") String page, @RequestParam("rows") String rows, HttpServletRequest request, HttpServletResponse response) throws Exception {
        boolean flag = true;
        try {
            if(StringUtils.isBlank(page)){
                log.debug("page为空");
                flag = false;
                sendFailureMessage(response, "系统异常请联系管理员。");
            }
            // The two checks run independently, so if both page and rows are blank two failure
            // messages are sent and no query runs.
            if(StringUtils.isBlank(rows)){
                log.debug("rows为空");
                flag = false;
                sendFailureMessage(response, "系统异常请联系管理员。");
            }
            if(flag){
                queryLuckCategorylstShow(page,rows,request, response);
            }
        } catch (Exception e) {
            e.printStackTrace();
            log.debug(e);
            sendSuccessStrMessage(response, "系统出现异常。");
        }
    }


    public void queryLuckCategorylstShow(String page, String rows, HttpServletRequest request, HttpServletResponse response) throws Exception {
        LuckcategoryPage luckcategoryPage = new LuckcategoryPage();
        // page is the page number and rows the page size, so "2" and "10" set pageId 2 and
        // pageSize 10 on the pager.
        luckcategoryPage.getPager().setPageId(Integer.valueOf(page));
        luckcategoryPage.getPager().setPageSize(Integer.valueOf(rows));
        List<Luckcategory> dataList = luckcategoryService.queryByList(luckcategoryPage);
        for (Luckcategory luckcategory : dataList) {
            // Only non-blank list images get the address prefix; blank ones are returned
            // unchanged.
            if (StringUtils.isNotBlank(luckcategory.getListimg())) {
                luckcategory.setListimg(dictionaryService.getPhotoAddress("LUCK_IMG") + luckcategory.getListimg());
            }
        }
        Result result = new Result();
        // The total is read after queryByList has run, from the same pager object that was passed
        // into it.
        result.setTotal(luckcategoryPage.getPager().getRowCount());
        result.setRows(dataList);
        sendSuccessMessage(response, result);
    }
}
