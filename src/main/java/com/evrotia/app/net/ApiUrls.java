/*
 * Builds absolute request URLs for the app's HTTP API from path templates. Three static fields are
 * shared by every builder: baseUrl, hostName and commonQuery. The static initializer sets them
 * first, and setBaseUrl and setCommonQuery can replace them later. Every builder goes through
 * buildUrl, which prefixes baseUrl and appends commonQuery, so a change made later reaches only
 * URLs built after it. resolveUrl turns relative links into full URLs the same way and adds
 * commonQuery to absolute links on the app's own hosts.
 */
package com.evrotia.app.net;

import android.text.TextUtils;

import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.utils.AppConstants;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class ApiUrls {
	private static String commonQuery;
	private static String baseUrl;
	private static String hostName;
	static {
		setBaseUrl(AppConstants.HOST);
		setCommonQuery(BaoApplication.getPushToken());
	}

	public static String recruitmentListUrl(int page) {
		return buildUrl("/api/4/user/recruitmentList?page=" + page);
	}

	public static String jobListUrl(int page) {
		return buildUrl("/api/4/user/jobList?page=" + page);
	}

	public static String subscribedCompanyUrl(int page) {
		return buildUrl("/api/7/company/subscribed?page=" + page);
	}

	public static String applicationsUrl(int page) {
		return buildUrl("/api/4/user/applications?page=" + page);
	}

	/**
	 * The latitude and longitude doubles are concatenated with Java's default formatting, for
	 * example 31.2 becomes "31.2".
	 */
	public static String recommendedJobsUrl(int min, String currentTitle,
			String city, double latitude, double longitude) {
		return buildUrl("/api/4/recruitment/recommend?city=" + encode(city)
				+ "&salary=" + min + "&title_name="
				+ encode(currentTitle)+"&lat="+latitude+"&lng="+longitude);
	}

	public static String industryCompaniesUrl(String industry, String city,
			int page) {
		return buildUrl("/api/4/industry/" + encode(industry) + "/companies"
				+ "?city=" + encode(city) + "&page=" + page);
	}

	public static String recommendRecruitmentUrl(String id, String city,
			int salary, int page) {
		return buildUrl("/api/7/recruitment/recommend/" + encode(id) + "?city="
				+ encode(city) + "&salary=" + salary + "&page=" + page);
	}

	/**
	 * The first page is addressed by id with city as the only parameter. Later pages switch to the
	 * slug and put the page in the path, so page 3 gives "/api/4/title/<slug>/3?city=...".
	 */
	public static String titleUrl(String id, String city, String slug, int page) {
		if (page <= 1) {
			return buildUrl("/api/4/title/" + encode(id) + "?city="
					+ encode(city));
		} else {
			return buildUrl("/api/4/title/" + encode(slug) + "/" + page
					+ "?city=" + encode(city));
		}
	}

	/**
	 * promote=update is joined with "?" when it is the only parameter and with "&" when it follows
	 * keyword. A keyword search always uses the slug form, even on page 1.
	 */
	public static String companyJobsUrl(String id, String keyword,
			boolean updated, String slug, int page) {
		if (TextUtils.isEmpty(keyword)) {
			if (page == 1) {
				return buildUrl("/api/4/company/" + encode(id) + "/jobs"
						+ (updated ? "?promote=update" : ""));
			} else {
				return buildUrl("/api/4/company/" + encode(slug) + "/jobs/"
						+ page + (updated ? "?promote=update" : ""));
			}
		} else {
			return buildUrl("/api/4/company/" + encode(slug) + "/jobs/" + page
					+ "?keyword=" + encode(keyword)
					+ (updated ? "&promote=update" : ""));
		}
	}

	/**
	 * queryString is inserted as it is, without encode, so the caller must pass it already
	 * encoded. An empty or null queryString leaves base_salary as the only parameter.
	 */
	public static String searchResultUrl(String queryString,
			Object defaultSalary) {
		return buildUrl("/api/4/recruitment/search/result"
				+ (TextUtils.isEmpty(queryString) ? "?base_salary="
						+ defaultSalary : "?" + queryString + "&base_salary="
						+ defaultSalary));
	}

	public static String activityCommentsUrl(String id, String domainId,
			int page) {
		return buildUrl("/api/4/activity/" + encode(id) + "/comments"
				+ "?job_domain_id=" + encode(domainId) + "&page=" + page);
	}

	public static String relativeSearchUrl(String companyName,
			String currentTitle, Object defaultSalary) {
		return buildUrl("/api/4/recruitment/search/relative" + "?company_name="
				+ encode(companyName) + "&title_name=" + encode(currentTitle)
				+ "&base_salary=" + defaultSalary);
	}

	/**
	 * Only an unread item gets read=1 added, for example "/api/4/recruitment/<id>/detail?read=1".
	 */
	public static String recruitmentDetailUrl(String id, boolean isRead) {
		String url = "/api/4/recruitment/" + encode(id) + "/detail";
		if (isRead) {
			return buildUrl(url);
		} else {
			return buildUrl(url + "?read=1");
		}
	}

	public static String alternateRecruitmentUrl(String recruitmentId) {
		return buildUrl("/api/7/recruitment/" + encode(recruitmentId)
				+ "/alternate");
	}

	public static String ignoreRecruitmentUrl(String recruitmentId) {
		return buildUrl("/api/7/recruitment/" + encode(recruitmentId)
				+ "/ignore");
	}

	public static String jobTransitionUrl(String jobId) {
		return buildUrl("/api/7/job/" + encode(jobId) + "/transition");
	}

	/**
	 * This swaps every occurrence of the current baseUrl for the backup server. A URL built before
	 * a later setBaseUrl call no longer contains baseUrl and comes back unchanged.
	 */
	public static String replaceBaseUrl(String url) {
		url = url.replace(baseUrl, AppConstants.BACKUP_SERVER_URL);
		return url;
	}

	/**
	 * base url 不设置于此方法
	 * */
	public static void setCommonQuery(String pushToken) {
		// The token and channel are encoded, so a null token gives "instrument_id=&fr=app_...".
		// The result is appended unchanged by buildUrl and resolveUrl.
		commonQuery = "instrument_id=" + encode(pushToken) + "&fr=app_"
				+ encode(BaoApplication.getMarketChannel());
	}

	public static void setBaseUrl(String url) {
		baseUrl = url;
		hostName = baseUrl.replace("http://", "");

		// hostName is updated before AjaxLoader.refreshHostHeaders runs.
		AjaxLoader.refreshHostHeaders();
	}

	private final static String buildUrl(String url) {
		// The separator depends on whether the path already has a query. "/api/4/user/register"
		// gets "?" + commonQuery, while "/api/4/user/jobList?page=2" gets "&" + commonQuery.
		int queryIndex = url.lastIndexOf('?');
		String queryMark = queryIndex < 0 ? "?" : "&";
		return baseUrl + url + queryMark + commonQuery;
	}

	public static String encode(String s) {
		try {
			// A null argument yields an empty string, so a missing value becomes an empty
			// parameter such as "city=" rather than the text "null".
			return s == null ? "" : URLEncoder.encode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// If UTF-8 is not available, this falls back to the deprecated single-argument encode,
			// which uses the platform default charset.
			return URLEncoder.encode(s);
		}
	}

	public static String jobDetailUrl(String jobId) {
		return buildUrl("/api/4/job/" + encode(jobId) + "/detail");
	}

	public static String companySuggestUrl(String keyword) {
		return buildUrl("/api/4/company/suggest?q=" + encode(keyword));
	}

	public static String shareDoneUrl(String subType) {
		return buildUrl("/api/4/share/done" + "?type=" + encode(subType));
	}

	/** 解析url，补齐短链接 */
	public static String resolveUrl(String url) {
		// Absolute http or https links keep their host. Only links containing one of the app's own
		// host strings get commonQuery appended, with "?" or "&" chosen the same way as in
		// buildUrl.
		if (url.indexOf("http://") == 0 || url.indexOf("https://") == 0) {
			if (url.indexOf("jobsite.example/") > 0
					|| url.indexOf("jobportal.example") >= 0) {// only append query
															// to the app's own hosts
				url = url + (url.lastIndexOf('?') < 0 ? "?" : "&")
						+ commonQuery;
			}
		} else {
			// Relative links are given a leading slash before buildUrl prefixes baseUrl, so
			// "html/a" becomes baseUrl + "/html/a?" + commonQuery.
			if (url.indexOf("/") != 0) {
				url = "/" + url;
			}
			url = buildUrl(url);
		}
		return url;
	}

	public static String commentLikeUrl(String commentId) {
		return buildUrl("/api/4/comment/" + encode(commentId) + "/like");
	}

	public static String commentUrl(String commentId) {
		return buildUrl("/api/4/comment/" + encode(commentId));
	}

	public static String commentReplyUrl(String commentId) {
		return buildUrl("/api/4/comment/" + encode(commentId) + "/reply");
	}

	public static String replyLikeUrl(String replyId) {
		return buildUrl("/api/4/reply/" + encode(replyId) + "/like");
	}

	public static String commentIgnoreUrl(String commentId) {
		return buildUrl("/api/4/comment/" + commentId + "/ignore");
	}

	public static String jobLikeUrl(String jobId) {
		return buildUrl("/api/4/job/" + encode(jobId) + "/like");
	}

	public static String recruitmentRelativeUrl(String id) {
		return buildUrl("/api/4/recruitment/" + encode(id) + "/relative");
	}

	public static String recruitmentReadUrl(String id) {
		return buildUrl("/api/4/recruitment/" + encode(id)
				+ "?from=recommend&read=1");
	}

	public static String resumeRecruitmentUrl(String id) {
		return buildUrl("/api/4/resume/recruitment/" + encode(id));
	}

	public static String agentResumeImportUrl(String agentId) {
		return buildUrl("/api/4/agent/" + encode(agentId) + "/resume/import");
	}

	public static String verificationReplyUrl(String verificationId) {
		return buildUrl("/api/4/verification/" + encode(verificationId)
				+ "/reply");
	}

	public static String articleCommentUrl(String hashId) {
		return buildUrl("/api/4/recruitment/article/" + encode(hashId)
				+ "/comment");
	}

	public static String voteUrl(String hashId) {
		return buildUrl("/api/4/vote/" + encode(hashId));
	}

	public static String companySubscribeUrl(String id) {
		return buildUrl("/api/7/company/" + encode(id) + "/subscribe");
	}

	public static String companySearchUrl(String keyword, int page) {
		// The page size is fixed at 20 results.
		return buildUrl("/api/4/company?company=" + encode(keyword) + "&size="
				+ 20 + "&page=" + page);
	}

	public static String titleSearchUrl(String keyword, int page) {
		return buildUrl("/api/4/title/search?q=" + encode(keyword) + "&size="
				+ 20 + "&page=" + page);
	}

	public static String companyCommentUrl(String id, int page) {
		return buildUrl("/api/4/company/" + encode(id) + "/comment?page="
				+ page);
	}

	public static String recentReplyCountUrl(String domainId, int page) {
		return buildUrl("/api/4/comment/list/recent_reply_count?domain_id="
				+ encode(domainId) + "&page=" + page);
	}

	public static String titleCommentListUrl(String hashId, int page) {
		return buildUrl("/api/4/comment/title/" + hashId + "/list?page=" + page);
	}

	public static String getHostName() {
		return hostName;
	}

	public static String recommendRecruitmentBySalaryUrl(int min,
			String currentTitle) {
		return buildUrl("/api/4/recruitment/recommend?salary=" + min
				+ "&title_name=" + encode(currentTitle));
	}

	public static String registerUrl() {
		return buildUrl("/api/4/user/register");
	}

	public static String passwordUrl() {
		return buildUrl("/api/4/user/password");
	}

	public static String userIndustriesUrl() {
		return buildUrl("/api/4/user/industries");
	}

	public static String levelListUrl() {
		return buildUrl("/api/4/user/levelList");
	}

	public static String myResumeUrl() {
		return buildUrl("/api/4/resume/my");
	}

	public static String resumeBaseUrl() {
		return buildUrl("/api/4/resume/base");
	}

	public static String deleteResumeExprUrl() {
		return buildUrl("/api/4/resume/expr/delete");
	}

	public static String resumeExprUrl() {
		return buildUrl("/api/4/resume/expr");
	}

	public static String resumeEduUrl() {
		return buildUrl("/api/4/resume/edu");
	}

	public static String verificationUrl() {
		return buildUrl("/api/4/verification");
	}

	public static String mainUrl() {
		// The city is read from the application component each time this is called, so the URL
		// follows the current city.
		return buildUrl("/api/7/main?city="+encode(BaoApplication.getComponent().getCity()));
	}

	public static String mainReportUrl() {
		return buildUrl("/api/4/main/report");
	}

	public static String mainIndustryUrl() {
		return buildUrl("/api/4/main/industry");
	}

	public static String jobFunctionUrl() {
		return buildUrl("/api/7/job/function");
	}
	
	public static String functionAndSalaryUrl() {
		return buildUrl("/api/7/user/functionAndSalary");
	}

	public static String commentActivitiesUrl() {
		return buildUrl("/api/7/comment/activities");
	}

	public static String userHintsUrl() {
		return buildUrl("/api/4/user/hints");
	}

	public static String captchaUrl() {
		return buildUrl("/api/4/captcha");
	}

	public static String appVersionUrl() {
		// The installed version code is sent so the server can compare it with the latest release.
		return buildUrl("/api/4/app/version?code="
				+ BaoApplication.getVersionCode());
	}

	public static String hotCompanyUrl() {
		return buildUrl("/api/4/company/hot/default");
	}

	public static String hotJobUrl() {
		return buildUrl("/api/4/job/hot/default");
	}

	public static String salaryUrl() {
		return buildUrl("/api/4/salary");
	}

	public static String salaryCommentUrl() {
		return buildUrl("/api/4/salary/comment");
	}

	public static String locationEvaluationUrl() {
		return buildUrl("/api/4/evaluation/position");
	}

	public static String companyEvaluationUrl() {
		return buildUrl("/api/4/evaluation/company");
	}

	public static String titleEvaluationUrl() {
		return buildUrl("/api/4/evaluation/title");
	}

	public static String exprEvaluationUrl() {
		return buildUrl("/api/4/evaluation/expr");
	}

	public static String freeTicketsUrl() {
		return buildUrl("/api/4/user/freeTickets");
	}

	public static String surveyUrl() {
		return buildUrl("/html/survey");
	}

	public static String subscribedCommentUrl() {
		return buildUrl("/api/4/comment/subscribed");
	}

	public static String commentListUrl() {
		return buildUrl("/api/4/comment");
	}

	public static String recentProgressUrl() {
		return buildUrl("/api/4/user/progress/recent");
	}

	public static String loginUrl() {
		return buildUrl("/api/4/user/login");
	}

	public static String titleSuggestUrl(String keyword, String companyId) {
		// A null companyId sends an empty companyId parameter instead of omitting it.
		return buildUrl("/api/4/title/suggest?q=" + encode(keyword)
				+ "&companyId=" + (companyId == null ? "" : encode(companyId)));
	}

	public static String rankingUrl(String platform, String date) {
		return buildUrl("/api/4/ranking/" + encode(platform) + "/"
				+ encode(date));
	}

	public static String recruitmentSearchUrl(String company, String title) {
		return buildUrl("/api/4/recruitment/search?company_name="
				+ encode(company) + "&title_name=" + encode(title));
	}
}
