/*
 * Declares the draw-record controller, which holds an injected LuckreordService and a logger. It
 * defines no request mappings and only supplies its description through the getClassDesc override
 * of BaseAction.
 */
package evlavik.controller.luckdrawluck;

import com.base.web.BaseAction;

import evlavik.entity.Luckreord.Luckreord;
import evlavik.service.luckdrawluck.LuckreordService;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;

/**
 * 抽奖记录
 *
 */
@Controller
public class LuckreordController  extends BaseAction {

    private static final Logger log = Logger.getLogger(LuckreordController.class);
    @Autowired(required = false)
    private LuckreordService<Luckreord> luckreordService;

    @Override
    protected String getClassDesc() {
        return "抽奖记录表";
    }
}
