/*
 * Reports how many new favourable entries and new wuguan notices exist after timestamps supplied
 * by the client for one cell. The handler rejects a blank cellId, then newMessageShow fills a Tips
 * object with both counts as strings and sends it as the rows of a Result. wuguantime and
 * favourabletime are optional request parameters, and when either one is missing both counts come
 * back as "0" without any query.
 */
package evlavik.controller.newmessage;

import com.base.web.BaseAction;

import evlavik.entity.dictionary.Result;
import evlavik.entity.dictionary.Tips;
import evlavik.entity.favourable.Favourable;
import evlavik.entity.wuguan.Wuguan;
import evlavik.service.favourable.FavourableService;
import evlavik.service.wuguan.WuguanService;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@Controller
/*
 *提示最新物管公告和优惠详情提示接口
 */

public class NewMessageController extends BaseAction {
	
	private static final Logger log = Logger.getLogger(NewMessageController.class);
	
	@Autowired(required = false)
	private FavourableService<Favourable> favourableService;
	
	@Autowired(required = false)
	private WuguanService<Wuguan> wuguanService;

	@Override
	protected String getClassDesc() {
		return "提示最新物管公告和优惠详情提示接口";
	}
	
	@RequestMapping(params = { "cellId"}, value = "/3450")
	public void newMessage(@RequestParam("cellId")String cellId,String wuguantime,String favourabletime,HttpServletRequest request,HttpServletResponse response) 
			throws Exception {
		boolean falg= true;
		try {			
			if (StringUtils.isBlank(cellId)) {
				log.debug("cellId为空");
				falg = false;
				sendFailureMessage(response, "小区编号为空。");
			}
			if(falg){
				newMessageShow(favourabletime,wuguantime,cellId,request, response);
			}
		} catch (Exception e) {
			e.printStackTrace();
			log.debug(e);
			sendFailureMessage(response, "系统出现异常请联系管理员");
		}

	}

	
	/**
	 * The parameter order differs from the handler's: favourabletime comes first here, and the
	 * caller passes the values in this order.
	 */
	public void newMessageShow(String favourabletime,String wuguantime,String cellId,HttpServletRequest request,HttpServletResponse response) throws Exception {
		Tips tips=new Tips();
		// Both timestamps must be present before any query runs; for example, favourabletime set
		// with an empty wuguantime still yields "0" for both counts.
		if(StringUtils.isEmpty(favourabletime)||StringUtils.isEmpty(wuguantime)){
			tips.setFavourablecount("0");
			tips.setWuguancount("0");
		}else{
			// The favourable filter carries only the creation time, while the wuguan filter below
			// also carries cellId, so only the wuguan count is limited to the cell.
			Favourable favourable = new Favourable();
			favourable.setCreatedate(favourabletime);
			Integer count1 = favourableService.newMessage(favourable);
			// A null count from the service becomes 0 so that toString below cannot throw.
			if(count1 == null){
				count1 = 0;
			}
			tips.setFavourablecount(count1.toString());
				
			Wuguan wuguan=new Wuguan();
			wuguan.setCellid(cellId);
			wuguan.setCreatedate(wuguantime);
			Integer count2 = wuguanService.newMessage(wuguan);
			if(count2 == null){
				count2 = 0;
			}
			tips.setWuguancount(count2.toString());
		}
		Result result=new Result();
		result.setRows(tips);
		sendSuccessOdMessage(response, result);
	}
		
	}
