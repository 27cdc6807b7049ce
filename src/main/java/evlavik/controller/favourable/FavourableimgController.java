/*
 * Controller for favourable images that only supplies its class description to BaseAction and
 * holds an injected image service; it maps no requests of its own.
 */
package evlavik.controller.favourable;

import com.base.web.BaseAction;

import evlavik.entity.favourable.Favourableimg;
import evlavik.service.favourable.FavourableimgService;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;

/**
 * 优惠信息图片
 */
@Controller
public class FavourableimgController extends BaseAction{

	private static final Logger log = Logger.getLogger(FavourableimgController.class);

	@Autowired(required=false)
	private FavourableimgService<Favourableimg> favourableimgService;
	
	@Override
	protected String getClassDesc() {
		return "favourableimg";
	}
	
}
