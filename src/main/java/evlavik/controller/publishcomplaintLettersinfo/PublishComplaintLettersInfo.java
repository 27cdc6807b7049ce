/*
 * Accepts a complaint letter posted to "/3418", checks that its five text fields are non-blank,
 * and stores it through the complaint-letter service. The request handler tests the fields in a
 * fixed order and reports only the first blank one. Once all pass, it delegates to the second
 * method, which builds the entity with status "0", saves it and returns it wrapped in a Result.
 * Any exception from building, saving or replying is caught by the handler and turned into a
 * generic failure message.
 */
package evlavik.controller.publishcomplaintLettersinfo;

import com.base.web.BaseAction;

import evlavik.entity.complaintletters.Complaintletters;
import evlavik.entity.dictionary.Result;
import evlavik.service.complaintletters.ComplaintlettersService;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@Controller
public class PublishComplaintLettersInfo extends BaseAction {
    private static final Logger log = Logger.getLogger(PublishComplaintLettersInfo.class);
    /**
     * With required = false the field stays null when no such bean exists; the save step then
     * throws, and the handler's catch reports that as a failure.
     */
    @Autowired(required = false)
    private ComplaintlettersService<Complaintletters> complaintlettersService;

    @Override
    protected String getClassDesc() {
        return "我要写信";
    }

    /**
     * The params list makes Spring match this mapping only when all five parameters are present,
     * so the code below only has to reject present but blank values.
     */
    @RequestMapping(params = {"name","phone","title","content","memberId"}, value = "/3418")
    public void publishComplaintLettersInfo(@RequestParam(value = "name") String name,
                                       @RequestParam(value = "phone") String phone,
                                       @RequestParam(value = "title") String title,
                                       @RequestParam(value = "content") String content,
                                       @RequestParam(value = "memberId") String memberId,
                                       HttpServletRequest request, HttpServletResponse response) throws Exception {
        try {
            // Checks run in the order name, phone, title, content, memberId; a request with both a
            // blank phone and a blank title gets only the phone message.
            if (StringUtils.isBlank(name)) {
                log.debug("name为空");
                sendFailureMessage(response, "姓名为空。");
            }else if (StringUtils.isBlank(phone)) {
                log.debug("phone为空");
                sendFailureMessage(response, "联系方式为空。");
            }else if (StringUtils.isBlank(title)) {
                log.debug("title为空");
                sendFailureMessage(response, "信件标题为空。");
            }else if (StringUtils.isBlank(content)) {
                log.debug("content为空");
                sendFailureMessage(response, "信件内容为空。");
            }else if (StringUtils.isBlank(memberId)) {
                log.debug("memberId为空");
                sendFailureMessage(response, "会员编码为空。");
            }else {
                publishComplaintLettersInfoShow(name,phone, title, content,memberId, request, response);
            }
        } catch (Exception e) {
            e.printStackTrace();
            log.debug(e);
            sendFailureMessage(response, "系统出现异常。");
        }
    }

    /**
     * Does no validation of its own, so callers must pass non-blank values as the handler does.
     */
    public void publishComplaintLettersInfoShow(String name,String phone, String title,
                                           String content,String memberId, HttpServletRequest request, HttpServletResponse response) throws Exception {

        Complaintletters complaint=new Complaintletters();
        complaint.setContent(content);
        complaint.setName(name);
        complaint.setTitle(title);
        complaint.setPhone(phone);
        // Every new letter is saved with the status string "0".
        complaint.setStatus("0");
        complaint.setMemberid(memberId);
        complaintlettersService.add(complaint);
        Result result=new Result();
        // The same object passed to add is placed in the result rows, so the response reflects the
        // entity as it stands after saving.
        result.setRows(complaint);
        sendSuccessOdMessage(response, result);
    }
}
