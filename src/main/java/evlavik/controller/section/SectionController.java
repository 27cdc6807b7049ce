/*
 * Lists the sections of a city through /3470. A non-blank cityId becomes the cityid filter for
 * SectionService.queryList. Each returned section with a non-blank icon gets the dictionary's
 * photo address for MemberUtil.SECTION_IMG prefixed to that icon, and the list is sent as the rows
 * of a Result. A blank cityId gets a failure built by MemberUtil.getMsg from the parameter name.
 */
package evlavik.controller.section;

import com.base.web.BaseAction;

import evlavik.controller.member.MemberUtil;
import evlavik.entity.dictionary.Result;
import evlavik.entity.dictionary.TbDictionary;
import evlavik.entity.section.Section;
import evlavik.service.dictionary.TbDictionaryService;
import evlavik.service.section.SectionService;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@Controller
public class SectionController  extends BaseAction{
	private static final Logger log = Logger.getLogger(SectionController.class);
	@Autowired(required=false)
	private TbDictionaryService<TbDictionary> dictionaryService;
	@Autowired(required=false)
	private SectionService<Section> sectionService;
	

	
	
	@Override
	protected String getClassDesc() {
		return "section";
	}
	
	
	@RequestMapping(params="cityId",value="/3470")
	public void findSectionLst(@RequestParam("cityId") String cityId,HttpServletRequest request,HttpServletResponse response) throws Exception{
		try {
			if(!StringUtils.isBlank(cityId)){
				//查询版块并返回
				Section section = new Section();
				section.setCityid(cityId);
				List<Section> dataList = sectionService.queryList(section);
				for (Section section2 : dataList) {
					// Blank icons are left as they are, so a section without an icon is never
					// given a bare address prefix. The address lookup runs once for each section
					// that has an icon.
					if(StringUtils.isNotBlank(section2.getIcon())){
						section2.setIcon(dictionaryService.getPhotoAddress(MemberUtil.SECTION_IMG)+section2.getIcon());
					}
				}
				Result result = new Result();
				result.setRows(dataList);
				sendSuccessMessage(response, result);
			}else{
				log.debug("cityId为空");
				sendFailureMessage(response, MemberUtil.getMsg("cityId"));
			}
		} catch (Exception e) {
			e.printStackTrace();
			log.debug(e);
			sendSuccessStrMessage(response, MemberUtil.getDbMsg());
		}
	}
}
