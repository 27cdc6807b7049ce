/*
 * Declares a controller with no request mappings: it only supplies the class description
 * "saleplan" to BaseAction and holds an optional SaleplanService and a logger.
 */
package evlavik.controller.saleplan;

import com.base.web.BaseAction;

import evlavik.entity.saleplan.Saleplan;
import evlavik.service.saleplan.SaleplanService;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;

@Controller
public class SaleplanController  extends BaseAction{
	private static final Logger log = Logger.getLogger(SaleplanController.class);
	@Autowired(required=false)
	private SaleplanService<Saleplan> saleplanService;
	
	
	@Override
	protected String getClassDesc() {
		return "saleplan";
	}
}
