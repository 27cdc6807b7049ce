/*
 * Lottery service: luckActivityUtil picks one of an activity's six prize values at random, and
 * oddList then lays the six values out so that the picked one sits at the tapped position. One
 * Random field serves every draw of this bean.
 */
package evlavik.service.luckactivity;

import com.base.service.BaseService;

import evlavik.dao.luckactivity.LuckactivityDao;
import evlavik.entity.luckactivity.Luckactivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 抽奖活动（Luckactivity）Service业务层
 */
@Service("luckactivityService")
public class LuckactivityService<T> extends BaseService<T> {

	private static final Logger log = Logger.getLogger(LuckactivityService.class);

	private final Random random = new Random();

	@Autowired
	private LuckactivityDao<T> dao;

	@Override
	public LuckactivityDao<T> getDao() {
		return dao;
	}

	/** 抽奖：从 odd1..odd6 中随机取一个奖项（积分数，"0" 为未中奖） */
	public String luckActivityUtil(Luckactivity luckactivity) {
		String[] odds = { luckactivity.getOdd1(), luckactivity.getOdd2(), luckactivity.getOdd3(),
				luckactivity.getOdd4(), luckactivity.getOdd5(), luckactivity.getOdd6() };
		// nextInt(6) yields 0 to 5 with equal chance, so each slot is equally likely, and a value
		// stored in two slots is twice as likely.
		return odds[random.nextInt(odds.length)];
	}

	/**
	 * 翻牌结果：抽中的奖项放在点击的位置 num（1..6），其余奖项按原顺序排在其他位置。
	 * @param odd 抽中的奖项
	 * @param str odd1..odd6 用逗号连起来
	 */
	public List<String> oddList(String odd, String str, Integer num) {
		// Copied into an ArrayList because the list from Arrays.asList is fixed-size and would
		// reject remove and add.
		List<String> oddLst = new ArrayList<String>(Arrays.asList(str.split(",")));
		// remove(Object) drops only the first equal entry: for str "0,5,0,10,0,20", odd "0" and
		// num 3, this leaves [5,0,10,0,20], and inserting at index 2 gives [5,0,0,10,0,20].
		oddLst.remove(odd);
		oddLst.add(num - 1, odd);
		return oddLst;
	}
}
