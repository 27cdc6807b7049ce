/*
 * Declares a Spring controller that holds a logger and an optionally injected fullscreenadimg
 * service but maps no request paths; it only overrides getClassDesc to return "fullscreenadimg".
 */
package evlavik.controller.ad;

import com.base.web.BaseAction;

import evlavik.entity.ad.Fullscreenadimg;
import evlavik.service.ad.FullscreenadimgService;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;

@Controller
public class FullscreenadimgController extends BaseAction {
    private static final Logger log = Logger.getLogger(FullscreenadimgController.class);
    @Autowired(required = false)
    private FullscreenadimgService<Fullscreenadimg> fullscreenadimgService;
    @Override
    protected String getClassDesc() {
        return "fullscreenadimg";
    }


}
