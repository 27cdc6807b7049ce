/*
 * Registers a controller for gift records that maps no requests; it holds an injected
 * GiftrecordeService and supplies BaseAction with the description "giftrecorde".
 */
package evlavik.controller.giftrecorde;

import com.base.web.BaseAction;

import evlavik.entity.giftrecorde.Giftrecorde;
import evlavik.service.giftrecorde.GiftrecordeService;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;

/**
 * 功能描述:礼品记录
 *
 */
@Controller
public class GiftrecordeController extends BaseAction{
	private static final Logger log=Logger.getLogger(GiftrecordeController.class);
	@Autowired(required = false)
	private GiftrecordeService<Giftrecorde> giftrecordeService;
	@Override
	protected String getClassDesc() {
		return "giftrecorde";
	}
}
