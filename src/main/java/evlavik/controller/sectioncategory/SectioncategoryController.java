/*
 * Answers request /3471 with the categories of one section. A blank sectionId gets a failure
 * message. Otherwise the service is queried with a Sectioncategory whose only filled field is the
 * section id, and the list is sent as the rows of a Result. Any exception is logged and answered
 * with the text from MemberUtil.getDbMsg().
 */
package evlavik.controller.sectioncategory;

import com.base.web.BaseAction;

import evlavik.controller.member.MemberUtil;
import evlavik.entity.dictionary.Result;
import evlavik.entity.sectioncategory.Sectioncategory;
import evlavik.service.sectioncategory.SectioncategoryService;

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
 * 版块分类表 控制类
 */
@Controller
public class SectioncategoryController extends BaseAction{
    private static final Logger log = Logger.getLogger(SectioncategoryController.class);
    /**
     * Injection is optional, so with no matching bean this field stays null.
     */
    @Autowired(required = false)
    private SectioncategoryService<Sectioncategory> sectioncategoryService;
    @Override
    protected  String getClassDesc() {
        return "sectioncategory";
    }

    /**
     * 查询版块分类
     * @throws Exception
     */
    @RequestMapping(params = "sectionId", value = "/3471")
    public void findSectionCategoryLst(@RequestParam("sectionId") String sectionId,HttpServletRequest request,HttpServletResponse response) throws Exception {
        try {
            if(StringUtils.isBlank(sectionId)) {
                log.debug("sectionId为空");
                sendFailureMessage(response, MemberUtil.getMsg("sectionId"));
            } else {
                Sectioncategory sectionCategory = new Sectioncategory();
                // Only the section id is set, so it is the sole value the query is given; no total
                // is put on the Result.
                sectionCategory.setSectionid(sectionId);
                List<Sectioncategory> dataList = sectioncategoryService.queryList(sectionCategory);
                Result result = new Result();
                result.setRows(dataList);
                sendSuccessMessage(response, result);
            }
        } catch (Exception e) {
            e.printStackTrace();
            log.debug(e);
            // Errors go out through sendSuccessStrMessage rather than sendFailureMessage, carrying
            // the database message.
            sendSuccessStrMessage(response, MemberUtil.getDbMsg());
        }
    }

}
