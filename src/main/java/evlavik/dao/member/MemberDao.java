/*
 * Member data access covers lookups by credentials, by id or by a row-locking id, plus password
 * and selective updates, and it stores and consumes one-time verification codes.
 */
package evlavik.dao.member;

import com.base.dao.BaseDao;

import evlavik.entity.member.Member;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface MemberDao<T> extends BaseDao<T> {
	Integer emailByPhoneCount(Member member);
	
	List<Member> queryList(Member member);

	List<Member> queryLoginUser(Member member);//根据手机号和密码查询用户

	Member queryMemberId(Object obj);//根据id获取用户

	Member queryMemberIdForUpdate(Object obj);//根据id获取用户并锁住该行

	List<Member> queryCheckUser(Member member);

	void updatePwd(Member member);

	List<Member> memberList(Member member);
	
	void updateBySelective(Member member);

	void saveCode(@Param("account") String account, @Param("code") String code);//留存发给手机号或邮箱的验证码

	/**
	 * A result of 0 means no matching stored code was found, so the count also serves as the
	 * verification check.
	 */
	int useCode(@Param("account") String account, @Param("code") String code);//验证码正确时删去, 返回删去的条数


}
