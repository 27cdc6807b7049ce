package com.evlavik.banma.UI.home;

import com.evlavik.banma.UI.price.HttpPostRequest;

/**
 * 发表帖子（3474）的表单 POST，阻塞执行，须在子线程中调用
 */
public class PublishPostRequest {

	/**
	 * Returns the reply body, or "" when the server cannot be reached.
	 */
	public static String publishRequest(String url, String lstJson, String title,
			String content, String memberId, String articleCategoryId, String sectionId) {
		return HttpPostRequest.post(url, "title", title, "content", content, "articleCategoryId", articleCategoryId,
				"lst", lstJson, "memberId", memberId, "sectionId", sectionId);
	}
}
